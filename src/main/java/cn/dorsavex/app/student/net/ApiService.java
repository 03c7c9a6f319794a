/*
 * Exposes the app's server endpoints as RxJava Observables through one lazily created ApiService
 * that wraps a Retrofit-generated ApiInterface. getAppService() builds the interface once, from
 * HostConfig.API_HOST and the application instance, and then returns the shared service. Each
 * instance method first calls the inherited addHeadParams(). It then passes its arguments to the
 * matching ApiInterface method, often together with the session UUID from MyApplication.getUUID()
 * and the inherited headerMap, and composes RxUtils.transformerHelper() and then
 * RxUtils.rxSchedulerHelper() onto the result. The static bos methods bypass appInterface and
 * headers and wrap blocking BosManager calls in Observable.create with their own schedulers.
 * appInterface is assigned only inside getAppService(), so that method has to run before any
 * instance method is used.
 */
package cn.dorsavex.app.student.net;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.AdminClassInfo;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.bean.AreaBean;
import cn.dorsavex.app.student.bean.CNArticle;
import cn.dorsavex.app.student.bean.CanOnClassBean;
import cn.dorsavex.app.student.bean.CategoryBean;
import cn.dorsavex.app.student.bean.ChangeMaterialBean;
import cn.dorsavex.app.student.bean.ChangeMaterialListBean;
import cn.dorsavex.app.student.bean.CheckBeforeCorrectBean;
import cn.dorsavex.app.student.bean.CheckBeforeSubmitBean;
import cn.dorsavex.app.student.bean.ChineseKyResultBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.ChineseSaveBean;
import cn.dorsavex.app.student.bean.ClassHourBean;
import cn.dorsavex.app.student.bean.ClassListBean;
import cn.dorsavex.app.student.bean.ClassRankingListBeen;
import cn.dorsavex.app.student.bean.ClassRecordWordBean;
import cn.dorsavex.app.student.bean.ClassResourcesBean;
import cn.dorsavex.app.student.bean.Classinfo;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.app.student.bean.ContentSplitBean;
import cn.dorsavex.app.student.bean.CorrectionCompleteBean;
import cn.dorsavex.app.student.bean.CreateClassInfoBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.bean.DealPkApplyBean;
import cn.dorsavex.app.student.bean.EnArticleBean;
import cn.dorsavex.app.student.bean.EnCategory;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.bean.EnglishSubmitWordsBean;
import cn.dorsavex.app.student.bean.ErrorBookBean;
import cn.dorsavex.app.student.bean.GXMWArticleBean;
import cn.dorsavex.app.student.bean.GetSchoolBean;
import cn.dorsavex.app.student.bean.HWReportListBean;
import cn.dorsavex.app.student.bean.JoinClassBean;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.bean.LessonResource;
import cn.dorsavex.app.student.bean.MasterdegreeBean;
import cn.dorsavex.app.student.bean.MemberBean;
import cn.dorsavex.app.student.bean.MidtermResourceListBean;
import cn.dorsavex.app.student.bean.MyPkApplyRecord;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.NewWeeklyReportBean;
import cn.dorsavex.app.student.bean.NumberBean;
import cn.dorsavex.app.student.bean.ObjectiveAnswerBean;
import cn.dorsavex.app.student.bean.PKUserInfo;
import cn.dorsavex.app.student.bean.PKUserInfoBean;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.app.student.bean.PaperDetailBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.ParaSuggestionBean;
import cn.dorsavex.app.student.bean.ParticipationBean;
import cn.dorsavex.app.student.bean.PicAndMarkBean;
import cn.dorsavex.app.student.bean.PkApplyRecordsBean;
import cn.dorsavex.app.student.bean.PkLogInfo;
import cn.dorsavex.app.student.bean.PkStudent;
import cn.dorsavex.app.student.bean.PreTestBean;
import cn.dorsavex.app.student.bean.QrCodeBeen;
import cn.dorsavex.app.student.bean.ReadSignBean;
import cn.dorsavex.app.student.bean.RegisterBean;
import cn.dorsavex.app.student.bean.ReportWeekListBean;
import cn.dorsavex.app.student.bean.ResDetailBean;
import cn.dorsavex.app.student.bean.ResResourceIdBean;
import cn.dorsavex.app.student.bean.ResResourceInfoBean;
import cn.dorsavex.app.student.bean.SaveMaterialData;
import cn.dorsavex.app.student.bean.SpecialQuestionTypeBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.bean.StudentClsStatus;
import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.app.student.bean.TZTSArticleBean;
import cn.dorsavex.app.student.bean.TeacherBean;
import cn.dorsavex.app.student.bean.TeamBean;
import cn.dorsavex.app.student.bean.TeamMedalsInfoBean;
import cn.dorsavex.app.student.bean.UpdateObjectTopicBean;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.bean.UserAnswerResult;
import cn.dorsavex.app.student.bean.VideoBean;
import cn.dorsavex.app.student.bean.VideoListBean;
import cn.dorsavex.app.student.bean.WinterChangeStateBean;
import cn.dorsavex.app.student.bean.WinterCorrectBean;
import cn.dorsavex.app.student.bean.WinterHomeworkListBean;
import cn.dorsavex.app.student.bean.WinterUploadPicBean;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.bean.WrongCollectionSubjectBean;
import cn.dorsavex.app.student.bean.paper.PreviewArticleBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUser;
import cn.dorsavex.app.student.bean.paperpen.QuestionGroupAnswer;
import cn.dorsavex.app.student.bean.param.SubjectivePicSaveBean;
import cn.dorsavex.app.student.bos.BosManager;
import cn.dorsavex.app.student.ui.activity.blepen.parse.AnswerRegion;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.core.retrofit.netError.ServerException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求中间类
 */

public class ApiService extends ApiSign {

    /**
     * The single shared instance. It is volatile so that a thread reading a non-null reference in
     * getAppService() without the lock also sees everything written before that reference was
     * published.
     */
    private static volatile ApiService appService;
    /**
     * The Retrofit proxy that every instance method calls. It is not volatile. It is published
     * through appService because it is written before the volatile write of appService, and
     * readers check appService first.
     */
    private static ApiInterface appInterface;

    /**
     * Uses double-checked locking. The unsynchronized null test keeps the common path lock-free.
     * The second test inside the lock stops two threads that both saw null from each building a
     * Retrofit proxy. The interface is created before the instance is assigned, so any caller that
     * gets a non-null service also finds appInterface set.
     */
    public static ApiService getAppService() {
        if (appService == null) {
            synchronized (ApiService.class) {
                if (appService == null) {
                    // If building the Retrofit client throws, the exception leaves the method
                    // before appService is assigned, so the next call to getAppService() tries
                    // again from scratch.
                    appInterface = new RetrofitSingleton(HostConfig.API_HOST, MyApplication.getInstance()).getRetrofit().create(ApiInterface.class);
                    appService = new ApiService();
                }
            }
        }
        return appService;
    }

