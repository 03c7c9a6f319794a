/*
 * Content of a logged http response: status code kept as a string, plus body and headers.
 */
package com.dorsavex.bcdc.v1.bean;

import java.util.Map;

public class LogNetRes {
    private String statusCode;
    private String body;
    private Map<String, String> headers;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
