/*
 * A subjective question plus the stroke that just changed its answer, as passed to observers.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

/**
 * 一道主观题目的答案更新，附带新的笔迹
 */
public class SubjectiveQuestionAnswerUpdate extends SubjectiveQuestion {
    public final BleStroke newStroke;

    public SubjectiveQuestionAnswerUpdate(String sequenceNumber, String pageAddress, String questionId, String questionImageUrl, BleStroke newStroke) {
        // Parameters arrive page before question, but super takes question before page, so this
        // call reorders them.
        super(sequenceNumber, questionId, pageAddress, questionImageUrl);
        this.newStroke = newStroke;
    }
}
