package cn.dorsavex.platform.library.util.util;

import android.app.Application;

/**
 * Holds the application for the utility classes; InitProvider sets it before Application.onCreate.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init was not called");
        }
        return sApp;
    }

    /** A callback taking one value. */
    public interface Consumer<T> {
        void accept(T t);
    }
}
