// Stand-in for SmartRefreshLayout 1.1.x (not served): a ViewGroup around one content view with
// pull-down-to-refresh and pull-up-to-load-more gestures, a small text header and footer, and the
// refresh/load state machine.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final TextView mHeader;
    private final TextView mFooter;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    /**
     * Load more starts enabled here even with no listener, whereas the library's 1.1 layout starts
     * it off and turns it on when a load-more listener is set, unless setEnableLoadMore was
     * called.
     */
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    /** Positive: content pulled down (header shows); negative: pulled up (footer shows). */
    private int mOffset;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = newIndicator(context);
        mFooter = newIndicator(context);
    }

    private TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    private void addIndicators() {
        if (mHeader.getParent() == null) {
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance));
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance));
            updateIndicators();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    /** The first child that is not the header or footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = getContent();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == content ? height : mTriggerDistance;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            content.layout(0, mOffset, width, mOffset + height);
        }
        mHeader.layout(0, mOffset - mTriggerDistance, width, mOffset);
        mFooter.layout(0, height + mOffset, width, height + mOffset + mTriggerDistance);
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canStartDrag(dy)) {
                    mDragging = true;
                    mDownY = ev.getY() - (dy > 0 ? mTouchSlop : -mTouchSlop);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean canStartDrag(float dy) {
        if (mState != RefreshState.None) {
            return false;
        }
        View content = getContent();
        if (dy > 0) {
            return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        return mEnableLoadMore && !mNoMoreData && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    if (Math.abs(dy) <= mTouchSlop || !canStartDrag(dy)) {
                        return true;
                    }
                    mDragging = true;
                }
                int offset = (int) (dy * DRAG_RATE);
                if (offset > 0) {
                    moveTo(mEnableRefresh ? offset : 0);
                    setState(offset >= mTriggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveTo(mEnableLoadMore && !mNoMoreData ? offset : 0);
                    setState(-offset >= mTriggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        moveTo(mTriggerDistance);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveTo(-mTriggerDistance);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        moveTo(0);
        setState(RefreshState.None);
    }

    private void moveTo(int offset) {
        // This stub moves the header, content and footer in one step with a relayout, whereas the
        // library animates them into place.
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    private void setState(RefreshState state) {
        if (mState != state) {
            mState = state;
            updateIndicators();
        }
    }

    private void updateIndicators() {
        switch (mState) {
            case ReleaseToRefresh:
                mHeader.setText("释放立即刷新");
                break;
            case Refreshing:
                mHeader.setText("正在刷新...");
                break;
            default:
                mHeader.setText("下拉可以刷新");
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else if (mState == RefreshState.ReleaseToLoad) {
            mFooter.setText("释放立即加载");
        } else if (mState == RefreshState.Loading) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText("上拉加载更多");
        }
    }

    // ---- api ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Ends a running refresh; a refresh also clears the no-more-data mark. */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mNoMoreData = false;
            // The header snaps closed at once here, whereas the library's finishRefresh animates
            // it closed.
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            reset();
        }
        return this;
    }

    /** Ends a running load and stops further loads until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
        updateIndicators();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
