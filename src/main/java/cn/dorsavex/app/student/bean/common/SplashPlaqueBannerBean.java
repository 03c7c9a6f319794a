/*
 * Read-only holder of one banner entry: id, event key, image URL, forward type and full file path,
 * all Strings. It has no setters and no constructor arguments, so its values come only from
 * deserialization or reflection.
 */
package cn.dorsavex.app.student.bean.common;

import java.io.Serializable;

public class SplashPlaqueBannerBean implements Serializable {
    private String id;
    private String imgEventKey;
    private String imageUrl;
    private String forwardType;
    private String fileFullPath;

    public String getId() {
        return id;
    }

    public String getImgEventKey() {
        return imgEventKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getForwardType() {
        return forwardType;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }
}
