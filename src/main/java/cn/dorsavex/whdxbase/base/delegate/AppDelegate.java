/*
 * Acts as the Application's delegate: ManifestParser supplies the ConfigModule list, each module
 * fills the application and activity callback lists, and attachBaseContext, onCreate and
 * onTerminate are forwarded to those callbacks in list order. onCreate builds the AppComponent
 * from a GlobalConfig that all modules write into, then registers the activity callbacks;
 * onTerminate undoes that and clears every field.
 */
package cn.dorsavex.whdxbase.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.dorsavex.whdxbase.base.App;
import cn.dorsavex.whdxbase.integration.AppComponent;
import cn.dorsavex.whdxbase.integration.ConfigModule;
import cn.dorsavex.whdxbase.integration.GlobalConfig;
import cn.dorsavex.whdxbase.integration.ManifestParser;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * class describe:Application代理者
 * 其中 管理的实际就是 ConfigModule 的生命周期
 * 将自定义的ConfigModule生命周期放入到
 * mAppLifecycleList 和mActivityLifecycleList 进行管理
 */

public class AppDelegate implements App, AppLifecycle {
    /**
     * Seconds, used for both the connect and the read timeout of the lazily built OkHttpClient.
     */
    private static final int TIME_OUT = 10;
    //基础组件
    private Application mApplication;
    private AppComponent mAppComponent;
    //配置
    private List<ConfigModule> mModules;
    //Application生命周期
    private List<AppLifecycle> mAppLifecycleList = new ArrayList<>();
    //Activity声明周期
    private List<Application.ActivityLifecycleCallbacks> mActivityLifecycleList = new ArrayList<>();

    /**
     * 构造方法中并不是 生成 mAppComponent
     * 而是 完成了mAppLifecycleList 和mActivityLifecycleList 填充
     * 目的：用于管理List对应的生命周期
     */
    public AppDelegate(@NonNull Context context) {
        //解析各个ConfigModule 实现类
        this.mModules = new ManifestParser(context).parse();
        // Modules run in the order the parser returns them, so that order decides the order of
        // every lifecycle callback forwarded later.
        for (ConfigModule module : mModules) {
            //每个configModule 实现类调用 injectAppLifecycle方法 完成了 mAppLifecycleList 和mActivityLifecycleList 的填充
            module.injectAppLifecycle(context, mAppLifecycleList);
            module.injectActivityLifecycle(context, mActivityLifecycleList);
        }

    }

    /**
     * 管理了各个模块的attachBaseContext逻辑
     */
    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycle lifecycle : mAppLifecycleList) {
            lifecycle.attachBaseContext(base);
        }
    }

    /**
     * 当前Application的onCreate生命周期回调
     */
    @Override
    public void onCreate(@NonNull Application application) {
        // Must be assigned before the component below is created, because the component's
        // globalConfig field initializer runs at construction and passes mApplication to each
        // module's applyOptions.
        this.mApplication = application;
        //ConfigModule 配置构建
        this.mAppComponent = new AppComponent() {
            private GlobalConfig globalConfig = getGlobalConfig(mApplication, mModules);

            @Override
            public Application application() {
                return mApplication;
            }

            @Override
            public File cacheFile() {
                return null;
            }

            private OkHttpClient okHttpClient;


            @Override
            public OkHttpClient okHttpClient() {
                // The first call builds and caches the client; later calls return the same
                // instance.
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    //超时设置

                    builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(TIME_OUT, TimeUnit.SECONDS);
                    // Requests are dispatched on the executor supplied by GlobalConfig.
                    Dispatcher dispatcher = new Dispatcher(globalConfig.provideExecutorService());
                    builder.dispatcher(dispatcher);

                    // Applied after the defaults above, so the optional hook can override the
                    // timeouts and dispatcher; when no configuration was set, the defaults stand.
                    GlobalConfig.OkhttpConfiguration configuration = globalConfig.provideOkhttpConfiguration();
                    if (configuration != null) {
                        configuration.configOkhttp(mApplication, builder);
                    }

                    okHttpClient = builder.build();
                }

                return okHttpClient;
            }

            @Override
            public ExecutorService executorService() {
                return null;
            }

            @Override
            public Gson gson() {
                return null;
            }
        };

        for (AppLifecycle lifecycle : mAppLifecycleList) {
            lifecycle.onCreate(mApplication);
        }

        // Registered only after every AppLifecycle.onCreate has returned.
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycleList) {
            mApplication.registerActivityLifecycleCallbacks(lifecycle);
        }
    }

    /**
     * 当前Application 的终止生命周期回调
     */
    @Override
    public void onTerminate(@NonNull Application application) {

        // Activity callbacks are removed before the application hooks terminate; on a repeated
        // call the cleared lists make both null checks skip their loops.
        if (mActivityLifecycleList != null && mActivityLifecycleList.size() > 0) {
            for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycleList) {
                mApplication.unregisterActivityLifecycleCallbacks(lifecycle);
            }
        }

        if (mAppLifecycleList != null && mAppLifecycleList.size() > 0) {
            for (AppLifecycle lifecycle : mAppLifecycleList) {
                lifecycle.onTerminate(mApplication);
            }
        }
        // With the lists cleared, onCreate must not run again afterwards, as its loops would
        // iterate null.
        this.mAppComponent = null;
        this.mActivityLifecycleList = null;
        this.mAppLifecycleList = null;
        this.mApplication = null;
    }

    /**
     * ConfigModule 提供的GlobalConfig
     */
    private GlobalConfig getGlobalConfig(Context context, List<ConfigModule> modules) {
        // Every module writes into one shared builder in module order, and a single GlobalConfig
        // is built from it.
        GlobalConfig.Builder builder = GlobalConfig.builder();
        for (ConfigModule module : modules) {
            module.applyOptions(context, builder);
        }
        return builder.build();
    }


    /**
     * 返回App的基础组件
     */
    @Override
    public AppComponent getAppComponent() {
        // Null before onCreate and after onTerminate.
        return mAppComponent;
    }
}
