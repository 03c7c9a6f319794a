// Stand-in for the smart-pen BLE SDK's firmware update callback.
package com.tstudy.blepenlib.callback;

public abstract class BleUpdateCallback {
    public abstract void onUpdateStart();

    public abstract void onUpdating(int progress, String msg, int percent);

    /** code 0: updated; any other code: failed. */
    public abstract void onUpdateFinished(int code, String msg);
}
