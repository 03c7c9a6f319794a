/*
 * Describes one resource attached to a lesson log: its ids, title, type and type name, flags,
 * creation time, status, assignment, paper type and subject. Every field has a setter, so callers
 * can build an instance by hand. Only some fields have getters, and the rest are write-only in
 * this class.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ResCommonBean implements Serializable {
    private String id;
    private String lessionLogId;
    private String resId;
    private String resTitle;
    private String resType;
    private String resTypeName;
    /**
     * Declared as Object, like status, assignId and paperType, so any value type can be stored; no
     * conversion happens here.
     */
    private Object isM;
    private String isDiy;
    private String createTime;
    private Object status;
    private Object assignId;
    private Object paperType;
    private String subjectId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLessionLogId() {
        return lessionLogId;
    }

    public void setLessionLogId(String lessionLogId) {
        this.lessionLogId = lessionLogId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setResTypeName(String resTypeName) {
        this.resTypeName = resTypeName;
    }

    public void setIsM(Object isM) {
        this.isM = isM;
    }

    public String getIsDiy() {
        return isDiy;
    }

    public void setIsDiy(String isDiy) {
        this.isDiy = isDiy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    /**
     * Returns Object, so callers must check the runtime type before treating it as a string or a
     * number.
     */
    public Object getAssignId() {
        return assignId;
    }

    public void setAssignId(Object assignId) {
        this.assignId = assignId;
    }

    public void setPaperType(Object paperType) {
        this.paperType = paperType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
