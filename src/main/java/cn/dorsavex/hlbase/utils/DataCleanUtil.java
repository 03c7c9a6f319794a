/*
 * Reports and clears the app's internal and external cache directories. The size is summed
 * recursively over both directories and formatted in KB, MB or GB. Clearing deletes each child
 * through FileUtil.deleteFile but keeps the directories themselves.
 */
package cn.dorsavex.hlbase.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache directories (internal and external).
 */
public class DataCleanUtil {

    private DataCleanUtil() {
    }

    /** Size of the caches, formatted like "0KB", "12.5KB", "3.21MB". */
    public static String getAppClearSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** Deletes the contents of the caches. */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteFile(child);
            }
        }
    }

    /**
     * Sizes under 1024 bytes show as "0KB". Otherwise the largest unit whose value is still at
     * least 1 is rounded half-up to two decimals, with trailing zeros dropped. For example, 1536
     * bytes gives 1.50 and then "1.5KB". 10485760 bytes gives "10MB", because toPlainString avoids
     * the "1E+1" form that stripTrailingZeros produces.
     */
    static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
