package cn.dorsavex.whdxbase.view.AndroidChart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart with the module's defaults (no description, no right axis, "暂无数据" when empty),
 * one-call axis setup, and an optional ColorProxy that colours each point.
 */
public class BCLineChart extends LineChart {
    public static final int MODE_LINEAR = 0;
    public static final int MODE_CUBIC = 1;
    public static final int MODE_STEPPED = 2;
    public static final int MODE_HORIZONTAL_BEZIER = 3;

    /**
     * Gives each point's circle colour; without it every point takes its line's colour.
     */
    public interface ColorProxy {
        int getColor(int dataSetIndex, Entry entry);
    }

    private ColorProxy colorProxy;

    public BCLineChart(Context context) {
        super(context);
    }

    public BCLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        setNoDataText("暂无数据");
        setNoDataTextColor(Color.parseColor("#B1B1B1"));
        getDescription().setEnabled(false);
        getAxisRight().setEnabled(false);
    }

    /**
     * The line shape for a mode number: 0 straight, 1 cubic, 2 stepped, 3 horizontal bezier;
     * anything else straight.
     */
    public LineDataSet.Mode getMode(int mode) {
        switch (mode) {
            case MODE_CUBIC:
                return LineDataSet.Mode.CUBIC_BEZIER;
            case MODE_STEPPED:
                return LineDataSet.Mode.STEPPED;
            case MODE_HORIZONTAL_BEZIER:
                return LineDataSet.Mode.HORIZONTAL_BEZIER;
            default:
                return LineDataSet.Mode.LINEAR;
        }
    }

    /**
     * Turns the left Y axis upside down (e.g. for ranks, where 1 is best).
     */
    public void setInverted(boolean inverted) {
        getAxisLeft().setInverted(inverted);
    }

    /**
     * X axis setup.
     *
     * @param axisMinimum smallest x shown
     * @param granularity step between labels
     * @param extraRight  extra space right of the plot (dp)
     * @param extraLeft   extra space left of the plot (dp)
     */
    public void setXA(XAxis.XAxisPosition position, float axisMinimum, float granularity, float textSize,
                      float labelRotationAngle, boolean drawGridLines, BCValueFormatter formatter,
                      int labelCount, int extraRight, int extraLeft) {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(position);
        xAxis.setAxisMinimum(axisMinimum);
        xAxis.setGranularity(granularity);
        xAxis.setTextSize(textSize);
        xAxis.setLabelRotationAngle(labelRotationAngle);
        xAxis.setDrawGridLines(drawGridLines);
        xAxis.setLabelCount(labelCount);
        if (formatter != null) {
            xAxis.setValueFormatter(formatter);
        }
        if (getData() != null && getData().getEntryCount() > 0) {
            // Half a step of room after the last point.
            xAxis.setAxisMaximum(getData().getXMax() + granularity / 2f);
        }
        setExtraRightOffset(extraRight);
        setExtraLeftOffset(extraLeft);
    }

    /**
     * Left Y axis setup with dashed grid lines; the right axis stays off.
     */
    public void setYA(boolean drawAxisLine, boolean drawLabels, int labelCount, float textSize, int textColor,
                      BCValueFormatter formatter) {
        YAxis left = getAxisLeft();
        left.setDrawAxisLine(drawAxisLine);
        left.setDrawLabels(drawLabels);
        left.setLabelCount(labelCount, false);
        left.setTextSize(textSize);
        left.setTextColor(textColor);
        left.enableGridDashedLine(10f, 10f, 0f);
        if (formatter != null) {
            left.setValueFormatter(formatter);
        }
        getAxisRight().setEnabled(false);
    }

    /**
     * Sets the data with its values shown through formatter, colouring points by the ColorProxy
     * when one is set.
     */
    public void setData(LineData data, BCValueFormatter formatter) {
        if (formatter != null) {
            data.setValueFormatter(formatter);
        }
        if (colorProxy != null) {
            List<ILineDataSet> sets = data.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                ILineDataSet set = sets.get(i);
                if (set instanceof LineDataSet) {
                    LineDataSet lineSet = (LineDataSet) set;
                    List<Integer> colors = new ArrayList<>();
                    for (int j = 0; j < lineSet.getEntryCount(); j++) {
                        colors.add(colorProxy.getColor(i, lineSet.getEntryForIndex(j)));
                    }
                    lineSet.setCircleColors(colors);
                }
            }
        }
        setData(data);
    }

    public ColorProxy getColorProxy() {
        return colorProxy;
    }

    public void setColorProxy(ColorProxy colorProxy) {
        this.colorProxy = colorProxy;
    }
}
