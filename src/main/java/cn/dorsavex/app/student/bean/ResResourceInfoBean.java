/*
 * Describes a resource file by its type, file type and url, all read-only strings.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ResResourceInfoBean implements Serializable {
    private String type;
    private String fileType;
    private String url;

    public String getType() {
        return type;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }
}
