/*
 * Wraps the Retrofit-generated CommonApiInterface with a lazily built singleton that fills in the
 * current user's UUID and fixed client and message types, so callers pass only the varying
 * arguments. Every public method follows the same order: call the inherited addHeadParams, pass
 * the inherited headerMap to the interface method, then compose RxUtils.transformerHelper and
 * RxUtils.rxSchedulerHelper. The first transformer turns Observable<BaseBean<T>> into
 * Observable<T>, as the differing return types show. headerMap is one instance field on the shared
 * singleton, so every request built through this class reads the same map.
 */
package cn.dorsavex.app.student.net.common;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.AllUnreadMsgCountBean;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.bean.SystemMessageBean;
import cn.dorsavex.app.student.bean.UserSchoolFeedBackBean;
import cn.dorsavex.app.student.bean.common.HolidayResBean;
import cn.dorsavex.app.student.bean.common.NoticeInfoBean;
import cn.dorsavex.app.student.bean.common.SupremeContentBean;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;

import java.util.List;

import rx.Observable;

public class CommonApiService extends ApiSign {
    /**
     * Declared volatile so that a thread seeing a non-null instance also sees the
     * mCommonApiInterface that was written before it.
     */
    public static volatile CommonApiService mCommonApiService;
    /**
     * Static and set only inside getAppService, so any instance method reached before
     * getAppService has run would find it null.
     */
    private static CommonApiInterface mCommonApiInterface;

    /**
     * Uses double-checked locking: the unsynchronized null test keeps the lock off the common path
     * once the instance exists.
     */
    public static CommonApiService getAppService() {
        if (mCommonApiService == null) {
            synchronized (CommonApiService.class) {
                // Re-checked under the lock because another thread may have finished construction
                // while this one waited.
                if (mCommonApiService == null) {
                    // The proxy is assigned before the instance is published, so no caller can get
                    // the service while the interface is still missing.
                    mCommonApiInterface = new RetrofitSingleton(HostConfig.API_HOST, MyApplication.getInstance())
                            .getRetrofit().create(CommonApiInterface.class);
                    mCommonApiService = new CommonApiService();
                }
            }
        }

        return mCommonApiService;
    }

