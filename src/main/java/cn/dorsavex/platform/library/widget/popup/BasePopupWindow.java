/*
 * Base popup that inflates its subclass layout, makes the popup focusable and dismissable by an
 * outside touch, and positions it under an anchor. Showing dims the owning Activity window to half
 * alpha, and dismiss restores it to full. Positions come from PopupWindowUtil.getPopWindowPos plus
 * caller offsets.
 */
package cn.dorsavex.platform.library.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

public abstract class BasePopupWindow extends PopupWindow {
    private Context mContext;

    public BasePopupWindow(Context context) {
        super(context);
        // Both getLayoutRes and the later init call run inside this constructor, before subclass
        // field initialisers run. Subclass implementations therefore must not rely on their own
        // instance fields.
        View contentView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        setContentView(contentView);
        this.mContext = context;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                android.R.color.transparent)));
        contentView.setFocusableInTouchMode(true);
        init(contentView);
    }

    protected Context getContext() {
        return this.mContext;
    }

    public abstract int getLayoutRes();

    public abstract void init(View contentView);

    @Override
    public void dismiss() {
        // Restores the window alpha before the popup closes. This undoes the dimming applied in
        // showPopupWithAnchor.
        backgroundAlpha(1f);
        super.dismiss();
    }

    /**
     * 渲染的位置不进行任何偏移
     */
    public void showPopupWithAnchor(View anchorView) {
        showPopupWithAnchor(anchorView, 0, 0);
    }

    /**
     * 显示popup
     */
    public void showPopupWithAnchor(View anchorView, int dx, int dy) {
        backgroundAlpha(0.5f);
        int[] dimens = PopupWindowUtil.getPopWindowPos(anchorView, getContentView());
        // Uses absolute screen coordinates from the top start corner. dx and dy shift the computed
        // point.
        showAtLocation(anchorView, Gravity.START | Gravity.TOP, dimens[0] + dx,
                dimens[1] + dy);
    }

    /**
     * 设置Activity背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Only an Activity context has a window to dim, so any other context leaves the background
        // unchanged.
        if (this.mContext instanceof Activity) {
            Activity activity = (Activity) this.mContext;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            // Exactly 1 clears the dim flag. Any other value, such as 0.5, keeps or sets it.
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }
}
