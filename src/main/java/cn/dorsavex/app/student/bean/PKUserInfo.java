/*
 * Pairs the current user with a PK opponent, giving each side a name, an avatar and a win count,
 * plus an id. All fields are read-only here, so nothing in the class sets them.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class PKUserInfo implements Serializable {
    private String id;
    private String userName;
    private String userAvatar;
    /**
     * A primitive int like pkUserWinNum, so it reads 0 when no value was filled in.
     */
    private int userWinNum;
    private String pkUserName;
    private String pkUserAvatar;
    private int pkUserWinNum;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserWinNum() {
        return userWinNum;
    }

    public String getPkUserName() {
        return pkUserName;
    }

    public String getPkUserAvatar() {
        return pkUserAvatar;
    }

    public int getPkUserWinNum() {
        return pkUserWinNum;
    }
}
