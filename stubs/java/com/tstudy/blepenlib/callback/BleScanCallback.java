// Stand-in for the smart-pen BLE SDK's scan callback.
package com.tstudy.blepenlib.callback;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    /** false: the scan did not start. */
    public abstract void onScanStarted(boolean success);

    /** Every advertisement seen, before filtering. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** A pen found for the first time in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
