/*
 * Holds the data of one assignment record as a plain serializable object. Each field is stored and
 * read only through its own setter and getter, with no validation, conversion or derived values. A
 * list of nested OralScoreListBean entries hangs off the outer record, and each entry holds one
 * scored item of its own. Callers fill the bean in any order and read it back. The two toString
 * methods print chosen subsets of fields for logging.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM derives the version
 * from the class shape. Adding, removing or retyping a field changes that version, and older
 * serialized instances then fail to read back with InvalidClassException. Serialization also needs
 * every non-null value placed in the Object, Set and List fields to be serializable itself, or
 * writeObject throws NotSerializableException.
 */
public class StartReadBean implements Serializable {

    /**
     * 资源类型，pdf，txt等 （公用）
     */
    private String resType;

    /**
     * 资源title，（公用）
     */
    private String resTitle;

    /**
     * 资源type，书籍,课文等（公用）
     */
    private String articleType;

    /**
     * Held as a String with no format checked here. Like resType, resTitle, articleType and
     * errorText, it is not part of the toString output.
     */
    private String resId;

    /**
     * 错误单词集合 （公用）
     */
    private Set<String> errorText;


    /**
     * 学生作业Id
     */
    private String id;

    /**
     * 作业类型（公用）,1试卷:检测  2指导：作业
     */
    private String type;

    /**
     * Typed as Object, so whatever value the setter receives is kept unchanged. Readers must check
     * its runtime type before casting, and toString prints it through its own toString, or as
     * null.
     */
    private Object typeName;

    /**
     * 是否已评卷 （公用）,1 评卷   0.未评
     */
    private Object isMarked;

    /**
     * 是否开启报告(公用) 1 开启 0 没有
     */
    private Object isOpen;

    /**
     * 是否开启跟读报告 1 开启 0 没有
     */
    private Object isReportOpen;

    /**
     * Also untyped and unchecked. toString prints it without quotes, unlike the String fields, so
     * a text value shows bare.
     */
    private Object arrangementUser;


    /**
     * Unlike resPaperAssignId and userId, this identifier is an Object, so code comparing ids
     * cannot assume it holds a String.
     */
    private Object paperId;
    /**
     * Kept exactly as given. No setter in this class rejects null, so every reference field may be
     * null when read.
     */
    private Object paperName;
    /**
     * 资源作业Id
     */
    private String resPaperAssignId;
    /**
     * 学生id
     */
    private String userId;
    /**
     * 班级Id
     */
    private Object classId;
    /**
     * 科目Id（公用）
     */
    private String subjectId;
    /**
     * 科目名称（公用）
     */
    private String subjectName;
    /**
     * 科目排序（公用）
     */
    private int subjectSort;

    /**
     * 分类id、检测Id
     */
    private Object categoryId;

    /**
     * 教材Id、指导Id
     */
    private Object materialId;
    /**
     * 学生姓名
     */
    private String userName;
    /**
     * 布置日期（公用）
     */
    private String arrangementDate;
    /**
     * 布置时间（公用）
     */
    private String arrangementTime;
    /**
     * 开始时间（公用）
     */
    private Object startTime;
    /**
     * 提交时间（公用）
     */
    private Object submitTime;
    /**
     * 截止时间
     */
    private Object deadline;
    /**
     * 报告生成时间
     */
    private Object reportTime;
    /**
     * 批改完成时间
     */
    private Object correctTime;
    /**
     * 知识点 id
     */
    private String knowledgeId;
    /**
     * 知识点名称（语文检测才有）
     */
    private Object knowledgeName;
    /**
     * 知识点排序（语文检测才有）
     */
    private int knowledgeOrder;
    /**
     * 总分
     */
    private int score;
    /**
     * 得分（公用）
     */
    private int userScore;
    /**
     * 老师评语
     */
    private Object totalRemarks;
    /**
     * 作业要求
     */
    private Object requireMent;
    /**
     * 所用时间
     */
    private int useTime;
    /**
     * 考试时间
     */
    private int testTime;
    /**
     * 状态 （1，已布置2已开启答案3开始作答）
     */
    private String status;
    /**
     * 卷子用户答案
     */
    private Object paperUserAnswers;
    /**
     * 基础知识批改
     */
    private Object basicKnowledge;
    /**
     * 作业文件Id
     */
    private Object answersFileIds;
    /**
     * 评分 group
     */
    private Object paperUserMarks;
    /**
     * 基础知识批改选择题提交标志
     */
    private int basicSubmitFlag;
    /**
     * 试卷预览提交标记
     */
    private int previewSubmitFlag;
    /**
     * 提分建议
     */
    private Object financeTips;
    /**
     * 统计 例如：3/5
     */
    private Object rightNumStr;
    /**
     * 正确率
     */
    private Object rightPercent;
    /**
     * 当前批改标志
     */
    private int currentCorrectFlag;
    /**
     * 学生自己批改是否完成
     */
    private Object selfCorrectFlag;
    /**
     * 批改结束标志
     */
    private boolean correctEnd;
    /**
     * 难度（语文检测）
     */
    private Object difficulty;
    /**
     * 是否完成（语文检测）
     */
    private Object isFinished;
    /**
     * 检测分类 (语文检测)
     * 1 普通检测
     * 2 开卷检测
     * 3 视频课检测
     */
    private Object subType;
    /**
     * 音频解锁数字（英语音频闯关）
     */
    private int unlockNum;
    /**
     * 准确度
     */
    private int accuracy;
    /**
     * 流畅度
     */
    private int fluent;
    /**
     * 完整度
     */
    private int integrity;
    /**
     * 错误单词集合
     */
    private Set<String> wrongWordSet;
    /**
     * 是否精读 “1”：是  “0”：否
     */
    private String isExcellent;
    /**
     * (上传文件语音测评返回的数据)
     */
    private List<OralScoreListBean> oralScoreList;

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * Returns the stored set itself, not a copy, so a caller that adds or removes words changes
     * this bean's contents.
     */
    public Set<String> getErrorText() {
        return errorText;
    }

