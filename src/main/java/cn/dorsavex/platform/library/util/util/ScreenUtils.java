/*
 * Reports the display's full width and height in pixels. The values are read fresh on each call,
 * so a rotation is reflected.
 */
package cn.dorsavex.platform.library.util.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getSize().x;
    }

    public static int getScreenHeight() {
        return getSize().y;
    }

    @SuppressWarnings("deprecation")
    private static Point getSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize includes system bars, so it can be larger than the app window.
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            // Without a window manager, the resource display metrics are used instead. These may
            // exclude system decoration and so differ from the real size.
            point.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            point.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }
}
