// Stand-in for MPAndroidChart v3.1.0 (not served): bar chart drawing each entry as a bar from zero, with values above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow, mFitBars;
    private Paint mBarPaint;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Makes the X range include the outer halves of the first and last bar. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Places the bars of all data sets side by side in groups from fromX; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getBarData() == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        getBarData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        // Both Y axes get the range of all data sets in this stub, unlike the library, which gives
        // each axis the range of only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private RectF barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float left = mLeftAxisTransformer.getPixelX(e.getX() - half);
        float right = mLeftAxisTransformer.getPixelX(e.getX() + half);
        float y = mLeftAxisTransformer.getPixelY(e.getY());
        float zero = mLeftAxisTransformer.getPixelY(0f);
        return new RectF(left, Math.min(y, zero), right, Math.max(y, zero));
    }

    @Override
    protected void drawData(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Every set is placed with the left-axis transformer, and a stacked entry becomes
                // one bar of its total. The library instead uses each set's own axis and draws the
                // stack segments.
                RectF bar = barRect(set.getEntryForIndex(i));
                if (mDrawBarShadow) {
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(bar.left, content.top, bar.right, content.bottom, mBarPaint);
                }
                mBarPaint.setColor(set.getColor(i));
                c.drawRect(bar, mBarPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        float gap = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueStyle(set);
            ValueFormatter formatter = formatterOf(set);
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(e);
                float x = bar.centerX();
                if (x < content.left || x > content.right) continue;
                boolean up = e.getY() >= 0 != mAxisLeft.isInverted();
                float y = up ? bar.top - gap : bar.bottom + gap - fm.ascent;
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(formatter.getBarLabel(e), x, y, mValuePaint);
            }
        }
    }
}
