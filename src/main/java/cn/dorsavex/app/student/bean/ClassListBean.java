/*
 * Read-only description of a class. It holds identifiers, labels and statuses as strings, plus
 * studentJoinNumber and teacherJoinNumber as ints.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ClassListBean implements Serializable {
    private String id;
    private String classAlias;
    private String classType;
    /**
     * The two join counts are primitive ints, so when absent they read as 0 rather than null,
     * unlike the string fields.
     */
    private int studentJoinNumber;
    private int teacherJoinNumber;
    private String classCode;
    private String status;
    private String joinStatus;

    public String getId() {
        return id;
    }

    public String getClassAlias() {
        return classAlias;
    }

    public String getClassType() {
        return classType;
    }

    public int getStudentJoinNumber() {
        return studentJoinNumber;
    }

    public int getTeacherJoinNumber() {
        return teacherJoinNumber;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getStatus() {
        return status;
    }

    public String getJoinStatus() {
        return joinStatus;
    }
}
