/*
 * Static helpers that style bar charts and attach their data. initBarChart styles a chart around a
 * caller-built BarData of one or more sets, with optional upward animation. setTwoBarChart lays
 * out axes and legend for two series side by side per category. It then calls setTwoBarChartData,
 * which builds or refreshes the two data sets and groups their bars. The two paths share the mTf
 * typeface field, which only initBarChart assigns.
 */
package cn.dorsavex.app.student.ui.view.MPAndroidChart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChartHelper {

    /**
     * Static, so a typeface loaded by initBarChart is also what setTwoBarChart later applies to
     * its left axis.
     */
    private static Typeface mTf;

    /**
     * 初始化柱状图
     */
    public static BarChart initBarChart(Context context, BarChart chart, int textAngleType, BarData barData, boolean isAnimation) {
        chart.setDoubleTapToZoomEnabled(false);
        // Reloaded from the app assets on every call; the asset must exist under this exact name.
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Any value other than the two constants leaves the label rotation at whatever it already
        // was.
        if (textAngleType == TEXTANGLE_HORIZONTAL) {
            xAxis.setLabelRotationAngle(0);

        } else if (textAngleType == TEXTANGLE_ITALIC) {
            xAxis.setLabelRotationAngle(-45);
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        // Granularity 30 keeps left-axis labels at least 30 units apart even when zoomed, together
        // with the five-label hint above.
        leftAxis.setGranularity(30f);//刻度
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // Data is attached before the per-set loop, so the loop styles the same set objects the
        // chart will draw.
        chart.setData(barData);
        for (IDataSet data : barData.getDataSets()) {
            data.setValueTextColor(Color.parseColor("#242424"));
            data.setValueTypeface(Typeface.DEFAULT_BOLD);
            data.setValueTextSize(13);
        }
        // Fit-bars pads the x range by half a bar on each side so the first and last bars are not
        // clipped.
        chart.setFitBars(true);
        chart.invalidate();
        // animateY grows the bars from the baseline over 900 ms; otherwise any running animation
        // is cleared.
        if (isAnimation) {
            chart.animateY(900);
        } else {
            chart.clearAnimation();
        }
        Legend l = chart.getLegend();
        l.setEnabled(false);
        return chart;
    }


    public final static int TEXTANGLE_HORIZONTAL = 1;
    public final static int TEXTANGLE_ITALIC = 2;

    /**
     * Entries are placed by index, so yValues2 must be at least as long as yValues1. If the chart
     * already holds data, it reuses data sets 0 and 1 in place, keeping their colours and labels,
     * and swaps only their values.
     */
    private static void setTwoBarChartData(BarChart barChart, List<String> xValues, List<Float> yValues1, List<Float> yValues2, String legendLabel1, String legendLabel2) {


        ArrayList<BarEntry> yValus1 = new ArrayList<>();

        ArrayList<BarEntry> yValus2 = new ArrayList<>();
        // With the bar width of 0.45 set below, a group is 2 × (0.45 + 0.03) + 0.04 = 1.0 wide, so
        // group i spans exactly one x unit.
        float groupSpace = 0.04f;
        float barSpace = 0.03f; // x2 dataset
        final int groupNumber = yValues1.size();

        for (int i = 0; i < groupNumber; i++) {
            yValus1.add(new BarEntry(i, yValues1.get(i)));
            yValus2.add(new BarEntry(i, yValues2.get(i)));
        }
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet barDataSet2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            barDataSet1.setValues(yValus1);
            barDataSet2.setValues(yValus2);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet1;
            BarDataSet barDataSet2;

            barDataSet1 = new BarDataSet(yValus1, legendLabel1);
            barDataSet2 = new BarDataSet(yValus2, legendLabel2);
            barDataSet1.setColor(Color.parseColor("#FF7D73"));
            barDataSet2.setColor(Color.parseColor("#B2D0E2"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();

            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Overwritten by the 0.45 width applied after the branch; only 0.45 affects the
            // grouped layout.
            data.setBarWidth(0.9f);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Plain float-to-string concatenation, so a value of 85 is shown as "85.0".
                    return value + "";
                }
            });
            barChart.setData(data);
        }
        // Applied on both branches, so reused data also gets the width the group maths below
        // depends on.
        barChart.getBarData().setBarWidth(0.45f);

        barChart.getXAxis().setAxisMinimum(0);
        // For example, five categories give 1.0 × 5 = 5.0, so the axis covers [0, 5] with one unit
        // per group.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * xValues.size());

        // Grouping starts at x = 0 and shifts each pair into [i, i+1). This is why the x axis
        // above centres its labels between grid positions.
        barChart.groupBars(0, groupSpace, barSpace);

    }

    /**
     * Configures touch, axes and legend for a two-series grouped bar chart, fills it through
     * setTwoBarChartData, then redraws. The value lists must be non-empty and hold no nulls,
     * because their minimum and maximum are taken.
     */
    public static void setTwoBarChart(BarChart barChart, List<String> xValues, List<Float> yValue1, List<Float> yValue2, String legendLabel1, String legendLabel2) {
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(30f);
        barChart.setTouchEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1);
        // One label per category. IndexAxisValueFormatter maps each whole x index to the matching
        // xValues entry, and centring moves the label under the middle of its group.
        xAxis.setLabelCount(xValues.size());
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        xAxis.setLabelRotationAngle(-30);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(10f);//最大值距离上端的比例
        leftAxis.setGranularity(10f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);//不绘制纵坐标轴
        leftAxis.enableGridDashedLine(20f, 10f, 0);//绘制横的虚线


        // Collections.min and max throw NoSuchElementException on an empty list.
        Float yValue1Min = Collections.min(yValue1);
        Float yValue2Min = Collections.min(yValue2);

        Float yValue1Max = Collections.max(yValue1);
        Float yValue2Max = Collections.max(yValue2);

        Float axisMin = yValue1Min < yValue2Min ? yValue1Min : yValue2Min;
        Float axisMax = yValue1Max > yValue2Max ? yValue1Max : yValue2Max;

        // The maximum gets 10% headroom and the minimum becomes a tenth of the lowest value. For
        // example, values 40 to 90 give the range [4, 99]. This replaces the 0 minimum set above.
        leftAxis.setAxisMaximum(Double.valueOf(axisMax * 1.1).floatValue());
        leftAxis.setAxisMinimum(Double.valueOf(axisMin * 0.1).floatValue());


        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = barChart.getLegend();

        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(12f);

        // Data is attached only after the axes are configured, and invalidate() then redraws with
        // both in place.
        setTwoBarChartData(barChart, xValues, yValue1, yValue2, legendLabel1, legendLabel2);

        barChart.invalidate();
    }
}
