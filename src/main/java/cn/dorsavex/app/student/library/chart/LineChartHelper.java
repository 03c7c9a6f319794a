/*
 * Builds a BCLineChart from lines added one at a time. addLine turns each entry list into a styled
 * LineDataSet and keeps it in lineDataSetList. show then packs every kept set into a new LineData,
 * sets it on the chart, applies drawValues, runs initChart and redraws. initChart reads the y axis
 * flags and valueFormatProxy only when show runs, so their setters must be called before show. The
 * mode given to the constructor is used for every line.
 */
package cn.dorsavex.app.student.library.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import cn.dorsavex.whdxbase.view.AndroidChart.BCEntry;
import cn.dorsavex.whdxbase.view.AndroidChart.BCLineChart;
import cn.dorsavex.whdxbase.view.AndroidChart.BCPercentFormatter;
import cn.dorsavex.whdxbase.view.AndroidChart.BCValueFormatter;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {
    BCLineChart lineChart;
    int mode;
    BCLineChart.ColorProxy colorProxy;
    BCValueFormatter valueFormatProxy;
    float xAxisTextSize=10;
    List<LineDataSet> lineDataSetList;
    private Context mContext;
    private boolean inverted;  ///是否倒置

    /**
     * inverted is passed to setInverted when the chart is styled.
     */
    public LineChartHelper(Context mContext, BCLineChart lineChart, int mode, boolean inverted) {
        this.lineChart = lineChart;
        this.mode = mode;
        this.lineDataSetList = new ArrayList<LineDataSet>();
        this.mContext = mContext;
        this.inverted = inverted;
    }

    /**
     * 表格样式
     */
    private void initChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        //启用/禁用触摸手势
        lineChart.setDragEnabled(true);
        //是否可以点击
        lineChart.setTouchEnabled(true);
        //是否能够缩放
        lineChart.setScaleEnabled(true);
        //反转坐标轴
        lineChart.setInverted(inverted);
        //设置动画
        lineChart.animateY(1500);
        // These animations replay on every call to show, because initChart runs each time.
        lineChart.animateX(1000);
        // This sets the x axis at the bottom with the helper's label size and a -30 degree
        // rotation. valueFormatProxy stays null unless setValueFormatProxy was called before show.
        lineChart.setXA(XAxis.XAxisPosition.BOTTOM, 0.0f, 1.0f, xAxisTextSize, -30, false, valueFormatProxy, 25, 5, 5);
        // The two y axis flags are read here, so setDrawYAxisLine and setDrawYAxisLabels take
        // effect only on the next show.
        lineChart.setYA(drawYAxisLine, drawYAxisLabels, 5, 10f, Color.parseColor("#B1B1B1"), new BCPercentFormatter());

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(10f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//垂直居上
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//水平居中
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平方向
        legend.setDrawInside(false);
        legend.setYOffset(30f);

        lineChart.setExtraBottomOffset(50f);//x轴第一个数据距离底部偏移量 显示内容更多

        //自定义轴处理器
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

    }

    /**
     *
     * @param view 内容设置
     */
    public void setMarkerView(MyMarkerView view) {
        // The marker is given a reference to the chart before it is attached to it.
        view.setChartView(lineChart);
        lineChart.setMarker(view);
    }

    /**
     * y轴
     */
    boolean drawYAxisLine = false;
    boolean drawYAxisLabels = true;

    public void setDrawYAxisLine(boolean drawYAxisLine) {
        this.drawYAxisLine = drawYAxisLine;
    }

    public void setDrawYAxisLabels(boolean drawYAxisLabels) {
        this.drawYAxisLabels = drawYAxisLabels;
    }

    public void setValueFormatProxy(BCValueFormatter valueFormatProxy) {
        this.valueFormatProxy = valueFormatProxy;
    }

    //线条的coler，空心点，值的大小，是否进行填充
    private void initLineDataSet(LineDataSet lineDataSet, int color, int mode, Drawable drawable) {
        // One color drives the line, its points and its value text. The one-element circle color
        // array gives every point the line's color.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColors(new int[]{color});
        lineDataSet.setValueTextColor(color);
        lineDataSet.setLineWidth(1.0f);//线宽
        lineDataSet.setCircleRadius(3.0f);//显示的圆形大小
        lineDataSet.setDrawCircleHole(false);//圆心点显示
        lineDataSet.setValueTextSize(18f);//字体大小
        //是否填充颜色
        if (drawable == null){
            lineDataSet.setDrawFilled(false);//设置禁用填充
        }else {
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
        }

        //在底部显示一个图形
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        //对折现图模式进行处理
        lineDataSet.setMode(lineChart.getMode(mode));
    }
    /**
     *
     * @param entries 曲线集合
     * @param lineName 显示的曲线的名字
     * @param color 线条的coler
     * @param dash  是否虚线
     * @param drawable 是否填充图形
     */
    public void addLine(List<BCEntry> entries, String lineName, int color, boolean dash, Drawable drawable) {
        // The x and y of each BCEntry are copied into a library Entry in list order. An empty list
        // still produces a data set, with no points.
        List<Entry> vals = new ArrayList<Entry>();
        for (BCEntry entry : entries) {
            vals.add(new Entry(entry.x, entry.y));
        }
        //设置线条名
        LineDataSet lineDataSet = new LineDataSet(vals, lineName);
        // Dashed lines are drawn as 20 units of line, then a 10 unit gap, starting at phase 0.
        if (dash){
            //设置是否为虚线类型的线
            lineDataSet.enableDashedLine(20f, 10f, 0f);
        }
        initLineDataSet(lineDataSet, color, mode,drawable);
        // Lines are only ever added to this list, so calling show again redraws every line added
        // so far.
        lineDataSetList.add(lineDataSet);
    }

    boolean drawValues = true;
    /**
     * This flag is read only inside show, where it is applied to the whole LineData.
     */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void show() {
        // A new LineData is built from the full list on every call.
        LineData lineData = new LineData();
        for (LineDataSet iLineDataSet : lineDataSetList) {
            lineData.addDataSet(iLineDataSet);
        }
        // If no line has been added, setData is skipped and the chart keeps whatever data it had
        // before.
        if (lineData.getDataSetCount() > 0) {
            lineChart.setData(lineData, new BCPercentFormatter());
        }
        // This check covers the case where no data was set here and the chart has never had data,
        // so there is nothing to apply drawValues to.
        if (lineChart.getLineData() != null) {
            lineChart.getLineData().setDrawValues(drawValues);
        }
        initChart();
        lineChart.invalidate();
    }

    /**
     * The color proxy is read from and written to the chart directly, not to the helper.
     */
    public BCLineChart.ColorProxy getColorProxy() {
        return lineChart.getColorProxy();
    }

    public void setColorProxy(BCLineChart.ColorProxy colorProxy) {
        lineChart.setColorProxy(colorProxy);
    }
}
