/*
 * Plain holder for one question's number, full score, user score and id. All four are strings, so
 * callers must parse the scores before doing arithmetic.
 */
package cn.dorsavex.app.student.bean;

public class SubjectPaperAnalysisBean {
    /**
     * The fields are package-private, reachable directly from this package as well as through the
     * accessors.
     */
    String questionNo;
    String questionScore;
    String userScore;
    String questionId;

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
