/*
 * Reports an upload result: a success flag plus the download url, file name, object key and bucket
 * name of the stored file. success is a primitive boolean and reads false until set.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class UploadResultBean implements Serializable {
    private boolean success;
    private String downloadUrl;
    private String fileName;
    private String objectKey;
    private String bucketName;

    public boolean isSuccess() {
        return success;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }
}
