/*
 * Holds one bar series' points and style in plain fields, and getData() builds a fresh BarDataSet
 * from them on each call, copying each BCEntry's x and y into a new BarEntry. The setters only
 * change these fields, so a set built earlier keeps its old values; call getData() again after
 * changing anything.
 */
package cn.dorsavex.whdxbase.view.AndroidChart;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * One bar series: points, label and style, turned into the chart library's BarDataSet by getData().
 */
public class BCDataSet {
    private List<BCEntry> entryList = new ArrayList<>();
    private String label = "";
    private int color = Color.parseColor("#1EB082");
    private float valueTextSize = 10f;
    private int highLightAlpha = 120;

    public BCDataSet() {
    }

    public BCDataSet(List<BCEntry> entryList, String label) {
        setEntryList(entryList);
        setLabel(label);
    }

    public void setEntryList(List<BCEntry> entryList) {
        // A null list becomes an empty one, so getData() loops without a null check and returns an
        // empty set.
        this.entryList = entryList == null ? new ArrayList<BCEntry>() : entryList;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setHighLightAlpha(int highLightAlpha) {
        this.highLightAlpha = highLightAlpha;
    }

    /**
     * A new BarDataSet with the current points and style.
     */
    public BarDataSet getData() {
        List<BarEntry> values = new ArrayList<>();
        for (BCEntry entry : entryList) {
            // Points keep the list's order; a null element would throw here.
            values.add(new BarEntry(entry.x, entry.y));
        }
        BarDataSet set = new BarDataSet(values, label);
        set.setColor(color);
        set.setValueTextSize(valueTextSize);
        set.setHighLightAlpha(highLightAlpha);
        return set;
    }
}
