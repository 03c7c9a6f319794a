/*
 * Wraps the two answer lists returned for one paper. paperUserAnswers holds the per-question
 * entries, and paperUserGroupAnswers holds the grouped entries. The setters store the given lists
 * as they are, and either list is null if it was never set.
 */
package cn.dorsavex.app.student.bean.paperpen;

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;

import java.util.List;

public class QuestionGroupAnswer {

    private List<PaperUserAnswersBean> paperUserAnswers;
    private List<PaperUserGroupAnswersBean> paperUserGroupAnswers;
    public List<PaperUserAnswersBean> getPaperUserAnswers() {
        return paperUserAnswers;
    }

    public void setPaperUserAnswers(List<PaperUserAnswersBean> paperUserAnswers) {
        this.paperUserAnswers = paperUserAnswers;
    }

    public List<PaperUserGroupAnswersBean> getPaperUserGroupAnswers() {
        return paperUserGroupAnswers;
    }

    public void setPaperUserGroupAnswers(List<PaperUserGroupAnswersBean> paperUserGroupAnswers) {
        this.paperUserGroupAnswers = paperUserGroupAnswers;
    }
}
