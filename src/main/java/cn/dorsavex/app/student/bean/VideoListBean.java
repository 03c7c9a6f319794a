/*
 * One video entry in a list: its resource id and name, its category title and its thumbnail, all
 * kept as read-only strings.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    private String resId;
    private String resName;
    private String categoryTitle;
    private String thumbnail;

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
