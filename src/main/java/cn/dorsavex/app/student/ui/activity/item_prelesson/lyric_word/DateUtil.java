package cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word;

import java.util.Locale;

/**
 * Time text of the players and lyric screens.
 */
public class DateUtil {

    /** Milliseconds as "mm:ss", e.g. 83500 gives "01:23"; negative values count as 0. */
    public static String formateTimerMinAndSec(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
