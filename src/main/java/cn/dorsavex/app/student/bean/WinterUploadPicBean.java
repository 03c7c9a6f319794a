/*
 * Wraps a list of AnswersFileIdsBean items, which stays null until filled.
 */
package cn.dorsavex.app.student.bean;

import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import java.io.Serializable;
import java.util.List;

public class WinterUploadPicBean implements Serializable {
    private List<AnswersFileIdsBean> answersFileIds;

    public List<AnswersFileIdsBean> getAnswersFileIds() {
        return answersFileIds;
    }
}
