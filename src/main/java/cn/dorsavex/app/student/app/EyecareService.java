/*
 * Counts eye-care usage time in the background and opens EyecareActivity once the limit is
 * reached. On Android 8.0 and later the service runs in the foreground, and tapping its
 * notification broadcasts to EyecareReceiver. The first onStartCommand schedules a once-per-second
 * task. While the feature is on and the user is logged in, the task adds one second to the stored
 * time. At the limit it marks the prompt as shown and sends message 0 to the handler, and
 * handleMessage starts the activity.
 */
package cn.dorsavex.app.student.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.item_my.EyecareActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.whdxbase.utils.BcNotification;
import cn.dorsavex.whdxbase.utils.EyeCareUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * 护眼模式服务
 */


public class EyecareService extends Service implements WeakRefHandler.Callback {
    /**
     * A static flag any code can set to suspend counting; while true, ticks return without reading
     * or saving the time.
     */
    public static boolean pause;
    private WeakRefHandler mHandler;
    /**
     * Set on the first onStartCommand so repeated starts never schedule a second repeating task.
     */
    private boolean ticking;
    /**
     * A single daemon thread runs the tick task, so ticks never overlap and the thread does not
     * keep the process alive.
     */
    private ScheduledExecutorService timeService = new ScheduledThreadPoolExecutor(1,
        new BasicThreadFactory.Builder().namingPattern("scheduled-pool-%d").daemon(true).build());

    @Override
    public void onCreate() {
        // 通知提醒
        startForegroundServices();
    }

    private void startForegroundServices() {
        // Below Android 8.0 no channel or foreground call is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 点击通知时发送广播，由接收者处理界面显示
            Intent mActionIntent = new Intent(getApplicationContext(), EyecareReceiver.class);
            // The request code is the current time in seconds, so each service start makes its own
            // PendingIntent.
            int requestCode = (int)(System.currentTimeMillis() / 1000);
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, mActionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationChannel channel = new NotificationChannel("whdx-eyecare",
                getString(R.string.app_title), NotificationManager.IMPORTANCE_HIGH);
            BcNotification.Builder builder =
                new BcNotification.Builder(this, "whdx-eyecare")
                    .setSmallIcon(R.mipmap.notification_icon)
                    .setNotificationTitle(getString(R.string.app_title) + "学生端")
                    .setNotificationText("护眼模式服务正在运行中...")
                    //设置广播信息
                    .setCustomContentIntent(mPendingIntent)
                    .setAutoCancel(true).setCustomtVibrate(new long[] {0})
                    .setCustomSoundUri(null)
                    .setOnGoing(true).setCustomNotificationChannel(channel);
            BcNotification bcNotification = builder.build();
            startForeground(1, bcNotification.getNotification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recreated on every start, before the ticking check, so the running task always sends to
        // the newest handler.
        mHandler = new WeakRefHandler(this);
        if (ticking) {
            return super.onStartCommand(intent, flags, startId);
        }
        ticking = true;

        // One tick every 1000 ms after an initial 1000 ms delay, so Keys.EYECARE_TIME (1800) ticks
        // is about 30 minutes of use.
        timeService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (pause) {
                    return;
                }

                if (EyeCareUtil.getIsOn(MyApplication.getInstance())) {
                    boolean isPrompt = EyeCareUtil.getIsPrompt(MyApplication.getInstance());
                    boolean isLogin = EyeCareUtil.getIsLogin(MyApplication.getInstance());
                    int time = EyeCareUtil.getTime(MyApplication.getInstance());
                    // 开始计时,护眼点提示后不计时,登录后才计时
                    if (isLogin && !isPrompt) {
                        // Example with the limit at 1800: a stored 1799 becomes 1800 on this tick,
                        // is saved and triggers the prompt; once isPrompt is true the time stops
                        // growing and no further prompt is sent.
                        ++time;
                    }

                    // Saved on every enabled tick, even when the value did not change.
                    EyeCareUtil.saveTime(MyApplication.getInstance(), time);
                    if (time >= Keys.EYECARE_TIME && !isPrompt && isLogin) {
                        EyeCareUtil.saveIsPrompt(MyApplication.getInstance(), true);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels the repeating tick; a later start runs on a new instance with ticking false and
        // schedules again.
        timeService.shutdownNow();
        stopSelf();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Context mContext = ActivityManager.getLastActivity();
                // With no tracked activity nothing is shown, and because isPrompt was already
                // saved as true the tick will not try again.
                if (mContext == null) {
                    LogUtils.e("护眼模式", "mContext == null");
                    break;
                }
                try {
                    // Any open EyecareActivity is finished first, so only one instance is on
                    // screen.
                    ActivityManager.finishActivity(EyecareActivity.class);
                    Intent intent = new Intent(mContext, EyecareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    LogUtils.d("护眼模式计时", "关闭界面");
                } catch (Exception e) {
                    LogUtils.e("护眼模式", "关闭界面出现异常");
                }


                break;
        }
    }
}
