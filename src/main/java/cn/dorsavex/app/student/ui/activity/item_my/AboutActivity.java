/*
 * Shows the app's version and contact number and runs a manual update check. Tapping the version
 * row asks CommonPresenter for the latest version. The result comes back by tag through start,
 * success and error, and a higher server version number opens a NewUpdateDialog. The dialog's OK
 * tap calls onOkClick, which first gets storage permission, then permission to install packages,
 * and only then starts the download service. appVersionBean carries the offered version between
 * these callbacks, including the return from the install-permission settings screen through
 * onActivityResult.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.APPUpdateUtils;
import cn.dorsavex.app.student.app.debug.DebugHelper;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.comkey.AppKey;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.app.student.ui.view.NewUpdateDialog;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SystemSettingUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 关于页面
 */
public class AboutActivity extends BaseFragmentActivity implements
        CommonContract.View, NewUpdateDialog.ClickListener {
    @BindView(R.id.about_header)
    XHeader aboutHeader;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.about_logo)
    ImageView aboutLogo;
    @BindView(R.id.about_phone)
    TextView aboutPhone;
    @BindView(R.id.activity_set)
    LinearLayout activitySet;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.layout_version)
    RelativeLayout layoutVersion;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.layout_UserProtocol)
    RelativeLayout layoutUserProtocol;

    private String PHONE_NUM = "400-000-0000";

    /**
     * Request code shared by the storage permission request in onOkClick and its check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS = 1;

    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    private CommonPresenter mCommonPresenter;
    /**
     * Last version offered by showDialog. onOkClick and onActivityResult read it later, so it must
     * be set before the dialog's OK button can be tapped.
     */
    AppVersion appVersionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        mCommonPresenter = new CommonPresenter(this);

        // The version label is the environment name from DebugHelper followed directly by the
        // installed version name, with no separator added here.
        mTvVersion.setText(DebugHelper.environmentName + APPUpdateUtils.getVersionName(getApplicationContext()));
        aboutPhone.setText(R.string.contact_phone_number);
    }

    @Override
    public void start(String tag) {
        // Only the version-check tag shows a progress dialog; other tags start silently.
        if ("appapi/common/resource/appVersion".equals(tag)) {
            showProgress("检测中...");
        }

    }

    @Override
    public void success(String tag, Object data) {
        // The progress dialog is dismissed first, so every path below, including the early return,
        // leaves no spinner.
        dismissDialog();
        if ("appapi/common/resource/appVersion".equals(tag)) {
            AppVersion appVersion = (AppVersion) data;
            // A null result, or one without a download URL, ends the check silently with no dialog
            // or message.
            if (appVersion == null || appVersion.getDownloadUrl() == null) {
                return;
            }
            int appSize = APPUpdateUtils.getVersionCode(getApplicationContext());
            // Compares the server's version number with the installed version code. For example,
            // 120 against 118 shows the update dialog, while 118 against 118 reports that the app
            // is already current.
            if (appVersion.getVersionNo() > appSize) {
                showDialog(appVersion);
            } else {
                hProgress.showInfoWithStatus("已经是最新版本");
            }
        }
    }

    @Override
    public void completed(String tag) {
        LogUtils.d("okhttp:", "completed:" + tag);
    }

    @Override
    public void error(String tag, ApiException e) {
        LogUtils.d("okhttp:", "error:" + tag);
        dismissDialog();

        // Error code "1003" gets a maintenance message, and any other error shows the server
        // message. Both dialogs close this screen when confirmed, through showSimpleDialog.
        if ("1003".equals(e.getCode())) {
            showSimpleDialog("服务器维护中，请稍后再试");
        } else {
            showSimpleDialog(e.getMessage() + "\n服务器故障，请稍后再试");
        }

    }

    /**
     * 是否更新弹窗提示
     */
    private void showDialog(AppVersion appVersion) {
        // Stored so the permission steps in onOkClick and the return from settings can reuse the
        // same version.
        appVersionBean = appVersion;


        String updateReason = appVersionBean.getUpdateReason();//更新内容
        // "1"：需要强制升级
        boolean isForce = "1".equals(appVersionBean.getIsForce());
        String versionName = appVersionBean.getVersionName();
        // The force flag is saved under "isMustUpdate" before the dialog shows. A forced update
        // also hides the close button below and makes onOkClick finish this screen after the
        // download starts.
        SPUtil.putAndApply(getApplicationContext(), "isMustUpdate", isForce);

        NewUpdateDialog dialog = new NewUpdateDialog();
        dialog.setTitle("发现新版本" + versionName);
        dialog.setMsg(updateReason);
        dialog.setSize(getDialogWidth(), 0);
        dialog.setContext(this);
        dialog.setCloseVisible(!isForce);
        dialog.setClickListener(this);
        dialog.show();
    }

    private int getDialogWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width minus the v20 margin on both sides, converted from pixels to dp. For
        // example, 1080 px wide, a 60 px margin and density 3 give (1080 - 120) / 3 = 320.
        return (int) ((dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.v20) * 2) / dm.density);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 10086 is matched in onActivityResult to reopen the update dialog after the
        // user returns from settings.
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of settings, leaves the dialog
        // closed.
        if (resultCode != RESULT_OK) return;
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 10086:
                        // The dialog reopens so the user taps OK again, and onOkClick then runs
                        // its permission checks once more before downloading.
                        showDialog(appVersionBean);
                        break;
                }
                break;
        }
    }

    /**
     * 检查更新出错提示弹窗
     */
    private void showSimpleDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("" + msg);
        // Not cancelable, so the only way out is the button, which also finishes this activity.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AboutActivity.this.finish();
            }
        });
        AlertDialog dialogGo = builder.create();
        dialogGo.show();
    }

    @OnClick({R.id.about_phone, R.id.layout_UserProtocol, R.id.layout_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_phone:
                callPhone(getString(R.string.contact_phone_number));
                break;
            case R.id.layout_UserProtocol:
                UserProtocolActivity.openActivityByUserProtocol(this, AppKey.H5_USERPROTOCOL);
                break;
            case R.id.layout_version:
                // The result arrives through start, success and error with the version tag.
                String platformType = "21";
                mCommonPresenter.getAppVersion(platformType, HostConfig.CHANNEL);
                break;
        }
    }

    /**
     * 打电话
     */
    public void callPhone(String phoneNum) {
        // Dials directly with ACTION_CALL when CALL_PHONE is granted. Otherwise, if the system
        // says a rationale should be shown, the user is sent to the app's settings. If not, the
        // permission is requested with code 3, which onRequestPermissionsResult hands to super, so
        // the call is not retried automatically.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//没有权限 申请权限
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                showToast("请允许拨号权限后再试");
                SystemSettingUtils.startSettingActivity(this);
            } else {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 3);
            }

        } else {//已经有权限了，直接拨号
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//申请权限回调

        // Only the first entry of the result arrays decides, because both branches break. If it
        // was granted, onOkClick runs again and moves on to the install-permission step. If it was
        // denied, a toast says the update cannot proceed.
        if (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS) {
            for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) { // 选择了允许
                        // Continue the update flow: install permission, then the download.
                        onOkClick();
                        break;
                    } else {
                        BCToast.makeText(getApplicationContext(), "未允许读写存储,无法升级！");
                        break;
                    }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

        @Override
        public void onOkClick () {
            // The steps run in a fixed order, and each one returns to wait for the user. Storage
            // permission comes first on Android 6.0 and later, then the unknown-sources install
            // permission on Android 8.0 and later, then the download. The SDK checks guard
            // checkSelfPermission and canRequestPackageInstalls, which exist only from those
            // levels. Only READ_EXTERNAL_STORAGE is checked, though both storage permissions are
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                BCToast.makeText(getApplicationContext(), getString(R.string.allowed_install_application));
                startInstallPermissionSettingActivity();
            } else {
                // Starts the download with the offered version; a forced update then closes this
                // screen.
                APPUpdateUtils.startLoadAPKServer(this,appVersionBean);
                if("1".equals(appVersionBean.getIsForce())){
                    finish();
                }
            }
        }

        @Override
        public void onBackCLick () {

        }

        @Override
        public void onCloseClick () {

        }

}
