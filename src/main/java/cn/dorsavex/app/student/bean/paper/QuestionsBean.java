/*
 * One question as held in a group: its ids and group position, title, options A to D, answer,
 * labels and the student's answer bean. After loading, only the line order and the attached answer
 * can be set. The two-argument constructor builds answer-card header rows, not questions.
 */
package cn.dorsavex.app.student.bean.paper;

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import java.io.Serializable;
import java.util.List;

/**
 * One question of a group. type is the answer-card row type: 0 for a question (the default for
 * server data), 1 for a header row that only carries questionTypeName.
 */
public class QuestionsBean implements Serializable {
    private String questionId;
    private String questionTitle;
    private String questionTypeName;
    private String groupCode;
    private String groupOrder;
    /**
     * Writable order of the question within its line; the caller sets it, and a header row keeps 0
     * unless set.
     */
    private int lnOrder;
    private int type;
    /**
     * Selectable data and its kind are kept as raw Strings and read back unchanged.
     */
    private String selectable;
    private String selectableType;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private List<LabelBean> labels;
    private PaperUserAnswersBean paperUserAnswer;

    public QuestionsBean() {
    }

    /**
     * Header row: only questionTypeName and type are set, while every id, option and answer stays
     * null and lnOrder stays 0.
     */
    public QuestionsBean(String questionTypeName, int type) {
        this.questionTypeName = questionTypeName;
        this.type = type;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupOrder() {
        return groupOrder;
    }

    public int getLnOrder() {
        return lnOrder;
    }

    public void setLnOrder(int lnOrder) {
        this.lnOrder = lnOrder;
    }

    public int getType() {
        return type;
    }

    public String getSelectable() {
        return selectable;
    }

    public String getSelectableType() {
        return selectableType;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public PaperUserAnswersBean getPaperUserAnswer() {
        return paperUserAnswer;
    }

    /**
     * Replaces any answer attached before; passing null clears it.
     */
    public void setPaperUserAnswer(PaperUserAnswersBean paperUserAnswer) {
        this.paperUserAnswer = paperUserAnswer;
    }
}
