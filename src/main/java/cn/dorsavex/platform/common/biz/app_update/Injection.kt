/*
 * Shared configuration for the app update module: the fields that initBizAppUpdate fills, one Gson
 * instance, and a factory for the module's network client.
 */
package cn.dorsavex.platform.common.biz.app_update

import cn.dorsavex.platform.library.base.api.request.CommonHeadersProvider
import cn.dorsavex.platform.library.base.network.RetrofitManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlin.jvm.JvmStatic

object Injection {

    var apiHost: String? = null

    var appType: String? = null

    var appChannel: String? = null

    var commonHeaderProvider: CommonHeadersProvider? = null

    val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun provideRetrofitManager(): RetrofitManager {
        // apiHost!! throws if initBizAppUpdate has not run. The builder is assembled anew on every
        // call under the alias biz_app_update.
        return RetrofitManager.Builder()
            .baseUrl(apiHost!!)
            .alias("biz_app_update")
            .headersProvider(commonHeaderProvider)
            .build()
    }
}
