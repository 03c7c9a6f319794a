package cn.dorsavex.whdxbase.view.AndroidChart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Value/axis formatter of the module's charts. Subclasses override getFormattedValue or
 * getAxisLabel; getLineString is the hook for breaking a long label into lines (here: unchanged).
 */
public class BCValueFormatter extends ValueFormatter {

    public String getLineString(String value) {
        return value;
    }
}
