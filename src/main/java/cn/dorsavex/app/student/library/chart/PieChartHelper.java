/*
 * Applies the pie styling in one static call and returns the same chart. The call chooses the
 * slice shape by model, sets the legend at the bottom right, adds bottom padding, chooses between
 * animating and clearing animation, sets the data with outside-slice labels and redraws.
 */
package cn.dorsavex.app.student.library.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import cn.dorsavex.whdxbase.view.AndroidChart.BCPercentFormatter;
import cn.dorsavex.whdxbase.view.AndroidChart.BCPieChart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChartHelper {

    private static Typeface pieTf;

    public final static int PIE_NORMAL=1;
    public final static int PIE_CIRCULAR=2;
    public static PieChart initPieChart(Context context, BCPieChart pieChart, int model, PieData pieData, boolean isCentral) {
        // A model other than PIE_NORMAL or PIE_CIRCULAR leaves the rounded-slice setting as it
        // was.
        switch (model){
            case PIE_NORMAL:{
                pieChart.setDrawRoundedSlices(false);
                break;
            }
            case PIE_CIRCULAR:{
                pieChart.setDrawRoundedSlices(true);
                break;
            }
        }
        pieChart.setLegend(Legend.LegendVerticalAlignment.BOTTOM, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.VERTICAL, true, 0, 0);
        pieChart.setExtraBottomOffset(40);
        // When isCentral is true, the chart animates along Y for 900 ms. Otherwise any running
        // view animation is cleared.
        if (isCentral) {
            pieChart.animateY(900);
        } else {
            pieChart.clearAnimation();
        }
        // Slice values are drawn outside their slices through BCPercentFormatter, in black at text
        // size 11.
        pieChart.setData(pieData, PieDataSet.ValuePosition.OUTSIDE_SLICE, new BCPercentFormatter(), 11, Color.BLACK);
        pieChart.invalidate();
        return pieChart;
    }

}
