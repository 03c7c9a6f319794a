package cn.dorsavex.app.student.net.common;

import cn.dorsavex.app.student.bean.AllUnreadMsgCountBean;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.bean.SystemMessageBean;
import cn.dorsavex.app.student.bean.UserSchoolFeedBackBean;
import cn.dorsavex.app.student.bean.common.HolidayResBean;
import cn.dorsavex.app.student.bean.common.NoticeInfoBean;
import cn.dorsavex.app.student.bean.common.SupremeContentBean;
import cn.dorsavex.hlbase.bean.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @description API_接口
 * <p>
 */
public interface CommonApiInterface {
    // ====================================消息状态字段==============================================
    String MSG_TYPE_SYS = "1";
    /**
     * These three MSG_TYPE_* values go out as the messageType query value.
     * CommonApiService.getAllUnreadCount also sends "1", "2" and "3" joined as the literal
     * "1,2,3", so changing one here means changing that literal too.
     */
    String MSG_TYPE_PUSH = "2";
    String MSG_TYPE_WORK = "3";
    /**
     * These go out as clientType. CommonApiService only ever passes MSG_CLIENT_TYPE_APP_STU, so
     * message lists and unread counts are always those of the student app client.
     */
    String MSG_CLIENT_TYPE_APP_STU = "app_student";
    String MSG_CLIENT_TYPE_APP_TEC = "app_teacher";
    String MSG_CLIENT_TYPE_PAD_STU = "pad_student";
    String MSG_CLIENT_TYPE_PAD_TEC = "pad_teacher";

    // ====================================HTTP方法==============================================
    String SELECT_RES_BY_ID = "appapi/common/resource/getResResourseInfoById";//根据ID查询
    /**
     * Like every path here, this has no leading slash. Retrofit therefore resolves it relative to
     * the base URL and keeps any path segment that HostConfig.API_HOST carries. This query and
     * SELECT_RES_BY_ID take no uuid.
     */
    String SELECT_RES_MUL_PAR = "appapi/common/resource/selectResourseResWithHolidayParam";//多参数查询(年级)
    /**
     * The version check is form-encoded. appType, channel, penType and hardwareType go in the
     * request body, while uuid stays in the query string.
     */
    String COMMON_APP_VERSION = "appapi/common/resource/appVersion";//获取新版本信息

    String GET_SYSTEM_MESSAGE = "appapi/message/selectSysMessageList";//查询系统、推送、作业消息列表
    /**
     * getUnreadCountPush and getUnreadCountWork share this path. Only the messageType value sent
     * with it tells the two counts apart.
     */
    String SYS_MSG_UNREAD_COUNT = "appapi/message/selectSysMessageSizeByUserId";//查询系统消息未读数
    /**
     * Unlike the message counts, the notice count takes only uuid, with no messageType or
     * clientType.
     */
    String NOTICE_UNREAD_COUNT = "appapi/common/getUnreadNoticeCount";//查询未读系统公告数
    /**
     * getAllUnreadCount sends a comma-joined list of message types here, so one call returns the
     * counts for all of them in AllUnreadMsgCountBean.
     */
    String ALL_MSG_UNREAD_COUNT = "appapi/message/selectAllMessageSizeByUserId";//查询所有未读消息数
    /**
     * A message is marked read by messageId, while READ_NOTICE marks a notice read by noticeId.
     * The two IDs are not interchangeable.
     */
    String READ_MESSAGE = "appapi/message/readMessage";//单一条信息已读
    String READ_NOTICE = "appapi/common/readNotice";//单一条公告已读
    /**
     * This is called with HTTP DELETE, so uuid and messageId travel as query parameters and the
     * request has no body.
     */
    String DEL_MESSAGE_BY_ID = "appapi/message/deleteUserMessageById";//根据消息ID删除消息
    /**
     * Marks every message of one messageType as read in a single POST. Both values go in the query
     * string and the request has no body.
     */
    String READ_MESSAGE_BATCH = "appapi/message/readMessageBatch";//批量接口
    String GET_RES_GOOD_MODULE_LIST = "appapi/common/getResGoodModuleList"; //获取超品内容
    String GET_RES_NOTICE_INFO = "appapi/common/getResNoticeInfo"; //获取系统公告消息
    /**
     * This is the only endpoint with a request body. UserSchoolFeedBackBean is serialized by
     * whatever converter the Retrofit instance is built with.
     */
    String USER_SCHOOL_FEEDBACK = "appapi/common/userSchoolFeedback";

    /**
     * 获取超品内容
     *
     * @param authToken 用户ID
     * @return
     */
    @GET(GET_RES_GOOD_MODULE_LIST)
    Observable<BaseBean<List<SupremeContentBean>>> getResGoodModuleList(@Query("uuid") String authToken
            , @HeaderMap Map<String, String> headerMap);


