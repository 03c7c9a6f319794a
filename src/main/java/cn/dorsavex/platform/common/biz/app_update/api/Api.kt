/*
 * Declares the Retrofit endpoint that posts the app type and channel to the version-check path and
 * emits the wrapped version record as an Observable.
 */
package cn.dorsavex.platform.common.biz.app_update.api

import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion
import cn.dorsavex.platform.library.base.api.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

//检查更新
private const val APP_VERSION = "common/resource/appVersion"

/**
 * Both arguments are sent as form fields in the POST body, and Retrofit leaves out a field whose
 * value is null.
 */
interface Api {

    //版本更新
    @FormUrlEncoded
    @POST(APP_VERSION)
    fun checkAppVersion(@Field("appType") appType: String?, @Field("channel") channel: String?): Observable<BaseResponse<AppVersion?>?>

}
