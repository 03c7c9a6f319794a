// Stand-in for the push service SDK's JPushInterface (the vendor SDK is not served by any registry).
// Plain stand-in: there is no push server. init() registers this device once with a locally
// generated registration id kept in SharedPreferences; setAlias keeps the alias there too;
// stopPush/resumePush keep an on/off flag that JPushMessageReceiver honours. The answer to an alias
// request comes back as a broadcast to the app's JPushMessageReceiver (onAliasOperatorResult).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    /** Answer codes: the device has not registered (init) yet; the alias is empty, too long or has other characters. */
    public static final int ERROR_NOT_REGISTERED = 6001;
    public static final int ERROR_INVALID_ALIAS = 6002;

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REG_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_ALIAS = "alias";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Registers once: the id made on the first init is kept and reused on later inits. */
    public static synchronized void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_REG_ID, "").isEmpty()) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder id = new StringBuilder();
            for (byte b : bytes) {
                id.append(String.format("%02x", b & 0xff));
            }
            sp.edit().putString(KEY_REG_ID, id.toString()).apply();
            if (debugMode) Log.d(TAG, "registered: " + id);
        }
    }

    /** "" until init() has registered this device, as with the real service. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /**
     * Names this device for pushes to a user; the stand-in keeps the alias locally. Only a
     * registered device may set one, of at most 40 letters, digits and _-@.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        int error = 0;
        if (getRegistrationID(context).isEmpty()) {
            error = ERROR_NOT_REGISTERED;
        } else if (alias == null || !alias.matches("[\\w@.-]{1,40}")) {
            error = ERROR_INVALID_ALIAS;
        } else {
            prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        }
        if (debugMode) Log.d(TAG, "alias #" + sequence + ": " + alias + " -> " + error);
        context.sendBroadcast(new Intent(ACTION_ALIAS_RESULT).setPackage(context.getPackageName())
                .putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ALIAS, alias).putExtra(EXTRA_ERROR_CODE, error));
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