    /**
     * 选择所有教材版本、年级、科目
     *
     * @param subjectId  科目ID
     * @param categoryId 年级ID
     * @param materialId 版本ID
     * @return
     */
    public Observable<HolidayResBean> selectResourse(String subjectId, String categoryId, String materialId) {
        // Called before headerMap is passed so the request carries whatever addHeadParams places
        // in the map for this call.
        addHeadParams();
        // The raw call yields BaseBean<HolidayResBean>; transformerHelper unwraps it to the bare
        // bean before the scheduler transformer runs.
        return mCommonApiInterface.selectResourse(subjectId, categoryId, materialId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据ID查询资源信息(通用)
     *
     * @param resourceId 资源ID
     * @return
     */
    public Observable<HolidayResBean> selectResourseById(String resourceId) {
        addHeadParams();
        return mCommonApiInterface.selectResourseById(resourceId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取新版本信息
     *
     * @param appType      "app_student" 代表app学生平版 "app_teacher" 代表app教师端
     * @param channel      渠道
     * @param penType      笔类型
     * @param hardwareType "pad"代表平板,"phone"代表手机
     * @return
     */
    public Observable<AppVersion> getAppVersion(String appType, String channel, String penType, String hardwareType) {
        addHeadParams();
        // The UUID goes as a query parameter while appType, channel, penType and hardwareType are
        // sent as form fields, because the interface method is form-encoded.
        return mCommonApiInterface.getAppVersion(MyApplication.getUUID(), appType, channel, penType, hardwareType, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取超品内容
     *
     * @return Observable<List<SupremeContentBean>>
     */
    public Observable<List<SupremeContentBean>> getResGoodModuleList() {
        addHeadParams();
        return mCommonApiInterface.getResGoodModuleList(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 获取系统公告消息
     *
     * @param pageNum  PageNum    自定义-请求页码
     * @param pageSize PageSize   自定义-每页结果数
     * @return
     */
    public Observable<NoticeInfoBean> getResNoticeInfo(int pageNum, int pageSize) {
        addHeadParams();
        // pageNum and pageSize are forwarded unchanged, with no range check here.
        return mCommonApiInterface.getResNoticeInfo(MyApplication.getUUID(), pageNum, pageSize, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询系统、推送、作业消息列表
     *
     * @param messageType 消息类型
     * @param pageNum     PageNum    自定义-请求页码
     * @param pageSize    PageSize   自定义-每页结果数
     * @return
     */
    public Observable<SystemMessageBean> getSystemMessage(String messageType, int pageNum, int pageSize) {
        addHeadParams();
        // clientType is always MSG_CLIENT_TYPE_APP_STU ("app_student"), so this service only ever
        // asks for the student app's messages, whatever messageType the caller gives.
        return mCommonApiInterface.getSystemMessage(MyApplication.getUUID(), messageType
                , CommonApiInterface.MSG_CLIENT_TYPE_APP_STU, pageNum, pageSize, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询未读系统公告数
     */
    public Observable<String> getUnreadCountSys() {
        addHeadParams();
        // Takes no message or client type, unlike the push and work counts, since the notice-count
        // endpoint accepts only the UUID.
        return mCommonApiInterface.getUnreadCountSys(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询推送消息未读数
     */
    public Observable<String> getUnreadCountPush() {
        addHeadParams();
        // Uses the same endpoint as getUnreadCountWork; only messageType differs, "2" here
        // (MSG_TYPE_PUSH).
        return mCommonApiInterface.getUnreadCountPush(MyApplication.getUUID(), CommonApiInterface.MSG_TYPE_PUSH
                , CommonApiInterface.MSG_CLIENT_TYPE_APP_STU, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询作业消息未读数
     */
    public Observable<String> getUnreadCountWork() {
        addHeadParams();
        // messageType is MSG_TYPE_WORK ("3") on the shared unread-count endpoint, with the same
        // student client type as the push count.
        return mCommonApiInterface.getUnreadCountWork(MyApplication.getUUID(), CommonApiInterface.MSG_TYPE_WORK
                , CommonApiInterface.MSG_CLIENT_TYPE_APP_STU, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * * 所有未读
     * 查询所有未读消息数————消息中心 各种消息数统计
     *
     * @return
     */
    public Observable<AllUnreadMsgCountBean> getAllUnreadCount() {
        addHeadParams();
        // "1,2,3" joins MSG_TYPE_SYS, MSG_TYPE_PUSH and MSG_TYPE_WORK with commas, so one request
        // covers all three categories.
        return mCommonApiInterface.getAllUnreadCount(MyApplication.getUUID(), "1,2,3"
                , headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 单一条信息已读
     */
    public Observable<String> readMessage(String messageId) {
        addHeadParams();
        // Marks one message by ID; readMessageBatch handles a whole messageType instead.
        return mCommonApiInterface.readMessage(MyApplication.getUUID(), messageId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 单一条公告已读
     */
    public Observable<String> readNotice(String noticeId) {
        addHeadParams();
        return mCommonApiInterface.readNotice(MyApplication.getUUID(), noticeId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 根据消息ID删除消息
     *
     * @param messageId 消息ID
     * @return
     */
    public Observable<String> deleteUserMessageById(String messageId) {
        addHeadParams();
        // Sent as an HTTP DELETE with the message ID and UUID as query parameters.
        return mCommonApiInterface.deleteUserMessageById(MyApplication.getUUID(), messageId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 批量标记消息已读
     *
     * @param messageType 消息类型
     * @return
     */
    public Observable<String> readMessageBatch(String messageType) {
        addHeadParams();
        // Marks messages by type rather than by ID, taking the same kind of messageType string as
        // getSystemMessage.
        return mCommonApiInterface.readMessageBatch(MyApplication.getUUID(), messageType, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 用户意见反馈
     *
     * @param userSchoolFeedBack 用户意见反馈参数
     * @return
     */
    public Observable<String> userSchoolFeedback(UserSchoolFeedBackBean userSchoolFeedBack) {
        addHeadParams();
        // The feedback bean is sent as the request body, and the UUID travels separately as a
        // query parameter.
        return mCommonApiInterface.userSchoolFeedback(MyApplication.getUUID(), userSchoolFeedBack, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
}
