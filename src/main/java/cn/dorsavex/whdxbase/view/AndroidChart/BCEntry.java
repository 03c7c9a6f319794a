package cn.dorsavex.whdxbase.view.AndroidChart;

/**
 * A chart point (x, y) handed to the chart helpers, which copy it into the chart library's entries.
 */
public class BCEntry {
    public float x;
    public float y;

    public BCEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
