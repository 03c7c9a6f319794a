/*
 * Pairs a score, kept as a string, with a count. Both fields can be set, and count reads 0 until
 * it is set.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ScoreCountBean implements Serializable {
    private String score;
    private int count;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
