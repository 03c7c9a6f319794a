/*
 * Confirm-style dialog fragment. A Builder collects the title, message or custom view, button
 * texts, listeners, skin and window settings, and create() copies them onto a new dialog instance.
 * When the base dialog inflates the skin's layout, initView looks up the skin's view ids, fills
 * the title and body, wires or hides each button, and then hands the ready view to an optional
 * listener. show() defers the real show by 200 ms on the main thread. Subclasses extend both the
 * dialog and the builder through the self-typed generics D and B.
 */
package cn.dorsavex.whdxbase.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

/**
 * describe: 公共对话框
 */

public class BCCommonDialog<D extends BCCommonDialog> extends BaseDialog {

    protected ViewGroup contentContainer;
    protected CharSequence title;
    protected CharSequence message;
    protected TextView titleView;
    protected TextView messageView;
    protected View positiveButton;
    protected CharSequence positiveButtonText;
    @DrawableRes
    protected int positiveButtonBackground;
    protected View negativeButton;
    protected CharSequence negativeButtonText;
    @DrawableRes
    protected int negativeButtonBackground;
    protected DialogInterface.OnClickListener positiveButtonClickListener;
    protected DialogInterface.OnClickListener negativeButtonClickListener;
    protected View contentView;
    protected boolean positiveButtonEnable;
    /**
     * Supplies the layout and every view id read in initView. create() always sets it, falling
     * back to DefaultDialogSkin.
     */
    protected IDialogSkin dialogSkin;

