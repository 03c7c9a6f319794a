/*
 * Routes every v/d/i/w/e overload, with or without a tag, into one print method. print checks the
 * BaseConfig flag, falls back to the default tag and turns the message into text. It then passes
 * the text to Log.println at the matching priority.
 */
package cn.dorsavex.whdxbase.utils;

import android.util.Log;

import cn.dorsavex.whdxbase.base.BaseConfig;

/**
 * Logcat wrapper. Prints only while BaseConfig.PRENTF_LOG is true. A Throwable message is printed
 * with its stack trace.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "whdx";

    private LogUtils() {
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, DEFAULT_TAG, msg);
    }

    public static void v(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(Object msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, Object msg) {
        if (!BaseConfig.PRENTF_LOG) {
            return;
        }
        // A null or empty tag falls back to DEFAULT_TAG, so the line can still be filtered by it.
        if (tag == null || tag.length() == 0) {
            tag = DEFAULT_TAG;
        }
        String text;
        if (msg instanceof Throwable) {
            // Log.getStackTraceString puts the exception's class, message, stack frames and causes
            // into one string.
            text = Log.getStackTraceString((Throwable) msg);
        } else {
            // String.valueOf makes a null message print as "null" instead of throwing.
            text = String.valueOf(msg);
        }
        Log.println(priority, tag, text);
    }
}
