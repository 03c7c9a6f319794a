/*
 * Application subclass that does its setup only in the main process. It starts the DRM server,
 * then storage, the database, toasts, push, the device id, the event bus, logging, analytics,
 * foreground tracking, event tracking, the eye-care service and WebView. Static fields cache the
 * instance, the foreground flag, the UUID and the special question type, and the getters fill the
 * last two lazily from SPUtil. In any other process application is never assigned, so
 * getInstance() returns null there, and helpers that rely on it receive null.
 */
package cn.dorsavex.app.student.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.app.debug.DebugHelper;
import cn.dorsavex.app.student.bean.EnvInfoBean;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.GreenDaoManager;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.view.headCrop.FileAccessor;
import cn.dorsavex.hlbase.utils.MyAPPUtils;
import cn.dorsavex.whdxbase.base.BaseConfig;
import cn.dorsavex.whdxbase.utils.EyeCareUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;
import cn.dorsavex.whdxbase.view.webview.CacheWebViewHelper;
import cn.jpush.android.api.JPushInterface;

import com.dorsavex.bcdc.v1.BcDc;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import org.simple.eventbus.EventBus;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Assigned only in onCreate's main-process branch.
     */
    private static MyApplication application;
    /**
     * 程序是否在前台运行
     */
    private static boolean isFront;
    private static String UUID;
    private DRMServer drmServer;
    /**
     * Stays 0 until a start succeeds.
     */
    private int drmServerPort;
    /**
     * null means not loaded yet. Once loaded, even as "", the cache is kept and later preference
     * writes are not seen.
     */
    private static String SPECIAL_QUESTION_TYPE;

    /**
     * 获得当前的uuid
     *
     * @return ret
     */
    public static String getUUID() {
        // Lookup in three steps: memory, then the saved preference, then a new id that is saved.
        // An empty string counts as missing at both checks.
        if (StringUtils.isEmpty(UUID)) {
            UUID = (String) SPUtil.get(MyApplication.getInstance(), Keys.KEY_UUID, "");
            if (StringUtils.isEmpty(UUID)) {
                UUID = MyAPPUtils.getUUID(MyApplication.getInstance());
                // Saving the id lets the next process start reuse it instead of generating
                // another.
                SPUtil.putAndApply(MyApplication.getInstance(), Keys.KEY_UUID, UUID);
            }
        }
        return UUID;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //仅在主进程中进行初始化
        if (MyAPPUtils.isMainProcess(this)) {
            // Runs before application is set. That is why startDRMServer's failure toast uses
            // getApplicationContext() rather than getInstance().
            startDRMServer();
            // Must precede every getInstance() call below: BCToast.init, getUUID, the BcDc builder
            // and the service start.
            application = (MyApplication) getApplicationContext();
            MMKV.initialize(this);
            // SPUtil.init must run before the SPUtil.get for the first-launch flag and before
            // getUUID.
            SPUtil.init(this);
            GreenDaoManager.getInstance();
            BCToast.init(getInstance());
            //非首次进入时初始化极光推送
            boolean isFirst = (boolean) SPUtil.get(this, "FRIST_COME_IN", true);
            // The first-launch flag defaults to true when the key is absent. On a fresh install,
            // push init and UMConfigure.init are therefore skipped, while preInit still runs. The
            // literal key equals Keys.FRIST_COME_IN.
            if (!isFirst) {
                JPushInterface.setDebugMode(false);
                JPushInterface.init(this);
            }
            /** 初始化 uuid  **/
            getUUID();
            //eventbus注册到主线程
            EventBus.getDefault().register(this);
            Logger.addLogAdapter(new AndroidLogAdapter());
            FileAccessor.initFileAccess();

            /** 初始化渠道 **/
            HostConfig.CHANNEL = MyAPPUtils.getAppMetaDataString(this, "CHANNEL", "none");
            /**初始化服务器环境**/
            DebugHelper.setEnvironment(DebugHelper.ENV_LOCAL);
            BaseConfig.PRENTF_LOG = false;

            // With no CHANNEL meta-data, the channel falls back to "none", giving "release_none".
            String channel = "release_" + HostConfig.CHANNEL;
            // 通过Java代码设置参数，但需要在 UMConfigure.preInit 函数中设置
            UMConfigure.preInit(this, HostConfig.UMENG_RELEASE_KEY, channel);

            if (!isFirst) {
                UMConfigure.init(getApplicationContext(), HostConfig.UMENG_RELEASE_KEY,
                        channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            }
            // Passing false makes startStrictMode set no policies.
            startStrictMode(false);

            // The callback keeps isFront current for isFront().
            new AppFrontBackHelper().register(this, isApplicationInFront -> {
                isFront = isApplicationInFront;
                LogUtils.d(TAG, isFront ? "应用在前台" : "应用在后台");
            });

            // Null when nothing is stored; userId and loginId are then passed as null.
            StudentBaseInfo studentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
            //初始化埋点
            BcDc.setSingletonInstance(new BcDc.Builder(MyApplication.getInstance())
                    .logUploadUrl(HostConfig.API_HOST + "log/collector/logs")
                    .userEventUploadUrl(HostConfig.API_HOST + "appapi/eventTracking/records")
                    .uuid(UUID)
                    .userId(studentBaseInfo == null ? null : studentBaseInfo.getId())
                    .loginId(studentBaseInfo == null ? null : studentBaseInfo.getLoginId())
                    .build());

            //初始化上一次使用应用程序的时间
            EyeCareUtil.saveTime(MyApplication.getInstance(), 0);

            //重置护眼提示状态
            EyeCareUtil.saveIsPrompt(MyApplication.getInstance(), false);

            //启动护眼模式的检测服务
            Intent intent = new Intent(MyApplication.getInstance(), EyecareService.class);
            // On Android 8 and later, a service started this way has to call startForeground soon,
            // or the system stops it with an error.
            ContextCompat.startForegroundService(MyApplication.getInstance(), intent);

            //初始化离线加载网页
            CacheWebViewHelper.initCacheWebView(this);

            //提前初始化app的webView，防止部分手机系统在尚未启用过webView的情况下首次启动时卡顿严重的问题
            new WebView(this);
            BCWebView.showCopyAction(false);
        }
    }

    public static MyApplication getInstance() {
        return application;
    }

    public static boolean isFront() {
        return isFront;
    }

    @Override
    public void onLowMemory() {
        LogUtils.i("Application", "onLowMemory");
        super.onLowMemory();
    }

    /**
     * 断网校验
     *
     * @return
     */
    public static boolean isNetValidation() {
        // Shows a toast and returns false when there is no connection.
        if (!NetUtils.isNetworkConnected(MyApplication.getInstance())) {
            BCToast.makeText(MyApplication.getInstance(), "网络不可用，请检查");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 分享
     */
    public static void shareText(Context context, String iconPath, String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Concatenation turns a null argument into "null". For example, iconPath "x" and uri "y"
        // give " x y".
        intent.putExtra(Intent.EXTRA_TEXT, " " + iconPath + " " + uri);
        intent.setType("text/plain");
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity; a
        // non-Activity context is rejected by Android.
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Each char is compared with every earlier one and swapped when smaller, giving ascending
     * code-unit order in quadratic time. "cba" becomes "bca" at i=1, then "acb" and "abc" at i=2.
     * An empty string returns "", and null throws.
     */
    public static String sortStr(String str) {
        char[] chars = str.toCharArray();
        //交换排序：将字符按升序排列
        for (int i = 0; i < chars.length; i++) {
            for (int j = 0; j < i; j++) {
                if (chars[i] < chars[j]) {
                    char temp = chars[i];
                    chars[i] = chars[j];
                    chars[j] = temp;
                }
            }
        }
        return new String(chars);//将chars方法按顺序转化为一个字符串
    }


    public void startDRMServer() {
        // The server object is reused across calls, so the retry count of 10 is set only once.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(10);
        }

        try {
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {

            // After a failure the port keeps its earlier value, which is 0 on the first start.
            BCToast.makeText(getApplicationContext(), "启动解密服务失败，请检查网络限制情况");
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on devices the
        // server is not stopped here.
        if (drmServer != null) {
            drmServer.stop();
        }
        super.onTerminate();
    }

    public int getDrmServerPort() {
        return drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    public DRMServer getDRMServer() {
        return drmServer;
    }

    public static String getSpecialQuestionType() {
        if (SPECIAL_QUESTION_TYPE == null)
            SPECIAL_QUESTION_TYPE = (String) SPUtil.get(MyApplication.getInstance(), Keys.SPECIAL_QUESTION_TYPE, "");
        return SPECIAL_QUESTION_TYPE;
    }

    public static String getEnvInfo() {

        // DebugHelper.currentEnvironment indexes this array directly, so it must be 0 to 3, or
        // ArrayIndexOutOfBoundsException is thrown.
        String[] env = {"dev", "whdx", "preload", "prod"};
        EnvInfoBean envInfoBean = new EnvInfoBean();
        envInfoBean.setEnv(env[DebugHelper.currentEnvironment]);
        envInfoBean.setApi(DebugHelper.getEnvironment(DebugHelper.currentEnvironment));
        // The version code is fixed at 800, whatever the installed build.
        envInfoBean.setVersionCode(800);
        LogUtils.d("okhttp----", "getEnvInfo：" + envInfoBean.toString());
        return envInfoBean.toString();
    }

    /**
     * 严苛模式，用来发现app中不合理的应用使用
     *
     * @param isDebug
     */
    private void startStrictMode(boolean isDebug) {
        // Only when isDebug is true. Every detected violation is then logged, and thread
        // violations also flash the screen.
        if (isDebug) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .penaltyFlashScreen() //闪屏警告
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }
}
