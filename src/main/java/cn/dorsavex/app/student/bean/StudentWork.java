/*
 * Holds a student's assigned homework in three nested levels. A StudentWork carries a flag string
 * and a list of ResultMapBean groups. Each group carries a date string, a weekday string and a
 * list of PaperUserListBean entries, and each entry carries one paper's assignment, timing,
 * scoring and status values. Every level is plain mutable state reached through getters and
 * setters, with no validation and no required order of calls. The only logic is in three boolean
 * helpers on the entry: each tests a string field against the text "1" through equals, so a null
 * field reads as false.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container. Unlike the innermost entry class, it does not implement Serializable, so in
 * this file only PaperUserListBean instances can go through Java serialization.
 */
public class StudentWork  {
    /**
     * These codes are strings, so compare them with equals rather than ==. Each value is distinct
     * among the constants declared here, and none of them is read anywhere in this file.
     */
    public static final String MW = "401";//名篇默写
    public static final String QK = "404";//强背
    public static final String DWZ = "405";//多维组
    public static final String YW = "403";//预习
    public static final String GX = "402";//高效
    public static final String MSZD = "406";//微课诊断
    public static final String SP = "300";
    public static final String ZB = "900";
    public static final String OWP = "301";//线上测评
    public static final String OAP = "302";//线下测评
    public static final String TEST_LISTENINGTEST = "203";
    public static final String CUSTOM_PAPER_PEN = "1019";//智绘笔
    /**
     * Private marker shared by isOffline and isPaperCodeExpire, so editing it changes both tests
     * at once. isPaperPen uses its own literal "1" and would not follow such an edit.
     */
    private static final String OFFLINE = "1";
    /**
     * Kept as raw text; nothing in this class interprets it.
     */
    private String moreFlag;
    /**
     * Null until setResultMap is called. The getter returns the very list reference it was given,
     * so a caller that modifies the returned list changes this object's contents.
     */
    private List<ResultMapBean> resultMap;

    public String getMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(String moreFlag) {
        this.moreFlag = moreFlag;
    }

    public List<ResultMapBean> getResultMap() {
        return resultMap;
    }

