/*
 * Holds one preview record as plain mutable data in two parts: a per-user record (PaperUserBean)
 * and a paper snapshot (PaperSnalshotDataBean), each reached through one getter and setter pair on
 * the outer class. No method computes, checks or converts anything. Each getter returns its field
 * as last set, and each setter stores the given value or reference as is, so null, zero and
 * duplicate inputs are kept unchanged. The user record also holds a list of OralScoreListBean
 * entries, and the snapshot holds a list of BaseArticleListBean entries. No call order is needed;
 * unset fields keep Java defaults of null, 0 or false.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested types, this class does not implement Serializable, so
 * ObjectOutputStream.writeObject on an instance fails with NotSerializableException. Each of its
 * two parts can still be written on its own. No constructor is declared, so the implicit
 * no-argument one leaves both parts null.
 */
public class ChinesePreviewArticleBean {

    /**
     * Stays null until setPaperUser is called, because nothing here creates it on demand. Code
     * that reads user fields through getPaperUser() must check for null first.
     */
    private PaperUserBean paperUser;

    /**
     * Returns the stored reference, not a copy. Calling setters on the returned bean therefore
     * changes this record directly, with no need to call setPaperUser again.
     */
    public PaperUserBean getPaperUser() {
        return paperUser;
    }

    /**
     * Accepts null and stores the reference without copying it. If two records are given the same
     * PaperUserBean, they share its state, and a change made through either one shows in both.
     */
    public void setPaperUser(PaperUserBean paperUser) {
        this.paperUser = paperUser;
    }

    /**
     * Has the same null-until-set rule as paperUser. The snapshot and the user record are
     * independent objects, and nothing here checks that their ids or scores agree.
     */
    private PaperSnalshotDataBean paperSnalshotData;

    /**
     * Returns the stored snapshot reference or null. Edits made through the returned object's
     * setters show in this record.
     */
    public PaperSnalshotDataBean getPaperSnalshotData() {
        return paperSnalshotData;
    }

    /**
     * Replaces the whole snapshot reference. Any earlier snapshot object is left unchanged and no
     * longer reachable through this record.
     */
    public void setPaperSnalshotData(PaperSnalshotDataBean paperSnalshotData) {
        this.paperSnalshotData = paperSnalshotData;
    }

    /**
     * Because the class is static, it can be created without an outer instance, as new
     * ChinesePreviewArticleBean.PaperSnalshotDataBean(). It declares no serialVersionUID, so Java
     * serialization derives one from the class members. Adding, removing or retyping a member
     * therefore makes previously written streams fail to load with InvalidClassException.
     */
    public static class PaperSnalshotDataBean implements Serializable{

        private String contentTrans;
        private String spliteType;
        /**
         * Typed Object, so it can hold a value of any type. A caller has to test it with
         * instanceof before casting, or a wrong guess throws ClassCastException at runtime.
         */
        private Object paperId;
        private String paperName;
        private Object isMarked;
        /**
         * A primitive int defaults to 0, so a snapshot whose testTime was never set reads the same
         * as one explicitly set to 0.
         */
        private int testTime;
        /**
         * Is independent of PaperUserBean.score. Setting one never updates the other, so code that
         * shows both must copy the value itself.
         */
        private int score;
        private Object difficulty;
        private Object url;
        private Object questionLines;
        private Object practiceType;
        private Object type;
        private String status;
        private Object delFlag;
        private Object editorId;
        private Object filePath;
        private Object categoryId;
        private Object subType;
        private Object pressFlag;
        private Object oldPaperId;
        /**
         * Is a String here, while subjectName just below is an Object. In PaperUserBean both of
         * these fields are Strings, so copying subjectName between the two beans needs a cast or
         * conversion.
         */
        private String subjectId;
        private Object subjectName;
        private Object materialId;
        private Object resFileId;
        private Object resId;
        private Object isOffline;
        private String knowledgeId;
        private Object questionLabels;
        private String resType;
        private Object resIdList;
        private String highErrorWords;
        /**
         * The snapshot carries two separate identifiers: this String id and the Object paperId.
         * Neither is derived from the other, and nothing keeps them in step.
         */
        private String id;
        private String paperAssignIds;
        private String paperType;
        private String arrangementDate;
        private Object deadline;
        private Object gradeId;
        /**
         * Stays null until set. For Java serialization to succeed, the list instance and every
         * element in it must be serializable at write time, along with the runtime values of the
         * Object fields.
         */
        private List<BaseArticleListBean> articleList;

        public String getContentTrans() {
            return contentTrans;
        }

