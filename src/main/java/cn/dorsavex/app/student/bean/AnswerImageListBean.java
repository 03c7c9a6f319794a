/*
 * Holds an image string and a handNote string, both read-only since the class has no setters.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class AnswerImageListBean implements Serializable {
    private String image;
    private String handNote;

    public String getImage() {
        return image;
    }

    public String getHandNote() {
        return handNote;
    }
}
