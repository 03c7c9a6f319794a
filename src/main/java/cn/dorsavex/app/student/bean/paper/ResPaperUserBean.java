/*
 * Holds one user's record for an assigned paper: identifiers, names, time strings, scores,
 * correction and submit flags, oral-reading metrics and the answer lists. The class has no
 * behaviour beyond plain getters and setters, so any check, parsing or defaulting is left to
 * whoever fills or reads it. Every setter stores the given reference as is, and every getter
 * returns it, so lists and Object values are shared with the caller. Implementing Serializable
 * lets the whole record be passed as one value, with nested lists included.
 */
package cn.dorsavex.app.student.bean.paper;

import cn.dorsavex.app.student.bean.paperpen.PaperUserGroupAnswersBean;

import java.io.Serializable;
import java.util.List;

/**
 * Mutable bean with no constructor of its own, so the implicit no-argument one leaves reference
 * fields null, int fields 0 and the boolean false until setters run. Java serialization of an
 * instance succeeds only if every list element and every non-null value in the Object fields is
 * also Serializable at runtime.
 */
public class ResPaperUserBean implements Serializable {
    /**
     * Grouped answers, typed with a bean from the paperpen package, kept apart from the flat
     * paperUserAnswers list further down; both can be set independently and nothing here keeps
     * them in step.
     */
    private List<PaperUserGroupAnswersBean> paperUserGroupAnswers;

    /**
     * Record identifier, distinct from paperId and resPaperAssignId; null until set.
     */
    private String id;
    //做答类型
    private String type;
    //试题卷类型
    private String typeName;
    //是否需要二次批改 0-否，1-是
    private String isMarked;
    //是否开启答案 0-否，1-是
    private String isOpen;
    //是否开启批改报告 0-不开启，1-开启
    private String isReportOpen;
    /**
     * Kept as a String, so any id or name it carries is not checked here.
     */
    private String arrangementUser;