    protected Builder.OnDialogViewReadyListener<D> onDialogViewReadyListener;

    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread calls
     * show().
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程延时200毫秒后显示
     */
    @Override
    public D show() {
        // Posts instead of showing at once. The dialog is returned before its view exists, so
        // callers cannot rely on its buttons yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BCCommonDialog.super.show();
            }
        }, 200);
        return (D) this;
    }

    /**
     * Also drops a show still waiting for its 200 ms, so a dialog closed before it appeared stays
     * closed.
     */
    @Override
    public void dismissAllowingStateLoss() {
        mHandler.removeCallbacksAndMessages(null);
        super.dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        // Relies on dialogSkin having been set, which create() does.
        return dialogSkin.layoutId();
    }

    @Override
    protected void initView(View view) {
        // An id missing from the skin's layout leaves that field null, and each block below checks
        // for null before using it.
        positiveButton = view.findViewById(dialogSkin.positiveButtonId());
        negativeButton = view.findViewById(dialogSkin.negativeButtonId());
        titleView = view.findViewById(dialogSkin.titleViewId());
        messageView = view.findViewById(dialogSkin.messageViewId());
        contentContainer = view.findViewById(dialogSkin.contentContainerId());

        if (titleView != null) {
            // An empty or null title hides the title view so it takes no space.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            titleView.setText(title);
        }
        // A non-empty message takes precedence over a custom content view. The content view is
        // added only when there is no message.
        if (!TextUtils.isEmpty(message)) {
            if (messageView != null) {
                // The message is turned into a plain string and parsed as HTML, so tags in it take
                // effect, while spans already on a styled CharSequence are lost.
                messageView.setText(HtmlCompat.fromHtml(message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        } else if (contentView != null && contentContainer != null) {
            // 自定义 View
            contentContainer.removeAllViews();
            // Clearing first leaves the container holding only this view, which fills it in both
            // directions.
            contentContainer.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (positiveButton != null) {
            // A button with no text is hidden instead of shown blank, and it gets no click
            // handler.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                if (positiveButton instanceof TextView) {
                    ((TextView) positiveButton).setText(positiveButtonText);
                }
                // Dismiss is requested before the listener runs, so the listener should not expect
                // the dialog to still be showing.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (null != positiveButtonClickListener) {
                            positiveButtonClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // Zero means no custom background, which keeps the skin's own look. showDialog()
            // without drawable arguments passes zero for both buttons.
            if (positiveButtonBackground != 0) {
                positiveButton.setBackgroundResource(positiveButtonBackground);
                // A custom background also gets white text, applied only when the button is a
                // TextView.
                if (positiveButton instanceof TextView) {
                    ((TextView) positiveButton).setTextColor(Color.WHITE);
                }
            }
            // Applied even when the button is hidden. The flag defaults to true in the Builder.
            positiveButton.setEnabled(positiveButtonEnable);
        }

        // Mirrors the positive button, except that the negative button has no enabled flag.
        if (negativeButton != null) {
            if (!TextUtils.isEmpty(negativeButtonText)) {
                if (negativeButton instanceof TextView) {
                    ((TextView) negativeButton).setText(negativeButtonText);
                }
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (null != negativeButtonClickListener) {
                            negativeButtonClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (negativeButtonBackground != 0) {
                negativeButton.setBackgroundResource(negativeButtonBackground);
                if (negativeButton instanceof TextView) {
                    ((TextView) negativeButton).setTextColor(Color.WHITE);
                }
            }
        }

        // Runs last, after texts, visibility and click handlers are set, so the callback can
        // adjust any of them.
        if (null != onDialogViewReadyListener) {
            onDialogViewReadyListener.onDialogViewReady((D) this, view);
        }
    }

    public View getPositiveButton() {
        // Guarded by the base class's ready flag. Calling this before the delayed show has built
        // the view throws.
        if (!viewIsReady) {
            throw new RuntimeException("Dialog view has not ready yet");
        }
        return positiveButton;
    }

    public View getNegativeButton() {
        if (!viewIsReady) {
            throw new RuntimeException("Dialog view has not ready yet");
        }
        return negativeButton;
    }

    /**
     * Goes through getPositiveButton, so it throws before the view is ready. Before showing, use
     * the Builder's setPositiveButtonEnable instead.
     */
    public void setPositiveButtonEnable(boolean enable) {
        View button = getPositiveButton();
        if (button != null) {
            button.setEnabled(enable);
        }
    }

    /**
     * B is the concrete builder type, so chained setters keep returning a subclass. Subclasses
     * override makeDialog to produce their own dialog type.
     */
    public static class Builder<D extends BCCommonDialog, B extends Builder<D, B>> {
        Builder.OnDialogViewReadyListener onDialogViewReadyListener;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        /**
         * Buttons start enabled. The 0.5 dim and centered gravity below are the other defaults
         * that create() copies.
         */
        private boolean positiveButtonEnable = true;
        private CharSequence message;
        private CharSequence title;
        private View contentView;
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private boolean cancelable;
        private IDialogSkin dialogSkin;
        private int animStyle;
        private int width;
        private int height;
        private float dimAmount = 0.5f;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 自定义布局，不需要回调参数
         */
        public Builder(Context context, int layoutId, String titleText, String positiveButtonText, String cancelButtonText) {
            this.context = context;
            this.title = titleText;
            // Inflated with no parent. initView later adds it to the content container with
            // match-parent params.
            this.contentView = View.inflate(context, layoutId, null);
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = cancelButtonText;
        }

        @Deprecated
        public Builder(Context context, String message, String titleText, String positiveButtonText, String negativeButtonText) {
            this.context = context;
            this.title = titleText;
            this.message = message;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
        }

        public B setContent(String message, String titleText, String positiveButtonText, String negativeButtonText) {
            this.title = titleText;
            this.message = message;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            return getThis();
        }

        public B setMessage(CharSequence message) {
            this.message = message;
            return getThis();
        }

        public B setMessage(@StringRes int messageRid) {
            // getText keeps styling from resources, although initView later renders the message
            // through toString and HTML parsing.
            this.message = context.getText(messageRid);
            return getThis();
        }

        public B setTitle(CharSequence title) {
            this.title = title;
            return getThis();
        }

        public B setTitle(@StringRes int titleRid) {
            this.title = context.getText(titleRid);
            return getThis();
        }


        public B setContentView(View contentView) {
            this.contentView = contentView;
            return getThis();
        }

        public B setContentView(int contentViewRid) {
            this.contentView = View.inflate(context, contentViewRid, null);
            return getThis();
        }

        public B setPositiveButton(@StringRes int positiveButtonTextRid, OnClickListener positiveButtonClickListener) {
            this.positiveButtonText = context.getText(positiveButtonTextRid);
            this.positiveButtonClickListener = positiveButtonClickListener;
            return getThis();
        }

        public B setPositiveButton(String positiveButtonText, OnClickListener positiveButtonClickListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = positiveButtonClickListener;
            return getThis();
        }

        public B setNegativeButton(@StringRes int negativeButtonTextRid, OnClickListener negativeButtonClickListener) {
            this.negativeButtonText = context.getText(negativeButtonTextRid);
            this.negativeButtonClickListener = negativeButtonClickListener;
            return getThis();
        }

        public B setNegativeButton(String negativeButtonText, OnClickListener negativeButtonClickListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = negativeButtonClickListener;
            return getThis();
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return getThis();
        }

        public B setPositiveButtonEnable(boolean positiveButtonEnable) {
            this.positiveButtonEnable = positiveButtonEnable;
            return getThis();
        }

        public B setDialogSkin(IDialogSkin dialogSkin) {
            this.dialogSkin = dialogSkin;
            return getThis();
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return getThis();
        }

        public B setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return getThis();
        }

        public B setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return getThis();
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return getThis();
        }

        public B setOnDialogListener(final OnDialogListener onDialogListener) {
            if (onDialogListener != null) {
                // Replaces both click listeners at once, overriding any set earlier through
                // setPositiveButton or setNegativeButton. A later call to either setter wins
                // again. A null argument leaves the current listeners unchanged.
                positiveButtonClickListener = new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDialogListener.dialogPositiveListener(dialog, which);
                    }
                };
                negativeButtonClickListener = new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDialogListener.dialogNegativeListener(dialog, which);
                    }
                };
            }
            return getThis();
        }

        public B setOnDialogViewReadyListener(Builder.OnDialogViewReadyListener onDialogViewReadyListener) {
            this.onDialogViewReadyListener = onDialogViewReadyListener;
            return getThis();
        }

        /**
         * Builds a fresh dialog from the builder's current state on each call, so one builder can
         * create several dialogs.
         */
        public D create() {
            D dialog = makeDialog();
            dialog.setContext(context);
            dialog.title = title;
            dialog.message = message;
            dialog.contentView = contentView;
            dialog.positiveButtonText = positiveButtonText;
            dialog.positiveButtonClickListener = positiveButtonClickListener;
            dialog.negativeButtonText = negativeButtonText;
            dialog.negativeButtonClickListener = negativeButtonClickListener;
            // The one cancelable flag feeds both setCancelable and the base dialog's setOutCancel.
            dialog.setCancelable(cancelable);
            dialog.setOutCancel(cancelable);
            dialog.dialogSkin = ((dialogSkin == null) ? getDefaultDialogSkin() : dialogSkin);
            dialog.setAnimStyle(animStyle);
            dialog.setSize(width, height);
            dialog.onDialogViewReadyListener = onDialogViewReadyListener;
            dialog.positiveButtonEnable = positiveButtonEnable;
            dialog.setDimAmount(dimAmount);
            dialog.setGravity(gravity);
            return dialog;
        }

        /**
         * Hook for subclasses. The unchecked cast assumes D is BCCommonDialog unless this method
         * is overridden.
         */
        protected D makeDialog() {
            return (D) new BCCommonDialog();
        }

        /**
         * Always non-cancelable. It goes through showDialog(false), which overwrites any earlier
         * setCancelable(true).
         */
        public D showDialog() {
            return showDialog(false);
        }

        public D showDialog(boolean cancelable) {
            // Writes back into the builder, so a later create() also uses this value. For example,
            // showDialog(true) stores true and then calls showDialog(0, 0), so both buttons keep
            // the skin background.
            this.cancelable = cancelable;
            return showDialog(0, 0);
        }

        /**
         * The enable flag is stored before delegating, so it reaches create() together with the
         * cancelable value.
         */
        public D showDialog(boolean cancelable, boolean positiveButtonEnable) {
            this.positiveButtonEnable = positiveButtonEnable;
            return showDialog(cancelable);
        }

        /**
         * Uses the builder's cancelable flag as it stands. The backgrounds are set after create()
         * and before show(), in time for initView to read them.
         */
        public D showDialog(@DrawableRes int positiveButtonBackground, @DrawableRes int negativeButtonBackground) {
            D dialog = create();
            dialog.positiveButtonBackground = positiveButtonBackground;
            dialog.negativeButtonBackground = negativeButtonBackground;
            dialog.show();
            return dialog;
        }

        protected IDialogSkin getDefaultDialogSkin() {
            return new DefaultDialogSkin();
        }

        protected B getThis() {
            return (B) this;
        }

        /**
         * Called at the end of initView with the dialog and its inflated root view.
         */
        public interface OnDialogViewReadyListener<D extends BCCommonDialog> {
            void onDialogViewReady(D dialog, @NonNull View view);
        }


        /**
         * setOnDialogListener routes positive clicks to the first method and negative clicks to
         * the second.
         */
        public interface OnDialogListener {
            void dialogPositiveListener(DialogInterface dialog, int which);

            void dialogNegativeListener(DialogInterface dialog, int which);

        }

    }
}
