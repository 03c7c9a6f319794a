/*
 * Handles push callbacks. When a notification arrives and the "allowPush" preference permits it,
 * the message_type field of the extras JSON is read, and a "reset" type clears stored preferences
 * and saved base info. When a notification is opened, the same field picks either the message
 * screen or the main screen. Alias results are passed on to TagAliasOperatorHelper. Extras that
 * fail to parse are logged and ignored.
 */
package cn.dorsavex.app.student.broadcast;

import android.content.Context;
import android.content.Intent;

import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.activity.MainActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.json.JSONObject;

/**
 * Desction:极光推送接收类
 *
 */
public class JPushBroadCast extends JPushMessageReceiver {

    private static final String TAG = "JPushBroadCast";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        // Reads the flag with true as the fallback value; the cast requires the stored value to be
        // a boolean.
        boolean isAllowPush = (boolean) SPUtil.get(context, "allowPush", true);
        LogUtils.d(TAG, "JPush Arrive and isAllowPush:" + isAllowPush);
        // The super call above has already run, so this preference gates only the app's own
        // handling.
        if (!isAllowPush) return;  //不允许推送
        receivingNotification(context, message);
    }


    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        openNotification(context, message);
    }

    /** The push service's answer to setting the alias (TabActivity asks for it). */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, message);
    }

    /**
     * 收到通知时处理逻辑
     */
    private void receivingNotification(Context context, NotificationMessage message) {
        LogUtils.d(TAG, " title : " + message.notificationTitle);
        LogUtils.d(TAG, "message : " + message.notificationContent);
        String extras = message.notificationExtras;
        LogUtils.d(TAG, "extras : " + extras);
        String type;
        try {
            JSONObject json = new JSONObject(extras);
            // optString gives an empty string for a missing key, so type is never null and the
            // switch cannot throw. Null extras make the JSONObject constructor throw, which lands
            // in the catch.
            type = json.optString("message_type");
            LogUtils.d(TAG, "message_type : " + type);
        } catch (Exception e) {
            LogUtils.e(TAG, "Unexpected: extras is not a valid json");
            return;
        }

        switch (type) {
            // Forces a logout by wiping every preference, allowPush included, and deleting the
            // stored base info. Other types do nothing on arrival.
            case "reset":  //强制下线
                SPUtil.clear(context);
                StudentDaoHelper.getInstance().deleteBaseInfo();
                break;
        }

    }

    /**
     * 打开通知时处理逻辑
     */
    private void openNotification(Context context, NotificationMessage message) {
        String extras = message.notificationExtras;
        String type;
        try {
            JSONObject json = new JSONObject(extras);
            type = json.optString("message_type");
            LogUtils.d(TAG, "message_type : " + type);
        } catch (Exception e) {
            LogUtils.e(TAG, "Unexpected: extras is not a valid json");
            return;
        }

        switch (type) {
            // Both types open MessageActivity and pass the type on as the "type" extra.
            case "apply":
            case "system":
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("type", type);
                // The context here comes from a receiver, not an activity, so a new task is needed
                // to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            // Any other type, including an empty one, just opens the main screen.
            default:
                Intent appIntent = new Intent(context, MainActivity.class);
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appIntent);
                break;
        }
    }

}
