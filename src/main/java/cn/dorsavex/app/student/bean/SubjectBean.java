/*
 * Pairs a subject id with its display name, both kept as read-only strings.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class SubjectBean implements Serializable {
    private String subjectId;
    private String subjectName;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
