/*
 * Wraps one read-only string value and holds no other data.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class SpecialQuestionTypeBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
