/*
 * Declares the Retrofit HTTP contract the student app uses to reach its backend: account and
 * login, school and textbook setup, classes and teams, homework answering and self-correction,
 * pen-paper analysis, reading and dictation scoring, compensation question groups, PK matches,
 * reports, file upload and holiday homework. Retrofit builds the implementation at runtime,
 * turning each method's verb, relative path, path segments, query parameters, form fields or body
 * into one request. Every method also takes a header map that is copied onto that request, and
 * every reply is parsed into a BaseBean wrapping the declared payload type. Each returned rx
 * Observable is cold under Retrofit's RxJava adapter, so no request is sent until a caller
 * subscribes. The interface keeps no state and enforces no call order. Where two methods share a
 * path, such as getCourseResouceDetail or getHistoryPkInfos, the same response is parsed into
 * different bean types.
 */
package cn.dorsavex.app.student.net;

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
import cn.dorsavex.app.student.ui.activity.blepen.parse.AnswerRegion;
import cn.dorsavex.hlbase.bean.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口
 */

public interface ApiInterface {

    @FormUrlEncoded
    @POST("appapi/user/login")
    Observable<BaseBean<String>> userLogin(@Field("registrationId") String registrationId, @Field("mobile") String mobile, @Field("password") String pwd, @Field("userType") String userType, @Field("uuid") String uuid, @HeaderMap Map<String, String> map);

    /**
     * Asks the backend to send a verification SMS for the forgotten-password path, keyed only by
     * the mobile number, with no uuid, because the user is not logged in at this point. It shares
     * the findpwd prefix with resetPassword below, which takes the received code as smsCaptcha.
     * The interface does not tie the two calls together: the caller must request the code first
     * and then send the same mobile with the code. The reply is a bare String in BaseBean.
     */
    @FormUrlEncoded
    @POST("appapi/user/findpwd/sms")
    Observable<BaseBean<String>> getSmsCode(@Field("mobile") String mobile, @HeaderMap Map<String, String> map);

    /**
     * Completes the forgotten-password flow with one form POST holding the mobile, the SMS code as
     * smsCaptcha and the new password as password. The mobile should match the one given to
     * getSmsCode, since the code was issued for that number. This differs from updatePsd further
     * down, which sends uuid, oldpwd and password as query parameters for a logged-in user. A null
     * smsCaptcha or password is dropped from the form by Retrofit, not sent as an empty value. The
     * header map here is a separate parameter on a wrapped line and works the same as everywhere
     * else in the interface.
     */
    @FormUrlEncoded
    @POST("appapi/user/findpwd/forgetUpdatePwd")
    Observable<BaseBean<String>> resetPassword(@Field("mobile") String mobile, @Field("smsCaptcha") String smsCaptcha, @Field("password") String password,
                                               @HeaderMap Map<String, String> map);

    /**
     * Requests the registration SMS code for a mobile number. It goes to the register path, not to
     * findpwd (getSmsCode) or to appapi/user/send/sms (changePhoneNumSms), so the three codes come
     * from three different endpoints. Using the wrong one sends a code for the wrong purpose. Only
     * the mobile travels as a form field, and the header map is merged into the request.
     */
    @FormUrlEncoded
    @POST("appapi/user/register/send/sms")
    Observable<BaseBean<String>> sms(@Field("mobile") String mobile, @HeaderMap Map<String, String> map);

    /**
     * Sends an SMS code for changing the bound phone number of a logged-in user. Unlike the
     * registration and password-reset calls, it identifies the account with uuid as well as the
     * new mobile. Both are form fields, so a null uuid would be silently omitted by Retrofit. The
     * request would then reach the server without the account it is meant for. The calls that
     * follow, checkUserPhone and checkResetPassword, are GETs that carry uuid as a query parameter
     * instead.
     */
    @FormUrlEncoded
    @POST("appapi/user/send/sms")
    Observable<BaseBean<String>> changePhoneNumSms(@Field("uuid") String uuid, @Field("mobile") String mobile, @HeaderMap Map<String, String> map);

