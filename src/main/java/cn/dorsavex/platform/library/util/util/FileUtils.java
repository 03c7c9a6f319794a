/*
 * Turns path strings into File objects and prepares directories and empty files. Failures are
 * reported as false rather than thrown.
 */
package cn.dorsavex.platform.library.util.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        // Null, empty or whitespace-only paths give null, and the other helpers treat that as
        // failure.
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /** True when the directory exists afterwards. */
    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        // An existing path that is a plain file counts as failure. mkdirs also creates any missing
        // parent directories.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /** Deletes the file if present and creates it empty; true on success. */
    public static boolean createFileByDeleteOldFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        }
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        // Missing parent directories are created first, because createNewFile fails when its
        // directory does not exist.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
