/*
 * Summarizes a PK against one opponent: the opponent's name and avatar, a total count and each
 * side's win count. Unlike PKUserInfo, it holds no name or avatar for the user's own side.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class PKUserInfoBean implements Serializable {
    private String id;
    private String pkUserName;
    private String pkUserAvatar;
    /**
     * An int like both win counts, so each of them reads 0 until filled.
     */
    private int totalNum;
    private int userWinNum;
    private int pkUserWinNum;

    public String getId() {
        return id;
    }

    public String getPkUserName() {
        return pkUserName;
    }

    public String getPkUserAvatar() {
        return pkUserAvatar;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUserWinNum() {
        return userWinNum;
    }

    public int getPkUserWinNum() {
        return pkUserWinNum;
    }
}
