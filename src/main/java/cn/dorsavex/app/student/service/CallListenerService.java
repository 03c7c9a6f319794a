package cn.dorsavex.app.student.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.dorsavex.whdxbase.utils.LogUtils;

/**
 * Watches the phone's call state while a read-aloud screen records. When a call rings or is taken
 * it sends a broadcast with action CallListenerService.class.getName() (limited to this app) and
 * the extra CALL_PHONE set to "ringing" or "offhook"; the screens then stop recording. The screens
 * start it as a foreground service on Android 8+, so it shows a notification while it runs.
 */
public class CallListenerService extends Service {

    private static final String TAG = "CallListenerService";
    /**
     * Extra of the broadcast: the call state that interrupted, never empty.
     */
    public static final String CALL_PHONE = "call_phone";

    private static final String CHANNEL_ID = "call-listener";
    private static final int NOTIFICATION_ID = 2;

    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        startInForeground();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    notifyCall("ringing");
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    notifyCall("offhook");
                }
            }
        };
        if (mTelephonyManager != null) {
            try {
                mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                LogUtils.e(TAG, "no permission to watch the call state: " + e.getMessage());
            }
        }
    }

    private void notifyCall(String state) {
        Intent intent = new Intent(CallListenerService.class.getName());
        intent.setPackage(getPackageName());
        intent.putExtra(CALL_PHONE, state);
        sendBroadcast(intent);
    }

    private void startInForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "录音来电检测",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("正在录音")
                .setContentText("来电时将暂停录音")
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mTelephonyManager != null && mListener != null) {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
