/*
 * A label and value pair with a material type; isSelected is a public mutable flag and is false by
 * default.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class WrongCollectionSubjectBean implements Serializable {
    private String label;
    private String value;
    private String materialType;
    public boolean isSelected;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getMaterialType() {
        return materialType;
    }
}
