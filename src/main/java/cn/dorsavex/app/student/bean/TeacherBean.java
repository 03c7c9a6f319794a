/*
 * Describes a teacher by name, image and subject name, all kept as read-only strings.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    private String teacherName;
    private String teacherImage;
    private String subjectName;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
