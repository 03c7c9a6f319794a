package cn.dorsavex.app.student;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.dorsavex.stubserver.ApiServer;

import com.dorsavex.bcdc.v1.BcDc;

/**
 * Starts the API server stand-in once and points the app at it (setting "api.host", which
 * DebugHelper reads when MyApplication starts), and waits for the app's answers to arrive.
 */
public abstract class AppTestSupport {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.host", server.baseUrl());
        }
    }

    /** Creates the manifest's content providers, as the system does when the app starts (Robolectric doesn't). */
    @Before
    public void startProviders() throws Exception {
        installProviders();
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
}
