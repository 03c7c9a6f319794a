/*
 * Holds one group of a user's answers for a paper: the group identifiers, the pen mark ids, image
 * answers, pen mark items and the question pictures. Instances only carry values through their
 * getters and setters. No checks are made, and any field that is never set stays null (or false
 * for sysCorrect). QuestionPicListBean describes one question picture. It is nested here because
 * it is only used in this group's list.
 */
package cn.dorsavex.app.student.bean.paperpen;

import cn.dorsavex.app.student.bean.paper.ImagesAnswersBean;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;

import java.util.List;

public class PaperUserGroupAnswersBean {

    private String id;
    /**
     * type, correctResult and chapterId are declared as Object. Callers must check the runtime
     * type before casting, because nothing here fixes what these fields hold.
     */
    private Object type;
    private Object correctResult;
    private Object chapterId;
    /**
     * This is a primitive, so it reads false until something sets it, and it can never be null,
     * unlike the other fields.
     */
    private boolean sysCorrect;
    private String groupCode;
    /**
     * Stores only the id strings. The full pen mark items are kept separately in paperPenMarkList,
     * and no code here keeps the two lists in step.
     */
    private List<String> penMarkIds;
    private List<ImagesAnswersBean> imagesAnswers;
    /**
     * Reuses the item type nested in PaperUserAnswersBean, so pen marks here have the same shape
     * as those on per-question answers.
     */
    private List<PaperUserAnswersBean.PenMarkListItem> paperPenMarkList;
    private List<QuestionPicListBean> questionPicList;

    public List<ImagesAnswersBean> getImagesAnswers() {
        return imagesAnswers;
    }

    public void setImagesAnswers(List<ImagesAnswersBean> imagesAnswers) {
        this.imagesAnswers = imagesAnswers;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getCorrectResult() {
        return correctResult;
    }

    public void setCorrectResult(Object correctResult) {
        this.correctResult = correctResult;
    }

    public Object getChapterId() {
        return chapterId;
    }

    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isSysCorrect() {
        return sysCorrect;
    }

    public void setSysCorrect(boolean sysCorrect) {
        this.sysCorrect = sysCorrect;
    }

    public List<String> getPenMarkIds() {
        return penMarkIds;
    }

    public void setPenMarkIds(List<String> penMarkIds) {
        this.penMarkIds = penMarkIds;
    }

    public List<PaperUserAnswersBean.PenMarkListItem> getPaperPenMarkList() {
        return paperPenMarkList;
    }

    public void setPaperPenMarkList(List<PaperUserAnswersBean.PenMarkListItem> paperPenMarkList) {
        this.paperPenMarkList = paperPenMarkList;
    }

    public List<QuestionPicListBean> getQuestionPicList() {
        return questionPicList;
    }

    public void setQuestionPicList(List<QuestionPicListBean> questionPicList) {
        this.questionPicList = questionPicList;
    }

    /**
     * Joins every field, list fields included. Lists print through their elements' own toString.
     * QuestionPicListBean has no override, so its elements show only the class name and hash.
     */
    @Override
    public String toString() {
        return "PaperUserGroupAnswersBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", correctResult=" + correctResult +
                ", chapterId=" + chapterId +
                ", sysCorrect=" + sysCorrect +
                ", groupCode='" + groupCode + '\'' +
                ", penMarkIds=" + penMarkIds +
                ", imagesAnswers=" + imagesAnswers +
                ", paperPenMarkList=" + paperPenMarkList +
                ", questionPicList=" + questionPicList +
                '}';
    }

    /**
     * Links one picture URL to a question id and a page number. Entries are read from the group's
     * questionPicList.
     */
    public static class QuestionPicListBean {

        private String id;
        private String questionId;
        /**
         * This is an int, so a picture whose page was never set reports page 0.
         */
        private int pageNum;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
