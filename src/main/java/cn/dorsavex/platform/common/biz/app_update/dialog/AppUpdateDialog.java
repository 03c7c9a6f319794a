/*
 * Shows one available app version and drives its download. The constructor takes the layout, view
 * IDs, width and click listener from an AppUpdateDialogConfig, and initView binds the update
 * reason, title, close and download views. A download click first passes the install-permission
 * check, then hands the APK URL and a target path to DownloadService, dismisses the dialog and
 * reports to the listener. Forced updates hide the close button, and cancelling is turned off.
 */
package cn.dorsavex.platform.common.biz.app_update.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion;
import cn.dorsavex.platform.common.biz.app_update.util.FileHelper;
import cn.dorsavex.platform.library.base.network.dowload.DownloadService;
import cn.dorsavex.platform.library.base.network.dowload.FileType;
import cn.dorsavex.platform.library.util.util.ToastUtils;
import cn.dorsavex.platform.library.widget.dialog.BaseDialog;

public class AppUpdateDialog extends BaseDialog {

    private final AppUpdateDialogClickListener mDialogClickListener;
    private final AppVersion mAppVersion;
    private final AppUpdateDialogConfig mDialogConfig;

    public AppUpdateDialog(@NonNull Context context, @NonNull AppVersion appVersion, @NonNull AppUpdateDialogConfig config) {
        super();
        mContext = context;
        mAppVersion = appVersion;
        mDialogConfig = config;
        // The listener is read once here, so later changes to what the config returns never reach
        // this dialog; it may be null, and every callback checks for that.
        mDialogClickListener = mDialogConfig.dialogClickListener();
        // Width comes from the config, while height always wraps the layout content.
        setSize(mDialogConfig.dialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @LayoutRes
    private int provideLayoutId() {
        return mDialogConfig.dialogLayoutId();
    }

    @IdRes
    private int provideDownloadButtonViewId() {
        return mDialogConfig.downloadButtonViewId();
    }

    @IdRes
    private int provideDialogTitleViewId() {
        return mDialogConfig.dialogTitleViewId();
    }

    @IdRes
    private int provideDialogContentViewId() {
        return mDialogConfig.dialogContentViewId();
    }

    @IdRes
    private int provideCloseButtonViewId() {
        return mDialogConfig.closeButtonViewId();
    }

    private String provideDialogTitle() {
        return mDialogConfig.dialogTitle();
    }

    @Override
    public final int getLayoutId() {
        return provideLayoutId();
    }

    @Override
    public void initView(@NonNull View view) {
        View downloadView = view.findViewById(provideDownloadButtonViewId());
        View closeView = view.findViewById(provideCloseButtonViewId());

        View titleView = view.findViewById(provideDialogTitleViewId());
        View contentView = view.findViewById(provideDialogContentViewId());

        if (titleView instanceof TextView) {
            TextView textView = (TextView) titleView;
            // A title already set in the layout wins; the config title only fills a title TextView
            // whose text is empty.
            if (TextUtils.isEmpty(textView.getText())) {
                textView.setText(provideDialogTitle());
            }
        }

        if (contentView != null && contentView instanceof TextView) {
            TextView textView = (TextView) contentView;
            String updateReason = mAppVersion.getUpdateReason();
            // The update reason is rendered as HTML, and a null reason becomes an empty string so
            // fromHtml never receives null.
            textView.setText(Html.fromHtml(updateReason == null ? "" : updateReason));
        }

        if (downloadView != null) {
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadApk();
                }
            });
        }

        if (closeView != null) {
            // For a forced update the close button is hidden, leaving the download button as the
            // only button that dismisses the dialog.
            closeView.setVisibility(mAppVersion.getForceUpdate() ? View.GONE : View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mDialogClickListener != null) {
                        mDialogClickListener.afterClickClose();
                    }
                }
            });
        }

        // Cancelling is disabled, so the dialog closes through the dismiss calls made by its own
        // buttons.
        setCancelable(false);
    }

    //下载
    private void downLoadApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later, installing the downloaded APK needs the unknown-sources
            // permission for this package; without it the user is sent to that settings page and
            // nothing is downloaded yet.
            boolean canRequest = getContext().getPackageManager().canRequestPackageInstalls();
            if (!canRequest) {
                ToastUtils.showShort("请点击允许安装应用");
                startInstallPermissionSettingActivity();
                return;
            }
        }

        startDownLoad();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with RESULT_OK re-runs downLoadApk, which checks the permission again before
        // downloading.
        if (resultCode == Activity.RESULT_OK) {
            downLoadApk();
        }
    }

    private void startDownLoad() {
        String fileName = FileHelper.getFileNameFromBaiDuUrl(mAppVersion.getDownloadUrl());
        // If no file name can be taken from the URL, the file is saved as app.apk at the location
        // FileHelper returns.
        String path = FileHelper.getDownloadFile(TextUtils.isEmpty(fileName) ? "app.apk" : fileName).getAbsolutePath();
        DownloadService.startDownload(mAppVersion.getDownloadUrl(), path, FileType.TYPE_APK);

        ToastUtils.showShort("正在下载，下载完毕后将会自动安装");
        // The dialog closes and the listener is told of the click as soon as the download starts,
        // not when it finishes; the force flag tells the listener whether the update was
        // mandatory.
        dismiss();
        if (mDialogClickListener != null) {
            mDialogClickListener.afterClickDownload(mAppVersion.getForceUpdate());
        }
    }
}
