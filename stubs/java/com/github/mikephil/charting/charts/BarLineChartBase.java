// Stand-in for MPAndroidChart v3.1.0 (not served): base of charts with X and Y axes; lays out the content area
// and draws grid, axes and labels around the data drawn by the subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mDragEnabled, mScaleEnabled, mPinchZoomEnabled, mDoubleTapToZoomEnabled;
    protected boolean mDrawGridBackground, mDrawBorders;
    private Paint mGridBackgroundPaint, mBorderPaint, mAxisPaint, mAxisLabelPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mDragEnabled = true;
        mScaleEnabled = true;
        mDoubleTapToZoomEnabled = true;
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mAxisPaint = new Paint();
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /**
     * This stub only stores this flag and the three below it and handles no touch, unlike the
     * library, where they switch its drag and zoom gestures.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both axes take the range of all sets in this stub, not only of the sets that depend on
        // each axis as in the library.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Draws the entries; called clipped to the content area. */
    protected abstract void drawData(Canvas c);

    /** Draws the value texts of the entries. */
    protected abstract void drawValues(Canvas c);

    @Override
    protected void drawChart(Canvas c) {
        calcMinMax();
        mXAxis.computeAxisValues();
        mAxisLeft.computeAxisValues();
        mAxisRight.computeAxisValues();
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange, mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisMinimum, mAxisRight.mAxisRange, mAxisRight.isInverted());
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) c.drawRect(content, mGridBackgroundPaint);
        mXAxisRenderer.renderGridLines(c);
        renderYAxis(c, mAxisLeft, mLeftAxisTransformer, true);
        renderYAxis(c, mAxisRight, mRightAxisTransformer, false);
        int save = c.save();
        c.clipRect(content);
        drawData(c);
        c.restoreToCount(save);
        // Borders are drawn over the data in this stub, unlike the library, which draws them
        // together with the grid background before the data.
        if (mDrawBorders) c.drawRect(content, mBorderPaint);
        mXAxisRenderer.renderAxisLine(c);
        mXAxisRenderer.renderAxisLabels(c);
        drawValues(c);
    }

    private void styleAxisLabelPaint(YAxis axis) {
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
    }

    /** Content area = view minus extra offsets, legend, Y labels and X labels (at least 15dp each side). */
    protected void calculateOffsets() {
        RectF off = new RectF(Utils.convertDpToPixel(mExtraLeftOffset), Utils.convertDpToPixel(mExtraTopOffset),
                Utils.convertDpToPixel(mExtraRightOffset), Utils.convertDpToPixel(mExtraBottomOffset));
        addLegendOffsets(off);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            // A Y axis adds its label width whenever it shows labels in this stub, unlike the
            // library, which adds none when the labels sit inside the chart.
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            styleAxisLabelPaint(axis);
            float w = mAxisLabelPaint.measureText(axis.getLongestLabel()) + Utils.convertDpToPixel(axis.getXOffset()) * 2f;
            if (axis == mAxisLeft) off.left += w;
            else off.right += w;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint p = mXAxisRenderer.getPaintAxisLabels();
            float textW = 0f;
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                String label = mXAxis.getFormattedLabel(i);
                if (label == null) continue;
                for (String line : label.split("\n")) textW = Math.max(textW, p.measureText(line));
            }
            double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
            float h = (float) (Math.abs(textW * Math.sin(rad)) + Math.abs(Utils.getLineHeight(p) * Math.cos(rad)))
                    + Utils.convertDpToPixel(mXAxis.getYOffset());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) off.bottom += h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) off.top += h;
        }
        float min = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(Math.max(min, off.left), Math.max(min, off.top),
                Math.max(min, off.right), Math.max(min, off.bottom));
    }

    private void renderYAxis(Canvas c, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
            mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = trans.getPixelY(axis.mCenteredEntries[i]);
                if (y < content.top - 0.5f || y > content.bottom + 0.5f) continue;
                c.drawLine(content.left, y, content.right, y, mAxisPaint);
            }
            mAxisPaint.setPathEffect(null);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            float x = left ? content.left : content.right;
            c.drawLine(x, content.top, x, content.bottom, mAxisPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            styleAxisLabelPaint(axis);
            mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
            float xOff = Utils.convertDpToPixel(axis.getXOffset());
            float x = left ? content.left - xOff : content.right + xOff;
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = trans.getPixelY(axis.mCenteredEntries[i]);
                if (y < content.top - 0.5f || y > content.bottom + 0.5f) continue;
                c.drawText(axis.getFormattedLabel(i), x, y - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
            }
        }
    }
}
