/*
 * Demonstrates the version-check flow: in initData the activity builds a CheckAppVersionHelper
 * with itself as host, then runs both the view-model check and the manager-backed check. As host
 * it gives itself as context and a dialog config whose view IDs point into one update layout. It
 * answers true for auto-showing, so any new version found opens the update dialog at once; the
 * result and click callbacks are left empty.
 */
package cn.dorsavex.platform.common.biz.app_update.demo;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.platform.common.biz.app_update.BizAppUpdateInitHelperKt;
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialogClickListener;
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialogConfig;
import cn.dorsavex.platform.common.biz.app_update.page.CheckAppVersionHelper;
import cn.dorsavex.platform.common.biz.app_update.page.CheckAppVersionHost;
import cn.dorsavex.platform.library.base.mvx.base.BaseActivity;

public class DemoActivity extends BaseActivity implements CheckAppVersionHost, AppUpdateDialogClickListener {

    private CheckAppVersionHelper checkAppVersionHelper;

    static {
        // Registers the module as the app's splash screen does, for a process that starts here.
        BizAppUpdateInitHelperKt.initBizAppUpdate("21", HostConfig.CHANNEL, HostConfig.API_HOST + "appapi/", ApiSign::provideCommonHttpHeaders);
    }

    @Override
    public void setContentView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        checkAppVersionHelper = CheckAppVersionHelper.get(this);
        getAppVersion();
    }

    private void getAppVersion() {
        // The first call registers the loading and version observers and starts a view-model
        // check. The second observes the manager's cached version; if that is null it calls
        // checkAppVersion() again, which only repeats the view-model check because the observers
        // already exist.
        checkAppVersionHelper.checkAppVersion();
        checkAppVersionHelper.checkAppVersion(true);
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public AppUpdateDialogConfig provideAppUpdateDialogConfig() {
        // A fresh config is built on every call, and its listener is this activity, so the
        // download and close callbacks below receive the dialog's clicks.
        return new AppUpdateDialogConfig() {
            @Override
            public AppUpdateDialogClickListener dialogClickListener() {
                return DemoActivity.this;
            }

            @Override
            public int closeButtonViewId() {
                return R.id.iv_update_close;
            }

            @Override
            public int dialogContentViewId() {
                return R.id.tv_update_msg;
            }

            @Override
            public int dialogLayoutId() {
                return R.layout.dialog_update_new_version;
            }

            @Override
            public String dialogTitle() {
                // A null title means the dialog never writes a title of its own, so any title view
                // found keeps what the layout gave it or stays empty.
                return null;
            }

            @Override
            public int dialogTitleViewId() {
                return 0;
            }

            @Override
            public int dialogWidth() {
                return 0;
            }

            @Override
            public int downloadButtonViewId() {
                return R.id.btn_update_version;
            }
        };
    }

    @Override
    public boolean autoShowAppUpdateDialog() {
        return true;
    }

    @Override
    public void onCheckVersionResult(boolean isNewVersion) {

    }

    @Override
    public void afterClickDownload(boolean isForceUpdate) {

    }

    @Override
    public void afterClickClose() {

    }
}
