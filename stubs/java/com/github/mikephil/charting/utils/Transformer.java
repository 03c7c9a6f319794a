// Stand-in for MPAndroidChart v3.1.0 (not served): maps chart values (x, y) to pixels in the content area.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown over the content area; an inverted axis grows downwards. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float yMin, float deltaY, boolean inverted) {
        mXMin = xMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
        mInverted = inverted;
    }

    /** Converts pairs of (x, y) values in place into pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = getPixelX(pts[i]);
            pts[i + 1] = getPixelY(pts[i + 1]);
        }
    }

    public float getPixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    public float getPixelY(float y) {
        float part = (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
        return mInverted ? mViewPortHandler.contentTop() + part : mViewPortHandler.contentBottom() - part;
    }
}
