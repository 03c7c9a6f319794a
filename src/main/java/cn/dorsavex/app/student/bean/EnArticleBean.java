/*
 * Read-only pair of strings, an article's content and its voicePath, both null when unset.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class EnArticleBean implements Serializable {
    private String content;
    private String voicePath;

    public String getContent() {
        return content;
    }

    public String getVoicePath() {
        return voicePath;
    }
}
