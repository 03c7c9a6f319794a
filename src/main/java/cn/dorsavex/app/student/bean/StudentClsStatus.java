/*
 * Reports a student's class join status together with the grade and class names, all as read-only
 * strings.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class StudentClsStatus implements Serializable {
    private String joinStatus;
    private String gradeName;
    private String className;

    public String getJoinStatus() {
        return joinStatus;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }
}
