package com.whdxbase.view.utils;

import android.graphics.Color;

/**
 * Colours between a start and an end colour in a fixed number of steps (each ARGB channel is
 * interpolated linearly).
 */
public class ColorGradient {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = Math.max(steps, 1);
    }

    /** The colour at step (clamped to 0..steps): 0 gives the start colour, steps the end one. */
    public int getColor(int step) {
        int s = Math.max(0, Math.min(step, steps));
        float f = (float) s / steps;
        return Color.argb(
                mix(Color.alpha(startColor), Color.alpha(endColor), f),
                mix(Color.red(startColor), Color.red(endColor), f),
                mix(Color.green(startColor), Color.green(endColor), f),
                mix(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int mix(int a, int b, float f) {
        return Math.round(a + (b - a) * f);
    }
}
