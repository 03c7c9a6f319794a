// Stand-in for the smart-pen BLE SDK's CoordinateInfo: one dot reported by the pen.
package com.tstudy.blepenlib.data;

public class CoordinateInfo {
    /** Pen state: (byte) 0xe6 tip touches paper, (byte) 0x8e (-114) dot while writing, (byte) 0xe7 (-25) tip lifted. */
    public byte state;
    public int coordX;
    public int coordY;
    /** Address of the dotted-paper page the dot is on. */
    public String pageAddress;
    /** Pen clock time of the dot, in ms. */
    public long timeLong;
    /** True for dots stored in the pen while it was not connected and uploaded later. */
    public boolean isOFFLine;
    public int offLineDataAllSize;
    public int offLineDateCurrentSize;
}
