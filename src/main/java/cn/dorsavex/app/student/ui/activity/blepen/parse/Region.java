/*
 * Answer area read from JSON by Gson using the field names as keys. Containment checks read only
 * the upper-left and lower-right corners.
 */
package cn.dorsavex.app.student.ui.activity.blepen.parse;

/**
 * Describe: 答题的时候的区域
 */
public class Region {

    Integer[] leftDownCoordinate;   //左下角坐标
    Integer[] leftUpCoordinate;  //左上角坐标
    Integer[] rightDownCoordinate;   //右下角坐标
    Integer[] rightUpCoordinate;  //右上角坐标
    String option;    //区域对应的选项或类型

    public Integer[] getLeftUpCoordinate() {
        return leftUpCoordinate;
    }

    public Integer[] getRightDownCoordinate() {
        return rightDownCoordinate;
    }
}
