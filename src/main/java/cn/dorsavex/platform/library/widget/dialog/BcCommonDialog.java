/*
 * Builds a configurable confirm-style dialog. A Builder collects the title, message or custom
 * content, button texts, backgrounds, listeners and window options, and create() copies them onto
 * a new dialog instance. The dialog's DialogSkin supplies the layout and the view ids, and
 * initView binds the stored values onto whichever of those views the layout contains, hiding the
 * empty ones. A button click dismisses the dialog before calling its listener. Showing is deferred
 * on a main-thread Handler so that repeated show calls collapse into one, and
 * dismissAllowingStateLoss cancels a show that is still waiting.
 */
package cn.dorsavex.platform.library.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * <pre>
 *     desc   : Dialog样式，默认标题、消息（可选）、取消、确定三个控件，可使用自定义内容视图取代默认消息视图
 * </pre>
 */
public class BcCommonDialog<D extends BcCommonDialog> extends BaseDialog {

    /**
     * Dialog 样式
     */
    protected DialogSkin mDialogSkin;
    /**
     * Receives the dialog and DialogInterface.BUTTON_POSITIVE after the dismiss has been called;
     * when null, a click only dismisses.
     */
    protected DialogInterface.OnClickListener mPositiveButtonClickListener;
    protected DialogInterface.OnClickListener mNegativeButtonClickListener;
    /**
     * Drawable applied to the positive button; 0 keeps the layout's background and text color, and
     * any other value also turns the text white.
     */
    @DrawableRes
    protected int mPositiveButtonBackground;
    @DrawableRes
    protected int mNegativeButtonBackground;
    /**
     * Called at the end of initView, after every default binding, so it sees the final state of
     * the views and may override it.
     */
    protected Builder.OnDialogViewReadyListener mOnDialogViewReadyListener;
    protected CharSequence mTitle;
    protected CharSequence mMessage;
    /**
     * Used only when mMessage is empty; a non-empty message takes priority, and this view is then
     * never added.
     */
    protected View mContentView;
    protected CharSequence mPositiveButtonText;
    protected CharSequence mNegativeButtonText;
    /**
     * Looked up in initView from the skin's ids; any of these may be null when the layout lacks
     * that id, and each use is guarded for that.
     */
    protected View mPositiveButton;
    protected View mNegativeButton;
    protected ViewGroup mContentContainer;
    /**
     * Copied from the builder and applied with setEnabled, so a disabled positive button ignores
     * clicks but keeps its text.
     */
    protected boolean mPositiveButtonEnabled = true;
    protected View mTitleView;
    protected View mMessageView;
    /**
     * Bound to the main looper so the delayed show runs on the UI thread; only this dialog posts
     * to it, so clearing it drops only this dialog's pending shows.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        // Read before initView; create() always sets a skin, falling back to the builder's default
        // when none was given.
        return mDialogSkin.layoutId();
    }

    @Override
    public void initView(@NonNull View view) {
        mPositiveButton = view.findViewById(mDialogSkin.positiveButtonId());
        mNegativeButton = view.findViewById(mDialogSkin.negativeButtonId());
        mTitleView = view.findViewById(mDialogSkin.titleViewId());
        mMessageView = view.findViewById(mDialogSkin.messageViewId());
        mContentContainer = view.findViewById(mDialogSkin.contentContainerId());
        // A non-empty mTitle replaces the layout's text; otherwise the layout's own text stays,
        // and the view is hidden only when that text is empty too.
        if (mTitleView != null && mTitleView instanceof TextView) {
            if (!TextUtils.isEmpty(mTitle)) {
                ((TextView) mTitleView).setText(mTitle);
            }
            if (TextUtils.isEmpty(((TextView) mTitleView).getText())) {
                mTitleView.setVisibility(View.GONE);
            }
        }
        // The message is parsed as HTML with flags 0 (legacy mode), so for example "<b>Note</b>"
        // shows a bold Note, and a literal < must be escaped.
        if (!TextUtils.isEmpty(mMessage)) {
            if (mMessageView != null && mMessageView instanceof TextView) {
                ((TextView) mMessageView).setText(HtmlCompat.fromHtml(mMessage.toString(), 0));
            }
        } else {
            if (mContentView != null && mContentContainer != null) {
                // Clears whatever the container holds in the layout, so the custom view becomes
                // its only child.
                mContentContainer.removeAllViews();
                // A view can have only one parent and addView throws if the view is still
                // attached, as happens when the same content view is bound again.
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                mContentContainer.addView(mContentView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // The view is hidden when it is empty after binding, and the watcher then keeps its
        // visibility in step with later setText calls, for example from the ready listener or a
        // subclass.
        if (mMessageView != null && mMessageView instanceof TextView) {
            if (TextUtils.isEmpty(((TextView) mMessageView).getText())) {
                mMessageView.setVisibility(View.GONE);
            }
            ((TextView) mMessageView).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(((TextView) mMessageView).getText())) {
                        mMessageView.setVisibility(View.GONE);
                    } else {
                        mMessageView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if (mPositiveButton != null) {
            if (mPositiveButton instanceof TextView) {
                if (!TextUtils.isEmpty(mPositiveButtonText)) {
                    ((TextView) mPositiveButton).setText(mPositiveButtonText);
                }
                if (TextUtils.isEmpty(((TextView) mPositiveButton).getText())) {
                    mPositiveButton.setVisibility(View.GONE);
                }
            }
            // A custom background comes with white text; with 0, the layout's own styling stays.
            if (mPositiveButtonBackground != 0) {
                mPositiveButton.setBackgroundResource(mPositiveButtonBackground);
                if (mPositiveButton instanceof TextView) {
                    ((TextView) mPositiveButton).setTextColor(Color.WHITE);
                }
            }
            mPositiveButton.setEnabled(mPositiveButtonEnabled);
            // Dismiss runs first, so the listener runs while the dialog is already closing and
            // must not expect it to stay visible.
            mPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BcCommonDialog.this.dismiss();
                    if (mPositiveButtonClickListener != null) {
                        mPositiveButtonClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        }

        // Same rules as the positive button, except there is no enabled flag, so this button is
        // always clickable.
        if (mNegativeButton != null) {
            if (mNegativeButton instanceof TextView) {
                if (!TextUtils.isEmpty(mNegativeButtonText)) {
                    ((TextView) mNegativeButton).setText(mNegativeButtonText);
                }
                if (TextUtils.isEmpty(((TextView) mNegativeButton).getText())) {
                    mNegativeButton.setVisibility(View.GONE);
                }
            }
            if (mNegativeButtonBackground != 0) {
                mNegativeButton.setBackgroundResource(mNegativeButtonBackground);
                if (mNegativeButton instanceof TextView) {
                    ((TextView) mNegativeButton).setTextColor(Color.WHITE);
                }
            }
            mNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BcCommonDialog.this.dismiss();
                    if (mNegativeButtonClickListener != null) {
                        mNegativeButtonClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        }
        // This is the last step, after all views are bound and the click listeners are set.
        if (mOnDialogViewReadyListener != null) {
            mOnDialogViewReadyListener.onDialogViewReady(this, view);
        }
    }

    //延迟显示，并丢弃之前尚未执行的显示请求，避免短时间内多次弹出
    @Override
    public D show() {
        // Drops any show that is still waiting. For example, show() at 0 ms and again at 100 ms
        // results in a single show at 300 ms.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BcCommonDialog.super.show();
            }
        }, 200);
        // Returns at once, before the dialog is on screen; callers that need its views should use
        // the ready listener.
        return (D) this;
    }

    // 关闭时一并丢弃尚未执行的显示请求
    @Override
    public void dismissAllowingStateLoss() {
        // Clearing first means that a dismiss within 200 ms of show() keeps the dialog from
        // appearing at all.
        mHandler.removeCallbacksAndMessages(null);
        super.dismissAllowingStateLoss();
    }


    /**
     * B is the concrete builder type, so chained setters on a subclass builder keep returning that
     * subclass; D is the dialog type that create() returns.
     */
    public static class Builder<D extends BcCommonDialog, B extends Builder<D, B>> {

        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mContentView;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private int mAnimStyle;
        private DialogSkin mDialogSkin;
        /**
         * Defaults to false, so the built dialog is not cancelable unless setCancelable(true) is
         * called.
         */
        private boolean mCancelable;
        /**
         * These window settings are passed to the dialog in create(); width and height stay 0
         * unless setSize is called.
         */
        private float mDimAmount = 0.5f;
        private int mGravity = Gravity.CENTER;
        private DialogInterface.OnClickListener mPositiveButtonClickListener;
        private DialogInterface.OnClickListener mNegativeButtonClickListener;
        @DrawableRes
        private int mPositiveButtonBackground;
        @DrawableRes
        private int mNegativeButtonBackground;
        private int mWidth;
        private int mHeight;
        private boolean mPositiveButtonEnabled = true;
        private OnDialogViewReadyListener mOnDialogViewReadyListener;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public B setTitle(CharSequence title) {
            mTitle = title;
            return getThis();
        }

