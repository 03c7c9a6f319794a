/*
 * Returns absolute paths of the app's private files directories on internal and external storage.
 */
package cn.dorsavex.platform.library.util.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's own directories.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** /data/data/package/files */
    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }

    /** /storage/emulated/0/Android/data/package/files, or "" when external storage is not mounted. */
    public static String getExternalAppFilesPath() {
        // Unavailable storage is signalled by an empty string, not null, so callers must check for
        // it before building paths.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        // getExternalFilesDir can still return null, so that case also maps to an empty string.
        File dir = Utils.getApp().getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