    /**
     * Keeps the caller's set by reference, so later changes to that set show through this bean.
     * Passing null leaves the field null for readers to handle.
     */
    public void setErrorText(Set<String> errorText) {
        this.errorText = errorText;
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

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns an Object, so the documented 1 or 0 arrives as whatever type the setter was given.
     * For example, Integer 1 and String "1" are not equal under equals, so compare by value after
     * checking the type.
     */
    public Object getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(Object isMarked) {
        this.isMarked = isMarked;
    }

    public Object getIsOpen() {
        return isOpen;
    }

    /**
     * isOpen and isReportOpen are separate fields, and setting one leaves the other unchanged.
     */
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

    /**
     * classId is an Object while userId and subjectId are Strings, so each id needs its own type
     * handling when compared or formatted.
     */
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

    /**
     * Returns 0 when the field was never set, because an int field defaults to zero. That cannot
     * be told apart from an explicit 0, so sorting by it puts unset records together with sort
     * value 0.
     */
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

    /**
     * Time values here mix types. arrangementDate and arrangementTime are Strings, while
     * startTime, submitTime, deadline, reportTime and correctTime are Objects, so each needs its
     * own handling when formatted or compared.
     */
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

    public Object getDeadline() {
        return deadline;
    }

    public void setDeadline(Object deadline) {
        this.deadline = deadline;
    }

    public Object getReportTime() {
        return reportTime;
    }

    public void setReportTime(Object reportTime) {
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

    /**
     * Defaults to 0 when unset, like subjectSort, so an unset order sorts alongside an explicit 0.
     */
    public int getKnowledgeOrder() {
        return knowledgeOrder;
    }

    public void setKnowledgeOrder(int knowledgeOrder) {
        this.knowledgeOrder = knowledgeOrder;
    }

    /**
     * score and userScore are independent ints. Nothing here keeps userScore at or below score, so
     * a caller computing userScore / score must guard against score being 0, which is also its
     * default.
     */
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

    /**
     * useTime and testTime are plain ints whose unit this class does not fix. Both default to 0
     * and accept any value, negatives included.
     */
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

    /**
     * Returns the raw String, or null when unset. Writing the comparison as
     * "3".equals(getStatus()) yields false for null instead of throwing NullPointerException.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored reference unchanged, so any structure kept here is shared with the caller
     * rather than copied.
     */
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

    /**
     * basicSubmitFlag, previewSubmitFlag and currentCorrectFlag are ints, while selfCorrectFlag is
     * an Object and correctEnd a boolean. Each must be read with its own type.
     */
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

    /**
     * rightNumStr and rightPercent are stored as given. Neither is computed from userScore, score
     * or the other fields here.
     */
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

    /**
     * Uses the is-prefix JavaBeans form for a boolean property, so introspection reports it as the
     * property correctEnd. Defaults to false when never set.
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

    /**
     * Defaults to 0 when unset. Values are stored without range checks.
     */
    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * accuracy, fluent and integrity are ints with no range check, so any value the setter
     * receives, including negatives, is kept.
     */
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

    /**
     * Separate from errorText. The two sets are stored independently, and nothing here copies or
     * merges one into the other.
     */
    public Set<String> getWrongWordSet() {
        return wrongWordSet;
    }

    public void setWrongWordSet(Set<String> wrongWordSet) {
        this.wrongWordSet = wrongWordSet;
    }

    /**
     * This is the outer record's flag. Each OralScoreListBean carries its own isExcellent, and
     * nothing here keeps the two in step.
     */
    public String getIsExcellent() {
        return isExcellent;
    }

    public void setIsExcellent(String isExcellent) {
        this.isExcellent = isExcellent;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this record.
     */
    public List<OralScoreListBean> getOralScoreList() {
        return oralScoreList;
    }

    /**
     * Stores the caller's list by reference. Its elements are OralScoreListBean, which implements
     * Serializable, so the whole record can be serialized together.
     */
    public void setOralScoreList(List<OralScoreListBean> oralScoreList) {
        this.oralScoreList = oralScoreList;
    }

    /**
     * Builds the text by plain string concatenation, so null fields never throw here. String
     * fields are wrapped in single quotes, so a null String prints as 'null', while a null Object
     * field prints as bare null.
     */
    @Override
    public String toString() {
        // Leaves out resType, resTitle, articleType, resId and errorText, so two records differing
        // only in those fields print identically. oralScoreList and wrongWordSet print through
        // each element's own toString.
        return "StartReadBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", typeName=" + typeName +
                ", isMarked=" + isMarked +
                ", isOpen=" + isOpen +
                ", isReportOpen=" + isReportOpen +
                ", arrangementUser=" + arrangementUser +
                ", paperId=" + paperId +
                ", paperName=" + paperName +
                ", resPaperAssignId='" + resPaperAssignId + '\'' +
                ", userId='" + userId + '\'' +
                ", classId=" + classId +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", subjectSort=" + subjectSort +
                ", categoryId=" + categoryId +
                ", materialId=" + materialId +
                ", userName='" + userName + '\'' +
                ", arrangementDate='" + arrangementDate + '\'' +
                ", arrangementTime='" + arrangementTime + '\'' +
                ", startTime=" + startTime +
                ", submitTime=" + submitTime +
                ", deadline=" + deadline +
                ", reportTime=" + reportTime +
                ", correctTime=" + correctTime +
                ", knowledgeId='" + knowledgeId + '\'' +
                ", knowledgeName=" + knowledgeName +
                ", knowledgeOrder=" + knowledgeOrder +
                ", score=" + score +
                ", userScore=" + userScore +
                ", totalRemarks=" + totalRemarks +
                ", requireMent=" + requireMent +
                ", useTime=" + useTime +
                ", testTime=" + testTime +
                ", status='" + status + '\'' +
                ", paperUserAnswers=" + paperUserAnswers +
                ", basicKnowledge=" + basicKnowledge +
                ", answersFileIds=" + answersFileIds +
                ", paperUserMarks=" + paperUserMarks +
                ", basicSubmitFlag=" + basicSubmitFlag +
                ", previewSubmitFlag=" + previewSubmitFlag +
                ", financeTips=" + financeTips +
                ", rightNumStr=" + rightNumStr +
                ", rightPercent=" + rightPercent +
                ", currentCorrectFlag=" + currentCorrectFlag +
                ", selfCorrectFlag=" + selfCorrectFlag +
                ", correctEnd=" + correctEnd +
                ", difficulty=" + difficulty +
                ", isFinished=" + isFinished +
                ", subType=" + subType +
                ", unlockNum=" + unlockNum +
                ", accuracy=" + accuracy +
                ", fluent=" + fluent +
                ", integrity=" + integrity +
                ", wrongWordSet=" + wrongWordSet +
                ", isExcellent='" + isExcellent + '\'' +
                ", oralScoreList=" + oralScoreList +
                '}';
    }

    /**
     * Declared static, so an instance holds no reference to an outer StartReadBean and can be
     * created and serialized on its own. Like the outer class it relies on the default
     * serialVersionUID, so field changes alter its serialized form too.
     */
    public static class OralScoreListBean implements Serializable {
        /**
         * 检测id
         */
        private String articleId;
        /**
         * Plain String kept as given. It is included in toString in single quotes.
         */
        private String wordName;
        /**
         * Held as a String while fileId and bucketName are Objects, so these references need
         * separate type handling.
         */
        private String resourceId;
        /**
         * 原始录音地址
         */
        private Object originalRecord;
        /**
         * 分数
         */
        private int curScore;
        /**
         * 音频url
         */
        private String audioUrl;
        /**
         * 云盘returnSourceId
         */
        private Object fileId;
        /**
         * 学生id
         */
        private Object userId;
        /**
         * 学生姓名
         */
        private Object userName;
        /**
         * 是否精读 “1”：是  “0”：否
         */
        private String isExcellent;
        /**
         * Untyped like fileId, so any value is kept and printed bare in toString.
         */
        private Object bucketName;
        /**
         * 本地保存评测内容
         */
        private String localSaveContent;
        /**
         * 本地保存评测分数
         */
        private String localSaveXsScore;
        /**
         * 本地保存音频URL
         */
        private String localSaveXsAudioUrl;
        /**
         * 流畅度 in-dialog
         */
        private int fluency;
        /**
         * 完整度 in-dialog
         */
        private int integrity;
        /**
         * 韵律度 in-dialog
         */
        private int pron;
        /**
         * 总评分 in-dialog
         */
        private int overall;
        /**
         * 对话类型 in-dialog
         */
        private String player;
        /**
         * Stored as supplied, with no set of allowed values checked here. It is left out of
         * toString, as are all the fields declared after localSaveXsAudioUrl.
         */
        private String leftRight;
        /**
         * 录音时长 in-dialog
         */
        private int oralTime;

        /**
         * conversation and highError are Strings kept as given, with no parsing in this class.
         */
        private String conversation;
        private String highError;
        /**
         * Distinct from curScore. Both are ints stored separately, only curScore appears in
         * toString, and neither is derived from the other.
         */
        private int score;
        /**
         * Kept as a String exactly as set and excluded from toString.
         */
        private String analysisRecord;

        /**
         * Defaults to 0 when unset, like each int field in this class.
         */
        public int getOralTime() {
            return oralTime;
        }

        public void setOralTime(int oralTime) {
            this.oralTime = oralTime;
        }

        public String getPlayer() {
            return player;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public String getLeftRight() {
            return leftRight;
        }

        public void setLeftRight(String leftRight) {
            this.leftRight = leftRight;
        }

        public String getConversation() {
            return conversation;
        }

        public void setConversation(String conversation) {
            this.conversation = conversation;
        }

        public String getHighError() {
            return highError;
        }

        public void setHighError(String highError) {
            this.highError = highError;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getAnalysisRecord() {
            return analysisRecord;
        }

        public void setAnalysisRecord(String analysisRecord) {
            this.analysisRecord = analysisRecord;
        }

        /**
         * This per-item integrity is independent of the outer record's integrity field, and
         * neither is computed from the other.
         */
        public int getIntegrity() {
            return integrity;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        /**
         * Named fluency here but fluent in the outer class, so code copying values between the two
         * must map the names itself.
         */
        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getPron() {
            return pron;
        }

        public void setPron(int pron) {
            this.pron = pron;
        }

        /**
         * overall is kept as given and is not derived from fluency, integrity or pron in this
         * class.
         */
        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public String getLocalSaveContent() {
            return localSaveContent;
        }

        public void setLocalSaveContent(String localSaveContent) {
            this.localSaveContent = localSaveContent;
        }

        public String getLocalSaveXsScore() {
            return localSaveXsScore;
        }

        public void setLocalSaveXsScore(String localSaveXsScore) {
            this.localSaveXsScore = localSaveXsScore;
        }

        /**
         * This score is held as a String while curScore is an int. Turning it into a number with
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        public String getLocalSaveXsAudioUrl() {
            return localSaveXsAudioUrl;
        }

        public void setLocalSaveXsAudioUrl(String localSaveXsAudioUrl) {
            this.localSaveXsAudioUrl = localSaveXsAudioUrl;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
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

        /**
         * Defaults to 0 when unset, so an unscored entry and one scored 0 look the same.
         */
        public int getCurScore() {
            return curScore;
        }

        public void setCurScore(int curScore) {
            this.curScore = curScore;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public Object getFileId() {
            return fileId;
        }

        public void setFileId(Object fileId) {
            this.fileId = fileId;
        }

        /**
         * An Object here, while the outer record's userId is a String. equals between a String and
         * another type is false even when both print the same text.
         */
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

        /**
         * Prints the fourteen fields from articleId to localSaveXsAudioUrl only. Two entries
         * differing only in fluency, overall, score or the other later fields print the same.
         */
        @Override
        public String toString() {
            // Uses the same quoting rule as the outer toString: String fields appear in single
            // quotes and Object fields bare, so null shows as 'null' or null accordingly.
            return "OralScoreListBean{" +
                    "articleId='" + articleId + '\'' +
                    ", wordName='" + wordName + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    ", originalRecord=" + originalRecord +
                    ", curScore=" + curScore +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", fileId=" + fileId +
                    ", userId=" + userId +
                    ", userName=" + userName +
                    ", isExcellent='" + isExcellent + '\'' +
                    ", bucketName=" + bucketName +
                    ", localSaveContent='" + localSaveContent + '\'' +
                    ", localSaveXsScore='" + localSaveXsScore + '\'' +
                    ", localSaveXsAudioUrl='" + localSaveXsAudioUrl + '\'' +
                    '}';
        }
    }
}
