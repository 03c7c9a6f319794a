/*
 * Robolectric tests that drive the student app's My tab and the screens it opens against one
 * in-process fake server, whose JSON store the tests read, seed and check. Each test signs in,
 * often through openFromMyTab, which builds TabActivity, selects its fourth indicator item, taps
 * an entry and builds the screen it starts from the captured intent. Server replies arrive
 * asynchronously, so every check on a response polls through waitUntil. The result is then
 * asserted both on views and on rows of the store. A test that edits stored lists first names them
 * to keep, and the @After method signs out and puts those lists back.
 */
package cn.dorsavex.app.student;

import static cn.dorsavex.app.student.AccountTest.click;
import static cn.dorsavex.app.student.AccountTest.findText;
import static cn.dorsavex.app.student.AccountTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import cn.dorsavex.app.student.app.EyecareReceiver;
import cn.dorsavex.app.student.app.EyecareService;
import cn.dorsavex.app.student.ui.activity.MainActivity;
import cn.dorsavex.app.student.ui.activity.item_my.EyecareActivity;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_my.AboutActivity;
import cn.dorsavex.app.student.ui.activity.item_my.BindPhoneActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ChangePhoneActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MaterialInfoActivity;
import cn.dorsavex.app.student.ui.activity.item_my.FeedBackActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ModPsdActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PersonalInfoActivity;
import cn.dorsavex.app.student.ui.activity.item_my.SetActivity;
import cn.dorsavex.app.student.ui.activity.item_my.SetSexActivity;
import cn.dorsavex.app.student.bean.PkStudent;
import cn.dorsavex.app.student.ui.activity.item_my.ChooseCompetitorActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassCompetitorActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassGoalActivity;
import cn.dorsavex.app.student.ui.activity.item_my.CompetitorDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.CompetitorHistoryFragment;
import cn.dorsavex.app.student.ui.activity.item_my.ClassDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassJoinActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.activity.item_my.NoticeDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PKApplyListFragment;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookWebActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookWebDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookWebLookRransActivity;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.fragment.item_my.MyClassListActivity;
import cn.dorsavex.app.student.ui.fragment.item_my.RevokeActivity;
import cn.dorsavex.app.student.ui.fragment.item_my.SysMsgFragment;
import cn.dorsavex.app.student.ui.fragment.item_my.WorkMsgFragment;
import cn.dorsavex.app.student.ui.helper.BcInterface;
import cn.dorsavex.app.student.ui.view.NewUpdateDialog;
import cn.dorsavex.app.student.ui.view.PayPwdEditText;
import cn.dorsavex.app.student.ui.view.wheel.MyWheelView;
import cn.dorsavex.whdxbase.utils.EyeCareUtil;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.SignUtil;

