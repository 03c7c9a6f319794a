package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Issues homework and compensation requests. Callbacks reach the view tagged with the urlType
 * string passed to NetSubscriber.
 */
public class WorkPresenter  implements WorkContract.Presenter {

    private WorkContract.View view;

    public WorkPresenter(WorkContract.View view) {
        this.view = view;
    }

    /**
     * No network check here: paperInfo, paperQustionInfo, paperPicAndMark and
     * getCompensationNumber always subscribe, regardless of MyApplication.isNetValidation().
     */
    @Override
    public void paperInfo(String assignId) {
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
    public void compCreate(String versionId, String subjectId, String nums) {
        // When the check fails, the request is dropped and the view receives no callback. The
        // caller cannot tell a skipped request from one still pending.
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCreate(versionId, subjectId, nums).subscribe(new NetSubscriber("appapi/student/compensation/createCompensation", this));
        }
    }

    @Override
    public void compUpdate(String resPaperuserId, String resQustId, String errPic) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compUpdate(resPaperuserId, resQustId, errPic).subscribe(new NetSubscriber("appapi/student/compensation/updateCompensationAnswer", this));
        }
    }

    @Override
    public void compCheckBeforeSubmit(String pid) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCheckBeforeSubmit(pid).subscribe(new NetSubscriber("appapi/student/compensation/checkCompensationAnswer", this));
        }
    }

    @Override
    public void compSubmit(String puid) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compSubmit(puid).subscribe(new NetSubscriber("appapi/student/compensation/submitCompensation", this));
        }
    }

    @Override
    public void compGetCompensationById(String pid) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compGetCompensationById(pid).subscribe(new NetSubscriber("appapi/student/compensation/getCompensationById", this));
        }
    }

    @Override
    public void compUpdateCorrect(String uid, String pid, String errPic) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compUpdateCorrect(uid, pid, errPic).subscribe(new NetSubscriber("appapi/student/compensation/updateCompensationcorrect", this));
        }
    }

    @Override
    public void compCheckBeforeCorrect(String uid) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCheckBeforeCorrect(uid).subscribe(new NetSubscriber("appapi/student/compensation/checkCompensationCorrect", this));
        }
    }

    @Override
    public void compCorrect(String uid) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().compCorrect(uid).subscribe(new NetSubscriber("appapi/student/compensation/correctCompensation", this));
        }
    }

    /**
     * Sent without the network check, like the three paper requests above.
     */
    @Override
    public void getCompensationNumber(String puid) {
        ApiService.getAppService().getCompensationNumber(puid).subscribe(new NetSubscriber("appapi/student/compensation/getCompensationNumber", this));
    }

    @Override
    public void deleteAnswerImg(String resPaperuserId, String resQuestionId, String picId) {
        if (MyApplication.isNetValidation()) {
            // The tag ends in a literal {resPaperUserId}, so every deletion reports under one tag
            // whatever the ids.
            ApiService.getAppService().deleteAnswerImg(resPaperuserId, resQuestionId, picId).subscribe(new NetSubscriber("appapi/student/homework/write/subjectivePic/{resPaperUserId}", this));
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

    /**
     * Forwarded, so the view is told when each tagged request finishes.
     */
    @Override
    public void onCompleted(String urlType) {
        view.completed(urlType);
    }

    @Override
    public void onError(String urlType, ApiException e) {
        view.error(urlType, e);
    }
}
