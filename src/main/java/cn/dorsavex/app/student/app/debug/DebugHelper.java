package cn.dorsavex.app.student.app.debug;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.whdxbase.utils.SPUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

/**
 * Server environments and the logout clean-up.
 * <p>
 * Environments are numbered as in MyApplication.getEnvInfo(): 0 dev, 1 whdx (test), 2 preload,
 * 3 the environment the app starts with. No server address is built in: each environment reads
 * its host from a setting, so the app can be pointed at a server on this machine (for example a
 * stand-in on a free port). Environment 3 reads the key {@link #KEY_API_HOST} ("api.host"); the
 * others read "api.host.&lt;name&gt;" and fall back to "api.host". A key is looked up, in this
 * order, as a Java system property, in the SharedPreferences file {@link #PREFS_NAME}, and as the
 * process environment variable of the same name with dots turned into underscores and upper case
 * ("API_HOST"). Without any setting the host is {@link #FALLBACK_HOST}, i.e. this machine.
 * A value without scheme gets "http://", and a trailing "/" is added when missing, e.g.
 * "127.0.0.1:8089" gives "http://127.0.0.1:8089/".
 */
public class DebugHelper {

    public static final int ENV_DEV = 0;
    public static final int ENV_WHDX = 1;
    public static final int ENV_PRELOAD = 2;
    public static final int ENV_LOCAL = 3;

    /**
     * Setting that holds the host of environment 3.
     */
    public static final String KEY_API_HOST = "api.host";
    /**
     * SharedPreferences file that holds the host settings. It is not touched by the logout
     * clean-up, so the chosen server survives a logout.
     */
    public static final String PREFS_NAME = "debug_environment";
    public static final String FALLBACK_HOST = "http://localhost/";

    private static final String[] ENV_KEYS = {"dev", "whdx", "preload", "local"};
    /**
     * Prefixes shown before the version name on the About screen; environment 3 shows none.
     */
    private static final String[] ENV_NAMES = {"开发环境 ", "测试环境 ", "预发布环境 ", ""};

    /**
     * Index of the environment in use, 0 to 3.
     */
    public static int currentEnvironment = ENV_LOCAL;
    public static String environmentName = ENV_NAMES[ENV_LOCAL];

    /**
     * Switches to environment env (0 to 3): HostConfig.API_HOST and HostConfig.HOST are set to its
     * host. Services built before the switch keep the host they were built with.
     */
    public static void setEnvironment(int env) {
        if (env < 0 || env >= ENV_KEYS.length) {
            throw new IllegalArgumentException("unknown environment " + env);
        }
        String host = getEnvironment(env);
        currentEnvironment = env;
        environmentName = ENV_NAMES[env];
        HostConfig.API_HOST = host;
        HostConfig.HOST = host;
    }

    /**
     * Host (base URL with trailing "/") of environment env, read from the settings now.
     */
    public static String getEnvironment(int env) {
        return readHost(MyApplication.getInstance(), env);
    }

    /**
     * Reads the host of environment env; context may be null, then SharedPreferences are skipped.
     */
    public static String readHost(Context context, int env) {
        String value = null;
        if (env != ENV_LOCAL) {
            value = readSetting(context, KEY_API_HOST + "." + ENV_KEYS[env]);
        }
        if (isEmpty(value)) {
            value = readSetting(context, KEY_API_HOST);
        }
        if (isEmpty(value)) {
            value = FALLBACK_HOST;
        }
        return normalize(value.trim());
    }

    private static String readSetting(Context context, String key) {
        String value = System.getProperty(key);
        if (isEmpty(value) && context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            value = sp.getString(key, null);
        }
        if (isEmpty(value)) {
            try {
                value = System.getenv(key.replace('.', '_').toUpperCase());
            } catch (SecurityException ignored) {
                value = null;
            }
        }
        return value;
    }

    private static String normalize(String host) {
        if (!host.contains("://")) {
            host = "http://" + host;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        return host;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Clears what the signed-in user left on the device: the preferences (login name, password,
     * push alias flag ...; "visitTimes" is kept at 1 as the other logout paths do), the stored
     * student, and the app's cache directory (the HTTP cache is emptied through OkHttp, which
     * keeps its directory open).
     */
    public static void removeUserDataAndCacheWhenLogout() {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return;
        }
        SPUtil.clear(context);
        SPUtil.putAndApply(context, "visitTimes", 1);
        StudentDaoHelper.getInstance().deleteBaseInfo();
        File httpCacheDir = null;
        Cache httpCache = RetrofitSingleton.getClient(context).cache();
        if (httpCache != null) {
            try {
                httpCache.evictAll();
            } catch (IOException ignored) {
                // entries that cannot be removed now are dropped by OkHttp later
            }
            httpCacheDir = httpCache.directory();
        }
        deleteChildren(context.getCacheDir(), httpCacheDir);
    }

    private static void deleteChildren(File dir, File keep) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.equals(keep)) {
                continue;
            }
            if (f.isDirectory()) {
                deleteChildren(f, keep);
            }
            f.delete();
        }
    }
}
