/*
 * Runs the app's launch screen. After a signing check it requires a network connection, shows a
 * user agreement on first launch, then asks the update module whether a newer version exists. With
 * no update, or once the update dialog is closed, the logo fades for SHOW_TIME ms and a splash
 * banner is requested; the screen then either shows that banner with a countdown or moves straight
 * on. Each way out ends in jumpActivity or the banner click, which choose the login or tab screen
 * from the stored user name and password, cancel the shared timer and finish. The presenter and
 * the version helper report back through the View and host interfaces this class implements.
 */
package cn.dorsavex.app.student.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.common.SplashPlaqueBannerBean;
import cn.dorsavex.app.student.comkey.AppKey;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.activity.custom.GuideActivity;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.platform.common.biz.app_update.BizAppUpdateInitHelperKt;
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialogClickListener;
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialogConfig;
import cn.dorsavex.platform.common.biz.app_update.page.CheckAppVersionHelper;
import cn.dorsavex.platform.common.biz.app_update.page.CheckAppVersionHost;
import cn.dorsavex.platform.library.base.api.request.CommonHeadersProvider;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignCheck;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.dialog.BCCommonDialog;
import cn.dorsavex.whdxbase.view.dialog.IDialogSkin;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;
import cn.jpush.android.api.JPushInterface;

