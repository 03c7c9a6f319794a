/*
 * Checks the app's start under Robolectric. The application object the runtime creates must be the
 * stub class, and its application context must be the MyApplication singleton. That singleton's
 * start-up must have set the API host from the test server, made a non-empty device id and started
 * the eye-care service. A second test checks that the splash activity finishes at once with the
 * signature-error toast and starts no other screen.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorsavex.app.student.app.EyecareService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.SophixStubApplication;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.activity.MainActivity;

/** The app's start: the manifest's stub hands over to MyApplication, and the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void stubApplicationHandsOverToMyApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SophixStubApplication);
        // assertSame checks identity: the stub's application context must be the very object
        // MyApplication.getInstance holds, not just an equal one.
        assertSame(MyApplication.getInstance(), app.getApplicationContext());
        // onCreate read the server setting, made the device id and got as far as the eye-care service
        assertEquals(server.baseUrl(), HostConfig.API_HOST);
        assertFalse(MyApplication.getUUID().isEmpty());
        // getNextStartedService takes the earliest service start Robolectric recorded, so if
        // start-up started another service first, this check would see that one.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(EyecareService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void splashRefusesTheSignature() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals("签名错误，请前往官方渠道下载正版", toastText());
        // Null means no activity was started at all, so the refusal stops before any next screen
        // opens.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
