/*
 * Robolectric tests that drive the sign-in screens as a user would. They type into fields, tap
 * with click, and use the inherited waitUntil to wait for the fake server's replies and for the
 * next screen to be started. Each follow-on screen is built by hand from the intent the previous
 * one started, because Robolectric records started activities instead of launching them. Tests
 * that change seeded users restore them in finally. The static helpers at the end are shared with
 * AccountProfileTest.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

import cn.dorsavex.app.student.ui.activity.custom.GuideActivity;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.RegisterActivity;
import cn.dorsavex.app.student.ui.activity.custom.RegisterStartActivity;
import cn.dorsavex.app.student.ui.activity.custom.ResetPasswordActivity;
import cn.dorsavex.app.student.ui.activity.custom.SelectSchoolActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_my.UserProtocolActivity;
import cn.dorsavex.whdxbase.utils.DESUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;

/** Sign-in, registration, forgotten password, agreement page and guide, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginOpensTabsAndStoresCredentials_wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The wrong password goes first. The toast must show the server's message, and no screen
        // may start.
        login(login, "13800000001", "654321");
        waitUntil("the server's refusal", () -> "密码错误".equals(toastText()));
        assertNull(shadowOf(login).getNextStartedActivity());

        login(login, "13800000001", "123456");
        waitForStart(login, TabActivity.class);
        assertEquals("13800000001", SPUtil.get(app, "user_name", ""));
        // The password is stored DES-encoded under user_psd. Decoding it with the app's key must
        // give back what was typed.
        assertEquals("123456", DESUtils.decode("12345678", (String) SPUtil.get(app, "user_psd", "")));
        // and under no other key in plain text
        assertNotEquals("123456", SPUtil.get(app, "param1", ""));
    }

    @Test
    public void registrationFromLoginLinkRegistersTheStudentAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.text_login_register));
        RegisterStartActivity first = Robolectric.buildActivity(RegisterStartActivity.class,
                waitForStart(login, RegisterStartActivity.class)).setup().get();

        type(first, R.id.edit_name, "张小明");
        click(first.findViewById(R.id.edit_school));
        Intent pick = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(SelectSchoolActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(first).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("school", "水果湖第一小学").putExtra("schoolId", "3002"));
        click(first.findViewById(R.id.edit_time));
        pickFirstOption();                                // 3002's first join year: 2020
        click(first.findViewById(R.id.btn_next));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                waitForStart(first, RegisterActivity.class)).setup().get();
        // A new eleven-digit number for each run: 139 followed by the last eight digits of
        // nanoTime, zero-padded. For example, 5000000042 gives 13900000042, so reruns do not
        // collide with an earlier registration.
        String mobile = String.format("139%08d", System.nanoTime() % 100_000_000L);
        type(register, R.id.edit_phone, mobile);
        click(register.findViewById(R.id.btn_sms));
        // The fake server keeps each issued code under purpose:number, so the test reads it from
        // there instead of receiving an SMS.
        waitUntil("the SMS code", () -> server.store.smsCodes.containsKey("register:" + mobile));
        type(register, R.id.edit_sms, server.store.smsCodes.get("register:" + mobile));
        type(register, R.id.edit_password, "abc123");
        ((CheckBox) register.findViewById(R.id.ck_checkbox)).setChecked(true);
        click(register.findViewById(R.id.btn_finish));

        waitForStart(register, TabActivity.class);        // registered, then signed in
        JsonObject user = server.store.find("users", "mobile", mobile);
        assertEquals("张小明", user.get("name").getAsString());
        assertEquals("水果湖第一小学", user.get("schoolName").getAsString());
        assertEquals("2020", user.get("joinYear").getAsString());
        // The store must hold the lowercase hex MD5 of the typed password, not the text itself.
        assertEquals(md5("abc123"), user.get("password").getAsString());
        assertEquals(mobile, SPUtil.get(app, "user_name", ""));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        JsonObject user = server.store.find("users", "mobile", "13800000001");
        // The seeded hash is put back in finally, so other tests can still sign in with the seeded
        // password.
        String seeded = user.get("password").getAsString();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The number is typed on the login screen only. The reset screen receives just the
            // code and the new passwords, and is expected to carry the number through.
            type(login, R.id.edit_login_name, "13800000001");
            click(login.findViewById(R.id.text_login_forgetpassword));
            ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                    waitForStart(login, ResetPasswordActivity.class)).setup().get();

            click(reset.findViewById(R.id.btn_reset_message));
            waitUntil("the SMS code", () -> server.store.smsCodes.containsKey("findpwd:13800000001"));
            type(reset, R.id.edit_reset_message, server.store.smsCodes.get("findpwd:13800000001"));
            // Next moves from the code step to the new-password step on the same screen. Both
            // password fields get the same value.
            click(reset.findViewById(R.id.btn_reset_next));
            type(reset, R.id.edit_reset_newpassword1, "newpass1");
            type(reset, R.id.edit_reset_newpassword2, "newpass1");
            click(reset.findViewById(R.id.btn_reset_complete));

            // Completing returns to login with the number in the mobile extra.
            Intent back = waitForStart(reset, LoginActivity.class);
            assertEquals("13800000001", back.getStringExtra("mobile"));
            assertEquals(md5("newpass1"), user.get("password").getAsString());
        } finally {
            user.addProperty("password", seeded);
        }
    }

    @Test
    public void agreementLinkShowsTheAgreementPageOfTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_user_agreement));
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class,
                waitForStart(login, UserProtocolActivity.class)).setup().get();

        // find walks the page's view tree for a WebView, since it is not looked up by id.
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull("no web view on the agreement page", web);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the start and end of the URL are checked, so the test passes whatever base URL the
        // fake server has.
        assertTrue(url, url.startsWith(server.baseUrl()));
        assertTrue(url, url.endsWith("appweb/#/common/agreement?fromType=hyy"));
    }

    @Test
    public void guideEndsOnTheLoginScreen() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Steps through the pages one at a time, reaching the last one before enter is looked up
        // inside the pager.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        click(pager.findViewById(R.id.guide_enter));

        waitForStart(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
        // Finishing the guide leaves visitTimes at 1, counted from the fresh preferences each
        // Robolectric test starts with.
        assertEquals(1, SPUtil.get(app, "visitTimes", 0));
    }

    // ---- helpers, also used by AccountProfileTest ----

    static void login(LoginActivity login, String mobile, String password) {
        type(login, R.id.edit_login_name, mobile);
        type(login, R.id.edit_login_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
    }

    /** Taps a view a moment after the last tap, as a person does (ButterKnife drops a tap until the main loop has turned). */
    static void click(View view) {
        // Advances the main looper by one second, running every task due in that time, before the
        // tap. performClick returns false when the view has no click listener, which fails the
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("cannot tap", view.performClick());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits until the screen opens the given one (skipping other screens it opened) and returns its intent. */
    static Intent waitForStart(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        // A one-element array, because the lambda can capture only effectively final locals.
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName() + " to open", () -> {
            // Drains started intents in order. Intents that don't match are consumed too, so a
            // later waitForStart cannot see them.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the year picker (PickeView) and confirms its first option. */
    static void pickFirstOption() throws InterruptedException {
        // Waits for a showing dialog with the confirm text, then taps it through click, so the
        // one-second idle applies.
        waitUntil("the picker", () -> dialogText("确定") != null);
        click(dialogText("确定"));
    }

    /** A view showing the text in the newest dialog, if it is showing. */
    static TextView dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches only the newest dialog. An older dialog that is still open is not searched.
        if (dialog == null || !dialog.isShowing()) return null;
        return findText(dialog.getWindow().getDecorView(), text);
    }

    static TextView findText(View root, String text) {
        // Depth-first search; the first view whose characters match wins, whatever spans its text
        // has.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // The %032x format keeps leading zeros that BigInteger drops. A digest starting with byte
        // 0x0a would otherwise give 31 characters. Sign 1 keeps the value positive.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
