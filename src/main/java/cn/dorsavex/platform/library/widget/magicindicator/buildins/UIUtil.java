/*
 * Converts dp values to pixels with the context's display density.
 */
package cn.dorsavex.platform.library.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Unit conversion for the indicator widgets.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dpValue * density + 0.5);
    }
}