    /**
     * paperId, paperName and resPaperAssignId are separate strings; the class never checks that
     * the name matches the id.
     */
    private String paperId;
    private String paperName;
    private String resPaperAssignId;
    private String userId;
    private String classId;
    private String subjectId;
    private String subjectName;
    /**
     * Primitive int, so a record whose sort value was never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int subjectSort;
    /**
     * Typed Object, so it can hold a string, a number or null; cast only after checking the
     * runtime type.
     */
    private Object categoryId;
    private String materialId;
    private String userName;
    /**
     * Date and time values below are kept as raw strings with no format enforced, so ordering or
     * comparing them needs the caller to parse them first.
     */
    private String arrangementDate;
    private String arrangementTime;
    private String startTime;
    private String submitTime;
    private String deadline;
    private String reportTime;
    private String correctTime;
    private String knowledgeId;
    private String knowledgeName;
    private int knowledgeOrder;
    /**
     * score and userScore are independent ints; nothing stops userScore from exceeding score or
     * going negative, so a percentage such as 45 of 50 = 90% must be computed and guarded by the
     * caller.
     */
    private int score;
    private int userScore;
    /**
     * Object-typed like several fields below; each may be null or any type, so read them
     * defensively.
     */
    private Object totalRemarks;
    private String requireMent;
    /**
     * useTime and testTime are plain ints whose unit is not fixed here; both default to 0 when
     * unset.
     */
    private int useTime;
    private int testTime;
    /**
     * Status is a free string; no set of allowed values is kept here.
     */
    private String status;
    private Object basicKnowledge;
    private Object paperUserMarks;
    /**
     * basicSubmitFlag and previewSubmitFlag are ints, so unset reads as 0.
     */
    private int basicSubmitFlag;
    private int previewSubmitFlag;
    private Object financeTips;
    private Object rightNumStr;
    private Object rightPercent;
    /**
     * currentCorrectFlag is an int while selfCorrectFlag below is a String, so the two are
     * compared differently: currentCorrectFlag == 1 versus "1".equals(selfCorrectFlag).
     */
    private int currentCorrectFlag;
    private String selfCorrectFlag;
    /**
     * Primitive boolean read through isCorrectEnd rather than a get-prefixed getter, following the
     * bean naming rule for booleans; defaults to false.
     */
    private boolean correctEnd;
    private Object difficulty;
    private Object isFinished;
    private Object subType;
    /**
     * Plain int count, 0 when unset.
     */
    private int unlockNum;
    private Object resId;
    private Object resType;
    private Object resTitle;
    private Object oralScoreList;
    /**
     * accuracy, fluent and integrity are separate int scores with no range enforced here; each
     * defaults to 0.
     */
    private int accuracy;
    private int fluent;
    private int integrity;
    private Object wrongWordSet;
    /**
     * String flag with no default here, so it is null until set; compare with
     * "1".equals(isExcellent) to avoid a null dereference.
     */
    private String isExcellent;
    private Object articleType;
    private String latticeId;
    /**
     * isPaperPen is a String while isOffline below is an Object, so the two flags need different
     * checks.
     */
    private String isPaperPen;
    private Object isOffline;
    private Object paperCode;
    private Object draftPenMarkIds;
    /**
     * Flat answer list, separate from paperUserGroupAnswers; null until set, so iterate only after
     * a null check.
     */
    private List<PaperUserAnswersBean> paperUserAnswers;
    /**
     * File-id entries for answers; also null until set.
     */
    private List<AnswersFileIdsBean> answersFileIds;
    /**
     * Returns the stored list itself, so changes made through it are seen by this bean.
     */
    public List<PaperUserGroupAnswersBean> getPaperUserGroupAnswers() {
        return paperUserGroupAnswers;
    }
    /**
     * The parameter is named paperUserAnswers, yet the value goes into paperUserGroupAnswers; the
     * paperUserAnswers field is untouched by this call.
     */
    public void setPaperUserGroupAnswers(List<PaperUserGroupAnswersBean> paperUserAnswers) {
        this.paperUserGroupAnswers = paperUserAnswers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(String isMarked) {
        this.isMarked = isMarked;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsReportOpen() {
        return isReportOpen;
    }

    public void setIsReportOpen(String isReportOpen) {
        this.isReportOpen = isReportOpen;
    }

    public String getArrangementUser() {
        return arrangementUser;
    }

    public void setArrangementUser(String arrangementUser) {
        this.arrangementUser = arrangementUser;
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

    public String getResPaperAssignId() {
        return resPaperAssignId;
    }

    public void setResPaperAssignId(String resPaperAssignId) {
        this.resPaperAssignId = resPaperAssignId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Returns 0 for a record whose sort value was never set.
     */
    public int getSubjectSort() {
        return subjectSort;
    }

    public void setSubjectSort(int subjectSort) {
        this.subjectSort = subjectSort;
    }

    /**
     * May return null or any type; check with instanceof before casting.
     */
    public Object getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getArrangementDate() {
        return arrangementDate;
    }

    public void setArrangementDate(String arrangementDate) {
        this.arrangementDate = arrangementDate;
    }

    public String getArrangementTime() {
        return arrangementTime;
    }

    public void setArrangementTime(String arrangementTime) {
        this.arrangementTime = arrangementTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public int getKnowledgeOrder() {
        return knowledgeOrder;
    }

    public void setKnowledgeOrder(int knowledgeOrder) {
        this.knowledgeOrder = knowledgeOrder;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * No link to score is enforced, so callers comparing the two must handle any values.
     */
    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public Object getTotalRemarks() {
        return totalRemarks;
    }

    public void setTotalRemarks(Object totalRemarks) {
        this.totalRemarks = totalRemarks;
    }

    public String getRequireMent() {
        return requireMent;
    }

    public void setRequireMent(String requireMent) {
        this.requireMent = requireMent;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getBasicKnowledge() {
        return basicKnowledge;
    }

    public void setBasicKnowledge(Object basicKnowledge) {
        this.basicKnowledge = basicKnowledge;
    }

    public Object getPaperUserMarks() {
        return paperUserMarks;
    }

    public void setPaperUserMarks(Object paperUserMarks) {
        this.paperUserMarks = paperUserMarks;
    }

    public int getBasicSubmitFlag() {
        return basicSubmitFlag;
    }

    public void setBasicSubmitFlag(int basicSubmitFlag) {
        this.basicSubmitFlag = basicSubmitFlag;
    }

    public int getPreviewSubmitFlag() {
        return previewSubmitFlag;
    }

    public void setPreviewSubmitFlag(int previewSubmitFlag) {
        this.previewSubmitFlag = previewSubmitFlag;
    }

    public Object getFinanceTips() {
        return financeTips;
    }

    public void setFinanceTips(Object financeTips) {
        this.financeTips = financeTips;
    }

    public Object getRightNumStr() {
        return rightNumStr;
    }

    public void setRightNumStr(Object rightNumStr) {
        this.rightNumStr = rightNumStr;
    }

    public Object getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(Object rightPercent) {
        this.rightPercent = rightPercent;
    }

    public int getCurrentCorrectFlag() {
        return currentCorrectFlag;
    }

    public void setCurrentCorrectFlag(int currentCorrectFlag) {
        this.currentCorrectFlag = currentCorrectFlag;
    }

    public String getSelfCorrectFlag() {
        return selfCorrectFlag;
    }

    public void setSelfCorrectFlag(String selfCorrectFlag) {
        this.selfCorrectFlag = selfCorrectFlag;
    }

    /**
     * Returns false both when correction is unfinished and when the flag was never set.
     */
    public boolean isCorrectEnd() {
        return correctEnd;
    }

    public void setCorrectEnd(boolean correctEnd) {
        this.correctEnd = correctEnd;
    }

    public Object getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Object difficulty) {
        this.difficulty = difficulty;
    }

    public Object getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(Object isFinished) {
        this.isFinished = isFinished;
    }

    public Object getSubType() {
        return subType;
    }

    public void setSubType(Object subType) {
        this.subType = subType;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

    public Object getResId() {
        return resId;
    }

    public void setResId(Object resId) {
        this.resId = resId;
    }

    public Object getResType() {
        return resType;
    }

    public void setResType(Object resType) {
        this.resType = resType;
    }

    public Object getResTitle() {
        return resTitle;
    }

    public void setResTitle(Object resTitle) {
        this.resTitle = resTitle;
    }

    public Object getOralScoreList() {
        return oralScoreList;
    }

    public void setOralScoreList(Object oralScoreList) {
        this.oralScoreList = oralScoreList;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getFluent() {
        return fluent;
    }

    public void setFluent(int fluent) {
        this.fluent = fluent;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public Object getWrongWordSet() {
        return wrongWordSet;
    }

    public void setWrongWordSet(Object wrongWordSet) {
        this.wrongWordSet = wrongWordSet;
    }

    public String getIsExcellent() {
        return isExcellent;
    }

    public void setIsExcellent(String isExcellent) {
        this.isExcellent = isExcellent;
    }

    public Object getArticleType() {
        return articleType;
    }

    public void setArticleType(Object articleType) {
        this.articleType = articleType;
    }

    public String getLatticeId() {
        return latticeId;
    }

    public void setLatticeId(String latticeId) {
        this.latticeId = latticeId;
    }

    public String getIsPaperPen() {
        return isPaperPen;
    }

    public void setIsPaperPen(String isPaperPen) {
        this.isPaperPen = isPaperPen;
    }

    public Object getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Object isOffline) {
        this.isOffline = isOffline;
    }

    public Object getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(Object paperCode) {
        this.paperCode = paperCode;
    }

    public Object getDraftPenMarkIds() {
        return draftPenMarkIds;
    }

    public void setDraftPenMarkIds(Object draftPenMarkIds) {
        this.draftPenMarkIds = draftPenMarkIds;
    }

    /**
     * Returns the same list instance the setter received, or null.
     */
    public List<PaperUserAnswersBean> getPaperUserAnswers() {
        return paperUserAnswers;
    }

    /**
     * Keeps the caller's list by reference without copying, so later changes to that list show up
     * here.
     */
    public void setPaperUserAnswers(List<PaperUserAnswersBean> paperUserAnswers) {
        this.paperUserAnswers = paperUserAnswers;
    }

    public List<AnswersFileIdsBean> getAnswersFileIds() {
        return answersFileIds;
    }

    /**
     * Stores the list reference; passing null clears it.
     */
    public void setAnswersFileIds(List<AnswersFileIdsBean> answersFileIds) {
        this.answersFileIds = answersFileIds;
    }
}
