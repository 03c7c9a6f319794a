/*
 * Popup with a fixed outer layout holding an arrow and a container. Each subclass supplies the
 * content layout that is inflated into the container. After the base class places the popup, a
 * one-shot layout listener moves the arrow horizontally under the anchor's centre. A short delay
 * later, the arrow and the content are made visible.
 */
package cn.dorsavex.platform.library.widget.popup;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dorsavex.platform.library.util.util.LogUtils;
import cn.dorsavex.platform.library.widget.R;

/**
 * 带箭头的popup基类,需传入popup所要展示的layout res,如果箭头显示位置不正确，可以在init方法中修改
 */
public abstract class BasePopupArrow extends BasePopupWindow {
    private ImageView mIvArrow;
    private FrameLayout flContainer;

    public BasePopupArrow(Activity activity) {
        super(activity);
    }

    /**
     * 返回popup展示的内容bind到{@link #flContainer}上
     */
    protected abstract int getInternalRes();

    @Override
    public int getLayoutRes() {
        return R.layout.library_widget_arrow_popup_container;
    }

    @Override
    public void init(View view) {
        mIvArrow = view.findViewById(R.id.iv_arrow);
        flContainer = view.findViewById(R.id.flContainer);
        // Passing flContainer as the root attaches the inflated content to it. The call returns
        // that root, so initInternalView receives the container rather than only the new child.
        View internalView = View.inflate(getContext(), getInternalRes(), flContainer);
        initInternalView(internalView);
    }

    protected abstract void initInternalView(View internalView);

    @Override
    public void showPopupWithAnchor(View anchorView) {
        showPopupWithAnchor(anchorView, 0, 0);
    }

    @Override
    public void showPopupWithAnchor(View anchorView, int dx, int dy) {
        super.showPopupWithAnchor(anchorView, dx, dy);
        // Screen positions and measured sizes are only reliable after layout. The listener removes
        // itself after its first call, so each show adjusts the arrow once.
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(getContentView(), anchorView, dx, dy);
                getContentView().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

            }
        });
    }

    /**
     * 自动调整箭头
     */
    private void autoAdjustArrowPos(View contentView, View anchorView, int dx, int dy) {
        int[] tempLocation = new int[2];
        contentView.getLocationOnScreen(tempLocation);
        int popLeft = tempLocation[0];
        anchorView.getLocationOnScreen(tempLocation);
        int anchorLeft = tempLocation[0];
        // Margin that puts the arrow's centre under the anchor's centre, relative to the popup's
        // left edge. For example, an anchor at x 300, the popup at x 100, an anchor width of 80
        // and an arrow width of 20 give 200 + 40 - 10 = 230, and dx is then added.
        int leftMargin = (anchorLeft - popLeft
                + anchorView.getWidth() / 2 - mIvArrow.getMeasuredWidth() / 2);
        LogUtils.d("BasePopupArrow", anchorLeft + "---" + popLeft + "---" + anchorView.getWidth() + "---" + mIvArrow.getWidth());
        mIvArrow.setRotation(180);
        ((FrameLayout.LayoutParams) mIvArrow.getLayoutParams()).leftMargin = leftMargin + dx;

        // 延迟显示箭头和内容
        new Handler().postDelayed(() -> {
            // Makes the arrow and content visible 50 ms after the margin is written, on the thread
            // that created the Handler.
            mIvArrow.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.VISIBLE);
        }, 50);
    }
}
