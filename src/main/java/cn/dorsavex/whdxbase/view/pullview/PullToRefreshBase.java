package cn.dorsavex.whdxbase.view.pullview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container: a vertical LinearLayout holding a hidden header, a frame with the
 * refreshable view (made by the subclass), and a hidden footer. Pulling down at the top (or up at
 * the bottom) of the content scrolls the header (footer) into view; releasing beyond its height
 * starts refreshing and calls the listener, releasing earlier snaps back. onRefreshComplete()
 * hides it again. Children given in XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * No pulling at all.
         */
        DISABLED,
        /**
         * Pull down at the top.
         */
        PULL_FROM_START,
        /**
         * Pull up at the bottom.
         */
        PULL_FROM_END,
        /**
         * Both directions.
         */
        BOTH;

        /**
         * Older name of PULL_FROM_START.
         */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private TextView mHeaderView;
    private TextView mFooterView;
    private final int mLoadingViewHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Direction of the pull in progress or of the current refresh.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    private boolean mIsBeingDragged;
    private float mLastMotionX, mLastMotionY, mInitialMotionX, mInitialMotionY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private ValueAnimator mScrollAnimator;
    private boolean mInitDone;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());

        mHeaderView = createLoadingView(context);
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingViewHeight);
        headerLp.topMargin = -mLoadingViewHeight;
        super.addView(mHeaderView, -1, headerLp);

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        mFooterView = createLoadingView(context);
        LayoutParams footerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingViewHeight);
        footerLp.bottomMargin = -mLoadingViewHeight;
        super.addView(mFooterView, -1, footerLp);
        mInitDone = true;
        updateLoadingText();
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    /**
     * Creates the view that scrolls and gets refreshed.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content is scrolled to its top, so a downward pull may start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the content is scrolled to its end, so an upward pull may start.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    /**
     * Children inflated inside this view (XML) are put into the refreshable view when it is a
     * ViewGroup.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!mInitDone) {
            super.addView(child, index, params);
            return;
        }
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.DISABLED;
        }
        if (mode != mMode) {
            mMode = mode;
            updateLoadingText();
        }
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Shows the header refreshing and calls the listener, as if the user had pulled down. Does
     * nothing while already refreshing.
     */
    public void setRefreshing() {
        if (isRefreshing()) {
            return;
        }
        mCurrentMode = mMode.permitsPullFromEnd() && !mMode.permitsPullFromStart()
                ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        startRefreshing();
    }

    /**
     * Ends the refresh and hides the header/footer.
     */
    public void onRefreshComplete() {
        if (mState != STATE_RESET) {
            setState(STATE_RESET);
            smoothScrollTo(0);
        }
    }

    private void startRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingViewHeight : -mLoadingViewHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setState(int state) {
        mState = state;
        updateLoadingText();
    }

    private void updateLoadingText() {
        if (mHeaderView == null || mFooterView == null) {
            return;
        }
        String text;
        switch (mState) {
            case STATE_RELEASE_TO_REFRESH:
                text = "释放立即刷新";
                break;
            case STATE_REFRESHING:
                text = "正在刷新...";
                break;
            default:
                text = null;
                break;
        }
        mHeaderView.setText(text != null ? text : "下拉刷新");
        mFooterView.setText(text != null ? text : "上拉加载更多");
    }

    private boolean isReadyForPull() {
        return (mMode.permitsPullFromStart() && isReadyForPullStart())
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (isRefreshing()) {
                    return false;
                }
                if (isReadyForPull()) {
                    float y = event.getY(), x = event.getX();
                    float diff = y - mLastMotionY;
                    float oppositeDiff = x - mLastMotionX;
                    if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                        if (mMode.permitsPullFromStart() && diff >= 1f && isReadyForPullStart()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.permitsPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        if (isRefreshing()) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        startRefreshing();
                        return true;
                    }
                    setState(STATE_RESET);
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int newScrollValue;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        } else {
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        }
        stopAnimator();
        scrollTo(0, newScrollValue);
        if (newScrollValue != 0) {
            setState(Math.abs(newScrollValue) >= mLoadingViewHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULLING);
        }
    }

    private void stopAnimator() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private void smoothScrollTo(int scrollValue) {
        stopAnimator();
        int current = getScrollY();
        if (current == scrollValue) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(current, scrollValue);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
