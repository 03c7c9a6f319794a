package cn.dorsavex.app.student.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Unread message counts keyed "1", "2" and "3" in the JSON (system, push and homework messages,
 * the message types MSG_TYPE_SYS, MSG_TYPE_PUSH and MSG_TYPE_WORK).
 */
public class AllUnreadMsgCountBean implements Serializable {
    @SerializedName("1")
    private int sysCount;
    @SerializedName("2")
    private int pushCount;
    @SerializedName("3")
    private int workCount;

    public int getSysCount() {
        return sysCount;
    }

    public int getPushCount() {
        return pushCount;
    }

    public int getWorkCount() {
        return workCount;
    }
}
