/*
 * Keeps a row of tab views built from an IndicatorAdapter in step with a ViewPager's selection and
 * scroll. setAdapter and each data-set change rebuild the tabs. Clicks and setCurrentItem move
 * currentItem, which sets each tab's selected state, while onPageScrolled and
 * onPageScrollStateChanged feed scrollPosition and scrollOffset. Those two values drive the
 * transition percentages and where dispatchDraw paints the scroll bar, after the children, so the
 * bar lands over the tabs.
 */
package com.whdxbase.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.whdxbase.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator laying its tabs out in one row. By default the tabs share the width equally
 * (SPLIT_EQUAL); with SPLIT_WRAP each tab takes its own width (used inside ScrollIndicatorView).
 * The selected tab view is setSelected(true); the scroll bar is drawn at its bottom and slides
 * between tabs while the pager scrolls.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    public static final int SPLIT_EQUAL = 0;
    public static final int SPLIT_WRAP = 1;

    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    /**
     * Read by newTabParams for tabs added later; setSplitMethod rewrites the params of existing
     * tabs.
     */
    private int splitMethod = SPLIT_EQUAL;

    private int currentItem = 0;
    /** Where the pager is: page scrollPosition plus scrollOffset of the next one. */
    private int scrollPosition = 0;
    private float scrollOffset = 0;
    /**
     * While this is not idle, setCurrentItem leaves the scroll values to onPageScrolled.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final List<View> tabViews = new ArrayList<>();

    /**
     * Any data-set change from the registered adapter rebuilds every tab.
     */
    private final IndicatorAdapter.DataSetObserver dataSetObserver = this::rebuildTabs;

    public FixedIndicatorView(Context context) {
        super(context);
        init();
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unRegisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // Clearing first means no view from the previous adapter is offered as a convertView.
        tabViews.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuildTabs();
    }

    /** Asks the adapter for every tab view again (reusing the old views) and re-applies the selection. */
    private void rebuildTabs() {
        // A copy is needed because tabViews is cleared next; old views go back to the adapter as
        // convertView so it can reuse them.
        List<View> old = new ArrayList<>(tabViews);
        removeAllViews();
        tabViews.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < old.size() ? old.get(i) : null;
            View tab = adapter.getView(i, convertView, this);
            // A returned view may still sit in another parent, and addView would throw for a view
            // that already has one.
            if (tab.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            // position is copied per tab so each click handler reports its own index.
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, newTabParams());
            tabViews.add(tab);
        }
        // Clamps a selection the new data no longer has: with 5 tabs and currentItem 4, shrinking
        // to 3 tabs gives currentItem 2.
        if (count == 0) {
            currentItem = 0;
        } else if (currentItem >= count) {
            currentItem = count - 1;
        }
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
    }

    private LayoutParams newTabParams() {
        return splitMethod == SPLIT_EQUAL
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * SPLIT_EQUAL or SPLIT_WRAP. The tabs' layout params are changed in place, so this may be
     * called while measuring.
     */
    public void setSplitMethod(int splitMethod) {
        // An unchanged method returns early and leaves the params alone.
        if (this.splitMethod == splitMethod) {
            return;
        }
        this.splitMethod = splitMethod;
        for (View tab : tabViews) {
            LayoutParams lp = (LayoutParams) tab.getLayoutParams();
            if (splitMethod == SPLIT_EQUAL) {
                lp.width = 0;
                lp.weight = 1;
            } else {
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }
        }
    }

    private void onTabClick(int position) {
        // pre is read before setCurrentItem overwrites currentItem; clicking the selected tab
        // reports the same value for both.
        int pre = currentItem;
        setCurrentItem(position, true);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getItemView(position), position, pre);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getCount();
        // Out-of-range items are ignored, leaving the selection unchanged.
        if (count == 0 || item < 0 || item >= count) {
            return;
        }
        currentItem = item;
        // During a drag or settle the bar keeps following the pager; the idle callback then snaps
        // it to currentItem.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = item;
            scrollOffset = 0;
        }
        updateTabs();
    }

    public int getCount() {
        return tabViews.size();
    }

    /** The tab view at position, or null. */
    public View getItemView(int position) {
        return position >= 0 && position < tabViews.size() ? tabViews.get(position) : null;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        // Gives the new listener the current percentages at once.
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page on screen and positionOffset its fraction toward the next one.
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTransitions();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // Only idle resets the scroll values; other states keep what onPageScrolled last set.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = currentItem;
            scrollOffset = 0;
            updateTransitions();
            invalidate();
        }
    }

    /** Where the pager stands, as a fractional tab position. */
    float getScrollPosition() {
        // Example: page 1 with offset 0.4 gives 1.4.
        return scrollPosition + scrollOffset;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == currentItem);
        }
        updateTransitions();
        invalidate();
    }

    private void updateTransitions() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            float percent;
            // Example: scrollPosition 2 and offset 0.25 give tab 2 a percent of 0.75, tab 3 0.25
            // and every other tab 0.
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            } else {
                percent = 0;
            }
            onTransitionListener.onTransition(tabViews.get(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        View tab = getItemView(scrollPosition);
        // Before the first layout the tab's width is 0, so nothing is drawn.
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        View next = getItemView(scrollPosition + 1);
        // Example: a tab at left 0 with width 100 has center 50, and the next tab at left 100 with
        // width 200 has center 200. At offset 0.5 the bar centers at 125, and if getWidth returns
        // the tab width, the bar width is 100 + round(100 × 0.5) = 150.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        int width = scrollBar.getWidth(tab.getWidth());
        if (next != null && scrollOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * scrollOffset;
            width += Math.round((scrollBar.getWidth(next.getWidth()) - width) * scrollOffset);
        }
        int height = scrollBar.getHeight(tab.getHeight());
        // The bar sits at the bottom of the indicator, not of the tab.
        float top = getHeight() - height;
        View slide = scrollBar.getSlideView();
        // The slide view has no parent here, so it is measured and laid out to the bar's size by
        // hand before each draw.
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        // Saving and restoring keeps the translation from affecting later drawing on the canvas.
        int save = canvas.save();
        canvas.translate(center - width / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
