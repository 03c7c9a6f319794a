package cn.dorsavex.whdxbase.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import cn.dorsavex.whdxbase.base.delegate.AppLifecycle;

/**
 * A module's configuration, declared in AndroidManifest.xml as application meta-data whose name is
 * the implementing class and whose value is "ConfigModule" (see ManifestParser). The class needs a
 * public no-argument constructor.
 */
public interface ConfigModule {
    /**
     * Adds this module's options to the shared GlobalConfig builder.
     */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfig.Builder builder);

    /**
     * Adds this module's Application lifecycle hooks.
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycle> lifecycles);

    /**
     * Adds this module's Activity lifecycle callbacks.
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);
}
