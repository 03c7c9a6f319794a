/*
 * Loading indicator. BCProgressDialog stores text, background, dim and cancelable settings and
 * lazily creates an inner dialog fragment that applies them. The inner fragment waits 300 ms
 * before showing, so short operations never flash a dialog. Once shown, it stays at least 500 ms
 * before a dismiss takes effect. Both timings run through one handler and are cancelled when the
 * fragment detaches. dismiss() discards the inner fragment, so the next show() builds a new one
 * from the stored settings.
 */
package cn.dorsavex.whdxbase.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.dorsavex.whdxbase.utils.DensityUtils;
import cn.dorsavex.whdxbase.view.R;

import org.jetbrains.annotations.NotNull;

/**
 * describe: 进度条对话框
 */

public class BCProgressDialog {
    private Context context;
    private _ProgressDialog progressDialog;
    private Drawable background;
    private CharSequence text;
    private boolean cancelable;
    private float dimAmount;

    public BCProgressDialog(Context context) {
        this(context, true);
    }

    public BCProgressDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        // Defaults to no dimming behind the dialog.
        dimAmount = 0;
    }

    public BCProgressDialog(Context context, boolean cancelable, boolean translucent) {
        this(context, cancelable);
        // translucent true keeps dim at 0, while false dims the background to 0.7.
        dimAmount = translucent ? 0 : 0.7f;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Settings are kept for the next inner dialog and also pushed to the live one if it
        // exists.
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
            progressDialog.setOutCancel(cancelable);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (progressDialog != null) {
            progressDialog.setText(text);
        }
    }

    public void setText(@StringRes int textRid) {
        setText(context.getString(textRid));
    }

    public void setBackground(Drawable background) {
        this.background = background;
        if (progressDialog != null) {
            progressDialog.setBackground(this.background);
        }
    }

    public boolean isShowing() {
        return null != progressDialog && progressDialog.isShowing();
    }

    public void show() {
        // Reuses a live inner dialog. Its showDialog ignores repeat calls while a show is pending
        // or already marked showing.
        if (null == progressDialog) {
            progressDialog = new _ProgressDialog();
            progressDialog.setContext(context);
            progressDialog.setText(text);
            progressDialog.setBackground(background);
            progressDialog.setDimAmount(dimAmount);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOutCancel(cancelable);
        }
        progressDialog.showDialog();
    }

    public void dismiss() {
        if (null == progressDialog) {
            return;
        }
        progressDialog.dismissDialog();
        // Dropping the reference makes isShowing report false at once, even while a delayed hide
        // is still pending.
        progressDialog = null;
    }

    /**
     * 强制关闭弹窗
     */
    @Deprecated
    public void forceDismiss() {
        dismiss();

    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        // Has an effect only once the inner dialog exists. initView installs its own key listener
        // when the view is built, which replaces one set earlier.
        if (progressDialog != null && progressDialog.getDialog() != null) {
            progressDialog.getDialog().setOnKeyListener(listener);
        }
    }

    public static class _ProgressDialog extends BaseDialog {
        private static final int MIN_SHOW_TIME = 500; // ms
        private static final int MIN_DELAY = 300; // ms
        private Drawable background;
        private CharSequence text;
        private TextView textView;
        /**
         * -1 means not shown yet. Otherwise it holds the wall-clock time at which the delayed show
         * ran.
         */
        private long mStartTime = -1;

        private boolean mPostedHide = false;
        private boolean mPostedShow = false;
        private boolean mDismissed = false;

        /**
         * Created without a looper argument, so it uses the looper of the thread that builds the
         * fragment.
         */
        private Handler mHandler = new Handler();

        private final Runnable mDelayedHide = new Runnable() {
            @Override
            public void run() {
                mPostedHide = false;
                mStartTime = -1;
                dismiss();
            }
        };

        private final Runnable mDelayedShow = new Runnable() {

            @Override
            public void run() {
                mPostedShow = false;
                // A dismiss requested during the wait stops the show from happening.
                if (!mDismissed) {
                    mStartTime = System.currentTimeMillis();
                    show();
                }
            }
        };
        private boolean isShowing = false;

        @Override
        public int getLayoutId() {
            //  SUPI 定制进度条样式
            return android.os.Build.MANUFACTURER.equalsIgnoreCase("SUPI") ?
                    R.layout.public_progress_dialog_supi : R.layout.public_progress_dialog;
        }

        @Override
        protected void initView(View view) {
            textView = (TextView) view.findViewById(R.id.progress_text);
            // Fallback for a layout without a text view: a centered label with 10 dp top padding,
            // 16 sp text and a default placeholder is appended, but only to a LinearLayout root.
            if (textView == null && view instanceof LinearLayout) {
                textView = new TextView(getContext());
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.gravity = Gravity.CENTER;
                textView.setGravity(Gravity.CENTER);
                int topMargin = DensityUtils.dip2px(requireContext(), 10f);
                textView.setPadding(0, topMargin, 0, 0);
                textView.setText("请稍候");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                textView.setTextColor(getResources().getColor(R.color.public_color_66));
                ((LinearLayout) view).addView(textView, textViewParams);
            }
            // Applies text that was set before the view existed.
            if (text != null && textView != null) {
                textView.setText(text);
            }
            if (background != null) {
                view.setBackground(background);
            }
            // 监听返回键按下事件，转发给 Activity
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                        getActivity().onKeyDown(keyCode, event);
                    }
                    // Returning false does not consume the event, so the dialog still handles back
                    // in its usual way.
                    return false;
                }
            });
        }

        public void setText(CharSequence text) {
            // Once the view exists, the text goes straight to it. Otherwise it is kept for
            // initView.
            if (textView != null) {
                textView.setText(text);
            } else {
                this.text = text;
            }
        }

        private void setText(int textRid) {
            this.text = mContext.getText(textRid);
            if (textView != null) {
                textView.setText(textRid);
            }
        }

        private void setBackground(Drawable background) {
            this.background = background;
            if (getView() != null) {
                getView().setBackground(background);
            }
        }

        public boolean isShowing() {
            return isShowing;
        }

        void showDialog() {
            // Keeps the start time while a hide is pending, so the minimum display time still
            // counts from the earlier show.
            if (!this.isShowing && !mPostedHide) {
                mStartTime = -1;
            }
            mDismissed = false;
            // Cancels a pending delayed hide, so a quick dismiss followed by a show keeps the
            // dialog up.
            mHandler.removeCallbacks(mDelayedHide);
            mPostedHide = false;
            if (!mPostedShow && !this.isShowing) {
                // Marked showing before the delay runs, so repeated calls during the wait post
                // nothing more.
                this.isShowing = true;
                mHandler.postDelayed(mDelayedShow, MIN_DELAY);
                mPostedShow = true;
            }
        }

        @Override
        public void onCancel(@NotNull DialogInterface dialog) {
            super.onCancel(dialog);
        }

        void dismissDialog() {
            this.isShowing = false;
            mDismissed = true;
            mHandler.removeCallbacks(mDelayedShow);
            mPostedShow = false;
            // Example: shown at t=1000 and dismissed at t=1200 gives a diff of 200, so the hide is
            // posted 300 ms later. If the dialog was never shown, mStartTime is -1 and it
            // dismisses at once.
            long diff = System.currentTimeMillis() - mStartTime;
            if (diff >= MIN_SHOW_TIME || mStartTime == -1) {
                // The progress dialog has been shown long enough
                // or was not shown yet. If it was not shown yet,
                // it will just never be shown.
                dismiss();
            } else {
                // The progress dialog has not been shown long enough,
                // schedule a dismiss later.
                if (!mPostedHide) {
                    mHandler.postDelayed(mDelayedHide, MIN_SHOW_TIME - diff);
                    mPostedHide = true;
                }
            }
        }

        @Override
        public void onDestroyView() {
            if (null != getDialog()) {
                // Clears the anonymous key listener, which holds this fragment, when the view goes
                // away.
                getDialog().setOnKeyListener(null);
            }
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            // Drops pending show and hide callbacks so they never act on a detached fragment.
            mHandler.removeCallbacks(mDelayedHide);
            mHandler.removeCallbacks(mDelayedShow);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }


}
