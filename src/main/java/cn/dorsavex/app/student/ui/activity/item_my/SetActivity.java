/*
 * Runs the settings screen. It shows a masked phone number, the push, mobile-data and eye-care
 * switches and the cache size, and turns taps into screen launches, presenter calls or
 * confirmation dialogs. Switch states are read from shared preferences in onResume and written
 * back from the check-change handlers. Dialog choices work in two steps: onItemClick records the
 * chosen action in code, and onDismiss carries it out once the dialog closes. Network requests go
 * through ApiPresenter, whose start, success and error callbacks show and hide progress and branch
 * on the request path.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.debug.DebugHelper;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.comkey.AppKey;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.library.dialog.alertview.OnDismissListener;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.DataCleanUtil;
import cn.dorsavex.whdxbase.utils.EyeCareUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.jpush.android.api.JPushInterface;

/**
 * des：设置页面
 *
 */
public class SetActivity extends BaseActivity implements OnItemClickListener, OnDismissListener, ApiContract.View {
    @BindView(R.id.set_header)
    XHeader setHeader;
    @BindView(R.id.msg_notice)
    CheckBox msgNotice;
    @BindView(R.id.set_item_line)
    View setItemLine;
    @BindView(R.id.allow_gprs)
    CheckBox allowGprs;
    @BindView(R.id.mod_psd)
    XItem modPsd;
    @BindView(R.id.feedback)
    XItem feedback;
    @BindView(R.id.help)
    XItem help;
    @BindView(R.id.introduction)
    XItem introduction;
    @BindView(R.id.clean_cache)
    XItem cleanCache;
    @BindView(R.id.set_exit)
    TextView setExit;
    @BindView(R.id.activity_set)
    RelativeLayout activitySet;
    @BindView(R.id.mobile)
    XItem mobile;
    private StudentBaseInfo studentBaseInfo;
    /**
     * Set by resetData; decides whether tapping the mobile row opens the change-number screen or
     * the bind-number screen.
     */
    private boolean isSetMobile = false;

    public static final int CODE_EXIT = 1;

