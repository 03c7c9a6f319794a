package cn.dorsavex.whdxbase.view.tablayout.utils;

/**
 * Text and size of an unread-count badge.
 */
public class UnreadMsgUtils {

    private UnreadMsgUtils() {
    }

    /**
     * The count as text; above 99 it shows "99+".
     */
    public static String getShowNumber(int num) {
        if (num > 99) {
            return "99+";
        }
        return String.valueOf(Math.max(num, 0));
    }

    /**
     * Badge text size in sp: smaller as the text gets longer, so it fits the round badge.
     */
    public static float getTextSize(int num) {
        if (num < 10) {
            return 10f;
        } else if (num <= 99) {
            return 9f;
        }
        return 8f;
    }
}
