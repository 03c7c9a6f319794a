/*
 * Holds a status, a finished flag and an unlock count, all as strings; the count must be parsed
 * before any arithmetic.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class WinterChangeStateBean implements Serializable {
    private String status;
    private String isFinished;
    private String unlockNum;

    public String getStatus() {
        return status;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public String getUnlockNum() {
        return unlockNum;
    }
}
