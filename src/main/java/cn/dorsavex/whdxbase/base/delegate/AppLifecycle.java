package cn.dorsavex.whdxbase.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * class describe:Application生命周期 ,Application生命周期 将由代理者AppDelegate 管理
 */

public interface AppLifecycle {
    /**
     * 在Application 的attachBaseContext 调用
     */
    void attachBaseContext(@NonNull Context base);

    /**
     * 在Application 的onCreate 调用
     */
    void onCreate(@NonNull Application application);

    /**
     * 在 Application onTerminate  调用
     */
    void onTerminate(@NonNull Application application);
}
