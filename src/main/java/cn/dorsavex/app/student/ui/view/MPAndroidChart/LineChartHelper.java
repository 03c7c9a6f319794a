/*
 * Line-chart builder bound to one LineChart. Callers first set formatters, flags and the optional
 * ColorProxy, add each series with addLine, and finally call show. addLine styles a series at once
 * using the current colorProxy and lineValueFormatter, so those must be set before the lines are
 * added. The other settings are read only when show runs initChart. show rebuilds the LineData
 * from the collected series and swaps in a renderer that draws the newline-wrapped x labels.
 */
package cn.dorsavex.app.student.ui.view.MPAndroidChart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import cn.dorsavex.app.student.ui.fragment.TotalScoreFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {

    /**
     * Lets callers colour each point's circle and value text from its entry, instead of using the
     * single line colour.
     */
    public interface ColorProxy {
        int getColorForEntry(Entry e);
    }
    ValueFormatter xValueFormatter;
    ValueFormatter yValueFormatter;
    ValueFormatter lineValueFormatter;
    ColorProxy colorProxy;
    LineChart lineChart;
    List<LineDataSet> lineDataSetList;

    LineDataSet.Mode mode;
    float xAxisTextSize = 12f;
    boolean drawYAxisLine = false;
    boolean drawYAxisLabels = true;
    boolean drawValues = true;
    /**
     * Maximum characters per line of an x label before the wrapping formatter inserts a break.
     */
    int maxXaxisLabelLength = 10;

    /**
     * Compared case-insensitively with TotalScoreFragment.TYPE to decide whether the left axis is
     * drawn inverted.
     */
    private String type;

    public LineChartHelper(LineChart lineChart, LineDataSet.Mode mode, String type) {
        this.lineChart = lineChart;
        this.mode = mode;
        this.type = type;
        lineDataSetList = new ArrayList<>();
    }

    private void initChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.getDescription().setEnabled(false);

        // Both animations are started, so points sweep in along x while rising along y.
        lineChart.animateY(1500);
        lineChart.animateX(1000);


        //XAxis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The -0.5 minimum here and the +0.5 added to the maximum in show leave half a unit of
        // space beside the first and last points.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-30);//设置x轴上的文字旋转角度。

        //YAxis
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(20, 10, 0);
        leftAxis.setDrawAxisLine(drawYAxisLine);
        leftAxis.setDrawLabels(drawYAxisLabels);
        leftAxis.setLabelCount(4);
        leftAxis.setTextSize(16f);
        // When inverted, smaller values are plotted higher on the chart.
        if (type.equalsIgnoreCase(TotalScoreFragment.TYPE)) {
            leftAxis.setInverted(true);
        } else {
            leftAxis.setInverted(false);
        }
        leftAxis.setTextColor(Color.parseColor("#B1B1B1"));
        lineChart.getAxisRight().setEnabled(false);


        if (xValueFormatter != null) {
            //转折线
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Wraps the base label. A 25-character label with limit 10 gives idx 2, so
                    // breaks go at index 10 and then 22 of the growing string. A label of exactly
                    // 10 characters gets no trailing break, because index 10 is not below its
                    // length.
                    StringBuilder sb=new StringBuilder(xValueFormatter.getFormattedValue(value));
                    int idx=sb.length()/ maxXaxisLabelLength;
                    for(int i=1;i<=idx;i++){
                        int insertIndex= maxXaxisLabelLength *i+(i-1)*2;
                        if(insertIndex<sb.length()){
                            sb.insert(insertIndex,"\n");
                        }
                    }
                    return sb.toString();
                }
            });
        }


        if (yValueFormatter != null) {
            leftAxis.setValueFormatter(yValueFormatter);
        }

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(30);

        // The extra bottom space is twice the label text size, leaving room for rotated,
        // multi-line labels.
        lineChart.setExtraBottomOffset(xAxisTextSize*2);

        //自定义x坐标轴
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChart.setNoDataText("\u6682\u65e0\u6570\u636e");
        lineChart.setNoDataTextColor(Color.parseColor("#B1B1B1"));
    }


    public void setDrawYAxisLine(boolean drawYAxisLine) {
        this.drawYAxisLine = drawYAxisLine;
    }


    public void setDrawYAxisLabels(boolean drawYAxisLabels) {
        this.drawYAxisLabels = drawYAxisLabels;
    }


    public void setMaxXaxisLabelLength(int maxXaxisLabelLength) {
        this.maxXaxisLabelLength = maxXaxisLabelLength;
    }

    /**
     * With a ColorProxy, circle and value colours become per-entry lists aligned by entry index;
     * without one, every point uses the line colour.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode, Drawable drawable) {
        lineDataSet.setColor(color);
        if(colorProxy!=null){
            List<Integer> colors=new ArrayList<>();
            for(int i=0;i<lineDataSet.getEntryCount();i++){
                Entry e=lineDataSet.getEntryForIndex(i);
                colors.add(colorProxy.getColorForEntry(e));
            }
            lineDataSet.setCircleColors(colors);
            lineDataSet.setValueTextColors(colors);
        }else{
            lineDataSet.setCircleColors(new int[]{color});
            lineDataSet.setValueTextColor(color);
        }
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(18f);
        // A null drawable turns area fill off; otherwise the drawable fills under the line.
        if (drawable == null) {
            lineDataSet.setDrawFilled(false);
        } else {
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
        }

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(mode);
        if (lineValueFormatter != null) {
            lineDataSet.setValueFormatter(lineValueFormatter);
        }

    }



    /**
     * The series gets dashes of 20 on, 10 off when dash is set. The x label count is set from this
     * list's size, so the last added line decides it.
     */
    public void addLine(List<Entry> entryList, String label, int color, boolean dash,Drawable fillDrawable) {
        LineDataSet lineDataSet = new LineDataSet(entryList, label);
        if (dash) {
            lineDataSet.enableDashedLine(20, 10, 0);
        }
        initLineDataSet(lineDataSet, color, mode,fillDrawable);
        lineDataSetList.add(lineDataSet);
        lineChart.getXAxis().setLabelCount(entryList.size());
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /**
     * With no series added, setData is skipped and the chart keeps showing its no-data text. The
     * legend appears only when there are at least two lines.
     */
    public void show(){
        initChart();
        LineData lineData = new LineData();
        for (LineDataSet lineDataSet : lineDataSetList) {
            lineData.addDataSet(lineDataSet);
        }
        if (lineData.getDataSetCount() > 0) {
            lineChart.setData(lineData);
        }
        lineChart.getLegend().setEnabled(lineData.getDataSetCount() > 1);
        // Read after setData so the maximum already reflects the data before the half-unit pad is
        // added.
        lineChart.getXAxis().setAxisMaximum((float)(lineChart.getXAxis().getAxisMaximum()+0.5));
        if (lineChart.getLineData() != null) {
            lineChart.getLineData().setDrawValues(drawValues);
        }
        lineChart.invalidate();
    }

    public ColorProxy getColorProxy() {
        return colorProxy;
    }

    public void setColorProxy(ColorProxy colorProxy) {
        this.colorProxy = colorProxy;
    }

    /**
     * Draws each newline-separated part of a label separately, pushing later parts down. The
     * offset grows with text size and with the previous part's length.
     */
    class CustomXAxisRenderer extends XAxisRenderer {
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            String lines[] = formattedLabel.split("\n");
            for (int i = 0; i < lines.length; i++) {
                float offset = 0;
                if (i > 0) {
                    // Lengths come from getBytes(), so with Android's UTF-8 default a CJK
                    // character counts as three. For example, i = 1 with a 10-byte previous part
                    // and a 5-byte current part gives 1.4 × textSize − 10.
                    offset = (float) (i * 2 * mAxisLabelPaint.getTextSize() * lines[i - 1].getBytes().length * 0.07 - lines[i].getBytes().length * 2);
                }
                Utils.drawXAxisValue(c, lines[i], x, y + offset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }


    public void setxValueFormatter(ValueFormatter xValueFormatter) {
        this.xValueFormatter = xValueFormatter;
    }

    public void setyValueFormatter(ValueFormatter yValueFormatter) {
        this.yValueFormatter = yValueFormatter;
    }

    public void setLineValueFormatter(ValueFormatter lineValueFormatter) {
        this.lineValueFormatter = lineValueFormatter;
    }
}
