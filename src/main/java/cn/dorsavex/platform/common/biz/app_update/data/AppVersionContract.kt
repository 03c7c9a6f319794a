/*
 * Declares what a version data source must offer: one call that emits the latest version wrapped
 * in Optional.
 */
package cn.dorsavex.platform.common.biz.app_update.data

import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion
import cn.dorsavex.platform.library.base.api.response.Optional
import io.reactivex.Observable

interface AppVersionContract {

    interface IAppVersionDataSource {
        fun checkAppVersion(): Observable<Optional<AppVersion?>?>
    }

}
