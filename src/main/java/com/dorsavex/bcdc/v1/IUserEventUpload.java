/*
 * Reports two user events, each given a path string.
 */
package com.dorsavex.bcdc.v1;

public interface IUserEventUpload {
    void appActive(String path);
    void studentPrepareLesson(String path);
}
