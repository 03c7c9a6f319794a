/*
 * Holds the four divider colours the table reads: header column dividers, header top and bottom
 * lines, body column dividers, and the line under each body row.
 */
package cn.dorsavex.app.student.ui.view.TableViews;

public class TabDeployBean {
    int headLinLRColor;
    int headLinTBColor;
    int bodyLinLRColor;
    int bodyLinTBColor;
    public TabDeployBean(int headLinLRColor, int headLinTBColor, int bodyLinLRColor, int bodyLinTBColor) {
        this.headLinLRColor = headLinLRColor;
        this.headLinTBColor = headLinTBColor;
        this.bodyLinLRColor = bodyLinLRColor;
        this.bodyLinTBColor = bodyLinTBColor;
    }
}
