package cn.dorsavex.whdxbase.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The module's name for the app's swipe-lockable ViewPager (cn.dorsavex.app.student.ui.view.
 * NoScrollViewPager): swiping stays off until setScroll(true); page changes from code always work.
 */
public class NoScrollViewPager extends cn.dorsavex.app.student.ui.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
