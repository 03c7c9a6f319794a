/*
 * Holds activity counts for one course and class, grouped in pairs where a send count sits beside
 * a userSubmit count for the same kind of activity, plus a single participation value. Every field
 * is a String with a plain getter and setter. Nothing here sums, compares or derives one count
 * from another.
 */
package cn.dorsavex.app.student.bean;

public class ParticipationBean {

    private String courseId;
    private String classId;

    /**
     * Counts are stored as text, so arithmetic needs Integer.parseInt or similar, which throws
     * NumberFormatException on null, empty or non-numeric values. An unset count reads as null,
     * not 0.
     */
    private String sendDiscussCount;
    private String sendDiscussDrawCount;
    private String userSubmitDiscussCount;
    private String userSubmitDiscussDrawCount;//留言
    private String sendDrawCount;
    private String userSubmitDrawCount;//主题
    private String sendPhoteActivityCount;
    private String userSubmitPhoteActivityCount;//拍摄
    /**
     * participation is set independently of the counts above, and no setter recomputes it. It can
     * therefore disagree with them if only some fields are updated.
     */
    private String participation;

    /**
     * The getters and setters for the two DiscussDraw counts come first, out of field order, but
     * they behave like the rest.
     */
    public String getSendDiscussDrawCount() {
        return sendDiscussDrawCount;
    }

    public void setSendDiscussDrawCount(String sendDiscussDrawCount) {
        this.sendDiscussDrawCount = sendDiscussDrawCount;
    }

    public String getUserSubmitDiscussDrawCount() {
        return userSubmitDiscussDrawCount;
    }

    public void setUserSubmitDiscussDrawCount(String userSubmitDiscussDrawCount) {
        this.userSubmitDiscussDrawCount = userSubmitDiscussDrawCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSendDiscussCount() {
        return sendDiscussCount;
    }

    public void setSendDiscussCount(String sendDiscussCount) {
        this.sendDiscussCount = sendDiscussCount;
    }

    public String getUserSubmitDiscussCount() {
        return userSubmitDiscussCount;
    }

    public void setUserSubmitDiscussCount(String userSubmitDiscussCount) {
        this.userSubmitDiscussCount = userSubmitDiscussCount;
    }

    public String getSendDrawCount() {
        return sendDrawCount;
    }

    public void setSendDrawCount(String sendDrawCount) {
        this.sendDrawCount = sendDrawCount;
    }

    public String getUserSubmitDrawCount() {
        return userSubmitDrawCount;
    }

    public void setUserSubmitDrawCount(String userSubmitDrawCount) {
        this.userSubmitDrawCount = userSubmitDrawCount;
    }

    public String getSendPhoteActivityCount() {
        return sendPhoteActivityCount;
    }

    public void setSendPhoteActivityCount(String sendPhoteActivityCount) {
        this.sendPhoteActivityCount = sendPhoteActivityCount;
    }

    public String getUserSubmitPhoteActivityCount() {
        return userSubmitPhoteActivityCount;
    }

    public void setUserSubmitPhoteActivityCount(String userSubmitPhoteActivityCount) {
        this.userSubmitPhoteActivityCount = userSubmitPhoteActivityCount;
    }

    public String getParticipation() {
        return participation;
    }

    public void setParticipation(String participation) {
        this.participation = participation;
    }
}
