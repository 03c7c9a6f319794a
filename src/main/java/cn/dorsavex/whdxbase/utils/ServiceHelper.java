/*
 * Creates a low-importance notification channel named after the app if it does not exist yet. It
 * then builds an ongoing notification with the app's label and icon and promotes the service to
 * the foreground with it.
 */
package cn.dorsavex.whdxbase.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * Puts a service started with startForegroundService into the foreground (Android 8.0+), with a
 * quiet notification on the app's "whdx" channel.
 */
public class ServiceHelper {
    private static final String CHANNEL_ID = "whdx";
    /**
     * A fixed id, so repeated calls post under the same notification id rather than adding new
     * notifications.
     */
    private static final int NOTIFICATION_ID = 0x5748;

    private ServiceHelper() {
    }

    public static void setStartForeground(Service service) {
        // Notification channels and this foreground path are only used from Android 8.0 on;
        // earlier versions return without calling startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is only created when missing. IMPORTANCE_LOW shows the notification without
        // sound.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    service.getApplicationInfo().loadLabel(service.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        Notification notification = new Notification.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.getApplicationInfo().icon != 0
                        ? service.getApplicationInfo().icon : android.R.drawable.stat_sys_download)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setOngoing(true)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }
}
