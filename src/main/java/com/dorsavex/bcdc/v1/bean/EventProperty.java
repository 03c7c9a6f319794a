/*
 * Mutable bean for the event-specific part of a user event. Every field is a String except kv, and
 * the accessors read and assign fields directly with no checks or conversion.
 */
package com.dorsavex.bcdc.v1.bean;

import android.util.ArrayMap;

public class EventProperty {
    private String ptl1;//平台(1 Android、2 iOS、3 PC)
    private String ptl2;//系统版本
    private String ptl3;//TV型号
    private String ptl4;//品牌信息
    private String ptl5;//广告商
    private String ett;//时间（时间戳）
    private String en;//事件类型
    /**
     * Holds extra key/value pairs with values of any type. The setter stores the given map and the
     * getter returns that same map, so changes made through either are shared.
     */
    private ArrayMap<String,Object> kv;

    public String getPtl1() {
        return ptl1;
    }

    public void setPtl1(String ptl1) {
        this.ptl1 = ptl1;
    }

    public String getPtl2() {
        return ptl2;
    }

    public void setPtl2(String ptl2) {
        this.ptl2 = ptl2;
    }

    public String getPtl3() {
        return ptl3;
    }

    public void setPtl3(String ptl3) {
        this.ptl3 = ptl3;
    }

    public String getPtl4() {
        return ptl4;
    }

    public void setPtl4(String ptl4) {
        this.ptl4 = ptl4;
    }

    public String getPtl5() {
        return ptl5;
    }

    public void setPtl5(String ptl5) {
        this.ptl5 = ptl5;
    }

    public String getEtt() {
        return ett;
    }

    public void setEtt(String ett) {
        this.ett = ett;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public ArrayMap<String, Object> getKv() {
        return kv;
    }

    public void setKv(ArrayMap<String, Object> kv) {
        this.kv = kv;
    }
}
