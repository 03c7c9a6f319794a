// Stand-in for MPAndroidChart v3.1.0 (not served): a view drawn over a chart point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

public interface IMarker {
    void draw(Canvas canvas, float posX, float posY);
}
