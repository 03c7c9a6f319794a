/*
 * Read-only label and value strings, plus an int count that reads 0 when unset.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ErrorBookBean implements Serializable {
    private String label;
    private String value;
    private int count;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
