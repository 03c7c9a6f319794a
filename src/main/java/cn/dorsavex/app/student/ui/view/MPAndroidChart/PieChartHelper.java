/*
 * One static method that styles a pie chart as a ring with rounded slices and a vertical legend at
 * the lower right. It hides every slice label and value, attaches the supplied data, and
 * optionally animates.
 */
package cn.dorsavex.app.student.ui.view.MPAndroidChart;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class PieChartHelper {

    private static Typeface pieTf;

    /***
     *
     * @param isAnimation 是否执行动画
     */
    public static PieChart initPieChart(Context activity, PieChart pieChart, PieData pieData, boolean isAnimation) {
        // The loaded typeface is stored in pieTf but not applied to any part of the chart here.
        pieTf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
        pieChart.setDrawRoundedSlices(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setHoleRadius(52f);
        pieChart.setTransparentCircleRadius(57f);
        pieChart.setUsePercentValues(false);
        // The 50-unit right offset keeps the ring clear of the legend drawn inside the lower-right
        // corner.
        pieChart.setExtraOffsets(5, 10, 50, 10);
        pieChart.setData(pieData);
        pieChart.setDrawEntryLabels(false);
        // Values are hidden on every data set, so slices are identified only through the legend.
        for (IDataSet data : pieChart.getData().getDataSets()) {
            data.setDrawValues(false);
        }
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYEntrySpace(10f);
        l.setYOffset(0f);
        pieChart.invalidate();
        if (isAnimation){
            pieChart.animateY(900);
        }else{
            pieChart.clearAnimation();
        }
        return pieChart;
    }
}
