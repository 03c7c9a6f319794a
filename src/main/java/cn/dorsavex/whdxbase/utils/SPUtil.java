/*
 * Two stores sit behind the same put/get shape. The methods without a file name use a lazily
 * fetched default MMKV instance, and the ones with a file name use a SharedPreferences file of
 * that name. Writes pick the type from the value's class and reads from the default's class, so a
 * value should be read with a default of the type it was written with. remove and clear reach only
 * the MMKV store.
 */
package cn.dorsavex.whdxbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * Key-value store of the app. The default store is MMKV's default instance; the variants that take
 * a file name keep their values in a SharedPreferences file of that name.
 * The stored type follows the value's class (String, Integer, Long, Boolean, Float; anything else
 * is stored as its toString()); get returns a value of the default's type.
 */
public class SPUtil {

    /**
     * Set by init, or on first use by mmkv(); both take MMKV.defaultMMKV().
     */
    private static MMKV sMmkv;

    private SPUtil() {
    }

    /**
     * Call after MMKV.initialize(context).
     */
    public static void init(Context context) {
        sMmkv = MMKV.defaultMMKV();
    }

    private static MMKV mmkv() {
        if (sMmkv == null) {
            sMmkv = MMKV.defaultMMKV();
        }
        return sMmkv;
    }

    /**
     * A null value removes the key instead of storing anything. Any class outside the five handled
     * types is stored as its toString(): a StringBuilder holding "ab" is stored as the String
     * "ab".
     */
    public static void putAndApply(Context context, String key, Object object) {
        MMKV kv = mmkv();
        if (object instanceof String) {
            kv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            // The casts unbox to primitives and select MMKV's int, boolean, float or long encode
            // overloads.
            kv.encode(key, (Integer) object);
        } else if (object instanceof Boolean) {
            kv.encode(key, (Boolean) object);
        } else if (object instanceof Float) {
            kv.encode(key, (Float) object);
        } else if (object instanceof Long) {
            kv.encode(key, (Long) object);
        } else if (object == null) {
            kv.removeValueForKey(key);
        } else {
            kv.encode(key, object.toString());
        }
    }

    public static Object get(Context context, String key, Object defaultObject) {
        MMKV kv = mmkv();
        if (defaultObject instanceof String) {
            return kv.decodeString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return kv.decodeInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return kv.decodeBool(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return kv.decodeFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return kv.decodeLong(key, (Long) defaultObject);
        }
        // Reached when the default is not one of the five types, including null. The stored value
        // comes back as a String if the key exists, otherwise the default itself. Example: after
        // putAndApply(ctx, "k", new StringBuilder("ab")), get(ctx, "k", null) returns "ab".
        return kv.containsKey(key) ? kv.decodeString(key) : defaultObject;
    }

    public static void putAndApply(Context context, String key, Object object, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a get right after sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            // SharedPreferences throws ClassCastException when the key holds a different type than
            // the default's, for example an int read with a String default.
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Same fallback as the MMKV get: a String if the key exists, otherwise the default.
        return sp.contains(key) ? sp.getString(key, null) : defaultObject;
    }

    public static void remove(Context context, String key) {
        mmkv().removeValueForKey(key);
    }

    /**
     * Clears every value of the default store.
     */
    public static void clear(Context context) {
        // Named SharedPreferences files written by the file-name variants are not touched.
        mmkv().clearAll();
    }
}
