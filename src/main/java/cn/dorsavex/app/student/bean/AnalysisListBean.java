/*
 * Holds a list of exam entries, each with an id, name, type and begin date kept as strings. There
 * are no setters, so values come only from reflective filling such as JSON parsing.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class AnalysisListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each entry is read-only; a field missing from the source stays null.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String examName;
        private String examType;
        private String beginDate;

        public String getId() {
            return id;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamType() {
            return examType;
        }

        public String getBeginDate() {
            return beginDate;
        }
    }
}
