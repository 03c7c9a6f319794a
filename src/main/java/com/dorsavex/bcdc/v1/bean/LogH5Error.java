/*
 * Content of an H5 error log: the page url and its error message.
 */
package com.dorsavex.bcdc.v1.bean;

public class LogH5Error {
    private String url;
    private String message;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
