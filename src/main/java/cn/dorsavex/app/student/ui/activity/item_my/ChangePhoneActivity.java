/*
 * Changes the account's phone number in two server steps. The user enters a password, a new phone
 * number and an SMS code. Sending the SMS calls changePhoneSms with the phone and an MD5 of the
 * password, and on success a 60-second countdown locks the send button. Finishing calls
 * changePhone. On success it saves the new mobile, blanks the stored login name and password,
 * calls ActivityManager.finishAll, opens the login screen and posts a "CHANGE_PNOME" event. Text
 * watchers keep three non-empty flags that color the finish button and gate the finish request.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import org.simple.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity implements UserContract.View {

    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_phone)
    XEditText editPhone;
    @BindView(R.id.edit_sms)
    EditText editSms;
    @BindView(R.id.btn_send_sms)
    Button btnSendSms;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.im_switch_pass)
    ImageView imSwitchPass;
    /**
     * Reports back through start, success and error, each tagged with the request url.
     */
    UserPresenter presenter;
    /**
     * Each flag is true while its field holds at least one character, and is updated by the
     * watchers set up in changeBtnOlick.
     */
    private boolean checkPhoneOnlick = false;
    private boolean checkPassOnlick = false;
    private boolean checkSmsOnlick = false;
    private StudentBaseInfo studentBaseInfo;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides this window's contents in the recent-apps view
        // while a password is typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);

        // Must follow ButterKnife.bind, since the watchers are attached to the bound fields.
        changeBtnOlick();
        studentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        // Runs for 60 000 ms in 1000 ms steps, so onTick fires about once a second.
        time = new TimeCount(60 * 1000, 1000);
    }

    @OnClick({R.id.btn_finish, R.id.btn_send_sms, R.id.im_switch_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The flags are tested first, then the validators in order. && stops at the first
                // failure, so only one toast shows. checkName may strip a +86 prefix from the
                // field before the phone is read below.
                if (checkPassOnlick && checkPhoneOnlick && checkSmsOnlick && checkPassword() && checkName() && checkSms()) {

                    // The password is hashed here without trimming, while the SMS request trims it
                    // first.
                    presenter.changePhone(editPhone.getText().toString(), SignUtil.md5(editPassword.getText().toString()), editSms.getText().toString().trim());
                }
                break;
            case R.id.btn_send_sms:
                // Sending the SMS only requires a non-empty phone; the password field is hashed
                // even when empty.
                if (checkName()) {
                    String phone = editPhone.getText().toString().trim();
                    presenter.changePhoneSms(phone, SignUtil.md5(editPassword.getText().toString().trim()));
                }
                break;
            case R.id.im_switch_pass:
                // Flips the selection; selected means the password is shown as plain text.
                if (imSwitchPass.isSelected()) {
                    imSwitchPass.setSelected(false);
                } else {
                    imSwitchPass.setSelected(true);
                }
                // 改变显示状态
                if (imSwitchPass.isSelected()) {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    private boolean checkName() {
        String phone = editPhone.getText().toString().trim();
        if (phone.equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_phone));
            return false;
        } else {
            // For example, "+8613800000000" becomes "13800000000" in the field. Setting the text
            // fires the phone watcher again. Other prefixes pass through unchanged.
            if (phone.startsWith("+86")) {
                String phoneWithoutCountryCode = phone.substring(3);
                editPhone.setText(phoneWithoutCountryCode);
            }
            return true;
        }
    }

    private boolean checkPassword() {
        String password = editPassword.getText().toString();
        if (password == null || password.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password));
            return false;
        } else {
            // Length is counted on the untrimmed text, so 6 to 16 characters, spaces included, are
            // accepted.
            if (password.length() < 6) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_min_error));
                return false;
            }
            if (password.length() > 16) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_max_error));
                return false;
            }
        }
        return true;
    }

    private boolean checkSms() {
        String sms = editSms.getText().toString();
        if (sms == null || sms.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password));
            return false;
        } else {
            // Accepts 6 to 8 characters, counted before trimming.
            if (sms.length() < 6) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_sms_min_error));
                return false;
            }
            if (sms.length() > 8) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_sms_max_error));
                return false;
            }
        }
        return true;
    }

    @Override
    public void start(String url) {
        // Every request shows the progress dialog; success or error dismisses it.
        showProgress();
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void success(String url, Object model) {
        dismissDialog();
        // The url tells which request succeeded; any other url only dismisses the dialog.
        switch (url) {
            case "appapi/user/updatemobile/send/sms":
                // The countdown starts only after the server accepted the SMS request, not on the
                // tap itself.
                time.start();
                break;
            case "appapi/user/safe/updatemobile":

                BCToast.showTopShortToast(getApplicationContext(), "修改成功");
                // Stores the field as currently shown, so a +86 prefix stripped by checkName is
                // not saved.
                studentBaseInfo.setMobile(editPhone.getText().toString());
                StudentDaoHelper.getInstance().updateBaseInfo(studentBaseInfo);

                // Cancelled before leaving, so no further tick touches the send button.
                time.cancel();
                ActivityManager.finishAll();
                // Empties the saved user_name and user_psd values so the old credentials are no
                // longer kept.
                SPUtil.putAndApply(getApplicationContext(), "user_name", "");
                SPUtil.putAndApply(getApplicationContext(), "user_psd", "");
                startActivity(new Intent(ChangePhoneActivity.this, LoginActivity.class));
                showInfoFragment();
                break;
        }
    }

    private void showInfoFragment() {
        // Posts the event before finish so subscribers receive it while this activity is still
        // alive.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("CHANGE_PNOME");
        EventBus.getDefault().post(eventCustom);
        finish();
    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, this returns before the dialog is dismissed or a
        // toast is shown.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
    }

    @Override
    protected void onDestroy() {
        // time is null if onCreate did not reach the timer's creation.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void changeBtnOlick() {
        editPassword.addTextChangedListener(new PasswordTextWatcher(editPassword) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The super call keeps PasswordTextWatcher's own handling before the flag is
                // updated.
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
                checkSmsOnlick = s.length() > 0;
                checkBtnLogin();
            }
        });
    }


    private void checkBtnLogin() {

        // This only changes the background; the finish click checks the flags again itself.
        if (checkPhoneOnlick && checkPassOnlick && checkSmsOnlick) {
            btnFinish.setBackgroundResource(R.drawable.shape_login);
        } else {
            btnFinish.setBackgroundResource(R.drawable.shape_no_login);
        }
    }


    /**
     * An inner class, so it can reach btnSendSms and the activity's resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSendSms.setClickable(false);
            // Integer division truncates, so 42 700 ms left shows as 42 followed by the suffix
            // string.
            btnSendSms.setText(millisUntilFinished / 1000 + getString(R.string.text_message_s));//设置倒计时时间
            btnSendSms.setTextColor(getResources().getColor(R.color.cCCCCCC));
            btnSendSms.setBackgroundResource(R.drawable.btn_content_yellow_unable);
        }

        @Override
        public void onFinish() {//计时完毕时触发调用
            btnSendSms.setText(getString(R.string.text_messageBtn));
            // Undoes the setClickable(false) applied on every tick.
            btnSendSms.setClickable(true);
            btnSendSms.setEnabled(true);//重新获得点击
            btnSendSms.setTextColor(getResources().getColor(R.color.cf9a24a));
            btnSendSms.setBackgroundResource(R.drawable.btn_content_yellow_nomal);
        }
    }
}
