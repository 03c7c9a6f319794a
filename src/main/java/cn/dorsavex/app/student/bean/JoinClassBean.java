/*
 * Read-only class identity made of id, classAlias and classNickname strings, three fields that
 * CreateClassInfoBean also carries.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class JoinClassBean implements Serializable {
    private String id;
    private String classAlias;
    private String classNickname;

    public String getId() {
        return id;
    }

    public String getClassAlias() {
        return classAlias;
    }

    public String getClassNickname() {
        return classNickname;
    }
}
