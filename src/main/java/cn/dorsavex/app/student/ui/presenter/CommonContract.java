/*
 * Declares the view and presenter pair for shared features: resource lookup, app version checks,
 * notices, system messages, unread counts, read and delete actions, and school feedback. The view
 * adds nothing to BaseView, and all replies arrive through its inherited callbacks.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.bean.UserSchoolFeedBackBean;
import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

public interface CommonContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void selectResourse(String gradeId, String subjectId, String pressId);

        void selectResourseById(String resId);

        void getAppVersion(String platform, String expiredDate);

        /**
         * In CommonPresenter, the two-argument form sends empty strings for both status values.
         */
        void getAppVersion(String platform, String expiredDate, String expiredStatus1, String expiredStatus);

        void getResGoodModuleList();

        void getResNoticeInfo(int page, int size);

        void getSystemMessage(String type, int page, int size);

        void getUnreadCountSys();

        void getUnreadCountPush();

        void getUnreadCountWork();

        void getAllUnreadCount();

        void readMessage(String msgId);

        void readNotice(String msgId);

        void deleteUserMessageById(String msgId);

        void readMessageBatch(String msgId);

        void userSchoolFeedback(UserSchoolFeedBackBean bean);
    }
}
