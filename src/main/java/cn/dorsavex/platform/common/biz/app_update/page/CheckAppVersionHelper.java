/*
 * Connects a CheckAppVersionHost to version checks. checkAppVersion() registers lifecycle-bound
 * observers on the view model's loading and version LiveData once per helper, then asks the view
 * model to check. checkAppVersion(true) first reads AppVersionManager's LiveData and falls back to
 * that check when it holds null. A non-null version is stored, reported to the host as true and,
 * if the host wants it, shown as a dialog; a null version is reported as false.
 */
package cn.dorsavex.platform.common.biz.app_update.page;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.dorsavex.platform.common.biz.app_update.AppVersionManager;
import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion;
import cn.dorsavex.platform.common.biz.app_update.viewmodel.AppVersionViewModel;
import cn.dorsavex.platform.library.base.mvx.mvvm.ViewModelUtil;

public class CheckAppVersionHelper {

    private AppVersion mAppVersion;
    private CheckAppVersionHost mCheckAppVersionHost;
    private AppVersionViewModel mAppVersionViewModel;
    /**
     * Guards observer registration; get() returns a new helper each time, so this flag belongs to
     * one helper, not to the host.
     */
    private boolean mVersionObserved;

    private CheckAppVersionHelper(@NonNull CheckAppVersionHost host) {
        mCheckAppVersionHost = host;
        mAppVersionViewModel = ViewModelUtil.getViewModel(mCheckAppVersionHost, AppVersionViewModel.class);
    }

    public static CheckAppVersionHelper get(CheckAppVersionHost host) {
        return new CheckAppVersionHelper(host);
    }

    //通过ViewModel获取版本信息
    public void checkAppVersion() {
        // Once the observers exist, later calls only re-trigger the check, so the host does not
        // get each result twice.
        if (mVersionObserved) {
            mAppVersionViewModel.checkAppVersion();
            return;
        }
        mVersionObserved = true;
        mAppVersionViewModel.getLoadingLiveData().observe(mCheckAppVersionHost, new Observer<AppVersionViewModel.LOADING>() {
            @Override
            public void onChanged(AppVersionViewModel.LOADING status) {
                if (status == AppVersionViewModel.LOADING.SHOW) {
                    mCheckAppVersionHost.checkAppVersionShowLoading();
                } else if (status == AppVersionViewModel.LOADING.HIDE) {
                    mCheckAppVersionHost.checkAppVersionHideLoading();
                }
            }
        });

        mAppVersionViewModel.getAppVersionLiveData().observe(mCheckAppVersionHost, new Observer<AppVersion>() {
            @Override
            public void onChanged(AppVersion appVersion) {
                if (appVersion != null) {
                    handleNewVersion(appVersion);
                } else {
                    handleNoNewVersion();
                }
            }
        });

        mAppVersionViewModel.checkAppVersion();
    }

    /**
     *  @param isFromManager 是否从AppVersionManager获取
     */
    public void checkAppVersion(boolean isFromManager) {
        if (isFromManager) {
            // Each call adds another observer on the manager's LiveData, tied to the host's
            // lifecycle.
            AppVersionManager.INSTANCE.getAppVersionLiveData().observe(mCheckAppVersionHost, new Observer<AppVersion>() {
                @Override
                public void onChanged(AppVersion appVersion) {
                    if (appVersion != null) {
                        handleNewVersion(appVersion);
                    } else {
                        // With no cached version, the helper falls back to the view-model check.
                        checkAppVersion();
                    }
                }
            });
        } else {
            checkAppVersion();
        }
    }

    private void handleNewVersion(AppVersion appVersion) {
        // Kept so the host can call showAppUpdateDialog() later when auto-show is off.
        mAppVersion = appVersion;
        mCheckAppVersionHost.onCheckVersionResult(true);

        if (mCheckAppVersionHost.autoShowAppUpdateDialog()) {
            showAppUpdateDialog();
        }
    }

    private void handleNoNewVersion() {
        mCheckAppVersionHost.onCheckVersionResult(false);
    }

    public void showAppUpdateDialog() {
        // Does nothing until a new version has been received.
        if (mAppVersion == null) return;

        AppVersionManager.INSTANCE.showAppUpdateDialog(mCheckAppVersionHost.provideContext(), mAppVersion, mCheckAppVersionHost.provideAppUpdateDialogConfig());
    }
}
