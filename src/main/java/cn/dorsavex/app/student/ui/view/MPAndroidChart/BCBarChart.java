/*
 * A bar chart view that keeps the library's three constructors and, during initialisation, swaps
 * the default empty-chart placeholder for its own text drawn in light grey.
 */
package cn.dorsavex.app.student.ui.view.MPAndroidChart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

public class BCBarChart extends BarChart {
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
        // Set after super.init() so these values override the library's defaults; the text appears
        // whenever the chart has no data set.
        setNoDataText("\u6682\u65e0\u6570\u636e");
        setNoDataTextColor(Color.parseColor("#B1B1B1"));
    }
}
