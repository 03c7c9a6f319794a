/*
 * Read-only top level of a loaded work or test: its type, the login id, the paper and the
 * student's record for that paper. It is filled only through deserialization or reflection.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;

public class WorkTestBean implements Serializable {
    private String type;
    private String loginId;
    private PaperBean paper;
    private ResPaperUserBean resPaperUser;

    public String getType() {
        return type;
    }

    public String getLoginId() {
        return loginId;
    }

    public PaperBean getPaper() {
        return paper;
    }

    public ResPaperUserBean getResPaperUser() {
        return resPaperUser;
    }
}
