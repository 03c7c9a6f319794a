/*
 * Holds an article's resource id, title, subheading, content, translation and voice path as
 * strings. With only getters, each field keeps the value it was filled with, or null.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CNArticle implements Serializable {
    private String resId;
    private String title;
    private String subheading;
    private String content;
    private String contentTrans;
    private String voicePath;

    public String getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getContent() {
        return content;
    }

    public String getContentTrans() {
        return contentTrans;
    }

    public String getVoicePath() {
        return voicePath;
    }
}
