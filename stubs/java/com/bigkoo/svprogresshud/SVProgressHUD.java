// Stand-in for SVProgressHUD 1.0.6 (not served): a HUD laid over the activity's window showing a
// spinner, a progress bar or a result glyph with a status text, over an optional mask.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    /** How long success, info and error notices stay up. */
    private static final long DISMISS_DELAY = 1000;

    public enum SVProgressHUDMaskType {
        /** Touches pass through to the screen. */
        None,
        /** Touches are blocked; the screen is not dimmed. */
        Clear,
        /** Touches are blocked and the screen is dimmed. */
        Black
    }

    private final Context mContext;
    private final FrameLayout mOverlay;
    private final ProgressBar mSpinner;
    private final ProgressBar mProgressBar;
    private final TextView mGlyph;
    private final TextView mStatus;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    public SVProgressHUD(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mOverlay = new FrameLayout(context);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        mSpinner = new ProgressBar(context);
        box.addView(mSpinner);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        box.addView(mProgressBar, new LinearLayout.LayoutParams((int) (120 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        mGlyph = new TextView(context);
        mGlyph.setTextColor(Color.WHITE);
        mGlyph.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mGlyph.setGravity(Gravity.CENTER);
        box.addView(mGlyph);
        mStatus = new TextView(context);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setPadding(0, (int) (8 * density), 0, 0);
        box.addView(mStatus);

        mOverlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        display(Content.SPINNER, null, null, SVProgressHUDMaskType.Black);
    }

    public void showWithStatus(String string) {
        display(Content.SPINNER, null, string, SVProgressHUDMaskType.Black);
    }

    public void showWithProgress(String string, SVProgressHUDMaskType maskType) {
        display(Content.PROGRESS, null, string, maskType);
    }

    public void showInfoWithStatus(String string, SVProgressHUDMaskType maskType) {
        showNotice("i", string, maskType);
    }

    public void showSuccessWithStatus(String string, SVProgressHUDMaskType maskType) {
        showNotice("\u2713", string, maskType);
    }

    public void showErrorWithStatus(String string, SVProgressHUDMaskType maskType) {
        showNotice("\u2715", string, maskType);
    }

    private void showNotice(String glyph, String string, SVProgressHUDMaskType maskType) {
        display(Content.GLYPH, glyph, string, maskType);
        mHandler.postDelayed(mDismissRunnable, DISMISS_DELAY);
    }

    /** The bar shown by showWithProgress; setProgress takes 0 to 100. */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public boolean isShowing() {
        return mOverlay.getParent() != null;
    }

    public void dismissImmediately() {
        mHandler.removeCallbacks(mDismissRunnable);
        ViewGroup parent = (ViewGroup) mOverlay.getParent();
        if (parent != null) {
            parent.removeView(mOverlay);
        }
    }

    private enum Content { SPINNER, PROGRESS, GLYPH }

    private void display(Content content, String glyph, String status, SVProgressHUDMaskType maskType) {
        mHandler.removeCallbacks(mDismissRunnable);
        mSpinner.setVisibility(content == Content.SPINNER ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(content == Content.PROGRESS ? View.VISIBLE : View.GONE);
        mGlyph.setVisibility(content == Content.GLYPH ? View.VISIBLE : View.GONE);
        mGlyph.setText(glyph);
        mStatus.setText(status);
        mStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);

        boolean block = maskType != SVProgressHUDMaskType.None;
        mOverlay.setClickable(block);
        mOverlay.setBackgroundColor(maskType == SVProgressHUDMaskType.Black ? 0x66000000 : Color.TRANSPARENT);
        // With no mask only the box takes space, so the screen around it stays usable.
        int size = block ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        // The overlay is added and removed at once here, with no show or dismiss animation as the
        // library plays.
        if (!isShowing()) {
            if (!(mContext instanceof Activity)) {
                throw new IllegalStateException("SVProgressHUD needs an Activity context");
            }
            ViewGroup decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
            decor.addView(mOverlay, lp);
        } else {
            mOverlay.setLayoutParams(lp);
        }
    }
}
