/*
 * Builds a sideways-scrolling row of title views over an indicator layer, both taken from a
 * CommonNavigatorAdapter, and drives them from pager callbacks. init rebuilds the whole view tree
 * whenever the adapter is set or reports a change. onLayout then measures each title into
 * PositionData, passes that list to the indicator and, while the pager is idle, centres the
 * selected title. onPageScrolled feeds fractional progress to the titles and indicator, and
 * onPageSelected records mCurrentIndex. onPageScrollStateChanged tracks whether a drag or settle
 * is in progress, which decides whether the selection is reapplied and the row recentred.
 */
package cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsavex.platform.library.widget.magicindicator.ScrollState;
import cn.dorsavex.platform.library.widget.magicindicator.abs.IPagerNavigator;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator made of a row of titles and an indicator behind them, both from a
 * CommonNavigatorAdapter. The row scrolls sideways and keeps the selected title in view; in adjust
 * mode the titles share the width instead.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;

    /**
     * Holds one entry per title child and is rebuilt on each layout. It stays empty from init
     * until the next layout, and scrolling does nothing while it is empty.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;
    /**
     * Last reported pager scroll state. Any non-idle state stops onLayout and onPageSelected from
     * recentring, so they leave the scroll position to onPageScrolled.
     */
    private int mScrollState = ScrollState.SCROLL_STATE_IDLE;

    /**
     * Any change in the adapter's data rebuilds all views from scratch.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Takes effect at the next init, since init reads it when building layout params.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does nothing, so the observer is never registered twice.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            // The observer moves from the old adapter to the new one, so changes in a replaced
            // adapter no longer rebuild this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Builds the title row and the indicator from the adapter. */
    private void init() {
        // Every child, including the scroll view, is discarded and recreated, so title views from
        // before a rebuild are no longer shown.
        removeAllViews();
        mPositionDataList.clear();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // In adjust mode the scroll view stretches its content to its own width. With weight-1
        // titles this splits the width evenly. Otherwise the content wraps and can be wider than
        // the view, so it scrolls.
        mScrollView.setFillViewport(mAdjustMode);
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added first, so it draws beneath the titles.
        content.addView(mIndicatorContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new FrameLayout.LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int count = getCount();
        // Keeps the selection in range when the count shrinks. With 3 titles and index 5 it
        // becomes 2, and with no titles it becomes 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(count - 1, 0);
        }
        for (int i = 0; i < count; i++) {
            // The loop runs only when count is positive, and getCount returns 0 for a null
            // adapter, so mAdapter is non-null here.
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The selection look is applied now. Scrolling waits for onLayout, because title positions
        // are not known until then.
        applySelection();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // Positions are valid only after layout, so they are rebuilt on every pass and handed to
        // the indicator.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // While the pager drags or settles, onPageScrolled sets the scroll position instead.
        if (mScrollState == ScrollState.SCROLL_STATE_IDLE) {
            scrollTo(mCurrentIndex, 0f, false);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // For text titles the content span is the measured text width, centred in the
                // view. A view at left 100 and 200 px wide with text 80 px wide gives a content
                // span of 160 to 240.
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                int center = data.mLeft + v.getWidth() / 2;
                data.mContentLeft = center - textWidth / 2;
                data.mContentRight = center + textWidth / 2;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            // Vertically, the content always spans the full view height.
            data.mContentTop = data.mTop;
            data.mContentBottom = data.mBottom;
            mPositionDataList.add(data);
        }
    }

    /** Keeps the title at position (plus offset towards the next) in the middle of the row. */
    private void scrollTo(int position, float offset, boolean smooth) {
        // Adjust mode never scrolls, because all titles share the visible width.
        if (mAdjustMode || mPositionDataList.isEmpty() || mScrollView == null) {
            return;
        }
        // Both indices are clamped to the last entry. On the last page next equals current, so the
        // offset has no effect.
        PositionData current = mPositionDataList.get(Math.min(position, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        // Interpolates between the two centres. Centres 100 and 300 with offset 0.25 give 150.
        // With a 400 px scroll view x = 150 - 200 = -50, which HorizontalScrollView clamps to 0.
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        int x = Math.round(center - mScrollView.getWidth() / 2f);
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }

    private IPagerTitleView title(int index) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        // Returns null for an index past the last child or for a child that is not a title view.
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /** Shows mCurrentIndex as the settled selection. */
    private void applySelection() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = title(i);
            if (t == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                // The full fraction 1f puts each title in its end state with no partial
                // transition.
                t.onEnter(i, count, 1f, true);
                t.onSelected(i, count);
            } else {
                t.onLeave(i, count, 1f, true);
                t.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
            // A zero-offset scroll at the current index makes the indicator draw settled on that
            // title.
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        int count = getCount();
        // Direction is judged against the last selected index. A position at or past it means
        // movement toward later pages.
        boolean leftToRight = position >= mCurrentIndex;
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = title(i);
            if (t == null) {
                continue;
            }
            // The title at position leaves by positionOffset while the next one enters by the same
            // fraction. At position 2 with offset 0.3, title 2 is 0.3 out and title 3 is 0.3 in.
            // Every other title is held fully left.
            if (i == position) {
                t.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                t.onEnter(i, count, positionOffset, leftToRight);
            } else {
                t.onLeave(i, count, 1f, leftToRight);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Scrolls without animation so the row tracks the pager frame by frame.
        scrollTo(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // Recorded before the idle check, so a later idle layout also centres on the new page.
        mCurrentIndex = position;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = title(i);
            if (t == null) {
                continue;
            }
            if (i == position) {
                t.onSelected(i, count);
            } else {
                t.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // When the selection changes with no drag or settle in progress, the settled look is
        // applied and the row animates to the new title.
        if (mScrollState == ScrollState.SCROLL_STATE_IDLE) {
            applySelection();
            scrollTo(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching rebuilds the views from the current adapter and mode.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    /** The pager got a new adapter: rebuild from the first page. */
    public void notifyViewPagerAdapterChanged() {
        // Resetting to 0 before init selects the first title rather than a clamped old index.
        mCurrentIndex = 0;
        init();
    }
}
