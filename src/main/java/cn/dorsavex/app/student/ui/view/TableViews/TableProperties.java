package cn.dorsavex.app.student.ui.view.TableViews;

/**
 * One cell of a TableLinearLayout: its text, text and background colours, and its column width as
 * a percentage of the table width (wRatio, read from the first row).
 */
public class TableProperties {

    private String name;
    private int tvColor = 0xFF333333;
    private int bgColor = 0xFFFFFFFF;
    private int wRatio;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTvColor() {
        return tvColor;
    }

    public void setTvColor(int tvColor) {
        this.tvColor = tvColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getwRatio() {
        return wRatio;
    }

    public void setwRatio(int wRatio) {
        this.wRatio = wRatio;
    }
}
