/*
 * A string-keyed bag of values handed to a UseCase. Typed put methods store into one HashMap. Each
 * typed get returns a default when the key is missing, is mapped to null, or holds another type,
 * so reads never throw a ClassCastException. Putting the same key again overwrites the old value,
 * whatever its type.
 */
package cn.dorsavex.platform.library.base.architecture.clean.domain.interactor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link UseCase} 使用的参数
 */
public class Params {

    /**
     * 创建一个Params(无参数的情况)
     */
    public static final Params EMPTY = create();

    /**
     * 保存所有的参数，尽可能做更多的兼容
     */
    private final Map<String, Object> parameters;

    /**
     * Private, so instances come only from create().
     */
    private Params() {
        this.parameters = new HashMap<>();
    }

    /**
     * 创建一个{@link Params}对象
     */
    public static Params create() {
        return new Params();
    }

    public void putInt(String key, int value) {
        parameters.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        Object object = parameters.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            // The cast unboxes through Integer, so a value stored with putLong fails it:
            // putLong("id", 5L) then getInt("id", -1) returns -1.
            return (int) object;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public void putLong(String key, long value) {
        parameters.put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        Object object = parameters.get(key);
        if (object == null) {
            return defaultValue;
        }
        try {
            // The cast unboxes through Long: putInt("n", 3) then getLong("n") returns 0, not 3.
            return (long) object;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public void putString(String key, String value) {
        parameters.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        Object object = parameters.get(key);
        // putString("k", null) stores null, so a later read returns the default rather than null.
        if (object == null) {
            return defaultValue;
        }
        try {
            return (String) object;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String getString(String key) {
        // With no default given, a missing or non-String value reads as null.
        return getString(key, null);
    }

    public void putSerializable(String key, Serializable value) {
        parameters.put(key, value);
    }

    public Serializable getSerializable(String key) {
        Object object = parameters.get(key);
        if (object == null) {
            return null;
        }

        try {
            // String, Integer and Long are all Serializable, so values from putString, putInt and
            // putLong come back here too.
            return (Serializable) object;
        } catch (ClassCastException e) {
            // 类型不符时返回null
        }
        return null;
    }

}