        public void setContentTrans(String contentTrans) {
            this.contentTrans = contentTrans;
        }

        public String getSpliteType() {
            return spliteType;
        }

        public void setSpliteType(String spliteType) {
            this.spliteType = spliteType;
        }

        /**
         * Returns Object. For example, a caller that expects a String must check and cast, because
         * the setter accepts any value.
         */
        public Object getPaperId() {
            return paperId;
        }

        public void setPaperId(Object paperId) {
            this.paperId = paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public Object getIsMarked() {
            return isMarked;
        }

        public void setIsMarked(Object isMarked) {
            this.isMarked = isMarked;
        }

        /**
         * Returns 0 both when the value was never set and when it was set to 0. The two cases
         * cannot be told apart from this bean alone.
         */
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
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

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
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
         * Returns the stored list itself or null. Adding to or removing from the result changes
         * the bean's contents. If the stored list came from an unmodifiable factory such as
         * List.of, those changes throw UnsupportedOperationException.
         */
        public List<BaseArticleListBean> getArticleList() {
            return articleList;
        }

        /**
         * Stores the caller's list reference without copying it. Later changes the caller makes to
         * that list therefore show through getArticleList().
         */
        public void setArticleList(List<BaseArticleListBean> articleList) {
            this.articleList = articleList;
        }


    }

    /**
     * This is a static nested class, so it can be built on its own as new
     * ChinesePreviewArticleBean.PaperUserBean(). It also lacks a serialVersionUID, so changing its
     * members breaks reading of earlier serialized streams. Several field names match the
     * snapshot's, but some types differ; subjectName, for instance, is a String here and an Object
     * there.
     */
    public static class PaperUserBean implements Serializable{
        /**
         * These six fields share one private String declaration. Changing the type of any one of
         * them means first splitting it out of this line.
         */
        private String id, type,   userId, subjectId, subjectName, userName;
        private Object classId, categoryId, materialId;
        /**
         * These six fields also share the String type. Their setters store any string given,
         * including empty or null ones, without checking its format.
         */
        private String arrangementDate, arrangementTime, status, resPaperAssignId, knowledgeId, isExcellent;
        private Object isMarked, isOpen;
        /**
         * All three are primitive ints that default to 0. An unset knowledgeOrder or subjectSort
         * therefore reads as 0.
         */
        private int testTime, knowledgeOrder, subjectSort;
        private String submitTime, reportTime;
        private Object startTime, deadline, wrongWordSet;
        /**
         * These six fields are separate ints that no code here relates to each other. For example,
         * setUserScore(120) after setScore(100) is stored as is, because nothing bounds userScore
         * by score.
         */
        private int score, userScore, unlockNum, accuracy, fluent, integrity;
        private Object difficulty, isFinished;
        private Object isOffline, typeName, knowledgeName, correctTime, subType, arrangementUser;
        private Object totalRemarks, requireMent, paperUserAnswers, submitType, basicKnowledge;
        private Object answersFileIds, paperUserMarks, isReportOpen;
        private Object rightNumStr, rightPercent, selfCorrectFlag, financeTips;
        /**
         * Is an int, while selfCorrectFlag is an Object. The two flags need different handling
         * when read: one is compared as a number, the other type-checked first.
         */
        private int currentCorrectFlag;
        private int useTime, basicSubmitFlag, previewSubmitFlag;
        /**
         * Both default to false. Their accessors are named isSubmitEnd and isCorrectEnd, following
         * JavaBeans naming for booleans, so introspection reports properties named submitEnd and
         * correctEnd.
         */
        private boolean submitEnd, correctEnd;
        /**
         * Is typed Object, as in the snapshot bean. The two paperId values are stored separately,
         * and nothing here checks that they match.
         */
        private Object paperId;
        private String paperName;
        /**
         * Stays null until setOralScoreList is called. Serializing this bean requires the list and
         * each OralScoreListBean in it to be serializable, and each OralScoreListBean's Object
         * fields must be serializable too.
         */
        private List<OralScoreListBean> oralScoreList;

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


        /**
         * Because the field is an Object, the accessor takes the get prefix, giving a JavaBeans
         * property named isOffline that matches the field name.
         */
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

        /**
         * Returns Object, as the snapshot's getIsMarked does. Both must be type-checked before
         * being used as a flag.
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
         * Returns 0 when the value was never set, so an unset sort value is treated the same as an
         * explicit 0 by any code that orders records by it.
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

        /**
         * Is an int like subjectSort and has the same rule: 0 is returned when the value was never
         * set.
         */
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
         * Returns the stored value as is. Nothing recomputes it from oralScoreList or from
         * accuracy, fluent or integrity.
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

