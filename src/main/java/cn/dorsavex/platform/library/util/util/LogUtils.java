/*
 * Joins its arguments with single spaces into one logcat entry at debug or error priority. Any
 * Throwable argument is expanded into its full stack trace.
 */
package cn.dorsavex.platform.library.util.util;

import android.util.Log;

import cn.dorsavex.platform.library.util.BaseConfig;

/**
 * Logcat output of the library, on while BaseConfig.isPrintLog(). With two or more arguments the
 * first is the tag; otherwise the tag is "LogUtils".
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object... contents) {
        if (!BaseConfig.isPrintLog() || contents == null) {
            return;
        }
        String tag = DEFAULT_TAG;
        int start = 0;
        // A lone String is the message, not the tag. d("x") logs x under LogUtils, while d("Net",
        // "x") logs x under Net.
        if (contents.length > 1 && contents[0] instanceof String) {
            tag = (String) contents[0];
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < contents.length; i++) {
            if (i > start) {
                sb.append(' ');
            }
            Object c = contents[i];
            // A null argument prints as the text null through String.valueOf.
            sb.append(c instanceof Throwable ? Log.getStackTraceString((Throwable) c) : String.valueOf(c));
        }
        // d passes Log.DEBUG and e passes Log.ERROR as the priority used here.
        Log.println(priority, tag, sb.toString());
    }
}
