/*
 * Drives the holiday paper screen: loading question counts, question details and paper info,
 * saving answers, uploading and deleting answer photos, self-correction, and submit and status
 * checks. Every request method first requires MyApplication.isNetValidation() to pass, then calls
 * HolidayApiService and subscribes a NetSubscriber whose tag comes back with each callback. All
 * four callbacks, completion included, go to the view unchanged. Most tags are fixed strings whose
 * path placeholders are never filled in, so one tag covers every id; only the picture upload and
 * delete take their tag from the caller.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.holiday.HolidayApiService;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class HolidayPresenter implements HolidayContract.Presenter {

    /**
     * The only state; set once by the constructor and read by each callback.
     */
    private HolidayContract.View view;

    public HolidayPresenter(HolidayContract.View view) {
        this.view = view;
    }


    @Override
    public void getQustionInfo(String activeId, String materialId, String categoryId, String questionId) {
        // If the network check fails, the call returns silently, so the view never sees a start or
        // an error for it.
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().getQustionInfo(activeId,materialId,categoryId,questionId).subscribe(new NetSubscriber("appapi/student/holidaypaper/getQustionInfo/{activeId}/{materialId}/{categoryId}/{questionId}", this));
        }
    }

    @Override
    public void getQuestionNumber(String activeId, String materialId, String categoryId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().getQuestionNumber(activeId,materialId,categoryId).subscribe(new NetSubscriber("appapi/student/holidaypaper/getQuestionNumber/{activeId}/{materialId}/{categoryId}", this));
        }
    }

    @Override
    public void subjectivePics(String resPaperUserId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().subjectivePics(resPaperUserId).subscribe(new NetSubscriber("appapi/student/holidaypaper/subjectivePicList/{id}", this));
        }
    }

    @Override
    public void correctFlag(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().correctFlag(resPaperUserId,loginId).subscribe(new NetSubscriber("appapi/student/homework/write/correctFlag/{resPaperUserId}", this));
        }
    }

    @Override
    public void deleteSubjectPic(String resPaperUserId, String fileId, String loginId,String number) {
        if (MyApplication.isNetValidation()) {
            // The caller-supplied number becomes the tag instead of a fixed path. A view can then
            // run several deletions and tell which one a callback belongs to, for example by
            // passing the picture's position as number.
            HolidayApiService.getAppService().deleteSubjectPic(resPaperUserId,fileId,loginId).subscribe(new NetSubscriber(number, this));
        }
    }

    @Override
    public void uploadSubjectPic(String resPaperUserId, String subjectId, String loginId, String filePath,String number) {
        if (MyApplication.isNetValidation()) {
            // Tagged the same way as deleteSubjectPic; reusing one number for an upload and a
            // delete gives both requests the same tag.
            HolidayApiService.getAppService().uploadSubjectPic(resPaperUserId,subjectId,loginId,filePath).subscribe(new NetSubscriber(number, this));
        }
    }

    @Override
    public void submitFlag(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().submitFlag(resPaperUserId,loginId).subscribe(new NetSubscriber("appapi/student/holidaypaper/activeWork/submitFlag/{resPaperUserId}", this));
        }
    }

    @Override
    public void userAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId) {
        if (MyApplication.isNetValidation()) {
            // Every answer for every question reports under this one tag, so the view cannot learn
            // from the tag which question was saved.
            HolidayApiService.getAppService().userAnswer(resPaperUserId,questionId,userAnswer,loginId).subscribe(new NetSubscriber("appapi/student/holidaypaper/activeWork/userAnswer/{resPaperUserId}/{questionId}", this));
        }
    }

    @Override
    public void paperInfo(String activeId, String categoryId, String subjectId, String materialId) {
        if (MyApplication.isNetValidation()) {
            // subjectId and materialId go to the server but are not part of the tag; the tag names
            // only two placeholders, and those stay literal.
            HolidayApiService.getAppService().paperInfo(activeId,categoryId,subjectId,materialId).subscribe(new NetSubscriber("appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}", this));
        }
    }

    /**
     * The tag is fixed, so results for different questions all arrive under one tag.
     */
    @Override
    public void selfCorrectResult(String resPaperUserId, String questionId, String score,String flag, String loginId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().selfCorrectResult(resPaperUserId,questionId,score,flag,loginId).subscribe(new NetSubscriber("appapi/student/holidaypaper/selfCorrectResult/{resPaperUserId}/{questionId}", this));
        }
    }

    @Override
    public void homeworkState(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().homeworkState(resPaperUserId,loginId).subscribe(new NetSubscriber("appapi/student/holidaypaper/activeWork/homeworkState/{resPaperUserId}", this));
        }
    }
    @Override
    public void selfCorrectStatus(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().selfCorrectStatus(resPaperUserId,loginId).subscribe(new NetSubscriber("appapi/student/holidaypaper/activeWork/selfCorrectStatus/{resPaperUserId}", this));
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
        // Completion is forwarded too, giving the view an end signal for each tag in addition to
        // success and error.
        view.completed(urlType);
    }

    @Override
    public void onError(String urlType, ApiException excetpion) {
        view.error(urlType, excetpion);
    }
}
