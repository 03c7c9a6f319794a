/*
 * Base for the app's activities: onCreate drops the title bar, registers the activity with
 * ActivityManager and for sticky EventBus delivery and creates the progress dialog, and onDestroy
 * undoes both registrations. Resume and pause flip isFront and the shared EyecareService.pause
 * flag and report to MobclickAgent. Subclasses get helpers for launching screens, toasts, the
 * progress dialog, network checks and invalid-token logout, plus keyboard hiding on outside
 * touches, a font scale pinned to 1, delayed finishing through mHandler and a keep-screen-on
 * event. Subclasses must call super.onCreate before setting their content view, because the title
 * feature is requested there.
 */
package cn.dorsavex.app.student.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.EyecareService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.app.debug.DebugHelper;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BaseActivity extends AppCompatActivity implements WeakRefHandler.Callback {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * The what value that handleMessage answers by finishing this activity.
     */
    public static final int MSG_DELAY_FINISH = 0x01;
    protected HProgress hProgress;

    /**
     * Delivers messages to handleMessage through the WeakRefHandler.Callback this activity
     * implements.
     */
    public WeakRefHandler mHandler = new WeakRefHandler(this);
    public boolean isFront = false;
    /**
     * 是否需要对触屏点进行判断 true 点外隐藏
     */
    protected boolean hideInputTouchOutside = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this runs ahead of a
        // subclass's setContentView that follows super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.addActivity(this);
        // Paired with the unregister call in onDestroy; @Subscriber methods such as
        // onEventKeepScreenOn receive events from here on.
        EventBus.getDefault().registerSticky(this);
        hProgress = new HProgress(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        isFront = true;
        if (isFront) {
            // When one BaseActivity opens another, the old one's onPause runs before the new one's
            // onResume, so the flag ends false while any of them is in front and true once all are
            // paused.
            EyecareService.pause = false;
        }
    }

    /**
     * Writes nothing to outState and skips the superclass call, so no view or fragment state goes
     * into the bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isFront = false;
        if (!isFront) {
            EyecareService.pause = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * A null bundle starts the target activity with no extras.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        // Uses the application instance as context, so the toast does not depend on this activity
        // still being alive.
        BCToast.showTopShortToast(MyApplication.getInstance(), msg);
    }

    public void showProgress() {
        // Recreated if the field was cleared; the dialog shows the sys_loading text.
        if (hProgress == null) {
            hProgress = new HProgress(this);
        }
        hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
    }

    public void showProgress(String string) {
        if (hProgress == null) {
            hProgress = new HProgress(this);
        }
        hProgress.showWithStatus(string);
    }

    public void showProgress(int res) {
        if (hProgress == null) {
            hProgress = new HProgress(this);
        }
        hProgress.showWithStatus(getString(res));
    }

    public void dismissDialog() {
        if (hProgress != null) {
            hProgress.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // Only the initial down event is checked, so a drag that starts inside the field and
            // moves out does not hide the keyboard; the event is always passed on to super
            // afterwards.
            case MotionEvent.ACTION_DOWN:
                if (hideInputTouchOutside) {
                    View mView = getCurrentFocus();
                    // isHideInput returns true only for a non-null EditText, so mView is non-null
                    // whenever this branch runs.
                    if (isHideInput(mView, e)) {
                        hideSoftInput(mView.getWindowToken());
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    // 判定是否需要隐藏
    private boolean isHideInput(View v, MotionEvent ev) {
        // True only when the focused view is an EditText and the touch lies strictly outside its
        // window bounds. Example: a field at (100, 200) sized 300×80 spans x 100–400 and y
        // 200–280; a touch at (50, 250) gives true, one at (150, 250) gives false, and a touch
        // exactly on x 100 counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    // 隐藏软键盘
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves on screen a keyboard that was shown with SHOW_FORCED; a
                // null token or missing service makes this method do nothing.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public boolean isNetValidation() {
        // Shows the net_unable toast before returning false, so callers only need to abort.
        if (!NetUtils.isNetworkConnected(getApplicationContext())) {
            BCToast.makeText(MyApplication.getInstance(), getResources().getString(R.string.net_unable));
            return false;
        }
        return true;
    }

    public boolean isValidationFailure(ApiException exception) {
        // On TOKEN_INVALID the user is logged out and true is returned, telling the caller not to
        // process the response further; any other code returns false with no side effects.
        if (ERROR.TOKEN_INVALID.equals(exception.getCode())) {
            dismissDialog();
            //清除用户登陆信息以及相关数据
            DebugHelper.removeUserDataAndCacheWhenLogout();
            //退出所有的页面进入登陆页面
            ActivityManager.finishAll();
            openActivity(LoginActivity.class, null);
            // The toast tells the user the account was signed in elsewhere and must sign in again.
            BCToast.makeText(MyApplication.getInstance(), "您的账号在别处登录，请重新登录");
            return true;
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored here; a subclass override can handle its own values and
        // leave MSG_DELAY_FINISH to super.
        switch (msg.what) {
            case MSG_DELAY_FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources runs the override below, which resets fontScale to 1 before super
        // applies the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so sp sizes ignore the system font-size setting. Example: with a
        // system scale of 1.3 and density 3, 14sp would be 14×3×1.3 ≈ 54.6px; after the reset it
        // is 14×3 = 42px. On API 17 and above the returned Resources come from a configuration
        // context and scaledDensity is set back to density; older versions update the existing
        // Resources in place.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1) {
            config.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }

        }
        return res;
    }

    /**
     * 修改全局屏幕常亮
     */
    @Subscriber(tag = "TAG_KEEP_SCREEN_ON")
    public void onEventKeepScreenOn(EventCustom eventCustom) {
        // The event object must be a non-null Boolean: another type fails the cast and null fails
        // on unboxing. Every registered BaseActivity receives the event, so the flag is applied to
        // each live activity's window.
        Boolean screenOn = (Boolean) eventCustom.getObj();
        if (screenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
