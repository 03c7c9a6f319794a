/*
 * Models one question: ids and grouping keys, a score, option texts A to D, the stored answer, the
 * user's answer, a PaperUserAnswersBean and a list of typed content parts. Only lnOrder,
 * questionTitle and userAnswer have setters, so those three are the values other code can change
 * through these methods after the bean is filled.
 */
package cn.dorsavex.app.student.bean;

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import java.io.Serializable;
import java.util.List;

public class CustomQuestionBean implements Serializable {
    private String id;
    private String questionId;
    private String groupCode;
    private String groupOrder;
    private String lnOrder;
    /**
     * score is an int, so a missing value reads 0, while the other scalar fields are strings that
     * read null.
     */
    private int score;
    private String selectable;
    private String selectableType;
    private String isSplite;
    private String questionTitle;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * answer has no setter while userAnswer does, so the stored answer keeps the value it was
     * filled with and only the user's choice can be replaced.
     */
    private String answer;
    private String userAnswer;
    /**
     * Held beside userAnswer; setUserAnswer does not touch this object, so the two can differ.
     */
    private PaperUserAnswersBean paperUserAnswer;
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupOrder() {
        return groupOrder;
    }

    public String getLnOrder() {
        return lnOrder;
    }

    public void setLnOrder(String lnOrder) {
        this.lnOrder = lnOrder;
    }

    public int getScore() {
        return score;
    }

    public String getSelectable() {
        return selectable;
    }

    public String getSelectableType() {
        return selectableType;
    }

    public String getIsSplite() {
        return isSplite;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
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

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public PaperUserAnswersBean getPaperUserAnswer() {
        return paperUserAnswer;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Has the same shape as CustomQuestionGroupBean.ListBean, a questionType and content pair, but
     * it is a separate class, so values of one type can't be assigned to the other.
     */
    public static class ListBean implements Serializable {
        private String questionType;
        private String content;

        public String getQuestionType() {
            return questionType;
        }

        public String getContent() {
            return content;
        }
    }
}
