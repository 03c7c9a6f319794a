// Stand-in for the speech-evaluation SDK's log helper.
package com.xs.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "SingEngine";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
