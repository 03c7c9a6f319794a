/*
 * Helpers for app updates. One method starts a foreground download service for a new package, two
 * decide from stored preferences whether to check the secret and the version, and the rest read
 * the installed version from the package manager. The download path builds a bean from the
 * version's URL, hands it to the service in an intent and then shows a toast.
 */
package cn.dorsavex.app.student.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.net.NetStringUtils;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 实现应用更新
 */
public class APPUpdateUtils {

    //开启后台下载升级
    public static void startLoadAPKServer(Context context, AppVersion appVersion) {
        String downloadUrl = appVersion.getDownloadUrl();//apk文件下载地址
        String fileName = NetStringUtils.getFileNameFromBaiduURL(downloadUrl);//下载文件名称
        // An empty file name ends the call before any service start or toast.
        if (fileName.isEmpty()) {
            return;
        }
        CustomDownLoadBean customDownLoadBean = new CustomDownLoadBean();
        customDownLoadBean.setFileName(fileName);
        customDownLoadBean.setName("正在下载" + context.getString(R.string.app_title));
        customDownLoadBean.setUrl(downloadUrl);
        customDownLoadBean.setType("TYPE_APP_VARSION");
        customDownLoadBean.setShowNotification(true);

        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("CustomDownLoadBean", customDownLoadBean);
        // On Android 8 and later a service started this way must call startForeground soon after,
        // or the system stops it.
        ContextCompat.startForegroundService(context, intent);
        BCToast.makeText(context, "后台升级中，下载完毕后会安装");
    }

    //判断当前是否需要检查接口安全秘钥   true需要 false不需要
    public static boolean isNeedCheckUpdateSecret(Context mContext) {
        String secret = (String) SPUtil.get(mContext, "secret", "");
        // A missing or empty stored secret means a check is needed; otherwise the current time in
        // milliseconds is saved as lastSecret.
        if ("".equals(secret)) {
            LogUtils.d("okhttp", "isNeedCheckUpdateSecret");
            return true;
        } else {
            //记录一下秘钥的现在的时间
            SPUtil.putAndApply(mContext, "lastSecret", System.currentTimeMillis());
            return false;
        }
    }

    //判断当前是否需要检查版本更新   true需要 false不需要
    public static boolean isNeedCheckUpdateVersion(Context mContext) {
        // The check time is written on every call, before the stored flag is read.
        SPUtil.putAndApply(mContext, "lastTime", System.currentTimeMillis());
        /*
         * isMustUpdate，为true标识强制升级；当前无论取值如何都检查版本
         */
        boolean mustUpdate = (boolean) SPUtil.get(mContext, "isMustUpdate", true);
        return mustUpdate ? mustUpdate : true;
    }


    /**
     * 获取App安装包信息
     *
     * @return PackageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            LogUtils.e("error_info", e);
        }

        // Any exception is logged and null is returned.
        return pi;
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Concatenating with an empty string turns a null versionName into the text null.
        return "" + getPackageInfo(context).versionName;
    }

    /**
     * 获取versionCode
     *
     * @param context 上下文
     * @return versionCode 旧的获取appVersionCode方法
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageInfo pi;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            LogUtils.e("error_info", e);
        }
        // Stays 0 when the lookup throws.
        return versionCode;
    }
}
