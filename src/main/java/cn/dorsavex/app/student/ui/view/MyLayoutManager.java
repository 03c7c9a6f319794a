/*
 * Turns a RecyclerView into a pager: a PagerSnapHelper makes it rest on one item at a time, and
 * the selected position is reported to an optional OnSnapHelperListener. Selection is reported
 * from two places. One is every child attach, the other is the moment scrolling becomes idle,
 * using the view the snap helper picks. A null listener simply receives nothing.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.ui.presenter.OnSnapHelperListener;

/**
 * 继承linearLayoutManager，实现RecyclerView.OnChildAttachStateChangeListener监听接口
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private OnSnapHelperListener mOnViewPagerListener;
    private PagerSnapHelper mPagerSnapHelper;

    public MyLayoutManager(Context context) {
        super(context);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // onAttachedToWindow is where this manager first gets its RecyclerView. That is why the
        // child-attach listener and the snap helper are hooked up here rather than in the
        // constructor.
        view.addOnChildAttachStateChangeListener(this);
        //关联PagerSnapHelper，作用是使RecyclerView具有pageview的效果一次只显示一个item
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        //执行Selected方法
        if (mOnViewPagerListener != null) {
            // This runs for every child that gets attached, so a layout pass or a fling can report
            // several positions before the idle report below.
            mOnViewPagerListener.onPageSelected(getPosition(view));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    //    视图被分离出来，暂无业务
    }

    public void setOnViewPagerListener(OnSnapHelperListener mOnViewPagerListener){
        this.mOnViewPagerListener = mOnViewPagerListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        //滑动停止时，通知当前吸附的item被选中
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // At SCROLL_STATE_IDLE, findSnapView returns the page the helper has settled on.
            // getPosition turns it into its adapter position.
            int curSelected = getPosition(mPagerSnapHelper.findSnapView(this));
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageSelected(curSelected);
            }
        }
        super.onScrollStateChanged(state);
    }
}
