/*
 * Pairs a resource type string with a ResourceDetailBean value. Nothing checks that the two agree,
 * and both stay null until set.
 */
package cn.dorsavex.app.student.bean;

public class LessonResource {
    private String resourceType;
    private ResourceDetailBean resourceValue;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceDetailBean getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(ResourceDetailBean resourceValue) {
        this.resourceValue = resourceValue;
    }
}
