/*
 * Lets a host supply the update dialog's layout, view IDs, width, optional title and click
 * listener; AppUpdateDialog reads these when it is built and when it binds its views.
 */
package cn.dorsavex.platform.common.biz.app_update.dialog;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface AppUpdateDialogConfig {

    AppUpdateDialogClickListener dialogClickListener();

    @LayoutRes
    int dialogLayoutId();

    /**
     * 下载按钮ViewId
     */
    @IdRes
    int downloadButtonViewId();

    /**
     * @return 标题控件ID
     */
    @IdRes
    int dialogTitleViewId();

    /**
     * @return 内容控件ID
     */
    @IdRes
    int dialogContentViewId();

    /**
     * @return 关闭按钮控件ID
     */
    @IdRes
    int closeButtonViewId();

     /**
      * Null unless overridden, and used only to fill a title TextView that is empty.
      */
     default String dialogTitle() {
        return null;
    }

    /**
     * @return 对话框宽度
     */
    int dialogWidth();
}
