/*
 * Groups course record content into two lists, resources and interactions, each set and returned
 * by reference with no copy.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class CourseRecordContentListBean {
    /**
     * Package-private and null until set, so code in this package can read or replace them without
     * the accessors.
     */
    List<CourseRecordContentBean> resourceList;
    List<CourseRecordContentBean> interactionList;

    public List<CourseRecordContentBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CourseRecordContentBean> classRecordContentBeanList) {
        this.resourceList = classRecordContentBeanList;
    }

    public List<CourseRecordContentBean> getInteractionList() {
        return interactionList;
    }

    public void setInteractionList(List<CourseRecordContentBean> courseRecordContentBeanInteraction) {
        this.interactionList = courseRecordContentBeanInteraction;
    }
}
