package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerSheetItemBean implements Serializable {
    private String lineName;
    private String scoreDef;
    private String subjectId;
    private List<QuestionNumberListBean> questionNumberList;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getScoreDef() {
        return scoreDef;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<QuestionNumberListBean> getQuestionNumberList() {
        return questionNumberList;
    }

    public static class QuestionNumberListBean implements Serializable {
        private String questionId;
        private String numberName;
        private String groupOrder;
        private String selectable;
        private String userAnswer;
        private String result;

        public String getQuestionId() {
            return questionId;
        }

        public String getNumberName() {
            return numberName;
        }

        public String getGroupOrder() {
            return groupOrder;
        }

        public String getSelectable() {
            return selectable;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
