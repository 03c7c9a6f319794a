/*
 * Indicator title that adds a scale animation and an optional bold state to the colour-changing
 * title it extends. The navigator drives onEnter and onLeave with a percent from 0 to 1. Each of
 * these calls the parent first and then sets both scale axes from mMinScale. onSelected and
 * onDeselected swap the colour, and the weight when enabled, all at once.
 */
package cn.dorsavex.platform.library.widget.magicindicator.ext.titles;

import android.content.Context;
import android.graphics.Typeface;

import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 支持颜色渐变和缩放动画的指示器标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale used when the title is fully unselected, where 1.0 is full size. The default of 0.75
     * shrinks inactive titles to three quarters.
     */
    private float mMinScale = 0.75f;
    protected boolean mTextBoldWhenSelected;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear interpolation from mMinScale up to 1. With a minimum of 0.75 and enterPercent
        // 0.4, the scale is 0.75 + 0.25 * 0.4 = 0.85.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter, going from 1 down to mMinScale. With a leavePercent of 0.4, the scale
        // is 1 - 0.25 * 0.4 = 0.9.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void setTextBoldWhenSelected(boolean isBold) {
        mTextBoldWhenSelected = isBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Sets the colour directly without calling super. The typeface changes only when
        // mTextBoldWhenSelected is set, and onDeselected puts it back to normal.
        setTextColor(mSelectedColor);
        if (mTextBoldWhenSelected) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mTextBoldWhenSelected) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
