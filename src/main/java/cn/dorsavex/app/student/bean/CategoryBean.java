/*
 * Holds one subType string; it is read-only and null until filled reflectively.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private String subType;

    public String getSubType() {
        return subType;
    }
}
