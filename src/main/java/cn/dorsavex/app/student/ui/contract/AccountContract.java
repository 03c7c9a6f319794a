/*
 * MVP contract for the account screen: the View adds nothing to BaseView, and the Presenter
 * exposes requests for subjects, question types, PK applications, avatar updates and knowledge
 * analysis edits.
 */
package cn.dorsavex.app.student.ui.contract;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 * @Des 账户页面 MVP model
 */
public interface AccountContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void selectStudentSubjectList();

        void getSpecialQuestionType();

        /**
         * Paging values are passed as strings.
         */
        void getPkApplyRecords(String pageNum ,String pageSize);

        void dealPkApply(String applyId ,String status);
        
        void updateHeadimg(String objectKey, String bucketName);

        void deleteKnowledges(String questionId, String groupCode);

        void saveAnalysis(String questionId,String analysis, String groupCode);
    }
}
