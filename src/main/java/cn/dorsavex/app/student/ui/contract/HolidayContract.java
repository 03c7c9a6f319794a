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
        void getQustionInfo(String activeId, String materialId, String categoryId, String questionId);

        void getQuestionNumber(String activeId, String materialId, String categoryId);

        void subjectivePics(String resPaperUserId);

        void correctFlag(String resPaperUserId, String loginId);

        /**
         * number is only the callback tag.
         */
        void deleteSubjectPic(String resPaperUserId, String fileId, String loginId, String number);

        /**
         * number is only the callback tag.
         */
        void uploadSubjectPic(String resPaperUserId, String subjectId, String loginId, String filePath, String number);

        void submitFlag(String resPaperUserId, String loginId);

        void userAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId);

        void paperInfo(String activeId, String categoryId, String subjectId, String materialId);

        void selfCorrectResult(String resPaperUserId, String questionId, String score, String flag, String loginId);

        void homeworkState(String resPaperUserId, String loginId);

        void selfCorrectStatus(String resPaperUserId, String loginId);
    }
}
