package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String resId;
    private String resName;
    /** The CC video id that the player resolves to a stream. */
    private String videoId;
    private String requireMent;
    /** "1" when the video has a pre-lesson test. */
    private String prepareTest;

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getRequireMent() {
        return requireMent;
    }

    public String getPrepareTest() {
        return prepareTest;
    }
}
