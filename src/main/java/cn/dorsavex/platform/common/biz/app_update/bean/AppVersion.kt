/*
 * Holds one version-check result as parsed from the server, with a default on every field so
 * missing keys leave null or zero.
 */
package cn.dorsavex.platform.common.biz.app_update.bean

data class AppVersion(
    val id: String? = null,
    val versionNo: Int = 0,
    val versionName: String? = null,
    val updateReason: String? = null,
    val isForce: String? = null,
    val updateTime: String? = null,
    val downloadUrl: String? = null,
    val resFileId: String? = null
) {

    /**
     * 当前版本是否强制更新
     */
    val forceUpdate: Boolean
        get() {
            // Only the exact string "1" counts as forced, so null or any other value gives false.
            return "1" == isForce
        }
}
