package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnFocusChange;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 修改密码: old password + new password (6-16 characters, shown or hidden by the eye), sent md5'd to
 * user/safe/resetpwd. On success the stored login is cleared and the user logs in again. Opened
 * from SetActivity once the account has a phone number.
 */
public class ModPsdActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.set_header)
    XHeader setHeader;
    @BindView(R.id.mp_old_psd)
    EditText mpOldPsd;
    @BindView(R.id.mp_psd_submit)
    Button mpPsdSubmit;
    @BindView(R.id.edit_password)
    XEditText editPassword;
    @BindView(R.id.im_switch_pass)
    ImageView imSwitchPass;

    private ApiPresenter mApiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_mod_psd);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        mpPsdSubmit.setEnabled(false);
        mpOldPsd.addTextChangedListener(new PasswordTextWatcher(mpOldPsd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtnEnabled();
            }
        });
        editPassword.addTextChangedListener(new PasswordTextWatcher(editPassword) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                changeBtnEnabled();
            }
        });
    }

    private void changeBtnEnabled() {
        mpPsdSubmit.setEnabled(mpOldPsd.getText().toString().trim().length() > 0
                && editPassword.getText().toString().trim().length() > 0);
    }

    @OnClick({R.id.mp_psd_submit, R.id.im_switch_pass, R.id.toolbar_right_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_switch_pass:
                imSwitchPass.setSelected(!imSwitchPass.isSelected());
                // selected = the new password is shown in clear text
                if (imSwitchPass.isSelected()) {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                editPassword.setSelection(editPassword.getText().length());
                break;
            case R.id.mp_psd_submit:
            case R.id.toolbar_right_txt:
                submit();
                break;
        }
    }

    /**
     * Leaving the new-password box with a too short or too long password tells the user at once.
     */
    @OnFocusChange(R.id.edit_password)
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        int length = editPassword.getText().toString().trim().length();
        if (length > 0 && length < 6) {
            BCToast.makeText(getApplicationContext(), getString(R.string.hint_password_min_error));
        } else if (length > 16) {
            BCToast.makeText(getApplicationContext(), getString(R.string.hint_password_max_error));
        }
    }

    private void submit() {
        String oldPsd = mpOldPsd.getText().toString().trim();
        String newPsd = editPassword.getText().toString().trim();
        if (oldPsd.length() == 0 || newPsd.length() == 0) {
            BCToast.makeText(getApplicationContext(), getString(R.string.input_is_null));
        } else if (newPsd.equals(oldPsd)) {
            BCToast.makeText(getApplicationContext(), getString(R.string.new_password_same_old_password));
        } else if (oldPsd.length() < 6 || newPsd.length() < 6) {
            BCToast.makeText(getApplicationContext(), getString(R.string.hint_password_min_error));
        } else if (oldPsd.length() > 16 || newPsd.length() > 16) {
            BCToast.makeText(getApplicationContext(), getString(R.string.hint_password_max_error));
        } else {
            hideSoftInput(editPassword.getWindowToken());
            mApiPresenter.updatePsd(SignUtil.md5(oldPsd), SignUtil.md5(newPsd));
        }
    }

    @Override
    public void start(String apiPath) {
        if ("appapi/user/safe/resetpwd".equals(apiPath)) {
            showProgress();
        }
    }

    @Override
    public void success(String apiPath, Object obj) {
        dismissDialog();
        if ("appapi/user/safe/resetpwd".equals(apiPath)) {
            BCToast.makeText(getApplicationContext(), getString(R.string.update_password_success));
            // The old login is no longer valid: forget it and log in again.
            ActivityManager.finishAll();
            SPUtil.putAndApply(getApplicationContext(), "user_name", "");
            SPUtil.putAndApply(getApplicationContext(), "user_psd", "");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        BCToast.makeText(getApplicationContext(), e.getMessage());
    }

    @Override
    public void completed(String apiPath) {
    }
}
