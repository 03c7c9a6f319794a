/*
 * Forwards account and wrong-book requests to ApiService and relays their progress to the view.
 * Each request method runs only when MyApplication.isNetValidation() is true; otherwise it returns
 * without calling the service or the view. Requests are subscribed with a NetSubscriber that is
 * given a path string and this presenter. The four callback methods pass the uri straight to the
 * matching view method, so the view tells replies apart by that path string.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class AccountPresenter implements AccountContract.Presenter {
    /**
     * Set once in the constructor and dereferenced by every callback, so it must be non-null by
     * the time a callback fires.
     */
    private AccountContract.View view;

    public AccountPresenter(AccountContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart(String uri) {
        view.start(uri);
    }

    @Override
    public void onSuccess(String uri, Object data) {
        view.success(uri, data);
    }


    @Override
    public void onCompleted(String uri) {
        // Unlike AnalysisReportPresenter and CommonPresenter, this presenter passes completion on
        // to the view.
        view.completed(uri);
    }

    @Override
    public void onError(String uri, ApiException exception) {
        view.error(uri, exception);
    }

    @Override
    public void selectStudentSubjectList() {
        // With no network the call is skipped, and the view gets no start, success or error
        // callback.
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().selectStudentSubjectList()
                    .subscribe(new NetSubscriber("appapi/student/wrongbook/getSubjectWrongCountList", this));
        }
    }

    @Override
    public void deleteKnowledges(String questionId, String groupCode) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().delete_knowledges(questionId, groupCode)
                    .subscribe(new NetSubscriber("appapi/student/wrongbook/delete", this));
        }
    }

    @Override
    public void updateHeadimg(String objectKey, String bucketName) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().updateHeadimg(objectKey, bucketName)
                    .subscribe(new NetSubscriber("appapi/user/update/headimg", this));
        }
    }

    @Override
    public void saveAnalysis(String questionId, String analysis, String groupCode) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().saveAnalysis(questionId, analysis, groupCode)
                    .subscribe(new NetSubscriber("appapi/student/wrongbook/saveAnalysis", this));
        }
    }

    @Override
    public void getPkApplyRecords(String pageNum, String pageSize) {
        if (MyApplication.isNetValidation()) {
            // pageNum and pageSize are sent as strings, exactly as given.
            ApiService.getAppService().getPkApplyRecords(pageNum, pageSize)
                    .subscribe(new NetSubscriber("appapi/student/center/pk/getPkApplyRecords", this));
        }
    }

    @Override
    public void getSpecialQuestionType() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getSpecialQuestionType()
                    .subscribe(new NetSubscriber("appapi/common/questionType/special", this));
        }
    }

    @Override
    public void dealPkApply(String recordId, String status) {
        if (MyApplication.isNetValidation()) {
            // status is passed through as given; this presenter does not check its value.
            ApiService.getAppService().dealPkApply(recordId, status)
                    .subscribe(new NetSubscriber("appapi/student/center/pk/dealPkApply", this));
        }
    }
}
