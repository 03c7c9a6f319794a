/*
 * Holds an article's id, title and url as strings; with no setters, all three are read-only.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
