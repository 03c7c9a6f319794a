package cn.dorsavex.whdxbase.view.AndroidChart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base X-axis renderer of the module's charts; subclasses change how labels are drawn.
 */
public class BCXAxisRenderer extends XAxisRenderer {

    public BCXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
