package cn.dorsavex.platform.common.biz.app_update.dialog

/**
 * Called after the update dialog's buttons; download also reports whether the dialog was forced.
 */
interface AppUpdateDialogClickListener {
    /**
     * 点击关闭按钮
     */
    fun afterClickClose()

    /**
     * 点击下载
     * @param forceUpdate  当前弹窗是否强制更新
     */
    fun afterClickDownload(forceUpdate: Boolean)
}
