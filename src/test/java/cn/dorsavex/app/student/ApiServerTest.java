/*
 * Drives the app's network services against the in-process API server that AppTestSupport starts,
 * and checks both what reaches callers and what the server keeps. Each test fires a real request
 * and then spins the main looper through waitUntil until a callback fills an AtomicReference,
 * since answers arrive off the test thread. Every read or edit of the server's store here holds
 * the store's monitor. Tests that change store data put it back in finally, so later tests in the
 * same JVM see the seeded data.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.activity.MainActivity;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PersonalInfoActivity;
import cn.dorsavex.hlbase.core.retrofit.net.NetCancelListener;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.platform.common.biz.app_update.AppVersionManager;
import cn.dorsavex.platform.common.biz.app_update.bean.AppVersion;
import cn.dorsavex.platform.library.base.api.response.exception.NullDataException;
import cn.dorsavex.whdxbase.utils.SignUtil;

/** The app's services against the API server stand-in: answers, sessions and error envelopes. */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest extends AppTestSupport {

    /**
     * A mobile number the server accepts with the password "123456", as the first test shows.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void loginThenBaseInfoComesFromTheServer() throws Exception {
        // The reference carries the answer from the Rx callback to the test thread, and its
        // turning non-null is the condition waitUntil polls.
        AtomicReference<StudentBaseInfo> info = new AtomicReference<>();
        // The token from login is dropped; getBaseInfo is chained after it so that it runs within
        // the session the login opened.
        ApiService.getAppService().userLogin(MOBILE, SignUtil.md5("123456"))
                .flatMap(token -> ApiService.getAppService().getBaseInfo())
                .subscribe(info::set, e -> { throw new AssertionError(e); });
        waitUntil("base info", () -> info.get() != null);
        assertEquals("李明", info.get().getName());
        // The server keys sessions by the app's UUID and maps it to the signed-in student's id, so
        // this login leaves "1001" under that key.
        synchronized (server.store) {
            assertEquals("1001", server.store.sessions.get(MyApplication.getUUID()));
        }
    }

    @Test
    public void wrongPasswordReachesTheCallerAsApiException() throws Exception {
        AtomicReference<ApiException> error = new AtomicReference<>();
        // NetSubscriber hands the server's error envelope to the listener's onError as an
        // ApiException carrying the envelope's code and message.
        ApiService.getAppService().userLogin(MOBILE, SignUtil.md5("654321"))
                .subscribe(new NetSubscriber("appapi/user/login", errorsInto(error)));
        waitUntil("login error", () -> error.get() != null);
        assertEquals("1003", error.get().getCode());
        assertEquals("密码错误", error.get().getMessage());
    }

    @Test
    public void unknownTokenSendsTheScreenToLogin() throws Exception {
        // Dropping the session makes the app's token unknown to the server; the old value is kept
        // so finally can restore it for the other tests.
        String signedIn;
        synchronized (server.store) {
            signedIn = server.store.sessions.remove(MyApplication.getUUID());
        }
        try {
            // with no stored student the screen asks the server; "9302" makes isValidationFailure log out
            PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
            waitUntil("login screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked
            // at during the wait.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        } finally {
            synchronized (server.store) {
                if (signedIn != null) server.store.sessions.put(MyApplication.getUUID(), signedIn);
            }
        }
    }

    @Test
    public void updateCheckComparesServerVersionWithInstalledOne() throws Exception {
        Class.forName(MainActivity.class.getName());   // its static block registers the update module
        assertTrue(checkVersion() instanceof NullDataException);   // server versionNo 1 = installed 1
        JsonObject version;
        synchronized (server.store) {
            // The seeded version record is edited in place: a versionNo above the installed 1
            // turns the check's NullDataException into an AppVersion, and finally sets it back to
            // 1.
            version = server.store.find("appVersions", "id", "8001");
            version.addProperty("versionNo", 2);
        }
        try {
            Object result = checkVersion();
            assertTrue(result instanceof AppVersion);
            assertEquals(2, ((AppVersion) result).getVersionNo());
        } finally {
            synchronized (server.store) {
                version.addProperty("versionNo", 1);
            }
        }
    }

    /** The new AppVersion, or the error the check ended with. */
    private static Object checkVersion() throws Exception {
        // Success and error land in the same reference, so the caller tells them apart by type;
        // the wait ends on whichever arrives first.
        AtomicReference<Object> result = new AtomicReference<>();
        AppVersionManager.INSTANCE.checkAppVersion().subscribe(result::set, result::set);
        waitUntil("version check", () -> result.get() != null);
        return result.get();
    }

    /**
     * Only onError records anything, so a login that unexpectedly succeeds leaves the reference
     * null and the wait times out, failing the test.
     */
    private static NetCancelListener errorsInto(AtomicReference<ApiException> error) {
        return new NetCancelListener() {
            @Override public void onStart(String tag) { }
            @Override public void onSuccess(String tag, Object result) { }
            @Override public void onError(String tag, ApiException e) { error.set(e); }
            @Override public void onCompleted(String tag) { }
        };
    }
}
