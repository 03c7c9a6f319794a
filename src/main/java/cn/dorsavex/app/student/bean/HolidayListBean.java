/*
 * The Parcel constructor reads exactly what writeToParcel writes, in the same order: twelve
 * strings, one byte for correctEnd, then childList and resourseInfoList as typed lists. A field
 * added on one side must be added at the same position on the other, or every later field is read
 * from the wrong bytes. childList holds further HolidayListBean nodes, so writing or reading a
 * node recurses through its whole subtree.
 */
package cn.dorsavex.app.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dorsavex.app.student.bean.common.HolidayResBean;

import java.util.List;

/**
 * One entry of the holiday homework tree: a category with its child entries, or a task with
 * the student's paper record. Parcelable because screens hand it on in bundles.
 */
public class HolidayListBean implements Parcelable {
    private String holidayId;
    private String categoryId;
    private String subjectId;
    private String materialId;
    private String subType;
    private String title;
    private String isFinished;
    private String isOpen;
    private String status;
    private String resPaperUserId;
    private String loginId;
    private String selfCorrectFlag;
    /**
     * correctEnd has a setter but no getter, so within this class it is only set and carried
     * through parcels.
     */
    private boolean correctEnd;
    private List<HolidayListBean> childList;
    private List<HolidayResBean> resourseInfoList;

    public String getHolidayId() {
        return holidayId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getSubType() {
        return subType;
    }

    /**
     * Most string fields have setters, but holidayId, categoryId, subjectId and materialId do not,
     * so those four can't be changed through these methods.
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResPaperUserId() {
        return resPaperUserId;
    }

    public void setResPaperUserId(String resPaperUserId) {
        this.resPaperUserId = resPaperUserId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getSelfCorrectFlag() {
        return selfCorrectFlag;
    }

    public void setSelfCorrectFlag(String selfCorrectFlag) {
        this.selfCorrectFlag = selfCorrectFlag;
    }

    public void setCorrectEnd(boolean correctEnd) {
        this.correctEnd = correctEnd;
    }

    public List<HolidayListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<HolidayListBean> childList) {
        this.childList = childList;
    }

    /**
     * resourseInfoList has a getter but no setter, unlike childList.
     */
    public List<HolidayResBean> getResourseInfoList() {
        return resourseInfoList;
    }

    /**
     * A public no-argument constructor has to be written out because the Parcel constructor is
     * declared; it lets code build nodes and fill them through the setters.
     */
    public HolidayListBean() {
    }

    protected HolidayListBean(Parcel in) {
        this.holidayId = in.readString();
        this.categoryId = in.readString();
        this.subjectId = in.readString();
        this.materialId = in.readString();
        this.subType = in.readString();
        this.title = in.readString();
        this.isFinished = in.readString();
        this.isOpen = in.readString();
        this.status = in.readString();
        this.resPaperUserId = in.readString();
        this.loginId = in.readString();
        this.selfCorrectFlag = in.readString();
        // The flag travels as a single byte written as 1 or 0, and any nonzero byte reads back as
        // true.
        this.correctEnd = in.readByte() != 0;
        // Uses this class's own CREATOR for each child, so nested levels are rebuilt recursively;
        // a null childList that was written comes back as null, and an empty one comes back empty.
        this.childList = in.createTypedArrayList(HolidayListBean.CREATOR);
        // Uses HolidayResBean.CREATOR, so HolidayResBean's writeToParcel and reader must match
        // each other for this list to round-trip.
        this.resourseInfoList = in.createTypedArrayList(HolidayResBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.holidayId);
        dest.writeString(this.categoryId);
        dest.writeString(this.subjectId);
        dest.writeString(this.materialId);
        dest.writeString(this.subType);
        dest.writeString(this.title);
        dest.writeString(this.isFinished);
        dest.writeString(this.isOpen);
        dest.writeString(this.status);
        dest.writeString(this.resPaperUserId);
        dest.writeString(this.loginId);
        dest.writeString(this.selfCorrectFlag);
        dest.writeByte(this.correctEnd ? (byte) 1 : (byte) 0);
        // The two lists are written childList first, then resourseInfoList, matching the
        // createTypedArrayList calls in the constructor.
        dest.writeTypedList(this.childList);
        dest.writeTypedList(this.resourseInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor also reads nested children through this CREATOR, and as a static field it is
     * set up before any instance is unparcelled.
     */
    public static final Creator<HolidayListBean> CREATOR = new Creator<HolidayListBean>() {
        @Override
        public HolidayListBean createFromParcel(Parcel source) {
            return new HolidayListBean(source);
        }

        @Override
        public HolidayListBean[] newArray(int size) {
            return new HolidayListBean[size];
        }
    };
}
