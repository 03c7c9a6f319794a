package cn.dorsavex.whdxbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the eye-care reminder: whether it is on, whether the reminder has been shown, whether a
 * user is logged in and the seconds counted so far. Kept in its own preferences file, so a logout
 * that clears the app store leaves it alone.
 */
public class EyeCareUtil {
    private static final String FILE_NAME = "eye_care";
    private static final String KEY_IS_ON = "is_on";
    private static final String KEY_IS_PROMPT = "is_prompt";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_TIME = "time";

    private EyeCareUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveIsOn(Context context, boolean isOn) {
        sp(context).edit().putBoolean(KEY_IS_ON, isOn).apply();
    }

    public static boolean getIsOn(Context context) {
        return sp(context).getBoolean(KEY_IS_ON, false);
    }

    public static void saveIsPrompt(Context context, boolean isPrompt) {
        sp(context).edit().putBoolean(KEY_IS_PROMPT, isPrompt).apply();
    }

    public static boolean getIsPrompt(Context context) {
        return sp(context).getBoolean(KEY_IS_PROMPT, false);
    }

    public static void saveIsLogin(Context context, boolean isLogin) {
        sp(context).edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    public static boolean getIsLogin(Context context) {
        return sp(context).getBoolean(KEY_IS_LOGIN, false);
    }

    public static void saveTime(Context context, int time) {
        sp(context).edit().putInt(KEY_TIME, time).apply();
    }

    public static int getTime(Context context) {
        return sp(context).getInt(KEY_TIME, 0);
    }
}
