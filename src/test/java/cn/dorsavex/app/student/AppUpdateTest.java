/*
 * Exercises the app_update module's update offer as MainActivity's splash drives it, and once
 * through the module's DemoActivity. Most tests publish a newer version record on the server,
 * start the splash past its signature check by reflection, and wait for the AppUpdateDialog
 * fragment to show. They then click its buttons and check which screens and services were started.
 * Robolectric only records service starts, so the tests build and run DownloadService themselves
 * from the recorded intent. The @After hook removes the published record and the launch flag, so
 * each test starts from the seeded state.
 */
package cn.dorsavex.app.student;

import static cn.dorsavex.app.student.AccountTest.click;
import static cn.dorsavex.app.student.AccountTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.ui.activity.MainActivity;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.platform.common.biz.app_update.demo.DemoActivity;
import cn.dorsavex.platform.common.biz.app_update.dialog.AppUpdateDialog;
import cn.dorsavex.platform.common.biz.app_update.util.FileHelper;
import cn.dorsavex.platform.library.base.network.dowload.DownloadService;
import cn.dorsavex.whdxbase.utils.SPUtil;

/** The platform app_update module as the splash screen (MainActivity) uses it, and the module's demo host. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends AppTestSupport {

    private JsonObject newer;

    @After
    public void forgetTheNewerVersion() {
        if (newer != null) {
            synchronized (server.store) {
                server.store.list("appVersions").remove(newer);
            }
        }
        // Removes the flag splashBehindTheSignatureCheck stores, so a later test is not taken for
        // a later launch.
        SPUtil.remove(RuntimeEnvironment.getApplication(), "FRIST_COME_IN");
    }

    /** Publishes version 1.1 of the app (the installed one is 1.0) on the server. */
    private void publishNewerVersion(String isForce) {
        synchronized (server.store) {
            // The deep copy keeps the seeded record unchanged and gives the new one its other
            // fields, such as the download address. Only id, versionNo (2 against the installed
            // 1), name, the HTML reason and the force flag are overridden. The dialog shows the
            // reason's text without its tags, as the first test asserts.
            newer = server.store.find("appVersions", "id", "8001").deepCopy();
            newer.addProperty("id", "8002");
            newer.addProperty("versionNo", 2);
            newer.addProperty("versionName", "1.1");
            newer.addProperty("updateReason", "<p>错题本<b>按知识点</b>查看</p>");
            newer.addProperty("isForce", isForce);
            server.store.list("appVersions").add(newer);
        }
    }

    /**
     * The splash screen from where its signature check hands over (initView): the check can't pass
     * here (StartTest), so the test begins behind it, on a later launch (privacy already agreed).
     */
    private static MainActivity splashBehindTheSignatureCheck() throws Exception {
        // Stored before the activity is built, so that setup already sees a later launch.
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "FRIST_COME_IN", false);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failed signature check leaves the activity finished after setup; clearing Activity's
        // private mFinished lets initView's dialogs and screen starts run on an activity that is
        // not finishing.
        Field finished = Activity.class.getDeclaredField("mFinished");
        finished.setAccessible(true);
        finished.set(splash, false);
        Method initView = MainActivity.class.getDeclaredMethod("initView");
        initView.setAccessible(true);
        initView.invoke(splash);
        return splash;
    }

    /**
     * Polls the fragment manager until an AppUpdateDialog has a view, that is, it has been created
     * and shown.
     */
    private static AppUpdateDialog offer(FragmentActivity splash) throws Exception {
        AppUpdateDialog[] found = new AppUpdateDialog[1];
        waitUntil("the update offer", () -> {
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppUpdateDialog && f.getView() != null) found[0] = (AppUpdateDialog) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Each pass drains every recorded service start and keeps the last one for the given class.
     * The others are discarded, so a later call sees only starts made after this one.
     */
    private static Intent waitForService(Class<?> service) throws Exception {
        Intent[] found = new Intent[1];
        waitUntil(service.getSimpleName(), () -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
                if (service.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void splashOffersTheNewVersionDownloadsItToInstallAndGoesOn() throws Exception {
        publishNewerVersion("0");
        MainActivity splash = splashBehindTheSignatureCheck();
        AppUpdateDialog offer = offer(splash);
        assertEquals("错题本按知识点查看", ((TextView) offer.getView().findViewById(R.id.tv_update_msg)).getText().toString().trim());
        assertEquals(View.VISIBLE, offer.getView().findViewById(R.id.iv_update_close).getVisibility());

        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        click(offer.getView().findViewById(R.id.btn_update_version));
        Intent download = waitForService(DownloadService.class);
        // Runs the download from the recorded intent with flags 0 and startId 1, because the
        // recorded start never ran the service.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // not forced: the splash goes on; the package, downloaded from the server, goes to the system installer
        List<Intent> started = new ArrayList<>();
        // Both starts are drained on each pass and may come in either order; the wait ends once
        // exactly two have been collected.
        waitUntil("the login screen and the installer", () -> {
            for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity()) {
                started.add(i);
            }
            return started.size() == 2;
        });
        // The installer intent is implicit (action and MIME type, no component), which separates
        // it from the explicit login intent.
        Intent login = started.stream().filter(i -> i.getComponent() != null).findFirst().get();
        Intent install = started.stream().filter(i -> i.getComponent() == null).findFirst().get();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The copied download address names student-1.0.apk, so the saved file must have the same
        // byte length as the server's copy of that file.
        File apk = new File(FileHelper.getDownloadFileDirPath(), "student-1.0.apk");
        assertEquals(server.store.file("download/student-1.0.apk").length, apk.length());
    }

    @Test
    public void aSplashLeftDuringItsCountdownOpensNothingAfterwards() throws Exception {
        MainActivity splash = splashBehindTheSignatureCheck();
        TextView seconds = splash.findViewById(R.id.tv_splash_time);
        // Waiting for "3" makes sure the back press lands while the countdown is running.
        waitUntil("the banner's countdown", () -> "3".equals(seconds.getText().toString()));
        splash.onBackPressed();
        // Destroying the splash explicitly, after the back press, lets it stop its countdown
        // before the countdown ends.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(splash);
        Thread.sleep(4000);   // past the countdown's end
        // Runs whatever the countdown posted meanwhile; any start found here would mean the left
        // splash still navigated.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aPackageTheServerLacksFailsTheDownload() throws Exception {
        publishNewerVersion("0");
        // Points the new version at a package the server does not hold, so the download gets a
        // failed response and the service reports it with a toast.
        newer.addProperty("downloadUrl", server.baseUrl() + "download/student-1.1.apk");
        MainActivity splash = splashBehindTheSignatureCheck();
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        click(offer(splash).getView().findViewById(R.id.btn_update_version));
        Robolectric.buildService(DownloadService.class, waitForService(DownloadService.class)).create().startCommand(0, 1);
        waitUntil("the failure toast", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForcedUpdateHasNoCloseAndHoldsTheSplash() throws Exception {
        publishNewerVersion("1");
        MainActivity splash = splashBehindTheSignatureCheck();
        AppUpdateDialog offer = offer(splash);
        // With isForce "1" the offer hides its close button.
        assertEquals(View.GONE, offer.getView().findViewById(R.id.iv_update_close).getVisibility());
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        click(offer.getView().findViewById(R.id.btn_update_version));
        waitForService(DownloadService.class);
        // Five seconds of looper time pass without the download service being run, and the splash
        // opens nothing: the forced offer holds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutInstallPermissionTheOfferOpensItsSettingFirst() throws Exception {
        publishNewerVersion("0");
        MainActivity splash = splashBehindTheSignatureCheck();
        AppUpdateDialog offer = offer(splash);
        // Without install permission the click shows a toast and, instead of downloading, opens
        // this package's unknown-sources setting for a result.
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(false);
        click(offer.getView().findViewById(R.id.btn_update_version));
        assertEquals("请点击允许安装应用", ShadowToast.getTextOfLatestToast());
        Intent setting = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        assertEquals("package:" + splash.getPackageName(), setting.getDataString());
        // allowed there: back on the offer, the download starts
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        // Delivering RESULT_OK once permission is granted makes the offer start the download with
        // no second click.
        shadowOf(splash).receiveResult(setting, Activity.RESULT_OK, null);
        waitForService(DownloadService.class);
    }

    @Test
    public void closingTheOfferGoesOnToTheSplash() throws Exception {
        publishNewerVersion("0");
        MainActivity splash = splashBehindTheSignatureCheck();
        // Closing a non-forced offer lets the splash continue to the login screen.
        click(offer(splash).getView().findViewById(R.id.iv_update_close));
        waitForStart(splash, LoginActivity.class);
    }

    @Test
    public void upToDateTheSplashGoesOnWithoutAnOffer() throws Exception {
        MainActivity splash = splashBehindTheSignatureCheck();
        // With no newer version the splash reaches login, and no AppUpdateDialog fragment was ever
        // added.
        waitForStart(splash, LoginActivity.class);
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof AppUpdateDialog);
        }
    }

    @Test
    public void theModulesDemoHostChecksAndOffersTheNewVersion() throws Exception {
        publishNewerVersion("0");
        // Setting up DemoActivity runs the version check itself and shows the same offer for the
        // published record.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        assertEquals("错题本按知识点查看", ((TextView) offer(demo).getView().findViewById(R.id.tv_update_msg)).getText().toString().trim());
    }
}
