/*
 * Read-only label of a question: a question type and its content text, both Strings without
 * setters.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private String questionType;
    private String content;

    public String getQuestionType() {
        return questionType;
    }

    public String getContent() {
        return content;
    }
}