import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,
        UserContract.View,
        Animation.AnimationListener,
        CommonContract.View,
        WeakRefHandler.Callback,
        CheckAppVersionHost {
    private ImageView welcome_img;
    private Button liubin, hanlei;
    /**
     * Message codes for mHandler: handleMessage sends MSG_GO_LOGIN to jumpActivity and
     * MSG_GO_GUIDE to the guide screen.
     */
    public final int MSG_GO_LOGIN = 1;
    public final int MSG_GO_GUIDE = 2;
    /**
     * Length in milliseconds of the logo fade in initData; the banner request waits for the fade
     * to end.
     */
    public final int SHOW_TIME = 1500;

    private LinearLayout wel_init_pro;

    private UserPresenter mUserPresenter;
    private SplashPlaqueBannerBean mSplashPlaqueBannerBean;
    private ImageView mIvSplash;
    private RelativeLayout mRlAdv;
    private RelativeLayout mRlLoading;


    /**
     * Only ever false here, so initData hides the two test buttons and runs the fade.
     */
    private boolean isDebug = false;
    /**
     * Countdown shown on the banner. Each timer tick decrements it, displays it and leaves when it
     * reaches zero, so starting from 4 the text reads 3, 2, 1, 0 and the fourth tick calls
     * jumpActivity. The same value is also passed as the timer's first delay, in milliseconds.
     */
    int time = 4;
    /**
     * Handler that uses this activity as its callback; enterAppView posts to it and handleMessage
     * receives the messages.
     */
    private WeakRefHandler mHandler = new WeakRefHandler(this);
    /**
     * Extras sent only from the banner click, filled from mSplashPlaqueBannerBean.
     */
    Bundle bundle = new Bundle();
    /**
     * One timer drives the banner countdown; jumpActivity, the banner click and onDestroy cancel
     * it so that no tick runs after the screen has moved on.
     */
    private Timer timer = new Timer();
    TextView mTvSplashTime;

    private CheckAppVersionHelper checkAppVersionHelper;

    /**
     * Registers the update module with a fixed "21", the channel, the API host plus "appapi/", and
     * a header provider that asks ApiSign.provideCommonHttpHeaders each time it is called.
     */
    private static void initBizAppUpdate(){
        BizAppUpdateInitHelperKt.initBizAppUpdate("21", HostConfig.CHANNEL,  HostConfig.API_HOST + "appapi/", new CommonHeadersProvider() {
            @Override
            public Map<String, String> provideCommonHttpHeaders() {
                return ApiSign.provideCommonHttpHeaders();
            }
        });
    }

    static {
       // Runs once when the class loads, so the update module is set up before onCreate obtains
       // CheckAppVersionHelper.
       initBizAppUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mUserPresenter = new UserPresenter(this);
        // The helper must exist before initView, which can call checkUpdate straight away.
        checkAppVersionHelper = CheckAppVersionHelper.get(this);

       // Checks the app's signature against a fixed value; on a mismatch an error toast is shown
       // and the activity finishes without building any views.
       SignCheck signCheck = new SignCheck(this, "f0ab6bb87a564b59ea999d0c741ff073");
        if (signCheck.check()) {
            initView();
        } else {
            BCToast.showErrorImgToast(this, "签名错误，请前往官方渠道下载正版");
            finish();
        }

    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // The result comes back through onCheckVersionResult and, when an update is offered,
        // through the dialog listener from provideAppUpdateDialogConfig.
        checkAppVersionHelper.checkAppVersion();
    }

    @Override
    public void onClick(View v) {
        // Returns early when TimeUtil.isDoubleClick flags the click, so one tap cannot open two
        // screens.
        if (TimeUtil.isDoubleClick()) return;
        switch (v.getId()) {
            // Banner click: same login-or-tab choice as jumpActivity, but the extras carry the
            // banner's event key, image URL, id and forward type; with no banner loaded the bundle
            // stays empty.
            case R.id.iv_splash:
                if (null!=mSplashPlaqueBannerBean){
                    bundle.putString("imgEventKey",mSplashPlaqueBannerBean.getImgEventKey());
                    bundle.putString("splash_url",mSplashPlaqueBannerBean.getImageUrl());//图片链接
                    bundle.putString("id",mSplashPlaqueBannerBean.getId());
                    bundle.putString("forward_type",mSplashPlaqueBannerBean.getForwardType());
                }
                String name = (String) SPUtil.get(getApplicationContext(), "user_name", "");
                String psd = (String) SPUtil.get(getApplicationContext(), "user_psd", "");
                // TextUtils.isEmpty treats null and "" alike, so either missing value sends the
                // user to login.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(psd)) {
                    openActivity(LoginActivity.class, bundle);
                } else {
                    openActivity(TabActivity.class, bundle);

                }
                // Cancelling stops the countdown from calling jumpActivity after this screen has
                // already navigated.
                timer.cancel();
                finish();
                break;
            case R.id.tv_splash_jump_adv:
                jumpActivity();
                break;
        }

    }

    /**
     * First-launch agreement dialog whose body is an H5 page loaded into fl_h5. Accepting stores
     * FRIST_COME_IN as false so later launches skip the dialog, starts analytics and push only
     * after consent, then goes on to checkUpdate. Refusing finishes the activity.
     */
    private void showUserPrivacyDialog() {
        new AppStudentCommonDialog.Builder(this)
                .setTitle(R.string.user_Agreement)
                .setSize(-1, -2)
                .setDialogSkin(new IDialogSkin() {
                    @NonNull
                    @Override
                    public int layoutId() {
                        return R.layout.user_agreement_dailog;
                    }

                    @Override
                    public int titleViewId() {
                        return 0;
                    }

                    @Override
                    public int messageViewId() {
                        return 0;
                    }

                    @Override
                    public int contentContainerId() {
                        return 0;
                    }

                    @Override
                    public int negativeButtonId() {
                        return R.id.btn_negative;
                    }

                    @Override
                    public int positiveButtonId() {
                        return R.id.btn_positive;
                    }
                })
                .setPositiveButton(R.string.agree_and_next, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int choice) {
                        SPUtil.putAndApply(MainActivity.this, "FRIST_COME_IN", false);
                        UMConfigure.init(MainActivity.this.getApplicationContext(), HostConfig.UMENG_RELEASE_KEY, "release_" + HostConfig.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
                        //JPush
                        JPushInterface.setDebugMode(false);
                        JPushInterface.init(MainActivity.this.getApplicationContext());

                        checkUpdate();
                    }
                })
                .setNegativeButton(R.string.refused_and_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Click negative button callback
                        MainActivity.this.finish();
                    }
                })
                .setOnDialogViewReadyListener(new BCCommonDialog.Builder.OnDialogViewReadyListener() {
                    @Override
                    public void onDialogViewReady(BCCommonDialog dialog, @NonNull View dialogView) {
                        // The web view needs the inflated dialog view, so it is created in this
                        // callback rather than before the dialog is shown.
                        ViewGroup viewGroup = dialogView.findViewById(R.id.fl_h5);
                        BCWebView.createWebView(MainActivity.this, viewGroup, AppKey.H5_USERPROTOCOL, BcInterfaceJavaObject.getInstance(), null);
                    }
                })
                .showDialog(false);
    }


    private void initData() {
        // Debug mode shows the two test buttons and skips the splash. Otherwise the logo fades
        // from full opacity to 30% over SHOW_TIME, and onAnimationEnd drives the next step.
        if (isDebug) {
            hanlei.setVisibility(View.VISIBLE);
            liubin.setVisibility(View.VISIBLE);
            wel_init_pro.setVisibility(View.GONE);
        } else {
            hanlei.setVisibility(View.GONE);
            liubin.setVisibility(View.GONE);
            wel_init_pro.setVisibility(View.VISIBLE);
            welcome_img = (ImageView) findViewById(R.id.welcome_img);
            AlphaAnimation fade = new AlphaAnimation(1.0F, 0.3F);
            fade.setDuration(SHOW_TIME);
            fade.setAnimationListener(this);
            welcome_img.startAnimation(fade);
        }
    }

    /**
     * Used when the update dialog is left without a download. Removing any pending MSG_GO_LOGIN
     * first keeps at most one in the queue, so this call leads to a single jumpActivity.
     */
    private void enterAppView() {
        mHandler.removeMessages(MSG_GO_LOGIN);
        mHandler.sendEmptyMessage(MSG_GO_LOGIN);
        SPUtil.putAndApply(getApplicationContext(), "visitTimes", 11);
    }

    /**
     * 初始化View
     */
    private void initView() {

        liubin = (Button) findViewById(R.id.wel_liubin);
        liubin.setOnClickListener(this);

        hanlei = (Button) findViewById(R.id.wel_hanlei);
        hanlei.setOnClickListener(this);

        mRlAdv = findViewById(R.id.rl_adv);
        mRlLoading = findViewById(R.id.rl_loading);
        mTvSplashTime = findViewById(R.id.tv_splash_time);
        TextView tvSplashJump = findViewById(R.id.tv_splash_jump_adv);
        tvSplashJump.setOnClickListener(this);
        mIvSplash = findViewById(R.id.iv_splash);
        mIvSplash.setOnClickListener(this);

        wel_init_pro = (LinearLayout) findViewById(R.id.wel_init_pro);
        wel_init_pro.setVisibility(View.VISIBLE);

        // Without a network a non-cancelable alert appears whose button finishes the activity, and
        // nothing else proceeds. With a network, FRIST_COME_IN defaults to true, so the first
        // launch shows the agreement and later launches go straight to the update check.
        if (!NetUtils.isNetworkConnected(getApplication())) {
            showSimpleDialog("没有检测到网络，请先联网");
        } else {
            boolean isFrist = (boolean) SPUtil.get(this, "FRIST_COME_IN", true);
            if (isFrist) {
                showUserPrivacyDialog();
            }else{
                checkUpdate();
            }
        }
    }

    @Override
    public void start(String path) {
        // Any request that starts shows the progress view.
        wel_init_pro.setVisibility(View.VISIBLE);
    }

    @Override
    public void completed(String path) {

    }

    @Override
    public void success(String apiUrl, Object obj) {
        // Every successful reply hides the progress view and the loading dialog before the path is
        // checked.
        wel_init_pro.setVisibility(View.GONE);
        dismissDialog();
        switch (apiUrl) {
            case "appapi/common/getHomePageImage":
                List<SplashPlaqueBannerBean> list = (List<SplashPlaqueBannerBean>) obj;
                // Only the first banner is used. A non-empty list shows the advert layout and
                // starts the countdown, whose first tick comes after time milliseconds and then
                // once a second; an empty list leaves at once.
                if (!StringUtils.isEmpty(list)) {
                    mRlAdv.setVisibility(View.VISIBLE);
                    timer.schedule(task, time, 1000);
                    mSplashPlaqueBannerBean = list.get(0);
                    if (null!=mSplashPlaqueBannerBean)
                    GlideUtils.load(this,mSplashPlaqueBannerBean.getFileFullPath(),mIvSplash);
                }else{
                    jumpActivity();
                }
                break;
        }

    }

    @Override
    public void error(String apiUrl, ApiException e) {
        // A failed banner request is not shown to the user, and the screen simply moves on; other
        // paths show the error message as a toast.
        switch (apiUrl) {
            case "appapi/common/getHomePageImage":
                jumpActivity();
                break;
            default:
                showToast(e.getMessage());
                break;
        }
    }

    /**
     * Returns the update dialog's width in dp: the screen width minus the v20 margin on each side,
     * divided by density and truncated. For 1080 px, a 60 px margin and density 3.0 this gives
     * (1080 - 120) / 3 = 320.
     */
    private int getDialogWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        float density = dm.density;
        int margin = getResources().getDimensionPixelSize(R.dimen.v20);
        return (int) ((screenWidth - margin * 2) / density);
    }

    /**
     * Blocking alert that back and outside taps cannot dismiss; its only button closes the
     * activity.
     */
    private void showSimpleDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The progress view stays visible while the logo fades.
        wel_init_pro.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end of the fade triggers the banner request with the fixed argument "3", and the
        // reply arrives in success or error. The loading views are hidden at once, without waiting
        // for that reply.
        mUserPresenter.getSplashPlaqueBanner("3");
        wel_init_pro.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
    }

    @Override
    public Context provideContext() {
        return MainActivity.this;
    }

    /**
     * 跳转到登陆或者首页
     */
    final void jumpActivity() {

        // Because "" is passed as the default, a missing entry reads as empty and leads to login;
        // otherwise the tab screen opens.
        String name = (String) SPUtil.get(this.getApplicationContext(), "user_name", "");
        String psd = (String) SPUtil.get(this.getApplicationContext(), "user_psd", "");
        if (name.isEmpty() || psd.isEmpty()) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(MainActivity.this, TabActivity.class));
        }
        // Reached from the countdown, the skip link, the handler and a failed or empty banner
        // reply. Cancelling stops any remaining ticks, and finishing removes the splash from the
        // back stack.
        timer.cancel();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash left by back stops its countdown, so no later tick opens another screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_GO_LOGIN) {
            //判断进入登录页面还是首页
            jumpActivity();
        } else if (msg.what == MSG_GO_GUIDE) {
            // This branch finishes without cancelling the timer itself; onDestroy does that.
            startActivity(new Intent(MainActivity.this, GuideActivity.class));
            this.finish();
        }
    }

    /**
     * 定义一个TimerTask
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(() -> {
                time--;
                mTvSplashTime.setText(String.valueOf(time));
                if (time == 0) {
                    jumpActivity();
                }
            });
        }
    };

    @Override
    public AppUpdateDialogConfig provideAppUpdateDialogConfig() {
        return new AppUpdateDialogConfig() {

            @Override
            public int dialogWidth() {
                return getDialogWidth();
            }

            @Override
            public AppUpdateDialogClickListener dialogClickListener() {
                return new AppUpdateDialogClickListener() {
                    @Override
                    public void afterClickDownload(boolean isStartDownLoadApk) {
                        // True means the APK download has started, so only a progress dialog is
                        // shown and the splash stops there; false moves straight to login or tabs
                        // through enterAppView and skips the banner.
                        if (isStartDownLoadApk){
                            showLoading();
                        }else {
                            enterAppView();
                        }
                    }

                    @Override
                    public void afterClickClose() {
                        // Closing the update prompt continues the normal splash: the fade, then
                        // the banner.
                        initData();
                    }
                };
            }

            @Override
            public int closeButtonViewId() {
                return R.id.iv_update_close;
            }

            @Override
            public int dialogContentViewId() {
                return R.id.tv_update_msg;
            }

            @Override
            public int dialogLayoutId() {
                return R.layout.dialog_update_new_version;
            }

            @Override
            public int dialogTitleViewId() {
                return 0;
            }

            @Override
            public int downloadButtonViewId() {
                return R.id.btn_update_version;
            }
        };
    }

    @Override
    public void onCheckVersionResult(boolean hasNewVersion) {
        // With no new version the splash goes on; when one exists, the update dialog's callbacks
        // decide what happens next.
        if (!hasNewVersion){
            initData();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showLoading(String text) {
        showProgress(text);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityWithResultOk() {
        finish();
    }


    /**
     * 是否自动展示apk更新窗口
     */
    @Override
    public boolean autoShowAppUpdateDialog() {
        return true;
    }
}
