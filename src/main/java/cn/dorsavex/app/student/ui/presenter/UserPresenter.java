/*
 * Each request method first checks the network, then calls the matching UserApiService method and
 * subscribes a NetSubscriber built from a UserApiInterface tag and this presenter. The presenter
 * takes the subscriber's onStart, onSuccess, onError and onCompleted and passes tag and payload
 * straight to the view. Because the tag is the only key, one view can run several of these
 * requests and tell their replies apart. Apart from the view, the presenter keeps no state.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.UserCenter.UserApiInterface;
import cn.dorsavex.app.student.net.UserCenter.UserApiService;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Sends the user-centre requests and hands start, result and error to the view under the
 * endpoint path as tag. Without network (MyApplication.isNetValidation() shows a toast) nothing is
 * sent and the view gets no callback.
 */
public class UserPresenter implements UserContract.Presenter {

    /**
     * Set once in the constructor and used by all four callbacks without a check, so it must not
     * be null.
     */
    private final UserContract.View mView;

    public UserPresenter(UserContract.View view) {
        this.mView = view;
    }

    @Override
    public void changeInfo(String sex, String mobile, String birthday) {
        if (MyApplication.isNetValidation()) {
            // The three values are sent exactly as given; the presenter neither trims nor
            // validates them.
            UserApiService.getAppService().changeInfo(sex, mobile, birthday)
                    .subscribe(new NetSubscriber(UserApiInterface.CHANGE_INFO, this));
        }
    }

    @Override
    public void checkPhone(String mobile, String userType) {
        if (MyApplication.isNetValidation()) {
            UserApiService.getAppService().checkPhone(mobile, userType)
                    .subscribe(new NetSubscriber(UserApiInterface.CHECK_PHONE, this));
        }
    }

    @Override
    public void bindPhone(String mobile, String smsCaptcha) {
        if (MyApplication.isNetValidation()) {
            UserApiService.getAppService().bindPhone(mobile, smsCaptcha)
                    .subscribe(new NetSubscriber(UserApiInterface.BIND_PHONE, this));
        }
    }

    @Override
    public void changePhone(String mobile, String password, String smsCaptcha) {
        if (MyApplication.isNetValidation()) {
            UserApiService.getAppService().changePhone(mobile, password, smsCaptcha)
                    .subscribe(new NetSubscriber(UserApiInterface.CHANGE_PHONE, this));
        }
    }

    @Override
    public void changePhoneSms(String mobile, String password) {
        if (MyApplication.isNetValidation()) {
            // The tag constant is spelled CHANG_PHONE_SMS, so a view has to compare against that
            // same constant.
            UserApiService.getAppService().changePhoneSms(mobile, password)
                    .subscribe(new NetSubscriber(UserApiInterface.CHANG_PHONE_SMS, this));
        }
    }

    @Override
    public void getYear(String schoolId) {
        if (MyApplication.isNetValidation()) {
            // The tag constant here is CET_YEAR, and views match on that name.
            UserApiService.getAppService().getYear(schoolId)
                    .subscribe(new NetSubscriber(UserApiInterface.CET_YEAR, this));
        }
    }

    @Override
    public void getSplashPlaqueBanner(String imageType) {
        if (MyApplication.isNetValidation()) {
            UserApiService.getAppService().getSplashPlaqueBanner(imageType)
                    .subscribe(new NetSubscriber(UserApiInterface.SPLASH_PLAQUE_BANNER, this));
        }
    }

    @Override
    public void onStart(String tag) {
        // The tag is the one the NetSubscriber was built with, e.g. UserApiInterface.CHECK_PHONE
        // for checkPhone.
        mView.start(tag);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        // result arrives untyped; its shape depends on the endpoint that tag names.
        mView.success(tag, result);
    }

    @Override
    public void onError(String tag, ApiException e) {
        // The ApiException is handed on as received; the presenter does not retry.
        mView.error(tag, e);
    }

    @Override
    public void onCompleted(String tag) {
        mView.completed(tag);
    }
}
