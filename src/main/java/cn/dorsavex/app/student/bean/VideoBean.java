package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String resId;

    public String getResId() {
        return resId;
    }
}
