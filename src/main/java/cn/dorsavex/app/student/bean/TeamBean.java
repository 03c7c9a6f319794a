/*
 * Describes a team by its name, its student count and a list of members, each with a name and an
 * avatar. studentNum is stored apart from the list, so nothing here keeps it equal to the list
 * size.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class TeamBean implements Serializable {
    private String name;
    private int studentNum;
    private List<UserListBean> userList;

    public String getName() {
        return name;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean implements Serializable {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
