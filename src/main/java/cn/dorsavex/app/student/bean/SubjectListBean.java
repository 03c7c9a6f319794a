/*
 * A label and value pair; isSelected is a public mutable flag and is false by default.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class SubjectListBean implements Serializable {
    private String label;
    private String value;
    public boolean isSelected;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
