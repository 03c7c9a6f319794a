/*
 * ViewPager whose swipe paging can be switched off. isScroll starts false, so swiping stays
 * disabled until setScroll(true) is called.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean isScroll;

    public NoScrollViewPager(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting lets child views receive the gesture while paging is off.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the touch without paging, so the event is not passed on to
            // the parent.
            return true;
        }
    }

    public void setScroll(boolean scroll)
    {
        isScroll = scroll;
    }
 }
