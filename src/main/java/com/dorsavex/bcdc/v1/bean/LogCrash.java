/*
 * Content of a crash log entry: an error message and a stack trace, both kept as strings.
 */
package com.dorsavex.bcdc.v1.bean;

public class LogCrash {
    private String message;
    private String stackTrace;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