    /**
     * 用户意见反馈
     *
     * @param authToken          用户ID
     * @param userSchoolFeedBack 用户意见反馈参数
     * @return
     */
    @POST(USER_SCHOOL_FEEDBACK)
    Observable<BaseBean<String>> userSchoolFeedback(@Query("uuid") String authToken
            , @Body UserSchoolFeedBackBean userSchoolFeedBack
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 获取系统公告消息
     *
     * @param authToken 用户ID
     * @param pageNum   PageNum    自定义-请求页码
     * @param pageSize  PageSize   自定义-每页结果数
     * @return
     */
    @GET(GET_RES_NOTICE_INFO)
    Observable<BaseBean<NoticeInfoBean>> getResNoticeInfo(@Query("uuid") String authToken
            , @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 根据消息ID删除消息
     *
     * @param uuid       用户ID
     * @param message_id 消息ID
     * @return
     */
    @DELETE(DEL_MESSAGE_BY_ID)
    Observable<BaseBean<String>> deleteUserMessageById(@Query("uuid") String uuid
            , @Query("messageId") String message_id
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 批量标记消息已读
     *
     * @param uuid        用户ID
     * @param messageType 消息类型
     * @return
     */
    @POST(READ_MESSAGE_BATCH)
    Observable<BaseBean<String>> readMessageBatch(@Query("uuid") String uuid
            , @Query("messageType") String messageType
            , @HeaderMap Map<String, String> headerMap);


    /**
     * 查询所有未读消息数————消息中心 各种消息数统计
     *
     * @param authToken   用户ID
     * @param messageType 消息类型
     * @return
     */
    @GET(ALL_MSG_UNREAD_COUNT)
    Observable<BaseBean<AllUnreadMsgCountBean>> getAllUnreadCount(@Query("uuid") String authToken
            , @Query("messageType") String messageType
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 根据ID查询资源信息(通用)
     *
     * @param id 资源id
     * @return Observable<HolidayResBean>
     */
    @GET(SELECT_RES_BY_ID)
    Observable<BaseBean<HolidayResBean>> selectResourseById(@Query("resourceId") String id
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 多参数查询(年级)
     *
     * @param subjectId  科目id
     * @param categoryId 类目id
     * @param materialId 版本id
     * @return
     */
    @GET(SELECT_RES_MUL_PAR)
    Observable<BaseBean<HolidayResBean>> selectResourse(@Query("subjectId") String subjectId
            , @Query("categoryId") String categoryId
            , @Query("materialId") String materialId
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 获取新版本信息
     *
     * @param authToken    用户ID
     * @param appType      "app_student" 代表app学生平版 "app_teacher" 代表app教师端
     * @param channel      渠道
     * @param hardwareType "pad"代表平板,"phone"代表手机
     * @return
     */
    @FormUrlEncoded
    @POST(COMMON_APP_VERSION)
    Observable<BaseBean<AppVersion>> getAppVersion(@Query("uuid") String authToken
            , @Field("appType") String appType
            , @Field("channel") String channel
            , @Field("penType") String penType
            , @Field("hardwareType") String hardwareType
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 查询系统、推送、作业消息列表
     *
     * @param authToken   用户ID
     * @param messageType 消息类型
     * @param clientType  客户端类型
     * @param pageNum     PageNum    自定义-请求页码
     * @param pageSize    PageSize   自定义-每页结果数
     * @return
     */
    @GET(GET_SYSTEM_MESSAGE)
    Observable<BaseBean<SystemMessageBean>> getSystemMessage(@Query("uuid") String authToken
            , @Query("messageType") String messageType
            , @Query("clientType") String clientType
            , @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 查询未读系统公告数
     *
     * @param authToken 用户ID
     */
    @GET(NOTICE_UNREAD_COUNT)
    Observable<BaseBean<String>> getUnreadCountSys(@Query("uuid") String authToken
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 查询推送消息未读数
     *
     * @param authToken   用户ID
     * @param messageType 消息类型
     * @param clientType  客户端类型
     * @return
     */
    @GET(SYS_MSG_UNREAD_COUNT)
    Observable<BaseBean<String>> getUnreadCountPush(@Query("uuid") String authToken
            , @Query("messageType") String messageType
            , @Query("clientType") String clientType
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 查询作业消息未读数
     *
     * @param authToken   用户ID
     * @param messageType 消息类型
     * @param clientType  客户端类型
     */
    @GET(SYS_MSG_UNREAD_COUNT)
    Observable<BaseBean<String>> getUnreadCountWork(@Query("uuid") String authToken
            , @Query("messageType") String messageType
            , @Query("clientType") String clientType
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 单一条信息已读
     *
     * @param authToken 用户ID
     * @param mid       消息ID
     * @return
     */
    @POST(READ_MESSAGE)
    Observable<BaseBean<String>> readMessage(@Query("uuid") String authToken
            , @Query("messageId") String mid
            , @HeaderMap Map<String, String> headerMap);


    /**
     * 单一条公告已读
     *
     * @param authToken 用户ID
     * @param nid       公告ID
     * @return
     */
    @POST(READ_NOTICE)
    Observable<BaseBean<String>> readNotice(@Query("uuid") String authToken
            , @Query("noticeId") String nid
            , @HeaderMap Map<String, String> headerMap);
}
