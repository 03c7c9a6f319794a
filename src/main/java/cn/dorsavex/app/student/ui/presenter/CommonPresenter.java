/*
 * Carries shared requests for resources, app version, notices, messages, unread counts and
 * feedback through CommonApiService. It relays start, success and error events to the view, tagged
 * with the path string each request gives its NetSubscriber. Every request first checks
 * MyApplication.isNetValidation(). When offline, getResNoticeInfo, getSystemMessage and readNotice
 * report a NETWORK_ERROR to the view under the same path they would use online, while the other
 * requests are silently skipped. onCompleted is empty, so the view never receives a completed
 * event.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.UserSchoolFeedBackBean;
import cn.dorsavex.app.student.net.common.CommonApiService;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;

public class CommonPresenter implements CommonContract.Presenter {
    /**
     * Set once by the constructor; both real replies and the offline errors raised here reach it.
     */
    private CommonContract.View view;

    public CommonPresenter(CommonContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart(String uri) {
        view.start(uri);
    }

    @Override
    public void onSuccess(String uri, Object data) {
        view.success(uri, data);
    }


    @Override
    public void onCompleted(String uri) {
    }

    @Override
    public void onError(String uri, ApiException exception) {
        view.error(uri, exception);
    }

    @Override
    public void selectResourse(String gradeId, String subjectId, String pressId) {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().selectResourse(gradeId, subjectId, pressId)
                    .subscribe(new NetSubscriber("appapi/common/resource/selectResourseResWithHolidayParam", this));
        }
    }

    @Override
    public void selectResourseById(String resId) {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().selectResourseById(resId)
                    .subscribe(new NetSubscriber("appapi/common/resource/getResResourseInfoById", this));
        }
    }

    @Override
    public void getAppVersion(String platform, String expiredDate) {
        if (MyApplication.isNetValidation()) {
            // The two status parameters of the four-argument overload are sent as empty strings
            // here, and both overloads hit the same path.
            CommonApiService.getAppService().getAppVersion(platform, expiredDate, "", "")
                    .subscribe(new NetSubscriber("appapi/common/resource/appVersion", this));
        }
    }

    @Override
    public void getAppVersion(String platform, String expiredDate, String expiredStatus1, String expiredStatus) {
        if (MyApplication.isNetValidation()) {
            // Both overloads report under the same path, so the view cannot tell from the uri
            // which one was called.
            CommonApiService.getAppService().getAppVersion(platform, expiredDate, expiredStatus1, expiredStatus)
                    .subscribe(new NetSubscriber("appapi/common/resource/appVersion", this));
        }
    }

    @Override
    public void getResGoodModuleList() {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().getResGoodModuleList()
                    .subscribe(new NetSubscriber("appapi/common/getResGoodModuleList", this));
        }
    }

    @Override
    public void getResNoticeInfo(int page, int size) {
        if (MyApplication.isNetValidation()) {
            // page and size are ints here, unlike the string paging used in the other presenters.
            CommonApiService.getAppService().getResNoticeInfo(page, size)
                    .subscribe(new NetSubscriber("appapi/common/getResNoticeInfo", this));
        } else {
            // Calling onError directly sends the view an error under the same path the online
            // request would use, so one error handler covers both cases.
            onError("appapi/common/getResNoticeInfo", new ApiException(ERROR.NETWORK_ERROR, "断网了"));
        }
    }

    @Override
    public void getSystemMessage(String type, int page, int size) {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().getSystemMessage(type, page, size)
                    .subscribe(new NetSubscriber("appapi/message/selectSysMessageList", this));
        } else {
            // type, page and size go unchanged to the service; when offline, the error carries the
            // message-list path.
            onError("appapi/message/selectSysMessageList", new ApiException(ERROR.NETWORK_ERROR, "断网了"));
        }
    }

    @Override
    public void getUnreadCountSys() {
        if (MyApplication.isNetValidation()) {
            // The three unread-count requests hit separate endpoints and report under separate
            // paths, and getAllUnreadCount uses a fourth.
            CommonApiService.getAppService().getUnreadCountSys()
                    .subscribe(new NetSubscriber("appapi/common/getUnreadNoticeCount", this));
        }
    }

    @Override
    public void getUnreadCountPush() {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().getUnreadCountPush()
                    .subscribe(new NetSubscriber("appapi/message/selectSysMessageSizeByUserId2", this));
        }
    }

    @Override
    public void getUnreadCountWork() {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().getUnreadCountWork()
                    .subscribe(new NetSubscriber("appapi/message/selectSysMessageSizeByUserId3", this));
        }
    }

    @Override
    public void getAllUnreadCount() {
        if (MyApplication.isNetValidation()) {
            // The combined count has its own path, so its reply arrives separately from the three
            // individual counts.
            CommonApiService.getAppService().getAllUnreadCount()
                    .subscribe(new NetSubscriber("appapi/message/selectAllMessageSizeByUserId", this));
        }
    }


    @Override
    public void readMessage(String msgId) {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().readMessage(msgId)
                    .subscribe(new NetSubscriber("appapi/message/readMessage", this));
        }
    }

    @Override
    public void readNotice(String msgId) {
        if (MyApplication.isNetValidation()) {
            CommonApiService.getAppService().readNotice(msgId)
                    .subscribe(new NetSubscriber("appapi/common/readNotice", this));
        } else {
            // Marking a notice read raises a visible error when offline, while readMessage,
            // readMessageBatch and deleteUserMessageById just do nothing.
            onError("appapi/common/readNotice", new ApiException(ERROR.NETWORK_ERROR, "断网了"));
        }
    }

    @Override
    public void deleteUserMessageById(String msgId) {
        if (MyApplication.isNetValidation()) {
            // When offline, deletion is skipped with no error event.
            CommonApiService.getAppService().deleteUserMessageById(msgId)
                    .subscribe(new NetSubscriber("appapi/message/deleteUserMessageById", this));
        }
    }

    @Override
    public void readMessageBatch(String msgId) {
        if (MyApplication.isNetValidation()) {
            // Takes the same single msgId string as readMessage but uses the batch path.
            CommonApiService.getAppService().readMessageBatch(msgId)
                    .subscribe(new NetSubscriber("appapi/message/readMessageBatch", this));
        }
    }

    @Override
    public void userSchoolFeedback(UserSchoolFeedBackBean bean) {
        if (MyApplication.isNetValidation()) {
            // The whole feedback bean is handed to the service unchanged.
            CommonApiService.getAppService().userSchoolFeedback(bean)
                    .subscribe(new NetSubscriber("appapi/common/userSchoolFeedback", this));
        }
    }
}
