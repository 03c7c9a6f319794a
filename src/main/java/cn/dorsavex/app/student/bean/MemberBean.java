/*
 * Holds a member's login and VIP status as eight plain strings with getters and setters. Flags
 * such as canLogin, isFormalVip and vipIsExpired are never turned into booleans here, so callers
 * compare the raw text, and each field is null until set.
 */
package cn.dorsavex.app.student.bean;

public class MemberBean {
    private String canLogin;
    private String isFormalVip;
    private String vipDesc;
    /**
     * The end date is kept unparsed. Expiry is carried separately in vipIsExpired, and nothing
     * here checks that the two agree.
     */
    private String vipEndDate;
    private String vipIsExpired;
    private String vipPresent;
    private String vipPresentDesc;
    /**
     * The type is free text. This class does not validate it against any fixed set of values.
     */
    private String vipType;

    public String getCanLogin() {
        return canLogin;
    }

    public void setCanLogin(String canLogin) {
        this.canLogin = canLogin;
    }

    public String getIsFormalVip() {
        return isFormalVip;
    }

    public void setIsFormalVip(String isFormalVip) {
        this.isFormalVip = isFormalVip;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipIsExpired() {
        return vipIsExpired;
    }

    public void setVipIsExpired(String vipIsExpired) {
        this.vipIsExpired = vipIsExpired;
    }

    public String getVipPresent() {
        return vipPresent;
    }

    public void setVipPresent(String vipPresent) {
        this.vipPresent = vipPresent;
    }

    public String getVipPresentDesc() {
        return vipPresentDesc;
    }

    public void setVipPresentDesc(String vipPresentDesc) {
        this.vipPresentDesc = vipPresentDesc;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
