/*
 * Content of an mpush log: a state-change description and, for a business push, a nested bean
 * holding that push's message text.
 */
package com.dorsavex.bcdc.v1.bean;

public class LogMpush {
    private String stateChangeInfo;
    private BusinessPushBean businessPush;

    public void setStateChangeInfo(String stateChangeInfo) {
        this.stateChangeInfo = stateChangeInfo;
    }

    public void setBusinessPush(BusinessPushBean businessPush) {
        this.businessPush = businessPush;
    }

    public static class BusinessPushBean {
        private String message;

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
