/*
 * Applies the module's pie defaults in init(), which the chart library's constructors call, so all
 * three constructors get the "暂无数据" text, its grey colour and no description. setLegend places the
 * legend in one call. setData styles the data first and only then hands it to the base setData, so
 * the chart takes data that is already styled.
 */
package cn.dorsavex.whdxbase.view.AndroidChart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Pie chart with the module's defaults (no description, "暂无数据" when empty) and one-call legend
 * and data setup.
 */
public class BCPieChart extends PieChart {

    public BCPieChart(Context context) {
        super(context);
    }

    public BCPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        setNoDataText("暂无数据");
        setNoDataTextColor(Color.parseColor("#B1B1B1"));
        getDescription().setEnabled(false);
    }

    public void setLegend(Legend.LegendVerticalAlignment verticalAlignment,
                          Legend.LegendHorizontalAlignment horizontalAlignment,
                          Legend.LegendOrientation orientation, boolean drawInside,
                          float xOffset, float yOffset) {
        Legend legend = getLegend();
        legend.setVerticalAlignment(verticalAlignment);
        legend.setHorizontalAlignment(horizontalAlignment);
        legend.setOrientation(orientation);
        // When true, the legend is drawn over the chart area instead of taking space beside it.
        legend.setDrawInside(drawInside);
        legend.setXOffset(xOffset);
        legend.setYOffset(yOffset);
    }

    /**
     * Sets the data with its values placed at valuePosition and drawn through formatter.
     */
    public void setData(PieData data, PieDataSet.ValuePosition valuePosition, BCValueFormatter formatter,
                        float valueTextSize, int valueTextColor) {
        // The cast is needed to reach setYValuePosition; a data set of another IPieDataSet type
        // keeps its own position.
        IPieDataSet set = data.getDataSet();
        if (set instanceof PieDataSet) {
            ((PieDataSet) set).setYValuePosition(valuePosition);
        }
        // A null formatter leaves the data's current formatter in place.
        if (formatter != null) {
            data.setValueFormatter(formatter);
        }
        data.setValueTextSize(valueTextSize);
        data.setValueTextColor(valueTextColor);
        // Comes last so the position, formatter, size and colour set above are already on the data
        // when the chart takes it.
        setData(data);
    }
}
