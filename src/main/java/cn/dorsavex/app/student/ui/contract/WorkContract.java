/*
 * MVP contract for the homework screen: the Presenter handles compensation work, which can be
 * created, filled in, checked, submitted and corrected by compId. It also loads paper details and
 * marked pictures for an assignment, and deletes answer images.
 */
package cn.dorsavex.app.student.ui.contract;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 *
 * @Des 作业页面 MVP model
 */
public interface WorkContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Each check runs before its matching action, compCorrect or compSubmit.
         */
        void compCheckBeforeCorrect(String compId);

        void compCheckBeforeSubmit(String compId);

        void compCorrect(String compId);

        void compCreate(String id, String subjectId, String type);

        void compGetCompensationById(String compId);

        void compSubmit(String compId);

        void compUpdateCorrect(String compId, String questionId, String result);

        void compUpdate(String compId, String questionId, String answer);

        void deleteAnswerImg(String resPaperUserId, String fileId, String loginId);

        void getCompensationNumber(String compId);

        void paperPicAndMark(String assignId);

        void paperInfo(String assignId);

        void paperQustionInfo(String assignId, String questionId);
    }
}
