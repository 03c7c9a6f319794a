/*
 * An activity base class for the lifecycle: it registers with AppManager and optionally with
 * EventBus in onCreate, then calls the subclass hooks setContentView(Bundle) and then initData.
 * onDestroy reverses the registration. It pins the font scale at FONT_SCALE through getResources
 * and onConfigurationChanged, drops orientation requests that AndroidOBugFixUtils rejects, and
 * saves no instance state. Loading methods do nothing unless overridden.
 */
package cn.dorsavex.platform.library.base.mvx.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.dorsavex.platform.library.base.app.AppManager;
import cn.dorsavex.platform.library.util.util.AndroidOBugFixUtils;
import cn.dorsavex.platform.library.util.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * activity基类
 * 对{@link AppCompatActivity#onCreate(Bundle)}复写
 * 1. 通知{@link AppManager}当前Activity创建了
 * 2. 注册EventBus事件
 * <p>
 * 对{@link AppCompatActivity#onSaveInstanceState(Bundle)}复写
 * 1. 不保存Activity状态
 * <p>
 * 对{@link AppCompatActivity#onDestroy()}复写
 * 1. 通知 {@link AppManager} 当前Activity销毁了
 * 2. 注销EventBus事件
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseActivity extends AppCompatActivity implements IActivity, ViewAction {

    // The scale that getResources and onConfigurationChanged force when keepNormalFontSize is
    // true.
    public static final float FONT_SCALE = 1f;

    // Uses the runtime subclass name, not "BaseActivity".
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of all other setup.
        AndroidOBugFixUtils.fixAndroidOBug(this);
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        // useEventBus is also read in onDestroy, so an override must return the same value both
        // times, or unregister will not match register.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // 设置当前Activity的布局
        setContentView(savedInstanceState);
        // 初始化数据
        initData(savedInstanceState);

    }

    /**
     * 保持系统字体的大小不受手机影响
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (keepNormalFontSize()) {
            Configuration configuration = resources.getConfiguration();
            // Example: with a system fontScale of 1.3 and a density of 3.0, scaledDensity becomes
            // 3.0 instead of 3.9, so sp text renders like dp.
            if (configuration.fontScale != FONT_SCALE) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                configuration.fontScale = FONT_SCALE;
                displayMetrics.scaledDensity = displayMetrics.density * FONT_SCALE;
                // A new configuration context is created on each call that finds a differing
                // scale, and its resources are returned in place of the originals.
                Context context = createConfigurationContext(configuration);
                return context.getResources();
            }
        }
        return resources;
    }

    /**
     * 归正字体大小
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When the new config has a different scale, the config from getResources is passed
        // instead, and that one carries a font scale of 1.
        super.onConfigurationChanged(keepNormalFontSize()
                ? (newConfig.fontScale != FONT_SCALE ? getResources().getConfiguration() : newConfig)
                : newConfig);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // O bug：Only fullscreen opaque activities can request orientation
        if (AndroidOBugFixUtils.canDoRequestedOrientation(this)) {
            // If the check fails, the request is dropped without notice.
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 不保存状态
     *
     * @see AppCompatActivity#onSaveInstanceState(Bundle)
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        // The framework teardown runs before the AppManager removal and the EventBus unregister.
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示Toast信息
     */
    @Override
    public void showToast(String message) {
        // Short-duration toast through ToastUtils.
        ToastUtils.showShort(message);
    }

    // No-op here; subclasses override it to show a loading UI.
    @Override
    public void showLoading() {

    }

    // No-op; the message is ignored unless a subclass overrides this.
    @Override
    public void showLoading(String message) {

    }

    /**
     * 隐藏加载进度条
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 结束当前页面
     */
    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 结束当前页面(ResultOk)
     */
    @Override
    public void finishActivityWithResultOk() {
        // The result is set before finish so it is delivered to the caller.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        // Default is true, so every subclass registers unless it overrides this.
        return true;
    }

    /**
     * 保持系统字体的大小不受手机影响
     */
    @Override
    public boolean keepNormalFontSize() {
        // Default is true, which turns on the font pinning in getResources and
        // onConfigurationChanged.
        return true;
    }

}
