/*
 * Holds a student's base profile: ids, uuid, name, avatar, sex, mobile, birthday, join year and
 * school name. Only sex, mobile and birthday have setters, so those three can be edited on the
 * held object and the rest stay as received.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class StudentBaseInfo implements Serializable {
    private String id;
    private String loginId;
    private String uuid;
    private String name;
    private String avatar;
    private String sex;
    private String mobile;
    private String birthday;
    private String joinYear;
    private String schoolName;

    public String getId() {
        return id;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The birthday is a plain string; no date parsing or format check happens here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getJoinYear() {
        return joinYear;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
