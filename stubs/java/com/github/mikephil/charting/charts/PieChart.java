// Stand-in for MPAndroidChart v3.1.0 (not served): pie chart drawing slices, the centre hole and slice values/labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one pie data set from the 270° position: each slice sweeps its share of the y-value sum,
 * and a hole of a percent of the radius is covered in white. Values, as raw numbers or percents,
 * sit mid-ring or outside the pie, with entry labels mid-ring.
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawRoundedSlices, mUsePercentValues, mDrawEntryLabels;
    private float mHoleRadiusPercent, mTransparentCircleRadiusPercent;
    private Paint mSlicePaint, mEntryLabelPaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawEntryLabels = true;
        mHoleRadiusPercent = 50f;
        mTransparentCircleRadiusPercent = 55f;
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    /** Rounds the outer end of each slice on the ring. */
    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    /** Hole radius, in percent of the pie radius; 0 draws a full pie. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Values are passed to the formatter as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    protected RectF legendInsideArea() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) items.add(new LegendItem(label, set.getColor(i), Float.NaN, Float.NaN));
        }
        return items;
    }

    @Override
    protected void drawChart(Canvas c) {
        RectF off = new RectF(Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset));
        addLegendOffsets(off);
        mViewPortHandler.restrainViewPort(off.left, off.top, off.right, off.bottom);
        IPieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total <= 0f) return;
        RectF content = mViewPortHandler.getContentRect();
        applyValueStyle(set);
        boolean outside = set instanceof PieDataSet
                && ((PieDataSet) set).getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (outside && set.isDrawValuesEnabled()) radius -= Utils.getLineHeight(mValuePaint) * 1.5f;
        if (radius <= 0f) return;
        float cx = content.centerX(), cy = content.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        boolean hole = mHoleRadiusPercent > 0f;
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        float angle = 270f;
        mSlicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            c.drawArc(circle, angle, sweep, true, mSlicePaint);
            if (mDrawRoundedSlices && hole && sweep > 0f) {
                double end = Math.toRadians(angle + sweep);
                float ringMid = (radius + holeRadius) / 2f;
                c.drawCircle(cx + (float) (ringMid * Math.cos(end)), cy + (float) (ringMid * Math.sin(end)),
                        (radius - holeRadius) / 2f, mSlicePaint);
            }
            angle += sweep;
        }
        if (hole) {
            // The hole and transparent circle are always white here, while the library takes their
            // colours from setHoleColor and setTransparentCircleColor.
            mSlicePaint.setColor(Color.WHITE);
            mSlicePaint.setAlpha(100);
            c.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
            mSlicePaint.setAlpha(255);
            c.drawCircle(cx, cy, holeRadius, mSlicePaint);
        }
        ValueFormatter formatter = formatterOf(set);
        float insideR = hole ? (radius + holeRadius) / 2f : radius * 0.7f;
        float lineH = Utils.getLineHeight(mValuePaint);
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            if (set.isDrawValuesEnabled()) {
                float r = outside ? radius + lineH : insideR;
                float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(formatter.getPieLabel(value, e), cx + r * cos, cy + r * sin + lineH / 3f, mValuePaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                float shift = set.isDrawValuesEnabled() && !outside ? lineH : 0f;
                c.drawText(e.getLabel(), cx + insideR * cos, cy + insideR * sin + shift, mEntryLabelPaint);
            }
        }
    }
}
