package cn.dorsavex.platform.library.util.util;

/**
 * Removes app data.
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    /** Deletes one of the app's databases by name; true when it was deleted. */
    public static boolean cleanInternalDbByName(String dbName) {
        return Utils.getApp().deleteDatabase(dbName);
    }
}
