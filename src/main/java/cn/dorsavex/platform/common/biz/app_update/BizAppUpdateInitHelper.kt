/*
 * Stores the update module's settings in Injection. Call it before any request, because
 * provideRetrofitManager reads apiHost from there.
 */
package cn.dorsavex.platform.common.biz.app_update

import androidx.annotation.NonNull

import cn.dorsavex.platform.library.base.api.request.CommonHeadersProvider

/**
 * 业务模块初始化 目前只依赖有 appType、appChannel、apiHost
 */
@JvmOverloads
fun initBizAppUpdate(
    @NonNull appType: String,
    appChannel: String?,
    @NonNull apiHost: String,
    headersProvider: CommonHeadersProvider? = null
) {
    Injection.appType = appType
    Injection.appChannel = appChannel
    Injection.apiHost = apiHost
    Injection.commonHeaderProvider = headersProvider
}