/** The My tab and the screens it opens: messages, classes, PK, the error book, textbooks, settings. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTestSupport {

    /** The server's data outlives the test (one server for all tests): each test puts back what it changes. */
    private JsonObject saved;

    /**
     * Deep-copies each named top-level entry of the store into a fresh snapshot, replacing any
     * earlier one, so a test must name all its lists in one call before it changes anything. The
     * copies are deep because tests edit rows in place (addProperty on a row from row), and a
     * shallow copy would change along with them. An entry may be any JSON element, not only an
     * array; pkRules, for example, is read as an object.
     */
    private void keep(String... lists) {
        saved = new JsonObject();
        // An entry already in data is copied as it stands. Otherwise the copy is taken from what
        // server.store.list returns for that name.
        for (String list : lists) saved.add(list, server.store.data.has(list) ? server.store.data.get(list).deepCopy() : server.store.list(list).deepCopy());
    }

    /**
     * Runs after every test, including failed ones. JUnit builds a new instance for each test
     * method, so saved is null unless this test called keep. In that case only the sign-out
     * happens and the store keeps whatever the test left. Otherwise each saved entry replaces the
     * current one under its key.
     */
    @After
    public void forgetSignInAndRestore() {
        signOut();
        if (saved != null) {
            // This is the same lock that row and memberships take, so the entries are swapped as
            // one step relative to them.
            synchronized (server.store) {
                saved.entrySet().forEach(e -> server.store.data.add(e.getKey(), e.getValue()));
            }
        }
    }

    /** Signs in as the first student, opens the My tab and taps one of its items; returns the screen it opens. */
    private static <A extends Activity> A openFromMyTab(int item, Class<A> screen) throws Exception {
        // The first student's account is the row the tests look up as users id 1001.
        signIn("13800000001");
        return fromMyTab(item, screen);
    }

    /** Opens the My tab of the student signed in and taps one of its items. */
    private static <A extends Activity> A fromMyTab(int item, Class<A> screen) throws Exception {
        // Each call builds a new TabActivity. Child 3 of the indicator is its fourth tab. Idling
        // the main looper runs the work the tab switch posted before the wait starts polling.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the member state has arrived (class management waits for it)
        waitUntil("the My tab", () -> tab.findViewById(item) != null && tab.findViewById(R.id.vip).getVisibility() == View.GONE);
        // waitForStart returns the intent the tab started for screen. Building the activity from
        // it carries its extras, and setup runs create, start and resume.
        tap(tab.findViewById(item));
        return Robolectric.buildActivity(screen, waitForStart(tab, screen)).setup().get();
    }

    /** A tap that the app's double-tap guard (half a second of real time) lets through. */
    private static void tap(View view) throws InterruptedException {
        // Sleeps half a second of wall time before every tap, so consecutive taps through this
        // helper are always at least that far apart. Idling the looper does not stand in for it,
        // because the guard measures real time.
        Thread.sleep(500);
        click(view);
    }

    /**
     * The same last step as fromMyTab, from any screen that should have started screen.
     */
    private static <A extends Activity> A open(Activity from, Class<A> screen) throws Exception {
        return Robolectric.buildActivity(screen, waitForStart(from, screen)).setup().get();
    }

    /**
     * Throws if the id is absent from the screen or is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no row matches, which the deletion checks assert. The result is the stored
     * object itself: tests change data by calling addProperty on it, and the app then reads the
     * changed row.
     */
    private static JsonObject row(String list, String field, String value) {
        synchronized (server.store) {
            return server.store.find(list, field, value);
        }
    }

    /**
     * Uses a one-element array because the lambda cannot assign a local. The last matching
     * fragment in the manager's list wins. A fragment counts only once its view exists, so callers
     * can look up views in it straight away.
     */
    private static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type) throws Exception {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        // The cast cannot fail, since only instances of type are stored.
        return type.cast(found[0]);
    }

    /**
     * The Integer from the supplier is unboxed for the comparison. Callers pass getCount minus one
     * and click data rows from position 1, because position 0 of those lists is not a data row.
     */
    private static void waitForRows(String what, Supplier<Integer> rows, int count) throws Exception {
        waitUntil(what, () -> rows.get() == count);
    }

    // ---- my home ----

    @Test
    public void myTabShowsAccountMemberStateAndUnreadBadgeAndClassesFollowTheMemberKind() throws Exception {
        // Makes the student a computer-edition member with a validity text. keep("users") lets the
        // @After restore undo the in-place edit.
        keep("users");
        JsonObject member = row("users", "id", "1001").getAsJsonObject("member");
        member.addProperty("vipType", "pc");
        member.addProperty("vipDesc", "会员有效期至2027-08-31");
        signIn("13800000001");
        // Builds the tab directly instead of through fromMyTab. It waits for the membership text
        // rather than for the vip view to be hidden.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(3).performClick();
        waitUntil("the member state", () -> tab.findViewById(R.id.set_item_text) != null
                && "会员有效期至2027-08-31".equals(text(tab, R.id.set_item_text)));
        assertEquals("账号：5001", text(tab, R.id.tv_loginId));
        // The unread badge is filled by a separate reply, so it is polled too.
        waitUntil("the unread badge", () -> "2".equals(text(tab, R.id.tv_red_dot)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_red_dot).getVisibility());
        // a formal member of the computer edition joins classes there, not here
        tap(tab.findViewById(R.id.class_manage));
        // Defaults to true, so a missing extra fails the check just as a true one does.
        assertEquals(false, waitForStart(tab, MyClassListActivity.class).getBooleanExtra("isShowJoinBtn", true));
    }

    // ---- personal info ----

    @Test
    public void personalInfoShowsTheStudentAndChangesSexAndBirthday() throws Exception {
        keep("users");
        // Shows the student's name, sex, birthday (dotted) and masked phone number.
        PersonalInfoActivity info = openFromMyTab(R.id.rl_personal, PersonalInfoActivity.class);
        View page = info.getWindow().getDecorView();
        assertNotNull(findText(page, "李明"));
        assertNotNull(findText(page, "男"));
        assertNotNull(findText(page, "2012.05.06"));
        assertNotNull(findText(page, "138****0001"));

        tap(info.findViewById(R.id.pi_sex));
        SetSexActivity sex = open(info, SetSexActivity.class);
        // Choosing a woman is stored on the server as sex "2", and the info page then shows the
        // new label.
        tap(sex.findViewById(R.id.tv_woman));
        waitUntil("sex changed", () -> "2".equals(row("users", "id", "1001").get("sex").getAsString()));
        waitUntil("shown", () -> findText(page, "女") != null);

        tap(info.findViewById(R.id.pi_birthday));
        waitUntil("the date picker", () -> AccountTest.dialogText("确定") != null);
        // Confirms the picker without moving it, so the birthday becomes the picker's initial
        // date. The test expects that to be today.
        click(AccountTest.dialogText("确定"));
        // The server stores yyyy-MM-dd and the page shows the same date with dots, which the
        // replace below produces.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitUntil("birthday changed", () -> today.equals(row("users", "id", "1001").get("birthday").getAsString()));
        waitUntil("shown", () -> findText(page, today.replace("-", ".")) != null);
    }

    @Test
    public void changingThePhoneNeedsTheTextedCodeThenSignsInAgain() throws Exception {
        keep("users");
        PersonalInfoActivity info = openFromMyTab(R.id.rl_personal, PersonalInfoActivity.class);
        tap(info.findViewById(R.id.pi_login_phone_number));
        ChangePhoneActivity change = open(info, ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.edit_phone)).setText("13900000009");
        ((EditText) change.findViewById(R.id.edit_password)).setText("123456");
        tap(change.findViewById(R.id.btn_send_sms));
        // Codes sent by the fake server are keyed by purpose and number, here the change-number
        // purpose and the new number.
        waitUntil("code texted", () -> server.store.smsCodes.containsKey("updatemobile:13900000009"));
        String code = server.store.smsCodes.get("updatemobile:13900000009");
        ((EditText) change.findViewById(R.id.edit_sms)).setText(code.equals("000000") ? "111111" : "000000");
        tap(change.findViewById(R.id.btn_finish));
        waitUntil("a wrong code refused", () -> "验证码错误".equals(toastText()));
        // The refused code must leave the stored number unchanged.
        assertEquals("13800000001", row("users", "id", "1001").get("mobile").getAsString());

        ((EditText) change.findViewById(R.id.edit_sms)).setText(code);
        tap(change.findViewById(R.id.btn_finish));
        waitUntil("phone changed", () -> "13900000009".equals(row("users", "id", "1001").get("mobile").getAsString()));
        // A successful change sends the student back to the login screen and finishes the change
        // screen.
        waitForStart(change, LoginActivity.class);
        assertTrue(change.isFinishing());
    }

    @Test
    public void bindingANumberOfAnotherAccountAsksFirstThenTakesIt() throws Exception {
        keep("users");
        signIn("13800000001");
        // Clears the stored number after signing in, so the info screen built next offers binding.
        row("users", "id", "1001").addProperty("mobile", "");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitUntil("no phone yet", () -> findText(info.getWindow().getDecorView(), "立即绑定") != null);
        tap(info.findViewById(R.id.pi_login_phone_number));
        BindPhoneActivity bind = open(info, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.edit_phone)).setText("13800000002");
        tap(bind.findViewById(R.id.btn_send_sms));
        // The number belongs to another account (user 1002), so the app asks before a code is
        // sent. The code appears only after continuing.
        waitUntil("the take-over question", () -> AccountTest.dialogText("继续绑定") != null);
        click(AccountTest.dialogText("继续绑定"));
        waitUntil("code texted", () -> server.store.smsCodes.containsKey("bind:13800000002"));
        ((EditText) bind.findViewById(R.id.edit_sms)).setText(server.store.smsCodes.get("bind:13800000002"));
        tap(bind.findViewById(R.id.btn_bind));
        waitUntil("bound", () -> "13800000002".equals(row("users", "id", "1001").get("mobile").getAsString()));
        // Taking the number over empties it on the other account.
        assertEquals("", row("users", "id", "1002").get("mobile").getAsString());
        waitForStart(bind, LoginActivity.class);
    }

    // ---- textbooks ----

    @Test
    public void textbookOfASubjectIsChosenFromThePressAndMaterialWheels() throws Exception {
        // Keeps both lists, because the maths choice is saved, physics is cleared, and the subject
        // list is emptied later.
        keep("studentMaterials", "materialSubjects");
        MaterialInfoActivity books = openFromMyTab(R.id.material, MaterialInfoActivity.class);
        ListView subjects = books.findViewById(R.id.choose_material);
        waitUntil("the subjects", () -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 4);
        // Creates the row views, so findText can reach the textbook names.
        shadowOf(subjects).populateItems();
        assertNotNull(findText(subjects, "英语三年级上册"));

        // maths: the wheels open on the student's press (the second); the first press is chosen
        Thread.sleep(500);
        shadowOf(subjects).performItemClick(1);
        waitUntil("the wheels", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MyWheelView presses = wheels.findViewById(R.id.province_wheel);
        // The wheels open on the student's current press, index 1. Index 0 is chosen instead,
        // which saves M0201 for the maths row keyed "1001:02".
        assertEquals(1, presses.getCurrentItem());
        presses.setCurrentItem(0);
        click(wheels.findViewById(R.id.confirm_button));
        waitUntil("saved", () -> "M0201".equals(row("studentMaterials", "key", "1001:02").get("materialId").getAsString()));
        waitUntil("the app told", () -> "教材选择成功".equals(toastText()));

        // physics offers "no textbook" first, which clears the choice and the chapter last read in it
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "last_knowledge_id_06", "k0601");
        Thread.sleep(500);
        shadowOf(subjects).performItemClick(3);
        // getLatestPopupWindow still returns the maths popup until the new one appears, so the
        // wait compares content views.
        waitUntil("the wheels", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != wheels);
        View physics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((MyWheelView) physics.findViewById(R.id.province_wheel)).setCurrentItem(0);
        click(physics.findViewById(R.id.confirm_button));
        waitUntil("cleared", () -> row("studentMaterials", "key", "1001:06") == null);
        assertEquals("", SPUtil.get(RuntimeEnvironment.getApplication(), "last_knowledge_id_06", ""));

        // a refresh that finds no subjects shows no rows
        synchronized (server.store) {
            server.store.data.add("materialSubjects", new JsonArray());
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(books);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(books);
        waitUntil("no rows", () -> subjects.getAdapter().getCount() == 0);
    }

    // ---- settings ----

    @Test
    public void settingsChangeThePasswordOnlyWithTheOldOne() throws Exception {
        keep("users");
        SetActivity settings = openFromMyTab(R.id.set, SetActivity.class);
        assertNotNull(findText(settings.getWindow().getDecorView(), "138****0001"));
        tap(settings.findViewById(R.id.mod_psd));
        // The screen shows the masked number and starts ModPsdActivity from the change-password
        // entry.
        ModPsdActivity change = open(settings, ModPsdActivity.class);
        ((EditText) change.findViewById(R.id.mp_old_psd)).setText("111111");
        ((EditText) change.findViewById(R.id.edit_password)).setText("654321");
        // A wrong old password is refused by the server, and its message arrives as a toast.
        tap(change.findViewById(R.id.mp_psd_submit));
        waitUntil("a wrong old password refused", () -> "原密码错误".equals(toastText()));

        ((EditText) change.findViewById(R.id.mp_old_psd)).setText("123456");
        tap(change.findViewById(R.id.mp_psd_submit));
        // The server stores the MD5 of the new password. A successful change also sends the
        // student to the login screen.
        waitUntil("password changed", () -> SignUtil.md5("654321").equals(row("users", "id", "1001").get("password").getAsString()));
        waitForStart(change, LoginActivity.class);
    }

    @Test
    public void withoutAPhoneThePasswordChangeAsksToBindOne() throws Exception {
        keep("users");
        signIn("13800000001");
        // With no stored number, the settings screen shows the bind prompt. The password entry
        // asks for binding instead of opening the change screen.
        row("users", "id", "1001").addProperty("mobile", "");
        // Uses fromMyTab, so the student stays signed in from the earlier call and the cleared
        // number is what the tab loads.
        SetActivity settings = fromMyTab(R.id.set, SetActivity.class);
        assertNotNull(findText(settings.getWindow().getDecorView(), "立即绑定"));
        tap(settings.findViewById(R.id.mod_psd));
        waitUntil("the bind question", () -> AccountTest.dialogText("立即绑定") != null);
        click(AccountTest.dialogText("立即绑定"));
        waitForStart(settings, BindPhoneActivity.class);
    }

    @Test
    public void feedbackNeedsTextAndContactThenReachesTheServer() throws Exception {
        keep("suggestions");
        SetActivity settings = openFromMyTab(R.id.set, SetActivity.class);
        tap(settings.findViewById(R.id.feedback));
        FeedBackActivity feedback = open(settings, FeedBackActivity.class);
        // The empty-text and empty-contact checks run without the server. Their toasts are
        // asserted at once, text first and then contact.
        tap(feedback.findViewById(R.id.fb_submit));
        assertEquals("请输入您的意见或建议", toastText());
        ((EditText) feedback.findViewById(R.id.fb_text)).setText("错题本希望能按日期筛选");
        tap(feedback.findViewById(R.id.fb_submit));
        assertEquals("请输入您的联系方式", toastText());
        ((EditText) feedback.findViewById(R.id.fb_contact_info)).setText("13800000001");
        tap(feedback.findViewById(R.id.fb_submit));
        // A count of exactly one assumes the list was empty before. keep restores it afterwards.
        waitUntil("sent", () -> server.store.list("suggestions").size() == 1);
        JsonObject sent = server.store.list("suggestions").get(0).getAsJsonObject();
        assertEquals("错题本希望能按日期筛选", sent.get("info").getAsString());
        assertEquals("13800000001", sent.get("linkNumber").getAsString());
        waitUntil("thanked", () -> "提交成功，感谢反馈".equals(toastText()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsSwitchesCacheCancellationNoticeAndLogout() throws Exception {
        SetActivity settings = openFromMyTab(R.id.set, SetActivity.class);
        ((android.widget.CompoundButton) settings.findViewById(R.id.msg_notice)).setChecked(false);
        assertEquals(false, SPUtil.get(settings, "allowPush", true));
        ((android.widget.CompoundButton) settings.findViewById(R.id.allow_gprs)).setChecked(true);
        assertEquals(true, SPUtil.get(settings, "allowGprs", false));
        ((android.widget.CompoundButton) settings.findViewById(R.id.ck_eye_mode)).setChecked(true);
        assertTrue(EyeCareUtil.getIsOn(settings));
        ((android.widget.CompoundButton) settings.findViewById(R.id.msg_notice)).setChecked(true);
        ((android.widget.CompoundButton) settings.findViewById(R.id.allow_gprs)).setChecked(false);
        ((android.widget.CompoundButton) settings.findViewById(R.id.ck_eye_mode)).setChecked(false);

        tap(settings.findViewById(R.id.clean_cache));
        // Clearing the cache shows a size of zero on the screen right after the tap.
        assertNotNull(findText(settings.getWindow().getDecorView(), "0KB"));
        // The cancellation entry only shows a notice and is closed with its single button.
        tap(settings.findViewById(R.id.set_cancellation));
        waitUntil("the cancellation notice", () -> AccountTest.dialogText(
                "注销账号后，账号下的作业、错题和班级记录将全部清除且无法恢复。如需注销，请联系学校管理员。") != null);
        click(AccountTest.dialogText("我知道了"));

        tap(settings.findViewById(R.id.set_exit));
        waitUntil("the logout question", () -> AccountTest.dialogText("确定要退出当前账号吗？") != null);
        click(AccountTest.dialogText("确定"));
        waitForStart(settings, LoginActivity.class);
        // Logging out leads to the login screen and clears the stored password.
        assertEquals("", SPUtil.get(settings, "user_psd", ""));
    }

    // ---- about and app update ----

    @Test
    public void aboutChecksForANewVersionAndDownloadsIt() throws Exception {
        keep("appVersions");
        AboutActivity about = openFromMyTab(R.id.customer_service, AboutActivity.class);
        // The first check against the stored versions finds nothing newer.
        assertTrue(text(about, R.id.tv_version).endsWith("1.0"));
        tap(about.findViewById(R.id.layout_version));
        waitUntil("up to date", () -> findText(about.getWindow().getDecorView(), "已经是最新版本") != null);

        // Copies the first stored version and raises its number and name, so the next check finds
        // an update with its own reason and download address.
        JsonObject newer = server.store.list("appVersions").get(0).getAsJsonObject().deepCopy();
        newer.addProperty("versionNo", 2);
        newer.addProperty("versionName", "1.1");
        newer.addProperty("updateReason", "错题本按知识点查看");
        newer.addProperty("downloadUrl", server.baseUrl() + "download/student-1.1.apk");
        server.store.list("appVersions").add(newer);
        // Grants storage access and install permission, so tapping update goes straight to the
        // download without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(about.findViewById(R.id.layout_version));
        // The offer is a dialog fragment, found once its view exists.
        NewUpdateDialog offer = fragment(about, NewUpdateDialog.class);
        assertEquals("发现新版本1.1", ((TextView) offer.getView().findViewById(R.id.tv_update_title_num)).getText().toString());
        assertEquals("错题本按知识点查看", ((TextView) offer.getView().findViewById(R.id.tv_update_msg)).getText().toString());
        tap(offer.getView().findViewById(R.id.btn_update_version));
        // (the application starts the eye-care service first)
        Intent download = nextDownload();
        // The download intent carries a CustomDownLoadBean whose address must be the one the new
        // version entry gave.
        assertEquals(server.baseUrl() + "download/student-1.1.apk",
                ((CustomDownLoadBean) download.getParcelableExtra("CustomDownLoadBean")).getUrl());
    }

    // ---- eye care ----

    @Test
    public void eyeCareCountsTheTimeInUseThenAsksForARestAndItsNoticeBringsTheAppBack() throws Exception {
        // Turns eye-care mode on through its settings switch, and turns it off near the end.
        SetActivity settings = openFromMyTab(R.id.set, SetActivity.class);
        ((android.widget.CompoundButton) settings.findViewById(R.id.ck_eye_mode)).setChecked(true);
        // signed in (as LoginActivity records), 30 minutes less a second in use
        EyeCareUtil.saveIsLogin(settings, true);
        EyeCareUtil.saveTime(settings, 1799);
        // VIBRATE is a normal permission, which the system grants at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.VIBRATE);
        Intent start = new Intent(settings, EyecareService.class);
        // Starting the service once with 1799 seconds in use is enough to open the rest screen and
        // record that the prompt was shown.
        Robolectric.buildService(EyecareService.class, start).create().startCommand(0, 1);
        Intent rest = waitForStart(settings, EyecareActivity.class);
        assertTrue(EyeCareUtil.getIsPrompt(settings));

        EyecareActivity eyes = Robolectric.buildActivity(EyecareActivity.class, rest).setup().get();
        // The rest screen's two hour digits read 1 and 0.
        assertEquals("1", text(eyes, R.id.tv_hour1));
        assertEquals("0", text(eyes, R.id.tv_hour2));
        // Going back is refused with a toast, and the screen stays open.
        eyes.onBackPressed();
        assertEquals("休息一下吧", toastText());
        assertTrue(!eyes.isFinishing());
        tap(eyes.findViewById(R.id.tv_close_pop));
        assertTrue(eyes.isFinishing());
        // Closing the rest screen finishes it and resets the counted time to zero.
        assertEquals(0, EyeCareUtil.getTime(settings));
        ((android.widget.CompoundButton) settings.findViewById(R.id.ck_eye_mode)).setChecked(false);

        // the service's notice: the app is not in front, so it starts again from its launcher screen
        new EyecareReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- messages ----

    @Test
    public void messagesShowNoticesAndMessagesAndReadingOneCountsDown() throws Exception {
        keep("notices", "messages");
        // Keeps notices and messages, because reading marks them read and the long press deletes
        // one.
        MessageActivity messages = openFromMyTab(R.id.my_message, MessageActivity.class);
        FixedIndicatorView tabs = messages.findViewById(R.id.msg_indicator);
        // The indicator labels carry unread counts in parentheses: tab 0 holds notices, tab 2
        // holds homework messages.
        waitUntil("unread notices in the tab", () -> "系统公告(3)".equals(((TextView) tabs.getChildAt(0)).getText().toString()));
        waitUntil("unread homework messages in the tab", () -> "作业消息(1)".equals(((TextView) tabs.getChildAt(2)).getText().toString()));

        ListView notices = fragment(messages, SysMsgFragment.class).getView().findViewById(android.R.id.list);
        // Three notices appear as rows 1 to 3, and row 1 is the newest.
        waitForRows("the notices", () -> notices.getAdapter().getCount() - 1, 3);
        shadowOf(notices).populateItems();
        assertNotNull(findText(notices, "寒假放假通知"));
        // the newest notice opens with its text, and the server counts it read
        shadowOf(notices).performItemClick(1);
        Intent detail = waitForStart(messages, NoticeDetailActivity.class);
        assertTrue(detail.getStringExtra(NoticeDetailActivity.NOTICE_CONTENT).contains("寒假自1月20日开始"));
        // Opening a notice reports it read, so the tab count drops by one and the notice's readBy
        // list gains the student.
        waitUntil("two unread notices", () -> "系统公告(2)".equals(((TextView) tabs.getChildAt(0)).getText().toString()));
        assertTrue(row("notices", "id", "9501").getAsJsonArray("readBy").toString().contains("1001"));

        // showing the homework page reads its messages
        ((ViewPager) messages.findViewById(R.id.msg_viewpager)).setCurrentItem(2);
        waitUntil("homework messages read", () -> "1".equals(row("messages", "id", "9002").get("isRead").getAsString()));
        waitUntil("no unread homework messages", () -> "作业消息".equals(((TextView) tabs.getChildAt(2)).getText().toString()));
        ListView work = fragment(messages, WorkMsgFragment.class).getView().findViewById(android.R.id.list);
        waitForRows("the homework messages", () -> work.getAdapter().getCount() - 1, 3);

        // a long press offers to delete; the row goes once the server has deleted it
        WorkMsgFragment workPage = fragment(messages, WorkMsgFragment.class);
        // Long-presses row 1, then answers the menu that opened with its first entry. The sleep
        // keeps the guard from refusing the second step. Deleting that row removes message 9103
        // from the server.
        workPage.onItemLongClick(work, null, 1, 0);
        Thread.sleep(500);
        workPage.onItemClick(null, 0);
        waitForRows("the homework message deleted", () -> work.getAdapter().getCount() - 1, 2);
        assertNull(row("messages", "id", "9103"));
    }

    // ---- classes ----

    @Test
    public void classListOpensDetailWithTeachersAndTeamsAndRevokesAPendingApplication() throws Exception {
        // Keeps classMembers, because the pending application is withdrawn.
        keep("classMembers");
        MyClassListActivity classes = openFromMyTab(R.id.class_manage, MyClassListActivity.class);
        RecyclerView list = classes.findViewById(R.id.rv_myClassList);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("the classes", () -> rows.getData().size() == 3);
        // Measures and lays out the list at a fixed size, so the RecyclerView creates row views
        // for findText and getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(findText(list, "三年级(2)班"));
        assertNotNull(findText(list, "人数8"));
        assertNotNull(findText(list, "等待通过"));

        // Row 0 is a joined class and opens its detail. Row 1 is the pending maths application and
        // opens the withdrawal screen.
        rows.getOnItemClickListener().onItemClick(rows, list.getChildAt(0), 0);
        ClassDetailActivity detail = open(classes, ClassDetailActivity.class);
        waitUntil("the teachers", () -> "任课老师（3）".equals(text(detail, R.id.teacher_num)));
        // The student count covers both teams, and the team list has one row per team.
        waitUntil("the students of both teams", () -> "班级学生（5）".equals(text(detail, R.id.student_num)));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_groupListView)).getAdapter().getCount());

        // the pending application to the maths class can be withdrawn
        rows.getOnItemClickListener().onItemClick(rows, list.getChildAt(1), 1);
        RevokeActivity revoke = open(classes, RevokeActivity.class);
        assertEquals("已申请加入数学提高班,等待通过中...", text(revoke, R.id.tv_info));
        click(revoke.findViewById(R.id.btn_cencel));
        waitUntil("application withdrawn", () -> "撤销申请成功".equals(toastText()));
        assertTrue(revoke.isFinishing());
        // After withdrawing, no membership row links the student to class 6002.
        assertEquals(0, memberships("6002", "1001"));
    }

    @Test
    public void joiningByClassCodeShowsTheClassAndApplies() throws Exception {
        keep("classMembers");
        signIn("13800000001");
        // Builds the join screen directly after signing in. Typing a code starts the lookup, with
        // no button press.
        ClassJoinActivity join = Robolectric.buildActivity(ClassJoinActivity.class).setup().get();
        PayPwdEditText code = join.findViewById(R.id.ppet_paypwdeditText);

        code.getEditText().setText("ZZZ999");
        waitUntil("unknown code refused", () -> join.findViewById(R.id.tv_note).getVisibility() == View.VISIBLE);
        // An unknown code shows a note on the screen, while a class the student is already in is
        // refused with a toast.
        assertEquals("班级码不存在，请核对后重新输入", text(join, R.id.tv_note));
        code.getEditText().setText("AB12CD");
        waitUntil("a class already joined is refused", () -> "你已在该班级中".equals(toastText()));

        code.getEditText().setText("ENG888");
        waitUntil("the class found", () -> "英语兴趣班".equals(text(join, R.id.tv_class_name)));
        assertEquals("吴老师", text(join, R.id.tv_teacher_name));
        assertEquals("走学班", text(join, R.id.tv_label));
        // Applying adds exactly one membership row for class 6003.
        click(join.findViewById(R.id.btn_join));
        waitUntil("applied", () -> "申请成功，等待老师通过！".equals(toastText()));
        assertEquals(1, memberships("6003", "1001"));
    }

    /**
     * Counts membership rows that match both ids, under the store lock. A row missing either field
     * throws.
     */
    private static int memberships(String classId, String userId) {
        int n = 0;
        synchronized (server.store) {
            for (JsonElement e : server.store.list("classMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("classId").getAsString().equals(classId) && m.get("userId").getAsString().equals(userId)) n++;
            }
        }
        return n;
    }

    // ---- PK ----

    @Test
    public void pkShowsTheCurrentCompetitorAndAcceptingAnApplicationStartsANewOne() throws Exception {
        // Keeps pks and pkApplies, because accepting an application changes both.
        keep("pks", "pkApplies");
        ClassCompetitorActivity pk = openFromMyTab(R.id.private_custom_ppt, ClassCompetitorActivity.class);
        waitUntil("the competitor", () -> "赵磊".equals(text(pk, R.id.name_competitor)));
        // Shows the current PK's scores for each side, the paper list and the unread marker.
        assertEquals("2/3", text(pk, R.id.percent_mine));
        assertEquals("1/3", text(pk, R.id.percent_competitor));
        waitUntil("the papers", () -> ((ListView) pk.findViewById(android.R.id.list)).getAdapter() != null
                && ((ListView) pk.findViewById(android.R.id.list)).getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, pk.findViewById(R.id.iv_unRead).getVisibility());

        // the applications to me (the menu's third entry): accepting one makes its sender my competitor
        Intent goal = new Intent(pk, ClassGoalActivity.class).putExtra("GOABL_CURRENT_POSTION", 1);
        ClassGoalActivity host = Robolectric.buildActivity(ClassGoalActivity.class, goal).setup().get();
        PKApplyListFragment applies = fragment(host, PKApplyListFragment.class);
        RecyclerView list = applies.getView().findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("the applications", () -> rows.getData().size() == 3);
        Thread.sleep(500);
        // The listener dispatches by view id, so a bare View with the accept button's id stands in
        // for a tap on row 0's accept.
        rows.getOnItemChildClickListener().onItemChildClick(rows, new View(host) {{ setId(R.id.tv_yse); }}, 0);
        waitUntil("accepted", () -> "已接受同学的申请".equals(toastText()));
        // Accepting sets application 7201 to status 1 and ends the current PK 7101. A new screen
        // then shows the new competitor with 0/0.
        assertEquals("1", row("pkApplies", "id", "7201").get("status").getAsString());
        assertEquals("0", row("pks", "id", "7101").get("current").getAsString());

        ClassCompetitorActivity again = Robolectric.buildActivity(ClassCompetitorActivity.class).setup().get();
        waitUntil("the new competitor", () -> "刘洋".equals(text(again, R.id.name_competitor)));
        assertEquals("0/0", text(again, R.id.percent_mine));
    }

    @Test
    public void choosingAClassmateSendsAnApplicationOnlyWhileChancesRemain() throws Exception {
        // Keeps pkRules too, because the test lowers the monthly chances.
        keep("pkApplies", "pkRules");
        ClassCompetitorActivity pk = openFromMyTab(R.id.private_custom_ppt, ClassCompetitorActivity.class);
        waitUntil("the competitor", () -> "赵磊".equals(text(pk, R.id.name_competitor)));
        // Waits 1.5 seconds of real time before each add-competitor click, longer than the half
        // second that tap uses.
        Thread.sleep(1500);
        click(pk.findViewById(R.id.add_competitor));
        ChooseCompetitorActivity choose = open(pk, ChooseCompetitorActivity.class);
        ListView classmates = choose.findViewById(R.id.school_list);
        waitUntil("the classmates", () -> classmates.getAdapter().getCount() == 4);
        // sorted by the spelling of their names
        assertEquals("陈静", ((PkStudent) classmates.getAdapter().getItem(0)).getName());
        assertEquals("赵磊", ((PkStudent) classmates.getAdapter().getItem(3)).getName());
        shadowOf(classmates).performItemClick(1);
        waitUntil("the submit button", () -> choose.findViewById(R.id.acc_bottom_submit).getVisibility() == View.VISIBLE);
        tap(choose.findViewById(R.id.acc_bottom_submit));
        waitUntil("the application sent", () -> AccountTest.dialogText("已向三(2)班的刘洋发出挑战申请，对方同意后即可开始PK") != null);
        // The application sent is stored from user 1001 to classmate 1503 with status 0, meaning
        // not yet answered.
        JsonObject sent = row("pkApplies", "pkUserId", "1503");
        assertEquals("1001", sent.get("userId").getAsString());
        assertEquals("0", sent.get("status").getAsString());

        // a second target waits for the first answer
        Thread.sleep(1500);
        click(pk.findViewById(R.id.add_competitor));
        // While an application waits for an answer, adding again shows a waiting notice instead of
        // the choose screen.
        waitUntil("the waiting notice", () -> findText(pk.getWindow().getDecorView(), "你已向三(2)班的刘洋发起挑战申请，请等待对方处理后再添加目标") != null);
        // and once this month's chances are used up, no target can be added
        server.store.data.getAsJsonObject("pkRules").addProperty("chancesPerMonth", "1");
        Thread.sleep(1500);
        click(pk.findViewById(R.id.add_competitor));
        waitUntil("no chances left", () -> findText(pk.getWindow().getDecorView(), "本月无法更换目标") != null);
    }

    @Test
    public void pkHistoryOpensTheDetailOfAFinishedPk() throws Exception {
        signIn("13800000001");
        // Position 0 of the host is the history page.
        Intent goal = new Intent(RuntimeEnvironment.getApplication(), ClassGoalActivity.class).putExtra("GOABL_CURRENT_POSTION", 0);
        ClassGoalActivity host = Robolectric.buildActivity(ClassGoalActivity.class, goal).setup().get();
        ListView history = fragment(host, CompetitorHistoryFragment.class).getView().findViewById(android.R.id.list);
        // One finished PK appears as row 1, and its detail shows the opponent, the score and two
        // papers.
        waitForRows("the finished PK", () -> history.getAdapter().getCount() - 1, 1);
        shadowOf(history).performItemClick(1);
        CompetitorDetailActivity detail = open(host, CompetitorDetailActivity.class);
        assertEquals("陈静", text(detail, R.id.name_competitor));
        assertEquals("2:0", text(detail, R.id.score));
        ListView papers = detail.findViewById(android.R.id.list);
        waitForRows("its papers", () -> papers.getAdapter().getCount() - 1, 2);
    }

    // ---- error book ----

    @Test
    public void errorBookCountsBySubjectOpensTheListAndDeletesAQuestion() throws Exception {
        // Keeps wrongQuestions, because a question is deleted.
        keep("wrongQuestions");
        ErrorBookActivity book = openFromMyTab(R.id.wrong_problem_collection, ErrorBookActivity.class);
        RecyclerView subjects = book.findViewById(R.id.recycler);
        // Four subjects with their wrong-question counts. The layout below creates the rows, so
        // findText and getChildAt can use them.
        waitUntil("the subjects", () -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() == 4);
        subjects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        subjects.layout(0, 0, 1080, 1920);
        assertNotNull(findText(subjects, "3道错题"));
        assertNotNull(findText(subjects, "0道错题"));
        tap(subjects.getChildAt(1));
        Intent maths = waitForStart(book, ErrorBookWebActivity.class);
        // Row 1 is maths, which is passed on as subject id 02.
        assertEquals("02", maths.getStringExtra("subjectId"));

        ErrorBookWebActivity web = Robolectric.buildActivity(ErrorBookWebActivity.class, maths).setup().get();
        // The list page address carries the student's uuid, the subject and the student's maths
        // textbook M0202.
        waitUntil("the list page of the student's maths book", () -> String.valueOf(shadowOf(find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl())
                .contains("errorBook/wrongProblemList?uuid=") && String.valueOf(shadowOf(find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl()).contains("&subjectId=02&materialId=M0202"));
        // the page asks for a question's detail through the bridge
        new BcInterface().checkDetailProblem("M0202", "Q1101", "", "02");
        Intent detailIntent = waitForStart(web, ErrorBookWebDetailActivity.class);
        ErrorBookWebDetailActivity detail = Robolectric.buildActivity(ErrorBookWebDetailActivity.class, detailIntent).setup().get();
        // its page offers the question's practice, which opens on the app's web host
        new BcInterface().lookErrorTrans("errorBook/wrongTrans?questionId=Q1101", "1");
        ErrorBookWebLookRransActivity practice = open(detail, ErrorBookWebLookRransActivity.class);
        assertEquals(HostConfig.HOST + "appweb/errorBook/wrongTrans?questionId=Q1101",
                shadowOf(find(practice.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());
        // Deleting from the detail screen asks for confirmation, then removes the question from
        // the server and finishes the screen.
        click(findText(detail.getWindow().getDecorView(), "删除"));
        waitUntil("the confirmation", () -> AccountTest.dialogText("删除") != null);
        click(AccountTest.dialogText("删除"));
        waitUntil("deleted", () -> "删除成功".equals(toastText()));
        assertTrue(detail.isFinishing());
        assertNull(row("wrongQuestions", "questionId", "Q1101"));

        // deleting it again is refused, and the screen says so
        ErrorBookWebDetailActivity stale = Robolectric.buildActivity(ErrorBookWebDetailActivity.class, detailIntent).setup().get();
        click(findText(stale.getWindow().getDecorView(), "删除"));
        waitUntil("the confirmation", () -> AccountTest.dialogText("删除") != null);
        click(AccountTest.dialogText("删除"));
        waitUntil("refused", () -> "删除失败".equals(toastText()));
    }

    @Test
    public void errorBookOfASubjectWithNoTextbookSwitchesToOneOfItsTextbooks() throws Exception {
        keep("studentMaterials");
        synchronized (server.store) {
            // Removes the student's maths textbook row, so the maths error book has no textbook to
            // open.
            server.store.list("studentMaterials").remove(server.store.find("studentMaterials", "key", "1001:02"));
        }
        signIn("13800000001");
        ErrorBookWebActivity web = Robolectric.buildActivity(ErrorBookWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), ErrorBookWebActivity.class)
                .putExtra(ErrorBookWebActivity.SUBJECTID, "02").putExtra(ErrorBookWebActivity.TIT, "数学")).setup().get();
        waitUntil("the switch", () -> findText(web.getWindow().getDecorView(), "切换目录") != null);
        tap(findText(web.getWindow().getDecorView(), "切换目录"));
        waitUntil("the wheels", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Confirms the wheels without moving them, so the first maths textbook, M0201, is loaded.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button));
        waitUntil("the list page of the first textbook", () -> String.valueOf(shadowOf(find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl())
                .contains("&subjectId=02&materialId=M0201"));
    }
}
