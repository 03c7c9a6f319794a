/*
 * A page of notices as received: the total page count and the notices on that page, each with id,
 * title, content, start time and a read flag held as a String. Only the read flag can change after
 * loading, through setIsRead.
 */
package cn.dorsavex.app.student.bean.common;

import java.io.Serializable;
import java.util.List;

public class NoticeInfoBean implements Serializable {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String beginTime;
        private String isRead;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
