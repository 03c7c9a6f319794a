package cn.dorsavex.platform.library.util.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation" for a
 * translucent or floating activity with a fixed orientation. These helpers keep such activities
 * on an unspecified orientation there.
 */
public final class AndroidOBugFixUtils {

    private AndroidOBugFixUtils() {
    }

    private static boolean isAffected(Activity activity) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity);
    }

    /** Call before super.onCreate: clears a fixed orientation of an affected activity. */
    public static void fixAndroidOBug(Activity activity) {
        if (!isAffected(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** False where setRequestedOrientation would crash. */
    public static boolean canDoRequestedOrientation(Activity activity) {
        return !isAffected(activity);
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }
}
