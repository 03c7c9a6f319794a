/*
 * Draws a filled bar, with optional rounded corners, along the bottom edge of the view, and moves
 * it with the pager. onPositionDataProvide stores the title bounds and snaps the bar to the
 * current page. Each onPageScrolled call interpolates the bar's left and right ends between the
 * bounds of the page and the next page, picks the bounds by mode and sets the paint colour. onDraw
 * then paints the rectangle with either that blended solid colour or a horizontal gradient.
 * onPageSelected only records the page used at the next layout.
 */
package cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.dorsavex.platform.library.widget.magicindicator.buildins.UIUtil;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) line at the bottom that slides from title to title. Its width: MODE_MATCH_EDGE the
 * title's, MODE_WRAP_CONTENT the title text's, MODE_EXACTLY the line width set. The left end moves
 * with the start interpolator, the right end with the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Selects which bounds left() and right() read; any value other than MODE_WRAP_CONTENT or
     * MODE_EXACTLY falls back to the title's full bounds.
     */
    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * Used only while mUseGradient is false; when the list is empty the paint keeps whatever
     * colour it already has.
     */
    private List<Integer> mColors = new ArrayList<>();
    private int mGradientStartColor;
    private int mGradientEndColor;
    private boolean mUseGradient;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Written only by onPageSelected; read when new layout positions arrive.
     */
    private int mCurrentPosition;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // Defaults of 3dp high and 10dp wide, converted to pixels; the width matters only in
        // MODE_EXACTLY.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // A null argument is replaced by a linear interpolator, so onPageScrolled never needs a
        // null check.
        mStartInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /** One colour per title (the last is reused); the colour blends while sliding. */
    public void setColors(Integer... colors) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; choosing colours
        // turns the gradient off, and setGradientColors does the reverse.
        mColors = Arrays.asList(colors);
        mUseGradient = false;
    }

    /** A horizontal gradient along the line. */
    public void setGradientColors(int startColor, int endColor) {
        mGradientStartColor = startColor;
        mGradientEndColor = endColor;
        mUseGradient = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first scroll or layout sets the rectangle, or when differing
        // interpolators make the ends cross.
        if (mLineRect.width() <= 0) {
            return;
        }
        if (mUseGradient) {
            // The gradient spans the bar's current left to right, so it is rebuilt on each draw as
            // the bar moves; CLAMP keeps the end colours outside that span.
            mPaint.setShader(new LinearGradient(mLineRect.left, 0, mLineRect.right, 0,
                    mGradientStartColor, mGradientEndColor, Shader.TileMode.CLAMP));
        } else {
            mPaint.setShader(null);
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No layout has reported positions yet, so there is nothing to track.
        if (mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = data(position);
        // On the last page data() clamps position + 1 to the last entry, so current and next are
        // the same and the bar stays still.
        PositionData next = data(position + 1);
        float currentLeft = left(current);
        float currentRight = right(current);
        float nextLeft = left(next);
        float nextRight = right(next);
        // For example, current left 0, next left 200 and offset 0.25 with a linear interpolator
        // give left 50; a different end interpolator lets the right end lead or lag, so the bar
        // stretches mid-swipe.
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar sits on the bottom edge and runs from getHeight() - mLineHeight down to
        // getHeight().
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        if (!mUseGradient && !mColors.isEmpty()) {
            // Indices past the end of the list reuse the last colour; with two colours, positions
            // 3 and 4 both take colour 1, so no blend happens.
            int c1 = mColors.get(Math.min(position, mColors.size() - 1));
            int c2 = mColors.get(Math.min(position + 1, mColors.size() - 1));
            mPaint.setColor(blend(c1, c2, positionOffset));
        }
        invalidate();
    }

    private PositionData data(int index) {
        // Clamps the index into 0..size-1, so out-of-range positions read the first or the last
        // title.
        return mPositionDataList.get(Math.max(0, Math.min(index, mPositionDataList.size() - 1)));
    }

    private float left(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                // Centres a fixed-width line on the title: a 10px line on a title centred at 100
                // spans 95 to 105.
                return d.horizontalCenter() - mLineWidth / 2;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return d.horizontalCenter() + mLineWidth / 2;
            default:
                return d.mRight;
        }
    }

    /**
     * Moves each ARGB channel separately by the rounded fraction of its difference, with the same
     * arithmetic as ColorTransitionPagerTitleView.blend.
     */
    private static int blend(int start, int end, float fraction) {
        int a = (start >>> 24) + Math.round(((end >>> 24) - (start >>> 24)) * fraction);
        int r = ((start >> 16) & 0xff) + Math.round((((end >> 16) & 0xff) - ((start >> 16) & 0xff)) * fraction);
        int g = ((start >> 8) & 0xff) + Math.round((((end >> 8) & 0xff) - ((start >> 8) & 0xff)) * fraction);
        int b = (start & 0xff) + Math.round(((end & 0xff) - (start & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onPageSelected(int position) {
        // Only stored here; the bar moves on the next onPageScrolled or layout.
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        // Replays a zero-offset scroll at the current page, so the bar jumps to the new bounds
        // right away.
        onPageScrolled(mCurrentPosition, 0, 0);
    }
}
