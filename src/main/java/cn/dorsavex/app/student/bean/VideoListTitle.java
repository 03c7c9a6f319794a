/*
 * Groups VideoListBean entries under a title and a sub type. The title and the list have setters,
 * so callers can build or regroup sections by hand, while subType stays read-only.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListTitle implements Serializable {
    private String title;
    private String subType;
    private List<VideoListBean> videoListBeen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubType() {
        return subType;
    }

    public List<VideoListBean> getVideoListBeen() {
        return videoListBeen;
    }

    public void setVideoListBeen(List<VideoListBean> videoListBeen) {
        this.videoListBeen = videoListBeen;
    }
}
