/*
 * One point of a score trend: an exam name with its score and grade rank. Both are floats and read
 * 0 until filled.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ScoreTrendBean implements Serializable {
    private String examName;
    private float score;
    private float gradeRank;

    public String getExamName() {
        return examName;
    }

    public float getScore() {
        return score;
    }

    public float getGradeRank() {
        return gradeRank;
    }
}
