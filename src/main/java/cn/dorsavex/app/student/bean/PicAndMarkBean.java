/*
 * Holds a list of user mark files, each reduced to its url. The list stays null until filled, so
 * callers should check it before iterating.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class PicAndMarkBean implements Serializable {
    private List<UserMarkFileListBean> userMarkFileList;

    public List<UserMarkFileListBean> getUserMarkFileList() {
        return userMarkFileList;
    }

    public static class UserMarkFileListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
