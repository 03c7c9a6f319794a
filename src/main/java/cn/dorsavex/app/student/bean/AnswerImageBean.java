/*
 * Holds one marking image URL as a string, readable through its getter only.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class AnswerImageBean implements Serializable {
    private String markingImgUrl;

    public String getMarkingImgUrl() {
        return markingImgUrl;
    }
}
