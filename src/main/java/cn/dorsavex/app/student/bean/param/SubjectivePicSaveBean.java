/*
 * Carries the values for saving a picture answer to a subjective question. These are the login id,
 * the paper-user record id, the question id, an optional group question id and the image string.
 * Every field is a String with plain accessors. Nothing here validates or converts the values.
 */
package cn.dorsavex.app.student.bean.param;

public class SubjectivePicSaveBean {

    private String loginId;
    private String resPaperUserId;
    private String questionId;
    /**
     * This stays null when the question is not part of a group. No code here requires it to be
     * set.
     */
    private String groupQuestionId;
    /**
     * The image is stored as a string exactly as given. This class does not interpret or encode
     * it.
     */
    private String image;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getResPaperUserId() {
        return resPaperUserId;
    }

    public void setResPaperUserId(String resPaperUserId) {
        this.resPaperUserId = resPaperUserId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getGroupQuestionId() {
        return groupQuestionId;
    }

    public void setGroupQuestionId(String groupQuestionId) {
        this.groupQuestionId = groupQuestionId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Wraps each value in single quotes, so a field that was never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "SubjectivePicSaveBean{" +
                "loginId='" + loginId + '\'' +
                ", resPaperUserId='" + resPaperUserId + '\'' +
                ", questionId='" + questionId + '\'' +
                ", groupQuestionId='" + groupQuestionId + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
