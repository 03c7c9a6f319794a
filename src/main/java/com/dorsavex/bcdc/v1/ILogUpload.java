/*
 * Upload on/off switch plus one entry point per log category, each taking a message string.
 */
package com.dorsavex.bcdc.v1;

public interface ILogUpload {
    void setUploadEnabled(boolean enabled);
    void h5Log(String message);
    void h5ErrorLog(String message);
    void httpLog(String message);
    void mpushLog(String message);
    void crashLog(String message);
}
