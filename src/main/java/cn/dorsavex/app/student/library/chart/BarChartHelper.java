/*
 * Configures a BCBarChart from styling values kept in fields. initBarChart collects the caller's
 * data sets into one BCBarData and sets it with integer value labels. It then styles the legend
 * and both axes, turns on gestures, adds padding and installs CustomXAxisRenderer so that x labels
 * containing "\n" are drawn as stacked lines. The getters and setters only touch the fields.
 */
package cn.dorsavex.app.student.library.chart;

import android.content.Context;
import android.graphics.Color;

import cn.dorsavex.whdxbase.view.AndroidChart.BCBarChart;
import cn.dorsavex.whdxbase.view.AndroidChart.BCBarData;
import cn.dorsavex.whdxbase.view.AndroidChart.BCDataSet;
import cn.dorsavex.whdxbase.view.AndroidChart.BCValueFormatter;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

/**
 * Holds bar chart styling values; initBarChart reads them when it runs, so any setter must be
 * called before it.
 */
public class BarChartHelper {
    //Y轴数据数量
    int yAxisCount = 5;
    //最大值比实际值多出的空间
    float yAxisSpaceTop = 20;
    //Y轴数值间隔粒度
    float yAxisGranularity = 1f;
    //Y轴字体大小
    float yAxisTextSize = 10f;
    //X轴轴颜色
    int xAxisColor = Color.parseColor("#020202");
    //X轴字体大小
    float xAxisTextSize = 10f;
    //X轴显示数量
    int xAxisLabelCount = 25;
    //右边渲染区域
    int xAxisMax = 6;
    //左边渲染区域
    int xAxisMin = 6;
    //文字旋转度数
    float xAxisLabelRotationAngle = -30f;
    //文字颜色
    int barDataColor = Color.parseColor("#242424");
    //文字大小
    float barDataTextSize = 10;
    //文字是否显示
    boolean barDataDrawValues = true;
    /**
     * X轴字体显示方式，两横、斜两横
     */
    public final static int TEXTANGLE_HORIZONTAL=1;
    public final static int TEXTANGLE_ITALIC=2;
    /**
     * Leaves every field at its declared default, for example 5 y axis labels, 25 x axis labels
     * and a -30 degree x label rotation.
     */
    public BarChartHelper(){

    }

    /**
     * Each BCDataSet is unwrapped with getData() in argument order, so the first argument is the
     * first set in the chart. With no data sets passed, BCBarData is built from an empty list. The
     * Context argument is not read here.
     */
    public void initBarChart(Context mContext, BCBarChart barChart, BCValueFormatter barChartXAxisFormatter, BCValueFormatter formatterY, BCDataSet... barDataSet) {
        // Double tap zoom is switched off, while drag and pinch scaling are switched on further
        // down.
        barChart.setDoubleTapToZoomEnabled(false);
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        for (int i = 0; i < barDataSet.length; i++) {
            barDataSets.add(barDataSet[i].getData());
        }
        BCBarData barData=new BCBarData(barDataSets);
        barChart.setData(barData, barDataColor, barDataTextSize, new BCValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast drops the fraction toward zero, so a bar value of 3.7 is labelled "3"
                // and -2.5 is labelled "-2".
                int intValue = (int) value;
                return intValue + "";
            }
        },barDataDrawValues);

        Legend legend = barChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//水平居中
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//垂直居上
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平方向
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);

        // The caller's x formatter is chained onto the axis set up by setXLAxis. A formatter such
        // as FormatterXLineFeed that puts "\n" into its labels relies on the custom renderer
        // installed at the end of this method.
        barChart.setXLAxis(xAxisColor, xAxisTextSize, xAxisLabelCount, xAxisMax, xAxisMin, xAxisLabelRotationAngle)
                .setXLAxisValueFormatter(barChartXAxisFormatter);
        // formatterY comes straight from the caller. The other four y axis values are the fields,
        // so a setter called after this line has no effect on this chart.
        barChart.setYLAxis(yAxisCount, yAxisSpaceTop, yAxisGranularity, yAxisTextSize, formatterY);

        barChart.setDragEnabled(true);
        barChart.setTouchEnabled(true);
        barChart.setScaleEnabled(true);//设置可被缩放

        barChart.setExtraTopOffset(25);//y轴最高的数据距离顶部的偏移量
        // The custom renderer installed next is built from the chart's current x axis and
        // left-axis transformer, so it draws with the axis settings applied above.
        barChart.setExtraBottomOffset(50);//y轴第一个数据距离底部的偏移量
        //自定义轴处理器
        barChart.setXAxisRenderer(new CustomXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT)));

    }

    /**
     * These setters only change the fields. A chart set up earlier keeps its old settings until
     * initBarChart runs again.
     */
    public int getyAxisCount() {
        return yAxisCount;
    }

    public void setyAxisCount(int yAxisCount) {
        this.yAxisCount = yAxisCount;
    }

    public float getyAxisSpaceTop() {
        return yAxisSpaceTop;
    }

    public void setyAxisSpaceTop(float yAxisSpaceTop) {
        this.yAxisSpaceTop = yAxisSpaceTop;
    }

    public float getyAxisGranularity() {
        return yAxisGranularity;
    }

    public void setyAxisGranularity(float yAxisGranularity) {
        this.yAxisGranularity = yAxisGranularity;
    }

    public float getyAxisTextSize() {
        return yAxisTextSize;
    }

    public void setyAxisTextSize(float yAxisTextSize) {
        this.yAxisTextSize = yAxisTextSize;
    }

    /**
     * This pair reads and writes yAxisTextSize, the same field as getyAxisTextSize and
     * setyAxisTextSize, so either pair changes the y axis label size.
     */
    public float getTextSize() {
        return yAxisTextSize;
    }

    public void setTextSize(float textSize) {
        this.yAxisTextSize = textSize;
    }

    public int getxAxisColor() {
        return xAxisColor;
    }

    public void setxAxisColor(int xAxisColor) {
        this.xAxisColor = xAxisColor;
    }

    public float getxAxisTextSize() {
        return xAxisTextSize;
    }

    public void setxAxisTextSize(float xAxisTextSize) {
        this.xAxisTextSize = xAxisTextSize;
    }

    public int getxAxisLabelCount() {
        return xAxisLabelCount;
    }

    public void setxAxisLabelCount(int xAxisLabelCount) {
        this.xAxisLabelCount = xAxisLabelCount;
    }

    /**
     * xAxisMax and xAxisMin are passed to setXLAxis in that order, right after the label count.
     */
    public int getxAxisMax() {
        return xAxisMax;
    }

    public void setxAxisMax(int xAxisMax) {
        this.xAxisMax = xAxisMax;
    }

    public int getxAxisMin() {
        return xAxisMin;
    }

    public void setxAxisMin(int xAxisMin) {
        this.xAxisMin = xAxisMin;
    }

    public float getxAxisLabelRotationAngle() {
        return xAxisLabelRotationAngle;
    }

    public void setxAxisLabelRotationAngle(float xAxisLabelRotationAngle) {
        this.xAxisLabelRotationAngle = xAxisLabelRotationAngle;
    }
}
