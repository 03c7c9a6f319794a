/*
 * Wraps HolidayApiInterface in a lazily built singleton so callers receive plain reply objects.
 * Each public method first calls addHeadParams, then invokes the matching Retrofit method with
 * arguments, the app UUID where the endpoint takes one, and the inherited headerMap. It then
 * composes RxUtils.transformerHelper, which turns the BaseBean<T> stream into a T stream as the
 * return types show, followed by rxSchedulerHelper. All methods share the one headerMap field, and
 * addHeadParams has to run before each interface call because the map is handed over at that
 * moment.
 */
package cn.dorsavex.app.student.net.holiday;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.CheckClassBean;
import cn.dorsavex.app.student.bean.HdHwCheckHkListBeen;
import cn.dorsavex.app.student.bean.HolidayCategoryTypeBean;
import cn.dorsavex.app.student.bean.HolidayInfoBean;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.HolidaySubjectBean;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.ObjectiveAnswerBean;
import cn.dorsavex.app.student.bean.SubjectListBean;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Gets headerMap and addHeadParams from ApiSign; apart from the two static fields below, it holds
 * no state of its own.
 */
public class HolidayApiService extends ApiSign {
    /**
     * Declared volatile so that a thread reading a non-null instance also sees the interface that
     * was assigned just before it.
     */
    private static volatile HolidayApiService mHolidayApiService;
    /**
     * Assigned only inside getAppService, before the instance is published. The request methods
     * read it without a null check, so they have to be reached through getAppService.
     */
    private static HolidayApiInterface mHolidayApiInterface;

    /**
     * Double-checked lazy creation. The unlocked check skips the lock once the instance is built,
     * and the second check inside the lock stops two threads that both saw null from each building
     * a Retrofit client.
     */
    public static HolidayApiService getAppService() {
        if (mHolidayApiService == null) {
            synchronized (ApiService.class) {
                if (mHolidayApiService == null) {
                    // Builds the client for HostConfig.API_HOST with the application instance,
                    // then lets Retrofit generate the interface. This runs before the instance
                    // assignment, so the interface is set whenever the instance is visible.
                    mHolidayApiInterface = new RetrofitSingleton(
                            HostConfig.API_HOST, MyApplication.getInstance())
                            .getRetrofit().create(HolidayApiInterface.class);
                    mHolidayApiService = new HolidayApiService();
                }
            }
        }
        return mHolidayApiService;
    }


