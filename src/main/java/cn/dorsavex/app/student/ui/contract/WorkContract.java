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

    /**
     * Every call takes string ids and returns nothing. Results are delivered to the View.
     */
    interface Presenter extends BasePresenter<View> {

        void compCheckBeforeCorrect(String compSubmitId);

        void compCheckBeforeSubmit(String compSubmitId);

        void compCorrect(String compSubmitId);

        void compCreate(String compId, String compAppealId, String compSubmitId);

        void compGetCompensationById(String subSubmitId);

        void compSubmit(String compSubmitId);

        /**
         * The ids are positional, so callers must pass them in the declared order.
         */
        void compUpdateCorrect(String compSubmitId, String compAppealId, String compSubmitId2);

        void compUpdate(String compSubmitId, String compSubmitId2, String compSubmitId3);

        void deleteAnswerImg(String compSubmitId, String compSubmitId2, String compSubmitId3);

        void getCompensationNumber(String compSubmitId);

        void paperPicAndMark(String master);

        void paperInfo(String master);

        void paperQustionInfo(String qustionId, String studentId);
    }
}