    //检查绑定手机是否被注册
    @GET("appapi/user/checkUserPhone")
    Observable<BaseBean<String>> checkUserPhone(@Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    //检查是否可以修改密码
    @GET("appapi/user/checkResetPassword")
    Observable<BaseBean<String>> checkResetPassword(@Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    @POST("appapi/user/register/student")
    Observable<BaseBean<RegisterBean>> userRegister(@Body RegisterBean jsonBody, @HeaderMap Map<String, String> map);

    //获取学校
    @GET("appapi/user/school/getSchoolList")
    Observable<BaseBean<List<GetSchoolBean>>> getSchool(@Query("provinceId") String provinceId, @Query("cityId") String cityId,
                                                        @Query("countyId") String countyId, @HeaderMap Map<String, String> headerMaps);

    //获取出版社
    @GET("appapi/user/school/selectPressList")
    Observable<BaseBean<List<ChangeMaterialListBean>>> pressList(@Query("uuid") String uuid, @Query("schoolId") String schoolId, @Query("subjectId") String subjectId, @HeaderMap Map<String, String> headerMaps);

    //保存学校相关信息
    @POST("appapi/student/classinfo/updateStudentSchoolIdAndJoinYear")
    Observable<BaseBean<String>> perfectInfo(@Query("uuid") String uuid, @Query("schoolId") String schoolId, @Query("joinYear") String joinYear, @HeaderMap Map<String, String> headerMaps);

    //获取教材
    @GET("appapi/student/classinfo/selectStudentMaterialListWithSchool")
    Observable<BaseBean<List<ChangeMaterialBean>>> getMaterialList(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    /**
     * Saves the student's textbook choice by posting a SaveMaterialData body through the
     * configured converter, with no uuid parameter, so any account identity must be inside the
     * body or the headers. The choices it records come from the nearby lookups. getSchool lists
     * schools by province, city and county. pressList lists publishers for a school and subject.
     * getMaterialList and selectSubjectMaterialListByLengthSchoolAndPress list textbooks.
     * getSubjectList then reads back the subjects and textbooks bound to the user. The reply is a
     * bare String in BaseBean, so the caller learns of success only from the wrapper.
     */
    @POST("appapi/student/classinfo/insertStudentMaterialInfo")
    Observable<BaseBean<String>> addMaterial(@Body SaveMaterialData saveMaterial, @HeaderMap Map<String, String> headerMaps);

    //查询登录用户所有的教材列表
    @GET("appapi/student/classinfo/selectStudentSubjectList")
    Observable<BaseBean<List<WrongCollectionSubjectBean>>> getSubjectList(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);


    //获取点阵书地址列表
    @GET("appapi/assign/paperbook/latticeBookAddresses")
    Observable<BaseBean<List<String>>> latticeBookAddresses(@HeaderMap Map<String, String> headerMaps);

    //获取作业相关信息
    @GET("appapi/student/homework/write/paperInfo")
    Observable<BaseBean<NewPaperBean>> getPaperById(@Query("resPaperUserId") String resPaperUserId, @Query("loginInfo") String loginInfo, @HeaderMap Map<String, String> map);

    // 试卷打标和图片接口
    @GET("appapi/student/homework/write/paperPicAndMark/{assignId}")
    Observable<BaseBean<PicAndMarkBean>> paperPicAndMark(@Path("assignId") String assignId, @Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    // 自定义题组
    @GET("appapi/student/homework/write/paperQuestionInfo/{assignId}/{questionId}")
    Observable<BaseBean<CustomQuestionGroupBean>> paperQustionInfo(@Path("assignId") String assignId, @Path("questionId") String questionId, @Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    //发送更新头像请求
    @POST("appapi/user/update/headimg")
    Observable<BaseBean<String>> updateHeadimg(@Query("uuid") String uuid, @Query("objectKey") String objectKey, @Query("bucketName") String bucketName, @HeaderMap Map<String, String> map);

    //获取公告消息
    @GET("appapi/sysAlert/getSysAlert")
    Observable<BaseBean<String>> getSysAlert(@Query("code") String code, @HeaderMap Map<String, String> map);

    //获取当前系统时间
    @GET("appapi/sysAlert/getSysTime")
    Observable<BaseBean<String>> getSysDatetime(@Query("flag") String flag, @HeaderMap Map<String, String> map);

    //获取用户基本信息
    @GET("appapi/student/classinfo/getUserStudentInfoById")
    Observable<BaseBean<StudentBaseInfo>> getBaseInfo(@Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    //修改密码
    @POST("appapi/user/safe/resetpwd")
    Observable<BaseBean<String>> updatePsd(@Query("uuid") String uuid, @Query("oldpwd") String oldpwd, @Query("password") String password, @HeaderMap Map<String, String> map);

    //删除用户收集的错题
    @DELETE("appapi/student/wrongbook/delete")
    Observable<BaseBean<String>> delete_knowledges(@Query("uuid") String uid, @Query("questionId") String ids, @Query("groupCode") String groupCode, @HeaderMap Map<String, String> headers);

    //保存错题解析
    @FormUrlEncoded
    @POST("appapi/student/wrongbook/saveAnalysis")
    Observable<BaseBean<String>> saveAnalysis(@Field("uuid") String uuid, @Field("questionId") String questionId, @Field("analysis") String analysis, @Field("groupCode") String groupCode, @HeaderMap Map<String, String> headers);


    //查询登录用户已加入班级list
    @GET("appapi/student/classinfo/joinClassList")
    Observable<BaseBean<List<ClassListBean>>> joinedClassList(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //查询登录用户已加入班级信息
    @GET("appapi/student/classinfo/joinClassInfo")
    Observable<BaseBean<Classinfo>> joinClassInfo(@Query("uuid") String uuid, @Query("classId") String classId, @HeaderMap Map<String, String> headerMaps);

    //获取班级资源简略信息
    @GET("appapi/student/course/classResources")
    Observable<BaseBean<ClassResourcesBean>> classResources(@Query("uuid") String uuid, @Query("classId") String classId, @Query("courseId") String courseId, @HeaderMap Map<String, String> headerMaps);

    //获取班级老师信息列表
    @GET("appapi/student/classinfo/teacherList")
    Observable<BaseBean<List<TeacherBean>>> classTeacher(@Query("uuid") String uuid, @Query("classId") String classId, @HeaderMap Map<String, String> headerMaps);

    //查询学生上下课状态
    @GET("appapi/student/classinfo/getClassStatus")
    Observable<BaseBean<StudentClsStatus>> classStatus(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //查询登录用户已加入的所有班级
    @GET("appapi/student/classinfo/haveJoinClass")
    Observable<BaseBean<List<JoinClassBean>>> haveJoinClass(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //获取行政班信息
    @GET("appapi/student/classinfo/getAdminClassInfo")
    Observable<BaseBean<List<AdminClassInfo>>> getAdminClassInfo(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //通过班级码查找班级
    @GET("appapi/student/classinfo/findClassByCode")
    Observable<BaseBean<CreateClassInfoBean>> findClassByCode(@Query("uuid") String uuid, @Query("classCode") String classCode, @HeaderMap Map<String, String> headerMaps);

    //查询评估信息
    @GET("appapi/student/course/participation")
    Observable<BaseBean<ParticipationBean>> participation(@Query("uuid") String uuid, @Query("classId") String classId, @Query("courseId") String courseId, @HeaderMap Map<String, String> headerMaps);

    //查询掌握度
    @GET("appapi/student/course/masterdegree")
    Observable<BaseBean<MasterdegreeBean>> masterdegree(@Query("uuid") String uuid, @Query("classId") String classId, @Query("courseId") String courseId, @HeaderMap Map<String, String> headerMaps);

    //查询班级团队列表
    @GET("appapi/student/userteam/teamList")
    Observable<BaseBean<List<TeamBean>>> teamList(@Query("uuid") String uuid, @Query("classId") String classId, @HeaderMap Map<String, String> headerMaps);

    //获取教材
    @GET("appapi/user/selectSubjectMaterialListByLengthSchoolAndPress")
    Observable<BaseBean<List<ChangeMaterialBean>>> selectSubjectMaterialListByLengthSchoolAndPress(@Query("uuid") String uuid, @Query("subjectId") String subjectId, @Query("pressId") String pressId, @HeaderMap Map<String, String> headerMaps);

    //可上课班级列表
    @GET("appapi/student/classinfo/canOnClassList")
    Observable<BaseBean<List<CanOnClassBean>>> canOnClassList(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //取消加入班级
    @POST("appapi/student/classinfo/cancelJoinClass")
    Observable<BaseBean<String>> cancelJoinClass(@Query("classId") String id, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //申请加入班级
    @POST("appapi/student/classinfo/applyJoinClass")
    Observable<BaseBean<String>> applyJoinClass(@Query("uuid") String uuid, @Query("classId") String classId, @HeaderMap Map<String, String> headerMaps);

    //判断是否全部作答
    @GET("appapi/student/homework/write/submitFlag/{resPaperUserId}")
    Observable<BaseBean<String>> hasAnswerAll(@Path("resPaperUserId") String resPaperUserId, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    //判断主观题是否批改
    @GET("appapi/student/homework/write/correctFlag/{resPaperUserId}")
    Observable<BaseBean<String>> correctFlag(@Path("resPaperUserId") String resPaperUserId, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    // 更新选择题对应序号的答案
    @POST("appapi/student/homework/write/userAnswer/{resPaperUserId}/{questionId}")
    Observable<BaseBean<UpdateObjectTopicBean>> setUserOptionAnswer(
            @Path("resPaperUserId") String resPaperUserId, @Path(
            "questionId") String questionId, @Query("userAnswer") String userAnswer, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps
    );

    // 图片试卷视作提交，改变试卷状态
    @FormUrlEncoded
    @POST("appapi/student/homework/write/updateHomeWorkState")
    Observable<BaseBean<UserAnswerResult>> updateHwState(
            @Field("resPaperUserId") String resPaperUserId, @Field(
            "testType") String testType, @Field("loginId") String loginId, @Field("submitType") String submitType, @HeaderMap Map<String, String> headerMaps
    );

    // 保存主观题图片答案
    @POST("appapi/student/homework/write/subjectivePicSave")
    Observable<BaseBean<UserAnswerResult>> saveSubjectivePic(@Body SubjectivePicSaveBean requestBody, @HeaderMap Map<String, String> map);

    // 删除主观题图片答案
    @DELETE("appapi/student/homework/write/subjectivePic/{resPaperUserId}")
    Observable<BaseBean<String>> deleteAnswerImg(@Path("resPaperUserId") String resPaperUserId, @Query("fileId") String fileId, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    // 保存作答用时
    @POST("appapi/student/homework/write/saveUseTime")
    Observable<BaseBean<String>> saveUseTime(@Query("resPaperUserId") String resPaperUserId, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    //获取作业列表
    @GET("appapi/student/homework/write/homeworkList")
    Observable<BaseBean<StudentWork>> homeworkList(@Query("uuid") String uuid, @Query("endDate") String endDate, @HeaderMap Map<String, String> headerMaps);

    // 保存主观题的学生分数
    @POST("appapi/student/homework/write/selfCorrectResult/{resPaperUserId}/{questionId}")
    Observable<BaseBean<String>> selfCorrect(
            @Path("resPaperUserId") String resPaperUserId, @Path("questionId") String questionId, @Query("result") String result, @Query("score") String score, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps
    );

    // 提交主观题，检测是否批改完成
    @POST("appapi/student/homework/write/selfCorrectStatus/{resPaperUserId}")
    Observable<BaseBean<CorrectionCompleteBean>> selfCorrectStatus(
            @Path("resPaperUserId") String resPaperUserId, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps
    );

    // 寒假作业提交状态
    @GET("api/student/activeHoliday/submitFlag/{resPaperUserId}")
    Observable<BaseBean<String>> checkState(@Path("resPaperUserId") String resPaperUserId, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    // 获取答题卡信息
    @GET("appapi/student/homework/write/paperLine/{assignId}")
    Observable<BaseBean<List<AnswerSheetItemBean>>> paperInfo(@Path("assignId") String assignId, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //获取学科课时记录列表
    @GET("appapi/student/course/getSubjectLessionLogList")
    Observable<BaseBean<List<ClassHourBean>>> getSubjectLessionLogList(@Query("uuid") String uuid, @Query("classId") String class_str, @Query("subjectId") String subject_id, @Query("type") String type, @Query("searchDay") String searchDay, @HeaderMap Map<String, String> headerMaps);

    // 更新阅读状态
    @POST("appapi/student/homework/write/updateReadingState")
    Observable<BaseBean<ReadSignBean>> readSign(@Query("id") String id, @Query("loginId") String loginId, @HeaderMap Map<String, String> map);

    // 通过知识点id获取资源
    @POST("appapi/common/resource/getResourceByknowledgeId")
    Observable<BaseBean<List<EngReadTextBean>>> getResKnowId(@Query("knowledgeId") String knowledgeId, @Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    // 获取资源的详细信息
    @GET("appapi/common/resource/getResResourseInfoById")
    Observable<BaseBean<ResResourceInfoBean>> getResRescourceInfo(@Query("resourceId") String resourceId, @HeaderMap Map<String, String> map);

    // 通过资源id获取资源
    @POST("appapi/common/resource/getResourceByresourceId")
    Observable<BaseBean<List<ResResourceIdBean>>> getResresourceId(@Query("resouceId") String resouceId, @HeaderMap Map<String, String> headerMaps);

    //通过知识点id获取内容拆分
    @GET("appapi/common/resource/getContentSplit")
    Observable<BaseBean<List<ContentSplitBean>>> getContentSplit(@Query("knowledgeId") String knowledgeId, @HeaderMap Map<String, String> headerMaps);

    //获取知识点下的单词
    @POST("appapi/common/resource/getResword")
    Observable<BaseBean<List<WordDetail>>> getResWord(@Query("knowledgeId") String knowledgeId, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    // 课程信息页面获取资源的具体信息
    @GET("appapi/student/course/getCourseResouceDetail")
    Observable<BaseBean<ResDetailBean>> getCourseResouceDetail(@Query("uuid") String uuid, @Query("resId") String resId, @Query("resType") String resType, @Query("isDiy") String isDiy, @Query("logLnId") String logLnId, @HeaderMap Map<String, String> headerMaps);

    // 课程资源详情
    @GET("appapi/student/course/getCourseResouceDetail")
    Observable<BaseBean<LessonResource>> resourceDetail(@Query("uuid") String uuid, @Query("resId") String resId, @Query("resType") String resType, @Query("isDiy") String isDiy, @Query("logLnId") String logLnId, @HeaderMap Map<String, String> headerMaps);

    // 查询画板讨论
    @GET("appapi/student/course/queryStudentLessionDrawDiscuss")
    Observable<BaseBean<PaintDisBean>> queryStudentLessionDrawDiscuss(@Query("uuid") String uuid, @Query("lessionDrawDiscussId") String lessionDrawDiscussId, @Query("isOnlyGood") String isOnlyGood, @Query("activityType") String activityType, @Query("needDrawDiscussDetails") String needDrawDiscussDetails, @HeaderMap Map<String, String> headerMaps);

    // 获取学生画板讨论笔迹
    @GET("appapi/teacher/courseRecord/getStudentDrawDiscussPenMarks")
    Observable<BaseBean<List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean>>> getStudentDrawDiscussPenMarks(@Query("userId") String userId, @Query("drawDiscussId") String drawDiscussId, @HeaderMap Map<String, String> headerMaps);

    // 查找视频
    @POST("appapi/student/prepare/video/findVideo")
    Observable<BaseBean<List<VideoListBean>>> getFindVideo(@Query("uuid") String uuid, @Query("subjectId") String subjectId, @Query("knowledgeList") String knowledgeList, @HeaderMap Map<String, String> headerMaps);

    // 预习首页视频
    @GET("appapi/student/prepare/index/video")
    Observable<BaseBean<List<VideoListBean>>> preIndexVideo(@Query("uuid") String uuid, @Query("subjectId") String subjectId, @Query("knowledgeList") String knowledgeList, @HeaderMap Map<String, String> headerMaps);

    // 预习首页英语朗读
    @GET("appapi/student/prepare/index/voice/en")
    Observable<BaseBean<List<EnCategory>>> preIndexVoiceEN(@Query("uuid") String uuid, @Query("knowledgeIdList") String knowledgeIdList, @HeaderMap Map<String, String> headerMaps);

    // 预习首页语文朗读
    @GET("appapi/student/prepare/index/voice/zh")
    Observable<BaseBean<List<EnCategory>>> preIndexVoiceZH(@Query("uuid") String uuid, @Query("knowledgeIdList") String knowledgeIdList, @HeaderMap Map<String, String> headerMaps);

    // 视频测试题
    @GET("appapi/student/prepare/video/test")
    Observable<BaseBean<PreTestBean>> preTest(@HeaderMap Map<String, String> headerMaps, @Query("resId") String resId);

    // 视频播放信息
    @FormUrlEncoded
    @POST("appapi/student/prepare/video/play")
    Observable<BaseBean<VideoBean>> videoInfoByResId(@HeaderMap Map<String, String> headerMaps, @Field("uuid") String uuid, @Field("resId") String resId);

    // 期中资源列表
    @GET("appapi/student/prepare/getMidtermResourceList")
    Observable<BaseBean<MidtermResourceListBean>> getMidtermResourceList(@Query("uuid") String uuid, @Query("knowledgeId") String knowledgeId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @HeaderMap Map<String, String> headerMaps);

    // 知识点树
    @GET("appapi/common/resKnowledge/student/knowledgetree")
    Observable<BaseBean<List<KnowledgeTree>>> knowledgeTree(@Query("uuid") String uuid, @Query("subjectId") String subjectId, @Query("menuCode") String menuCode, @Query("materialId") String materialId, @HeaderMap Map<String, String> headerMaps);

    //语文朗读文章列表
    @FormUrlEncoded
    @POST("appapi/student/prepare/voice/ch/article")
    Observable<BaseBean<List<CNArticle>>> cnArticle(@Field("uuid") String uuid, @Field("subjectId") String subjectId, @Field("knowledgeIdList") String knowledgeIdList, @HeaderMap Map<String, String> headerMaps);

    //语文朗读文章详情
    @FormUrlEncoded
    @POST("appapi/student/prepare/voice/ch/article/detail")
    Observable<BaseBean<CNArticle>> cnArticleDetail(@Field("uuid") String uuid, @Field("resId") String resId, @HeaderMap Map<String, String> headerMaps);

    //高效默写作文清单详细信息
    @FormUrlEncoded
    @POST("appapi/student/catlogarticle/articleListForGxmw")
    Observable<BaseBean<List<GXMWArticleBean>>> getGXMWArticle(@Field("uuid") String uuid, @Query("subType") String subType, @Query("subjectId") String subjectId, @HeaderMap Map<String, String> headerMaps);

    //同主题同脉络作文清单详细信息
    @FormUrlEncoded
    @POST("appapi/student/catlogarticle/articleListForTzts")
    Observable<BaseBean<List<TZTSArticleBean>>> getTZTSArticle(@Field("uuid") String uuid, @Query("subType") String subType, @Query("subjectId") String subjectId, @HeaderMap Map<String, String> headerMaps);

    //根据subType获得文字作品的名称
    @FormUrlEncoded
    @POST("appapi/student/catlogarticle/category")
    Observable<BaseBean<List<CategoryBean>>> getCategory(@Field("uuid") String uuid, @Query("subType") String subType, @HeaderMap Map<String, String> headerMaps);

    //根据type和uuid获得记录
    @FormUrlEncoded
    @POST("appapi/student/catlogarticle/studentUserRecords")
    Observable<BaseBean<String>> getRecords(@Field("uuid") String uuid, @Field("type") String type, @HeaderMap Map<String, String> headerMaps);

    //查询班级所有团队的奖章信息
    @FormUrlEncoded
    @POST("appapi/student/course/getTeamMedalsInfoList")
    Observable<BaseBean<List<TeamMedalsInfoBean>>> getTeamMedalsInfoList(@Field("uuid") String uuid, @Field("classId") String classId, @Field("courseId") String courseId, @HeaderMap Map<String, String> headerMaps);

    // 查询特殊题型
    @GET("appapi/common/questionType/special")
    Observable<BaseBean<List<SpecialQuestionTypeBean>>> getSpecialQuestionType(@HeaderMap Map<String, String> headerMaps);

    // 按字典类型获取分组数据
    @GET("appapi/common/getMapGroupByLabel")
    Observable<BaseBean<ChineseKyResultBean>> getMapGroupByLabel(@Query("dictType") String dictType, @HeaderMap Map<String, String> headerMaps);

    // 扫码获取教材信息
    @GET("appapi/common/book/material/{id}")
    Observable<BaseBean<QrCodeBeen>> getQrCodeReturnValue(@Path("id") String id, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //    获取班级排行榜
    @GET("appapi/student/holiday/studentRanking")
    Observable<BaseBean<List<ClassRankingListBeen>>> getRkList(@Query("uuid") String uuid, @Query("holidayId") String holidayId, @Query("subjectId") String subjectId, @HeaderMap Map<String, String> headerMaps);

    // 获取答题报告信息
    @GET("appapi/student/report/getUserPaperReport")
    Observable<BaseBean<NewPaperBean>> reprotArticle(@Query("id") String id, @HeaderMap Map<String, String> headerMaps);
    // 获取笔迹作业题组答案
    @GET("appapi/paperpen/analysis/questionGroupAnswer")
    Observable<BaseBean<QuestionGroupAnswer>> getQuestionGroupAnswer(@Query("resPaperUserId") String resPaperUserId, @HeaderMap Map<String, String> headerMaps);
    //笔迹作业技术方案 获取真正的提交答题状态
    @GET("appapi/paperpen/analysis/realStatus")
    Observable<BaseBean<String>> getSubmitRealStatus(@Query("resPaperUserId") String resPaperUserId, @HeaderMap Map<String, String> headerMaps);
    //笔迹作业技术方案 获取各个区域坐标集合
    @GET("appapi/paperpen/analysis/reach")
    Observable<BaseBean<List<AnswerRegion>>> getAnswerRegion(@Query("resPaperUserId") String resPaperUserId, @HeaderMap Map<String, String> headerMaps);
    //笔迹作业技术方案 获取点阵类型
    @GET("appapi/paperpen/analysis/getLatticeType")
    Observable<BaseBean<String>> getLatticeType(@Query("resPaperAssignId") String resPaperAssignId, @HeaderMap Map<String, String> headerMaps);
    //	获取补偿个数
    @GET("appapi/student/compensation/getCompensationNumber")
    Observable<BaseBean<List<NumberBean>>> getCompensationNumber(@Query("uuid") String uuid, @Query("id") String id, @HeaderMap Map<String, String> headerMap);

    //	创建题组
    @FormUrlEncoded
    @POST("appapi/student/compensation/createCompensation")
    Observable<BaseBean<CompensationBean>> compCreate(@Field("uuid") String uuid, @Field("id") String id, @Field("subjectId") String subjectId,@Field("type") String type, @HeaderMap Map<String, String> headerMap);

    //	获取题组
    @FormUrlEncoded
    @POST("appapi/student/compensation/getCompensationById")
    Observable<BaseBean<CompensationBean>> compGetCompensationById(@Field("uuid") String uuid, @Field("id") String id, @HeaderMap Map<String, String> headerMap);

    //更新补偿科目答案
    @FormUrlEncoded
    @POST("appapi/student/compensation/updateCompensationAnswer")
    Observable<BaseBean<String>> compUpdate(@Field("compId") String compId, @Field("questionId") String questionId, @Field("answer") String answer, @HeaderMap Map<String, String> headerMap);

    //	更新补偿自批批改结果
    @FormUrlEncoded
    @POST("appapi/student/compensation/updateCompensationcorrect")
    Observable<BaseBean<String>> compUpdateCorrect(@Field("compId") String compId, @Field("questionId") String questionId, @Field("result") String result, @HeaderMap Map<String, String> headerMap);

    //	完成批改题组
    @FormUrlEncoded
    @POST("appapi/student/compensation/correctCompensation")
    Observable<BaseBean<CompensationBean>> compCorrect(@Field("uuid") String uuid, @Field("id") String id, @HeaderMap Map<String, String> headerMap);

    //	提交补偿判断当前题组中所有题目是否已经填写答案
    @FormUrlEncoded
    @POST("appapi/student/compensation/checkCompensationAnswer")
    Observable<BaseBean<CheckBeforeSubmitBean>> compCheckBeforeSubmit(@Field("uuid") String uuid, @Field("id") String id, @HeaderMap Map<String, String> headerMap);

    //	提交补偿判断题组题目是否都进行了批改
    @FormUrlEncoded
    @POST("appapi/student/compensation/checkCompensationCorrect")
    Observable<BaseBean<CheckBeforeCorrectBean>> compCheckBeforeCorrect(@Field("uuid") String uuid, @Field("id") String id, @HeaderMap Map<String, String> headerMap);
//	提交补偿题组
    @FormUrlEncoded
    @POST("appapi/student/compensation/submitCompensation")
    Observable<BaseBean<CompensationBean>> compSubmit(@Field("uuid") String uuid, @Field("id") String id, @HeaderMap Map<String, String> headerMap);
    //	获取会员信息
    @GET("appapi/user/getMemberInfo")
    Observable<BaseBean<MemberBean>> getMemberInfo(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取会员到期信息
    @GET("appapi/user/appExpiredMessage")
    Observable<BaseBean<String>> appExpiredMessage(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取PK剩余次数
    @GET("appapi/student/center/pk/remainChances")
    Observable<BaseBean<String>> pkNumber(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取当前pk信息
    @GET("appapi/student/center/pk/getCurrentPkInfo")
    Observable<BaseBean<PKUserInfoBean>> pkUserInfo(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取历史pk信息
    @GET("appapi/student/center/pk/getHistoryPkInfos")
    Observable<BaseBean<List<PKUserInfo>>> pkUserList(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取历史pk信息
    @GET("appapi/student/center/pk/getHistoryPkInfos")
    Observable<BaseBean<List<PkLogInfo>>> pkLogBefore(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取pk记录
    @GET("appapi/student/center/pk/getPkLogs")
    Observable<BaseBean<PkLogInfo>> pkLogCurrent(@Query("pkId") String pkId,@Query("uuid") String uuid,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize, @HeaderMap Map<String, String> headerMap);
    //	是否有pk对象
    @GET("appapi/student/center/pk/hasPkUser")
    Observable<BaseBean<String>> hasPkStatus(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	选择pk同学
    @GET("appapi/student/center/pk/classmates")
    Observable<BaseBean<List<PkStudent>>> chossePkStudent(@Query("uuid") String uuid, @Query("classId") String classId, @HeaderMap Map<String, String> headerMap);
    //	发起pk申请
    @FormUrlEncoded
    @POST("appapi/student/center/pk/addPkApply")
    Observable<BaseBean<String>> addPk(@Field("uuid") String uuid, @Field("pkUserId") String pkUserId, @Field("classId") String classId, @HeaderMap Map<String, String> headerMap);
    //	处理pk申请
    @PUT("appapi/student/center/pk/dealPkApply")
    Observable<BaseBean<DealPkApplyBean>> dealPkApply(@Query("id") String id, @Query("status") String status, @HeaderMap Map<String, String> headerMap);
    //	获取pk申请数量
    @GET("appapi/student/center/pk/getPkApplyCount")
    Observable<BaseBean<String>> getPkApplyCount(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取pk申请记录
    @GET("appapi/student/center/pk/getPkApplyRecords")
    Observable<BaseBean<PkApplyRecordsBean>> getPkApplyRecords(@Query("uuid") String uuid, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @HeaderMap Map<String, String> headerMap);
    //	获取我的pk申请
    @GET("appapi/student/center/pk/getMyPkApplyRecord")
    Observable<BaseBean<MyPkApplyRecord>> getMyPkApplyRecord(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //	获取我的pk申请
    @GET("appapi/student/center/pk/getMyPkApplyRecord")
    Observable<BaseBean<MyPkApplyRecord>> getMyPkApplyRecord2(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);
    //应用统计
    @GET("appapi/statistics/appStatistics")
    Observable<BaseBean<String>> appStatistics(@Query("channel") String channel,@Query("channelValue") String channelValue,@Query("type") String type,@Query("userType") String userType,@HeaderMap Map<String, String> headerMap);

    // 查询朗读分类
    @FormUrlEncoded
    @POST("appapi/student/prepare/voice/category")
    Observable<BaseBean<List<EnCategory>>> enCategory(@Field("uuid") String uuid, @Field("subjectId") String subjectId, @Field("knowledgeList") String knowledgeList, @HeaderMap Map<String, String> headerMaps);

    // 抽取一篇英语文章
    @GET("appapi/student/prepare/voice/en/article")
    Observable<BaseBean<EnArticleBean>> enArticle(@Query("uuid") String uuid, @Query("resId") String resId, @HeaderMap Map<String, String> headerMaps);

    // 英语文章详情
    @FormUrlEncoded
    @POST("appapi/student/prepare/voice/en/article")
    Observable<BaseBean<CNArticle>> enArticleDetail(@Field("uuid") String uuid, @Field("resId") String resId, @HeaderMap Map<String, String> headerMaps);

    // 单词详情
    @FormUrlEncoded
    @POST("appapi/student/prepare/voice/word/detail")
    Observable<BaseBean<List<WordDetail>>> enWordDetail(@Field("uuid") String uuid, @Field("resIdList") String resIdList, @HeaderMap Map<String, String> headerMaps);

    // 英语发音打分存入后台
    @POST("appapi/student/oral/submitSingleSaveOralResult")
    Observable<BaseBean<String>> submitWords(@Query("resPaperUserId") String resPaperUserId, @Body EnglishSubmitWordsBean requestBody, @HeaderMap Map<String, String> map);

    //    获取各科错题数量
    @GET("appapi/student/wrongbook/getSubjectWrongCountList")
    Observable<BaseBean<List<ErrorBookBean>>> selectStudentSubjectList(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //语文发音打分存入后台
    @POST("appapi/student/oral/submitSaveOralResult")
    Observable<BaseBean<String>> submitSaveOralResult(@Body StartReadBean requestBody, @HeaderMap Map<String, String> map);

    // 语文默写打分存入后台
    @POST("appapi/student/oral/submitAssignSaveOralResult")
    Observable<BaseBean<String>> submitAssignSaveOralResult(@Body StartReadBean requestBody, @HeaderMap Map<String, String> map);

    // 语文默写结果存入后台
    @POST("appapi/student/oral/submitAssignSaveOralResult")
    Observable<BaseBean<String>> submitAssignSaveOralResult(@Body ResPaperUser requestBody, @HeaderMap Map<String, String> map);

    // 查询朗读文章结果
    @GET("appapi/student/oral/getOralArticleResultMap")
    Observable<BaseBean<ChinesePreviewArticleBean>> getOralArticleResultMap(@Query("uuid") String uuid, @Query("knowledgeId") String knowledgeId, @Query("subjectId") String subjectId, @Query("resourceId") String resourceId, @HeaderMap Map<String, String> headerMaps);

    //布置朗读
    @POST("appapi/student/oral/prepare/assign")
    Observable<BaseBean<StartReadBean>> assign(@Query("subjectId") String subjectId, @Query("uuid") String uuid, @Query("knowledgeId") String knowledgeId, @Query("oralFlag") String oralFlag, @HeaderMap Map<String, String> map);

    //预览语文默写反馈
    @POST("appapi/student/oral/prepare/assign")
    Observable<BaseBean<StartReadBean>> assign(@Query("subjectId") String subjectId, @Query("uuid") String uuid, @Query("knowledgeId") String knowledgeId, @Query("oralFlag") String oralFlag, @Query("resourceId") String resourceId, @HeaderMap Map<String, String> map);

    //获取布置的朗读结果
    @GET("appapi/student/oral/getAssignSaveOralResult")
    Observable<BaseBean<ChinesePreviewArticleBean>> getAssignSaveOralResult(@Query("resPaperUserId") String resPaperUserId, @HeaderMap Map<String, String> headerMaps);

    //获取试卷结果接口
    @GET("appapi/student/oral/getSaveOralResult")
    Observable<BaseBean<ChineseSaveBean>> getSaveOralResult(@Query("uuid") String uuid, @Query("knowledgeId") String knowledgeId, @Query("type") String oralFlag, @HeaderMap Map<String, String> headerMaps);

    //获取试卷结果接口
    @GET("appapi/student/oral/getAssignSaveOralResult")
    Observable<BaseBean<PreviewArticleBean>> getAssignSaveOralResults(@Query("resPaperUserId") String resPaperUserId, @HeaderMap Map<String, String> headerMaps);

    // 预览快照获取详情
    @GET("appapi/student/oral/getOralSnapShot")
    Observable<BaseBean<PaperShotBean>> getOralSnapShot(@Query("assignId") String assignId, @HeaderMap Map<String, String> headerMaps);

    // 意见建议接口
    @POST("appapi/common/addSuggestion")
    Observable<BaseBean<String>> suggestion(@Query("uuid") String uuid, @Body ParaSuggestionBean requestBody, @HeaderMap Map<String, String> map);

    // 文件上传接口
    @Multipart
    @POST("fileupload/upload/byType")
    Observable<BaseBean<UploadResultBean>> uploadFile(@Part MultipartBody.Part file, @Query("uploadType") String uploadType, @Query("userId") String userId, @HeaderMap Map<String, String> map);

    // 该班级是否有笔迹作业
    @GET("appapi/student/homework/write/hasPaperPen")
    Observable<BaseBean<String>> havePenHomework(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMap);

    // 根据资源id获取单词
    @GET("appapi/common/reswords/findResWordResByResId")
    Observable<BaseBean<List<ClassRecordWordBean>>> getWordsByResId(@Query("uuid") String uuid, @Query("resIds") String resIds, @HeaderMap Map<String, String> headerMaps);

    //获取最新周报告
    @GET("appapi/student/report/lastWeekly")
    Observable<BaseBean<NewWeeklyReportBean>> getNewWeeklyReport(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //查询报告列表
    @GET("appapi/student/report/reportList")
    Observable<BaseBean<HWReportListBean>> getReportList(@Query("uuid") String uuid, @Query("endDate") String endDate, @HeaderMap Map<String, String> headerMaps);

    //查询周报告list列表
    @GET("appapi/student/report/weeklyList")
    Observable<BaseBean<ReportWeekListBean>> workReportWeekList(@Query("uuid") String uuid, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @HeaderMap Map<String, String> headerMaps);

    //领取会员
    @PUT("appapi/user/appPickupMember")
    Observable<BaseBean<MemberBean>> appPickupMember(@Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //获取补丁版本
    @GET("appapi/common/resource/getPatchVersion")
    Observable<BaseBean<AppVersion>> getAppVersion(@Query("appType") String appType, @Query("baseVersionName") String baseVersionName, @HeaderMap Map<String, String> headerMaps);
    //获取地区信息
    @GET("appapi/area/areaTree")
    Observable<BaseBean<List<AreaBean>>> getArea(@HeaderMap Map<String, String> headerMaps);

    //寒假作业试卷详情
    @GET("api/student/activeHoliday/{activeId}/{categoryId}")
    Observable<BaseBean<PaperDetailBean>> holGetPaperDetail(@Path("activeId") String activeId, @Path("categoryId") String categoryId, @Query("uuid") String uuid, @Query("subjectId") String subjectId, @Query("loginInfo") String loginInfo, @HeaderMap Map<String, String> headerMaps);

    //提交寒假作业
    @POST("api/student/activeHoliday/homeworkState/{resPaperUserId}/{activeId}")
    Observable<BaseBean<WinterChangeStateBean>> submitWinterWork(@Path("resPaperUserId") String resPaperUserId, @Path("activeId") String activeId, @Query("uuid") String uuid, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    //提交自批状态
    @POST("api/student/activeHoliday/selfCorrectStatus/{resPaperUserId}")
    Observable<BaseBean<WinterCorrectBean>> changeCorrectState(@Path("resPaperUserId") String resPaperUserId, @Query("uuid") String uuid, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    //上传图片
    @Multipart
    @POST("api/student/activeHoliday/subjectiveFile/{resPaperUserId}")
    Observable<BaseBean<WinterUploadPicBean>> winterUploadPic(@Path("resPaperUserId") String resPaperUserId, @Query("uuid") String uuid, @Query("subjectId") String subjectId,
                                                              @Query("loginId") String loginId, @Part MultipartBody.Part file, @HeaderMap Map<String, String> headerMaps);

    //寒假作业打标和图片
    @GET("api/student/activeHoliday/paperPicAndMark/{activeId}/{categoryId}/{subjectId}")
    Observable<BaseBean<PicAndMarkBean>> getWinterPaperPicAndMark(@Path("activeId") String activeId, @Path("categoryId") String categoryId, @Path("subjectId") String subjectId, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);

    //自定义题组
    @GET("api/student/activeHoliday/paperQuestionInfo/{activeId}/{categoryId}/{subjectId}/{questionId}")
    Observable<BaseBean<QuestionGroupBean>> getWinterPaperQustionInfo(@Path("activeId") String activeId, @Path("categoryId") String categoryId, @Path("subjectId") String subjectId, @Path("questionId") String questionId, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);
    //寒假作业答题卡信息
    @GET("api/student/activeHoliday/paperInfo/{activeId}/{categoryId}/{subjectId}")
    Observable<BaseBean<List<AnswerSheetItemBean>>> getWinterPaperInfo(@Path("activeId") String activeId, @Path("categoryId") String categoryId, @Path("subjectId") String subjectId, @Query("uuid") String uuid, @HeaderMap Map<String, String> headerMaps);
    //寒假作业列表
    @GET("api/student/activeHoliday/categoryList/{activeId}/{subjectId}")
    Observable<BaseBean<List<WinterHomeworkListBean>>> getWinterHomeworkList(@Path("activeId") String activeId,@Path("subjectId") String subjectId,@Query("uuid") String uuid,@HeaderMap Map<String, String> headerMaps);
    //寒假作业批改状态
    @GET("api/student/activeHoliday/correctFlag/{resPaperUserId}")
    Observable<BaseBean<String>> checkCorrect(@Path("resPaperUserId") String resPaperUserId,@Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);
    //删除图片
    @DELETE("api/student/activeHoliday/subjectivePic/{resPaperUserId}")
    Observable<BaseBean<String>> winterDeletePic(@Path("resPaperUserId") String resPaperUserId,@Query("fileId") String fileId,@Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    //自测结果保存
    @POST("api/student/activeHoliday/selfCorrectResult/{resPaperUserId}/{questionId}")
    Observable<BaseBean<String>> winterSelfCorrect(@Path("resPaperUserId") String resPaperUserId,@Path("questionId") String questionId,@Query("result") String result,@Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);

    //保存客观题答案
    @POST("api/student/activeHoliday/userAnswer/{resPaperUserId}/{questionId}")
    Observable<BaseBean<ObjectiveAnswerBean>> updateObjectiveAnswer(@Path("resPaperUserId") String resPaperUserId, @Path("questionId") String questionId, @Query("uuid") String uuid,
                                                                    @Query("userAnswer") String userAnswer, @Query("loginId") String loginId, @HeaderMap Map<String, String> headerMaps);
}
