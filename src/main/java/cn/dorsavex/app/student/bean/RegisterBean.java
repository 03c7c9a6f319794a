/*
 * Gathers the registration input: mobile, password, SMS captcha, channel, name, school id and join
 * year. Only mobile and password can be read back; the other five fields are write-only here.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    private String mobile;
    private String password;
    private String smsCaptcha;
    private String channel;
    private String name;
    private String schoolId;
    /**
     * Kept as a String, so the caller supplies the year already formatted; no check happens here.
     */
    private String joinYear;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setJoinYear(String joinYear) {
        this.joinYear = joinYear;
    }
}
