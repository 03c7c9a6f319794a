/*
 * One section of a paper: its name, its score definition as a String, and the question groups it
 * holds. All of it is read-only and filled only through deserialization or reflection.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;
import java.util.List;

public class QuestionLinesBean implements Serializable {
    private String lineName;
    private String scoreDef;
    private List<QuestionGroupBean> questionGroup;

    public String getLineName() {
        return lineName;
    }

    public String getScoreDef() {
        return scoreDef;
    }

    public List<QuestionGroupBean> getQuestionGroup() {
        return questionGroup;
    }
}
