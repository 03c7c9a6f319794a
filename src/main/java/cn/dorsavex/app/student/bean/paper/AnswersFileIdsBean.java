/*
 * Read-only pair of a stored answer file's id and its URL, set only through deserialization or
 * reflection.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;

public class AnswersFileIdsBean implements Serializable {
    private String fileId;
    private String url;

    public String getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }
}
