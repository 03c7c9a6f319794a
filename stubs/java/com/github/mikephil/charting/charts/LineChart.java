// Stand-in for MPAndroidChart v3.1.0 (not served): line chart drawing each line (linear, stepped or smoothed),
// its fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each line data set straight onto the canvas: entry values become pixel points, which form
 * a path that is optionally filled, then stroked and marked with circles, and drawValues labels
 * the points that fall inside the content area.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private Paint mRenderPaint;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public LineData getLineData() {
        return mData;
    }

    private float[] pixels(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        // Every set is mapped with the left-axis transformer, whereas the library picks the
        // transformer by the set's axis dependency.
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    protected void drawData(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        for (ILineDataSet iSet : mData.getDataSets()) {
            if (!(iSet instanceof LineDataSet) || iSet.getEntryCount() == 0) continue;
            LineDataSet set = (LineDataSet) iSet;
            float[] pts = pixels(set);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int i = 2; i < pts.length; i += 2) {
                float px = pts[i - 2], py = pts[i - 1], x = pts[i], y = pts[i + 1];
                switch (set.getMode()) {
                    case STEPPED:
                        path.lineTo(x, py);
                        path.lineTo(x, y);
                        break;
                    // Both curved modes use midpoint control points here, whereas the library's
                    // CUBIC_BEZIER mode uses the set's cubic intensity.
                    case CUBIC_BEZIER:
                    case HORIZONTAL_BEZIER:
                        float cx = (px + x) / 2f;
                        path.cubicTo(cx, py, cx, y, x, y);
                        break;
                    default:
                        path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                // Filled down to the axis minimum.
                float base = mLeftAxisTransformer.getPixelY(mAxisLeft.getAxisMinimum());
                Path fill = new Path(path);
                fill.lineTo(pts[pts.length - 2], base);
                fill.lineTo(pts[0], base);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(c);
                    c.restoreToCount(save);
                } else {
                    // The fill takes the line colour and a fixed alpha of 85, where the library
                    // uses the set's fill colour and fill alpha.
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getColor());
                    mRenderPaint.setAlpha(85);
                    c.drawPath(fill, mRenderPaint);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                float r = Utils.convertDpToPixel(set.getCircleRadius());
                float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < pts.length; i += 2) {
                    mRenderPaint.setColor(set.getCircleColor(i / 2));
                    c.drawCircle(pts[i], pts[i + 1], r, mRenderPaint);
                    if (set.isDrawCircleHoleEnabled() && hole < r) {
                        mRenderPaint.setColor(0xFFFFFFFF);
                        c.drawCircle(pts[i], pts[i + 1], hole, mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueStyle(set);
            ValueFormatter formatter = formatterOf(set);
            float offset = Utils.convertDpToPixel(5f);
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawCirclesEnabled()) {
                offset += Utils.convertDpToPixel(((LineDataSet) set).getCircleRadius());
            }
            float[] pts = pixels(set);
            for (int i = 0; i < pts.length; i += 2) {
                if (!content.contains(pts[i], pts[i + 1])) continue;
                mValuePaint.setColor(set.getValueTextColor(i / 2));
                c.drawText(formatter.getPointLabel(set.getEntryForIndex(i / 2)), pts[i], pts[i + 1] - offset, mValuePaint);
            }
        }
    }
}
