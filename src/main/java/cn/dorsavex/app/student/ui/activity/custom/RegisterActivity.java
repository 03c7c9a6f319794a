/*
 * Registers a student account by phone, SMS code and password, then logs in with the same
 * credentials. Name, year and schoolId arrive as intent extras and go unchanged into the
 * RegisterBean. Text watchers on three fields and the agreement checkbox keep the finish button's
 * state in sync. Sending an SMS starts a 60-second TimeCount that locks the SMS button. Login
 * success stores the phone and an encoded password, clears the activity stack and opens
 * TabActivity.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.RegisterBean;
import cn.dorsavex.app.student.comkey.AppKey;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.activity.item_my.UserProtocolActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DESUtils;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 注册信息（设置密码）
 */

public class RegisterActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.edit_phone)
    XEditText editPhone;
    @BindView(R.id.edit_sms)
    XEditText editSms;
    @BindView(R.id.btn_sms)
    Button btnSms;
    @BindView(R.id.edit_password)
    XEditText editPassword;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.im_switch_pass)
    ImageView imSwitchPass;
    @BindView(R.id.ck_checkbox)
    CheckBox ckCheckbox;

    private String year;
    private TimeCount time;
    private String schoolId;
    private String name;
    private int smsFlag = 0;
    private ApiPresenter mApiPresenter;
    private RegisterBean registerBean;
    /**
     * Each flag is true while its field is non-empty; onViewClicked and checkBtnLogin both require
     * all three.
     */
    private boolean checkPassOnlick = false;
    private boolean checkPhoneOnlick = false;
    private boolean checSmsOnlick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays while
        // a password is being typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        year = intent.getStringExtra("year");
        schoolId = intent.getStringExtra("schoolId");
        // 60,000 ms in total with 1,000 ms ticks, so the SMS button counts down about once per
        // second for a minute.
        time = new TimeCount(60000, 1000);
        initCheckListener();
        // Starts with the toggle unselected and the password masked, matching the toggle logic in
        // onViewClicked.
        imSwitchPass.setSelected(false);
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @OnClick({R.id.btn_sms, R.id.btn_finish, R.id.im_switch_pass,R.id.tv_UserProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sms:
                // checkAccount can rewrite the field by stripping a leading "+86", so the number
                // is read after it; "+86" followed by 11 digits sends only the 11 digits.
                if (checkAccount()) {
                    String account = editPhone.getText().toString().trim();
                    mApiPresenter.sms(account);
                }
                break;
            case R.id.btn_finish:
                // Any empty field returns silently; the agreement checkbox is not checked here,
                // but checkBtnLogin keeps the button disabled while it is unchecked.
                if (!checkPassOnlick || !checkPhoneOnlick || !checSmsOnlick)
                    return;
                if (checkPassword()) {
                    registerBean = new RegisterBean();
                    registerBean.setMobile(editPhone.getText().toString().trim());
                    // Only an MD5 hash of the trimmed password is sent; success reuses this same
                    // hash for the follow-up login.
                    registerBean.setPassword(SignUtil.md5(editPassword.getText().toString().trim()));
                    registerBean.setSmsCaptcha(editSms.getText().toString().trim());
                    registerBean.setJoinYear(year);
                    registerBean.setSchoolId(schoolId);
                    registerBean.setName(name);
                    registerBean.setChannel(HostConfig.CHANNEL);
                    mApiPresenter.register(registerBean);
                }
                break;
            case R.id.im_switch_pass:
                // Flips the selection; selected shows plain text through
                // HideReturnsTransformationMethod, unselected masks it again.
                if (imSwitchPass.isSelected()) {
                    imSwitchPass.setSelected(false);
                } else {
                    imSwitchPass.setSelected(true);
                }
                if (imSwitchPass.isSelected()) {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_UserProtocol:
                UserProtocolActivity.openActivityByUserProtocol(this, AppKey.H5_USERPROTOCOL);
                break;
        }
    }

    private void initCheckListener() {
        // The super call keeps PasswordTextWatcher's own handling before the non-empty flag is
        // updated and the button state recomputed.
        editPassword.addTextChangedListener(new PasswordTextWatcher(editPassword) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkPassOnlick = s.length() > 0;
                checkBtnLogin();
            }
        });
        editPhone.addTextChangedListener(new PasswordTextWatcher(editPhone) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkPhoneOnlick = s.length() > 0;
                checkBtnLogin();
            }
        });

        editSms.addTextChangedListener(new PasswordTextWatcher(editSms) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checSmsOnlick = s.length() > 0;
                checkBtnLogin();
            }
        });

        // The checkbox has no flag of its own; checkBtnLogin reads isChecked directly.
        ckCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkBtnLogin();
            }
        });
    }


    /**
     * 检测手机账号
     */
    private boolean checkAccount() {
        String account_string = editPhone.getText().toString();
        // An empty or whitespace-only number shows the phone hint and blocks the SMS request.
        if (account_string == null || account_string.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_phone));
            return false;
        } else {
            if (account_string.startsWith("+86")) {
                String phone = account_string.substring(3);
                editPhone.setText(phone);
            }
            return true;
        }
    }

    /**
     * 检测密码强度
     */
    private boolean checkPassword() {
        // Length is counted on the untrimmed text: 6 to 16 characters pass, 5 shows the
        // minimum-length hint and 17 shows the set_password message.
        String password = editPassword.getText().toString();
        if (password == null || password.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password));
        } else {
            if (password.length() < 6) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_min_error));
            } else if (password.length() <= 16) {
                return true;
            } else {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.set_password));
            }
        }
        return false;
    }

    @Override
    public void start(String url) {
        // Every request shows progress, including the statistics call sent after registration.
        showProgress();
    }

    @Override
    public void completed(String url) {

    }


    @Override
    public void success(String url, Object data) {
        dismissDialog();
        switch (url) {
            case "appapi/user/register/student":
                BCToast.showTopShortToast(getApplicationContext(), "注册成功");
                // The statistics call and the login go out back to back, and the login uses the
                // hashed password kept in registerBean.
                mApiPresenter.appStatistics(HostConfig.CHANNEL);
                mApiPresenter.login(registerBean.getMobile(), registerBean.getPassword());
                break;
            case "appapi/user/login":
                SPUtil.putAndApply(getApplicationContext(), "user_name", editPhone.getText().toString().trim());
                // The DES-encoded plain password is stored under "user_psd", next to the phone
                // under "user_name".
                SPUtil.putAndApply(getApplicationContext(), "user_psd",
                        DESUtils.encode("12345678", editPassword.getText().toString().trim()));
                ActivityManager.finishAll();
                startActivity(new Intent(this, TabActivity.class));
                break;
            case "appapi/user/register/send/sms":
                // The SMS button stays locked until TimeCount.onFinish re-enables it.
                btnSms.setClickable(false);
                btnSms.setEnabled(false);
                time.start();
                break;
        }
    }

    @Override
    public void error(String url, ApiException error) {
        // When isValidationFailure returns true, nothing else runs, not even dismissDialog.
        if (isValidationFailure(error))
            return;
        dismissDialog();
        // Failures of the statistics call are silent; all other failures are shown as a toast.
        if (!url.contains("appapi/statistics/appStatistics")) {
            BCToast.showTopShortToast(getApplicationContext(), error.getMessage());
        }
        smsFlag = 0;
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label and makes the button usable again for a new code.
            btnSms.setText(getString(R.string.text_messageBtn));
            btnSms.setClickable(true);
            btnSms.setEnabled(true);
            smsFlag = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnSms.setClickable(false);
            // Seconds left are the whole-second quotient; 42,300 ms remaining shows "42" followed
            // by the text_message_s suffix.
            btnSms.setText(millisUntilFinished / 1000 + getString(R.string.text_message_s));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating btnSms after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void checkBtnLogin() {
        // All four conditions must hold; if any one fails, the button is both greyed and disabled.
        if (checkPassOnlick && checkPhoneOnlick && checSmsOnlick && ckCheckbox.isChecked()) {
            btnFinish.setBackgroundResource(R.drawable.shape_login);
            btnFinish.setEnabled(true);
        } else {
            btnFinish.setBackgroundResource(R.drawable.shape_no_login);
            btnFinish.setEnabled(false);
        }
    }

}
