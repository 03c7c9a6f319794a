/*
 * Robolectric tests of profile completion and the school picker, run against the seeded store
 * behind server. The first test signs in as a student with no school, fills in school and join
 * year, and checks the stored user. It then declines the membership dialog and reaches the tabs,
 * restoring the user in finally. The second walks province, city, county and school, then checks
 * the picker's result intent.
 */
package cn.dorsavex.app.student;

import static cn.dorsavex.app.student.AccountTest.click;
import static cn.dorsavex.app.student.AccountTest.dialogText;
import static cn.dorsavex.app.student.AccountTest.login;
import static cn.dorsavex.app.student.AccountTest.pickFirstOption;
import static cn.dorsavex.app.student.AccountTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.PerfectInfoActivity;
import cn.dorsavex.app.student.ui.activity.custom.SelectSchoolActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.whdxbase.utils.TimeUtil;

/** Completing the profile after the first sign-in, and the school picker it uses. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends AppTestSupport {
    /** A new process starts TimeUtil's tap throttles afresh; Robolectric keeps them from the last test. */
    @Before
    public void forgetLastTaps() throws Exception {
        // Sets both static timestamps to 0 by reflection, so this test's first tap is never
        // counted as a repeat of an earlier test's tap. If either field is missing, setup fails
        // with NoSuchFieldException.
        for (String name : new String[]{"doubleLastTime", "mlastTime"}) {
            Field last = TimeUtil.class.getDeclaredField(name);
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
    }

    @Test
    public void studentWithoutSchoolCompletesProfileThenPassesTheMemberCheck() throws Exception {
        // The assertions read this same object after the save, so the test expects the server to
        // update the stored user in place.
        JsonObject user = server.store.find("users", "mobile", "13800000002");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login(login, "13800000002", "123456");
            PerfectInfoActivity info = Robolectric.buildActivity(PerfectInfoActivity.class,
                    waitForStart(login, PerfectInfoActivity.class)).setup().get();

            tap(info.findViewById(R.id.edit_school));
            // The picker itself is not run. Its result is injected with receiveResult, as if the
            // school with id 3001 had been chosen.
            Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals(SelectSchoolActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putExtra("school", "武昌实验小学").putExtra("schoolId", "3001"));
            tap(info.findViewById(R.id.edit_time));
            pickFirstOption();                            // 3001's first join year: 2019
            click(info.findViewById(R.id.btn_finish));

            // Polls until the join year is stored, then checks the school id once.
            waitUntil("the profile saved", () -> "2019".equals(user.get("joinYear").getAsString()));
            assertEquals("3001", user.get("schoolId").getAsString());
            // the member check offers the gift membership; declining it goes on to the tabs
            waitUntil("the gift offer", () -> dialogText("暂不领取") != null);
            Thread.sleep(600);    // the offer is read first: TimeUtil.isDoubleClick drops a tap within 500 ms of the last
            click(dialogText("暂不领取"));
            waitForStart(info, TabActivity.class);
        } finally {
            // Clears the three fields even when an assertion fails, so later tests and reruns
            // again find a student without a school.
            user.addProperty("schoolId", "");
            user.addProperty("schoolName", "");
            user.addProperty("joinYear", "");
        }
    }

    @Test
    public void schoolPickerWalksTheAreaTreeAndReturnsTheChosenSchool() throws Exception {
        SelectSchoolActivity picker = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        ListView rows = picker.findViewById(R.id.lv_area);

        // The list fills asynchronously, so the first level is awaited before its exact order is
        // asserted.
        waitUntil("the provinces", () -> rowTexts(rows).contains("湖北省"));
        assertEquals(List.of("湖北省", "北京市"), rowTexts(rows));
        choose(rows, "湖北省");
        assertEquals(List.of("武汉市", "宜昌市"), rowTexts(rows));
        choose(rows, "武汉市");
        choose(rows, "武昌区");
        // Only the school list is awaited; the city list was asserted straight after its click.
        waitUntil("the county's schools", () -> rowTexts(rows).contains("水果湖第一小学"));
        assertEquals(List.of("武昌实验小学", "水果湖第一小学"), rowTexts(rows));
        choose(rows, "水果湖第一小学");

        // Choosing a school finishes the picker with RESULT_OK and the same two extras the profile
        // test injects.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("水果湖第一小学", result.getStringExtra("school"));
        assertEquals("3002", result.getStringExtra("schoolId"));
    }

    private static List<String> rowTexts(ListView rows) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built through the adapter with no convertView, so texts are read
            // whether or not a row is on screen.
            View row = adapter.getView(i, null, rows);
            texts.add(((TextView) row.findViewById(R.id.tv_area)).getText().toString());
        }
        return texts;
    }

    private static void choose(ListView rows, String text) {
        int position = rowTexts(rows).indexOf(text);
        assertTrue(text + " not listed", position >= 0);
        // The listener receives a null view, so this works only while it reads the position or id.
        rows.performItemClick(null, position, position);
    }

    private static void tap(View view) {
        // A down and an up event at (1,1), with zero times, so the view's touch handling sees a
        // complete gesture rather than a performClick call.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
