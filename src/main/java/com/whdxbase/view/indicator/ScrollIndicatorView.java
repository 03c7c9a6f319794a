/*
 * Puts a FixedIndicatorView inside a HorizontalScrollView and forwards every Indicator call to it.
 * The only behaviour it adds is horizontal scrolling: after layout, on selection and on each pager
 * scroll frame, it centres the selected tab, or the point part-way to the next one. In auto-split
 * mode, each measure pass first measures the tabs at their natural width. It switches to equal
 * split and fill-viewport only when they fit.
 */
package com.whdxbase.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.whdxbase.view.indicator.slidebar.ScrollBar;

/**
 * Indicator whose tabs scroll sideways when they don't fit; it keeps the selected tab in the
 * middle. With setSplitAuto(true) tabs that fit share the width equally.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView fixedIndicatorView;
    private boolean splitAuto = false;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        fixedIndicatorView = new FixedIndicatorView(context);
        fixedIndicatorView.setSplitMethod(FixedIndicatorView.SPLIT_WRAP);
        // Wrap-content width lets the row grow wider than the screen, so it can scroll.
        addView(fixedIndicatorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (splitAuto) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            fixedIndicatorView.setSplitMethod(FixedIndicatorView.SPLIT_WRAP);
            // Measured with an UNSPECIFIED width to learn the natural total width. SPLIT_WRAP is
            // set just before, so an earlier SPLIT_EQUAL cannot inflate the result. Example with
            // 320 px available: three tabs of 90 px total 270 and fit, giving equal split; five
            // total 450, so they wrap and scroll.
            fixedIndicatorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            boolean fits = fixedIndicatorView.getMeasuredWidth() <= available;
            fixedIndicatorView.setSplitMethod(fits ? FixedIndicatorView.SPLIT_EQUAL : FixedIndicatorView.SPLIT_WRAP);
            setFillViewport(fits);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-centres without animation after every layout, so a new adapter or split mode still
        // shows the current tab.
        scrollToTab(fixedIndicatorView.getScrollPosition(), false);
    }

    /** Scrolls so that the (fractional) tab position sits in the middle. */
    private void scrollToTab(float position, boolean smooth) {
        int index = (int) position;
        View tab = fixedIndicatorView.getItemView(index);
        // Skipped when there is no tab at that index, or before the first layout, while the width
        // is still 0.
        if (tab == null || getWidth() == 0) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = fixedIndicatorView.getItemView(index + 1);
        float offset = position - index;
        if (next != null && offset > 0) {
            // Moves the centre toward the next tab's centre by the fraction. Tab 2 centred at 300
            // and tab 3 at 420, at position 2.25, gives 300 + 120 × 0.25 = 330.
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        // Puts that centre in the middle of the content width. With centre 330, width 400 and no
        // padding, x is 130. HorizontalScrollView clamps values that go out of range.
        int x = Math.round(center - (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f);
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        fixedIndicatorView.setAdapter(adapter);
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        fixedIndicatorView.setCurrentItem(item, anim);
        scrollToTab(item, anim);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        fixedIndicatorView.setOnItemSelectListener(listener);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        fixedIndicatorView.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        fixedIndicatorView.setScrollBar(scrollBar);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fixedIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Page 1 a third of the way to page 2 gives position 1.33, so the row scrolls continuously
        // during a drag.
        scrollToTab(position + positionOffset, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fixedIndicatorView.onPageScrollStateChanged(state);
    }
}
