package cn.dorsavex.app.student;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.stubserver.ApiServer;
import cn.dorsavex.whdxbase.utils.DESUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;

import com.dorsavex.bcdc.v1.BcDc;

/**
 * Starts the API server stand-in once and points the app at it (setting "api.host", which
 * DebugHelper reads when MyApplication starts), and waits for the app's answers to arrive.
 */
public abstract class AppTestSupport {

    protected static ApiServer server;
    /** What crashed the app's threads other than the test's own. */
    private static final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // the app's crash handler ends the process when no handler stands before it: a crash fails the test instead
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.host", server.baseUrl());
        }
    }

    /** Creates the manifest's content providers and bound services, as the system does when the app starts (Robolectric doesn't). */
    @Before
    public void startProvidersAndServices() throws Exception {
        installProviders();
        installServices();
    }

    /**
     * ButterKnife ignores clicks until a message that it posts turns them on again; Robolectric drops
     * the main looper's messages between tests, so a click at the end of one test would leave the
     * next test's clicks ignored. The same goes for the app's own double-tap guards.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // the screens' double-tap guards count real time from the last tap, also one of the last test's
        for (String last : new String[]{"doubleLastTime", "mlastTime"}) {
            Field field = cn.dorsavex.whdxbase.utils.TimeUtil.class.getDeclaredField(last);
            field.setAccessible(true);
            field.set(null, 0L);
        }
    }

    /**
     * Robolectric creates the application again for each test in the same JVM, whereas a process
     * creates it once; MyApplication.onCreate installs the tracker singleton, which may be set only
     * once, so the last test's one is forgotten.
     */
    @After
    public void forgetTracker() throws Exception {
        Field singleton = BcDc.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        if (!crashes.isEmpty()) {
            AssertionError crashed = new AssertionError("a thread of the app crashed", crashes.get(0));
            crashes.clear();
            throw crashed;
        }
    }

    static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers) {
            Class<? extends ContentProvider> cls = Class.forName(p.name).asSubclass(ContentProvider.class);
            // a FileProvider reads its paths when asked for a URI, and Robolectric's ProviderInfo lacks its grant flag
            if (!androidx.core.content.FileProvider.class.isAssignableFrom(cls)) {
                Robolectric.setupContentProvider(cls, p.authority);
            }
        }
    }

    /**
     * Plays the host's part for the manifest's bound services: creates each one and hands the
     * binder that its onBind() returns to the app's bindService() calls (Robolectric hands null).
     */
    static void installServices() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo s : services) {
            Intent intent = new Intent().setClassName(app, s.name);
            ServiceController<? extends Service> controller =
                    Robolectric.buildService(Class.forName(s.name).asSubclass(Service.class), intent);
            // a service that hands no binder is not bound by the app: it is left to start on its own
            if (controller.get().onBind(intent) != null) {
                IBinder binder = controller.create().get().onBind(intent);
                shadowOf((android.app.Application) app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            }
        }
    }

    /** Signs in through the app's own presenter and keeps what LoginActivity keeps on success. */
    protected static void signIn(String mobile) throws Exception {
        Object answer = call(p -> p.login(mobile, SignUtil.md5("123456")));
        assertFalse(String.valueOf(answer), answer instanceof ApiException);
        Context app = RuntimeEnvironment.getApplication();
        SPUtil.putAndApply(app, "user_name", mobile);
        SPUtil.putAndApply(app, "param1", "123456");
        SPUtil.putAndApply(app, "user_psd", DESUtils.encode("12345678", "123456"));
    }

    /** Makes one request through the app's ApiPresenter: its answer, or the ApiException of a refusal. */
    protected static Object call(Consumer<ApiPresenter> request) {
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new ApiPresenter(new ApiContract.View() {
            @Override
            public void start(String api) {
            }

            @Override
            public void success(String api, Object t) {
                answer[0] = t;
                done[0] = true;
            }

            @Override
            public void error(String api, ApiException e) {
                answer[0] = e;
                done[0] = true;
            }

            @Override
            public void completed(String api) {
            }
        }));
        try {
            waitUntil("answer", () -> done[0]);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return answer[0];
    }

    /** Forgets what signIn and the screens keep, which outlives a test (the database and preferences are singletons), and the given preferences. */
    protected static void signOut(String... moreKeys) {
        StudentDaoHelper.getInstance().deleteBaseInfo();
        Context app = RuntimeEnvironment.getApplication();
        for (String key : new String[]{"user_name", "param1", "user_psd"}) SPUtil.remove(app, key);
        for (String key : moreKeys) SPUtil.remove(app, key);
    }

    /** Waits (moving the clock past the dialogs' 200 ms show delay) for a shown dialog other than the given one. */
    protected static AppStudentCommonDialog waitForDialog(FragmentActivity screen, AppStudentCommonDialog other) throws Exception {
        AppStudentCommonDialog[] found = new AppStudentCommonDialog[1];
        waitUntil("dialog", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppStudentCommonDialog && f != other && f.getView() != null) {
                    found[0] = (AppStudentCommonDialog) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen that the activity opened last, which must exist. */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** What the server answers for an address; an address it doesn't find throws. */
    static byte[] fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The next start of the app's DownloadService, passing over the services started before it. */
    static Intent nextDownload() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!cn.dorsavex.app.student.app.DownloadService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The text of the newest toast (BCToast shows its text in a view of its own). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : find(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
