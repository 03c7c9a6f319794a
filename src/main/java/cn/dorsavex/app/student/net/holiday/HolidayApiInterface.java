/*
 * Declares the Retrofit endpoints for holiday homework. The string constants hold relative paths,
 * and each method binds one of them to an HTTP verb: Retrofit fills each {name} placeholder from
 * the @Path argument with that name and appends the @Query arguments to the URL. Every method also
 * takes a header map for that call and returns an rx Observable of a BaseBean wrapping the reply
 * type. Retrofit generates the implementation from these annotations, so a placeholder and its
 * @Path name must match exactly or Retrofit rejects the method.
 */
package cn.dorsavex.app.student.net.holiday;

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
import cn.dorsavex.hlbase.bean.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HolidayApiInterface {

    String QUESTION_INFO = "appapi/student/holidaypaper/getQustionInfo/{activeId}/{materialId}/{categoryId}/{questionId}";

    /**
     * Uses the same leading ids as QUESTION_INFO but has no questionId segment, so
     * getQuestionNumber fills three placeholders and sends uuid in the query string.
     */
    String QUESTION_NUMBER = "appapi/student/holidaypaper/getQuestionNumber/{activeId}/{materialId}/{categoryId}";

    //主观图片查询
    String SUBJECTIVE_PICS = "appapi/student/holidaypaper/subjectivePicList/{id}";

    //修改批改状态为重做
    String CORRECT_FLAG = "appapi/student/homework/write/correctFlag/{resPaperUserId}";

    //主观题图片上传
    String SUBJECT_PIC = "appapi/student/holidaypaper/activeWork/subjectivePic/{resPaperUserId}";

    //完成作答
    String SUBMIT_FLAG = "appapi/student/holidaypaper/activeWork/submitFlag/{resPaperUserId}";

    //上传客观题或完形填空题
    String USER_ANSWER = "appapi/student/holidaypaper/activeWork/userAnswer/{resPaperUserId}/{questionId}";

    //获取试卷信息
    String PAPER_INFO = "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}";

    //上传自主批改结果
    String SELF_CORRECT_RESULT = "appapi/student/holidaypaper/selfCorrectResult/{resPaperUserId}/{questionId}";

    /**
     * Has no placeholders; getRkList sends uuid, holidayId and subjectId as query parameters.
     */
    String HOLIDAY_RK_LIST = "appapi/student/holiday/studentRanking";

    /**
     * Same path text as HOLIDAYSUBJECT, so getSbList and getHolidaySubjectList call one endpoint
     * with the same query names. They parse the reply into different bean lists.
     */
    String SB_LIST = "appapi/student/holiday/homeworkSubjectList";


    /**
     * Used with POST by selfCorrectStatus. Only resPaperUserId goes in the path; uuid and loginId
     * travel in the query string.
     */
    String SELF_CORRECT_STATUS = "appapi/student/holidaypaper/activeWork/selfCorrectStatus/{resPaperUserId}";

    /**
     * Used with POST by homeworkState and shaped like SELF_CORRECT_STATUS: keyed by
     * resPaperUserId, with loginId and uuid as query values.
     */
    String HOMEWORK_STATE = "appapi/student/holidaypaper/activeWork/homeworkState/{resPaperUserId}";


    /**
     * Takes no path values; getHolidayInfo sends only uuid plus the headers.
     */
    String HOLIDAYINFO = "appapi/student/holiday/onlineHolidayInfo";

    /**
     * getHolidayCategoryList sends holidayId and uuid as query values against this fixed path.
     */
    String HOLIDAYCATEGORYTYPE = "appapi/student/holiday/holidayCategoryType";

    /**
     * Identical to SB_LIST. Editing one of the two paths without the other moves the two subject
     * list calls onto different endpoints.
     */
    String HOLIDAYSUBJECT = "appapi/student/holiday/homeworkSubjectList";

    /**
     * Activation is a POST, but uuid, holidayId, cdkey and verification are all query parameters,
     * so every one of them appears in the request URL rather than a body.
     */
    String HOLIDAYACTIVATE = "appapi/student/holiday/studentActivate";

    /**
     * All three segments are path values, unlike most holiday calls, which pass holidayId as a
     * query. For example, holidayId 7, subjectId 2 and subType 1 give
     * appapi/student/holiday/index/7/2/1.
     */
    String HOLIDAYLIST = "appapi/student/holiday/index/{holidayId}/{subjectId}/{subType}";

    /**
     * checkClass sends holidayId and uuid as query values to this fixed path.
     */
    String CHECK_CLASS = "appapi/student/holiday/checkActivedClass";

    /**
     * 选题号列表
     */
    @GET(QUESTION_NUMBER)
    Observable<BaseBean<List<AnswerSheetItemBean>>> getQuestionNumber(
            @Path("activeId") String activeId,
            @Path("materialId") String materialId,
            @Path("categoryId") String categoryId,
            @Query("uuid") String uuid,
            @HeaderMap Map<String, String> map
    );

    /**
     * 题目
     */
    @GET(QUESTION_INFO)
    Observable<BaseBean<QuestionGroupBean>> getQustionInfo(
            @Path("activeId") String activeId,
            @Path("materialId") String materialId,
            @Path("categoryId") String categoryId,
            @Path("questionId") String questionId,
            @Query("uuid") String uuid,
            @HeaderMap Map<String, String> headerMap
    );

    // 主观图片查询
    @GET(SUBJECTIVE_PICS)
    Observable<BaseBean<List<AnswersFileIdsBean>>> subjectivePics(@Path("id") String id,
                                                                  @HeaderMap Map<String, String> map);

    @GET(CORRECT_FLAG)
    Observable<BaseBean<String>> correctFlag(@Path("resPaperUserId") String resPaperUserId,
                                             @Query("loginId") String loginId,
                                             @HeaderMap Map<String, String> map);

    // 删除主观题图片
    @DELETE(SUBJECT_PIC)
    Observable<BaseBean<String>> deleteSubjectPic(@Path("resPaperUserId") String resPaperUserId,
                                                  @Query("fileId") String fileId,
                                                  @Query("loginId") String loginId,
                                                  @HeaderMap Map<String, String> map);

    // 主观题图片上传
    @Multipart
    @POST(SUBJECT_PIC)
    Observable<BaseBean<ResPaperUserBean>> uploadSubjectPic(@Path("resPaperUserId") String resPaperUserId,
                                                            @Query("uuid") String uuid,
                                                            @Query("subjectId") String subjectId,
                                                            @Query("loginId") String loginId,
                                                            @Part MultipartBody.Part file,
                                                            @HeaderMap Map<String, String> headerMap);


    // 完成作答
    @GET(SUBMIT_FLAG)
    Observable<BaseBean<String>> submitFlag(@Path("resPaperUserId") String resPaperUserId,
                                            @Query("loginId") String loginId,
                                            @HeaderMap Map<String, String> map);


    // 上传客观题或完形填空题
    @POST(USER_ANSWER)
    Observable<BaseBean<ObjectiveAnswerBean>> userAnswer(@Path("resPaperUserId") String resPaperUserId,
                                                         @Path("questionId") String questionId,
                                                         @Query("uuid") String uuid,
                                                         @Query("userAnswer") String userAnswer,
                                                         @Query("loginId") String loginId,
                                                         @HeaderMap Map<String, String> map);


    // 获取试卷信息
    @GET(PAPER_INFO)
    Observable<BaseBean<NewPaperBean>> paperInfo(@Path("activeId") String activeId,
                                                 @Path("categoryId") String categoryId,
                                                 @Query("subjectId") String subjectId,
                                                 @Query("uuid") String uuid,
                                                 @Query("materialId") String materialId,
                                                 @Query("loginInfo") String loginInfo,
                                                 @HeaderMap Map<String, String> map);


    // 上传自主批改结果
    @POST(SELF_CORRECT_RESULT)
    Observable<BaseBean<String>> selfCorrectResult(@Path("resPaperUserId") String resPaperUserId,
                                                   @Path("questionId") String questionId,
                                                   @Query("result") String result,
                                                   @Query("loginId") String loginId,
                                                   @HeaderMap Map<String, String> map);


    /**
     * The only argument besides headers is uuid, so the reply depends on the caller's identity and
     * headers alone.
     */
    @GET(HOLIDAYINFO)
    Observable<BaseBean<HolidayInfoBean>> getHolidayInfo(@Query("uuid") String uuid,
                                                         @HeaderMap Map<String, String> map);


    /**
     * The list comes back wrapped in one BaseBean; holidayId selects the holiday and uuid
     * identifies the caller.
     */
    @GET(HOLIDAYCATEGORYTYPE)
    Observable<BaseBean<List<HolidayCategoryTypeBean>>> getHolidayCategoryList(@Query("holidayId") String holidayId,
                                                                               @Query("uuid") String uuid,
                                                                               @HeaderMap Map<String, String> map);

    /**
     * Shares its URL and query names with getSbList; only the declared element type of the reply
     * differs.
     */
    @GET(HOLIDAYSUBJECT)
    Observable<BaseBean<List<HolidaySubjectBean>>> getHolidaySubjectList(@Query("holidayId") String holidayId,
                                                                         @Query("subType") String subType,
                                                                         @Query("uuid") String uuid,
                                                                         @HeaderMap Map<String, String> map);

    /**
     * Sends a POST with no declared body; every value, including cdkey and verification, goes in
     * the query string.
     */
    @POST(HOLIDAYACTIVATE)
    Observable<BaseBean<String>> openHolidayHomework(@Query("uuid") String uuid,
                                                     @Query("holidayId") String holidayId,
                                                     @Query("cdkey") String cdkey,
                                                     @Query("verification") String verification,
                                                     @HeaderMap Map<String, String> map);

    @GET(HOLIDAYLIST)
    Observable<BaseBean<List<HolidayListBean>>> getHolidayList(@Path("holidayId") String holidayId,
                                                               @Path("subjectId") String subjectId,
                                                               @Path("subType") String subType,
                                                               @Query("uuid") String uuid,
                                                               @HeaderMap Map<String, String> map);

    /**
     * Asks about a class for one holiday, passing holidayId and uuid as query values.
     */
    @GET(CHECK_CLASS)
    Observable<BaseBean<CheckClassBean>> checkClass(@Query("holidayId") String holidayId,
                                                    @Query("uuid") String uuid,
                                                    @HeaderMap Map<String, String> map);

    /**
     * 期末作业排名列表
     */
    @GET(HOLIDAY_RK_LIST)
    Observable<BaseBean<List<HdHwCheckHkListBeen>>> getRkList(@Query("uuid") String uuid, @Query("holidayId") String holidayId, @Query("subjectId") String subjectId, @HeaderMap Map<String, String> map);

    /**
     * 期末作业作业检测科目列表
     */
    @GET(SB_LIST)
    Observable<BaseBean<List<SubjectListBean>>> getSbList(@Query("holidayId") String holidayId, @Query("subType") String subType,
                                                          @Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    /**
     * 检测客观题，查看
     */
    @POST(HOMEWORK_STATE)
    Observable<BaseBean<ResPaperUserBean>> homeworkState(@Path("resPaperUserId") String resPaperUserId, @Query("loginId") String loginId,
                                                         @Query("uuid") String uuid, @HeaderMap Map<String, String> map);

    /**
     * 检测自主批改的主观题
     */
    @POST(SELF_CORRECT_STATUS)
    Observable<BaseBean<ResPaperUserBean>> selfCorrectStatus(@Path("resPaperUserId") String resPaperUserId, @Query("uuid") String uuid,
                                                             @Query("loginId") String loginId, @HeaderMap Map<String, String> map);
}