    /**
     * 传笔用试卷答题详情
     */
    public Observable<List<AnswerSheetItemBean>> paperInfo(String assignId) {
        // addHeadParams() runs when paperInfo is called, not when the Observable is subscribed,
        // and headerMap is handed to the interface right after. The other instance methods repeat
        // this ordering, so the headers a request carries depend on that call having run just
        // before.
        addHeadParams();
        // assignId is placed before the session UUID here. The arguments are positional, so this
        // order has to match ApiInterface.paperInfo exactly.
        return appInterface.paperInfo(assignId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 传笔根据试卷题目类型得到的题目信息
     */
    public Observable<CustomQuestionGroupBean> paperQustionInfo(String assignId, String questionId) {
        addHeadParams();
        // questionId follows assignId and comes before the UUID. This is the same leading shape as
        // paperInfo, with one extra key.
        return appInterface.paperQustionInfo(assignId, questionId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取识别码包含的图片和笔迹路径
     */
    public Observable<PicAndMarkBean> paperPicAndMark(String assignId) {
        addHeadParams();
        // Takes the same inputs as paperInfo but returns a single PicAndMarkBean instead of a list
        // of answer-sheet items.
        return appInterface.paperPicAndMark(assignId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 透视码样式
     */
    public Observable<String> getLatticeType(String resPaperAssignId) {
        addHeadParams();
        // No session UUID is added. Only the assignment id and the headers go with this request,
        // and the result arrives as a raw String.
        return appInterface.getLatticeType(resPaperAssignId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据班级码查询班级信息
     */
    public Observable<CreateClassInfoBean> findClassByCode(String code) {
        addHeadParams();
        // The UUID comes first and the class code second, the reverse of the id-then-UUID order in
        // cancelJoinClass.
        return appInterface.findClassByCode(MyApplication.getUUID(), code, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 提交班级成员
     */
    public Observable<MemberBean> appPickupMember() {
        addHeadParams();
        // Takes no caller arguments, so the session UUID and the headers are the only inputs.
        return appInterface.appPickupMember(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 客观题作答后查询订正及批阅情况
     */
    public Observable<String> correctFlag(String resPaperUserId, String loginId) {
        addHeadParams();
        // loginId is supplied by the caller instead of being read from MyApplication. The result
        // is a plain String that the caller has to interpret.
        return appInterface.correctFlag(resPaperUserId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 传笔查询客观题批改状态(离线)
     */
    public Observable<CorrectionCompleteBean> selfCorrectStatus(String resPaperUserId, String loginId) {
        addHeadParams();
        // Sends the same two arguments as correctFlag but gets a typed CorrectionCompleteBean
        // back.
        return appInterface.selfCorrectStatus(resPaperUserId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 取消加入班级
     */
    public Observable<String> cancelJoinClass(String id) {
        addHeadParams();
        // The record id is sent before the UUID. In applyJoinClass the UUID goes first, so these
        // two calls are not interchangeable by position.
        return appInterface.cancelJoinClass(id, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 传笔离线客观题自批
     */
    public Observable<String> selfCorrect(String resPaperUserId, String questionId, String result, String score, String loginId) {
        addHeadParams();
        // All five values are passed on unchanged as Strings. In particular, score is neither
        // parsed nor range-checked here, so callers are responsible for its format.
        return appInterface.selfCorrect(resPaperUserId, questionId, result, score, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 周报的学生列表
     */
    public Observable<HWReportListBean> getReportList(String endDate) {
        addHeadParams();
        // endDate is forwarded exactly as the caller formatted it, after the session UUID.
        return appInterface.getReportList(MyApplication.getUUID(), endDate, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 最新周报报告
     */
    public Observable<NewWeeklyReportBean> getNewWeeklyReport() {
        addHeadParams();
        // Only the session UUID and the headers are sent. There is no date bound, unlike
        // getReportList.
        return appInterface.getNewWeeklyReport(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 加入班级
     */
    public Observable<String> applyJoinClass(String classId) {
        addHeadParams();
        // The UUID comes first and classId second. Its counterpart cancelJoinClass uses the
        // opposite order.
        return appInterface.applyJoinClass(MyApplication.getUUID(), classId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取最新APP版本号
     */
    public Observable<AppVersion> getAppVersion() {
        addHeadParams();
        // Both string arguments are fixed literals, and the version is not read from the installed
        // package at runtime. To change the version that is reported, this literal has to be
        // edited.
        return appInterface.getAppVersion("2", "v2.7.4.1026", headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 特殊题型/
     */
    public Observable<List<SpecialQuestionTypeBean>> getSpecialQuestionType() {
        addHeadParams();
        // Sends headers only, with no session UUID and no parameters.
        return appInterface.getSpecialQuestionType(headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 保存实验、手绘图片/
     */
    public Observable<UserAnswerResult> saveSubjectivePic(SubjectivePicSaveBean body) {
        addHeadParams();
        // The request body bean is forwarded unchanged and no UUID is added, so any identity the
        // server needs must already be inside body or in headerMap.
        return appInterface.saveSubjectivePic(body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * @param file 文件
     * @return 文件上传七牛  type:试卷类型：express=平板快批试卷,ppw=平板普通试卷
     */
    public Observable<UploadResultBean> uploadFile(File file, String type) {
        // OkHttp's RequestBody.create(MediaType, File) does not read the file at this point. The
        // file is streamed when the request is written, so it must still exist and be readable
        // when the request is actually sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Wraps the body as a form part named "file" with only the file's own name, so the server
        // receives the bare name and not the local path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addHeadParams();
        // The multipart part goes first, then type and the UUID as separate arguments. The headers
        // are prepared after the part is built, but they are still in place before the interface
        // call.
        return appInterface.uploadFile(body, type, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询是否存在pk邀请记录
     */
    public Observable<String> hasPkStatus() {
        addHeadParams();
        // Only the session UUID and headers are sent. The server's reply is handed back as an
        // unparsed String.
        return appInterface.hasPkStatus(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取系统时间接口
     */
    public Observable<String> getSysDatetime(String flag) {
        addHeadParams();
        // flag is passed through untouched, and the time comes back as a String that the caller
        // parses.
        return appInterface.getSysDatetime(flag, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 知识树视图/
     */
    public Observable<List<KnowledgeTree>> knowledgeTree(String subjectId, String menuCode, String materialId) {
        addHeadParams();
        // The order is UUID, subjectId, menuCode, materialId. All are positional Strings, so
        // swapping two of them compiles but sends the wrong values.
        return appInterface.knowledgeTree(MyApplication.getUUID(), subjectId, menuCode, materialId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 删除手机拍照上传/
     */
    public Observable<String> deleteAnswerImg(String resPaperUserId, String fileId, String loginId) {
        addHeadParams();
        // Has the same argument shape as winterDeletePic, namely record id, file id and loginId,
        // but calls a different interface method.
        return appInterface.deleteAnswerImg(resPaperUserId, fileId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取单词前十条校对/
     */
    public Observable<List<EnCategory>> preIndexVoiceEN(String knowledgeIdList) {
        addHeadParams();
        // knowledgeIdList is a single String, so combining several ids into it is the caller's
        // job.
        return appInterface.preIndexVoiceEN(MyApplication.getUUID(), knowledgeIdList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * “查一查”视频专区列表/
     */
    public Observable<List<VideoListBean>> getFindVideo(String subjectId, String knowledgeList) {
        addHeadParams();
        // getFindVideo and preIndexVideo take identical arguments. They differ only in which
        // ApiInterface method they call.
        return appInterface.getFindVideo(MyApplication.getUUID(), subjectId, knowledgeList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取实验/手绘试题/
     */
    public Observable<MidtermResourceListBean> getMidtermResourceList(String knowledgeId) {
        addHeadParams();
        // "1" and "-1" are fixed arguments. Only knowledgeId and the session UUID vary between calls.
        return appInterface.getMidtermResourceList(MyApplication.getUUID(), knowledgeId, "1", "-1", headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取单词前十条校对/
     */
    public Observable<List<EnCategory>> preIndexVoiceZH(String knowledgeIdList) {
        addHeadParams();
        // Mirrors preIndexVoiceEN argument for argument and differs only in the interface method
        // called.
        return appInterface.preIndexVoiceZH(MyApplication.getUUID(), knowledgeIdList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * “查一查”视频专区列表前6条/
     */
    public Observable<List<VideoListBean>> preIndexVideo(String subjectId, String knowledgeList) {
        addHeadParams();
        // The same three values as getFindVideo are sent to the shorter preview endpoint.
        return appInterface.preIndexVideo(MyApplication.getUUID(), subjectId, knowledgeList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 作业列表（学生）/
     */
    public Observable<StudentWork> homeworkList(String endDate) {
        addHeadParams();
        // Uses endDate the same way as getReportList but returns StudentWork.
        return appInterface.homeworkList(MyApplication.getUUID(), endDate, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 周报的周次列表
     */
    public Observable<ReportWeekListBean> workReportWeekList() {
        addHeadParams();
        // The two values after the UUID are fixed literals, so callers cannot choose them.
        return appInterface.workReportWeekList(MyApplication.getUUID(), "1", "10000", headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 用户基础信息/
     */
    public Observable<StudentBaseInfo> getBaseInfo() {
        addHeadParams();
        // Only the session UUID and headers are sent.
        return appInterface.getBaseInfo(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 试卷信息
     */
    public Observable<NewPaperBean> getPaperById(String resPaperUserId) {
        addHeadParams();
        // A fixed "app" argument follows resPaperUserId, and no session UUID is sent.
        return appInterface.getPaperById(resPaperUserId, "app", headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 保存资源使用时间/
     */
    public Observable<String> saveUseTime(String resPaperUserId, String loginId) {
        addHeadParams();
        // Sends only the record id and loginId. No duration value is passed from the client.
        return appInterface.saveUseTime(resPaperUserId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 资源信息
     */
    public Observable<ResResourceInfoBean> getResRescourceInfo(String resId) {
        addHeadParams();
        // resId is the only parameter, and no UUID is sent.
        return appInterface.getResRescourceInfo(resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 手绘/实验题参与签名/
     */
    public Observable<ReadSignBean> readSign(String paperId, String loginId) {
        addHeadParams();
        // paperId and loginId are sent without the session UUID.
        return appInterface.readSign(paperId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 是否全部作答
     */
    public Observable<String> hasAnswerAll(String resPaperUserId, String loginId) {
        addHeadParams();
        // The answer comes back as a raw String for the caller to interpret.
        return appInterface.hasAnswerAll(resPaperUserId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 更改学生订正的状态/
     */
    public Observable<UserAnswerResult> updateHwState(String resPaperUserId, String testType, String loginId, String submitType) {
        addHeadParams();
        // testType and submitType are passed through as Strings, in the order resPaperUserId,
        // testType, loginId, submitType.
        return appInterface.updateHwState(resPaperUserId, testType, loginId, submitType, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the chosen answer with loginId for one question of a paper record. No session UUID is
     * added; resPaperUserId and questionId identify the question.
     */
    public Observable<UpdateObjectTopicBean> setUserOptionAnswer(String resPaperUserId, String questionId, String answer, String loginId) {
        addHeadParams();
        return appInterface.setUserOptionAnswer(resPaperUserId, questionId, answer, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 班级老师列表
     */
    public Observable<List<TeacherBean>> getClassTeacherList(String classId) {
        addHeadParams();
        // The public name getClassTeacherList differs from the interface method it calls,
        // classTeacher. Search for classTeacher when tracing the endpoint.
        return appInterface.classTeacher(MyApplication.getUUID(), classId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取学生所在班级及班级学科老师信息/
     */
    public Observable<StudentClsStatus> classStatus() {
        addHeadParams();
        // Only the session UUID identifies the student whose class status is requested.
        return appInterface.classStatus(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 个人和整体战绩
     */
    public Observable<PKUserInfoBean> pkUserInfo() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.pkUserInfo(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 发起pk--挑选对手/
     */
    public Observable<List<PkStudent>> chossePkStudent(String classId) {
        addHeadParams();
        // classId follows the UUID and limits the opponent list to that class.
        return appInterface.chossePkStudent(MyApplication.getUUID(), classId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 判断pk次数/
     */
    public Observable<String> pkNumber() {
        addHeadParams();
        // The remaining-count check comes back as a String, and the caller decides whether another
        // PK is allowed.
        return appInterface.pkNumber(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 材质列表
     */
    public Observable<List<ChangeMaterialBean>> selectSubjectMaterialListByLengthSchoolAndPress(String subjectId, String pressId) {
        addHeadParams();
        // The UUID comes first, followed by subjectId and pressId.
        return appInterface.selectSubjectMaterialListByLengthSchoolAndPress(MyApplication.getUUID(), subjectId, pressId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * PK
     */
    public Observable<String> addPk(String pkUserId, String classId) {
        addHeadParams();
        // The UUID, pkUserId and classId are sent in that order.
        return appInterface.addPk(MyApplication.getUUID(), pkUserId, classId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 当前班级pk交锋记录
     */
    public Observable<PkLogInfo> pkLogCurrent(String pkId, int pageNum, int pageSize) {
        addHeadParams();
        // pageNum and pageSize stay ints here, whereas getPkApplyRecords takes them as Strings.
        // Both forward the values unchanged.
        return appInterface.pkLogCurrent(pkId, MyApplication.getUUID(), pageNum, pageSize, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 种族之间的交锋记录
     */
    public Observable<List<PkLogInfo>> pkLogBefore() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.pkLogBefore(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 两个种族的用户列表
     */
    public Observable<List<PKUserInfo>> pkUserList() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.pkUserList(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 学生学科
     */
    public Observable<List<WrongCollectionSubjectBean>> getSubjectList() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.getSubjectList(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 保存笔记
     */
    public Observable<String> saveAnalysis(String questionId, String analysis, String groupCode) {
        addHeadParams();
        // analysis is replaced with the result of StringUtils.getURLEncoderString before it is
        // sent. questionId and groupCode go out unchanged.
        analysis = StringUtils.getURLEncoderString(analysis);
        return appInterface.saveAnalysis(MyApplication.getUUID(), questionId, analysis, groupCode, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 资源详情视频讲解
     */
    public Observable<VideoBean> videoInfoByResId(String resId) {
        addHeadParams();
        // headerMap is the first argument here, ahead of the UUID and resId, to match
        // ApiInterface.videoInfoByResId.
        return appInterface.videoInfoByResId(headerMap, MyApplication.getUUID(), resId).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 重听一次接口
     */
    public Observable<NewPaperBean> reprotArticle(String resId) {
        addHeadParams();
        // resId is the only parameter, and no UUID is sent.
        return appInterface.reprotArticle(resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英语单词提交/
     */
    public Observable<String> submitWords(String resPaperUserId, EnglishSubmitWordsBean body) {
        addHeadParams();
        // resPaperUserId is sent as its own argument alongside the words body.
        return appInterface.submitWords(resPaperUserId, body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }


    /**
     * 把英语朗读词语送到中台
     */
    public Observable<String> submitSaveOralResult(StartReadBean body) {
        addHeadParams();
        // Only the StartReadBean body and the headers are sent.
        return appInterface.submitSaveOralResult(body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取朗读快照
     */
    public Observable<PaperShotBean> getOralSnapShot(String assignId) {
        addHeadParams();
        // assignId is the only parameter, and no UUID is sent.
        return appInterface.getOralSnapShot(assignId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 保存朗读结果
     */
    public Observable<String> submitAssignSaveOralResult(StartReadBean body) {
        addHeadParams();
        // This overload takes a StartReadBean. Java chooses between it and the ResPaperUser
        // overload below by the argument's static type at compile time.
        return appInterface.submitAssignSaveOralResult(body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 把英语朗读词语送到中台
     */
    public Observable<String> submitAssignSaveOralResult(ResPaperUser body) {
        addHeadParams();
        // Calls the same interface method name with a ResPaperUser body, so both overloads must
        // exist in ApiInterface.
        return appInterface.submitAssignSaveOralResult(body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取已保存的朗读结果
     */
    public Observable<ChineseSaveBean> getSaveOralResult(String knowledgeId, String type) {
        addHeadParams();
        // type is forwarded unchanged after the UUID and knowledgeId.
        return appInterface.getSaveOralResult(MyApplication.getUUID(), knowledgeId, type, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据试卷id获取所有oralType为5（语文）的结果
     */
    public Observable<ChinesePreviewArticleBean> getOralArticleResultMap(String knowledgeId, String subjectId, String resourceId) {
        addHeadParams();
        // The order is UUID, knowledgeId, subjectId, resourceId.
        return appInterface.getOralArticleResultMap(MyApplication.getUUID(), knowledgeId, subjectId, resourceId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 重新查看语文科普文详情
     */
    public Observable<ChinesePreviewArticleBean> getAssignSaveOralResult(String resPaperUserId) {
        addHeadParams();
        // Only resPaperUserId is sent, without a UUID.
        return appInterface.getAssignSaveOralResult(resPaperUserId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 语文科普文最后展示
     */
    public Observable<ChineseKyResultBean> getMapGroupByLabel() {
        addHeadParams();
        // Sends the fixed label "oralstar" instead of a caller value, so this call always requests
        // the same grouping.
        return appInterface.getMapGroupByLabel("oralstar", headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 学生点击打分或者失败重新回话按钮的获取现在发的单词或句子
     */
    public Observable<StartReadBean> assign(String subjectId, String knowledgeId, String oralFlag) {
        addHeadParams();
        // The UUID is placed second, between subjectId and knowledgeId. The four-argument overload
        // keeps that slot.
        return appInterface.assign(subjectId, MyApplication.getUUID(), knowledgeId, oralFlag, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 学生点击打分或者失败重新回话按钮的获取现在发的单词或句子
     */
    public Observable<StartReadBean> assign(String subjectId, String knowledgeId, String oralFlag, String resourceId) {
        // Adds a resourceId argument after oralFlag. The three-argument form above sends none.
        addHeadParams();
        // resourceId goes after oralFlag and before the headers, and the UUID stays in the second
        // position.
        return appInterface.assign(subjectId, MyApplication.getUUID(), knowledgeId, oralFlag, resourceId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据试卷id预览试卷十分钟测试
     */
    public Observable<PreTestBean> preTest(String resId) {
        addHeadParams();
        // headerMap comes before resId here, and no UUID is sent.
        return appInterface.preTest(headerMap, resId).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 语文科普文开始阅读
     */
    public Observable<List<CNArticle>> cnArticle(String subjectId, String knowledgeIdList) {
        addHeadParams();
        // Sends the UUID, subjectId and knowledgeIdList, with the list given as one String.
        return appInterface.cnArticle(MyApplication.getUUID(), subjectId, knowledgeIdList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 语文科普文列表文章点击
     * <p>
     * 根据文章Id查询文章内容
     */
    public Observable<CNArticle> cnArticleDetail(String resId) {
        addHeadParams();
        // The UUID is sent before the article's resId.
        return appInterface.cnArticleDetail(MyApplication.getUUID(), resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英语语法专区（原形）
     */
    public Observable<List<EnCategory>> enCategory(String subjectId, String knowledgeList) {
        addHeadParams();
        // Has the same argument shape as getFindVideo but returns EnCategory items.
        return appInterface.enCategory(MyApplication.getUUID(), subjectId, knowledgeList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据仓库ID查询单词详细
     * 查单词点击cell进入单词详情
     */
    public Observable<List<WordDetail>> enWordDetail(String resIdList) {
        addHeadParams();
        // resIdList is a single String, so joining multiple ids is left to the caller.
        return appInterface.enWordDetail(MyApplication.getUUID(), resIdList, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英语语法专区（基本类型）
     */
    public Observable<List<WordDetail>> getResWord(String knowledgeId) {
        addHeadParams();
        // knowledgeId comes before the UUID here, the reverse of getSaveOralResult, which sends
        // the UUID first.
        return appInterface.getResWord(knowledgeId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Fetches EngReadTextBean items for knowledgeId, sent together with the session UUID.
     */
    public Observable<List<EngReadTextBean>> getResKnowId(String knowledgeId) {
        addHeadParams();
        // The arguments are knowledgeId and then the UUID, the same order as getResWord.
        return appInterface.getResKnowId(knowledgeId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only resId and the headers, with no session UUID, and returns a list of
     * ResResourceIdBean.
     */
    public Observable<List<ResResourceIdBean>> getResresourceId(String resId) {
        addHeadParams();
        return appInterface.getResresourceId(resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英语分段预览
     */
    public Observable<List<ContentSplitBean>> getContentSplit(String knowledgeId) {
        addHeadParams();
        // knowledgeId is the only value sent, and no UUID is included.
        return appInterface.getContentSplit(knowledgeId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 重新查看英语科普文详情
     * 重新听听
     */
    public Observable<PreviewArticleBean> getAssignSaveOralResults(
            String resPaperUserId) {
        addHeadParams();
        // Sends only resPaperUserId and returns a PreviewArticleBean. The Chinese counterpart,
        // getAssignSaveOralResult, returns a ChinesePreviewArticleBean instead.
        return appInterface.getAssignSaveOralResults(resPaperUserId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英语科普文列表文章点击
     * <p>
     * 根据文章Id查询文章内容
     */
    public Observable<CNArticle> enArticleDetail(String resId) {
        addHeadParams();
        // Has the same argument shape as cnArticleDetail and also returns CNArticle.
        return appInterface.enArticleDetail(MyApplication.getUUID(), resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英文阅读科普文豆精灵
     */
    public Observable<EnArticleBean> enArticle(String resId) {
        addHeadParams();
        // The UUID comes before resId, and the result is an EnArticleBean.
        return appInterface.enArticle(MyApplication.getUUID(), resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正创建
     */
    public Observable<CompensationBean> compCreate(String resId, String subjectId, String type) {
        addHeadParams();
        // The UUID, resId, subjectId and type are sent in that order, and a CompensationBean comes
        // back.
        return appInterface.compCreate(MyApplication.getUUID(), resId, subjectId, type, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 保存答案
     */
    public Observable<String> compUpdate(String id, String questionIds, String answer) {
        addHeadParams();
        // answer is URL-encoded through StringUtils.getURLEncoderString, while questionIds is sent
        // as given.
        answer = StringUtils.getURLEncoderString(answer);
        return appInterface.compUpdate(id, questionIds, answer, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正创建前检查订正信息是否完成
     */
    public Observable<CheckBeforeSubmitBean> compCheckBeforeSubmit(String id) {
        addHeadParams();
        // The UUID is sent before id.
        return appInterface.compCheckBeforeSubmit(MyApplication.getUUID(), id, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正修改提交
     */
    public Observable<CompensationBean> compSubmit(String id) {
        addHeadParams();
        // compSubmit and compCorrect send the same UUID and id pair and both return
        // CompensationBean. Only the interface method differs.
        return appInterface.compSubmit(MyApplication.getUUID(), id, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正修改
     */
    public Observable<CompensationBean> compGetCompensationById(String id) {
        addHeadParams();
        // The UUID and id go out in that order.
        return appInterface.compGetCompensationById(MyApplication.getUUID(), id, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正发现答案，修改错误答案
     */
    public Observable<String> compUpdateCorrect(String id, String questionId, String answer) {
        addHeadParams();
        // Unlike compUpdate, answer is sent as given here, without passing through
        // StringUtils.getURLEncoderString.
        return appInterface.compUpdateCorrect(id, questionId, answer, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正创建前检查批阅信息是否完成
     */
    public Observable<CheckBeforeCorrectBean> compCheckBeforeCorrect(String id) {
        addHeadParams();
        // The UUID is sent before id, and the result is a CheckBeforeCorrectBean.
        return appInterface.compCheckBeforeCorrect(MyApplication.getUUID(), id, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正修改提交
     */
    public Observable<CompensationBean> compCorrect(String id) {
        addHeadParams();
        // Sends the same pair as compSubmit, UUID then id.
        return appInterface.compCorrect(MyApplication.getUUID(), id, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 订正数量列表
     */
    public Observable<List<NumberBean>> getCompensationNumber(String lessionId) {
        addHeadParams();
        // The parameter keeps the interface's spelling, lessionId, and is sent after the UUID.
        return appInterface.getCompensationNumber(MyApplication.getUUID(), lessionId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 拓展中心列表
     */
    public Observable<List<CategoryBean>> getCategory(String subType) {
        addHeadParams();
        // subType follows the UUID.
        return appInterface.getCategory(MyApplication.getUUID(), subType, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 拓展中心，高效模物列表
     */
    public Observable<List<GXMWArticleBean>> getGXMWArticle(String subType, String subjectId) {
        addHeadParams();
        // The UUID, subType and subjectId are sent in that order.
        return appInterface.getGXMWArticle(MyApplication.getUUID(), subType, subjectId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 拓展中心挑战探索列表
     */
    public Observable<List<TZTSArticleBean>> getTZTSArticle(String subType, String subjectId) {
        addHeadParams();
        // Has the same argument shape as getGXMWArticle and returns TZTSArticleBean items.
        return appInterface.getTZTSArticle(MyApplication.getUUID(), subType, subjectId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 拓展中心，高效模物获取跟读单词
     */
    public Observable<String> getRecords(String type) {
        addHeadParams();
        // type follows the UUID, and the reply is a raw String.
        return appInterface.getRecords(MyApplication.getUUID(), type, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Uploads through BosManager instead of appInterface. No header parameters or session UUID are
     * added, and it is static, so it works without getAppService(). The blocking upload runs on
     * the io scheduler and the result is delivered on the Android main thread. On success
     * it emits the returned URL once, then completes.
     */
    public static Observable<String> bosUpload(String filePath, String objectKey, String mimeType, String fileType) {
        // Observable.create defers the upload until subscription, and each new subscriber runs it
        // again. Subscribing twice therefore uploads the file twice.
        return Observable.<String>create(subscriber -> {
            try {
                // BosManager.upload blocks until it finishes. Because of
                // subscribeOn(Schedulers.io()) below, that wait happens on an io thread and not on
                // the thread that subscribes.
                String url = BosManager.upload(filePath, objectKey, mimeType, fileType);
                // A null or empty URL counts as a failure. For example, if upload returns "", the
                // subscriber gets onError with the ServerException and no onNext at all.
                if (url == null || url.isEmpty()) {
                    subscriber.onError(new ServerException("9999", "上传失败"));
                    return;
                }
                subscriber.onNext(url);
                subscriber.onCompleted();
            } catch (Exception e) {
                // Any thrown Exception is turned into the same code and message as the empty-URL
                // case, and e is not passed on, so subscribers cannot tell the two apart.
                subscriber.onError(new ServerException("9999", "上传失败"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resolves a file's URL through BosManager.getFileUrl(fileName, folderName, fileType) without
     * headers or getAppService(). A null or empty result or a thrown Exception becomes an
     * ApiException with one code and message, and a successful lookup emits the URL once and then
     * completes.
     */
    public static Observable<String> bosGetFileUrl(String fileName, String folderName, String fileType) {
        return Observable.<String>create(subscriber -> {
            try {
                String url = BosManager.getFileUrl(fileName, folderName, fileType);
                if (url == null || url.isEmpty()) {
                    subscriber.onError(new ApiException("9998", "无法获取文件"));
                    return;
                }
                subscriber.onNext(url);
                subscriber.onCompleted();
            } catch (Exception ex) {
                subscriber.onError(new ApiException("9998", "无法获取文件"));
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Two-argument overload, picked over the three-argument one by argument count. It looks a URL
     * up by folder and hash.
     */
    public static Observable<String> bosGetFileUrl(String folderName, String hashString) {
        return
                Observable.<String>create(subscriber -> {
                    try {
                        // A missing hash is not an error here. For a null or "" hashString the
                        // stream emits "" and completes without calling BosManager, so subscribers
                        // have to handle an empty string.
                        if (hashString == null || hashString.isEmpty()) {
                            subscriber.onNext("");
                            subscriber.onCompleted();
                            return;
                        }
                        String url = BosManager.getFileUrl(folderName, hashString);
                        // A non-empty hash whose lookup returns null or "" does fail, with the
                        // same ApiException that a thrown exception produces.
                        if (url == null || url.isEmpty()) {
                            subscriber.onError(new ApiException("9998", "无法获取文件"));
                            return;
                        }
                        subscriber.onNext(url);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(new ApiException("9998", "无法获取文件"));
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 密码提交
     */
    public Observable<String> updatePsd(String oldPassword, String newPassword) {
        addHeadParams();
        // oldPassword and newPassword are sent as given after the UUID. No encoding is applied in
        // this method.
        return appInterface.updatePsd(MyApplication.getUUID(), oldPassword, newPassword, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取用户信息
     */
    public Observable<MemberBean> getMemberInfo() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.getMemberInfo(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询弹框信息
     */
    public Observable<String> appExpiredMessage() {
        addHeadParams();
        // Only the session UUID and the headers are sent, and the message comes back as a String.
        return appInterface.appExpiredMessage(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 用户登陆/
     */
    public Observable<String> userLogin(String username, String password) {
        addHeadParams();
        // The push registration id is read from the application context each time login is called
        // and is sent ahead of the credentials.
        String regId = JPushInterface.getRegistrationID(MyApplication.getInstance());
        // Writes the registration id to the log at error level through LogUtils.
        LogUtils.e("getRegistrationID", "id:" + regId);

        // The order is regId, username, password, a fixed "2", then the UUID. Credentials are
        // forwarded unchanged.
        return appInterface.userLogin(regId, username, password, "2", MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());

    }

    /**
     * 用户注册
     */
    public Observable<RegisterBean> userRegister(RegisterBean body) {
        addHeadParams();
        // The RegisterBean is sent as the body, and the server's RegisterBean is returned.
        return appInterface.userRegister(body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 注册短信
     */
    public Observable<String> sms(String phone) {
        addHeadParams();
        // Only the phone number and the headers are sent.
        return appInterface.sms(phone, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 省市区
     */
    public Observable<List<AreaBean>> getArea() {
        addHeadParams();
        // Sends headers only and returns the area list.
        return appInterface.getArea(headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询学生可用的学科/
     */
    public Observable<List<ErrorBookBean>> selectStudentSubjectList() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.selectStudentSubjectList(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 删除错题/
     */
    public Observable<String> delete_knowledges(String questionId, String groupCode) {
        addHeadParams();
        // The UUID, questionId and groupCode are sent in that order.
        return appInterface.delete_knowledges(MyApplication.getUUID(), questionId, groupCode, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 修改头像
     */
    public Observable<String> updateHeadimg(String headImg, String bucketName) {
        addHeadParams();
        // The UUID, headImg and bucketName are sent in that order.
        return appInterface.updateHeadimg(MyApplication.getUUID(), headImg, bucketName, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 注册渠道统计
     */
    public Observable<String> appStatistics(String channelValue) {
        addHeadParams();
        // Every argument except channelValue is a fixed literal, and no session UUID is sent.
        return appInterface.appStatistics("app_channel", channelValue, "app_register", "2", headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 是否可以重置密码
     */
    public Observable<String> checkResetPassword() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.checkResetPassword(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 检查手机号码是否注册超过两次
     */
    public Observable<String> checkUserPhone() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.checkUserPhone(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询学校列表/
     */
    public Observable<List<GetSchoolBean>> getSchool(String proviceId, String cityId, String areaId) {
        addHeadParams();
        // The three region ids are sent in province, city, area order, with no UUID.
        return appInterface.getSchool(proviceId, cityId, areaId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());

    }

    /**
     * 获取验证码
     */
    public Observable<String> getSmsCode(String phone) {
        addHeadParams();
        // Sends the phone number only, the same shape as sms but a different interface method.
        return appInterface.getSmsCode(phone, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 重置密码
     */
    public Observable<String> resetPassword(String phone, String smsCode, String password) {
        addHeadParams();
        // phone, smsCode and password are sent in that order. No session UUID is needed, because
        // the SMS code identifies the user.
        return appInterface.resetPassword(phone, smsCode, password, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 手机号修改校验
     */
    public Observable<String> changePhoneNumSms(String uuid, String newPhoneNum) {
        addHeadParams();
        // uuid comes from the caller rather than from MyApplication.getUUID(), so the caller
        // decides which session is checked.
        return appInterface.changePhoneNumSms(uuid, newPhoneNum, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 假期作业列表
     */
    public Observable<List<WinterHomeworkListBean>> getWinterHomeworkList(String activeId, String subjectId, String uuid) {
        addHeadParams();
        // This is another method where the caller passes uuid explicitly. It is sent last, after
        // activeId and subjectId.
        return appInterface.getWinterHomeworkList(activeId, subjectId, uuid, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取假期作业详情
     */

    public Observable<PaperDetailBean> holGetPaperDetail(String activeId, String categoryId, String subjectId, String loginInfo) {
        addHeadParams();
        // The session UUID sits between categoryId and subjectId. The argument order must
        // match ApiInterface.holGetPaperDetail.
        return appInterface.holGetPaperDetail(activeId, categoryId, MyApplication.getUUID(), subjectId, loginInfo, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 修改客观题答案
     */
    public Observable<ObjectiveAnswerBean> updateObjectiveAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId) {
        addHeadParams();
        // Here the session UUID goes between questionId and userAnswer, again matching the
        // interface order.
        return appInterface.updateObjectiveAnswer(resPaperUserId, questionId, MyApplication.getUUID(), userAnswer, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 作业提交前检查状态
     */
    public Observable<String> checkState(String resPaperUserId, String loginId) {
        addHeadParams();
        // Only the record id and loginId are sent.
        return appInterface.checkState(resPaperUserId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 提交作业
     */
    public Observable<WinterChangeStateBean> submitWinterWork(String resPaperUserId, String activeId, String uuid, String loginId) {

        addHeadParams();
        // uuid is a caller-supplied parameter, placed between activeId and loginId.
        return appInterface.submitWinterWork(resPaperUserId, activeId, uuid, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 上传手机拍照
     */
    public Observable<WinterUploadPicBean> winterUploadPic(String resPaperUserId, String subjectId, String loginId, String filePath) {
        // The path is not checked here. A missing file surfaces only when OkHttp streams the body
        // at send time.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file travels as a form part named "file" carrying only its base name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RequestBody uuid = RequestBody.create(MediaType.parse("multipart/form-data"), MyApplication.getUUID());
        RequestBody resPaperUserIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), resPaperUserId);
        RequestBody subjectIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), subjectId);
        RequestBody loginIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), loginId);
        HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();

        requestBodyHashMap.put("uuid", uuid);
        requestBodyHashMap.put("resPaperUserId", resPaperUserIdBody);
        requestBodyHashMap.put("subjectId", subjectIdBody);
        requestBodyHashMap.put("loginId", loginIdBody);

        addHeadParams();
        // The record, subject and login ids and the session UUID travel as separate arguments
        // beside the file part. The order must match ApiInterface.winterUploadPic.
        return appInterface.winterUploadPic(resPaperUserId, MyApplication.getUUID(), subjectId, loginId, body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 删除手机拍照上传
     */
    public Observable<String> winterDeletePic(String resPaperUserId, String fileId, String loginId) {
        addHeadParams();
        // Same argument shape as deleteAnswerImg, sent to the holiday-homework endpoint.
        return appInterface.winterDeletePic(resPaperUserId, fileId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 手机批阅结果（离线）
     */
    public Observable<String> winterSelfCorrect(String resPaperUserId, String questionId, String result, String loginId) {
        addHeadParams();
        // Takes the same arguments as selfCorrect but without a score, so only the result string
        // is recorded.
        return appInterface.winterSelfCorrect(resPaperUserId, questionId, result, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询批改状态
     */
    public Observable<String> checkCorrect(String resPaperUserId, String loginId) {
        addHeadParams();
        // Only the record id and loginId are sent, and the status comes back as a String.
        return appInterface.checkCorrect(resPaperUserId, loginId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 批阅前检查与状态变更
     */
    public Observable<WinterCorrectBean> changeCorrectState(String resPaperUserId, String uuid, String loginId) {
        addHeadParams();
        // uuid is supplied by the caller and sent between resPaperUserId and loginId.
        return appInterface.changeCorrectState(resPaperUserId, uuid, loginId, headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取假期作业答题详情
     */
    public Observable<List<AnswerSheetItemBean>> getWinterPaperInfo(String activeId, String categoryId, String subjectId) {
        addHeadParams();
        // The UUID is placed last here, after activeId, categoryId and subjectId.
        return appInterface.getWinterPaperInfo(activeId, categoryId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据试卷题目类型得到的题目信息
     */
    public Observable<QuestionGroupBean> getWinterPaperQustionInfo(String activeId, String categoryId, String subjectId, String questionId) {
        addHeadParams();
        // questionId is added after subjectId, and the UUID is still last.
        return appInterface.getWinterPaperQustionInfo(activeId, categoryId, subjectId, questionId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取假期识别码包含的图片和笔迹路径
     */
    public Observable<PicAndMarkBean> getWinterPaperPicAndMark(String activeId, String categoryId, String subjectId) {
        addHeadParams();
        // Has the same argument shape as getWinterPaperInfo but returns PicAndMarkBean.
        return appInterface.getWinterPaperPicAndMark(activeId, categoryId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 检查班级信息
     */
    public Observable<Classinfo> joinClassInfo(String classId) {
        addHeadParams();
        // Sends the session UUID together with the caller's classId.
        return appInterface.joinClassInfo(MyApplication.getUUID(), classId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 小组设置列表
     */
    public Observable<List<TeamBean>> teamList(String classId) {
        addHeadParams();
        // The UUID and classId are sent in that order.
        return appInterface.teamList(MyApplication.getUUID(), classId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 语文段落意见反馈
     */
    public Observable<String> suggestion(ParaSuggestionBean bean) {
        addHeadParams();
        // The UUID comes before the feedback bean, which is sent as the body.
        return appInterface.suggestion(MyApplication.getUUID(), bean, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 系统提醒
     */
    public Observable<String> getSysAlert(@Query("code") String code) {
        addHeadParams();
        // code is forwarded unchanged with the headers. No UUID is sent.
        return appInterface.getSysAlert(code, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 班级排行
     */
    public Observable<List<ClassRankingListBeen>> getRkList(String holidayId, String subjectId) {
        addHeadParams();
        // The UUID, holidayId and subjectId are sent in that order.
        return appInterface.getRkList(MyApplication.getUUID(), holidayId, subjectId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 二维码返回值
     */
    public Observable<QrCodeBeen> getQrCodeReturnValue(String codeValue) {
        addHeadParams();
        // codeValue goes before the UUID, the reverse of most methods in this class.
        return appInterface.getQrCodeReturnValue(codeValue, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 学生段落材质列表
     */
    public Observable<List<ChangeMaterialBean>> getMaterialList() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.getMaterialList(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 设置材质
     */
    public Observable<String> addMaterial(SaveMaterialData body) {
        addHeadParams();
        // The SaveMaterialData body is sent without a UUID.
        return appInterface.addMaterial(body, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 出版社列表
     */
    public Observable<List<ChangeMaterialListBean>> pressList(String schoolId, String subjectId) {
        addHeadParams();
        // The UUID, schoolId and subjectId are sent in that order.
        return appInterface.pressList(MyApplication.getUUID(), schoolId, subjectId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 完善信息
     */
    public Observable<String> perfectInfo(String schoolId, String joinYear) {
        addHeadParams();
        // joinYear is a String passed unchanged, so no numeric check happens here.
        return appInterface.perfectInfo(MyApplication.getUUID(), schoolId, joinYear, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取当前登录人所在班级列表
     */
    public Observable<List<ClassListBean>> joinedClassList() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.joinedClassList(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the session UUID and headers, and returns a list of JoinClassBean.
     */
    public Observable<List<JoinClassBean>> haveJoinClass() {
        addHeadParams();
        return appInterface.haveJoinClass(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the session UUID and headers, and returns a list of AdminClassInfo.
     */
    public Observable<List<AdminClassInfo>> getAdminClassInfo() {
        addHeadParams();
        return appInterface.getAdminClassInfo(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the session UUID and headers, and returns a MyPkApplyRecord.
     */
    public Observable<MyPkApplyRecord> getMyPkApplyRecord() {
        addHeadParams();
        return appInterface.getMyPkApplyRecord(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the same inputs as getMyPkApplyRecord to a second interface method,
     * getMyPkApplyRecord2, and returns the same type.
     */
    public Observable<MyPkApplyRecord> getMyPkApplyRecord2() {
        addHeadParams();
        return appInterface.getMyPkApplyRecord2(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Paging values are taken as Strings here, while pkLogCurrent takes ints. Both are forwarded
     * after the UUID unchanged.
     */
    public Observable<PkApplyRecordsBean> getPkApplyRecords(String pageNum, String pageSize) {
        addHeadParams();
        return appInterface.getPkApplyRecords(MyApplication.getUUID(), pageNum, pageSize, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends recordId and status without the session UUID. status is forwarded as given.
     */
    public Observable<DealPkApplyBean> dealPkApply(String recordId, String status) {
        addHeadParams();
        return appInterface.dealPkApply(recordId, status, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the session UUID and headers. The count comes back as a String that the caller
     * has to parse.
     */
    public Observable<String> getPkApplyCount() {
        addHeadParams();
        return appInterface.getPkApplyCount(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 云笔格子本地址
     */
    public Observable<List<String>> latticeBookAddresses() {
        addHeadParams();
        // Sends headers only and returns a list of address strings.
        return appInterface.latticeBookAddresses(headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }


    /**
     * Sends only the session UUID and headers, and returns the reply as a raw String.
     */
    public Observable<String> havePenHomework() {
        addHeadParams();
        return appInterface.havePenHomework(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 课时列表
     */
    public Observable<List<ClassHourBean>> getSubjectLessionLogList(String classId, String subjectId, String type, String searchDay) {
        addHeadParams();
        // The UUID, classId, subjectId, type and searchDay are sent in that order.
        return appInterface.getSubjectLessionLogList(MyApplication.getUUID(), classId, subjectId, type, searchDay, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 当堂讲列表
     */
    public Observable<List<CanOnClassBean>> canOnClassList() {
        addHeadParams();
        // Only the session UUID and the headers are sent.
        return appInterface.canOnClassList(MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 掌握程度
     */
    public Observable<MasterdegreeBean> masterdegree(String admClsId, String lessionLogId) {
        addHeadParams();
        // The UUID, admClsId and lessionLogId are sent in that order.
        return appInterface.masterdegree(MyApplication.getUUID(), admClsId, lessionLogId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 课堂参与
     */
    public Observable<ParticipationBean> participation(String classId, String courseId) {
        addHeadParams();
        // The UUID, classId and courseId are sent in that order.
        return appInterface.participation(MyApplication.getUUID(), classId, courseId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 课堂通关获得课堂勋章信息
     */
    public Observable<List<TeamMedalsInfoBean>> getTeamMedalsInfoList(String admClsId, String lessionId) {
        addHeadParams();
        // The UUID, admClsId and lessionId are sent in that order.
        return appInterface.getTeamMedalsInfoList(MyApplication.getUUID(), admClsId, lessionId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 课堂参与列表及学生画笔列表
     */
    public Observable<PaintDisBean> queryStudentLessionDrawDiscuss(String lessionDrawDiscussId, String isOnlyGood, String activityType, String needDrawDiscussDetails) {
        addHeadParams();
        // isOnlyGood and needDrawDiscussDetails are flags passed as Strings and forwarded
        // unchanged after the discussion id and activityType.
        return appInterface.queryStudentLessionDrawDiscuss(MyApplication.getUUID(), lessionDrawDiscussId, isOnlyGood, activityType, needDrawDiscussDetails, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询学生画笔列表
     */
    public Observable<List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean>> getStudentDrawDiscussPenMarks(String userId, String drawDiscussId) {
        addHeadParams();
        // userId comes from the caller and no session UUID is sent, so this can fetch another
        // student's marks.
        return appInterface.getStudentDrawDiscussPenMarks(userId, drawDiscussId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 课堂回顾
     */
    public Observable<LessonResource> resourceDetail(String resId, String resType, String isDiy, String logLnId) {
        addHeadParams();
        // Takes the same four arguments as getCourseResouceDetail but returns a LessonResource
        // instead of a ResDetailBean.
        return appInterface.resourceDetail(MyApplication.getUUID(), resId, resType, isDiy, logLnId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取当前课时
     */
    public Observable<ClassResourcesBean> classResources(String admClsId, String courseId) {
        addHeadParams();
        // The UUID, admClsId and courseId are sent in that order.
        return appInterface.classResources(MyApplication.getUUID(), admClsId, courseId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 课堂分享
     */
    public Observable<ResDetailBean> getCourseResouceDetail(String resId, String resType, String isDiy, String logLnId) {
        addHeadParams();
        // Takes the same arguments as resourceDetail but calls a different endpoint and returns a
        // ResDetailBean.
        return appInterface.getCourseResouceDetail(MyApplication.getUUID(), resId, resType, isDiy, logLnId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 英语单词跟读
     */
    public Observable<List<ClassRecordWordBean>> getWordsByResId(String resId) {
        addHeadParams();
        // The UUID is sent before resId.
        return appInterface.getWordsByResId(MyApplication.getUUID(), resId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }


    /**
     * 获取答案区域信息
     */
    public Observable<List<AnswerRegion>> getAnswerRegion(String resPaperUserId) {
        addHeadParams();
        // Only resPaperUserId is sent, and the answer regions come back as AnswerRegion objects.
        return appInterface.getAnswerRegion(resPaperUserId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询提交状态
     */
    public Observable<String> getSubmitRealStatus(String resPaperUserId) {
        addHeadParams();
        // Only resPaperUserId is sent, and the status comes back as a String.
        return appInterface.getSubmitRealStatus(resPaperUserId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取每道题正确答案
     */
    public Observable<QuestionGroupAnswer> getQuestionGroupAnswer(String resPaperUserId) {
        addHeadParams();
        // Only resPaperUserId is sent, and the correct answers come back as a QuestionGroupAnswer.
        return appInterface.getQuestionGroupAnswer(resPaperUserId, headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }


}
