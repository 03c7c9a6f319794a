/*
 * Holds two lists, resourceList and activityList. ActivityListBean extends ResourceListBean
 * without adding members, so both lists carry entries with the same thirteen fields and getters.
 * Code written against ResourceListBean can therefore read elements from either list.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class ClassResourcesBean implements Serializable {
    private List<ResourceListBean> resourceList;
    /**
     * Elements are declared as the subclass, so every one of them is also a ResourceListBean.
     */
    private List<ActivityListBean> activityList;

    public List<ResourceListBean> getResourceList() {
        return resourceList;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    /**
     * Every field has only a getter, so entries are read-only through these methods.
     */
    public static class ResourceListBean implements Serializable {
        private String id;
        private String lessionLogId;
        private String resId;
        private String resTitle;
        private String resType;
        /**
         * isM, status, assignId and paperType are typed Object, so callers get no fixed type back.
         * Check the runtime type before casting, and expect null when a value is absent.
         */
        private Object isM;
        private String isDiy;
        private String createTime;
        private Object status;
        private Object assignId;
        private Object paperType;
        private String resTypeName;
        private String subjectId;

        public String getId() {
            return id;
        }

        public String getLessionLogId() {
            return lessionLogId;
        }

        public String getResId() {
            return resId;
        }

        public String getResTitle() {
            return resTitle;
        }

        public String getResType() {
            return resType;
        }

        public Object getIsM() {
            return isM;
        }

        public String getIsDiy() {
            return isDiy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getStatus() {
            return status;
        }

        public Object getAssignId() {
            return assignId;
        }

        public Object getPaperType() {
            return paperType;
        }

        public String getResTypeName() {
            return resTypeName;
        }

        public String getSubjectId() {
            return subjectId;
        }
    }

    /** An interaction of the lesson: the same fields as a resource. */
    public static class ActivityListBean extends ResourceListBean {
    }
}
