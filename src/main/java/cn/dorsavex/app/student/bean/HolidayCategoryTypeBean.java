/*
 * Holds one subType string, read-only and null when unset.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class HolidayCategoryTypeBean implements Serializable {
    private String subType;

    public String getSubType() {
        return subType;
    }
}
