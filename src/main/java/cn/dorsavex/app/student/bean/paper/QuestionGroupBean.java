/*
 * A group of questions within a paper section: its code, question type id and name, content,
 * labels and questions. The line title, order number, special-type flag and question list can
 * change after loading. myclone gives a copy whose changes to those fields stay off the original.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;
import java.util.List;

public class QuestionGroupBean implements Cloneable, Serializable {
    private String groupCode;
    private String questionTypeId;
    private String questionTypeName;
    private String lineTitle;
    private String content;
    private int lnOrder;
    private boolean specialType;
    private List<LabelBean> labels;
    private List<QuestionsBean> questions;

    /**
     * Shallow copy: lists are shared with this bean until the copy gets its own via a setter.
     */
    public QuestionGroupBean myclone() {
        try {
            return (QuestionGroupBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable and Object.clone therefore never
            // throws here; the checked exception only has to be handled.
            throw new AssertionError(e);
        }
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public String getLineTitle() {
        return lineTitle;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    public String getContent() {
        return content;
    }

    public int getLnOrder() {
        return lnOrder;
    }

    public void setLnOrder(int lnOrder) {
        this.lnOrder = lnOrder;
    }

    public boolean isSpecialType() {
        return specialType;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Setting a new list on a clone detaches it from the original; adding to the shared list
     * instead would change both beans.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }
}
