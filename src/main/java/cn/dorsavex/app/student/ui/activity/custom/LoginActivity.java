/*
 * Login screen. It prefills the account and password from the launching intent or from stored
 * preferences, and restyles the login button while both fields have text. On a tap it checks the
 * agreement box and the password length, then sends the name and an MD5 of the password through
 * ApiPresenter. Replies come back through start, success and error, keyed by API path. A
 * successful login triggers a base-info request, and that reply chooses between the
 * profile-completion screen and the main tab screen. Soft-keyboard callbacks slide the content up
 * so its bottom stays above the keyboard.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.blepen.BlePenService;
import cn.dorsavex.app.student.comkey.AppKey;
import cn.dorsavex.app.student.ui.activity.item_my.UserProtocolActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.animator.LayoutClickAnimator;
import cn.dorsavex.whdxbase.utils.DESUtils;
import cn.dorsavex.whdxbase.utils.EyeCareUtil;
import cn.dorsavex.whdxbase.utils.KeyboardWatcher;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.jpush.android.api.JPushInterface;

import com.dorsavex.bcdc.v1.BcDc;

public class LoginActivity extends BaseActivity implements ApiContract.View, KeyboardWatcher.SoftKeyboardStateListener, WeakRefHandler.Callback {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.edit_login_name)
    XEditText editLoginName;
    @BindView(R.id.edit_login_password)
    XEditText editLoginPassword;
    @BindView(R.id.im_switch_pass)
    ImageView imSwitchPass;
    private KeyboardWatcher keyboardWatcher;
    private ApiPresenter mApiPresenter;
    private String mImgEventKey;
    private String mSplashUrl;
    /**
     * Full display height in pixels, read once in onCreate to centre the content vertically.
     */
    int screenHeightPx;
    @BindView(R.id.text_login_forgetpassword)
    TextView textLoginForgetpassword;
    @BindView(R.id.text_login_register)
    TextView textLoginRegister;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    /**
     * The text watchers and onCreate set these two flags. checkBtnLogin uses them for styling, and
     * onClick sends a login only when both are true.
     */
    private boolean checkPhoneOnlick = false;   // 检查手机号
    private boolean checkPassOnlick = false;    // 密码
    /**
     * Delivers delayed messages back to handleMessage on this activity.
     */
    private WeakRefHandler mHandler = new WeakRefHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        hideInputTouchOutside = false;
        this.screenHeightPx = getResources().getDisplayMetrics().heightPixels;
        // 内容垂直居中
        this.content.post(() -> {
            int marginTop = (LoginActivity.this.screenHeightPx - LoginActivity.this.content.getHeight()) / 2;
            setMargins(LoginActivity.this.content, 0, marginTop, 0, 0);
        });
        // Clears the stored logged-in state and time on entry. success sets isLogin true again
        // only on the tab-screen path.
        EyeCareUtil.saveIsLogin(this, false);
        EyeCareUtil.saveTime(this, 0);
        this.mApiPresenter = new ApiPresenter(this);
        Intent intent = getIntent();
        // A "mobile" extra takes priority over stored values. Only the name is filled and the
        // password flag stays false, so the button starts in its not-ready style.
        if (intent.hasExtra("mobile")) {
            String mobile = intent.getStringExtra("mobile");
            this.checkPhoneOnlick = true;
            this.editLoginName.setText(mobile);
        } else {
            String name = (String) SPUtil.get(getApplicationContext(), "user_name", "");
            String password = (String) SPUtil.get(getApplicationContext(), "user_psd", "");
            // The flags are set by hand here because the watchers that normally set them are only
            // added later, in initCheckListener.
            this.checkPhoneOnlick = !StringUtils.isEmpty(name);
            this.checkPassOnlick = !StringUtils.isEmpty(password);
            this.editLoginName.setText(name);
            // The stored password is decoded with the same key that success uses when it saves it.
            this.editLoginPassword.setText(DESUtils.decode("12345678", password));
        }
        initCheckListener();

        // The splash values are only carried through; success attaches them to the intent for the
        // next screen.
        if (getIntent().hasExtra("imgEventKey")) {
            this.mImgEventKey = getIntent().getStringExtra("imgEventKey");
            this.mSplashUrl = getIntent().getStringExtra("splash_url");
            LogUtils.d("", "收到闪屏传送的值：" + mImgEventKey);
        }
        this.keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        this.keyboardWatcher.addSoftKeyboardStateListener(this);
        new LayoutClickAnimator(this.btnLogin, 300L);
        // On entry the BcDc session is logged out and BlePenService is stopped. success logs into
        // BcDc again with the fetched user's ids.
        BcDc.getSingleton().logout();
        stopService(new Intent(this, BlePenService.class));
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProtocolActivity.openActivityByUserProtocol(LoginActivity.this, AppKey.H5_USERPROTOCOL);
            }
        });
    }

    /**
     * Only the background changes; the button stays clickable, so onClick repeats the same flag
     * test.
     */
    private void checkBtnLogin() {
        if (checkPhoneOnlick && checkPassOnlick) {
            btnLogin.setBackgroundResource(R.drawable.shape_login);
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_no_login);
        }
    }

    /**
     * 监听账号和密码输入，更新登录按钮状态
     */
    private void initCheckListener() {
        // Runs once before any typing so the button style matches the prefilled flags.
        checkBtnLogin();
        editLoginName.addTextChangedListener(new PasswordTextWatcher(editLoginName) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    checkPhoneOnlick = true;
                    // An analytics event is committed on every change that leaves text in the
                    // field, not once per session.
                    new UMengEvent(MyApplication.getInstance(), "input_number").commit();

                } else {
                    checkPhoneOnlick = false;
                }
                checkBtnLogin();
            }
        });

        editLoginPassword.addTextChangedListener(new PasswordTextWatcher(editLoginPassword) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    checkPassOnlick = true;
                    new UMengEvent(MyApplication.getInstance(), "input_password").commit();
                } else {
                    checkPassOnlick = false;
                }
                checkBtnLogin();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 0 is handled, and it hides the soft keyboard.
        switch (msg.what) {
            case 0:
                hideSoftInput(getWindow().getDecorView().getWindowToken());
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.btn_login, R.id.im_switch_pass, R.id.text_login_forgetpassword, R.id.text_login_register})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                // If either flag is false, the tap only schedules the keyboard-hide message below.
                if (checkPhoneOnlick && checkPassOnlick) {
                    // 判断是否勾选服务协议
                    if (!cb_agreement.isChecked()) {
                        showToast("请阅读并勾选《用户协议及隐私政策》");
                        return;
                    }
                    if (checkPassword()) {
                        // The server receives an MD5 of the password text exactly as typed, with
                        // no trimming.
                        mApiPresenter.login(editLoginName.getText().toString(), SignUtil.md5(editLoginPassword.getText().toString()));
                    }
                }
                // Sent after every login tap, including rejected ones, so the keyboard hides 200
                // ms later.
                mHandler.sendEmptyMessageDelayed(0, 200L);
                return;
            case R.id.im_switch_pass:
                // The selection is toggled first, and the new state then chooses visible or masked
                // text.
                if (imSwitchPass.isSelected()) {
                    imSwitchPass.setSelected(false);
                } else {
                    imSwitchPass.setSelected(true);
                }
                if (imSwitchPass.isSelected()) {//显示密码
                    editLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//隐藏密码
                    editLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                return;
            case R.id.text_login_forgetpassword:
                String name = this.editLoginName.getText().toString();
                intent = new Intent(this, ResetPasswordActivity.class);
                // The typed name, possibly empty, goes to the next screen as the "name" extra.
                intent.putExtra("name", name);
                startActivity(intent);
                new UMengEvent(MyApplication.getInstance(), "forgot_password_open").commit();
                return;
            case R.id.text_login_register:
                String loginname = this.editLoginName.getText().toString();
                intent = new Intent(this, RegisterStartActivity.class);
                intent.putExtra("name", loginname);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Returns true only for a non-blank password of 6 to 16 characters, counted untrimmed. Six
     * spaces is blank and shows the empty toast; " abcde" is 6 long and passes; 5 characters shows
     * the minimum toast; 17 shows the maximum toast.
     */
    private boolean checkPassword() {
        String password = this.editLoginPassword.getText().toString();
        if (password == null || password.trim().equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password));
        } else if (password.length() < 6) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_min_error));
        } else if (password.length() <= 16) {
            return true;
        } else {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_password_max_error));
        }
        return false;
    }

    @Override
    public void completed(String api) {
    }

    @Override
    public void error(String api, ApiException e) {
        // Every API error dismisses the progress dialog and shows the exception message; only the
        // login path also records a failure event.
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
        if (api.equals("appapi/user/login")) {
            new UMengEvent(this, "stu_login").addEvent("login_status", "fails").commit();
        }
    }

    @Override
    public void success(String api, Object result) {
        dismissDialog();

        if (api.equals("appapi/user/login")) {
            // A successful login does not navigate yet. It chains the base-info request, and the
            // next branch finishes the flow when that reply arrives.
            this.mApiPresenter.getBaseInfo();
            new UMengEvent(this, "stu_login").addEvent("login_status", "success").commit();
        } else if (api.equals("appapi/student/classinfo/getUserStudentInfoById")) {
            StudentBaseInfo data = (StudentBaseInfo) result;
            BcDc.getSingleton().login(data.getId(), data.getLoginId());
            Intent intent;
            // A missing school name or join year sends the user to PerfectInfoActivity. On that
            // path isLogin stays false and no credentials are saved.
            if (StringUtils.isEmpty(data.getSchoolName()) || StringUtils.isEmpty(data.getJoinYear())) {
                intent = new Intent(this, PerfectInfoActivity.class);
            } else {
                EyeCareUtil.saveIsLogin(this, true);
                String userName = this.editLoginName.getText().toString().trim();
                SPUtil.putAndApply(getApplicationContext(), "user_name", userName);
                String userPsd = this.editLoginPassword.getText().toString().trim();
                // The password is trimmed and encoded with the key onCreate decodes with; the name
                // is saved trimmed as well.
                SPUtil.putAndApply(getApplicationContext(), "user_psd", DESUtils.encode("12345678", userPsd));
                intent = new Intent(this, TabActivity.class);
            }
            // The bundle is added when either value is non-empty, and both keys are always put, so
            // one of them may be null.
            if (!StringUtils.isEmpty(this.mImgEventKey) || !StringUtils.isEmpty(this.mSplashUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("imgEventKey", this.mImgEventKey);
                bundle.putString("splash_url", this.mSplashUrl);
                intent.putExtras(bundle);
            }
            JPushInterface.resumePush(getApplicationContext());
            // ActivityManager.finishAll runs before the next screen starts, and finish ends this
            // activity as well.
            ActivityManager.finishAll();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void start(String api) {
        // Only the login call shows a progress dialog. The base-info call runs without one,
        // although success and error both dismiss it.
        switch (api) {
            case "appapi/user/login":
                showProgress(R.string.sys_loading);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mHandler != null) {
            this.mHandler = null;
        }
    }

    // 上移内容，使其底部位于键盘之上
    private void adjustContentToKeyboard(int keyboardHeight) {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        // contentBottomGap is the space left below the content. The content moves up by the
        // keyboard height minus that gap. Example: on a 1920 px screen, content at y=360 with
        // height 1200 leaves a 360 gap; an 800 px keyboard gives a 440 px shift up. A gap larger
        // than the keyboard moves it down instead.
        int contentBottomGap = screenHeight - (location[1] + content.getHeight());
        // getLocationOnScreen already includes the current translation, so the shift is applied
        // from where the content is now. That lets onSoftKeyboardChanged call this again without
        // undoing the earlier move.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(content, "translationY", new float[]{content.getTranslationY(), content.getTranslationY() - (keyboardHeight - contentBottomGap)});
        translationY.setDuration(200L);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.start();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        adjustContentToKeyboard(keyboardHeight);
    }

    @Override
    public void onSoftKeyboardChanged(int keyboardHeight) {
        adjustContentToKeyboard(keyboardHeight);
    }

    @Override
    public void onSoftKeyboardClosed() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(content, "translationY", new float[]{content.getTranslationY(), 0.0f});
        // A zero duration snaps the content straight back to its untranslated position.
        translationY.setDuration(0L);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.start();
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Margins are set only when the layout params support them; otherwise the view is left
        // unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
