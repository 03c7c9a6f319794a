/*
 * Describes a paper: its id, name, status and two user ids as strings, plus groupList, a list of
 * QuestionGroupBean entries from the paper package.
 */
package cn.dorsavex.app.student.bean;

import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import java.io.Serializable;
import java.util.List;

public class CompensationBean implements Serializable {
    private String id;
    private String paperName;
    private String status;
    private String userId;
    private String buyUserId;
    /**
     * getGroupList returns this same list, so edits made through it change this bean.
     */
    private List<QuestionGroupBean> groupList;

    public String getId() {
        return id;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getBuyUserId() {
        return buyUserId;
    }

    public List<QuestionGroupBean> getGroupList() {
        return groupList;
    }
}
