/*
 * A HorizontalScrollView that passes each scroll position change to one optional listener, and
 * takes touch events from its children only when a drag moves further sideways than up or down.
 * TableLinearLayout pairs two of these and uses the listener to keep them at the same horizontal
 * offset.
 */
package cn.dorsavex.app.student.ui.view.TableViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MonitorHorizontalScrollView extends HorizontalScrollView {
    /**
     * Holds a single listener. Setting another replaces it, and null turns reporting off.
     */
    ScrollViewListener scrollViewListener;
    interface ScrollViewListener
    {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
    public MonitorHorizontalScrollView(Context context) {
        super(context);

    }

    public MonitorHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MonitorHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null)
        {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    /**
     * These hold the press position from the last ACTION_DOWN. MOVE never updates them, so each
     * MOVE compares the total travel since the press.
     */
    float oldx,oldy;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN records the start point and lets the base class decide, so children receive it;
        // any other action that is not MOVE returns true.
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                //横向滑动大于竖向滑动才拦截，因此做了移动事件的拦截处理
                if (Math.abs(ev.getX() - oldx) > Math.abs(ev.getY() - oldy)) {
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_DOWN:
                oldx = ev.getX();
                oldy = ev.getY();
                return super.onInterceptTouchEvent(ev);

        }
        return true;

    }

}
