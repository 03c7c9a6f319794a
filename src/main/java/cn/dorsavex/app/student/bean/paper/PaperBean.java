/*
 * Holds one paper's descriptive fields and its question structure as plain getter/setter state
 * with no logic, so whatever fills it decides every value. Question content sits in two separate
 * lists, pageGroups and questionLines, which the class neither links nor checks against each
 * other. As a Serializable type, an instance can pass through Java serialization whole, nested
 * lists included, provided their element types also serialize.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;
import java.util.List;

public class PaperBean implements Serializable{

    /**
     * isNewRecord and isMarked are kept as strings, not booleans, so any true/false reading of
     * them is left to the caller.
     */
    private String isNewRecord;
    private String id;
    private String paperId;
    private String paperName;
    private String isMarked;
    /**
     * testTime and score are primitives, so an unset value reads as 0 rather than null, and a
     * caller cannot tell a missing value from zero.
     */
    private int testTime;
    private int score;
    /**
     * difficulty, categoryId and materialId are typed Object, so they accept a value of any type
     * and callers must check the runtime type before treating one as a number or as text.
     */
    private Object difficulty;
    private String url;
    private String practiceType;
    private String type;

    private String editorId;
    private String filePath;
    private Object categoryId;
    private String subType;
    private String subjectId;
    private String subjectName;
    private Object materialId;


    /**
     * Neither list is created here; both stay null until set, so callers must check for null
     * before iterating.
     */
    private List<QuestionGroupBean> pageGroups;



    private List<QuestionLinesBean> questionLines;

    public List<QuestionGroupBean> getPageGroups() {
        return pageGroups;
    }

    public void setPageGroups(List<QuestionGroupBean> pageGroups) {
        this.pageGroups = pageGroups;
    }

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(String isMarked) {
        this.isMarked = isMarked;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Object getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Object difficulty) {
        this.difficulty = difficulty;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns Object although the field and setter use String, so callers get the same String back
     * but must cast it or call toString to use it as text. The same holds for getEditorId,
     * getFilePath, getSubType and getSubjectName.
     */
    public Object getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(String practiceType) {
        this.practiceType = practiceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Object getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public Object getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Object getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Object materialId) {
        this.materialId = materialId;
    }

    public List<QuestionLinesBean> getQuestionLines() {
        return questionLines;
    }

    public void setQuestionLines(List<QuestionLinesBean> questionLines) {
        this.questionLines = questionLines;
    }

}
