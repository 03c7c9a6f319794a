/*
 * Models a group of questions that share text. It holds ids and ordering keys, a title, analysis
 * and content, a difficulty, a knowledge point and a question type (each as an id plus a name),
 * labels, and the child CustomQuestionBean list. Unlike the child bean, every private field has
 * both a getter and a setter, so code can rebuild or edit a group in place. Both lists are stored
 * and returned by reference, so later edits to a list passed in or fetched out are seen by anyone
 * holding the group.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class CustomQuestionGroupBean implements Serializable {
    private String questionId;
    private String lineId;
    /**
     * lnOrder, groupCode, groupOrder and isSplite also exist on each CustomQuestionBean; setting
     * them here leaves the children's own values unchanged. For example, setGroupOrder("2") on the
     * group does not alter getGroupOrder() on its questions.
     */
    private String lnOrder;
    private String groupCode;
    private String groupOrder;
    private String isSplite;
    /**
     * title is public as well as having a getter and setter, so it can be written directly,
     * bypassing setTitle.
     */
    public String title;
    private String analysis;
    private String content;
    private String difficult;
    private String difficultName;
    private String knowledgeId;
    private String knowledgeName;
    private String questionTypeId;
    private String questionTypeName;
    /**
     * labels uses this class's own nested ListBean, not CustomQuestionBean.ListBean, even though
     * both hold a questionType and content.
     */
    private List<ListBean> labels;
    private List<CustomQuestionBean> questions;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLnOrder() {
        return lnOrder;
    }

    public void setLnOrder(String lnOrder) {
        this.lnOrder = lnOrder;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(String groupOrder) {
        this.groupOrder = groupOrder;
    }

    public String getIsSplite() {
        return isSplite;
    }

    public void setIsSplite(String isSplite) {
        this.isSplite = isSplite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDifficult() {
        return difficult;
    }

    public void setDifficult(String difficult) {
        this.difficult = difficult;
    }

    public String getDifficultName() {
        return difficultName;
    }

    public void setDifficultName(String difficultName) {
        this.difficultName = difficultName;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public List<ListBean> getLabels() {
        return labels;
    }

    public void setLabels(List<ListBean> labels) {
        this.labels = labels;
    }

    public List<CustomQuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<CustomQuestionBean> questions) {
        this.questions = questions;
    }

    /**
     * Unlike the outer class, this nested pair has getters only, so labels are read-only once
     * created.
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
