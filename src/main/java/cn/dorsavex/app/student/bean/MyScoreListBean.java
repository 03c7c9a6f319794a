/*
 * Read-only score entry whose three values are all strings, so scoreLevelPercentage is text and
 * has to be parsed before any arithmetic.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class MyScoreListBean implements Serializable {
    private String subjectName;
    private String scoreLevel;
    private String scoreLevelPercentage;

    public String getSubjectName() {
        return subjectName;
    }

    public String getScoreLevel() {
        return scoreLevel;
    }

    public String getScoreLevelPercentage() {
        return scoreLevelPercentage;
    }
}
