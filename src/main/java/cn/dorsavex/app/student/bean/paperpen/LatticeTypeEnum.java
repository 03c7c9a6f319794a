/*
 * Lists the dot-pattern layout types. Each constant carries a numeric string code and a Chinese
 * display label. getEnumByValue turns a code back into its constant.
 */
package cn.dorsavex.app.student.bean.paperpen;

import java.io.Serializable;

/**
 * @description:点阵类型枚举
 * @类名：LatticeTypeEnum
 */
public enum LatticeTypeEnum implements Serializable  {
    ANSWER_CARD("0","答题卡"),
    PRACTICE_BOOK("1","点阵本练习册"),
    OCR_TRAIN("2","数字识别训练"),
    QUESTION_PAPER("3","试卷样式"),
    HOMEWORK_BOOK("4","作业本"),
    OBJECTIVE_ANSWER_CARD("5","纯客观题答题卡样式"),
    TOTAL_QUESTION_PAPER("6","包题干试卷样式"),
    CORRECT_ANSWER_CARD("7","带批改区域的答题卡样式"),
    CORRECT_QUESTION_PAPER("8","带批改区域的试卷样式"),
    CORRECT_HOMEWORK_BOOK("9","带批改区域的作业本样式");


    private String value;

    private String label;

   LatticeTypeEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Checks each constant in declaration order with equals on its code, so "3" returns
     * QUESTION_PAPER. An unknown code or a null argument finds no match and returns null.
     */
    public static LatticeTypeEnum getEnumByValue(String value){
        LatticeTypeEnum[] latticeTypes= LatticeTypeEnum.values();
        for (LatticeTypeEnum latticeType : latticeTypes) {
            if (latticeType.value.equals(value)){
                return latticeType;
            }
        }
        return null;
    }
}