        public B setTitle(@StringRes int resId) {
            // Resolved at once through the builder's Context, so resource text is fixed at the
            // moment of the call.
            mTitle = mContext.getText(resId);
            return getThis();
        }

        public B setMessage(CharSequence message) {
            mMessage = message;
            return getThis();
        }

        public B setMessage(@StringRes int resId) {
            mMessage = mContext.getText(resId);
            return getThis();
        }

        public B setContentView(View contentView) {
            mContentView = contentView;
            return getThis();
        }

        public B setContentView(int layoutId) {
            // Inflated with no parent, so the root's layout params are dropped; initView gives the
            // view MATCH_PARENT in both directions anyway.
            mContentView = View.inflate(mContext, layoutId, null);
            return getThis();
        }

        public B setPositiveButtonText(@StringRes int resId) {
            mPositiveButtonText = mContext.getText(resId);
            return getThis();
        }

        public B setPositiveButtonText(String text) {
            mPositiveButtonText = text;
            return getThis();
        }

        public B setPositiveButtonBackground(@DrawableRes int resId) {
            mPositiveButtonBackground = resId;
            return getThis();
        }

        public B setPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
            mPositiveButtonClickListener = listener;
            return getThis();
        }

        public B setNegativeButtonText(@StringRes int resId) {
            mNegativeButtonText = mContext.getText(resId);
            return getThis();
        }

