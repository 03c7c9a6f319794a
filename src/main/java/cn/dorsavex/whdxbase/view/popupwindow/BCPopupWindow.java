/*
 * Wraps an Android PopupWindow that holds the content and a second full-screen PopupWindow that
 * holds a grey background behind it. initPopup must run before anything is shown, since it creates
 * both windows and stores the content view. The show methods open the background first, then the
 * content. showBelow places the content below or above an anchor and reports the side through
 * ShowOrientation. dismiss closes whichever window is open and then notifies the DismissEvent
 * listener.
 */
package cn.dorsavex.whdxbase.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import cn.dorsavex.whdxbase.view.R;

/**
 * 封装popupwindow
 * 默认内容后面显示灰色背景
 */
public class BCPopupWindow {

    protected PopupWindow msgPopupWindow;
    /**
     * Read by showAtLocation at show time, but by initPopup only once, when it decides whether
     * touches outside the background close it.
     */
    protected boolean grayBackground = true;
    public static final int TOPSHOW = 1, BOTTOMSHOW = 2;

    public static final int RIGHT = 5, CENTRE = 17, LEFT = 3;
    /**
     * 背景铺满窗口
     */
    protected PopupWindow bgPopupWindow;

    /**
     * Read at click time by the background's click listener, and at initPopup time for outside
     * touches.
     */
    private boolean clickBGDisappear = true;
    public Context context;
    protected ShowOrientation showOrientation;
    /**
     * pop_animation1 is used when the content opens below the anchor, pop_animation2 when it opens
     * above.
     */
    int pop_animation1 = R.style.pop_bottom_animation1;
    int pop_animation2 = R.style.pop_top_animation1;
    View contentWView;

    public BCPopupWindow(Context context) {
        this.context = context;
    }

    public BCPopupWindow(Context context, View contentWView, int w, int h) {
        this.context = context;
        initPopup(contentWView, w, h);
    }

