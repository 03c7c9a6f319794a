/*
 * Read-only description of a class with seven string fields. On top of the id, classAlias and
 * classNickname found in JoinClassBean, it adds classType, sirName, schoolName and joinStatus.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CreateClassInfoBean implements Serializable {
    private String id;
    private String classAlias;
    private String classNickname;
    private String classType;
    private String sirName;
    private String schoolName;
    private String joinStatus;

    public String getId() {
        return id;
    }

    public String getClassAlias() {
        return classAlias;
    }

    public String getClassNickname() {
        return classNickname;
    }

    public String getClassType() {
        return classType;
    }

    public String getSirName() {
        return sirName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getJoinStatus() {
        return joinStatus;
    }
}
