package cn.dorsavex.app.student.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Unread message counts keyed "1", "2" and "3" in the JSON (system, class and task messages).
 */
public class AllUnreadMsgCountBean implements Serializable {
    @SerializedName("1")
    private int _$1;
    @SerializedName("2")
    private int _$2;
    @SerializedName("3")
    private int _$3;

    public int get_$1() {
        return _$1;
    }

    public int get_$2() {
        return _$2;
    }

    public int get_$3() {
        return _$3;
    }
}
