package cn.dorsavex.app.student.library.chart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Marker of the line charts (LineChartHelper.setMarkerView): the given layout, drawn by the chart
 * over the highlighted point.
 */
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
