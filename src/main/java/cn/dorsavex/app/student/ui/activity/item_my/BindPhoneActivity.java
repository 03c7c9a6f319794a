/*
 * Binds a mobile number to the logged-in student. Send SMS first checks the number through
 * UserPresenter; a successful check sends the code through ApiPresenter, and the send-SMS success
 * tag starts a 60-second countdown on the button. If the check fails with code "3005", a
 * confirmation dialog asks whether to continue and merge accounts, and continuing sends the code
 * the same way. The bind button submits number and code. On success the local record is updated,
 * saved credentials are cleared and every activity is replaced by the login screen.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.library.dialog.alertview.OnDismissListener;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class BindPhoneActivity extends BaseActivity implements UserContract.View, OnItemClickListener, OnDismissListener,ApiContract.View {


    @BindView(R.id.edit_phone)
    XEditText editPhone;
    @BindView(R.id.edit_sms)
    XEditText editSms;
    @BindView(R.id.btn_send_sms)
    Button btnSendSms;
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * The 60-second resend countdown. Only the send-SMS success starts it; it is cancelled on bind
     * success and in onDestroy.
     */
    private TimeCount time;
    /**
     * Track whether the phone and code fields are non-empty. The text watchers keep them current,
     * and both must be true for binding.
     */
    private boolean checkPhoneOnlick = false;
    private boolean checkSmsOnlick = false;

    private String account;
    private StudentBaseInfo studentBaseInfo;
    private HDialog confirmDialog;
    private ApiPresenter mApiPresenter;
    private String bindPrompt = "已注册了平台PC/App端，继续使用该手机号进行绑定，将进行账号合并。请确认是否要继续使用该手机号进行绑定？";
    UserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        presenter = new UserPresenter(this);
        // Loaded once here. The bind success path writes the new number into this same object and
        // stores it back.
        studentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        time = new TimeCount(60000, 1000);
        bindBtnOlick();

    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update the button after the activity is
        // gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_send_sms, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms:
                if (checkName()) {
                    // Read after checkName, so a leading "+86" has already been stripped from the
                    // field.
                    account = editPhone.getText().toString().trim();
                    String smsType = "2";//消息验证类型:2-绑定手机号
                    presenter.checkPhone(account, smsType);
                }
                break;
            case R.id.btn_bind:
                // The bind button is never disabled, only restyled, so the empty-field flags are
                // checked again here before the full validation.
                if (checkPhoneOnlick && checkSmsOnlick) {
                    if (checkName() && checkSms()) {
                        //请求绑定手机
                        presenter.bindPhone(editPhone.getText().toString().trim(), editSms.getText().toString().trim());
                    }
                }
                break;
        }
    }

    @Override
    public void start(String tag) {
        showProgress();
    }


    @Override
    public void success(String tag, Object data) {
        dismissDialog();
        // Tags are matched exactly; any other successful tag only closes the progress dialog.
        switch (tag) {
            case "appapi/user/safe/bindMobile":
                BCToast.makeText(getApplicationContext(), "绑定成功，请重新登录");
                studentBaseInfo.setMobile(editPhone.getText().toString());
                StudentDaoHelper.getInstance().updateBaseInfo(studentBaseInfo);
                time.cancel();
                // Every open activity is finished, and the saved user name and password are
                // blanked before the login screen opens.
                ActivityManager.finishAll();
                SPUtil.putAndApply(getApplicationContext(),"user_name","");
                SPUtil.putAndApply(getApplicationContext(),"user_psd","");
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case "appapi/user/send/sms":
                time.start();
                break;
            case "appapi/user/checkUserBindMobile":
                // A successful check goes straight on to send the code, and the number is grayed
                // out to show it has been checked.
                mApiPresenter.changePhoneNumSms(studentBaseInfo.getUuid(), editPhone.getText().toString());
                editPhone.setTextColor(getResources().getColor(R.color.c999999));
                break;
        }
    }

    @Override
    public void completed(String tag) {

    }

    @Override
    public void error(String tag, ApiException e) {

        // When isValidationFailure reports true, this returns before dismissing the progress
        // dialog.
        if (isValidationFailure(e)) {
            return;
        }

        dismissDialog();
        // Code "3005" on the bind check leads to the merge confirmation instead of a toast.
        if ("appapi/user/checkUserBindMobile".equals(tag) && "3005".equals(e.getCode())) {
            showConfirmDialog();
        } else {
            BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
        }

    }


    /**
     * Counts down on the send button. onTick locks it and shows whole seconds left, e.g. 45000 ms
     * shows 45 followed by the seconds suffix. onFinish restores the label, colours and
     * clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnSendSms.setText(getString(R.string.text_messageBtn));
            btnSendSms.setClickable(true);
            btnSendSms.setEnabled(true);
            btnSendSms.setTextColor(getResources().getColor(R.color.cf9a24a));
            btnSendSms.setBackgroundResource(R.drawable.btn_content_yellow_nomal);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnSendSms.setClickable(false);
            btnSendSms.setText(millisUntilFinished / 1000 + getString(R.string.text_message_s));
            btnSendSms.setTextColor(getResources().getColor(R.color.cCCCCCC));
            btnSendSms.setBackgroundResource(R.drawable.btn_content_yellow_unable);
        }
    }

    /**
     * 验证手机号码不能为空
     *
     * @return false 表示验证错误 true 表示验证成功
     */
    private boolean checkName() {
        //判断手机号
        String phoneNum = editPhone.getText().toString().trim();
        // Rejects only an empty number; length and format are not checked here.
        if (StringUtils.isEmpty(phoneNum)) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_phone));
            return false;
        }
        //去掉前面的 +86
        if (phoneNum.startsWith("+86")) {
            // Writes the stripped number back, e.g. "+8613800000000" becomes "13800000000"; this
            // also fires the phone text watcher.
            phoneNum = phoneNum.substring(3);
            editPhone.setText(phoneNum);
        }
        return true;
    }

    private void bindBtnOlick() {
        // Both watchers set their field's flag from the current length and restyle the bind button
        // after every edit.
        editPhone.addTextChangedListener(new PasswordTextWatcher(editPhone) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    checkPhoneOnlick = true;
                } else {
                    checkPhoneOnlick = false;
                }
                checkBtnLogin();
            }
        });
        editSms.addTextChangedListener(new PasswordTextWatcher(editSms) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    checkSmsOnlick = true;
                } else {
                    checkSmsOnlick = false;
                }
                checkBtnLogin();
            }
        });

    }

    /**
     * 检测按钮是否可点击
     */
    private void checkBtnLogin() {
        if (checkPhoneOnlick && checkSmsOnlick) {
            btnBind.setBackgroundResource(R.drawable.shape_login);
        } else {
            btnBind.setBackgroundResource(R.drawable.shape_no_login);
        }

    }

    /**
     * 验证验证码
     */
    private boolean checkSms() {
//        验证码
        String smsCode = editSms.getText().toString();
        // Requires a code of 6 to 8 characters, counted before trimming: "12345" is too short,
        // "123456" passes and "123456789" is too long.
        if (smsCode == null || smsCode.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password));
            return false;
        }
        if (smsCode.length() < 6) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_sms_min_error));
            return false;
        }
        if (smsCode.length() > 8) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_sms_max_error));
            return false;
        }
        return true;
    }

    /**
     * 提示是否继续绑定
     */
    private void showConfirmDialog() {
        // The dialog is created once and reused on later 3005 errors.
        if (confirmDialog == null) {
            confirmDialog = new HDialog(this);
        }
        confirmDialog.showDialog("", bindPrompt, "取消绑定", new String[]{"继续绑定"}, this);

    }

    @Override
    public void onItemClick(Object item, int position) {
        // Position 0 is handled as the continue choice. It sends the code for the entered number,
        // as a successful check does.
        if (position == 0) {
//            继续绑定
            mApiPresenter.changePhoneNumSms(studentBaseInfo.getUuid(), editPhone.getText().toString());
        }
    }

    @Override
    public void onDismiss(Object o) {

    }
}
