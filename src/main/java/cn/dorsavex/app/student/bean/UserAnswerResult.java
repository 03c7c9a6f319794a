/*
 * Describes a user's answer record for a paper: its id, status, self-correct flag, assignment id,
 * paper name and answer file ids. All fields are read-only here, and the list of file ids stays
 * null until filled.
 */
package cn.dorsavex.app.student.bean;

import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import java.io.Serializable;
import java.util.List;

public class UserAnswerResult implements Serializable {
    private String id;
    private String status;
    private String selfCorrectFlag;
    private String resPaperAssignId;
    private String paperName;
    private List<AnswersFileIdsBean> answersFileIds;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getSelfCorrectFlag() {
        return selfCorrectFlag;
    }

    public String getResPaperAssignId() {
        return resPaperAssignId;
    }

    public String getPaperName() {
        return paperName;
    }

    public List<AnswersFileIdsBean> getAnswersFileIds() {
        return answersFileIds;
    }
}
