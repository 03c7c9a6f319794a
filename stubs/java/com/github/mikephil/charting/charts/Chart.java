// Stand-in for MPAndroidChart v3.1.0 (not served): base chart View holding data, X axis, legend and description;
// draws the no-data text, the legend and the description. No touch gestures, animations only redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected ViewPortHandler mViewPortHandler;
    protected ValueFormatter mDefaultValueFormatter;
    protected boolean mTouchEnabled;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected Paint mValuePaint;
    protected IMarker mMarker;
    private String mNoDataText;
    private Paint mInfoPaint;
    private Paint mLegendLabelPaint;
    private Paint mLegendFormPaint;
    private Paint mDescPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Runs from the constructors; subclasses set their defaults here. */
    protected void init() {
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mDefaultValueFormatter = new DefaultValueFormatter(1);
        mTouchEnabled = true;
        mNoDataText = "No chart data available.";
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) {
            // Values get as many decimals as the size of the largest value calls for.
            data.notifyDataChanged();
            float reference = Math.max(Math.abs(data.getYMin()), Math.abs(data.getYMax()));
            int digits = reference == 0f || reference == Float.MAX_VALUE || Float.isNaN(reference)
                    ? 0 : Math.max(0, (int) Math.ceil(-Math.log10(reference)) + 2);
            mDefaultValueFormatter = new DefaultValueFormatter(digits);
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes ranges after the data changed. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
    }

    protected abstract void calcMinMax();

    protected abstract void drawChart(Canvas c);

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        // This stub only stores the flag and handles no touch events at all.
        mTouchEnabled = enabled;
    }

    /** Kept for a highlighted value; this stand-in highlights nothing, so it is not drawn. */
    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    /** Not animated in this stand-in: the chart is redrawn in its final state. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // The no-data text also shows when the data has no entries in this stub, unlike the
        // library, which shows it only for null data and otherwise draws the empty chart.
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawLegend(canvas, mLegend.isDrawInsideEnabled() ? legendInsideArea() : new RectF(0, 0, getWidth(), getHeight()));
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            mDescPaint.setTextSize(Utils.convertDpToPixel(mDescription.getTextSize()));
            mDescPaint.setColor(mDescription.getTextColor());
            mDescPaint.setTypeface(mDescription.getTypeface());
            // The description is placed from the view's right and bottom edges in this stub,
            // unlike the library, which measures from the edges of the content area.
            canvas.drawText(mDescription.getText(), getWidth() - Utils.convertDpToPixel(mDescription.getXOffset()),
                    getHeight() - Utils.convertDpToPixel(mDescription.getYOffset()), mDescPaint);
        }
    }

    /** Where a legend drawn inside goes. */
    protected RectF legendInsideArea() {
        return new RectF(mViewPortHandler.getContentRect());
    }

    protected ValueFormatter formatterOf(IDataSet<?> set) {
        return set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
    }

    protected void applyValueStyle(IDataSet<?> set) {
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        mValuePaint.setTypeface(set.getValueTypeface());
    }

    /** One legend line: a coloured form and a label. */
    protected static class LegendItem {
        final String label;
        final int color;
        final float formSize;
        final float formLineWidth;

        LegendItem(String label, int color, float formSize, float formLineWidth) {
            this.label = label;
            this.color = color;
            this.formSize = formSize;
            this.formLineWidth = formLineWidth;
        }
    }

    /** One item per data set that has a label. */
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (IDataSet<?> set : mData.getDataSets()) {
            // This stub leaves out sets without a label and gives each set one form in its first
            // colour. The library lists unlabelled sets as a bare form and gives a set one form
            // per colour, with the label after the last.
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            float size = Float.NaN, line = Float.NaN;
            if (set instanceof DataSet) {
                size = ((DataSet<?>) set).getFormSize();
                line = ((DataSet<?>) set).getFormLineWidth();
            }
            items.add(new LegendItem(set.getLabel(), set.getColor(), size, line));
        }
        return items;
    }

    private float formSizePx(LegendItem item) {
        return Utils.convertDpToPixel(Float.isNaN(item.formSize) ? mLegend.getFormSize() : item.formSize);
    }

    /** Width and height of the legend in pixels, or null when nothing is shown. */
    protected float[] legendSize() {
        if (!mLegend.isEnabled() || mData == null) return null;
        List<LegendItem> items = legendItems();
        if (items.isEmpty()) return null;
        styleLegendPaint();
        float gap = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float lineH = Utils.getLineHeight(mLegendLabelPaint);
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float w = 0f, h = 0f;
        for (int i = 0; i < items.size(); i++) {
            LegendItem item = items.get(i);
            float itemW = formSizePx(item) + gap + mLegendLabelPaint.measureText(item.label);
            float itemH = Math.max(lineH, formSizePx(item));
            if (horizontal) {
                w += itemW + (i > 0 ? Utils.convertDpToPixel(mLegend.getXEntrySpace()) : 0f);
                h = Math.max(h, itemH);
            } else {
                w = Math.max(w, itemW);
                h += itemH + (i > 0 ? Utils.convertDpToPixel(mLegend.getYEntrySpace()) : 0f);
            }
        }
        return new float[]{w, h};
    }

    /** Adds the room an outside legend needs to offsets (left, top, right, bottom, in pixels). */
    protected void addLegendOffsets(RectF offsets) {
        if (mLegend.isDrawInsideEnabled()) return;
        float[] size = legendSize();
        if (size == null) return;
        float xOff = Utils.convertDpToPixel(mLegend.getXOffset());
        float yOff = Utils.convertDpToPixel(mLegend.getYOffset());
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) offsets.left += size[0] + xOff;
            else offsets.right += size[0] + xOff;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsets.top += size[1] + yOff;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            offsets.bottom += size[1] + yOff;
        }
    }

    private void styleLegendPaint() {
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
    }

    protected void drawLegend(Canvas c, RectF area) {
        float[] size = legendSize();
        if (size == null) return;
        List<LegendItem> items = legendItems();
        if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) Collections.reverse(items);
        float xOff = Utils.convertDpToPixel(mLegend.getXOffset());
        float yOff = Utils.convertDpToPixel(mLegend.getYOffset());
        float x, y;
        switch (mLegend.getHorizontalAlignment()) {
            case LEFT:
                x = area.left + xOff;
                break;
            case RIGHT:
                x = area.right - xOff - size[0];
                break;
            default:
                x = area.centerX() - size[0] / 2f;
        }
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = area.top + yOff;
                break;
            case BOTTOM:
                y = area.bottom - yOff - size[1];
                break;
            default:
                y = area.centerY() - size[1] / 2f;
        }
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        for (LegendItem item : items) {
            float form = formSizePx(item);
            float itemH = Math.max(fm.descent - fm.ascent, form);
            float mid = y + itemH / 2f;
            mLegendFormPaint.setColor(item.color);
            switch (mLegend.getForm()) {
                // NONE still keeps the form's width before the label in this stub, while in the
                // library only EMPTY keeps that space and NONE gives none.
                case NONE:
                case EMPTY:
                    break;
                case CIRCLE:
                    mLegendFormPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle(x + form / 2f, mid, form / 2f, mLegendFormPaint);
                    break;
                case LINE:
                    mLegendFormPaint.setStyle(Paint.Style.STROKE);
                    mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(Float.isNaN(item.formLineWidth)
                            ? mLegend.getFormLineWidth() : item.formLineWidth));
                    c.drawLine(x, mid, x + form, mid, mLegendFormPaint);
                    break;
                default:
                    mLegendFormPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(x, mid - form / 2f, x + form, mid + form / 2f, mLegendFormPaint);
            }
            float textX = x + form + gap;
            c.drawText(item.label, textX, mid - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
            if (horizontal) {
                x = textX + mLegendLabelPaint.measureText(item.label) + Utils.convertDpToPixel(mLegend.getXEntrySpace());
            } else {
                y += itemH + Utils.convertDpToPixel(mLegend.getYEntrySpace());
            }
        }
    }
}