    /**
     * Created with the activity as context when the instance is built; showConfirmDialog still
     * recreates it if it is null.
     */
    HDialog confirmDialog = new HDialog(this);
    /**
     * Pending dialog action shared by onItemClick and onDismiss: 0 means none, CODE_EXIT means log
     * out, and 2 means open phone binding.
     */
    int code = 0;
    @BindView(R.id.set_cancellation)
    TextView set_cancellation;
    @BindView(R.id.ck_eye_mode)
    CheckBox mCkEyeMode;
    private ApiPresenter mApiPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding must come before resetData and initEyeMode, because both write into the bound
        // views.
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        // Push is initialised here, before onResume can trigger resumePush or stopPush through the
        // notice switch.
        JPushInterface.init(getApplicationContext());
        studentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        resetData();
        initEyeMode();
    }

    private void initEyeMode() {
        // The saved state is applied before the listener is attached, so restoring it neither
        // writes preferences nor resets the eye-care timer.
        if (EyeCareUtil.getIsOn(this)) {
            mCkEyeMode.setChecked(true);
        } else {
            mCkEyeMode.setChecked(false);
        }
        mCkEyeMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning eye care on also resets the saved time to 0. Both directions clear the
                // prompt flag.
                EyeCareUtil.saveIsOn(SetActivity.this, isChecked);
                if (isChecked) {
                    EyeCareUtil.saveTime(SetActivity.this, 0);
                    EyeCareUtil.saveIsPrompt(SetActivity.this, false);
                } else {
                    EyeCareUtil.saveIsPrompt(SetActivity.this, false);
                }
            }
        });



    }

    private void resetData() {
        if (!StringUtils.isEmpty(studentBaseInfo.getMobile())) {
            String str = studentBaseInfo.getMobile();
            if (str.length() > 0) {
                // Keeps the first three characters and everything from index 7 on, hiding the four
                // in between; for example, 12345678901 becomes 123****8901.
                str = str.substring(0, 3) + "****" + str.substring(7, str.length());
                mobile.setItemText(str);
            }
            isSetMobile = true;
        } else {
            isSetMobile = false;
            mobile.setItemText("立即绑定");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a saved value, push defaults to on and mobile-data playback to off.
        boolean isOpen = (boolean) SPUtil.get(this, "allowPush", true);
        boolean canGprs = (boolean) SPUtil.get(this, "allowGprs", false);
        // If the stored value differs from the box's current state, setChecked fires the bound
        // onCheckedChanged, which writes the same value back and resumes or stops push.
        msgNotice.setChecked(isOpen);
        allowGprs.setChecked(canGprs);
        //查询app缓存
        String cache = DataCleanUtil.getAppClearSize(getApplicationContext());
        cleanCache.setItemText(cache);
    }

    @OnCheckedChanged({R.id.allow_gprs, R.id.msg_notice})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this handler, so the view id picks which preference to write.
        switch (buttonView.getId()) {
            case R.id.msg_notice://消息通知
                SPUtil.putAndApply(this, "allowPush", isChecked);
                if (isChecked) {
                    //恢复极光服务
                    JPushInterface.resumePush(getApplicationContext());
                } else {//停止接收极光推送
                    JPushInterface.stopPush(getApplicationContext());
                    // The alias flag is cleared only when push is turned off; turning push back on
                    // leaves it as it is.
                    SPUtil.putAndApply(this, "set_alias_ok", false);
                }
                break;
            case R.id.allow_gprs://允许流量播放
                SPUtil.putAndApply(this, "allowGprs", isChecked);
                break;
        }
    }

    @OnClick({R.id.mod_psd, R.id.feedback, R.id.help, R.id.introduction, R.id.clean_cache, R.id.set_exit, R.id.userProtocol,R.id.mobile, R.id.set_cancellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mod_psd://修改密码
                // Each branch also drops a tap that TimeUtil treats as a double click, on top of
                // the binding's own debouncing.
                if (TimeUtil.isDoubleClick()) return;
                // The password screen is not opened here. success decides after the server answers
                // the phone check.
                mApiPresenter.checkUserPhone();
                break;
            case R.id.feedback://意见反馈
                if (TimeUtil.isDoubleClick()) return;
                openActivity(FeedBackActivity.class, null);
                break;
            case R.id.help://帮助
                if (TimeUtil.isDoubleClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.help));
                // Help and product introduction fill the same URL template and differ only in the
                // second argument: 2 here and 1 below.
                bundle.putString("url", String.format(AppKey.SET_INTRODUCTION, 1, 2));
                openActivity(WebViewSimpleActivity.class, bundle);
                break;
            case R.id.introduction://产品介绍
                if (TimeUtil.isDoubleClick()) return;
                Bundle introBundle = new Bundle();
                introBundle.putString("title", "产品介绍");
                introBundle.putString("url", String.format(AppKey.SET_INTRODUCTION, 1, 1));
                openActivity(WebViewSimpleActivity.class, introBundle);
                break;
            case R.id.clean_cache://清除缓存
                if (TimeUtil.isDoubleClick()) return;
                DataCleanUtil.clearAppCache(getApplicationContext());
                // The size is set to 0KB directly rather than measured again; onResume measures it
                // afresh next time.
                cleanCache.setItemText("0KB");
                hProgress.showSuccessWithStatus(getString(R.string.clean_cache_ok));
                break;
            case R.id.set_exit://退出当前应用
                if (TimeUtil.isDoubleClick()) return;
                showConfirmDialog(getString(R.string.are_you_exit_app));
                break;
            case R.id.set_cancellation://注销账号
                if (TimeUtil.isDoubleClick()) return;
                // Only fetches the logoff notice text, which success shows in a dialog; nothing
                // else happens from this branch.
                mApiPresenter.getSysAlert("student_app_logoff");
                break;
            case R.id.mobile://修改或者绑定手机号
                if (TimeUtil.isDoubleClick()) return;
                if (isSetMobile) {
                    openActivity(ChangePhoneActivity.class, null);
                } else {
                    openActivity(BindPhoneActivity.class, null);
                }
                break;
            case R.id.userProtocol://用户协议
                if (TimeUtil.isDoubleClick()) return;
                UserProtocolActivity.openActivityByUserProtocol(this, AppKey.H5_USERPROTOCOL);
                break;
        }
    }

    /**
     * 退出app提示弹框
     */
    private void showConfirmDialog(String content) {
        if (confirmDialog == null)
            confirmDialog = new HDialog(this);
        confirmDialog.showDialog("温馨提示", content,
                getString(R.string.sys_cancel), new String[]{getString(R.string.sys_ok)}, this, this);
    }

    /**
     * 弹出alertView选项回调
     * confirmDialog 退出确认框 index=0
     */
    @Override
    public void onItemClick(Object o, int index) {

        // Each branch resets code before checking the index, so only index 0 on the matching
        // dialog arms an action; any other button leaves code at 0.
        if (confirmDialog != null && o == confirmDialog.getAlertView()) {
            code = 0;
            if (index == 0) {
                code = CODE_EXIT;
            }
        }
        LogUtils.d("修改判断", index);
        // dialog is the phone-binding prompt created in success; index 0 on it arms opening the
        // bind screen.
        if (dialog != null && o == dialog.getAlertView()) {
            code = 0;
            if (index == 0) {
                code = 2;
            }
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Runs the action that onItemClick armed, once the dialog has closed.
        switch (code) {
            case CODE_EXIT:
                // The exit branch also checks that the closing dialog is the exit confirmation. It
                // then stops push, removes user data and cache, closes the activities tracked by
                // ActivityManager and opens the login screen, in that order.
                if (o == confirmDialog.getAlertView()) {
                    //停止极光服务
                    JPushInterface.stopPush(getApplicationContext());
                    //清除缓存
                    DebugHelper.removeUserDataAndCacheWhenLogout();
                    ActivityManager.finishAll();
                    openActivity(LoginActivity.class, null);
                }

                break;
            case 2:
                openActivity(BindPhoneActivity.class, null);
                break;
        }
    }

    @Override
    public void start(String what) {
        // The progress shown here is hidden by dismissDialog in success and error.
        showProgress();
    }

    /**
     * Holds the phone-binding prompt so that onItemClick can tell its clicks apart from
     * confirmDialog's.
     */
    private HDialog dialog;

    @Override
    public void success(String what, Object str) {
        dismissDialog();
        // The cast comes before the switch, so the payload of every handled request is read as a
        // String.
        String result = (String) str;
        switch (what) {
            case "appapi/user/checkUserPhone":
                if (!TextUtils.isEmpty(result)) {
                    // A result of "1" shows the binding prompt instead of the password screen. Any
                    // other non-empty value opens ModPsdActivity, and an empty result does
                    // nothing.
                    if ("1".equals(result)) {
                        dialog = new HDialog(SetActivity.this);
                        dialog.showDialog("", "为了账号安全，修改密码前需要先绑定手机号！", "暂不绑定", new String[]{"立即绑定"}, this, this);
                    } else {
                        openActivity(ModPsdActivity.class, null);
                    }
                }
                break;
            case "appapi/sysAlert/getSysAlert":
                HDialog hDialog = new HDialog(SetActivity.this);
                // The result text becomes the dialog body. The single button's callback does
                // nothing, so closing the dialog is the only effect.
                hDialog.showDialogSimple("注销账号", result, new String[]{"我知道了"}, (object, position) -> {
                });
                break;
        }
    }

    @Override
    public void error(String what, ApiException e) {
        // Shows the exception message and hides the progress started in start.
        BCToast.makeText(SetActivity.this, e.getMessage());
        dismissDialog();
    }

    @Override
    public void completed(String what) {
    }
}
