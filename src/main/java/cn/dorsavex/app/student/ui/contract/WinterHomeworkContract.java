package cn.dorsavex.app.student.ui.contract;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 * Winter/summer holiday homework ("api/student/activeHoliday/..." in ApiInterface): category list,
 * paper, answer sheet, questions, photo answers, objective answers and submit. Replies reach the
 * View through BaseView's callbacks; the tag is the endpoint path with its {placeholders}.
 */
public interface WinterHomeworkContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void getWinterHomeworkList(String activeId, String subjectId, String uuid);

        /**
         * loginInfo is the client kind, "app".
         */
        void holGetPaperDetail(String activeId, String categoryId, String subjectId, String loginInfo);

        void checkState(String resPaperUserId, String loginId);

        void submitWinterWork(String resPaperUserId, String activeId, String uuid, String loginId);

        void getWinterPaperPicAndMark(String activeId, String categoryId, String subjectId);

        void getWinterPaperInfo(String activeId, String categoryId, String subjectId);

        void getWinterPaperQustionInfo(String activeId, String categoryId, String subjectId, String questionId);

        void winterUploadPic(String resPaperUserId, String subjectId, String loginId, String filePath);

        void winterDeletePic(String resPaperUserId, String fileId, String loginId);

        void updateObjectiveAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId);
    }
}
