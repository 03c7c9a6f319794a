/*
 * Drives the main tab activity with a signed-in student against the test server and its store. The
 * tests cover the four-tab shell with its background loads and two-step back, the layout of every
 * tab page, showing and dismissing a dialog in one step, the forced change of a default password
 * ending at the login screen, and the plaque banner and event-key router. Each test signs in by
 * mobile number, builds TabActivity through Robolectric and waits on asynchronous results with
 * waitUntil. forgetSignIn runs after every test, because the database and preferences outlive it.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PersonalInfoActivity;
import cn.dorsavex.app.student.ui.activity.item_my.SplashWebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookActivity;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;

/** The main tab screen after sign-in: shell, forced password change, banner/event router. */
@RunWith(RobolectricTestRunner.class)
public class TabShellTest extends AppTestSupport {

    /**
     * The default-password user's stored password value: the test watches for the server to
     * replace it, and writes it back in the finally block so later tests find the account
     * unchanged.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** What sign-in and the screen store outlives the test (the database and preferences are held by singletons). */
    @After
    public void forgetSignIn() {
        signOut("special_question_type");
    }

    @Test
    public void tabShellLoadsBaseInfoBadgeAndQuestionTypesAndLeavesOnSecondBack() throws Exception {
        signIn("13800000001");
        // Clearing the stored base info and question types first makes the later waits prove that
        // this TabActivity start fetched and stored them, rather than an earlier test.
        StudentDaoHelper.getInstance().deleteBaseInfo();
        SPUtil.remove(RuntimeEnvironment.getApplication(), "special_question_type");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();

        FixedIndicatorView indicator = tab.findViewById(R.id.tabmain_indicator);
        // Four tab items are expected; index 3 is the last, and checking its text against
        // tab_item4 confirms the order.
        assertEquals(4, indicator.getChildCount());
        assertEquals(tab.getString(R.string.tab_item4), ((TextView) indicator.getChildAt(3)).getText().toString());

        // Base info arrives from the server asynchronously, so the DAO is polled until a record
        // exists before its id and name are read.
        waitUntil("base info stored", () -> StudentDaoHelper.getInstance().findBaseInfo() != null);
        StudentBaseInfo stored = StudentDaoHelper.getInstance().findBaseInfo();
        assertEquals("1001", stored.getId());
        assertEquals("李明", stored.getName());
        TextView badge = tab.findViewById(R.id.tab_new_count);
        waitUntil("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // The wait ends once the key holds a non-empty value; the kept value is the question types
        // joined by commas.
        waitUntil("special question types kept", () -> !"".equals(SPUtil.get(tab, "special_question_type", "")));
        assertEquals("完形填空,阅读理解,作文", SPUtil.get(tab, "special_question_type", ""));

        // The first back press only shows the exit hint toast and keeps the activity; only the
        // second press finishes it.
        pressBack(tab);
        assertFalse(tab.isFinishing());
        assertEquals("再按一次退出", toastText());
        pressBack(tab);
        assertTrue(tab.isFinishing());
    }

    /**
     * The fixed qualifiers give a 411x731 dp screen at xxhdpi, so the views are laid out with real
     * pixel sizes and the height and position checks below measure something.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void everyTabShowsItsPageBelowTheTitleBarAndMyTabShowsTheStudent() throws Exception {
        signIn("13800000001");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        View window = tab.getWindow().getDecorView();
        int barHeight = tab.getResources().getDimensionPixelSize(R.dimen.x_header_height);
        FixedIndicatorView indicator = tab.findViewById(R.id.tabmain_indicator);
        for (int i = 0; i < 4; i++) {
            // Clicking the indicator item switches the pager; idling the main looper lets the new
            // page lay out before it is measured.
            indicator.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The test relies on the pager's child i being tab i's page, which holds only while
            // all four pages stay attached in order.
            View page = ((ViewGroup) tab.findViewById(R.id.tabmain_viewPager)).getChildAt(i);
            XHeader bar = find(page, XHeader.class);
            assertNotNull("tab " + i + " has a title bar", bar);
            // The bar may exceed the dimension only by its own top padding: with a 48 px dimension
            // and 24 px padding, the bar may be at most 72 px tall.
            assertTrue("tab " + i + " title bar height " + bar.getHeight(), bar.getHeight() <= barHeight + bar.getPaddingTop());
            int[] barAt = new int[2];
            bar.getLocationInWindow(barAt);
            int[] pageAt = new int[2];
            page.getLocationInWindow(pageAt);
            // The visible page area below the bar is the page's bottom minus the bar's bottom, in
            // window coordinates, and it must exceed a third of the window. At 731 dp and xxhdpi
            // (3x) the window is 2193 px, so more than 731 px must remain; a bar that covers the
            // page fails.
            assertTrue("tab " + i + " shows a page below its title bar",
                    pageAt[1] + page.getHeight() - (barAt[1] + bar.getHeight()) > window.getHeight() / 3);
        }
        // The name on the My tab comes from the asynchronously loaded base info, so the test waits
        // for it rather than reading it at once.
        waitUntil("the student's name on the My tab", () -> "李明".equals(((TextView) tab.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void aDialogClosedBeforeItAppearsStaysClosed() {
        // A bare FragmentActivity is enough to host the dialog; isAdded below shows the dialog is
        // a fragment added through the host's fragment manager.
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        AppStudentCommonDialog dialog = new AppStudentCommonDialog.Builder(host).setMessage("提示").create();
        dialog.show();
        dialog.dismiss();
        // show commits the fragment asynchronously, so dismissing before the looper runs and then
        // idling for 300 ms checks that the pending show does not add the dialog after it was
        // dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void defaultPasswordMustBeChangedThenLoginOpens() throws Exception {
        // The test reads the server's changes to this account through this store record, which is
        // why the record is restored in finally.
        JsonObject user = server.store.find("users", "mobile", "13800000002");
        try {
            signIn("13800000002");
            TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();

            AppStudentCommonDialog notice = waitForDialog(tab, null);
            // The notice is not cancelable, so the student cannot skip past the password change.
            assertFalse(notice.isCancelable());
            assertEquals(tab.getString(R.string.for_your_account_security_please_modify_the_default_login_password),
                    notice.getMessageTextView().getText().toString());
            notice.requireView().findViewById(R.id.positiveButton).performClick();

            // The change-password dialog follows the notice's positive button, and it is not
            // cancelable either.
            AppStudentCommonDialog change = waitForDialog(tab, notice);
            assertFalse(change.isCancelable());
            View form = change.requireView();
            // the new password first, then the old one: the submit button follows both
            ((EditText) form.findViewById(R.id.edit_password)).setText("654321");
            ((EditText) form.findViewById(R.id.mp_old_psd)).setText("123456");
            assertTrue(form.findViewById(R.id.mp_psd_submit).isEnabled());
            form.findViewById(R.id.mp_psd_submit).performClick();

            // The test polls until the stored value stops being the default. It then checks that
            // the value is the md5 of the new password and that the default flag reads "0".
            waitUntil("password changed on the server", () -> !MD5_123456.equals(user.get("password").getAsString()));
            assertEquals(SignUtil.md5("654321"), user.get("password").getAsString());
            assertEquals("0", user.get("defaultPassword").getAsString());
            // the server stores the password before the app hears its answer, which starts the one-second wait
            waitUntil("the app told", () -> tab.getString(R.string.update_password_success).equals(toastText()));
            // 1100 ms covers the one-second wait after the success toast with a margin; after it,
            // the app opens the login screen and finishes the tab screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(LoginActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
            assertTrue(tab.isFinishing());
        } finally {
            // The default password and its flag are put back even when an assertion failed, so
            // reruns and other tests find the account as seeded.
            user.addProperty("password", MD5_123456);
            user.addProperty("defaultPassword", "1");
        }
    }

    @Test
    public void bannersAndEventKeysOpenTheirScreens() throws Exception {
        signIn("13800000001");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();

        // the seeded plaque banner (type 2 image, key e115) shows after start; tapping it opens the error book
        waitUntil("plaque banner", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog plaque = ShadowDialog.getLatestDialog();
        plaque.findViewById(R.id.iv_plaque).performClick();
        assertFalse(plaque.isShowing());
        assertEquals(ErrorBookActivity.class.getName(), nextStarted(tab).getComponent().getClassName());

        // A router on the tab activity is called directly. Type 1 with an event key opens a native
        // screen. Type 3 with an id opens the banner H5 page with ?id= and that id appended.
        EventJumpActivityHelper router = new EventJumpActivityHelper(tab);
        router.jumpActivityByEventType("1", "e102", "", "");
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
        router.jumpActivityByEventType("3", "", "", "7001");
        Intent h5 = nextStarted(tab);
        assertEquals(SplashWebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(API.H5_BANNER + "?id=7001", h5.getStringExtra("splash_url"));
    }

    /**
     * Only ACTION_DOWN is dispatched; idling the looper then runs whatever the key handling
     * posted, such as the exit toast.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
