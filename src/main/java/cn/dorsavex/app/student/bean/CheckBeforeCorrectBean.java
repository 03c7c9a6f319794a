/*
 * Read-only pair of strings, correct and correctDesc, with getters but no setters; a field that is
 * never filled reads back as null.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CheckBeforeCorrectBean implements Serializable {
    private String correct;
    private String correctDesc;

    public String getCorrect() {
        return correct;
    }

    public String getCorrectDesc() {
        return correctDesc;
    }
}
