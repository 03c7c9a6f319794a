/*
 * Runs a stepwise forgotten-password screen. The user enters a phone number and an SMS code, taps
 * next to show the two new-password fields, then submits. Clicks reach onClick, which validates
 * the fields and asks the ApiPresenter to send an SMS code or to reset the password. The presenter
 * reports back through start, success and error, each keyed by the API path string. The shared
 * field number holds the phone used for the reset: it comes from the launching intent, is replaced
 * after a successful SMS send, and is handed to LoginActivity on success. A 60-second TimeCount
 * blocks the SMS button between sends.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SignUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class ResetPasswordActivity extends BaseActivity implements ApiContract.View {
    @BindView(R.id.rp_title)
    TextView rpTitle;
    @BindView(R.id.edit_reset_phonenumber)
    EditText editResetPhonenumber;
    @BindView(R.id.edit_reset_message)
    EditText editResetMessage;
    @BindView(R.id.btn_reset_message)
    Button btnResetMessage;
    @BindView(R.id.btn_reset_next)
    Button btnResetNext;
    @BindView(R.id.edit_reset_newpassword1)
    EditText editResetNewpassword1;
    @BindView(R.id.edit_reset_newpassword2)
    EditText editResetNewpassword2;
    @BindView(R.id.btn_reset_complete)
    Button btnResetComplete;
    @BindView(R.id.layout_reset_newpassword)
    LinearLayout layoutResetNewpassword;

    /**
     * Countdown for the SMS button, built in initCheckListener and cancelled in onDestroy so its
     * ticks stop updating the button once the screen is destroyed.
     */
    private TimeCount time;
    /**
     * Each flag is true while its field (phone, SMS code) holds text, and checkBtnLogin enables
     * the next button only when both are true.
     */
    private boolean checkPhoneOnlick, checkSmsOnlick;
    private ApiPresenter mApiPresenter;

    /**
     * Phone number sent with the reset request and passed on to LoginActivity; it is null when the
     * intent has no "name" extra and no SMS send has succeeded.
     */
    private String number;
    /**
     * Set to 1 just before a send-button SMS request. Success starts the countdown only when it is
     * 1, and both error and the end of the countdown set it back to 0.
     */
    private int smsFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//防止截屏
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        // The "name" extra pre-fills the phone field. This setText runs before the watchers are
        // attached, so the phone flag has to be set by hand.
        number = getIntent().getStringExtra("name");
        if (!StringUtils.isEmpty(number)) {
            editResetPhonenumber.setText(number);
            checkPhoneOnlick = true;
        }
        // Stays disabled until both the phone field and the SMS code field hold text.
        btnResetNext.setEnabled(false);
        initCheckListener();
        // Lets onResume log the page event once for this instance instead of on every return to
        // the screen.
        isFirstLoad = true;
    }

    boolean isFirstLoad = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            new UMengEvent(this, "forgotPassword").addEvent("page", "one").commit();
            isFirstLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    public void initCheckListener() {
        // 60000 ms total with a tick every 1000 ms, so the button label counts down from about 59
        // to 0 seconds.
        time = new TimeCount(60000, 1000);
        // INVISIBLE keeps the password panel's layout space while it is hidden until the next
        // button is tapped.
        layoutResetNewpassword.setVisibility(View.INVISIBLE);
        // Only the phone and SMS watchers change state here; the two password watchers below just
        // pass each event on to PasswordTextWatcher.
        editResetPhonenumber.addTextChangedListener(new PasswordTextWatcher(editResetPhonenumber) {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkPhoneOnlick = s.length() > 0;
                checkBtnLogin();
            }
        });

        editResetMessage.addTextChangedListener(new PasswordTextWatcher(editResetMessage) {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkSmsOnlick = s.length() > 0;
                checkBtnLogin();
            }
        });
        editResetNewpassword1.addTextChangedListener(new PasswordTextWatcher(editResetNewpassword1) {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);
            }

            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
        editResetNewpassword2.addTextChangedListener(new PasswordTextWatcher(editResetNewpassword2) {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);
            }

            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

        });
        // When the finger lifts on the confirm field, the first password is checked, so a length
        // problem is shown before the confirmation is typed. Returning false leaves the touch to
        // the EditText's normal handling.
        editResetNewpassword2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        checkPassword1();
                        break;
                }

                return false;
            }
        });
    }

    /**
     * One handler for every bound click. The four EditText ids also arrive here but match no case,
     * so tapping a field does nothing in this method.
     */
    @OnClick({R.id.btn_reset_complete, R.id.btn_reset_message, R.id.btn_reset_next, R.id.edit_reset_message, R.id.edit_reset_newpassword1, R.id.edit_reset_newpassword2, R.id.edit_reset_phonenumber})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_reset_complete:
                new UMengEvent(this, "forgotPassword").addEvent("page", "three").commit();


                String code = editResetMessage.getText().toString();
                String password2 = editResetNewpassword2.getText().toString();
                if (code.equals("")&&code.isEmpty()){
                    BCToast.showTopShortToast(getApplicationContext(), getString(R.string.text_message_error));
                    return;
                }
                new UMengEvent(this, "forgot_password_code").commit();
                // The && stops at the first failing check, so at most one length toast is shown.
                if (checkPassword1() && checkPassword2()) {
                    String pwd1 = editResetNewpassword1.getText().toString();
                    String pwd2 = editResetNewpassword2.getText().toString();
                    new  UMengEvent   (this, "forgot_password_input_password").commit();
                    if (pwd2.equals(pwd1)) {
                        // Sends number, not the current phone field text, so an edit made after
                        // the SMS send is not used. The password goes as SignUtil.md5 of the
                        // confirmation, which equals pwd1 at this point.
                        mApiPresenter.resetPassword(number, code, SignUtil.md5(password2));
                    } else {
                        BCToast.showTopShortToast(getApplicationContext(), getString(R.string.input_new_error));
                    }
                }
                break;
            case R.id.btn_reset_message:
                new  UMengEvent(this, "forgot_password_send").commit();
                if (checkName()) {
                    // Marks this request so that success starts the countdown and records the
                    // phone.
                    smsFlag = 1;
                    mApiPresenter.getSmsCode(editResetPhonenumber.getText().toString());
                }
                break;
            case R.id.btn_reset_next:
                // Moving on to the password step checks only the phone field; the button itself is
                // enabled only while the SMS code field also has text.
                if (checkName()) {
                    rpTitle.setVisibility(View.GONE);
                    btnResetNext.setVisibility(View.GONE);
                    layoutResetNewpassword.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 验证手机
     */
    private boolean checkName() {
        // Returns true for any non-blank text, with no format or length check on the number.
        String name = editResetPhonenumber.getText().toString();
        if (name == null || name.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_phone));
            return false;
        }
        // A leading "+86" is removed in the field itself, e.g. "+86123" becomes "123". The SMS
        // request then reads the field again, so it receives the stripped text.
        if (name.startsWith("+86")) {
            String phone = name.substring(3);
            editResetPhonenumber.setText(phone);
            new UMengEvent(MyApplication.getInstance(), "forgot_password_mobile").commit();
        }
        return true;
    }

    /**
     * 验证新密码长度
     */
    private boolean checkPassword1() {
        // Accepts 6 to 16 characters inclusive, spaces counted; blank or all-whitespace text gets
        // its own toast.
        String password = editResetNewpassword1.getText().toString();
        if (password == null || password.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_newpassword_input));
        } else {
            if (password.length() < 6) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_min_error));
            } else if (password.length() > 16) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_max_error));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same 6 to 16 rule as checkPassword1, but an empty confirmation field shows a different
     * toast.
     */
    private boolean checkPassword2() {
        String password = editResetNewpassword2.getText().toString();
        if (password == null || password.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_newpassword_same));
        } else {
            if (password.length() < 6) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_min_error));
            } else if (password.length() > 16) {
                BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_max_error));
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 验证按钮是可以点击
     */
    private void checkBtnLogin() {
        // Called from the phone and SMS watchers after each text change, so the next button
        // follows the current state of both fields.
        if (checkPhoneOnlick && checkSmsOnlick) {
            btnResetNext.setEnabled(true);
        } else {
            btnResetNext.setEnabled(false);
        }

    }

    /**
     * Shows the remaining whole seconds on the SMS button. When time runs out it restores the
     * button and clears smsFlag.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the button stays unclickable for the whole countdown.
            btnResetMessage.setClickable(false);
            // Integer division drops the remainder, e.g. 59999 ms shows 59 followed by the unit
            // text.
            btnResetMessage.setText(millisUntilFinished / 1000 + getString(R.string.text_message_s));
        }

        @Override
        public void onFinish() {
            btnResetMessage.setText(getString(R.string.text_messageBtn));
            btnResetMessage.setClickable(true);
            btnResetMessage.setEnabled(true);
            smsFlag = 0;
        }
    }

    @Override
    public void start(String apiPath) {
        // Shows a progress dialog for the two known paths; any other path gets none.
        switch (apiPath) {
            case "appapi/user/findpwd/sms":
                showProgress(R.string.hint_phone_check);
                break;
            case "appapi/user/findpwd/forgetUpdatePwd":
                showProgress(R.string.reseting);
                break;
        }
    }

    @Override
    public void completed(String apiPath) {

    }

    @Override
    public void success(String apiPath, Object object) {
        dismissDialog();
        switch (apiPath) {
            case "appapi/user/findpwd/sms":
                // Only a send started from the button starts the countdown and saves the field
                // text as number. The field is then recoloured with R.color.c999999.
                if (smsFlag == 1) {
                    time.start();
                    number = editResetPhonenumber.getText().toString();
                    editResetPhonenumber.setTextColor(getResources().getColor(R.color.c999999));
                }
                break;
            case "appapi/user/findpwd/forgetUpdatePwd":
                new UMengEvent(this, "forgot_password_submit").addEvent("submit", "success").commit();
                BCToast.showTopShortToast(getApplicationContext(), "修改成功");
                // Opens the login screen with the phone as the "mobile" extra, then closes this
                // screen.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("mobile", number);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        // When isValidationFailure returns true, the method returns before dismissing the dialog,
        // showing a toast or clearing smsFlag.
        if (isValidationFailure(e)) { return; }
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
        // Cleared for either path, so a later success cannot start the countdown for this failed
        // request.
        smsFlag = 0;
        switch (apiPath) {
            case "appapi/user/findpwd/sms":
                break;
            case "appapi/user/findpwd/forgetUpdatePwd":
                new UMengEvent(this, "forgot_password_submit").addEvent("submit", "fails").commit();
                break;
        }
    }
}
