// Stand-in for MPAndroidChart v3.1.0 (not served): unit conversion and drawing of (rotated) axis label text.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Draws text so that the anchor point of its box (0..1 of width and height, after rotating the
     * box by angleDegrees) lies at (x, y). Anchor (0.5, 0) hangs the text centred below the point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = paint.measureText(text);
        float h = fm.descent - fm.ascent;
        double rad = Math.toRadians(angleDegrees);
        float rw = (float) (Math.abs(w * Math.cos(rad)) + Math.abs(h * Math.sin(rad)));
        float rh = (float) (Math.abs(w * Math.sin(rad)) + Math.abs(h * Math.cos(rad)));
        float cx = x + rw * (0.5f - anchor.x);
        float cy = y + rh * (0.5f - anchor.y);
        c.save();
        c.translate(cx, cy);
        c.rotate(angleDegrees);
        c.drawText(text, 0f, -h / 2f - fm.ascent, paint);
        c.restore();
        paint.setTextAlign(savedAlign);
    }
}
