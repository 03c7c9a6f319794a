/*
 * Each request method checks the network, calls ApiService and subscribes a NetSubscriber whose
 * tag is BASE plus a path, with this presenter as receiver. The four callbacks at the end forward
 * tag and payload unchanged to the view. Tags carry placeholder names, not the ids passed in, so a
 * view matches a reply by endpoint and not by which ids were asked for. The tag's path word does
 * not always match the method name.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Sends the winter-homework requests through ApiService and hands start, result, completion and
 * error to the view. The tag of each request is its endpoint path with the placeholders kept
 * literally, as the screens compare it. Without network nothing is sent and the view gets no
 * callback.
 */
public class WinterHomeworkPresenter implements WinterHomeworkContract.Presenter {

    /**
     * This is the prefix of every tag. For example, getWinterPaperInfo's tag is
     * "api/student/activeHoliday/paperInfo/{activeId}/{categoryId}/{subjectId}", braces included,
     * whatever ids are passed.
     */
    private static final String BASE = "api/student/activeHoliday/";

    /**
     * Set once in the constructor; every callback goes to it without a null check, so it must not
     * be null.
     */
    private final WinterHomeworkContract.View mView;

    public WinterHomeworkPresenter(WinterHomeworkContract.View view) {
        this.mView = view;
    }

    @Override
    public void getWinterHomeworkList(String activeId, String subjectId, String uuid) {
        if (MyApplication.isNetValidation()) {
            // Replies for different activeId or subjectId values carry this same tag.
            ApiService.getAppService().getWinterHomeworkList(activeId, subjectId, uuid)
                    .subscribe(new NetSubscriber(BASE + "categoryList/{activeId}/{subjectId}", this));
        }
    }

    @Override
    public void holGetPaperDetail(String activeId, String categoryId, String subjectId, String loginInfo) {
        if (MyApplication.isNetValidation()) {
            // The tag has no path word, just "{activeId}/{categoryId}". subjectId and loginInfo
            // are sent but do not appear in it.
            ApiService.getAppService().holGetPaperDetail(activeId, categoryId, subjectId, loginInfo)
                    .subscribe(new NetSubscriber(BASE + "{activeId}/{categoryId}", this));
        }
    }

    @Override
    public void checkState(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            // checkState is tagged with "submitFlag", so a view must match on that path, not on
            // the method name.
            ApiService.getAppService().checkState(resPaperUserId, loginId)
                    .subscribe(new NetSubscriber(BASE + "submitFlag/{resPaperUserId}", this));
        }
    }

    @Override
    public void submitWinterWork(String resPaperUserId, String activeId, String uuid, String loginId) {
        if (MyApplication.isNetValidation()) {
            // submitWinterWork is tagged with "homeworkState/{resPaperUserId}/{activeId}"; uuid
            // and loginId are sent but are not in the tag.
            ApiService.getAppService().submitWinterWork(resPaperUserId, activeId, uuid, loginId)
                    .subscribe(new NetSubscriber(BASE + "homeworkState/{resPaperUserId}/{activeId}", this));
        }
    }

    @Override
    public void getWinterPaperPicAndMark(String activeId, String categoryId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            // Tagged "paperPicAndMark", which lets a view tell this reply from paperInfo for the
            // same three ids.
            ApiService.getAppService().getWinterPaperPicAndMark(activeId, categoryId, subjectId)
                    .subscribe(new NetSubscriber(BASE + "paperPicAndMark/{activeId}/{categoryId}/{subjectId}", this));
        }
    }

    @Override
    public void getWinterPaperInfo(String activeId, String categoryId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getWinterPaperInfo(activeId, categoryId, subjectId)
                    .subscribe(new NetSubscriber(BASE + "paperInfo/{activeId}/{categoryId}/{subjectId}", this));
        }
    }

    @Override
    public void getWinterPaperQustionInfo(String activeId, String categoryId, String subjectId, String questionId) {
        if (MyApplication.isNetValidation()) {
            // This is the only tag here that has four placeholders, ending in {questionId}.
            ApiService.getAppService().getWinterPaperQustionInfo(activeId, categoryId, subjectId, questionId)
                    .subscribe(new NetSubscriber(BASE + "paperQuestionInfo/{activeId}/{categoryId}/{subjectId}/{questionId}", this));
        }
    }

    @Override
    public void winterUploadPic(String resPaperUserId, String subjectId, String loginId, String filePath) {
        if (MyApplication.isNetValidation()) {
            // ApiService names its parameters (paperId, resPaperUserId, lessionId, filePath); they
            // reach ApiInterface as (resPaperUserId, subjectId, loginId, file).
            ApiService.getAppService().winterUploadPic(resPaperUserId, subjectId, loginId, filePath)
                    .subscribe(new NetSubscriber(BASE + "subjectiveFile/{resPaperUserId}", this));
        }
    }

    @Override
    public void winterDeletePic(String resPaperUserId, String fileId, String loginId) {
        if (MyApplication.isNetValidation()) {
            // The delete tag uses "subjectivePic" and the upload tag uses "subjectiveFile", which
            // is how a view tells the two apart.
            ApiService.getAppService().winterDeletePic(resPaperUserId, fileId, loginId)
                    .subscribe(new NetSubscriber(BASE + "subjectivePic/{resPaperUserId}", this));
        }
    }

    @Override
    public void updateObjectiveAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId) {
        if (MyApplication.isNetValidation()) {
            // Reaches ApiInterface as (resPaperUserId, questionId, uuid, userAnswer, loginId).
            ApiService.getAppService().updateObjectiveAnswer(resPaperUserId, questionId, userAnswer, loginId)
                    .subscribe(new NetSubscriber(BASE + "userAnswer/{resPaperUserId}/{questionId}", this));
        }
    }

    @Override
    public void onStart(String tag) {
        // The tag is the exact string the NetSubscriber was built with.
        mView.start(tag);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        // result is untyped; the view reads its shape from the endpoint that tag names.
        mView.success(tag, result);
    }

    @Override
    public void onError(String tag, ApiException e) {
        // The error is handed over as received; nothing is retried.
        mView.error(tag, e);
    }

    @Override
    public void onCompleted(String tag) {
        mView.completed(tag);
    }
}