        public Object getRequireMent() {
            return requireMent;
        }

        public void setRequireMent(Object requireMent) {
            this.requireMent = requireMent;
        }

        /**
         * Is separate from testTime, and nothing here compares the two. A useTime larger than
         * testTime is kept as given.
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

        /**
         * Is an int flag that is 0 until set. Its possible values are not limited here, so any int
         * a caller sets is returned.
         */
        public int getBasicSubmitFlag() {
            return basicSubmitFlag;
        }

        public void setBasicSubmitFlag(int basicSubmitFlag) {
            this.basicSubmitFlag = basicSubmitFlag;
        }

        /**
         * Is kept apart from basicSubmitFlag and from the boolean submitEnd. Setting one of these
         * submit indicators never changes the others.
         */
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

        /**
         * Returns the primitive value, which is 0 when unset. This differs from
         * getSelfCorrectFlag, which returns null when unset.
         */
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
         * Returns false until setCorrectEnd(true) is called, because the primitive boolean field
         * starts as false.
         */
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

        /**
         * accuracy, fluent and integrity are three stand-alone ints. Nothing in this class
         * combines them into score or userScore.
         */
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

        /**
         * Is a String here and also in OralScoreListBean. The record-level value and each entry's
         * value are stored separately, and neither is derived from the other.
         */
        public String getIsExcellent() {
            return isExcellent;
        }

        public void setIsExcellent(String isExcellent) {
            this.isExcellent = isExcellent;
        }

        /**
         * Returns the stored list itself or null. Editing it changes this record's entries
         * directly.
         */
        public List<OralScoreListBean> getOralScoreList() {
            return oralScoreList;
        }

        /**
         * Stores the caller's list reference, so the caller and this bean share one list from then
         * on.
         */
        public void setOralScoreList(List<OralScoreListBean> oralScoreList) {
            this.oralScoreList = oralScoreList;
        }

        /**
         * Static nested inside PaperUserBean, so its full name is
         * ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean. It can be created without any
         * PaperUserBean instance. Like PaperUserBean, it implements Serializable.
         */
        public static class OralScoreListBean implements Serializable {
            /**
             * The primitive int defaults to 0, so an entry built with the no-argument constructor
             * reports oralTime 0 until it is set.
             */
            private int oralTime;
            /**
             * Is a free-form String. The setter stores any value without checking it against a
             * fixed set of choices.
             */
            private String leftRight;
            private String player;
            private String articleId;
            private String conversation;
            private String resourceId;
            private String analysisRecord;
            /**
             * Is a per-entry int. Nothing here sums or averages the entries' curScore values into
             * PaperUserBean.userScore; a caller that needs a total must compute it.
             */
            private int curScore;
            private String audioUrl;
            private String fileId;
            private String isExcellent;
            /**
             * Is typed Object, like originalRecord and the fields below. Each needs a type check
             * before casting.
             */
            private Object wordName;
            private Object originalRecord;
            /**
             * Is an Object here but a String in PaperUserBean. Comparing the two with equals only
             * succeeds when the runtime types match, so compare after converting both to the same
             * type.
             */
            private Object userId;
            private Object userName;
            private Object bucketName;
            private Object phonogram;




            /**
             * Returns 0 both for an entry whose oralTime was never set and for one set to 0.
             */
            public int getOralTime() {
                return oralTime;
            }

            public void setOralTime(int oralTime) {
                this.oralTime = oralTime;
            }

            public String getLeftRight() {
                return leftRight;
            }

            public void setLeftRight(String leftRight) {
                this.leftRight = leftRight;
            }

            public String getPlayer() {
                return player;
            }

            public void setPlayer(String player) {
                this.player = player;
            }

            public String getConversation() {
                return conversation;
            }

            public void setConversation(String conversation) {
                this.conversation = conversation;
            }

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

            public String getAnalysisRecord() {
                return analysisRecord;
            }

            public void setAnalysisRecord(String analysisRecord) {
                this.analysisRecord = analysisRecord;
            }

            /**
             * Returns this entry's own score only. Entries in the same list are neither compared
             * nor ranked here.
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

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            /**
             * Returns Object. A caller that needs the String form must check the type first, or a
             * bad cast throws ClassCastException.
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
             * Returns whatever was last stored, or null if setPhonogram was never called.
             */
            public Object getPhonogram() {
                return phonogram;
            }

            public void setPhonogram(Object phonogram) {
                this.phonogram = phonogram;
            }
        }


    }
}
