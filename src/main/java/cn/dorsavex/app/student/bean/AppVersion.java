/*
 * Carries the answer to an update check: a version name and number, a download URL, an update
 * reason and a force flag.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class AppVersion implements Serializable {
    private String versionName;
    /**
     * versionNo is the only numeric field; isForce is kept as text, so callers compare it as a
     * string.
     */
    private int versionNo;
    private String downloadUrl;
    private String updateReason;
    private String isForce;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateReason() {
        return updateReason;
    }

    public String getIsForce() {
        return isForce;
    }
}
