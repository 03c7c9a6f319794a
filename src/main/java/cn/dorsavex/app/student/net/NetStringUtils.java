package cn.dorsavex.app.student.net;

import cn.dorsavex.platform.common.biz.app_update.util.FileHelper;

/**
 * String helpers for network addresses.
 */
public class NetStringUtils {

    /**
     * File name of a download link: the last path segment without query, URL-decoded, "/" turned
     * into "_"; "" for null or non-http links. Same rule as the update module's FileHelper.
     */
    public static String getFileNameFromBaiduURL(String url) {
        return FileHelper.getFileNameFromBaiDuUrl(url);
    }
}
