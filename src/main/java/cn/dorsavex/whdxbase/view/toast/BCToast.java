/*
 * Shows toasts with their own view: a rounded box with white text and, optionally, an error icon
 * above the text. Every public method passes its arguments to show. show reposts itself to the
 * main thread when called from elsewhere, picks a context and ignores null or empty text. It then
 * cancels the toast held in sToast and shows a new one in its place. init supplies the context
 * used when callers pass null.
 */
package cn.dorsavex.whdxbase.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * App toasts. Each new toast replaces the one still showing, and calls from a worker thread are
 * moved to the main thread. Empty texts are not shown.
 */
public class BCToast {
    /**
     * The fallback context set by init, kept as the application context where one exists.
     */
    private static Context sAppContext;
    /**
     * The last toast shown; it is cancelled before the next one, so toasts replace each other
     * instead of queueing.
     */
    private static Toast sToast;
    /**
     * Bound to the main looper; show posts to it from other threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BCToast() {
    }

    /**
     * Keeps the application context, used when a caller passes null.
     */
    public static void init(Context context) {
        if (context != null) {
            // Prefers the application context, and keeps the given context when
            // getApplicationContext returns null.
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void makeText(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, Gravity.BOTTOM, false);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void makeText(Context context, CharSequence text, int duration) {
        show(context, text, duration, Gravity.BOTTOM, false);
    }

    /**
     * gravity is Gravity.TOP, Gravity.CENTER or Gravity.BOTTOM.
     */
    public static void makeText(int gravity, Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, gravity, false);
    }

    public static void showCenterShortToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, Gravity.CENTER, false);
    }

    public static void showTopShortToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, Gravity.TOP, false);
    }

    /**
     * A centred toast with an error icon above the text.
     */
    public static void showErrorImgToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, Gravity.CENTER, true);
    }

    private static void show(final Context context, final CharSequence text, final int duration,
                             final int gravity, final boolean errorImg) {
        // From any other thread the same call, with the same arguments, is posted and repeated on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration, gravity, errorImg);
                }
            });
            return;
        }
        // A given context is swapped for its application context, and null falls back to the init
        // context. If that is also null, the given context is used.
        Context ctx = context != null ? context.getApplicationContext() : sAppContext;
        if (ctx == null) {
            ctx = context;
        }
        // Null or empty text shows nothing and leaves any current toast in place.
        if (ctx == null || text == null || text.length() == 0) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = new Toast(ctx);
        toast.setView(createView(ctx, text, errorImg));
        // Any value other than LENGTH_LONG becomes LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Top and bottom toasts sit 64 dp from their edge, which is 128 px at density 2; centred
        // toasts have no offset.
        int yOffset = gravity == Gravity.CENTER ? 0 : dp(ctx, 64);
        // Horizontal centring is added to whatever vertical gravity the caller gave.
        toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        sToast = toast;
        toast.show();
    }

    private static View createView(Context ctx, CharSequence text, boolean errorImg) {
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padH = dp(ctx, 16);
        // Uses taller vertical padding when the icon is shown.
        int padV = dp(ctx, errorImg ? 14 : 9);
        layout.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(ctx, 6));
        layout.setBackground(bg);
        if (errorImg) {
            ImageView icon = new ImageView(ctx);
            icon.setImageResource(android.R.drawable.ic_dialog_alert);
            icon.setColorFilter(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(ctx, 32), dp(ctx, 32));
            lp.bottomMargin = dp(ctx, 8);
            layout.addView(icon, lp);
        }
        TextView textView = new TextView(ctx);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static int dp(Context ctx, float value) {
        // Rounds to the nearest pixel: 9 dp at density 1.5 is 13.5, plus 0.5, truncated to 14.
        return (int) (value * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
