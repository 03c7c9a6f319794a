/*
 * Read-only school entry with id, schoolName and sortLetters strings, all three null when unset.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class GetSchoolBean implements Serializable {
    private String id;
    private String schoolName;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
