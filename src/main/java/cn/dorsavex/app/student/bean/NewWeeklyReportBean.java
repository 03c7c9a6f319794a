/*
 * Identifies one weekly report by its id and the start and end dates of its week, all kept as
 * read-only strings.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class NewWeeklyReportBean implements Serializable {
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
