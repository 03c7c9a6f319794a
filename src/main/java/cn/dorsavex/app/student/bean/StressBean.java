/*
 * Carries three String values, ref, score and chars, with a getter and setter each and no checks.
 * score stays as text, and toString shows all three in single quotes, printing 'null' for unset
 * ones.
 */
package cn.dorsavex.app.student.bean;

public class StressBean {
    private String ref;
    private String score;
    private String chars;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getChars() {
        return chars;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }

    @Override
    public String toString() {
        return "StressBean{" +
                "ref='" + ref + '\'' +
                ", score='" + score + '\'' +
                ", chars='" + chars + '\'' +
                '}';
    }
}