    // 题目
    public Observable<QuestionGroupBean> getQustionInfo(String activeId, String materialId, String categoryId, String questionId) {
        // headerMap is refreshed just before it is passed in. Retrofit's Observable sends the
        // request when it is subscribed, not when this method returns.
        addHeadParams();
        return mHolidayApiInterface.getQustionInfo(activeId, materialId, categoryId, questionId,
                MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 选题号列表
    public Observable<List<AnswerSheetItemBean>> getQuestionNumber(String activeId, String materialId, String categoryId) {
        // Only the three ids come from the caller; uuid is read from MyApplication on each call.
        addHeadParams();
        return mHolidayApiInterface.getQuestionNumber(activeId, materialId, categoryId, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 主观图片查询
    public Observable<List<AnswersFileIdsBean>> subjectivePics(String id) {
        // Unlike most calls here, this sends no uuid, only the id path value and the headers.
        addHeadParams();
        return mHolidayApiInterface.subjectivePics(id, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    //修改批改状态为重做
    public Observable<String> correctFlag(String resPaperUserId, String loginId) {
        // loginId is passed through as a query value; Retrofit drops it from the URL if it is
        // null.
        addHeadParams();
        return mHolidayApiInterface.correctFlag(resPaperUserId, loginId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 删除主观题图片
    public Observable<String> deleteSubjectPic(String resPaperUserId, String fileId, String loginId) {
        addHeadParams();
        // Goes to the same path as uploadSubjectPic but with DELETE; fileId picks which picture.
        return mHolidayApiInterface.deleteSubjectPic(resPaperUserId, fileId, loginId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 主观题图片上传
    public Observable<ResPaperUserBean> uploadSubjectPic(String resPaperUserId, String subjectId, String loginId, String filePath) {
        // The file is not opened here. OkHttp reads it when the request body is written, so a
        // missing path surfaces as an error on the returned Observable instead of an exception
        // from this method.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Uses form field name "file" and the last path segment as the filename; for example,
        // /x/y/pic.jpg uploads with filename pic.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);


        RequestBody uuid = RequestBody.create(MediaType.parse("multipart/form-data"), MyApplication.getUUID());
        RequestBody resPaperUserIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), resPaperUserId);
        RequestBody subjectIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), subjectId);
        RequestBody loginIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), loginId);

        HashMap<String, RequestBody> fileUpMap = new HashMap<>();

        fileUpMap.put("uuid", uuid);
        fileUpMap.put("resPaperUserId", resPaperUserIdBody);
        fileUpMap.put("subjectId", subjectIdBody);
        fileUpMap.put("loginId", loginIdBody);

        // Headers are refreshed after the bodies are built, right before the call that uses them.
        addHeadParams();

        // uuid, subjectId and loginId go in the query string, and the picture is the only
        // multipart part.
        return mHolidayApiInterface.uploadSubjectPic(resPaperUserId, MyApplication.getUUID(), subjectId, loginId, part, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 完成作答
    public Observable<String> submitFlag(String resPaperUserId, String loginId) {
        // Sends resPaperUserId in the path and loginId as a query value, with no uuid.
        addHeadParams();
        return mHolidayApiInterface.submitFlag(resPaperUserId, loginId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 上传客观题或完形填空题
    public Observable<ObjectiveAnswerBean> userAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId) {
        // userAnswer travels as a query value on a POST, so the answer text is URL-encoded into
        // the request line.
        addHeadParams();
        return mHolidayApiInterface.userAnswer(resPaperUserId, questionId, MyApplication.getUUID(), userAnswer, loginId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 获取试卷信息
    public Observable<NewPaperBean> paperInfo(String activeId, String categoryId, String subjectId, String materialId) {
        // loginInfo is fixed to the literal "app" rather than taken from the caller, and uuid is
        // placed between subjectId and materialId to match the interface's parameter order.
        addHeadParams();
        return mHolidayApiInterface.paperInfo(activeId, categoryId, subjectId, MyApplication.getUUID(), materialId, "app", headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 上传自主批改结果
    public Observable<String> selfCorrectResult(String resPaperUserId, String questionId, String result, String score, String loginId) {
        // Forwards result and loginId as query values alongside the two path ids.
        addHeadParams();
        return mHolidayApiInterface.selfCorrectResult(resPaperUserId, questionId, result, loginId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }


    public Observable<HolidayInfoBean> getHolidayInfo() {
        // Needs no arguments from the caller, because uuid comes from MyApplication and identity
        // travels in the headers.
        addHeadParams();
        return mHolidayApiInterface.getHolidayInfo(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<List<HolidayCategoryTypeBean>> getHolidayCategoryList(String holidayId) {
        // holidayId is forwarded as a query value, and the category list is unwrapped from
        // BaseBean.
        addHeadParams();
        return mHolidayApiInterface.getHolidayCategoryList(holidayId, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }


    public Observable<List<HolidaySubjectBean>> getHolidaySubjectList(String holidayId, String subType) {
        // Calls the same endpoint as getSbList; both forward holidayId and subType in the same
        // order.
        addHeadParams();
        return mHolidayApiInterface.getHolidaySubjectList(holidayId, subType, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }


    public Observable<String> openHolidayHomework(String holidayId, String cdkey, String verification) {
        // cdkey and verification come straight from the caller and are sent in the URL query, with
        // uuid placed first to match the interface.
        addHeadParams();
        return mHolidayApiInterface.openHolidayHomework(MyApplication.getUUID(), holidayId, cdkey, verification, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<List<HolidayListBean>> getHolidayList(String holidayId, String subjectId, String subType) {
        // The three caller values become path segments in HOLIDAYLIST, so a null one makes
        // Retrofit throw rather than omit it.
        addHeadParams();
        return mHolidayApiInterface.getHolidayList(holidayId, subjectId, subType, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 期末作业排名列表
     */
    public Observable<List<HdHwCheckHkListBeen>> getRkList(String holidayId, String subjectId) {
        addHeadParams();
        // The interface takes uuid first, so the service's argument order is reordered here; all
        // four parameters are strings, so a swap would compile unnoticed.
        return mHolidayApiInterface.getRkList(MyApplication.getUUID(), holidayId, subjectId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 期末作业作业检测科目列表
     */
    public Observable<List<SubjectListBean>> getSbList(String holidayId, String subType) {
        addHeadParams();
        // uuid sits third here, after holidayId and subType, matching getSbList's declared order.
        return mHolidayApiInterface.getSbList(holidayId, subType, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 检测客观题，查看
     */
    public Observable<ResPaperUserBean> homeworkState(String resPaperUserId, String loginId) {
        addHeadParams();
        // The order here is resPaperUserId, loginId, uuid. selfCorrectStatus swaps the last two,
        // and both are strings, so the positions must follow each interface declaration.
        return mHolidayApiInterface.homeworkState(resPaperUserId, loginId, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 检测自主批改的主观题
     */
    public Observable<ResPaperUserBean> selfCorrectStatus(String resPaperUserId, String loginId) {
        addHeadParams();
        // uuid precedes loginId here, the reverse of homeworkState. Retrofit binds each value by
        // its annotation name, so only the Java argument position must line up.
        return mHolidayApiInterface.selfCorrectStatus(resPaperUserId, MyApplication.getUUID(), loginId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<CheckClassBean> checkClass(String holidayId) {
        addHeadParams();
        // holidayId and uuid are forwarded as query values, and the CheckClassBean is unwrapped
        // from BaseBean.
        return mHolidayApiInterface.checkClass(holidayId, MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
}