        public B setNegativeButtonText(String text) {
            mNegativeButtonText = text;
            return getThis();
        }

        public B setNegativeButtonBackground(@DrawableRes int resId) {
            mNegativeButtonBackground = resId;
            return getThis();
        }

        public B setNegativeButtonClickListener(DialogInterface.OnClickListener listener) {
            mNegativeButtonClickListener = listener;
            return getThis();
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return getThis();
        }

        public B setPositiveButtonEnabled(boolean enabled) {
            mPositiveButtonEnabled = enabled;
            return getThis();
        }

        public B setDialogSkin(DialogSkin dialogSkin) {
            mDialogSkin = dialogSkin;
            return getThis();
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return getThis();
        }

        public B setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return getThis();
        }

        public B setDimAmount(float amount) {
            mDimAmount = amount;
            return getThis();
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return getThis();
        }

        public B setOnDialogViewReadyListener(OnDialogViewReadyListener onDialogViewReadyListener) {
            mOnDialogViewReadyListener = onDialogViewReadyListener;
            return getThis();
        }


        /**
         * Each call makes a new dialog but hands it the same listener and content-view objects;
         * reusing a content view works because initView detaches it from any previous parent.
         */
        public D create() {
            D d = makeDialog();
            d.setContext(mContext);
            d.mTitle = mTitle;
            d.mMessage = mMessage;
            d.mContentView = mContentView;
            d.mPositiveButtonText = mPositiveButtonText;
            d.mPositiveButtonBackground = mPositiveButtonBackground;
            d.mPositiveButtonClickListener = mPositiveButtonClickListener;
            d.mNegativeButtonText = mNegativeButtonText;
            d.mNegativeButtonBackground = mNegativeButtonBackground;
            d.mNegativeButtonClickListener = mNegativeButtonClickListener;
            // Falls back to the default skin when no skin was set.
            d.mDialogSkin = mDialogSkin != null ? mDialogSkin : getDefaultDialogSkin();
            d.mPositiveButtonEnabled = mPositiveButtonEnabled;
            d.mOnDialogViewReadyListener = mOnDialogViewReadyListener;
            d.setCancelable(mCancelable);
            d.setAnimStyle(mAnimStyle);
            d.setSize(mWidth, mHeight);
            d.setDimAmount(mDimAmount);
            d.setGravity(mGravity);
            return d;
        }

        /**
         * Subclasses override this to return their own dialog type, matching the D of a subclass
         * builder.
         */
        protected D makeDialog() {
            return (D) new BcCommonDialog();
        }

        /**
         * Skin used when setDialogSkin was never called; subclasses override it to supply their
         * own layout and ids.
         */
        protected DialogSkin getDefaultDialogSkin() {
            return new DialogSkin() {
                @NonNull
                @Override
                public int layoutId() {
                    return -1;
                }

                @Override
                public int titleViewId() {
                    return -1;
                }

                @Override
                public int messageViewId() {
                    return 0;
                }

                @Override
                public int positiveButtonId() {
                    return -1;
                }

                @Override
                public int negativeButtonId() {
                    return -1;
                }

                @Override
                public int contentContainerId() {
                    return -1;
                }
            };
        }

        protected B getThis() {
            return (B) this;
        }

        /**
         * Receives the dialog and its root view once initView has bound everything.
         */
        public interface OnDialogViewReadyListener<D extends BcCommonDialog> {
            void onDialogViewReady(@NonNull D dialog, @NonNull View view);
        }
    }


}
