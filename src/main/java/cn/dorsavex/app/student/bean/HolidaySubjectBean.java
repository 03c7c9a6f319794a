/*
 * Read-only label and value string pair, both null until filled.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class HolidaySubjectBean implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
