/*
 * Describes one drawing-discussion record in nested levels. The outer object holds ids, counters,
 * a status and time strings. studentDrawDiscussesList holds StudentDrawDiscussesListBean entries,
 * each of which may carry PaperPenMarkListBean entries whose penMarkList holds BleStroke objects,
 * and pageRegion holds regions, each given by an option string and four corner arrays. Every class
 * is a plain holder whose setters store the given reference and whose getters return it, so lists
 * and arrays are shared with the caller. Nothing validates or computes values, so counts, times
 * and ids agree only as far as the code filling them makes them agree.
 */
package cn.dorsavex.app.student.bean;

import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

import java.util.List;

public class PaintDisBean {

    /**
     * StudentDrawDiscussMapBean declares no members, so this field is either null or an instance
     * with no data.
     */
    private StudentDrawDiscussMapBean studentDrawDiscussMap;
    /**
     * teacherUuid, subjectId, voIsStudentSubmit and onLineNumn are typed Object and accept any
     * value, so readers must check the runtime type before casting.
     */
    private Object teacherUuid;
    private Object subjectId;
    /**
     * A String, not a boolean, so a test on it is a string comparison; nothing here maps it to
     * true or false.
     */
    private String isPaperPen;
    private Object voIsStudentSubmit;
    /**
     * submitNum and studentNum are separate primitives with no link between them: setting
     * submitNum to 30 and studentNum to 25 is accepted, and both read 0 until set.
     */
    private int submitNum;
    private Object onLineNumn;
    private int studentNum;
    /**
     * Free text; no set of allowed values is enforced, so any string or null is accepted.
     */
    private String status;
    private String drawMaterialId;
    private String drawType;
    private String activityType;
    /**
     * The three time fields are plain Strings and are never parsed, so their order is not checked:
     * an endTime earlier than beginTime is stored as it is, and comparing them is left to the
     * caller.
     */
    private String stopAnswerTime;
    private String endTime;
    private String beginTime;
    private String lessionLogId;
    private String id;
    /**
     * Null until set, so callers must check for null before iterating.
     */
    private List<StudentDrawDiscussesListBean> studentDrawDiscussesList;
    /**
     * Also null until set; each region's corner arrays are shared with whoever supplied them.
     */
    private List<PageRegionBean> pageRegion;

    public StudentDrawDiscussMapBean getStudentDrawDiscussMap() {
        return studentDrawDiscussMap;
    }

    public void setStudentDrawDiscussMap(StudentDrawDiscussMapBean studentDrawDiscussMap) {
        this.studentDrawDiscussMap = studentDrawDiscussMap;
    }

    public Object getTeacherUuid() {
        return teacherUuid;
    }

    public void setTeacherUuid(Object teacherUuid) {
        this.teacherUuid = teacherUuid;
    }

