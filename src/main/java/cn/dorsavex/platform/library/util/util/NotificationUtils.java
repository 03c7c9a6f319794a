/*
 * Every notification goes through notify. On Android 8.0 and later it first makes sure the
 * low-importance default channel exists. It then lets the caller fill a builder bound to that
 * channel and posts the result under the given id. cancel removes a notification by the same id.
 */
package cn.dorsavex.platform.library.util.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts and cancels notifications on the library's default channel.
 */
public final class NotificationUtils {

    public static final String CHANNEL_ID = "library_default";
    private static final String CHANNEL_NAME = "通知";

    private NotificationUtils() {
    }

    /** Builds a notification with the consumer and shows it under id (replacing one with that id). */
    public static void notify(int id, Utils.Consumer<NotificationCompat.Builder> consumer) {
        Context context = Utils.getApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels are required from API 26 on. The lookup avoids creating the channel again
            // once it exists.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        // The builder is already bound to CHANNEL_ID, so the consumer only sets content. A null
        // consumer posts the builder as it is.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        if (consumer != null) {
            consumer.accept(builder);
        }
        // Posting again with an id that is already showing updates that notification in place.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    public static void cancel(int id) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(id);
    }
}
