/*
 * Asks the server for a newer app build and shows the update dialog for it. checkAppVersion wraps
 * the data source request in a cold Observable, so each subscriber starts its own request. A
 * result newer than the installed version code is posted to appVersionLiveData and emitted once
 * before the stream completes; any other result ends the stream with an error. Callers then pass
 * the emitted AppVersion to showAppUpdateDialog.
 */
package cn.dorsavex.platform.common.biz.app_update

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion
import cn.dorsavex.platform.common.biz.app_update.data.AppVersionContract
import cn.dorsavex.platform.common.biz.app_update.data.AppVersionDataSource
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialog
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialogConfig
import cn.dorsavex.platform.library.base.api.response.Optional
import cn.dorsavex.platform.library.base.api.response.RequestObserver
import cn.dorsavex.platform.library.base.api.response.exception.ApiException
import cn.dorsavex.platform.library.base.api.response.exception.BaseException
import cn.dorsavex.platform.library.base.api.response.exception.NullDataException
import cn.dorsavex.platform.library.base.data.TransformerHelper
import cn.dorsavex.platform.library.util.util.AppUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object AppVersionManager {

    /**
     * Holds the last newer version found. Only checkAppVersion writes it, so observers see nothing
     * until a check succeeds.
     */
    val appVersionLiveData = MutableLiveData<AppVersion>()

    private var appVersionDataSource: AppVersionContract.IAppVersionDataSource =
        AppVersionDataSource.getInstance() as AppVersionContract.IAppVersionDataSource

    fun checkAppVersion(): Observable<AppVersion> {
        return Observable.create { emitter: ObservableEmitter<AppVersion> ->
            appVersionDataSource.checkAppVersion()
                .compose(TransformerHelper.applySchedulers())
                .subscribe(object : RequestObserver<Optional<AppVersion?>?>(null) {
                    override fun handleData(data: Optional<AppVersion?>?) {
                        val appVersion = data!!.includeNull
                        // Example: a server versionNo of 12 with installed code 11 emits 12 and
                        // completes. A versionNo of 11 or 10, or a null version, takes the error
                        // branch.
                        if (appVersion != null && appVersion.versionNo > AppUtils.getAppVersionCode()) {
                            // LiveData setValue must be called on the main thread, so this line
                            // depends on the thread that applySchedulers delivers results on.
                            appVersionLiveData.value = appVersion
                            emitter.onNext(appVersion)
                            emitter.onComplete()
                        } else {
                            // Having no newer version is reported as an error, so subscribers must
                            // treat NullDataException as the normal up-to-date case.
                            emitter.onError(NullDataException("没有新版本"))
                        }
                    }

                    // Only non-null errors are forwarded, and API failures and other failures both
                    // end the stream with the original exception.
                    override fun handleError(error: ApiException?) {
                        error?.let { emitter.onError(it) }
                    }

                    override fun handleOtherError(error: BaseException?) {
                        error?.let { emitter.onError(it) }
                    }
                })
        }
    }

    fun showAppUpdateDialog(
        context: Context,
        appVersion: AppVersion,
        appUpdateDialogConfig: AppUpdateDialogConfig
    ) {
        AppUpdateDialog(context, appVersion, appUpdateDialogConfig).show()
    }
}
