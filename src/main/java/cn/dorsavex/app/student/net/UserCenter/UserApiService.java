/*
 * Lazily creates one shared UserApiService that wraps the Retrofit-built UserApiInterface. Every
 * request method calls the inherited addHeadParams, then passes MyApplication's UUID and the
 * inherited headerMap along with its own arguments. It then composes RxUtils.transformerHelper,
 * which per the return types unwraps BaseBean<T> into T, and RxUtils.rxSchedulerHelper.
 */
package cn.dorsavex.app.student.net.UserCenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.common.SplashPlaqueBannerBean;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.net.common.CommonApiService;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;

import java.util.List;

import rx.Observable;

public class UserApiService extends ApiSign {
    /**
     * Public, so it can be read directly; before getAppService has run it is null.
     */
    public static volatile UserApiService userApiService;
    private static UserApiInterface userApiInterface;

    public static UserApiService getAppService() {
        if (userApiService == null) {
            // The lock is CommonApiService's class object, so this block is serialized with any
            // other code that synchronizes on that same class.
            synchronized (CommonApiService.class) {
                if (userApiService == null) {
                    userApiInterface = new RetrofitSingleton(HostConfig.API_HOST, MyApplication.getInstance())
                            .getRetrofit().create(UserApiInterface.class);

                    // Written after userApiInterface; because this field is volatile, a thread
                    // that sees it non-null also sees the interface.
                    userApiService = new UserApiService();
                }
            }
        }
        return userApiService;
    }

    public Observable<String> changeInfo(
        String sex,
        String mobile,
             String birthday
   ) {
        // Fills headerMap before the endpoint reads it; skipping this would send whatever headers
        // a previous call left in the map.
        addHeadParams();
        return userApiInterface.changeInfo(MyApplication.getUUID(), sex, mobile,birthday,
            headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<String> checkPhone(
            String mobile,
        String userType
    ) {
        addHeadParams();
        return userApiInterface.checkPhone(MyApplication.getUUID(), mobile, userType,
            headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<String> bindPhone(
            String mobile,
            String smsCaptcha
    ) {
        addHeadParams();
        return userApiInterface.bindPhone(MyApplication.getUUID(), mobile, smsCaptcha,
            headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<String> changePhone(
        String mobile,
        String password,
        String smsCaptcha
    ) {
        addHeadParams();
        return userApiInterface.changePhone(MyApplication.getUUID(), mobile, password,smsCaptcha,
            headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Only schoolId varies per call; the uuid and headers are added as in the other methods.
     */
    public Observable<List<String>> getYear(
        String schoolId
    ) {
        addHeadParams();
        return userApiInterface.getYear(MyApplication.getUUID(),schoolId,
            headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<String> changePhoneSms(
            String mobile,
            String password
    ) {
        addHeadParams();
        return userApiInterface.changePhoneSms(MyApplication.getUUID(), mobile, password,
                headerMap)
                .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
    }

  public Observable<List<SplashPlaqueBannerBean>> getSplashPlaqueBanner(
      String imageType
  ) {
    addHeadParams();
    // clientType is fixed to "app_student", so callers choose only the imageType.
    return userApiInterface.getSplashPlaqueBanner(MyApplication.getUUID(), imageType, "app_student",
        headerMap)
        .compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }
}
