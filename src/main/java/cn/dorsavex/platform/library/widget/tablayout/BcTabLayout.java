/*
 * Wraps a MagicIndicator whose CommonNavigator draws scaling text tabs over a line indicator,
 * styled by XML attributes read once in the constructor. setupWithViewPager or setupWithViewPager2
 * attaches a pager and installs a fresh navigator adapter. Page events from the pager move the
 * indicator, a tab click selects its page, and tab count and titles come from the pager's adapter.
 * For ViewPager, an adapter-change listener and a DataSetObserver keep the navigator in step with
 * the adapter's data. setIndicatorVisible changes only the stored value that getIndicator reads.
 */
package cn.dorsavex.platform.library.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.dorsavex.platform.library.widget.R;
import cn.dorsavex.platform.library.widget.magicindicator.MagicIndicator;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.UIUtil;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.dorsavex.platform.library.widget.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

/**
 * 对MagicIndicator封装
 */
public class BcTabLayout extends FrameLayout {

    /**
     * The only child this class adds; it receives every forwarded page event and hosts
     * mCommonNavigator.
     */
    private MagicIndicator mMagicIndicator;

    /**
     * Both setup methods share this navigator; each call replaces its adapter and adjust mode and
     * sets it on mMagicIndicator again.
     */
    private CommonNavigator mCommonNavigator;
    /**
     * Compared by identity to skip a repeated setup, and used to detach the old listeners when
     * another pager replaces it.
     */
    private ViewPager mViewPager;
    private ViewPager2 mViewPager2;
    private int mIndicatorColor;
    /**
     * The gradient is used only when neither end is Color.TRANSPARENT; otherwise the solid
     * mIndicatorColor applies.
     */
    private int mIndicatorGradientStartColor;
    private int mIndicatorGradientEndColor;
    private int mTabTextColor;
    private int mTabSelectedTextColor;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mTabTextSize;
    /**
     * The value 1 turns on the navigator's adjust mode; the XML default of 2 leaves it off.
     */
    private int mTabMode;
    private int mTabSelectedTextSize;
    private boolean mTabSelectedTextBold;
    /**
     * Holds a View visibility constant that is applied to each indicator when it is built.
     */
    private int mTabSelectedIndicatorVisible;
    /**
     * The default of -1 leaves each title view's own padding; only values of 0 or more are
     * applied.
     */
    private int mTabHorizontalPadding;

    private boolean hasIndicatorVisible;
    private boolean hasIndicatorGone;

