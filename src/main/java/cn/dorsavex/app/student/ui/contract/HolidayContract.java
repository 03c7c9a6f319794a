package cn.dorsavex.app.student.ui.contract;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 * Holiday paper requests (HolidayApiService): answer sheet, questions, photo answers, submit and
 * self-correction. Replies reach the View through BaseView's callbacks, keyed by the endpoint tag.
 */
public interface HolidayContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void getQustionInfo(String resQusetionId, String tUId, String uId, String number);

        void getQuestionNumber(String uid, String pid, String flag);

        void subjectivePics(String resPaperUserId);

        void correctFlag(String assignId, String flag);

        /**
         * number is only the callback tag.
         */
        void deleteSubjectPic(String resPaperUserId, String questionId, String refImgId, String number);

        /**
         * number is only the callback tag.
         */
        void uploadSubjectPic(String resPaperUserId, String questionId, String questionIndex, String file, String number);

        void submitFlag(String paperId, String flag);

        void userAnswer(String paperId, String questionId, String questionIndex, String errPic);

        void paperInfo(String pid, String nums, String ruserId, String flag);

        void selfCorrectResult(String resPaperUserId, String questionId, String score, String flag, String number);

        void homeworkState(String paperId, String flag);

        void selfCorrectStatus(String resPaperUserId, String flag);
    }
}
