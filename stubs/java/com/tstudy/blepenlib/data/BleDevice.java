// Stand-in for the smart-pen BLE SDK's BleDevice: a pen found by a scan.
package com.tstudy.blepenlib.data;

public class BleDevice implements Comparable<BleDevice> {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    /** Identifies one pen: its name and address together. */
    public String getKey() {
        return name + mac;
    }

    /** Ordered by name, then by address. */
    @Override
    public int compareTo(BleDevice other) {
        int byName = String.valueOf(name).compareTo(String.valueOf(other.name));
        return byName != 0 ? byName : String.valueOf(mac).compareTo(String.valueOf(other.mac));
    }

    @Override
    public String toString() {
        return "BleDevice{" + name + ", " + mac + "}";
    }
}
