/*
 * Small conversion helpers for the video player: lenient number parsing with fallback values, byte
 * counts as megabytes, millisecond durations as clock text, and dp to pixels.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.ccvideo;

import android.content.Context;

/**
 * 视频播放相关的工具类
 */
public class ParamsUtil {

    /**
     * Returned by getInt for unparsable text; it cannot be told apart from an input of "-1".
     */
    public static final int INVALID = -1;

    public static int getInt(String param) {
        int intValue;
        try {
            intValue = Integer.parseInt(param);
        } catch (NumberFormatException e) {
            // Both null and non-numeric strings land here, since parseInt throws
            // NumberFormatException for each.
            intValue = INVALID;
        }
        return intValue;
    }


    public static long getLong(String param) {
        long longValue;
        try {
            longValue = Long.parseLong(param);
        } catch (NumberFormatException e) {
            // Unlike getInt, failure yields 0, so "0" and bad input look alike.
            longValue = 0;
        }
        return longValue;
    }


    public static String byteToM(long size) {
        double value = size / 1024.0 / 1024.0;
        // Formats to two decimals, e.g. 1572864 bytes gives 1.50; the default locale chooses the
        // decimal separator.
        return String.format("%.2f", value);
    }


    public static String millsecondsToStr(int millseconds) {
        String timeStr = "";
        int hour;
        int minute;
        int second;
        // Sub-second remainders are dropped. Example: 3725999 ms becomes 3725 s, then hour 1,
        // minute 2, second 5, giving "01:02:05".
        millseconds = millseconds / 1000;
        hour = millseconds / 3600;
        minute = (millseconds - hour * 3600) / 60;
        second = millseconds - hour * 3600 - minute * 60;
        // Each part is zero-padded to two digits; hours of 100 or more simply print longer.
        if (hour < 10) {
            timeStr = "0" + hour + ":";
        } else {
            timeStr = hour + ":";
        }
        if (minute < 10) {
            timeStr += "0" + minute + ":";
        } else {
            timeStr += minute + ":";
        }
        if (second < 10) {
            timeStr += "0" + second;
        } else {
            timeStr += second;
        }
        return timeStr;
    }

    protected static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dp * density + 0.5f);
    }
}
