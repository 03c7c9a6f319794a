/*
 * DialogFragment base in which a subclass supplies a layout id and an initView hook. onCreate
 * reads the id, onCreateView inflates it into a title-less dialog, and onViewCreated runs
 * initView. onActivityCreated makes the view the dialog content and wires cancel and dismiss
 * listeners. onStart applies dim, gravity, size and animation, which the setters store beforehand.
 * show and dismiss are wrapped to do nothing when state is already saved or the activity is
 * finishing.
 */
package cn.dorsavex.platform.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import cn.dorsavex.platform.library.util.util.SizeUtils;

/**
 * 公共弹框
 **/
public abstract class BaseDialog extends DialogFragment {

    /**
     * 弹框布局ID
     */
    @LayoutRes
    private int mLayoutResId;

    /**
     * dialog 是否创建完毕
     */
    private boolean mViewIsReady;

    /**
     * 对话框背景变暗程度
     */
    private float mDimAmount = 0.5f;

    /**
     * 对话框在窗口中的位置
     */
    private int mGravity = Gravity.CENTER;

    /**
     * 对话框宽度
     */
    private int mWidth;

    /**
     * 对话框高度
     */
    private int mHeight;
    /**
     * Called from onDismiss after the framework handling has run.
     */
    private OnDismissListener mOnDismissListener;
    /**
     * Read only by show(); it must be a FragmentActivity or show() does nothing.
     */
    protected Context mContext;
    /**
     * Zero keeps the window's default animations.
     */
    private int mAnimStyle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; a zero id makes onCreateView return null, leaving the dialog without
        // content.
        mLayoutResId = getLayoutId();
    }

    @Override
    public final @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, and the title feature must be
        // requested before content is set. requireDialog throws if there is no dialog.
        requireDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = null;
        if (mLayoutResId != 0) {
            view = inflater.inflate(mLayoutResId, container, false);
        }
        return view;
    }

    @Override
    public final @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Final so subclasses keep the default Dialog and customise only through the layout and
        // setters.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mViewIsReady = true;
    }

    /**
     * 适配旋转后屏幕进行恢复
     *
     * @param savedInstanceState 旋转状态值
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        boolean showsDialog = getShowsDialog();
        // setShowsDialog(false) 以便于 super 方法中 useDialog = false，不走 dialog 的逻辑，直接走 fragment 的逻辑.
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        // 还原 super 调用之前的属性.
        setShowsDialog(showsDialog);

        // Without a dialog, for example when showsDialog is false, there is nothing to attach or
        // wire.
        if (getDialog() == null) {
            return;
        }
        // 获取到 View
        View view = getView();
        // The fragment library (1.3) has already made the view the dialog's content, and refused a
        // view in a container, once the view was created; a view with no parent yet is set here.
        if (view != null && view.getParent() == null) {
            // 替换成最新 view
            getDialog().setContentView(view);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }
        // Cancelable also controls touch-outside dismissal, matching the setCancelable override.
        getDialog().setCancelable(isCancelable());
        getDialog().setCanceledOnTouchOutside(isCancelable());
        // Cancel and dismiss events go through wrapper listeners that hold this fragment;
        // onDestroyView clears them.
        getDialog().setOnCancelListener(new WrapDialogCancelListener(this));
        getDialog().setOnDismissListener(new WrapDialogDismissListener(this));
        // The dialog state is restored here because super ran with showsDialog false.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, so setters called before the next start take effect then.
        setDialogParams();
    }

    /**
     * 设置dialog的一些参数
     */
    private void setDialogParams() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //窗口背景透明
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = mDimAmount; //对话窗口背景变暗程度
                lp.gravity = mGravity; //对话框在窗口中的位置
                // Width 300 becomes dp2px(300). A negative value such as MATCH_PARENT (-1) passes
                // through unchanged, and 0 becomes WRAP_CONTENT; height follows the same rule.
                if (mWidth > 0) { //如果对话框的宽度大于 0 ，则将当前的宽度由dp转换为px 赋值给布局参数的宽度
                    lp.width = SizeUtils.dp2px(mWidth);
                } else if (mWidth != 0) { //如果宽度不为 0 ，则给布局参数的宽度赋值
                    lp.width = mWidth;
                } else {
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                if (mHeight > 0) { //如果对话框的高度大于 0 ，则将当前的高度由dp转换为px 赋值给布局参数的高度
                    lp.height = SizeUtils.dp2px(mHeight);
                } else if (mHeight != 0) { //如果传递的高度不为 0 ，直接将传递的高度赋值给布局参数
                    lp.height = mHeight;
                } else {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                if (mAnimStyle != 0) {
                    lp.windowAnimations = mAnimStyle; //弹框进入退出动画
                }
                // The edited attributes only take effect once written back to the window.
                window.setAttributes(lp);
            }
        }
    }

    //------------------------------------- 对外的一些功能方法. -------------------------------------

    public void setContext(Context context) {
        // Required before show(), which uses this context to find the FragmentManager.
        this.mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void initView(@NonNull View view);

    /**
     * 设置背景变暗程度
     */
    public void setDimAmount(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        this.mDimAmount = dimAmount;
    }

    /**
     * 设置对话框在窗口中的位置
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * 设置对话框的大小
     *
     * @param width 宽度，大于0时单位为：dp，为0时自适应
     * @param height 高度，大于0时单位为：dp，为0时自适应
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * 设置对话框进入和退出动画
     */
    public void setAnimStyle(@StyleRes int styleId) {
        this.mAnimStyle = styleId;
    }

    /**
     * 设置是否可以点击对话框以外的地方进行消失
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Returns this for chaining and uses the activity's canonical class name as tag. It does
     * nothing if the context is not a FragmentActivity or the activity is finishing.
     */
    public BaseDialog show() {
        if (mContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) mContext;
            if (activity.isFinishing()) {
                return this;
            } else {
                String tag = activity.getClass().getCanonicalName();
                show(activity.getSupportFragmentManager(), tag);
            }
        }
        return this;
    }

    public void show(@NonNull FragmentManager manager) {
        // A millisecond timestamp, so calls made at different times get different tags.
        String tag = String.valueOf(System.currentTimeMillis());
        this.show(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.isStateSaved()) { //防止引发 can not perform this action after onSaveInstanceState
                return;
            }
            // Once this fragment has a tag, showing it under a different tag is refused.
            if (tag != null && getTag() != null && !tag.equals(getTag())) {
                return;
            }
            // Removal of this fragment is queued before super.show adds it again. Any exception is
            // printed rather than thrown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义dismiss方法，统一走dismissAllowingStateLoss()
     */
    @Override
    public void dismiss() {
        // Routing to the state-loss variant avoids the exception a plain dismiss throws after
        // state is saved.
        dismissAllowingStateLoss();
    }

    /**
     * 重写dismissAllowingStateLoss，仅在Activity未结束时关闭
     */
    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null) { //防止java.lang.IllegalStateException: Activity has been destroyed
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework dismissal finishes before the listener is notified.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null) { //移除dialog上的各监听
            getDialog().setOnKeyListener(null);
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
            getDialog().setOnShowListener(null);
        }
        super.onDestroyView();
        // Cleared after teardown; onViewCreated sets it again on the next view.
        mViewIsReady = false;
    }

    /**
     * 当前 Dialog 是否正在显示
     *
     * @return true 正在显示,false 已经关闭
     */
    public boolean isShowing() {
        // False when no dialog has been created.
        if (getDialog() != null) {
            return getDialog().isShowing();
        } else {
            return false;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
