/*
 * A single-line title with centred text, 10dp side padding and an ellipsis at the end, whose
 * colour follows the pager. A settled page sets the plain selected or normal colour, and bold or
 * normal type when that is enabled. Scrolling blends between the two colours by the fraction
 * given. Both colours stay 0 until they are set.
 */
package cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.dorsavex.platform.library.widget.magicindicator.buildins.UIUtil;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A one-line text title whose colour blends from the normal to the selected colour as it is
 * entered (and back as it is left).
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Protected so subclasses can read the same colours and flag in their own transitions.
     */
    protected int mSelectedColor;
    protected int mNormalColor;
    protected boolean mBoldWhenSelected;

    public ColorTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Horizontal padding only; the vertical padding is zero.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setTextBoldWhenSelected(boolean isBold) {
        mBoldWhenSelected = isBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // The typeface is touched only when bold is enabled, so a typeface set elsewhere is left
        // alone otherwise.
        if (mBoldWhenSelected) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mBoldWhenSelected) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving runs from selected to normal: leavePercent 0 keeps the selected colour and 1
        // reaches the normal one; onEnter mirrors this in reverse.
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    /** The ARGB colour fraction of the way from start to end. */
    static int blend(int start, int end, float fraction) {
        // Each channel moves by round(difference × fraction); for example, red 0 to 255 at
        // fraction 0.5 gives 0 + round(127.5) = 128, and >>> keeps the alpha byte unsigned.
        int a = (start >>> 24) + Math.round(((end >>> 24) - (start >>> 24)) * fraction);
        int r = ((start >> 16) & 0xff) + Math.round((((end >> 16) & 0xff) - ((start >> 16) & 0xff)) * fraction);
        int g = ((start >> 8) & 0xff) + Math.round((((end >> 8) & 0xff) - ((start >> 8) & 0xff)) * fraction);
        int b = (start & 0xff) + Math.round(((end & 0xff) - (start & 0xff)) * fraction);
        // For fractions in 0..1 each channel stays in 0..255, so the shifted channels do not
        // overlap.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
