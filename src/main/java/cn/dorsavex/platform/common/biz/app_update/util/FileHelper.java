/*
 * Builds the app's download folder and the files in it, and cuts a file name out of an http URL.
 * getDownloadFileDirPath picks a base folder, appends the download subfolder and creates it on
 * demand. getDownloadFile relies on it, so each file it returns sits in that subfolder and starts
 * out recreated.
 */
package cn.dorsavex.platform.common.biz.app_update.util;

import android.text.TextUtils;

import cn.dorsavex.platform.library.util.util.FileUtils;
import cn.dorsavex.platform.library.util.util.PathUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 下载文件夹及下载文件的辅助方法
 */
public class FileHelper {

    /**
     * Separator is read once at class load and used to join every path below.
     */
    private static final String FILE_SEP = System.getProperty("file.separator");
    public static final String DOWNLOAD_FILE_DIR = "download";

    /**
     * 获取下载文件夹的绝对路径，不存在时创建
     */
    public static String getDownloadFileDirPath() {
        String dirPath = PathUtils.getExternalAppFilesPath();
        // A null or empty external path falls back to the internal app files path.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = PathUtils.getInternalAppFilesPath();
        }
        dirPath = dirPath + FILE_SEP + DOWNLOAD_FILE_DIR;
        // The path is returned whatever createOrExistsDir reports.
        FileUtils.createOrExistsDir(dirPath);
        return dirPath;
    }

    /**
     * 获取下载文件，已存在的旧文件会被删除后重建
     */
    public static File getDownloadFile(String fileName) {
        String filePath =  getDownloadFileDirPath() + FileHelper.FILE_SEP + fileName;
        // Deleting first means an earlier download with the same name does not survive into the
        // returned file.
        FileUtils.createFileByDeleteOldFile(filePath);
        return FileUtils.getFileByPath(filePath);
    }

    /**
     * 从百度链接中截取文件名
     */
    public static String getFileNameFromBaiDuUrl(String downloadUrl) {
        if (downloadUrl != null && downloadUrl.startsWith("http")) {
            // Keeps the last path segment, so a URL ending in /dir/my%20app.apk?t=1 yields
            // my%20app.apk?t=1, which the next steps turn into my app.apk.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            if (fileName.contains("?")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("?"));
            }
            try {
                // Decoding comes before the slash replacement because %2F decodes to a slash,
                // which would otherwise split the name into folders.
                fileName = URLDecoder.decode(fileName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                //没关系，忽略
            }
            fileName = fileName.replace("/", "_");
            return fileName;
        }

        // Null or non-http input gives an empty name, never null.
        return "";
    }
}
