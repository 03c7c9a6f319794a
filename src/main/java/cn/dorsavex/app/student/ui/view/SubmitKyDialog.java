package cn.dorsavex.app.student.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm box of the read-aloud screens, filled in builder style:
 * {@code new SubmitKyDialog(ctx).setTitle(..).setMessage(..).setNegativeButton(..)
 * .setPositiveButton(..).setCancelable(..).builder().show()}. Either button closes the box after
 * calling its listener (a null listener only closes it).
 */
public class SubmitKyDialog {

    private final Context context;
    private final Dialog dialog;
    private String title;
    private String message;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private boolean cancelable = true;
    private boolean built;

    public SubmitKyDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SubmitKyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SubmitKyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public SubmitKyDialog setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public SubmitKyDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public SubmitKyDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Lays out the box from what was set; call show() afterwards. */
    public SubmitKyDialog builder() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        card.setBackground(bg);
        card.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 17, 0xFF333333);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setPadding(dp(16), dp(18), dp(16), 0);
            card.addView(tvTitle, matchWrap());
        }
        TextView tvMessage = text(message, 15, 0xFF666666);
        tvMessage.setPadding(dp(16), dp(14), dp(16), dp(18));
        card.addView(tvMessage, matchWrap());

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        if (negativeText != null) {
            bar.addView(button(negativeText, 0xFF999999, negativeListener), new LinearLayout.LayoutParams(0, dp(48), 1f));
        }
        if (positiveText != null) {
            if (bar.getChildCount() > 0) {
                View split = new View(context);
                split.setBackgroundColor(0xFFE5E5E5);
                bar.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            bar.addView(button(positiveText, 0xFF2DA3FF, positiveListener), new LinearLayout.LayoutParams(0, dp(48), 1f));
        }
        card.addView(bar, matchWrap());

        dialog.setContentView(card);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        built = true;
        return this;
    }

    /** Shows the box (laying it out first if builder() was not called). */
    public void show() {
        if (!built) {
            builder();
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private TextView button(String label, int color, final View.OnClickListener listener) {
        TextView tv = text(label, 16, color);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return tv;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
