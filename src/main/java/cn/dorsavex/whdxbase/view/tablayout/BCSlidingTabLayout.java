/*
 * Builds one TextView tab per page title inside a horizontal LinearLayout and keeps it in step
 * with a ViewPager through the page-change callbacks. setViewPager checks the titles against the
 * adapter count, moves the listener to the new pager and rebuilds the tabs. onPageScrolled stores
 * the page and the offset into it. onDraw uses them to slide the indicator between tab centres,
 * and scrollToCurrentTab uses them to keep that point centred. onPageSelected recolours the tab
 * texts. mCurrentTab and mCurrentPositionOffset are the state these paths share.
 */
package cn.dorsavex.whdxbase.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of text tabs bound to a ViewPager, with an indicator line under the current tab that
 * follows the pager while it scrolls. Tapping a tab selects its page. The row scrolls sideways
 * when the tabs do not fit and keeps the current tab in view.
 */
public class BCSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The sole child of the scroll view, holding the tabs in page order, so a child's index is its
     * page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private String[] mTitles = new String[0];
    /**
     * The page the indicator starts from; it is set by scrolling, selection, setCurrentTab and
     * rebuilds.
     */
    private int mCurrentTab;
    /**
     * The fraction, from 0 up to 1, of the way from mCurrentTab toward the next page, as last
     * reported by onPageScrolled.
     */
    private float mCurrentPositionOffset;
    /**
     * The sizes are in pixels, converted from dp once in the constructor.
     */
    private final int mIndicatorHeight;
    private final int mIndicatorWidth;
    private final int mTabPadding;
    /**
     * The select colour also paints the indicator.
     */
    private int mTextSelectColor = Color.parseColor("#1EB082");
    private int mTextUnselectColor = Color.parseColor("#666666");

    public BCSlidingTabLayout(Context context) {
        this(context, null);
    }

    public BCSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the container take the full width, so weighted tabs can share it when they fit.
        setFillViewport(true);
        // Makes sure onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(20);
        mTabPadding = dp(15);
        mIndicatorPaint.setColor(mTextSelectColor);
    }

    /**
     * Converts dp to whole pixels for this display, truncating; for example, 15 dp at density 2
     * gives 30 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Binds the tabs to vp, one title per page.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        // One title per page: three pages need exactly three titles.
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        // Detaches from the earlier pager so its scrolling no longer moves this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        // Copies the array so that later changes by the caller do not alter the titles.
        mTitles = titles.clone();
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds from scratch, dropping the old tabs and their click listeners, so the tabs
        // always match mTitles.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Captured per tab so that each click selects its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab that is already current does nothing.
                    if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs until fitTabs changes it.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Tabs share the width when they fit; otherwise each takes its own width and the row scrolls.
        mTabsContainer.post(new Runnable() {
            // Runs later on the UI thread, after the pending layout, when getWidth gives a real
            // width.
            @Override
            public void run() {
                fitTabs();
            }
        });
        // Starts from the pager's page so a rebuild keeps the selection; without a pager the first
        // tab is used.
        mCurrentTab = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        updateTabSelection(mCurrentTab);
    }

    /**
     * Measures each tab at its natural width and sums the widths. If the sum is wider than this
     * view, every tab switches to its own width and the row scrolls. For example, five 120 px tabs
     * total 600 px: in a 500 px view they wrap, and in a 720 px view they keep sharing equally. A
     * width of 0 changes nothing.
     */
    private void fitTabs() {
        int total = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            total += tab.getMeasuredWidth();
        }
        if (getWidth() > 0 && total > getWidth()) {
            for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                mTabsContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Moves the pager, whose callbacks then update the indicator and colours; without a pager only
     * the stored index changes.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
    }

    public int getTabCount() {
        return mTitles.length;
    }

    /**
     * Recolours the texts now; the indicator uses the new paint colour at its next draw.
     */
    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        mIndicatorPaint.setColor(color);
        updateTabSelection(mCurrentTab);
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection(mCurrentTab);
    }

    /**
     * Only the tab at position gets the select colour; an out-of-range position leaves every tab
     * unselected.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View child = mTabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
            }
        }
    }

    /**
     * Aims the scroll so the indicator point sits at the centre of the view: tab left, plus the
     * offset into the tab, minus half the space left over. For example, left 400, width 100,
     * offset 0.5 and a 300 px view give 400 + 50 - 100 = 350. Negative targets clamp to 0.
     */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(newScrollX, 0), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the visible pair, so the indicator always moves from it
        // toward position + 1.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        // Redraws so that onDraw moves the indicator with the swipe.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Text colours change only when a page is selected, not during the drag.
        mCurrentTab = position;
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw before any tabs exist, and the layout preview is skipped.
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float centerX = (current.getLeft() + current.getRight()) / 2f;
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            // Interpolates between the two tab centres: centres 60 and 180 at offset 0.25 give 60
            // + 120 * 0.25 = 90.
            centerX += (nextCenter - centerX) * mCurrentPositionOffset;
        }
        int height = getHeight();
        // A fixed-width bar centred on centerX, flush with the bottom edge of the view.
        canvas.drawRect(centerX - mIndicatorWidth / 2f, height - mIndicatorHeight,
                centerX + mIndicatorWidth / 2f, height, mIndicatorPaint);
    }
}
