/*
 * Content of a logged http request: method, uri, body and headers, with the header map written as
 * a JSON object.
 */
package com.dorsavex.bcdc.v1.bean;

import java.util.Map;

public class LogNetReq {
    private String method;
    private String uri;
    private String body;
    private Map<String, String> headers;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
