// Stand-in for MPAndroidChart v3.1.0 (not served): axis labels taken from a list by whole-number index.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values == null ? new String[0] : values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Only whole positions name an item; in-between ticks get no text.
        if (index < 0 || index >= mValues.length || index != (int) value) return "";
        return mValues[index];
    }
}
