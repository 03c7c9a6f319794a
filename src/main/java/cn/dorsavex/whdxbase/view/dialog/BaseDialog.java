package cn.dorsavex.whdxbase.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.dorsavex.whdxbase.utils.DensityUtils;

/**
 * Base of the module's dialogs: a DialogFragment whose content is getLayoutId(), bound in
 * initView(view). Size, gravity, dim amount, animation and cancelability are set before showing
 * and applied when the dialog starts. Cancel/dismiss listeners go through weak-reference wrappers
 * so the Dialog does not keep the fragment alive.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    private int mLayoutResId;
    /**
     * True from the end of initView until the view is destroyed.
     */
    protected boolean viewIsReady;
    private float mDimAmount = 0.5f;
    private int mGravity = Gravity.CENTER;
    /**
     * Positive values are dp; 0 wraps the content; other negative values are layout constants such
     * as MATCH_PARENT.
     */
    private int mWidth;
    private int mHeight;
    private boolean mOutCancel = true;
    @StyleRes
    private int mAnimStyle;
    /**
     * Only the no-argument show() uses this; it must be a FragmentActivity.
     */
    protected Context mContext;

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (mLayoutResId == 0) {
            return null;
        }
        return inflater.inflate(mLayoutResId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setOnCancelListener(new MyWrapDialogCancelListener(this));
            getDialog().setOnDismissListener(new MyWrapDialogDismissListener(this));
        }
        initView(view);
        viewIsReady = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDialogParams();
    }

    private void applyDialogParams() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = mDimAmount;
        lp.gravity = mGravity;
        Context context = getContext();
        if (mWidth > 0 && context != null) {
            lp.width = DensityUtils.dp2px(context, mWidth);
        } else if (mWidth != 0) {
            lp.width = mWidth;
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (mHeight > 0 && context != null) {
            lp.height = DensityUtils.dp2px(context, mHeight);
        } else if (mHeight != 0) {
            lp.height = mHeight;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (mAnimStyle != 0) {
            lp.windowAnimations = mAnimStyle;
        }
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(mOutCancel);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setDimAmount(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        this.mDimAmount = dimAmount;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    /**
     * @param width  dp when positive, 0 wraps the content
     * @param height dp when positive, 0 wraps the content
     */
    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public void setAnimStyle(@StyleRes int animStyle) {
        this.mAnimStyle = animStyle;
    }

    /**
     * Whether back and touches outside cancel the dialog. Takes effect at once when showing.
     */
    public void setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
    }

    /**
     * Same as setOutCancel: back and outside touches follow one flag.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.mOutCancel = cancelable;
        super.setCancelable(cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Shows on mContext's fragment manager; does nothing unless mContext is a FragmentActivity that
     * is not finishing.
     */
    public BaseDialog show() {
        if (mContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) mContext;
            if (!activity.isFinishing()) {
                show(activity.getSupportFragmentManager(), activity.getClass().getCanonicalName());
            }
        }
        return this;
    }

    public BaseDialog show(@NonNull FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.isStateSaved() || isAdded()) {
                return;
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always dismisses allowing state loss, and only while the host activity is alive.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
        }
        super.onDestroyView();
        viewIsReady = false;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
