/*
 * Holds two global settings that can be changed at runtime: a flag for printing logs and the
 * resource id of the notification small icon. Both are read and written through static accessors.
 */
package cn.dorsavex.platform.library.util;

/**
 * @desc   : 基础信息库存储配置信息
 */
public final class BaseConfig {

    /**
     * Starts as true, so logging is on until setPrintLog(false) is called.
     */
    public static boolean PRINT_LOG = true;
    /**
     * Uses the library's own drawable until setNotificationIcon replaces it.
     */
    public static int NOTIFICATION_ICON = R.drawable.notification_icon;

    public static boolean isPrintLog() {
        return PRINT_LOG;
    }

    public static void setPrintLog(boolean printLog) {
        BaseConfig.PRINT_LOG = printLog;
    }

    /**
     * 设置通知栏小图标，单色图
     */
    public static void setNotificationIcon(int icon) {
        NOTIFICATION_ICON = icon;
    }

    /**
     * 获取通知栏小图标id
     */
    public static int getNotificationIcon() {
        return NOTIFICATION_ICON;
    }
}
