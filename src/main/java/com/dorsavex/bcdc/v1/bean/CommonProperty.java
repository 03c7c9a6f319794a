package com.dorsavex.bcdc.v1.bean;

/**
 * Properties common to every user event: uid user id, mid device uuid, ct client type,
 * rt role type, t time in milliseconds.
 */
public class CommonProperty {
    private String uid;
    private String mid;
    private String ct;
    private String rt;
    private String t;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setT(String t) {
        this.t = t;
    }
}
