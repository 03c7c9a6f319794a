/*
 * Gson model for one answer-region record, in which each field is filled from the JSON key named
 * in its @SerializedName annotation rather than from its own name. The class holds no logic beyond
 * plain getters and setters, plus a toString for logging.
 */
package cn.dorsavex.app.student.ui.activity.blepen.parse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerRegion {

    /**
     * The JSON key "questionPicList" differs from the field name, so renaming the field is
     * harmless but changing the annotation string stops Gson from filling the list.
     */
    @SerializedName("questionPicList")
    private List<QuestionImage> questionImageList;

    @SerializedName("questionId")
    private String questionId;

    /**
     * As a primitive int, pageOrder stays 0 when the key is absent, so a missing value cannot be
     * told apart from a real 0.
     */
    @SerializedName("pageOrder")
    private int pageOrder;

    @SerializedName("pageAddress")
    private String pageAddress;

    /**
     * Kept as the raw JSON string with no date parsing.
     */
    @SerializedName("createTime")
    private String createTime;

    @SerializedName("selectable")
    private String selectable;

    @SerializedName("questionJson")
    private String questionJson;

    @SerializedName("latticeId")
    private String latticeId;

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("bigQuestionId")
    private String bigQuestionId;

    @SerializedName("selectableType")
    private String selectableType;

    /**
     * Returns the stored list itself, so a caller's edits to it change this object.
     */
    public List<QuestionImage> getQuestionImageList() {
        return questionImageList;
    }

    public void setQuestionImageList(List<QuestionImage> questionImageList) {
        this.questionImageList = questionImageList;
    }

    public void setQuestionId(String questionId){
        this.questionId = questionId;
    }

    public String getQuestionId(){
        return questionId;
    }

    public void setPageOrder(int pageOrder){
        this.pageOrder = pageOrder;
    }

    public int getPageOrder(){
        return pageOrder;
    }

    public void setPageAddress(String pageAddress){
        this.pageAddress = pageAddress;
    }

    public String getPageAddress(){
        return pageAddress;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast or call
     * toString to use it as text.
     */
    public Object getCreateTime(){
        return createTime;
    }

    public void setSelectable(String selectable){
        this.selectable = selectable;
    }

    public String getSelectable(){
        return selectable;
    }

    public void setQuestionJson(String questionJson){
        this.questionJson = questionJson;
    }

    public String getQuestionJson(){
        return questionJson;
    }

    public void setLatticeId(String latticeId){
        this.latticeId = latticeId;
    }

    public String getLatticeId(){
        return latticeId;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setBigQuestionId(String bigQuestionId){
        this.bigQuestionId = bigQuestionId;
    }

    public String getBigQuestionId(){
        return bigQuestionId;
    }

    public void setSelectableType(String selectableType){
        this.selectableType = selectableType;
    }

    public String getSelectableType(){
        return selectableType;
    }

    /**
     * Leaves out questionImageList and quotes every value, pageOrder included, so the output is
     * for reading, not for parsing back.
     */
    @Override
    public String toString(){
        return
                "AnswerRegion{" +
                        "questionId = '" + questionId + '\'' +
                        ",pageOrder = '" + pageOrder + '\'' +
                        ",pageAddress = '" + pageAddress + '\'' +
                        ",createTime = '" + createTime + '\'' +
                        ",selectable = '" + selectable + '\'' +
                        ",questionJson = '" + questionJson + '\'' +
                        ",latticeId = '" + latticeId + '\'' +
                        ",id = '" + id + '\'' +
                        ",type = '" + type + '\'' +
                        ",bigQuestionId = '" + bigQuestionId + '\'' +
                        ",selectableType = '" + selectableType + '\'' +
                        "}";
    }
}
