/*
 * Holds one task record as a plain mutable holder: each private field has one public getter and
 * one setter that read or write it directly, with no checks, conversion or derived values. Fields
 * typed Object take whatever value is set, so readers must cast them. Int and boolean fields read
 * as 0 or false until set, while Object, String and list fields read as null. Per-item oral scores
 * sit in a nested list of OralScoreListBean records, held by reference. No method depends on call
 * order beyond setting a field before it is read.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one creates the bean with every field at
 * its Java default until setters fill it in.
 */
public class ChineseSaveBean {
    private String id;               //   开始做题 id
    private String type;             //    　题目类型
    /**
     * Typed Object, so any value is accepted; a reader must check its runtime type before casting,
     * and an unset value reads as null. The same holds for every Object field below.
     */
    private Object isOffline;        //    　是否线下
    private Object typeName;         //    题目类型名称
    private Object isMarked;         //    　保留
    private Object isOpen;           //    　保留
    private Object isReportOpen;      //   　报告是否可看
    private Object arrangementUser;   //   布置作业人
    private Object paperId;           //   保留
    private Object paperName;         //   保留
    /**
     * Kept as a String, unlike classId below, which is an Object, so these two identifier fields
     * need different handling when read.
     */
    private String resPaperAssignId;   //   业务
    private String userId;            //   　用户id
    private Object classId;           //   　班级Id
    /**
     * subjectId and subjectName are separate Strings with no lookup between them here, so setting
     * one leaves the other as it was.
     */
    private String subjectId;         //    所属科目
    private String subjectName;      //    　科目名称
    /**
     * A primitive int, so an unset sort reads as 0 and cannot be told apart from a value that was
     * set to 0.
     */
    private int subjectSort;            //    科目排序
    /**
     * The setter does not check the codes listed beside this field, and null is a valid stored
     * value, as that comment expects for this subject.
     */
    private Object categoryId;        //    类别id 语文返回null  作业类型 1是刷题 2是模考 3是单元测试 4阶段测试 5课后布置的作业
    private Object materialId;        //    所属教材  一期不穿
    private String userName;         //    　用户名
    /**
     * The date and time of arrangement are two independent Strings; setting one never updates the
     * other, so callers that change one must set both.
     */
    private String arrangementDate;  //    　布置时间日期显示
    private String arrangementTime;  //    　布置时间
    /**
     * startTime and deadline are Objects while submitTime and reportTime are Strings, so code that
     * compares these times must first convert them to one type.
     */
    private Object startTime;         //    点击进来时间返回
    private String submitTime;       //    　提交时间
    private Object deadline;          //   　截止时间
    private String reportTime;       //    　报告时间 传入的一样
    private Object correctTime;       //   　批改时间
    /**
     * knowledgeId is a String but knowledgeName is an Object, so the pair does not share one type.
     */
    private String knowledgeId;       //   　知识点id
    private Object knowledgeName;     //   　知识点名称
    /**
     * knowledgeOrder, score and userScore are ints that read 0 until set.
     */
    private int knowledgeOrder;         //   　知识点排序
    private int score;                  //   　保留
    private int userScore;              //   　保留
    /**
     * The accessors for requireMent are getRequireMent and setRequireMent, so callers must use
     * that exact spelling.
     */
    private Object totalRemarks;       //      总评
    private Object requireMent;        //      要求
    /**
     * useTime and testTime are stored exactly as given, with no unit conversion; both read 0 until
     * set.
     */
    private int useTime;                //   　使用时间
    private int testTime;               //   测试时间
    private String status;              //     保留
    /**
     * These Object fields are carried as given; no method here reads their contents or converts
     * them.
     */
    private Object paperUserAnswers;    //    　保留
    private Object basicKnowledge;    //    　保留
    private Object answersFileIds;     //   保留
    private Object paperUserMarks;     //   保留
    /**
     * The submit and correct flags mix types: these are ints that read 0 when unset, while
     * selfCorrectFlag is an Object that reads null.
     */
    private int basicSubmitFlag;         //   保留
    private int previewSubmitFlag;      //     保留
    private Object financeTips;       //    　保留
    private Object rightNumStr;        //   　保留
    private Object rightPercent;      //    　保留
    private int currentCorrectFlag;      //   保留
    private Object selfCorrectFlag;    //    　保留 自我批改标识
    /**
     * Both end markers are primitives, so they read false until set; their getters use the is
     * prefix that bean naming gives booleans.
     */
    private boolean correctEnd;       //   　保留
    private boolean submitEnd;        //    　保留
    private Object difficulty;        //　保留
    private Object isFinished;        //    　保留
    private Object subType;          //   分类别
    /**
     * An int count that reads 0 until set; nothing here derives it from other fields.
     */
    private int unlockNum;              //   未批阅人数
    /**
     * Any value is stored; the submit codes named beside it are not checked here.
     */
    private Object submitType;        //      提交是 1 网站提交 2 手机提交 3 暂存 4 退回 5 提前完成
    /**
     * The setters for accuracy, fluent and integrity store any int. Their comments give a 1 to 5
     * scale, so an unset value of 0 lies outside it: a record never scored reads accuracy 0,
     * fluent 0 and integrity 0.
     */
    private int accuracy;               //  语文任务填写返回的准确度 1 2 3 4 5
    private int fluent;                 //  语文任务填写返回的流利度1 2 3 4 5
    private int integrity;              //  语文任务填写返回的完成度1 2 3 4 5
    private Object wrongWordSet;       //     保留
    /**
     * Holds the flag as a String, so a test for excellent should be "1".equals(getIsExcellent()),
     * which also gives false when the field is null.
     */
    private String isExcellent;//			     是否优秀，0否，1优秀

