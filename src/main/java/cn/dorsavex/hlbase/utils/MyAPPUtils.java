package cn.dorsavex.hlbase.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Facts about the app's process, install and device.
 */
public class MyAPPUtils {

    private MyAPPUtils() {
    }

    /** True in the app's main process (the one named like the package). */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // No process list available: this is the process the application runs in.
        return context.getApplicationInfo().processName != null
                ? context.getApplicationInfo().processName : context.getPackageName();
    }

    /**
     * Whether a task of the package is alive: 0 no, 1 yes and in front, 2 yes but in the
     * background.
     */
    @SuppressWarnings("deprecation")
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return 0;
        }
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RunningTaskInfo task = tasks.get(i);
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                return task.topActivity != null && i == 0
                        && packageName.equals(task.topActivity.getPackageName()) ? 1 : 2;
            }
        }
        return 0;
    }

    /** A stable id for this device and app (from ANDROID_ID; random when there is none). */
    public static String getUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** A meta-data value of the application element as a string, or defValue. */
    public static String getAppMetaDataString(Context context, String key, String defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(key)) {
                Object value = info.metaData.get(key);
                return value == null ? defValue : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
