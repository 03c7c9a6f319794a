/*
 * Collects log records and user events, fills them with app, device and user fields, serializes
 * them with Gson and passes the JSON to upload managers. Each package-private entry point submits
 * its work to the collect executor. On that thread, log records get a type code and are routed by
 * it to ILogUpload, and user events are routed by their event name to IUserEventUpload. One
 * process-wide instance is either installed once through setSingletonInstance or read through
 * with() and getSingleton(). Builder supplies defaults and restores user and login ids cached in
 * SharedPreferences, and the constructor installs the crash handler.
 */
package com.dorsavex.bcdc.v1;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.dorsavex.bcdc.v1.bean.CommonProperty;
import com.dorsavex.bcdc.v1.bean.LogCollectBean;
import com.dorsavex.bcdc.v1.bean.LogCrash;
import com.dorsavex.bcdc.v1.bean.LogH5;
import com.dorsavex.bcdc.v1.bean.LogH5Error;
import com.dorsavex.bcdc.v1.bean.LogMpush;
import com.dorsavex.bcdc.v1.bean.LogNet;
import com.dorsavex.bcdc.v1.bean.UserEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BcDc {
    /**
     * Shared by with(), getSingleton() and setSingletonInstance(); it stays null until one of them
     * assigns it.
     */
    private static BcDc singleton;

    final Application application;
    final String uuid;
    /**
     * Mutable holder: login() and logout() change it in place. Log records take its loginId, while
     * user events take its userId.
     */
    final User user;
    final String logUploadUrl;
    final Logger logger;
    final Gson gson;
    final ExecutorService collectExecutor;
    final ExecutorService networkExecutor;
    /**
     * Builder enforces 1..250 and defaults to 10.
     */
    final int flushQueueSize;
    /**
     * Builder enforces a positive value and defaults to 30 * 1000 = 30000 ms.
     */
    final long flushIntervalInMillis;

    final ILogUpload logUploadManager;

    final String userEventUploadUrl;
    final IUserEventUpload userEventUploadManager;

    public BcDc(Application application, String uuid, User user,
                String logUploadUrl, Logger logger, Gson gson,
                ExecutorService collectExecutor, ExecutorService networkExecutor,
                int flushQueueSize, long flushIntervalInMillis, String userEventUploadUrl) {

        // Each construction plants another DebugTree in Timber.
        Timber.plant(new Timber.DebugTree());

        this.uuid = uuid;
        this.user = user;
        this.application = application;
        this.logUploadUrl = logUploadUrl;
        this.logger = logger;
        this.gson = gson;
        this.collectExecutor = collectExecutor;
        this.networkExecutor = networkExecutor;
        this.flushQueueSize = flushQueueSize;
        this.flushIntervalInMillis = flushIntervalInMillis;

        // Created after the fields above are assigned, because the manager receives this partly
        // built instance.
        this.logUploadManager = LogUploadManager.create(this);

        // Assigned before UserEventUploadManager.create(this), so the url field is already set
        // when the manager receives this.
        this.userEventUploadUrl = userEventUploadUrl;
        this.userEventUploadManager = UserEventUploadManager.create(this);

        // init() installs the handler only on its first call in the process, however many BcDc
        // objects are built.
        BcDcExceptionHandler.init(); //初始化异常捕获
    }

    /**
     * Throws if any instance is already set, including one created by with(). It must therefore
     * run before the first with() call.
     */
    public static void setSingletonInstance(BcDc bcDc) {
        synchronized (BcDc.class) {
            if (singleton != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            singleton = bcDc;
        }
    }

    /**
     * With no instance yet, this builds from a bare Builder. build() rejects a null logUploadUrl,
     * so that path throws IllegalArgumentException unless setSingletonInstance ran first.
     */
    public static BcDc with(Context context) {
        if (singleton == null) {
            singleton = new Builder(context).build();
        }
        return singleton;
    }

    /**
     * Unlike with(), this never creates an instance. BcDcExceptionHandler relies on it when
     * reporting crashes.
     */
    public static BcDc getSingleton() {
        if (singleton == null) {
            throw new IllegalStateException("BcDc Singleton instance not exists.");
        }
        return singleton;
    }

    private static final String KEY_USER_ID = "uid";
    private static final String KEY_LOGIN_ID = "login_id";

    /**
     * Private SharedPreferences file that holds the uid and login_id pair across restarts.
     */
    private static final String USER_CACHE = "bcdc-u-cache";

    /**
     * Returns null if no uid was ever cached or if logout removed it.
     */
    private static final String getCacheUserId(Context context) {

        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString(KEY_USER_ID, null);
        return uid;
    }

    private static final void cacheUserId(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // apply() writes asynchronously; a null userId removes the key instead of storing a value.
        edit.putString(KEY_USER_ID, userId).apply();
    }

    private static final String getCacheLoginId(Context context) {

        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        String loginId = sharedPreferences.getString(KEY_LOGIN_ID, null);
        return loginId;
    }

    private static final void cacheLoginId(Context context, String loginId) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(KEY_LOGIN_ID, loginId).apply();
    }

    private static final void removeCacheUser(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        // Both keys are removed, each through its own editor and apply().
        sharedPreferences.edit().remove(KEY_USER_ID).apply();
        sharedPreferences.edit().remove(KEY_LOGIN_ID).apply();
    }

    /**
     * Updates the in-memory user for records built after this call. Both ids are also persisted,
     * so a later Builder.build() without explicit ids restores them.
     */
    public void login(String userId, String loginId) {
        user.userId = userId;
        user.loginId = loginId;
        cacheUserId(application, userId);
        cacheLoginId(application, loginId);
    }

    /**
     * Clears both ids in memory and on disk, so later records carry null user fields.
     */
    public void logout() {
        user.userId = null;
        user.loginId = null;
        removeCacheUser(application);
    }

    /**
     * Build {@linkplain BcDc} instances.
     */
    public static class Builder {

        private Application application;
        private String uuid;
        private String userId;
        private String loginId;
        private String logUploadUrl;
        private Gson gson;
        private LogLevel logLevel = LogLevel.NONE;
        private int flushQueueSize = 10;
        /**
         * 30 * 1000 = 30000 ms.
         */
        private long flushIntervalInMillis = 30 * 1000;
        private ExecutorService executor;

        private ExecutorService networkExecutor;
        private String userEventUploadUrl;

        /**
         * Start building a new {@link BcDc} instance.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Only the application context is kept, so the Builder never holds an Activity.
            this.application = (Application) context.getApplicationContext();
        }


        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        /**
         * logging 单线程采集数据执行器，非网络请求
         */
        Builder executor(ExecutorService executor) {
            // Package-private; if left null, build() creates a new single-thread executor for each
            // build.
            this.executor = executor;
            return this;
        }

        /**
         * 用于上传日志的网络请求
         */
        public Builder networkExecutor(ExecutorService executor) {
            // The only setter that rejects null; the other setters accept null and build()
            // replaces null values with defaults.
            if (executor == null) {
                throw new IllegalArgumentException("Executor service must not be null.");
            }
            this.networkExecutor = executor;
            return this;
        }

        public Builder logUploadUrl(String logUploadUrl) {
            this.logUploadUrl = logUploadUrl;
            return this;
        }

        public Builder userEventUploadUrl(String userEventUploadUrl) {
            this.userEventUploadUrl = userEventUploadUrl;
            return this;
        }

        public Builder gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder flushQueueSize(int flushQueueSize) {
            // Accepts 1 through 250 inclusive; for example, 0 and 251 both throw.
            if (flushQueueSize <= 0) {
                throw new IllegalArgumentException("flushQueueSize " +
                        "must be greater than or equal to zero.");
            }
            if (flushQueueSize > 250) {
                throw new IllegalArgumentException("flushQueueSize " +
                        "must be less than or equal to 250.");
            }
            this.flushQueueSize = flushQueueSize;
            return this;
        }

        public Builder flushInterval(long interval, TimeUnit timeUnit) {
            if (timeUnit == null) {
                throw new IllegalArgumentException("timeUnit must not be null.");
            }
            if (interval <= 0) {
                throw new IllegalArgumentException("flushInterval must be greater than zero.");
            }
            // Converts to milliseconds, e.g. flushInterval(2, TimeUnit.MINUTES) stores 120000.
            this.flushIntervalInMillis = timeUnit.toMillis(interval);
            return this;
        }

        /**
         * Create a {@link BcDc} instance using the configuration values
         * set.
         *
         * @return A new {@link BcDc} instance.
         */
        public BcDc build() {
            ExecutorService collectExecutor = executor;
            if (collectExecutor == null) {
                collectExecutor = Executors.newSingleThreadExecutor();
            }

            // logUploadUrl is the only required value; uuid and userEventUploadUrl may stay null.
            if (logUploadUrl == null) {
                throw new IllegalArgumentException("logUploadUrl must not be null.");
            }

            if (networkExecutor == null) {
                // The default is written back into the builder field, so a second build() reuses
                // this same network executor, while the collect executor is new each time.
                networkExecutor = new BcDcUtils.BcDcNetworkExecutorService();
            }

            Gson logGson = gson;
            if (logGson == null) {
                // Default Gson skips HTML escaping and writes null fields as JSON null instead of
                // omitting them.
                logGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
            }

            if (logLevel == null) {
                // Passing null to logLevel() ends up as NONE.
                logLevel = LogLevel.NONE;
            }

            Logger logger = Logger.with(logLevel);

            User user = new User();
            // Explicit ids win; otherwise the cached ones are used, which may be null.
            user.userId = userId == null ? getCacheUserId(application) : userId;
            user.loginId = loginId == null ? getCacheLoginId(application) : loginId;

            return new BcDc(application, uuid, user, logUploadUrl, logger, logGson,
                    collectExecutor, networkExecutor,
                    flushQueueSize, flushIntervalInMillis, userEventUploadUrl);
        }
    }

    /**
     * 开启日志上传
     *
     * @param enabled 开启或关闭，内部实现
     */
    public void setUploadEnabled(boolean enabled) {
        logUploadManager.setUploadEnabled(enabled);
    }

    /**
     * 网络请求数据采集
     */
    void httpLog(final LogCollectBean<LogNet> logCollectBean) {
        // Setting the type and serializing run on the single collect executor, off the caller's
        // thread and in submission order. The caller should not change the bean after passing it
        // in.
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Type codes match the switch in enqueue: 1 http, 2 crash, 3 H5, 4 mpush, 5 H5
                // error.
                logCollectBean.setType("1");
                enqueue(logCollectBean);
            }
        });
    }

    /**
     * MPush数据采集
     */
    void mpushLog(final LogCollectBean<LogMpush> logMpushLogCollectBean) {
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                logMpushLogCollectBean.setType("4");
                enqueue(logMpushLogCollectBean);
            }
        });
    }

    void crashLog(final LogCollectBean<LogCrash> logCollectBean) {
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                logCollectBean.setType("2");
                enqueue(logCollectBean);
            }
        });
    }

    /**
     * H5日志采集
     */
    void h5Log(final LogCollectBean<LogH5> logH5LogCollectBean) {
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                logH5LogCollectBean.setType("3");
                enqueue(logH5LogCollectBean);
            }
        });
    }

    /**
     * H5异常日志采集
     */
    void h5ErrorLog(final LogCollectBean<LogH5Error> logH5ErrorLogCollectBean) {
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                logH5ErrorLogCollectBean.setType("5");
                enqueue(logH5ErrorLogCollectBean);
            }
        });
    }

    private void setLogValues(LogCollectBean logCollectBean) {
        if (logCollectBean == null) return;

        // Overwrites any date, user id and uuid the caller set.
        logCollectBean.setDate(BcDcUtils.getNowYMD());
        // The record's user id field receives the login id, not user.userId.
        logCollectBean.setUserId(user.loginId);
        logCollectBean.setUuid(uuid);

        PackageInfo packageInfo = getPackageInfo(application);

        // e.g. versionName "1.2.0" with version code 12 yields "1.2.0版本, 版本号12".
        logCollectBean.setClientVersion(packageInfo.versionName + "版本, 版本号" +
                PackageInfoCompat.getLongVersionCode(packageInfo));
        logCollectBean.setSystemVersion(Build.VERSION.RELEASE);
        logCollectBean.setModel(Build.MODEL);
        logCollectBean.setManufacturer(Build.MANUFACTURER);
        logCollectBean.setClientName(getApplicationName(application));
    }

    /**
     * Public, but it mutates the bean: the common fields are filled in before serialization.
     */
    public String transBeanToJson(LogCollectBean logCollectBean) {
        setLogValues(logCollectBean);

        String json = gson.toJson(logCollectBean);

        return json;
    }

    private void enqueue(LogCollectBean logCollectBean) {
        String json = transBeanToJson(logCollectBean);
        logger.d("logCollectBean=" + json);

        // A type outside "1".."5" matches no case, so the JSON is logged but not handed to any
        // uploader.
        switch (logCollectBean.getType()) {
            case "1":  //http请求
                logUploadManager.httpLog(json);
                break;
            case "2":  //crash
                logUploadManager.crashLog(json);
                break;
            case "3": //H5
                logUploadManager.h5Log(json);
                break;
            case "4": //mpush
                logUploadManager.mpushLog(json);
                break;
            case "5": //h5异常
                logUploadManager.h5ErrorLog(json);
                break;
        }
    }

    /**
     * 用户埋点数据采集
     */
    void appActiveEvent(final UserEvent userEvent) {
        // This and studentPrepareLessonEvent share one enqueue; the event's own name decides the
        // upload path, not which method was called.
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                enqueue(userEvent);
            }
        });
    }

    void studentPrepareLessonEvent(final UserEvent userEvent) {
        collectExecutor.submit(new Runnable() {
            @Override
            public void run() {
                enqueue(userEvent);
            }
        });
    }

    private void enqueue(UserEvent userEvent) {
        String json = transBeansToJson(userEvent);
        logger.d("UserEvent=" + json);
        // Routes on the value from getEt().getEn(). Any name other than these two is serialized
        // and logged but not uploaded.
        switch (userEvent.getEt().getEn()) {
            case "useraction":
                userEventUploadManager.appActive(json);
                break;
            case "student_prepare_lessons":
                userEventUploadManager.studentPrepareLesson(json);
                break;
        }
    }

    private String transBeansToJson(UserEvent userEvent) {
        setCommonProperties(userEvent);

        return gson.toJson(userEvent);
    }

    /**
     * Builds a new CommonProperty on every call and replaces whatever was set on the event.
     */
    private void setCommonProperties(UserEvent userEvent) {
        String applicationName = getApplicationName(application);

        CommonProperty commonProperty = new CommonProperty();
        // User events carry userId, while log records carry loginId.
        commonProperty.setUid(user.userId);
        commonProperty.setMid(uuid);
        // Case-insensitive label match: a label such as "Math Pad" gives "pad", and anything
        // without "pad" gives "app".
        commonProperty.setCt(applicationName.toLowerCase().contains("pad") ? "pad" : "app");
        // The label is matched for 学生: a match gives "2", otherwise "1".
        commonProperty.setRt(applicationName.toLowerCase().contains("学生") ? "2" : "1");
        // Current epoch milliseconds as a decimal string.
        commonProperty.setT(System.currentTimeMillis() + "");

        userEvent.setCm(commonProperty);
    }

    static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail, so a failure becomes an
            // AssertionError instead of a checked exception.
            throw new AssertionError("Package not found: " + context.getPackageName());
        }
        return pi;
    }

    static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();

        // Loads the application label through PackageManager and returns it as a String.
        return applicationInfo.loadLabel(packageManager).toString();
    }
}
