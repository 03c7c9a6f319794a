/*
 * Holds one status string, read through its getter and null when never set.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CorrectionCompleteBean implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
