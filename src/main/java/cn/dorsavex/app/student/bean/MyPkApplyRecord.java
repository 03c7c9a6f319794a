/*
 * Read-only pair of strings, classNickname and pkUserName, each null until filled.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class MyPkApplyRecord implements Serializable {
    private String classNickname;
    private String pkUserName;

    public String getClassNickname() {
        return classNickname;
    }

    public String getPkUserName() {
        return pkUserName;
    }
}
