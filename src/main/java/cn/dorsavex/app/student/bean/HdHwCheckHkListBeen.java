package cn.dorsavex.app.student.bean;

import java.io.Serializable;

/**
 * One student of the holiday homework class ranking: rank, name, questions done and right rate;
 * isActivate is "1" once the student has activated the holiday homework.
 */
public class HdHwCheckHkListBeen implements Serializable {
    private int rank;
    private String studentName;
    private int questionNum;
    private String rightRate;
    private String isActivate;

    public int getRank() {
        return rank;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getRightRate() {
        return rightRate;
    }

    public String getIsActivate() {
        return isActivate;
    }
}
