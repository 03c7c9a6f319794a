/*
 * Holds one page of system messages with the page count as an int. Each message has an id, title,
 * content, creation date and a read flag kept as a string.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class SystemMessageBean implements Serializable {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String messageId;
        private String messageTitle;
        private String messageContent;
        private String createDate;
        private String isRead;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * The only setter on a message, so its read flag can change in place on the held object
         * without reloading the page.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
