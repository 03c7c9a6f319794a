/*
 * Read-only pair of strings, resTitle and resTypeName, the same two names that
 * ClassResourcesBean.ResourceListBean uses.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CourseRecordContentBean implements Serializable {
    private String resTitle;
    private String resTypeName;

    public String getResTitle() {
        return resTitle;
    }

    public String getResTypeName() {
        return resTypeName;
    }
}
