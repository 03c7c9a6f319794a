package cn.dorsavex.whdxbase.view.AndroidChart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Bar chart with the module's defaults (no description, no right axis, "暂无数据" when empty) and
 * one-call setup of data and axes. Bars sit at whole x values; several series are grouped around
 * each x.
 */
public class BCBarChart extends BarChart {
    private static final float GROUP_SPACE = 0.3f;
    private static final float BAR_SPACE = 0.05f;
    private static final float SINGLE_BAR_WIDTH = 0.5f;

    public BCBarChart(Context context) {
        super(context);
    }

    public BCBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCBarChart(Context context, AttributeSet attrs, int defStyle) {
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
     * Sets the data with the values' colour, size, formatter and visibility.
     */
    public void setData(BCBarData data, int valueTextColor, float valueTextSize, BCValueFormatter formatter, boolean drawValues) {
        data.setValueTextColor(valueTextColor);
        data.setValueTextSize(valueTextSize);
        if (formatter != null) {
            data.setValueFormatter(formatter);
        }
        data.setDrawValues(drawValues);
        int count = data.getDataSetCount();
        if (count > 1) {
            data.setBarWidth((1f - GROUP_SPACE) / count - BAR_SPACE);
        } else {
            data.setBarWidth(SINGLE_BAR_WIDTH);
        }
        setData(data);
        if (count > 1) {
            // The group for x spans x - 0.5 .. x + 0.5, so labels at whole x sit under its middle.
            float fromX = data.getXMin() - 0.5f;
            groupBars(fromX, GROUP_SPACE, BAR_SPACE);
            getXAxis().setAxisMinimum(fromX);
            getXAxis().setAxisMaximum(fromX + data.getGroupWidth(GROUP_SPACE, BAR_SPACE) * entryCountOfFirstSet(data));
        } else {
            setFitBars(true);
            if (data.getEntryCount() > 0) {
                getXAxis().setAxisMinimum(data.getXMin() - 0.5f);
                getXAxis().setAxisMaximum(data.getXMax() + 0.5f);
            }
        }
    }

    private static int entryCountOfFirstSet(BCBarData data) {
        return data.getDataSetCount() == 0 ? 0 : data.getDataSetByIndex(0).getEntryCount();
    }

    /**
     * X axis at the bottom, one label per whole x, no grid.
     *
     * @param extraRight extra space right of the plot (dp)
     * @param extraLeft  extra space left of the plot (dp)
     */
    public BCBarChart setXLAxis(int color, float textSize, int labelCount, int extraRight, int extraLeft, float labelRotationAngle) {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(color);
        xAxis.setAxisLineColor(color);
        xAxis.setTextSize(textSize);
        xAxis.setLabelCount(labelCount);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(labelRotationAngle);
        setExtraRightOffset(extraRight);
        setExtraLeftOffset(extraLeft);
        return this;
    }

    public BCBarChart setXLAxisValueFormatter(BCValueFormatter formatter) {
        if (formatter != null) {
            getXAxis().setValueFormatter(formatter);
        }
        return this;
    }

    /**
     * Left Y axis from 0 with dashed grid lines; a null formatter keeps the default labels.
     */
    public BCBarChart setYLAxis(int labelCount, float spaceTop, float granularity, float textSize, BCValueFormatter formatter) {
        YAxis left = getAxisLeft();
        left.setLabelCount(labelCount, false);
        left.setSpaceTop(spaceTop);
        left.setGranularity(granularity);
        left.setTextSize(textSize);
        left.setAxisMinimum(0f);
        left.enableGridDashedLine(10f, 10f, 0f);
        if (formatter != null) {
            left.setValueFormatter(formatter);
        }
        getAxisRight().setEnabled(false);
        return this;
    }

    public void setAxisMinimum(float min) {
        getAxisLeft().setAxisMinimum(min);
    }

    public void setAxisMaximum(float max) {
        getAxisLeft().setAxisMaximum(max);
    }

    public void setGranularity(float granularity) {
        getAxisLeft().setGranularity(granularity);
    }
}