    /**
     * Registered only on ViewPager adapters; a data change rebuilds the navigator's tabs, while
     * invalidation does nothing beyond the superclass.
     */
    private DataSetObserver mViewPagerAdapterDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            BcTabLayout.this.mCommonNavigator.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };
    /**
     * The ViewPager calls this when its adapter is swapped, so the observer follows the current
     * adapter.
     */
    private ViewPager.OnAdapterChangeListener mOnAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(
                @NonNull ViewPager viewPager,
                @Nullable PagerAdapter oldAdapter
                , @Nullable PagerAdapter newAdapter) {

            // The observer leaves the old adapter and joins the new one, each when it is non-null.
            if (oldAdapter != null) {
                //移除监听
                oldAdapter.unregisterDataSetObserver(mViewPagerAdapterDataSetObserver);
            }
            // The navigator is notified only when a new adapter exists; removing the adapter alone
            // does not notify it.
            if (newAdapter != null) {
                //添加新的监听
                newAdapter.registerDataSetObserver(mViewPagerAdapterDataSetObserver);
                //刷新
                mCommonNavigator.notifyViewPagerAdapterChanged();
            }
        }
    };

    public BcTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public BcTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors end in the three-argument one, with
        // R.attr.BcTabLayoutDefaultStyle as the default style attribute.
        this(context, attrs, R.attr.BcTabLayoutDefaultStyle);
    }

    public BcTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indicator is built with the same attrs as this layout.
        mMagicIndicator = new MagicIndicator(context, attrs);
        addView(mMagicIndicator);
        // The navigator is created here but is attached to mMagicIndicator only by a setup method.
        mCommonNavigator = new CommonNavigator(context);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BcTabLayout, defStyleAttr, 0);
        mIndicatorColor = typedArray.getColor(R.styleable.BcTabLayout_bcTabIndicatorColor, Color.BLUE);
        mIndicatorGradientStartColor = typedArray.getColor(R.styleable.BcTabLayout_bcTabIndicatorGradientStartColor, Color.TRANSPARENT);
        mIndicatorGradientEndColor = typedArray.getColor(R.styleable.BcTabLayout_bcTabIndicatorGradientEndColor, Color.TRANSPARENT);
        mTabTextColor = typedArray.getColor(R.styleable.BcTabLayout_bcTabTextColor, Color.GRAY);
        mTabSelectedTextColor = typedArray.getColor(R.styleable.BcTabLayout_bcTabSelectedTextColor, Color.BLUE);
        // getDimensionPixelSize returns defaults unconverted, so these fallbacks are 1 px, 0 px
        // and 13 px, not dp or sp.
        mIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.BcTabLayout_bcTabIndicatorHeight, 1);
        mIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.BcTabLayout_bcTabIndicatorWidth, 0);
        mTabTextSize = typedArray.getDimensionPixelSize(R.styleable.BcTabLayout_bcTabTextSize, 13);
        mTabMode = typedArray.getInt(R.styleable.BcTabLayout_bcTabMode, 2);
        mTabSelectedTextSize = typedArray.getDimensionPixelSize(R.styleable.BcTabLayout_bcTabSelectedTextSize, 13);
        mTabHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.BcTabLayout_bcTabHorizontalPadding, -1);
        mTabSelectedTextBold = typedArray.getBoolean(R.styleable.BcTabLayout_bcTabSelectedTextBold, false);
        // Read as an int, so the attribute must hold a visibility constant; View.VISIBLE is the
        // fallback.
        mTabSelectedIndicatorVisible = typedArray.getInt(R.styleable.BcTabLayout_bcTabSelectedIndicatorVisible, View.VISIBLE);
        // Values are copied into fields first, because the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
    }

    /**
     * 请不要直接在Xml中设置，它并没有真正与app中的viewPager进行绑定
     * 请使用{@link #setupWithViewPager(ViewPager)}方法,请使用的时候填充自己项目的viewPager
     *
     * @param viewPager
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        if (viewPager == mViewPager) {
            return;
        }

        // The previous pager loses the page listener, the adapter listener and the observer on its
        // current adapter, so it no longer moves this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mViewPagerPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mOnAdapterChangeListener);
            if (mViewPager.getAdapter() != null) {
                mViewPager.getAdapter().unregisterDataSetObserver(mViewPagerAdapterDataSetObserver);
            }
        }
        this.mViewPager = viewPager;
        this.mViewPager.addOnPageChangeListener(mViewPagerPageChangeListener);
        this.mViewPager.addOnAdapterChangeListener(mOnAdapterChangeListener);
        // With no adapter yet, the observer is registered later by mOnAdapterChangeListener once
        // an adapter is set.
        if (mViewPager.getAdapter() != null) {
            // 注册适配器的数据变化监听
            mViewPager.getAdapter().registerDataSetObserver(mViewPagerAdapterDataSetObserver);
        }
        //是否可等分间距（模式1为等分）
        mCommonNavigator.setAdjustMode(mTabMode == 1);
        // Count and titles are read from the pager's current adapter on every call, so the pager
        // needs an adapter before the navigator builds tabs.
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                //设置左右padding
                if(mTabHorizontalPadding>=0){
                    commonPagerTitleView.setPadding(mTabHorizontalPadding,0,mTabHorizontalPadding,0);
                }
                commonPagerTitleView.setText(mViewPager.getAdapter().getPageTitle(index));
                //选中时的字体大小
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabSelectedTextSize);
                // 设置脚标缩放过度
                commonPagerTitleView.setMinScale(1.0f * mTabTextSize / mTabSelectedTextSize);
                //未选中颜色
                commonPagerTitleView.setNormalColor(mTabTextColor);
                //选中颜色
                commonPagerTitleView.setSelectedColor(mTabSelectedTextColor);
                commonPagerTitleView.setTextBoldWhenSelected(mTabSelectedTextBold);
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so each tab selects its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //宽度模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //高
                indicator.setLineHeight(mIndicatorHeight);
                //宽
                indicator.setLineWidth(mIndicatorWidth);
                //重点划线的圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setVisibility(mTabSelectedIndicatorVisible);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Example: a red start with a transparent end falls back to the solid
                // mIndicatorColor.
                if (mIndicatorGradientStartColor == Color.TRANSPARENT
                        || mIndicatorGradientEndColor == Color.TRANSPARENT) {
                    indicator.setColors(mIndicatorColor);
                } else {
                    indicator.setGradientColors(mIndicatorGradientStartColor, mIndicatorGradientEndColor);
                }
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
    }

    /**
     * ViewPager2的的使用方式
     *
     * @param viewPager2
     */
    public void setupWithViewPager2(@Nullable ViewPager2 viewPager2) {
        // Passing the current pager again does nothing, which keeps the callback from being
        // registered twice.
        if (viewPager2 == mViewPager2) {
            return;
        }
        // Reaching this point with null means mViewPager2 is non-null, because two nulls already
        // returned at the identity check.
        if (viewPager2 == null) {
            mViewPager2.unregisterOnPageChangeCallback(mViewPager2PageChangeCallback);
            mViewPager2 = null;
            return;
        }
        // The adapter must be set before this call, because a null adapter also fails this check
        // and throws.
        if (!(viewPager2.getAdapter() instanceof IViewPager2Adapter)) {
            throw new IllegalArgumentException("ViewPage2的Adapter必须实现IViewPager2Adapter接口");
        }
        if (mViewPager2 != null) {
            mViewPager2.unregisterOnPageChangeCallback(mViewPager2PageChangeCallback);
        }
        // Unlike the ViewPager path, no adapter observer is registered here, so this class sends
        // no item-count changes to the navigator.
        this.mViewPager2 = viewPager2;
        this.mViewPager2.registerOnPageChangeCallback(mViewPager2PageChangeCallback);
        //是否可等分间距（模式1为等分）
        mCommonNavigator.setAdjustMode(mTabMode == 1);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the RecyclerView adapter's item count.
                return mViewPager2.getAdapter().getItemCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                //设置左右padding
                if(mTabHorizontalPadding>=0){
                    commonPagerTitleView.setPadding(mTabHorizontalPadding,0,mTabHorizontalPadding,0);
                }
                // This cast depends on the adapter having passed the check in setupWithViewPager2.
                commonPagerTitleView.setText(((IViewPager2Adapter) mViewPager2.getAdapter()).getPageTitle(index));
                //选中时的字体大小
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabSelectedTextSize);
                // 设置脚标缩放过度
                commonPagerTitleView.setMinScale(1.0f * mTabTextSize / mTabSelectedTextSize);
                //未选中颜色
                commonPagerTitleView.setNormalColor(mTabTextColor);
                //选中颜色
                commonPagerTitleView.setSelectedColor(mTabSelectedTextColor);
                commonPagerTitleView.setTextBoldWhenSelected(mTabSelectedTextBold);
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setupWithViewPager2(null) can clear the pager while these tab views
                        // still exist, so a click checks for null first.
                        if (mViewPager2 != null) {
                            mViewPager2.setCurrentItem(index);
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //宽度模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //高
                indicator.setLineHeight(mIndicatorHeight);
                //宽
                indicator.setLineWidth(mIndicatorWidth);
                indicator.setVisibility(mTabSelectedIndicatorVisible);
                //重点划线的圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                if (mIndicatorGradientStartColor == Color.TRANSPARENT
                        || mIndicatorGradientEndColor == Color.TRANSPARENT) {
                    indicator.setColors(mIndicatorColor);
                } else {
                    indicator.setGradientColors(mIndicatorGradientStartColor, mIndicatorGradientEndColor);
                }
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
    }

    /**
     * 是否显示指示器
     * @param visible true显示
     */
    public void setIndicatorVisible(boolean visible){
        // This updates only the stored value, so it affects indicators built after the call.
        if(visible){
            mTabSelectedIndicatorVisible = View.VISIBLE;
        }else{
            mTabSelectedIndicatorVisible = View.GONE;
        }
    }

    /**
     * Field initializers run before any constructor body, so this listener exists before
     * setupWithViewPager registers it.
     */
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mMagicIndicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mMagicIndicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * This callback forwards ViewPager2 scroll, selection and state events to mMagicIndicator,
     * just as the ViewPager listener does.
     */
    private ViewPager2.OnPageChangeCallback mViewPager2PageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mMagicIndicator.onPageSelected(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            mMagicIndicator.onPageScrollStateChanged(state);
        }
    };
}
