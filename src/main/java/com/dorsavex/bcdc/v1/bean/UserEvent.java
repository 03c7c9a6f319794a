/*
 * Bean combining the shared properties (cm) and event properties (et) of one event, plus two
 * string constants for event type values.
 */
package com.dorsavex.bcdc.v1.bean;

public class UserEvent {
    public static final String TYPE_APP_ACTIVE = "useraction";//App 启动
    public static final String TYPE_STUDENT_PREPARE_LESSON = "student_prepare_lessons";//学生收听课时统计

    /**
     * Both parts stay null until their setters are called.
     */
    private CommonProperty cm;
    private EventProperty et;

    public CommonProperty getCm() {
        return cm;
    }

    public void setCm(CommonProperty cm) {
        this.cm = cm;
    }

    public EventProperty getEt() {
        return et;
    }

    public void setEt(EventProperty et) {
        this.et = et;
    }
}
