/*
 * Wraps a list of weeks, each with an id and its start and end dates as strings. The fields match
 * NewWeeklyReportBean one for one, but here they come as nested list items.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class ReportWeekListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String startDate;
        private String endDate;

        public String getId() {
            return id;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
