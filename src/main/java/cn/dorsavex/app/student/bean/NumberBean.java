/*
 * Plain holder of eight per-question fields, with a getter and setter for each; toString renders
 * all of them on one line.
 */
package cn.dorsavex.app.student.bean;

public class NumberBean {

    private String numberName;//题号名称
    private String questionId;//题目ID
    /**
     * Object-typed, like userAnswer, groupOrder and groupCode, so any value or null can be stored,
     * and readers must check the runtime type before casting.
     */
    private Object result;
    private Object userAnswer;
    private String selectable;//题目是否显示选择
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from a set 0.
     */
    private int groupIndex;//子题序号
    private Object groupOrder; //子题顺序
    private Object groupCode;

    public String getNumberName() {
        return numberName;
    }

    public void setNumberName(String numberName) {
        this.numberName = numberName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(Object userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getSelectable() {
        return selectable;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public Object getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(Object groupOrder) {
        this.groupOrder = groupOrder;
    }

    public Object getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Object groupCode) {
        this.groupCode = groupCode;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, so a null String
        // prints as 'null', the same as the text "null"; for example, numberName "3", an unset
        // questionId and groupIndex 2 give numberName='3', questionId='null', groupIndex=2.
        return "NumberBean{" +
                "numberName='" + numberName + '\'' +
                ", questionId='" + questionId + '\'' +
                ", result=" + result +
                ", userAnswer=" + userAnswer +
                ", selectable='" + selectable + '\'' +
                ", groupIndex=" + groupIndex +
                ", groupOrder=" + groupOrder +
                ", groupCode=" + groupCode +
                '}';
    }
}
