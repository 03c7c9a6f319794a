/*
 * Holds a private id read through getId, and public resId and subjectId fields that are read
 * directly.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class MenuTree implements Serializable {
    private String id;
    public String resId;
    public String subjectId;

    public String getId() {
        return id;
    }
}
