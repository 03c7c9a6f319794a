/*
 * Holds one page of PK apply records together with the page count. Each record gives the
 * applicant's grade, class nickname, name, apply time and status.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class PkApplyRecordsBean implements Serializable {
    /**
     * A String here, unlike the int pages in SystemMessageBean, so callers must parse it before
     * comparing page numbers.
     */
    private String pages;
    private List<ListBean> list;

    public String getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String grade;
        private String classNickname;
        private String userName;
        private String applyTime;
        private String status;

        public String getId() {
            return id;
        }

        public String getGrade() {
            return grade;
        }

        public String getClassNickname() {
            return classNickname;
        }

        public String getUserName() {
            return userName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter on a record, so its status can change in place on the held object while
         * the other fields keep their received values.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
