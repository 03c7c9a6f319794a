/*
 * Checks whether the logged-in user still has the default password and, if so, forces a password
 * change through a dialog. getCheckResetPassword starts the presenter call, and success routes
 * results by API path: the check result goes to checkResetPassword, which builds a prompt that
 * can't be dismissed and whose button opens the change-password form, and the reset result leads
 * to a new login. The form's watchers keep isEditHasData and the submit button in step with both
 * fields. A successful reset schedules message 1, and handleMessage then clears the saved
 * credentials and restarts at LoginActivity. Errors go to both the error LiveData and a toast.
 */
package cn.dorsavex.app.student.ui.activity.custom.tab_view_model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ChangePasswordCustomDialog;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;
import cn.dorsavex.whdxbase.view.dialog.BCCommonDialog;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 修改密码视图
 */
public class TabChangePassWordViewModel extends AndroidViewModel implements ApiContract.View, WeakRefHandler.Callback {

    /**
     * Created with this view model as its ApiContract.View, so its results come back through
     * start, success, completed and error.
     */
    final ApiPresenter mApiPresenter;

    @SuppressLint("StaticFieldLeak")
    final Activity mActivity;

    private final WeakRefHandler mHandler;

    /**
     * Receives each ApiException passed to error(), for observers of this view model.
     */
    public MutableLiveData<ApiException> error = new MutableLiveData<>();

    //默认密码
    private static final String TYPE_DEFAULT_PASSWORD = "1";

    /**
     * Trimmed text of the old-password field, cached by its watcher so the new-password watcher
     * can test it without reading that field.
     */
    String oldPassword = "";

    /**
     * True only when both fields are non-empty; changeBtnEnabled copies it to the submit button.
     */
    boolean isEditHasData;

    /**
     * Assigned in onDialogViewReady; changeBtnEnabled needs it set before any watcher fires, which
     * holds because the watchers are added after the assignment.
     */
    @SuppressLint("StaticFieldLeak")
    Button mMpPsdSubmit;

    public TabChangePassWordViewModel(@NonNull Application application, Activity activity) {
        super(application);
        this.mActivity = activity;
        mApiPresenter = new ApiPresenter(this);
        mHandler = new WeakRefHandler(this);
        isEditHasData = false;
    }

    public void getCheckResetPassword() {
        mApiPresenter.checkResetPassword();
    }

    @Override
    public void start(String apiPath) {

    }

    @Override
    public void success(String apiPath, Object obj) {
        // Dispatches on the API path; any other path is ignored.
        switch (apiPath) {
            case "appapi/user/checkResetPassword":
                checkResetPassword((String) obj);
                break;
            case "appapi/user/safe/resetpwd":
                BCToast.makeText(mActivity, mActivity.getResources().getString(R.string.update_password_success));
                // Message 1 is handled in handleMessage; the one-second delay leaves the success
                // toast on screen before all activities close.
                mHandler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }

    @Override
    public void completed(String apiPath) {

    }

    @Override
    public void error(String apiPath, ApiException e) {
        error.setValue(e);
        BCToast.makeText(mActivity, e.getMessage());
    }

    private void checkResetPassword(String passwordType) {
        // Only the value "1" means the account uses the default password; any other value,
        // including null, shows nothing.
        if (TYPE_DEFAULT_PASSWORD.equals(passwordType)) {
            AppStudentCommonDialog.Builder builder = new AppStudentCommonDialog.Builder(mActivity);
            // The prompt has no close button and can't be cancelled, so the only way forward is
            // its button.
            builder.setMessage(mActivity.getResources().getString(R.string.for_your_account_security_please_modify_the_default_login_password)).setCancelable(false)
                    .setHideClose(true)
                    .setPositiveButton(mActivity.getResources().getString(R.string.edit_now), (dialog, which) -> {
                        // Shows the builder again; by the time the button is pressed,
                        // setDialogSkin and the view-ready listener below have been set on it, so
                        // this showing uses the change-password layout.
                        builder.showDialog();
                    }).showDialog(false);
            builder.setDialogSkin(new ChangePasswordCustomDialog()).setOnDialogViewReadyListener(new BCCommonDialog.Builder.OnDialogViewReadyListener() {
                @Override
                public void onDialogViewReady(BCCommonDialog dialog, @NonNull View view) {
                    XEditText oldPsd = view.findViewById(R.id.mp_old_psd);
                    XEditText newPsd = view.findViewById(R.id.edit_password);
                    mMpPsdSubmit = view.findViewById(R.id.mp_psd_submit);
                    oldPsd.addTextChangedListener(new PasswordTextWatcher(oldPsd) {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            super.onTextChanged(s, start, before, count);
                            // Trimmed, so an old password made only of spaces counts as empty and
                            // keeps the button disabled.
                            oldPassword = oldPsd.getText().toString().trim();
                            isEditHasData = oldPassword.length() > 0 && newPsd.getText().length() > 0;
                            changeBtnEnabled();
                        }
                    });
                    newPsd.addTextChangedListener(new PasswordTextWatcher(newPsd) {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            super.onTextChanged(s, start, before, count);
                            // Uses the new field's untrimmed length, unlike the old field, so
                            // spaces alone enable the button; the submit handler then trims them
                            // and rejects the password as empty.
                            isEditHasData = oldPassword.length() > 0 && s.length()> 0;
                            changeBtnEnabled();
                        }
                    });

                    ImageView imSwitchPass = view.findViewById(R.id.im_switch_pass);
                    // Flips the eye icon's selected state, then shows the new password as plain
                    // text when selected and masks it otherwise; the old-password field stays as
                    // it is.
                    imSwitchPass.setOnClickListener(eye -> {
                    if (imSwitchPass.isSelected()) {
                        imSwitchPass.setSelected(false);
                    } else {
                        imSwitchPass.setSelected(true);
                    }
                    if (imSwitchPass.isSelected()) {//true表示显示密码
                        newPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        newPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    });
                    mMpPsdSubmit.setOnClickListener(v -> {
                        String oldPsds = oldPsd.getText().toString().trim();
                        String newPsds = newPsd.getText().toString().trim();
                        // Checks run in order: empty new password, new equal to old, either
                        // shorter than 6, either longer than 16. For example, old "abc123" with a
                        // 17-character new password passes the first three checks and stops at the
                        // max-length toast.
                        if (newPsds.length() == 0) {
                            BCToast.makeText(mActivity, mActivity.getString(R.string.input_is_null));
                        } else if (newPsds.equals(oldPsds)){
                            BCToast.makeText(mActivity, mActivity.getResources().getString(R.string.new_password_same_old_password));
                        }  else {
                            if (oldPsds.length() < 6 || newPsds.length() < 6) {
                                BCToast.makeText(mActivity, mActivity.getString(R.string.hint_password_min_error));
                            } else if (oldPsds.length() > 16 || newPsds.length() > 16) {
                                BCToast.makeText(mActivity, mActivity.getString(R.string.hint_password_max_error));
                            } else {
                                // Both passwords are sent as MD5 hashes of their trimmed text; the
                                // outcome returns through success or error.
                                mApiPresenter.updatePsd(SignUtil.md5(oldPsds), SignUtil.md5(newPsds));
                            }
                        }
                    });
                }
            }).create();
        }
    }

    final void changeBtnEnabled() {
        if (isEditHasData) {
            mMpPsdSubmit.setEnabled(true);
        } else {
            mMpPsdSubmit.setEnabled(false);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ActivityManager.finishAll();
            SPUtil.putAndApply(mActivity, "user_name", "");
            SPUtil.putAndApply(mActivity, "user_psd", "");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }
}
