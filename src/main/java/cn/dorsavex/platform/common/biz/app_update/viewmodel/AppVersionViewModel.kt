/*
 * Runs a version check through AppVersionManager and publishes the outcome on two LiveData streams
 * for the page to observe. One carries the version record. The other carries a loading state that
 * starts at NO_SET and moves to SHOW and HIDE as the request observer reports. The request is
 * scheduled by TransformerHelper and its subscription is held in the view model's
 * disposableContainer.
 */
package cn.dorsavex.platform.common.biz.app_update.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.dorsavex.platform.common.biz.app_update.AppVersionManager
import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion
import cn.dorsavex.platform.common.biz.app_update.data.AppVersionDataSource
import cn.dorsavex.platform.library.base.api.response.RequestObserver
import cn.dorsavex.platform.library.base.api.response.exception.ApiException
import cn.dorsavex.platform.library.base.api.response.exception.BaseException
import cn.dorsavex.platform.library.base.data.TransformerHelper
import cn.dorsavex.platform.library.base.mvx.mvvm.BaseViewModel

open class AppVersionViewModel(application: Application) : BaseViewModel(application) {

    //抛一个版本信息
    val appVersionLiveData: MutableLiveData<AppVersion?> = MutableLiveData()

    //加载状态-直接监听它,然后在页面回调显示隐藏loading
    val loadingLiveData: MutableLiveData<LOADING?> = MutableLiveData(LOADING.NO_SET)

    //这个版本检测,是个独立的数据源,不通过UseCase
    private val appVersionDataSource = AppVersionDataSource.getInstance()

    /**
     * 页面展示隐藏Loading事件
     */
    enum class LOADING {
        // NO_SET is only the initial value, so observers can tell that no request has reported
        // yet.
        SHOW, HIDE, NO_SET
    }

    /** 检查安装包是否有更新 */
    fun checkAppVersion() {
        AppVersionManager.checkAppVersion()
            .compose(TransformerHelper.applySchedulers())
            .subscribe(object : RequestObserver<AppVersion?>(disposableContainer) {
                override fun handleData(data: AppVersion?) {
                    // Assigned through value, which LiveData only allows on the main thread.
                    appVersionLiveData.value = data
                }

                override fun handleError(error: ApiException?) {
                    // API errors, other errors and an empty result all publish null, so observers
                    // see null rather than an error.
                    appVersionLiveData.value = null
                }

                override fun handleOtherError(error: BaseException?) {
                    appVersionLiveData.value = null
                }

                override fun finishWithNoData() {
                    appVersionLiveData.value = null
                }

                override fun showLoading() {
                    loadingLiveData.value = LOADING.SHOW
                }

                override fun hideLoading() {
                    loadingLiveData.value = LOADING.HIDE
                }
            })
    }
}
