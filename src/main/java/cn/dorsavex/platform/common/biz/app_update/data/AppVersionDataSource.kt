/*
 * Fetches the app version from the server. The Retrofit service is built from the manager given at
 * construction and is called with the app type and channel held by Injection. Its wrapped response
 * then passes through NullResponseTransformer, which turns it into an Optional stream.
 */
package cn.dorsavex.platform.common.biz.app_update.data

import cn.dorsavex.platform.common.biz.app_update.Injection
import cn.dorsavex.platform.common.biz.app_update.api.Api
import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion
import cn.dorsavex.platform.library.base.api.response.NullResponseTransformer
import cn.dorsavex.platform.library.base.api.response.Optional
import cn.dorsavex.platform.library.base.network.BaseRemoteDataSource
import cn.dorsavex.platform.library.base.network.RetrofitManager
import io.reactivex.Observable

class AppVersionDataSource(retrofitManager: RetrofitManager?) : BaseRemoteDataSource(retrofitManager), AppVersionContract.IAppVersionDataSource {

    /**
     * Built on first use, so creating the source does not build the service until a check is made.
     */
    private val apiService: Api by lazy {
        this.getService(Api::class.java)
    }


    /**
     * 更新
     */
    override fun checkAppVersion(): Observable<Optional<AppVersion?>?> {
        return this.apiService.checkAppVersion(Injection.appType, Injection.appChannel)
            .compose(NullResponseTransformer())
    }

    companion object {

        /**
         * Builds a fresh instance with a new manager lookup on every call rather than returning a
         * shared one.
         */
        fun getInstance(): AppVersionDataSource {
            return AppVersionDataSource(Injection.provideRetrofitManager())
        }
    }
}
