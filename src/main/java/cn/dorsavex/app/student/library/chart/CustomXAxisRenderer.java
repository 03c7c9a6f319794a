/*
 * Draws each x axis label as several lines by splitting the formatted text at "\n". Each piece is
 * drawn with the same anchor and angle, and each one is moved lower than the one before it.
 */
package cn.dorsavex.app.student.library.chart;

import android.graphics.Canvas;

import cn.dorsavex.whdxbase.view.AndroidChart.BCXAxisRenderer;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends BCXAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // A label with no "\n" splits into a one-element array and is drawn once at the original
        // position.
        String[] labels = formattedLabel.split("\n");
        for (int i = 0; i < labels.length; i++) {
            float verticalOffset = i * 2 * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, labels[i], x, y + verticalOffset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
