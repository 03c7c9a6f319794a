// Stand-in for MPAndroidChart v3.1.0 (not served): one chart point (x, y).
package com.github.mikephil.charting.data;

public class Entry {
    public float x;
    public float y;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
