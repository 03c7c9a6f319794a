/*
 * Declares Retrofit endpoints for account tasks: checking and binding a mobile number, sending the
 * change-phone SMS and changing the phone, editing profile fields, registering a student, listing
 * a school's join years, and fetching home-page images. Each call carries the uuid and a
 * caller-supplied header map, and returns an RxJava 1 Observable of a BaseBean envelope.
 * UserApiService fills those arguments in.
 */
package cn.dorsavex.app.student.net.UserCenter;

import cn.dorsavex.app.student.bean.common.SplashPlaqueBannerBean;
import cn.dorsavex.hlbase.bean.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths are kept as constants so the annotations can use them; the annotations need compile-time
 * constants.
 */
public interface UserApiInterface {
    /**
     * Fields in an interface are implicitly public static final, so other code can refer to these
     * paths too.
     */
    final static String CHECK_PHONE = "appapi/user/checkUserBindMobile";
    final static String BIND_PHONE = "appapi/user/safe/bindMobile";
    final static String CHANGE_INFO = "appapi/user/update/userinfo";
    final static String REGISTER = "appapi/user/register/student";
    final static String CET_YEAR = "appapi/user/getSchoolJoinYear";
    final static String CHANG_PHONE_SMS = "appapi/user/updatemobile/send/sms";
    final static String CHANGE_PHONE="appapi/user/safe/updatemobile";
    final static String SPLASH_PLAQUE_BANNER = "appapi/common/getHomePageImage";

    @POST(CHANGE_PHONE)
    Observable<BaseBean<String>> changePhone(
        @Query("uuid") String uuid,
        @Query("mobile") String mobile,
        @Query("password") String password,
        @Query("smsCaptcha") String smsCaptcha,
        @HeaderMap Map<String, String> headerName);

    /**
     * clientType selects which client's images the server returns; UserApiService always passes a
     * fixed value for it.
     */
    @GET(SPLASH_PLAQUE_BANNER)
    Observable<BaseBean<List<SplashPlaqueBannerBean>>> getSplashPlaqueBanner(@Query("uuid") String uuid,
                                                                          @Query("imageType") String imageType,
                                                                          @Query("clientType") String clientType,
                                                                         @HeaderMap Map<String, String> headerName);

    /**
     * Returns plain strings (the school's join years) rather than beans.
     */
    @GET(CET_YEAR)
    Observable<BaseBean<List<String>>> getYear(@Query("uuid") String uuid,
                                       @Query("schoolId") String schoolId,
                                       @HeaderMap Map<String, String> headerName);


    /**
     * 检测手机号是否已绑定
     */
    @POST(CHECK_PHONE)
    Observable<BaseBean<String>> checkPhone(@Query("uuid") String uuid,
        @Query("mobile") String mobile,
        @Query("userType") String userType,
        @HeaderMap Map<String, String> headerName);


    /**
     * 绑定手机
     */
    @POST(BIND_PHONE)
    Observable<BaseBean<String>> bindPhone(@Query("uuid") String uuid,
        @Query("mobile") String mobile,
        @Query("smsCaptcha") String smsCaptcha,
        @HeaderMap Map<String, String> headerName);

    /**
     * 修改个人信息
     */
    @POST(CHANGE_INFO)
    Observable<BaseBean<String>> changeInfo(@Query("uuid") String uuid,
        @Query("sex") String sex,
        @Query("mobile") String mobile,
        @Query("birthday") String birthday,
        @HeaderMap Map<String, String> headerName);

    /**
     * Takes the current password along with the new mobile; a successful reply is expected before
     * changePhone is called with the SMS captcha.
     */
    @POST(CHANG_PHONE_SMS)
    Observable<BaseBean<String>> changePhoneSms(@Query("uuid") String uuid,
        @Query("mobile") String mobile,
        @Query("password") String password,
        @HeaderMap Map<String, String> headerName);

    /**
     * Registration uses the same mobile, password and smsCaptcha fields as changePhone.
     */
    @POST(REGISTER)
    Observable<BaseBean<String>> register(@Query("uuid") String uuid,
        @Query("mobile") String mobile,
        @Query("password") String password,
        @Query("smsCaptcha") String smsCaptcha,
        @HeaderMap Map<String, String> headerName);
}
