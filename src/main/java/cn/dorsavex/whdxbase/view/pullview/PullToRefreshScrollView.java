/*
 * Gives PullToRefreshBase a ScrollView as its scrollable view and tells it when a pull may begin:
 * from the top once the scroll offset is zero, and from the bottom once the bottom edge of the
 * single child is in view.
 */
package cn.dorsavex.whdxbase.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh ScrollView; the content given in XML goes into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        // Fill viewport stretches a short child to the full height of the view.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            // With no child there is nothing to scroll, so a pull from the bottom may start at
            // once.
            return true;
        }
        // For example, a 1500 px child in a 1000 px view is ready from scrollY 500; a child
        // shorter than the view is ready at any offset.
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
