/*
 * Sends homework-paper and compensation requests for one view and forwards every callback to it.
 * Paper loading (paperInfo, paperQustionInfo, paperPicAndMark) and getCompensationNumber subscribe
 * directly. The other compensation calls and deleteAnswerImg first require
 * MyApplication.isNetValidation() to pass. Each request carries a fixed tag, so the view matches
 * results by tag, not by ids. The presenter enforces no order among the compensation calls: each
 * is an independent request, and any sequence such as create, update answers, check, then submit
 * is left to the caller.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class WorkPresenter  implements WorkContract.Presenter {

    /**
     * Held for the presenter's whole life and read by all four callbacks.
     */
    private WorkContract.View view;

    public WorkPresenter(WorkContract.View view) {
        this.view = view;
    }

    @Override
    public void paperInfo(String assignId) {
        // Sent without the network check, unlike the compensation methods, so the request is made
        // even when that check would fail.
        ApiService.getAppService().paperInfo(assignId).subscribe(new NetSubscriber("appapi/student/homework/write/paperLine/{assignId}", this));
    }

    @Override
    public void paperQustionInfo(String assignId, String questionId) {
        ApiService.getAppService().paperQustionInfo(assignId, questionId).subscribe(new NetSubscriber("appapi/student/homework/write/paperQuestionInfo/{assignId}/{questionId}", this));
    }

    @Override
    public void paperPicAndMark(String assignId) {
        ApiService.getAppService().paperPicAndMark(assignId).subscribe(new NetSubscriber("appapi/student/homework/write/paperPicAndMark/{assignId}", this));
    }

    @Override
    public void compCreate(String id, String subjectId, String type) {
        if (MyApplication.isNetValidation()) {
            // id, subjectId and type are only passed to the server; the result reaches the view
            // under the createCompensation tag.
            ApiService.getAppService().compCreate(id, subjectId, type).subscribe(new NetSubscriber("appapi/student/compensation/createCompensation", this));
        }
    }

    @Override
    public void compUpdate(String compId, String questionId, String answer) {
        if (MyApplication.isNetValidation()) {
            // Every answer update reports under one tag whatever compId and questionId are, so
            // several updates in flight cannot be told apart by tag.
            ApiService.getAppService().compUpdate(compId, questionId, answer).subscribe(new NetSubscriber("appapi/student/compensation/updateCompensationAnswer", this));
        }
    }

    @Override
    public void compCheckBeforeSubmit(String compId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCheckBeforeSubmit(compId).subscribe(new NetSubscriber("appapi/student/compensation/checkCompensationAnswer", this));
        }
    }

    @Override
    public void compSubmit(String compId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compSubmit(compId).subscribe(new NetSubscriber("appapi/student/compensation/submitCompensation", this));
        }
    }

    @Override
    public void compGetCompensationById(String compId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compGetCompensationById(compId).subscribe(new NetSubscriber("appapi/student/compensation/getCompensationById", this));
        }
    }

    @Override
    public void compUpdateCorrect(String compId, String questionId, String result) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compUpdateCorrect(compId, questionId, result).subscribe(new NetSubscriber("appapi/student/compensation/updateCompensationcorrect", this));
        }
    }

    @Override
    public void compCheckBeforeCorrect(String compId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCheckBeforeCorrect(compId).subscribe(new NetSubscriber("appapi/student/compensation/checkCompensationCorrect", this));
        }
    }

    @Override
    public void compCorrect(String compId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCorrect(compId).subscribe(new NetSubscriber("appapi/student/compensation/correctCompensation", this));
        }
    }

    @Override
    public void getCompensationNumber(String compId) {
        // Also skips the network check, like the paper-loading methods above.
        ApiService.getAppService().getCompensationNumber(compId).subscribe(new NetSubscriber("appapi/student/compensation/getCompensationNumber", this));
    }

    @Override
    public void deleteAnswerImg(String resPaperUserId, String fileId, String loginId) {
        if (MyApplication.isNetValidation()) {
            // The resPaperUserId placeholder in the tag stays literal; fileId and loginId are sent
            // to the server but are not part of the tag.
            ApiService.getAppService().deleteAnswerImg(resPaperUserId, fileId, loginId).subscribe(new NetSubscriber("appapi/student/homework/write/subjectivePic/{resPaperUserId}", this));
        }
    }

    @Override
    public void onStart(String urlType) {
        view.start(urlType);
    }

    @Override
    public void onSuccess(String urlType, Object result) {
        view.success(urlType, result);
    }

    @Override
    public void onCompleted(String urlType) {
        // Completion is forwarded, so the view gets an end signal for each tag as well as success
        // or error.
        view.completed(urlType);
    }

    @Override
    public void onError(String urlType, ApiException e) {
        view.error(urlType, e);
    }
}
