package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 * User-centre requests (UserApiService): profile changes, phone binding, join years and the
 * splash/plaque banners. Replies reach the View through BaseView's callbacks; the tag is the
 * endpoint path, e.g. "appapi/user/update/userinfo".
 */
public interface UserContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Empty strings leave a field unchanged.
         */
        void changeInfo(String sex, String mobile, String birthday);

        void checkPhone(String mobile, String userType);

        void bindPhone(String mobile, String smsCaptcha);

        void changePhone(String mobile, String password, String smsCaptcha);

        void changePhoneSms(String mobile, String password);

        void getYear(String schoolId);

        /**
         * imageType "3" is the splash image, "2" the plaque banner of the tab screen.
         */
        void getSplashPlaqueBanner(String imageType);
    }
}
