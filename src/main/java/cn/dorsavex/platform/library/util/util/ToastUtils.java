/*
 * Each show call runs on the main thread, posting there when needed. It cancels the last toast it
 * showed and then shows a new one. The handler is created lazily, so show also works before init.
 */
package cn.dorsavex.platform.library.util.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts from any thread; a new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static Handler sHandler;
    /**
     * Read and written only inside the runnable, which always runs on the main thread, so it needs
     * no locking.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    /** Prepares the main-thread handler (InitProvider calls it at start-up). */
    public static void init() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        init();
        Runnable r = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(Utils.getApp(), text, duration);
            sToast.show();
        };
        // On the main thread the toast is shown at once instead of waiting behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }
}
