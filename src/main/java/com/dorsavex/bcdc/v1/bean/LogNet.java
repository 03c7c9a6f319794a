/*
 * Holds a LogNetReq and a LogNetRes side by side as a plain mutable bean; either stays null until
 * set, and nothing links the two.
 */
package com.dorsavex.bcdc.v1.bean;

public class LogNet {
    private LogNetReq request;
    private LogNetRes response;

    public LogNetReq getRequest() {
        return request;
    }

    public void setRequest(LogNetReq request) {
        this.request = request;
    }

    public LogNetRes getResponse() {
        return response;
    }

    public void setResponse(LogNetRes response) {
        this.response = response;
    }
}
