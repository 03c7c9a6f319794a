/*
 * Supplies what CheckAppVersionHelper needs: a lifecycle host for the view model and observers, a
 * context and dialog config for the update dialog, the auto-show choice, and result callbacks.
 */
package cn.dorsavex.platform.common.biz.app_update.page;

import android.content.Context;

import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialogConfig;
import cn.dorsavex.platform.library.base.mvx.mvvm.ViewModelHost;

public interface CheckAppVersionHost extends ViewModelHost {

    Context provideContext();

    AppUpdateDialogConfig provideAppUpdateDialogConfig();

    /**
     * 是否自动弹出更新对话框
     */
    boolean autoShowAppUpdateDialog();

    /**
     * 检查版本结果回调
     * @param isNewVersion 是否有新版本
     */
    void onCheckVersionResult(boolean isNewVersion);

    /**
     * The loading callbacks default to no-ops, so a host overrides them only when it wants to show
     * progress.
     */
    default void checkAppVersionShowLoading() {}

    default void checkAppVersionHideLoading() {}

}
