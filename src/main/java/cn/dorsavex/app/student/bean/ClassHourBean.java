/*
 * Groups course records under one day. recordDate and weekOfDay describe the day, and
 * courseRecordInfoList holds the nested entries for it. All values are read through getters, and
 * the list is returned as stored, so changes a caller makes to it show up in this object.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class ClassHourBean implements Serializable {
    private String recordDate;
    private String weekOfDay;
    private List<CourseRecordInfoListBean> courseRecordInfoList;

    public String getRecordDate() {
        return recordDate;
    }

    public String getWeekOfDay() {
        return weekOfDay;
    }

    public List<CourseRecordInfoListBean> getCourseRecordInfoList() {
        return courseRecordInfoList;
    }

    /**
     * One entry in the day's list. It carries its own recordDate, separate from the outer one, and
     * holds isPaperPen as a string rather than a boolean.
     */
    public static class CourseRecordInfoListBean implements Serializable {
        private String classId;
        private String className;
        private String courseId;
        private String courseName;
        private String isPaperPen;
        private String recordDate;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getIsPaperPen() {
            return isPaperPen;
        }

        public String getRecordDate() {
            return recordDate;
        }
    }
}
