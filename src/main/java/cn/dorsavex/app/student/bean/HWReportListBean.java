/*
 * Holds a homework report list grouped by date. The outer object carries a flag string and a list
 * of date groups. Each group carries a date string and a list of per-paper records. The per-paper
 * record is the one type here that implements Parcelable. Its writeToParcel and its Parcel
 * constructor have to agree field by field, because a Parcel is a plain stream with no field
 * names. The two nested lists travel inside that stream through writeList and readList, which
 * handle their elements as Serializable values. The private OFFLINE constant is read only by the
 * nested isOffline() check.
 */
package cn.dorsavex.app.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HWReportListBean {
    /**
     * isOffline() compares against this value. It is private to the outer class, and the nested
     * static class can still read it because Java gives nested classes access to their enclosing
     * class's private members.
     */
    private static final String OFFLINE = "1";
    /**
     * Kept as raw text and never interpreted in this class.
     */
    private String moreFlag;
    /**
     * Stays null until setResultMap is called, so code that walks the groups has to handle null as
     * well as an empty list.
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
     * One date group: a date string and the paper records filed under it. Neither field is checked
     * or defaulted, so both can be null.
     */
    public static class ResultMapBean {
        private String homeworkDate;
        /**
         * Records keep whatever order the setter's list has. Nothing here sorts them by
         * subjectSort, knowledgeOrder or time.
         */
        private List<PaperUserListBean> paperUserList;

        public String getHomeworkDate() {
            return homeworkDate;
        }

        public void setHomeworkDate(String homeworkDate) {
            this.homeworkDate = homeworkDate;
        }

        public List<PaperUserListBean> getPaperUserList() {
            return paperUserList;
        }

        public void setPaperUserList(List<PaperUserListBean> paperUserList) {
            this.paperUserList = paperUserList;
        }

        /**
         * One paper record for one user. It implements both Serializable and Parcelable, so it can
         * be moved as a Java-serialized object or through an Android Parcel. The Parcel path
         * depends on the write and read methods below staying in step.
         */
        public static class PaperUserListBean implements Serializable, Parcelable {

            private String id;
            private String type;
            private String typeName;
            /**
             * isMarked, isOpen and isReportOpen stay strings with no boolean helper, unlike
             * isOffline and isPaperPen, so callers compare the text themselves.
             */
            private String isMarked;
            private String isOpen;
            private String isReportOpen;
            private String arrangementUser;
            private String paperId;
            private String paperName;
            private String resPaperAssignId;
            private String userId;
            private String classId;
            private String subjectId;
            private String subjectName;
            /**
             * An int field defaults to 0 when never set, so 0 cannot be told apart from a missing
             * value.
             */
            private int subjectSort;
            private String materialId;
            private String userName;
            private String arrangementDate;
            private String arrangementTime;
            private String startTime;
            private String submitTime;
            private String deadline;
            private String reportTime;
            private String knowledgeId;
            private String knowledgeName;
            private int knowledgeOrder;
            /**
             * score and userScore are whole numbers. A fractional value could not be held here
             * without changing the type in the field, the accessors and both parcel methods.
             */
            private int score;
            private int userScore;
            private String totalRemarks;
            private String requireMent;
            private int useTime;
            private int testTime;
            private String status;
            /**
             * Moved through the Parcel with writeInt/readInt, so it must stay an int in both
             * places.
             */
            private int basicSubmitFlag;//是否交卷
            private int previewSubmitFlag;
            /**
             * The right count and percent are kept as display text. Nothing in this class derives
             * one from score or userScore.
             */
            private String rightNumStr;
            private String rightPercent;
            private int currentCorrectFlag;
            /**
             * After unparcelling, this list and paperUserMarks are never null, because the Parcel
             * constructor allocates empty ArrayLists before readList fills them.
             */
            private List<AnswersFileIdsBean> answersFileIds;
            private List<PaperUserMarksBean> paperUserMarks;
            private String isOffline;//是否离线作业 1为离线作业 空为在线作业
            private String articleType;
            private String isPaperPen;
            private String syncTime; //同步到平板的时间
            private String latticeId;

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public String getIsOffline() {
                return isOffline;
            }

            public void setIsOffline(String isOffline) {
                this.isOffline = isOffline;
            }
            /**
             * True only for the exact string "1". Null, an empty string, "0" or any other text all
             * give false. For example, isOffline set to "1" returns true, and left unset returns
             * false.
             */
            public boolean isOffline(){
                return OFFLINE.equals(isOffline);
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

            public String getTotalRemarks() {
                return totalRemarks;
            }

            public void setTotalRemarks(String totalRemarks) {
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

            public List<AnswersFileIdsBean> getAnswersFileIds() {
                return answersFileIds;
            }

            public void setAnswersFileIds(List<AnswersFileIdsBean> answersFileIds) {
                this.answersFileIds = answersFileIds;
            }

            public List<PaperUserMarksBean> getPaperUserMarks() {
                return paperUserMarks;
            }

            public void setPaperUserMarks(List<PaperUserMarksBean> paperUserMarks) {
                this.paperUserMarks = paperUserMarks;
            }

            public String getIsPaperPen() {
                return isPaperPen;
            }

            public void setIsPaperPen(String isPaperPen) {
                this.isPaperPen = isPaperPen;
            }

            /**
             * Uses the literal "1" instead of OFFLINE, but the rule matches isOffline(): only the
             * exact text "1" gives true, and null gives false without a NullPointerException
             * because equals is called on the literal.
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
             * Returning 0 tells the Parcelable framework that the written data contains no special
             * objects such as file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 45 fields in declaration order, with the Parcel method that fits each
             * field's type. The Parcel constructor must read them back in exactly this order and
             * with the same types. Adding a field means adding it at the same spot in both
             * methods. For example, a new string written after latticeId must also be read after
             * latticeId. One string read as an int would shift every later value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.type);
                dest.writeString(this.typeName);
                dest.writeString(this.isMarked);
                dest.writeString(this.isOpen);
                dest.writeString(this.isReportOpen);
                dest.writeString(this.arrangementUser);
                dest.writeString(this.paperId);
                dest.writeString(this.paperName);
                dest.writeString(this.resPaperAssignId);
                dest.writeString(this.userId);
                dest.writeString(this.classId);
                dest.writeString(this.subjectId);
                dest.writeString(this.subjectName);
                dest.writeInt(this.subjectSort);
                dest.writeString(this.materialId);
                dest.writeString(this.userName);
                dest.writeString(this.arrangementDate);
                dest.writeString(this.arrangementTime);
                dest.writeString(this.startTime);
                dest.writeString(this.submitTime);
                dest.writeString(this.deadline);
                dest.writeString(this.reportTime);
                dest.writeString(this.knowledgeId);
                dest.writeString(this.knowledgeName);
                dest.writeInt(this.knowledgeOrder);
                dest.writeInt(this.score);
                dest.writeInt(this.userScore);
                dest.writeString(this.totalRemarks);
                dest.writeString(this.requireMent);
                dest.writeInt(this.useTime);
                dest.writeInt(this.testTime);
                dest.writeString(this.status);
                dest.writeInt(this.basicSubmitFlag);
                dest.writeInt(this.previewSubmitFlag);
                dest.writeString(this.rightNumStr);
                dest.writeString(this.rightPercent);
                dest.writeInt(this.currentCorrectFlag);
                // Each element goes through the Parcel's generic value path. AnswersFileIdsBean
                // and PaperUserMarksBean are Serializable only, so they travel as serialized
                // objects inside this Parcel.
                dest.writeList(this.answersFileIds);
                dest.writeList(this.paperUserMarks);
                dest.writeString(this.isOffline);
                dest.writeString(this.articleType);
                dest.writeString(this.isPaperPen);
                dest.writeString(this.syncTime);
                dest.writeString(this.latticeId);
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor.
             * This one restores it for code that builds an empty instance and fills it through the
             * setters.
             */
            public PaperUserListBean() {
            }

            /**
             * Reached in the shown code only through CREATOR.createFromParcel. The read order
             * below mirrors writeToParcel line for line.
             */
            protected PaperUserListBean(Parcel in) {
                this.id = in.readString();
                this.type = in.readString();
                this.typeName = in.readString();
                this.isMarked = in.readString();
                this.isOpen = in.readString();
                this.isReportOpen = in.readString();
                this.arrangementUser = in.readString();
                this.paperId = in.readString();
                this.paperName = in.readString();
                this.resPaperAssignId = in.readString();
                this.userId = in.readString();
                this.classId = in.readString();
                this.subjectId = in.readString();
                this.subjectName = in.readString();
                this.subjectSort = in.readInt();
                this.materialId = in.readString();
                this.userName = in.readString();
                this.arrangementDate = in.readString();
                this.arrangementTime = in.readString();
                this.startTime = in.readString();
                this.submitTime = in.readString();
                this.deadline = in.readString();
                this.reportTime = in.readString();
                this.knowledgeId = in.readString();
                this.knowledgeName = in.readString();
                this.knowledgeOrder = in.readInt();
                this.score = in.readInt();
                this.userScore = in.readInt();
                this.totalRemarks = in.readString();
                this.requireMent = in.readString();
                this.useTime = in.readInt();
                this.testTime = in.readInt();
                this.status = in.readString();
                this.basicSubmitFlag = in.readInt();
                this.previewSubmitFlag = in.readInt();
                this.rightNumStr = in.readString();
                this.rightPercent = in.readString();
                this.currentCorrectFlag = in.readInt();
                // readList appends into an existing list rather than returning one, so each list
                // is created first. The element class's loader is passed so the serialized
                // elements can be resolved when read back.
                this.answersFileIds = new ArrayList<AnswersFileIdsBean>();
                in.readList(this.answersFileIds, AnswersFileIdsBean.class.getClassLoader());
                this.paperUserMarks = new ArrayList<PaperUserMarksBean>();
                in.readList(this.paperUserMarks, PaperUserMarksBean.class.getClassLoader());
                this.isOffline = in.readString();
                this.articleType = in.readString();
                this.isPaperPen = in.readString();
                this.syncTime = in.readString();
                this.latticeId = in.readString();
            }

            /**
             * The Parcelable contract needs a public static field named CREATOR. createFromParcel
             * delegates to the protected constructor. newArray returns an array of the requested
             * size whose slots are all null.
             */
            public static final Parcelable.Creator<PaperUserListBean> CREATOR = new Parcelable.Creator<PaperUserListBean>() {
                @Override
                public PaperUserListBean createFromParcel(Parcel source) {
                    return new PaperUserListBean(source);
                }

                @Override
                public PaperUserListBean[] newArray(int size) {
                    return new PaperUserListBean[size];
                }
            };

            /**
             * One answer file entry: an id, an order number and a URL. It is only Serializable,
             * which is enough for both the parent's Java serialization and its writeList path.
             */
            public static class AnswersFileIdsBean implements Serializable {
                private String fileId;
                /**
                 * Defaults to 0 when absent. Nothing here enforces uniqueness or sorts entries by
                 * this value.
                 */
                private int order;
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public int getOrder() {
                    return order;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * One mark entry on a paper. It is Serializable only, so it reaches a Parcel solely as
             * an element of the parent's paperUserMarks list.
             */
            public static class PaperUserMarksBean implements Serializable {
                private String id;
                private String type;
                private String imgPosition;
                /**
                 * The underscore appears in the field name and in both accessors, so the property
                 * name exposed by getMark_time/setMark_time keeps the underscore too.
                 */
                private String mark_time;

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

                public String getImgPosition() {
                    return imgPosition;
                }

                public void setImgPosition(String imgPosition) {
                    this.imgPosition = imgPosition;
                }

                public String getMark_time() {
                    return mark_time;
                }

                public void setMark_time(String mark_time) {
                    this.mark_time = mark_time;
                }
            }
        }
    }

}
