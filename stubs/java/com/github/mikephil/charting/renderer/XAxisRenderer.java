// Stand-in for MPAndroidChart v3.1.0 (not served): draws the X axis line, its grid lines and its labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        return mAxisLabelPaint;
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getGridLineWidth()));
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            // This stub places grid lines at mCenteredEntries, while MPAndroidChart draws them at
            // mEntries whether or not label centring is enabled.
            float x = mTrans.getPixelX(mXAxis.mCenteredEntries[i]);
            if (x < mViewPortHandler.contentLeft() - 0.5f || x > mViewPortHandler.contentRight() + 0.5f) continue;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
            c.drawLine(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
            c.drawLine(left, mViewPortHandler.contentBottom(), right, mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        getPaintAxisLabels();
        float yOffset = Utils.convertDpToPixel(mXAxis.getYOffset());
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        switch (mXAxis.getPosition()) {
            case TOP:
                drawLabels(c, top - yOffset, new MPPointF(0.5f, 1f));
                break;
            case TOP_INSIDE:
                drawLabels(c, top + yOffset, new MPPointF(0.5f, 0f));
                break;
            case BOTTOM:
                drawLabels(c, bottom + yOffset, new MPPointF(0.5f, 0f));
                break;
            case BOTTOM_INSIDE:
                drawLabels(c, bottom - yOffset, new MPPointF(0.5f, 1f));
                break;
            default:
                drawLabels(c, top - yOffset, new MPPointF(0.5f, 1f));
                drawLabels(c, bottom + yOffset, new MPPointF(0.5f, 0f));
                break;
        }
    }

    /** Draws every label inside the content width at height pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float angle = mXAxis.getLabelRotationAngle();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            // Labels always take mCenteredEntries in this stub; MPAndroidChart reads
            // mCenteredEntries only when label centring is enabled and mEntries otherwise.
            float x = mTrans.getPixelX(mXAxis.mCenteredEntries[i]);
            if (x < mViewPortHandler.contentLeft() - 0.5f || x > mViewPortHandler.contentRight() + 0.5f) continue;
            String label = mXAxis.getFormattedLabel(i);
            if (label == null || label.isEmpty()) continue;
            drawLabel(c, label, x, pos, anchor, angle);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
