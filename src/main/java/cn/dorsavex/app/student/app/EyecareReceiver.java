package cn.dorsavex.app.student.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.utils.MyAPPUtils;

/**
 * 护眼模式广播
 */
public class EyecareReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A non-zero result from isAppAlive brings the last tracked activity back to the front.
        // Zero, or no tracked activity, starts the package's launcher activity instead. NEW_TASK is needed because a
        // receiver context has no task of its own.
        AppCompatActivity lastActivity = (AppCompatActivity)ActivityManager.getLastActivity();
        if ( MyAPPUtils.isAppAlive(context, "cn.hengyiyun.app.student") != 0 && lastActivity != null) {
            Intent userIntent = new Intent(context, lastActivity.getClass());
            userIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(userIntent);
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("cn.hengyiyun.app.student");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }
}
