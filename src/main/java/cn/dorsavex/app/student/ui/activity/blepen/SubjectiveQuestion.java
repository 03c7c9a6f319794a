/*
 * Immutable description of one subjective question: its sequence number, question id, page address
 * and an optional image URL, all fixed in the constructor. toString prints every field, with null
 * fields shown as the quoted text null.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

/**
 * 用于描述一道主观题目
 */
public class SubjectiveQuestion {
    public final String sequenceNumber; // 题号
    public final String questionId; // 题目id
    public final String pageAddress; // 题目所在的页面pageCode
    public final String questionImageUrl; // 题目图片地址，可能为null

    public SubjectiveQuestion(String sequenceNumber, String questionId, String pageAddress, String questionImageUrl) {
        this.sequenceNumber = sequenceNumber;
        this.questionId = questionId;
        this.pageAddress = pageAddress;
        this.questionImageUrl = questionImageUrl;
    }

    @Override
    public String toString() {
        return "SubjectiveQuestion{" +
                "sequenceNumber='" + sequenceNumber + '\'' +
                ", questionId='" + questionId + '\'' +
                ", pageAddress='" + pageAddress + '\'' +
                ", questionImageUrl='" + questionImageUrl + '\'' +
                '}';
    }
}