    /**
     * Standalone helper that does not touch this instance. It builds a transparent-background
     * window, shows it under trigger with START gravity and returns it so the caller can dismiss
     * it.
     */
    public static PopupWindow nativeShowAsDropDown(Context context, final View trigger, int layout_w, int layout_h, View showAsDropDown, int xOff, int yOff, boolean outside_touchable) {

        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outside_touchable);
        popupWindow.setWidth(layout_w);
        popupWindow.setHeight(layout_h);
        popupWindow.setContentView(showAsDropDown);
        PopupWindowCompat.showAsDropDown(popupWindow, trigger, xOff, yOff, Gravity.START);
        return popupWindow;
    }


    /**
     * Content window is non-focusable and ignores outside touches, so closing it depends on the
     * background window or on dismiss().
     */
    private void initPopupW(View contentWView, int w, int h) {
        this.contentWView = contentWView;
        //用contentWView创建一个 PopupWindow，w 宽度，h 高度，false 不获取焦点
        msgPopupWindow = new PopupWindow(this.contentWView, w, h, false);
        //ColorDrawable（）不传值 透明色彩
        msgPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //点击其他位置不关闭
        msgPopupWindow.setOutsideTouchable(false);
        msgPopupWindow.setTouchable(true);
        msgPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        msgPopupWindow.setFocusable(false);

    }

    /**
     * Replaces only the below/centre animation and keeps the current above animation.
     */
    public void setAnimationStyle(int pop_animation1) {
        setAnimationStyle(pop_animation1, pop_animation2);
    }

    public void setAnimationStyle(int pop_animation1, int pop_animation2) {
        this.pop_animation1 = pop_animation1;
        this.pop_animation2 = pop_animation2;
    }

    /**
     * w h 为内容弹窗的宽高，可为具体像素值或 ViewGroup.LayoutParams 的 MATCH_PARENT、WRAP_CONTENT
     */
    public void initPopup(View contentWView, int w, int h) {
        //把背景布局文件转换为View
        View bgView = LayoutInflater.from(context).inflate(R.layout.views_popw_class_teacher, null);
        // The clickable frame that fills the background window; tapping it closes both windows.
        FrameLayout fr_bg = bgView.findViewById(R.id.fr_bg);

        bgPopupWindow = new PopupWindow(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        bgPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches close the background only when there is no grey background and
        // background taps are allowed.
        if (grayBackground || !clickBGDisappear)
            bgPopupWindow.setOutsideTouchable(false);
        else
            bgPopupWindow.setOutsideTouchable(true);
        bgPopupWindow.setTouchable(true);
        bgPopupWindow.setFocusable(false);
        bgPopupWindow.setAnimationStyle(R.style.pop_bg_animation);

        fr_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click, so setClickBGDisappear works even after initPopup.
                if (!clickBGDisappear) return;
                dismiss();
            }
        });

        // The content window is built after the background window, and with the same w and h rules
        // as the content.
        initPopupW(contentWView, w, h);
    }


    /**
     * 指定控件左下方
     *
     * @param v    指定的控件
     * @param xOff 水平方向偏移
     * @param yOff 垂直操偏移
     */
    public void showBelow(View v, int xOff, int yOff) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        contentWView.measure(0, 0);
        //弹出控件宽高
        int popupWidth = contentWView.getMeasuredWidth();
        int popupHeight = contentWView.getMeasuredHeight();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //屏幕高度
        int screenHeight = wm.getDefaultDisplay().getHeight();
        Log.d("控件高度", "" + (screenHeight - locations[1]));
        Log.d("窗口高度", "" + popupHeight);
        int showX = locations[0];
        // Unlike showAtLocation, this shows the background every time, whatever grayBackground is
        // set to.
        bgPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Chooses above when the anchor's top plus popup height, a 15px margin and anchor height
        // would pass the screen height; otherwise it opens directly below the anchor.
        if (screenHeight < locations[1] + popupHeight + 15 + v.getHeight()) {
            if (showOrientation != null) showOrientation.orientation(TOPSHOW);
            msgPopupWindow.setAnimationStyle(pop_animation2);
            msgPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, showX + xOff, locations[1] - popupHeight + yOff);
        } else {
            if (showOrientation != null) showOrientation.orientation(BOTTOMSHOW);
            msgPopupWindow.setAnimationStyle(pop_animation1);
            msgPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, showX + xOff, locations[1] + v.getHeight() + yOff);
        }

    }

    /**
     * 显示popupwindow 默认在屏幕中央
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The content is shown only if it is not already open, so repeated calls do not stack
        // windows.
        if (grayBackground && bgPopupWindow != null && !bgPopupWindow.isShowing()) {
            bgPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        if (msgPopupWindow != null && !msgPopupWindow.isShowing()) {
            // While pop_animation1 is still its default bottom animation, the centred popup uses
            // the background's animation instead.
            if (pop_animation1 == R.style.pop_bottom_animation1)
                msgPopupWindow.setAnimationStyle(R.style.pop_bg_animation);
            else
                msgPopupWindow.setAnimationStyle(pop_animation1);
            msgPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * 设置是否有灰色背景，默认true
     */
    public void setGrayBackground(boolean flag) {
        grayBackground = flag;
    }

    /**
     * Both windows must exist, so call it only after initPopup.
     */
    public boolean isShowing() {
        return bgPopupWindow.isShowing() || msgPopupWindow.isShowing();
    }

    public void dismiss() {
        if (bgPopupWindow != null && bgPopupWindow.isShowing()) bgPopupWindow.dismiss();
        if (msgPopupWindow != null && msgPopupWindow.isShowing()) msgPopupWindow.dismiss();
        // Called on every dismiss(), even when neither window was open.
        if (dismissEvent != null) dismissEvent.dismiss();
    }

    public void setShowOrientation(ShowOrientation showOrientation) {
        this.showOrientation = showOrientation;
    }

    /**
     * 返回的orientation可选值有：{@link BCPopupWindow#TOPSHOW}与{@link BCPopupWindow#BOTTOMSHOW}
     */
    public interface ShowOrientation {
        void orientation(int orient);
    }

    /**
     * 设置点击背景是否响应，默认true
     */
    public void setClickBGDisappear(boolean clickBGDisappear) {
        this.clickBGDisappear = clickBGDisappear;
    }

    /**
     * Only affects windows that already exist, so call it after initPopup.
     */
    public void setClippingEnabled(boolean clippingEnabled) {
        if (bgPopupWindow != null) {
            bgPopupWindow.setClippingEnabled(clippingEnabled);
        }
        if (msgPopupWindow != null) {
            msgPopupWindow.setClippingEnabled(clippingEnabled);
        }
    }

    DismissEvent dismissEvent;

    public interface DismissEvent {
        void dismiss();
    }

    public void setDismissEvent(DismissEvent dismissEvent) {
        this.dismissEvent = dismissEvent;
    }
}