    /**
     * Elements are OralScoreListBean objects; the list is null until setOralScoreList runs.
     */
    private List<OralScoreListBean> oralScoreList;  //    　学生返回得分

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

    public Object getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Object isOffline) {
        this.isOffline = isOffline;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(Object isMarked) {
        this.isMarked = isMarked;
    }

    public Object getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Object isOpen) {
        this.isOpen = isOpen;
    }

    public Object getIsReportOpen() {
        return isReportOpen;
    }

    public void setIsReportOpen(Object isReportOpen) {
        this.isReportOpen = isReportOpen;
    }

    public Object getArrangementUser() {
        return arrangementUser;
    }

    public void setArrangementUser(Object arrangementUser) {
        this.arrangementUser = arrangementUser;
    }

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

    public Object getClassId() {
        return classId;
    }

    public void setClassId(Object classId) {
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

    public Object getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public Object getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Object materialId) {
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

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public Object getDeadline() {
        return deadline;
    }

    public void setDeadline(Object deadline) {
        this.deadline = deadline;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public Object getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(Object correctTime) {
        this.correctTime = correctTime;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public Object getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(Object knowledgeName) {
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

    public Object getRequireMent() {
        return requireMent;
    }

    public void setRequireMent(Object requireMent) {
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

    public boolean isSubmitEnd() {
        return submitEnd;
    }

    public void setSubmitEnd(boolean submitEnd) {
        this.submitEnd = submitEnd;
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

    public Object getSubmitType() {
        return submitType;
    }

    public void setSubmitType(Object submitType) {
        this.submitType = submitType;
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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's contents.
     */
    public List<OralScoreListBean> getOralScoreList() {
        return oralScoreList;
    }

    /**
     * Keeps a reference to the caller's list instead of copying it, so later changes the caller
     * makes to that list show up through getOralScoreList.
     */
    public void setOralScoreList(List<OralScoreListBean> oralScoreList) {
        this.oralScoreList = oralScoreList;
    }

    /**
     * A static nested class, so it is built without an outer ChineseSaveBean; each instance holds
     * one oral score entry. Its field names match those of EnglishSubmitWordsBean apart from
     * objectKey, resListeningId and isRecording, but eight of its fields are typed Object where
     * that class uses String.
     */
    public static class OralScoreListBean {
        private String articleId;
        private Object wordName;
        private String resourceId;
        private Object originalRecord;
        private Object analysisRecord;
        /**
         * An int that reads 0 until set, so a score of 0 and a missing score look the same.
         */
        private int curScore;
        private Object audioUrl;
        private String fileId;
        /**
         * userId and userName are Objects here while the outer bean keeps its userId and userName
         * as Strings, so values moved between them need a conversion.
         */
        private Object userId;
        private Object userName;
        /**
         * The same String flag as the outer isExcellent; compare it with equals, since null is
         * possible.
         */
        private String isExcellent;
        private Object bucketName;
        private Object phonogram;

        /**
         * Each accessor below reads or writes its field directly; none checks or converts.
         */
        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public Object getWordName() {
            return wordName;
        }

        public void setWordName(Object wordName) {
            this.wordName = wordName;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public Object getOriginalRecord() {
            return originalRecord;
        }

        public void setOriginalRecord(Object originalRecord) {
            this.originalRecord = originalRecord;
        }

        public Object getAnalysisRecord() {
            return analysisRecord;
        }

        public void setAnalysisRecord(Object analysisRecord) {
            this.analysisRecord = analysisRecord;
        }

        public int getCurScore() {
            return curScore;
        }

        public void setCurScore(int curScore) {
            this.curScore = curScore;
        }

        public Object getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(Object audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public String getIsExcellent() {
            return isExcellent;
        }

        public void setIsExcellent(String isExcellent) {
            this.isExcellent = isExcellent;
        }

        public Object getBucketName() {
            return bucketName;
        }

        public void setBucketName(Object bucketName) {
            this.bucketName = bucketName;
        }

        public Object getPhonogram() {
            return phonogram;
        }

        public void setPhonogram(Object phonogram) {
            this.phonogram = phonogram;
        }
    }

}
