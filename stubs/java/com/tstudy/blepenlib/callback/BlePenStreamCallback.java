// Stand-in for the smart-pen BLE SDK's pen data stream callback.
package com.tstudy.blepenlib.callback;

import com.tstudy.blepenlib.data.CoordinateInfo;

public abstract class BlePenStreamCallback {
    public abstract void onOpenPenStreamStatus(boolean isSuccess, String message);

    /** battery and internalMemory in percent; hasUsedMemory in bytes. */
    public abstract void onRemainBatteryAndMemory(int battery, int internalMemory, int hasUsedMemory);

    public abstract void onCoordDraw(CoordinateInfo coordinateInfo);

    /** 5: battery low, 8: memory low. */
    public abstract void onWarnActiveReport(int warnType);

    public abstract void onVersionAndserialNumber(String hardwareVersion, String softVersion, String serialNumber);

    /** Answer to getPenRTC(): the pen clock, in ms. */
    public abstract void onCurrentTime(long currentTime);
}