    public Object getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Object subjectId) {
        this.subjectId = subjectId;
    }

    public String getIsPaperPen() {
        return isPaperPen;
    }

    public void setIsPaperPen(String isPaperPen) {
        this.isPaperPen = isPaperPen;
    }

    public Object getVoIsStudentSubmit() {
        return voIsStudentSubmit;
    }

    public void setVoIsStudentSubmit(Object voIsStudentSubmit) {
        this.voIsStudentSubmit = voIsStudentSubmit;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }

    public Object getOnLineNumn() {
        return onLineNumn;
    }

    public void setOnLineNumn(Object onLineNumn) {
        this.onLineNumn = onLineNumn;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDrawMaterialId() {
        return drawMaterialId;
    }

    public void setDrawMaterialId(String drawMaterialId) {
        this.drawMaterialId = drawMaterialId;
    }

    public String getDrawType() {
        return drawType;
    }

    public void setDrawType(String drawType) {
        this.drawType = drawType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getStopAnswerTime() {
        return stopAnswerTime;
    }

    public void setStopAnswerTime(String stopAnswerTime) {
        this.stopAnswerTime = stopAnswerTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getLessionLogId() {
        return lessionLogId;
    }

    public void setLessionLogId(String lessionLogId) {
        this.lessionLogId = lessionLogId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<StudentDrawDiscussesListBean> getStudentDrawDiscussesList() {
        return studentDrawDiscussesList;
    }

    public void setStudentDrawDiscussesList(List<StudentDrawDiscussesListBean> studentDrawDiscussesList) {
        this.studentDrawDiscussesList = studentDrawDiscussesList;
    }

    public List<PageRegionBean> getPageRegion() {
        return pageRegion;
    }

    public void setPageRegion(List<PageRegionBean> pageRegion) {
        this.pageRegion = pageRegion;
    }

    /**
     * Has no fields or methods, so it carries no data through this type.
     */
    public static class StudentDrawDiscussMapBean {

    }

    /**
     * One entry of studentDrawDiscussesList, static nested so it can be created without an outer
     * PaintDisBean. It holds no reference to a PaintDisBean, and nothing here checks drawDiscussId
     * against any parent's id.
     */
    public static class StudentDrawDiscussesListBean {

        private String id;
        private String drawDiscussId;
        private String studentId;
        private String studentName;
        /**
         * drawResId, avatar, type, saveTime, deviceId and deviceType are typed Object, so a
         * number, text or null may be stored, and readers must check before casting.
         */
        private Object drawResId;
        private String drawResFullPath;
        private String studentAnswer;
        /**
         * isGood, isSelf and isSysSubmit are Strings, so their accessors are getIsGood, getIsSelf
         * and getIsSysSubmit, and any check on them is a string comparison.
         */
        private String isGood;
        /**
         * Kept as text, while saveTime below is typed Object; the two time-like fields differ in
         * type, and neither is derived from the other.
         */
        private String submitTime;
        private Object avatar;
        private String isSelf;
        private Object type;
        private Object saveTime;
        private String isSysSubmit;
        /**
         * Shares its name with PaperPenMarkListBean.penMarkId, but no code here ties the two
         * values together or keeps them equal.
         */
        private String penMarkId;
        private Object deviceId;
        private Object deviceType;
        /**
         * Null until set; an empty list is accepted as well.
         */
        private List<PaperPenMarkListBean> paperPenMarkList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDrawDiscussId() {
            return drawDiscussId;
        }

        public void setDrawDiscussId(String drawDiscussId) {
            this.drawDiscussId = drawDiscussId;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public Object getDrawResId() {
            return drawResId;
        }

        public void setDrawResId(Object drawResId) {
            this.drawResId = drawResId;
        }

        public String getDrawResFullPath() {
            return drawResFullPath;
        }

        public void setDrawResFullPath(String drawResFullPath) {
            this.drawResFullPath = drawResFullPath;
        }

        public String getStudentAnswer() {
            return studentAnswer;
        }

        public void setStudentAnswer(String studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        public String getIsGood() {
            return isGood;
        }

        public void setIsGood(String isGood) {
            this.isGood = isGood;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(Object saveTime) {
            this.saveTime = saveTime;
        }

        public String getIsSysSubmit() {
            return isSysSubmit;
        }

        public void setIsSysSubmit(String isSysSubmit) {
            this.isSysSubmit = isSysSubmit;
        }

        public String getPenMarkId() {
            return penMarkId;
        }

        public void setPenMarkId(String penMarkId) {
            this.penMarkId = penMarkId;
        }

        public Object getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Object deviceId) {
            this.deviceId = deviceId;
        }

        public Object getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(Object deviceType) {
            this.deviceType = deviceType;
        }

        public List<PaperPenMarkListBean> getPaperPenMarkList() {
            return paperPenMarkList;
        }

        public void setPaperPenMarkList(List<PaperPenMarkListBean> paperPenMarkList) {
            this.paperPenMarkList = paperPenMarkList;
        }

        /**
         * Nested inside StudentDrawDiscussesListBean, so code outside refers to it as
         * StudentDrawDiscussesListBean.PaperPenMarkListBean. Being static, it can be created
         * without an enclosing instance.
         */
        public static class PaperPenMarkListBean {

            private String id;
            private String penMarkId;
            /**
             * A primitive int here, while the student entry's type is Object; an unset value reads
             * as 0, which cannot be told apart from a set 0.
             */
            private int type;
            private String activityId;
            private String pageAddress;
            private String userId;
            /**
             * userMarkList is typed Object, not List, so code must check its runtime type before
             * treating it as a list; answerRegion and pageAddressUrl are Object as well.
             */
            private Object userMarkList;
            private Object answerRegion;
            private Object pageAddressUrl;
            /**
             * Element type is BleStroke; the setter keeps the given list itself, so strokes added
             * later through the caller's reference appear here.
             */
            private List<BleStroke> penMarkList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPenMarkId() {
                return penMarkId;
            }

            public void setPenMarkId(String penMarkId) {
                this.penMarkId = penMarkId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getPageAddress() {
                return pageAddress;
            }

            public void setPageAddress(String pageAddress) {
                this.pageAddress = pageAddress;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public Object getUserMarkList() {
                return userMarkList;
            }

            public void setUserMarkList(Object userMarkList) {
                this.userMarkList = userMarkList;
            }

            public Object getAnswerRegion() {
                return answerRegion;
            }

            public void setAnswerRegion(Object answerRegion) {
                this.answerRegion = answerRegion;
            }

            public Object getPageAddressUrl() {
                return pageAddressUrl;
            }

            public void setPageAddressUrl(Object pageAddressUrl) {
                this.pageAddressUrl = pageAddressUrl;
            }

            /**
             * Returns null if no list was set, so callers must check before iterating the strokes.
             */
            public List<BleStroke> getPenMarkList() {
                return penMarkList;
            }

            public void setPenMarkList(List<BleStroke> penMarkList) {
                this.penMarkList = penMarkList;
            }

        }
    }

    /**
     * One region of a page: an option string plus four corners. Each corner is an int array of any
     * length, or null; nothing checks that a corner has two values or that the four corners form a
     * rectangle.
     */
    public static class PageRegionBean {

        private String option;
        /**
         * Arrays are stored by reference and the getter returns that same array, so
         * getLeftUpCoordinate()[0] = 5 changes this region's stored corner.
         */
        private int[] leftUpCoordinate;
        private int[] leftDownCoordinate;
        private int[] rightDownCoordinate;
        private int[] rightUpCoordinate;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public int[] getLeftUpCoordinate() {
            return leftUpCoordinate;
        }

        public void setLeftUpCoordinate(int[] leftUpCoordinate) {
            this.leftUpCoordinate = leftUpCoordinate;
        }

        public int[] getLeftDownCoordinate() {
            return leftDownCoordinate;
        }

        public void setLeftDownCoordinate(int[] leftDownCoordinate) {
            this.leftDownCoordinate = leftDownCoordinate;
        }

        public int[] getRightDownCoordinate() {
            return rightDownCoordinate;
        }

        public void setRightDownCoordinate(int[] rightDownCoordinate) {
            this.rightDownCoordinate = rightDownCoordinate;
        }

        public int[] getRightUpCoordinate() {
            return rightUpCoordinate;
        }

        public void setRightUpCoordinate(int[] rightUpCoordinate) {
            this.rightUpCoordinate = rightUpCoordinate;
        }

    }
}
