/*
 * Holds one paper record as a plain data object: every field is private and reached only through
 * its own getter and setter, with no validation, defaults or derived values. Nothing is computed
 * here, so each getter returns exactly what the last setter call stored, or the Java default if no
 * setter has run. The one nested structure is a list of BaseArticleListBean entries; the other
 * fields are single values typed as Object, String or int.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives that
 * identifier from the class shape. Adding, removing or retyping a field therefore changes it, and
 * instances serialized earlier no longer deserialize. Serialization also succeeds only when every
 * non-null value held in the Object fields and in articleList is itself serializable at runtime.
 */
public class PaperShotBean implements Serializable {

    /**
     * Fields typed Object accept a value of any type, so the compiler checks nothing on set. Each
     * reader must test with instanceof or cast, and a wrong cast fails only at runtime with
     * ClassCastException. A field that was never set reads as null.
     */
    private Object paperId;
    private Object paperName;
    private Object isMarked;

    /**
     * testTime and score are primitive int, so an instance that never had them set reports 0. That
     * 0 cannot be told apart from a zero set on purpose.
     */
    private int testTime;
    private int score;

    private Object difficulty;
    private Object url;
    private Object questionLines;
    private Object practiceType;
    private Object type;
    private Object status;

    private Object delFlag;
    private Object editorId;
    private Object filePath;
    private Object categoryId;
    private Object subType;
    private Object pressFlag;
    private Object oldPaperId;

    /**
     * subjectId, knowledgeId, spliteType and highErrorWords are String, unlike their Object-typed
     * neighbours, so only string values can be stored in them.
     */
    private String subjectId;
    private Object subjectName;
    private Object materialId;
    private Object resFileId;
    private Object resId;
    private Object isOffline;

    private String knowledgeId;
    private Object questionLabels;
    private Object resType;
    private String spliteType;
    private Object resIdList;
    private String highErrorWords;
    private Object contentTrans;

    private String id;
    private String paperAssignIds;
    private Object deadline;
    private Object gradeId;
    /**
     * Declares paperType and arrangementDate together; both are String, and each has its own
     * getter and setter further down. arrangementDate is kept as text, so any date comparison
     * needs parsing first. A plain string order matches date order only when every value uses the
     * same fixed-width layout.
     */
    private String paperType, arrangementDate;
    /**
     * This is the only collection field, and it starts as null rather than as an empty list, so
     * code that iterates it must check for null first.
     */
    private List<BaseArticleListBean> articleList;

    /**
     * Every accessor in the class follows one pattern: the getter returns the field as stored, and
     * the setter overwrites it, accepting null.
     */
    public Object getPaperId() {
        return paperId;
    }

    public void setPaperId(Object paperId) {
        this.paperId = paperId;
    }

    public Object getPaperName() {
        return paperName;
    }

    public void setPaperName(Object paperName) {
        this.paperName = paperName;
    }

    public Object getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(Object isMarked) {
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

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getQuestionLines() {
        return questionLines;
    }

    public void setQuestionLines(Object questionLines) {
        this.questionLines = questionLines;
    }

    public Object getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(Object practiceType) {
        this.practiceType = practiceType;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Object delFlag) {
        this.delFlag = delFlag;
    }

    public Object getEditorId() {
        return editorId;
    }

    public void setEditorId(Object editorId) {
        this.editorId = editorId;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(Object filePath) {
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

    public void setSubType(Object subType) {
        this.subType = subType;
    }

    public Object getPressFlag() {
        return pressFlag;
    }

    public void setPressFlag(Object pressFlag) {
        this.pressFlag = pressFlag;
    }

    public Object getOldPaperId() {
        return oldPaperId;
    }

    public void setOldPaperId(Object oldPaperId) {
        this.oldPaperId = oldPaperId;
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

    public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
    }

    public Object getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Object materialId) {
        this.materialId = materialId;
    }

    public Object getResFileId() {
        return resFileId;
    }

    public void setResFileId(Object resFileId) {
        this.resFileId = resFileId;
    }

    public Object getResId() {
        return resId;
    }

    public void setResId(Object resId) {
        this.resId = resId;
    }

    public Object getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Object isOffline) {
        this.isOffline = isOffline;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public Object getQuestionLabels() {
        return questionLabels;
    }

    public void setQuestionLabels(Object questionLabels) {
        this.questionLabels = questionLabels;
    }

    public Object getResType() {
        return resType;
    }

    public void setResType(Object resType) {
        this.resType = resType;
    }

    public String getSpliteType() {
        return spliteType;
    }

    public void setSpliteType(String spliteType) {
        this.spliteType = spliteType;
    }

    public Object getResIdList() {
        return resIdList;
    }

    public void setResIdList(Object resIdList) {
        this.resIdList = resIdList;
    }

    public String getHighErrorWords() {
        return highErrorWords;
    }

    public void setHighErrorWords(String highErrorWords) {
        this.highErrorWords = highErrorWords;
    }

    public Object getContentTrans() {
        return contentTrans;
    }

    public void setContentTrans(Object contentTrans) {
        this.contentTrans = contentTrans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaperAssignIds() {
        return paperAssignIds;
    }

    public void setPaperAssignIds(String paperAssignIds) {
        this.paperAssignIds = paperAssignIds;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getArrangementDate() {
        return arrangementDate;
    }

    public void setArrangementDate(String arrangementDate) {
        this.arrangementDate = arrangementDate;
    }

    public Object getDeadline() {
        return deadline;
    }

    public void setDeadline(Object deadline) {
        this.deadline = deadline;
    }

    public Object getGradeId() {
        return gradeId;
    }

    public void setGradeId(Object gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Returns the list object itself, so adding or removing elements through the returned
     * reference changes the contents this bean holds.
     */
    public List<BaseArticleListBean> getArticleList() {
        return articleList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getArticleList.
     */
    public void setArticleList(List<BaseArticleListBean> articleList) {
        this.articleList = articleList;
    }
}