    public void setResultMap(List<ResultMapBean> resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Static nested class, so an instance exists without a StudentWork and holds no reference to
     * one. It groups entries under one homeworkDate and weekOfDay pair.
     */
    public static class ResultMapBean {

        /**
         * Date and weekday are kept as separate strings; nothing here parses either one or checks
         * that they agree.
         */
        private String homeworkDate;
        private String weekOfDay;
        /**
         * Same reference behaviour as resultMap: null until set, and returned exactly as stored.
         */
        private List<PaperUserListBean> paperUserList;

        public String getHomeworkDate() {
            return homeworkDate;
        }

        public void setHomeworkDate(String homeworkDate) {
            this.homeworkDate = homeworkDate;
        }

        public String getWeekOfDay() {
            return weekOfDay;
        }

        public void setWeekOfDay(String weekOfDay) {
            this.weekOfDay = weekOfDay;
        }

        public List<PaperUserListBean> getPaperUserList() {
            return paperUserList;
        }

        public void setPaperUserList(List<PaperUserListBean> paperUserList) {
            this.paperUserList = paperUserList;
        }

        /**
         * One entry per paper. Because the class is static, it serializes without its enclosing
         * classes. Any non-serializable value placed in one of its Object-typed fields makes
         * writing it fail with NotSerializableException. No serialVersionUID is declared, so the
         * JVM derives one from the class shape, and adding or removing fields changes it.
         */
        public static class PaperUserListBean implements Serializable {

            private String id;
            private String resPaperAssignId;
            private String userId;
            private String classId;
            /**
             * Arrangement date and time are separate strings, and deadline below is a string too;
             * nothing in this class parses or compares them as dates.
             */
            private String arrangementDate;
            private String arrangementTime;
            /**
             * Typed as Object, so it holds whatever value is assigned, and readers must check the
             * type and cast. The same applies to every Object field in this class.
             */
            private Object startTime;
            private Object submitTime;
            private String deadline;
            private Object reportTime;
            private String knowledgeId;
            private String knowledgeName;
            /**
             * A primitive int, so an entry that never had it set reads as 0 rather than null. The
             * same holds for score, userScore and the other int fields, which makes an unset value
             * look the same as a real zero.
             */
            private int knowledgeOrder;
            private int score;
            private int userScore;
            private Object totalRemarks;
            private String paperId;
            private String paperName;
            private String type;
            private String typeName;
            /**
             * isMarked, isOpen and isReportOpen are yes/no values kept as strings with no helper
             * that interprets them, unlike isOffline and isPaperPen.
             */
            private String isMarked;
            private String isOpen;
            private String isReportOpen;
            private String arrangementUser;
            private String requireMent;
            /**
             * Backs isFinished and setFinished. As a primitive it starts as false.
             */
            private boolean isFinished;
            private String materialId;
            private String subjectId;
            private String subjectName;
            private int subjectSort;
            private int testTime;
            private String status;
            private Object paperUserAnswers;
            private Object answersFileIds;
            private Object paperUserMarks;
            private int basicSubmitFlag;
            private int previewSubmitFlag;
            private Object basicKnowledge;
            private Object financeTips;
            private String rightNumStr;
            private String rightPercent;
            private int currentCorrectFlag;
            private Object selfCorrectFlag;
            private boolean correctEnd;
            private String categoryId;
            private Object correctTime;
            private Object difficulty;
            private String subType;
            private int unlockNum;
            /**
             * Raw text read by isPaperPen, which treats only "1" as true.
             */
            private String isPaperPen;
            private String syncTime;
            private String latticeId;
            private String resPaperAssignStatus;
            /**
             * Raw text read by isPaperCodeExpire through the OFFLINE constant.
             */
            private String paperCodeExpireStatus;
            private String paperCode;
            private String articleType;
            /**
             * Raw text read by isOffline; getIsOffline returns it unchanged.
             */
            private String isOffline;
            private boolean submitEnd;

            /**
             * Returns true only when paperCodeExpireStatus equals "1", the OFFLINE constant.
             * Calling equals on the constant means a null status returns false instead of
             * throwing. For example, "1" gives true, while "0" or null give false.
             */
            public boolean isPaperCodeExpire() {
                return OFFLINE.equals(paperCodeExpireStatus);
            }

            public String getPaperCodeExpireStatus() {
                return paperCodeExpireStatus;
            }

            public void setPaperCodeExpireStatus(String paperCodeExpireStatus) {
                this.paperCodeExpireStatus = paperCodeExpireStatus;
            }

            public String getPaperCode() {
                return paperCode;
            }

            public void setPaperCode(String paperCode) {
                this.paperCode = paperCode;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            /**
             * Returns the stored code as it is; isOffline gives the yes/no reading of the same
             * field.
             */
            public String getIsOffline() {
                return isOffline;
            }

            public void setIsOffline(String isOffline) {
                this.isOffline = isOffline;
            }

            /**
             * True only for the exact text "1", so values such as " 1" or "true" give false.
             * Having both getIsOffline and isOffline lets callers read either the raw code or the
             * boolean.
             */
            public boolean isOffline() {
                return OFFLINE.equals(isOffline);
            }

            public boolean isSubmitEnd() {
                return submitEnd;
            }

            public void setSubmitEnd(boolean submitEnd) {
                this.submitEnd = submitEnd;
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

            public int getSubjectSort() {
                return subjectSort;
            }

            public void setSubjectSort(int subjectSort) {
                this.subjectSort = subjectSort;
            }

            public String getMaterialId() {
                return materialId;
            }

            public void setMaterialId(String materialId) {
                this.materialId = materialId;
            }

            /**
             * userName is declared below these accessors. Java allows a field anywhere in the
             * class body, so its position has no effect.
             */
            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            private String userName;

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

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public Object getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(Object submitTime) {
                this.submitTime = submitTime;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public Object getReportTime() {
                return reportTime;
            }

            public void setReportTime(Object reportTime) {
                this.reportTime = reportTime;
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

            /**
             * useTime is declared after its accessors. As an int, it reads 0 until it is set.
             */
            public int getUseTime() {
                return useTime;
            }

            public void setUseTime(int useTime) {
                this.useTime = useTime;
            }

            private int useTime;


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

            public Object getPaperUserAnswers() {
                return paperUserAnswers;
            }

            public void setPaperUserAnswers(Object paperUserAnswers) {
                this.paperUserAnswers = paperUserAnswers;
            }

            public Object getBasicKnowledge() {
                return basicKnowledge;
            }

            public void setBasicKnowledge(Object basicKnowledge) {
                this.basicKnowledge = basicKnowledge;
            }

            public Object getAnswersFileIds() {
                return answersFileIds;
            }

            public void setAnswersFileIds(Object answersFileIds) {
                this.answersFileIds = answersFileIds;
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

            public String getRightNumStr() {
                return rightNumStr;
            }

            public void setRightNumStr(String rightNumStr) {
                this.rightNumStr = rightNumStr;
            }

            public String getRightPercent() {
                return rightPercent;
            }

            public void setRightPercent(String rightPercent) {
                this.rightPercent = rightPercent;
            }

            public int getCurrentCorrectFlag() {
                return currentCorrectFlag;
            }

            public void setCurrentCorrectFlag(int currentCorrectFlag) {
                this.currentCorrectFlag = currentCorrectFlag;
            }

            public Object getSelfCorrectFlag() {
                return selfCorrectFlag;
            }

            public void setSelfCorrectFlag(Object selfCorrectFlag) {
                this.selfCorrectFlag = selfCorrectFlag;
            }

            public boolean isCorrectEnd() {
                return correctEnd;
            }

            public void setCorrectEnd(boolean correctEnd) {
                this.correctEnd = correctEnd;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public Object getCorrectTime() {
                return correctTime;
            }

            public void setCorrectTime(Object correctTime) {
                this.correctTime = correctTime;
            }

            public Object getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(Object difficulty) {
                this.difficulty = difficulty;
            }

            /**
             * Reads the isFinished field. The method and the field can share a name because Java
             * keeps fields and methods in separate namespaces.
             */
            public boolean isFinished() {
                return isFinished;
            }

            /**
             * The assignment needs no this. prefix because the parameter is named finished, not
             * isFinished.
             */
            public void setFinished(boolean finished) {
                isFinished = finished;
            }

            public String getSubType() {
                return subType;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }

            public int getUnlockNum() {
                return unlockNum;
            }

            public void setUnlockNum(int unlockNum) {
                this.unlockNum = unlockNum;
            }

            /**
             * Raw counterpart of isPaperPen, returned exactly as stored.
             */
            public String getIsPaperPen() {
                return isPaperPen;
            }

            public void setIsPaperPen(String isPaperPen) {
                this.isPaperPen = isPaperPen;
            }

            /**
             * Compares against its own literal "1" rather than OFFLINE. Both are "1", so the
             * results currently match, but only the OFFLINE-based checks would change if that
             * constant were edited.
             */
            public boolean isPaperPen() {
                return "1".equals(isPaperPen);
            }

            public String getSyncTime() {
                return syncTime;
            }

            public void setSyncTime(String syncTime) {
                this.syncTime = syncTime;
            }

            public String getLatticeId() {
                return latticeId;
            }

            public void setLatticeId(String latticeId) {
                this.latticeId = latticeId;
            }

            /**
             * resPaperAssignStatus has no boolean helper and is returned as stored.
             */
            public String getResPaperAssignStatus() {
                return resPaperAssignStatus;
            }

            public void setResPaperAssignStatus(String resPaperAssignStatus) {
                this.resPaperAssignStatus = resPaperAssignStatus;
            }

        }
    }
}
