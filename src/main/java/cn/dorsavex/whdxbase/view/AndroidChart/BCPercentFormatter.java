package cn.dorsavex.whdxbase.view.AndroidChart;

import java.text.DecimalFormat;

/**
 * Shows a value as a percentage with one decimal, e.g. 42.5 -> "42.5 %".
 */
public class BCPercentFormatter extends BCValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
