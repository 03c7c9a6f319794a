/*
 * Read-only pair of strings, answer and answerDesc, with getters but no setters; a field that is
 * never filled returns null.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CheckBeforeSubmitBean implements Serializable {
    private String answer;
    private String answerDesc;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }
}
