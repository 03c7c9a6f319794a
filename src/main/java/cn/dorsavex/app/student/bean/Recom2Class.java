/*
 * Describes a class by its grade and name, and records whether it already has a recommendation.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class Recom2Class implements Serializable {
    private String grade;
    private String className;
    private boolean hasRecommend;
    /**
     * A public mutable selection flag; it is not transient, so it is serialized with the other
     * fields.
     */
    public boolean isSelect;

    public String getGrade() {
        return grade;
    }

    public String getClassName() {
        return className;
    }

    public boolean isHasRecommend() {
        return hasRecommend;
    }
}
