/*
 * Base activity that each screen extends to share lifecycle wiring, a loading dialog and common
 * checks. onCreate registers the instance with ActivityManager and the sticky EventBus, and
 * onDestroy undoes both in reverse order. onResume and onPause mark whether the screen is in front
 * and flip EyecareService.pause to match. A single HProgress is shared by the showProgress
 * overloads, dismissDialog, onKeyDown and isValidationFailure. getResources pins the font scale to
 * 1 so system font size settings do not resize layouts, and handleMessage finishes the activity
 * when mHandler delivers MSG_DELAY_FINISH.
 */
package cn.dorsavex.app.student.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

/**
 * Activity基类，子类按需重写方法
 */
public class BaseFragmentActivity extends AppCompatActivity implements
        WeakRefHandler.Callback {
    /**
     * Shared bundle keys for passing arguments between screens; nothing in this class reads them.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Send this code through mHandler, for example with a delay, and handleMessage calls finish().
     */
    public static final int MSG_DELAY_FINISH = 0x0001;
    /**
     * Messages sent here are delivered to handleMessage through the Callback interface this class
     * implements.
     */
    public WeakRefHandler mHandler = new WeakRefHandler(this);

    /**
     * Created in onCreate and recreated by the showProgress overloads if it has been set to null.
     */
    public HProgress hProgress;
    /**
     * Read by onKeyDown: when true, a back press while the dialog is showing closes the dialog;
     * when false, that press is swallowed and nothing happens.
     */
    public boolean isBackCanDismiss = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不使用ActionBar布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.addActivity(this);
        // Sticky registration also delivers the last sticky event already posted, so a
        // TAG_KEEP_SCREEN_ON sent earlier still reaches a new screen.
        EventBus.getDefault().registerSticky(this);
        hProgress = new HProgress(BaseFragmentActivity.this);
    }

    /**
     * Without super and without writing anything, outState stays empty, so the framework has no
     * view or fragment state to restore when the activity is recreated.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        //不保存实例状态
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * True from onResume until onPause; the checks on it right after it is set always pass.
     */
    public boolean isFront = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
        isFront = true;
        if (isFront) {
            // Android pauses the old activity before resuming the new one, so switching between
            // two base activities ends with pause set to false.
            EyecareService.pause = false;
        }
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
        // Reverses the onCreate registration before the framework tears the activity down.
        EventBus.getDefault().unregister(this);
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }


    /**
     * A null bundle starts the activity with no extras.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    public void setBackCanDismiss(boolean canDismiss) {
        this.isBackCanDismiss = canDismiss;
    }

    /**
     * 展示进度条
     */
    public void showProgress() {
        if (null == hProgress) {
            hProgress = new HProgress(BaseFragmentActivity.this);
        }
        // Uses the default loading text from R.string.sys_loading.
        hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
    }

    public void showToast(String msg) {
        // Shown with the application context rather than this activity.
        BCToast.showTopShortToast(MyApplication.getInstance(), msg);
    }

    /**
     * 展示进度条
     */
    public void showProgress(String statusMsg) {
        if (null == hProgress) {
            hProgress = new HProgress(BaseFragmentActivity.this);
        }
        hProgress.showWithStatus(statusMsg);
    }

    /**
     * 展示进度条
     */
    public void showProgress(int resId) {
        if (null == hProgress) {
            hProgress = new HProgress(BaseFragmentActivity.this);
        }
        hProgress.showWithStatus(getString(resId));
    }


    /**
     * 取消Dialog
     */
    public void dismissDialog() {
        if (null != hProgress) {
            hProgress.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled here; repeats from holding the key go straight
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (hProgress.isShow()) {
                if (isBackCanDismiss) {
                    dismissDialog();
                    // Returning without calling super skips the activity's own back handling for
                    // this press, so only the dialog closes.
                    return false;
                } else {
                    // Consumes the press, so a blocking dialog keeps the user on this screen.
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断网络
     */
    public boolean isNetValidation() {
        if (!NetUtils.isNetworkConnected(getApplicationContext())) {
            BCToast.makeText(MyApplication.getInstance(), getResources().getString(R.string.net_unable));
            return false;
        }
        return true;
    }

    /**
     * 是否在别处登录
     */
    public boolean isValidationFailure(ApiException e) {
        // The dialog is closed for every error, not only for an invalid token.
        dismissDialog();
        // On TOKEN_INVALID it clears the user data, finishes every tracked activity including this
        // one, and opens the login screen; true tells the caller the error has been handled.
        if (ERROR.TOKEN_INVALID.equals(e.getCode())) {
            DebugHelper.removeUserDataAndCacheWhenLogout();
            ActivityManager.finishAll();
            openActivity(LoginActivity.class, null);
            BCToast.makeText(MyApplication.getInstance(), "您的账号在别处登录，请重新登录");
            return true;
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case MSG_DELAY_FINISH:
                finish();
                break;
        }
    }

    /**
     * 切换fragment
     */
    public void toggleFragment(Fragment fragment, Bundle bundle,int containerViewId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources() is called only for its side effect of resetting the font scale; its
        // return value is discarded.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics displayMetrics= res.getDisplayMetrics();
        if (res != null && config.fontScale != 1) {//非默认值
            // This changes the live Configuration object of the base resources in place before it
            // is used.
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                // On API 17 and above, the resources come from a new context built with the
                // corrected configuration; older versions update the existing resources instead.
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                displayMetrics.scaledDensity=displayMetrics.density*config.fontScale;
            } else {
                res.updateConfiguration(config, displayMetrics);
            }
        }
        return res;
    }

    /**
     * The payload must be a Boolean: the cast unboxes it, so any other type throws a
     * ClassCastException and null throws a NullPointerException.
     */
    @Subscriber(tag = "TAG_KEEP_SCREEN_ON")
    public void onEventKeepScreenOn(EventCustom eventCustom){
        boolean isFlag = (boolean) eventCustom.getObj();
        if (isFlag){
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
