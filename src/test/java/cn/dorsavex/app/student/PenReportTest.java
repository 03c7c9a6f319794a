/*
 * Drives the homework tab and the pen-paper screens under Robolectric and checks the Intent
 * extras, toasts and stroke counts each screen produces. Most tests sign in, then build each
 * activity from the Intent that the previous screen started. The private helpers run in a set
 * order: homeworkTab opens the lists, loadPages grows a list page by page until the wanted date
 * group exists, open taps one of its children, and row lays out a report page so its first row can
 * be inspected.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.dorsavex.app.student.app.Keys;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenAnswerReplayCorrectActivity;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenWriteActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.PaperPenCustomReportActivity;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

/**
 * Pen homework in the homework list, and the report of a corrected pen paper: its choices, each
 * written answer with the teacher's red strokes, and the replay of the student's strokes.
 */
@RunWith(RobolectricTestRunner.class)
public class PenReportTest extends AppTestSupport {

    @After
    public void forgetSignIn() {
        // Runs after every test, even a failed one, so no sign-in carries into the next test.
        signOut();
    }

    @Test
    public void penHomeworkInTheListOpensItsPaperAndAHandedInOneSaysItHasEnded() throws Exception {
        signIn("13800000001");
        // its deadline has passed, so the start raises no "connect the pen?" prompt
        assertEquals("0", call(ApiPresenter::havePenHomework));
        TabActivity tab = homeworkTab();
        ExpandableListView list = tab.findViewById(R.id.work_assign_expdlist_group);
        // the pen homework's date comes on the fourth page
        loadPages(list, 7);

        // Group 6 is the seventh date, which loadPages(list, 7) made sure exists. Child 0 must
        // start the write screen, and child 1 must only raise a toast.
        open(list, 6, 0);
        Intent paper = nextStarted(tab);
        assertEquals(PaperPenWriteActivity.class.getName(), paper.getComponent().getClassName());
        // The paper-user id and the assignment id travel as string extras under the Keys
        // constants.
        assertEquals("7101", paper.getStringExtra(Keys.KEY_RES_PAPER_USER_ID));
        assertEquals("7001", paper.getStringExtra(Keys.KEY_ASSIGN_ID));
        // The second paper of the same date is the handed-in one. open sleeps past the one-second
        // gap again before tapping it.
        open(list, 6, 1);
        assertEquals("此份作业已结束", toastText());
    }

    @Test
    public void penReportShowsTheChoicesAndTheCorrectedAnswerWhoseStrokesReplay() throws Exception {
        signIn("13800000001");
        TabActivity tab = homeworkTab();
        // Tapping lin2 brings up the plv_homeworkList list. The idle lets that switch finish
        // before the list is looked up.
        tab.findViewById(R.id.lin2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = tab.findViewById(R.id.plv_homeworkList);
        loadPages(list, 5);
        // Group 4 exists because loadPages(list, 5) tapped "more" twice, at 2 and 4 groups, and
        // then saw at least 5.
        open(list, 4, 0);
        Intent open = nextStarted(tab);
        assertEquals(PaperPenCustomReportActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7102", open.getStringExtra("param1"));

        // The report is built from the very Intent the list started, so it gets the same param1.
        PaperPenCustomReportActivity report = Robolectric.buildActivity(PaperPenCustomReportActivity.class, open).setup().get();
        ViewPager pages = report.findViewById(R.id.vp_viewpager);
        // The pager has no adapter until the report data arrives, so it is polled before any page
        // is read.
        waitUntil("report pages", () -> pages.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0's first row must show its label, the student's answer T and a visible img_r_w_sl
        // image.
        View choice = row(report, 0);
        assertEquals("1. 学生答案：", ((TextView) choice.findViewById(R.id.tv1)).getText().toString());
        assertEquals("T", ((TextView) choice.findViewById(R.id.tv2)).getText().toString());
        assertEquals(View.VISIBLE, choice.findViewById(R.id.img_r_w_sl).getVisibility());

        // Moving to page 1 and idling lets that page's fragment be created before row asks the
        // adapter for it.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View answer = row(report, 1);
        // the student's two strokes in the answer zone, and the teacher's two in red
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PenTest.drawnStrokes(answer.findViewById(R.id.blePenCanvasFrame)));
        assertEquals(2, PenTest.drawnStrokes(answer.findViewById(R.id.correctBlePenCanvasFrame)));
        // The play button starts a separate replay activity rather than replaying in place.
        answer.findViewById(R.id.img_correct_play).performClick();
        Intent replay = nextStarted(report);
        assertEquals(PaperPenAnswerReplayCorrectActivity.class.getName(), replay.getComponent().getClassName());
        // turning the device keeps the replay
        PaperPenAnswerReplayCorrectActivity replayScreen = Robolectric.buildActivity(PaperPenAnswerReplayCorrectActivity.class, replay).setup().recreate().get();
        assertFalse(replayScreen.isFinishing());
        // Giving the main looper 300 ms lets the replay draw. Both strokes must then be on its
        // canvas, and the canvas must report replay mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, PenTest.drawnStrokes(replayScreen.findViewById(R.id.blePenCanvasFrame)));
        assertTrue(((BlePenCanvasFrame) replayScreen.findViewById(R.id.blePenCanvasFrame)).isInReplayMode());
    }

    @Test
    public void aReportOfAnotherStudentsPenPaperIsRefused() throws Exception {
        // This account differs from the one that opened report 7102 in the test above.
        signIn("13800000002");
        // The Intent carries the same param1 the list passed, plus a title, so only the account
        // differs.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaperPenCustomReportActivity.class)
                .putExtra("title", "Unit 2 Reading").putExtra("param1", "7102");
        Robolectric.buildActivity(PaperPenCustomReportActivity.class, open).setup();
        // The refusal toast comes after the request returns, so it is polled for rather than
        // asserted at once.
        waitUntil("refusal", () -> "作业不存在".equals(toastText()));
    }

    @Test
    public void replayWithNoAnswerHandedOverSaysSoAndCloses() {
        // The Intent has no extras at all, so there is no answer to replay. No sign-in is needed
        // for this.
        PaperPenAnswerReplayCorrectActivity replay = Robolectric.buildActivity(PaperPenAnswerReplayCorrectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperPenAnswerReplayCorrectActivity.class)).setup().get();
        assertEquals(replay.getString(R.string.data_error), toastText());
        assertTrue(replay.isFinishing());
    }

    // ---- helpers

    private TabActivity homeworkTab() {
        // The write-storage permission is granted before setup builds the tab screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** Taps a paper of a list, a second past the last tap, which the lists ignore otherwise. */
    private static void open(ExpandableListView list, int group, int child) throws InterruptedException {
        // Sleeping 1100 ms rather than exactly 1000 leaves a margin past the one-second gap.
        Thread.sleep(1100);
        // The packed (group, child) position is turned into the flat row index that
        // performItemClick takes. A null view and the child index as the id are passed.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's "more" until it shows at least the given number of dates, two a page. */
    private static void loadPages(ExpandableListView list, int dates) throws InterruptedException {
        View load = ((View) list.getParent()).findViewById(R.id.load);
        // Each pass waits for exactly the count the previous tap should give, so no tap lands
        // while a page is still loading. For dates 7 the loop waits for 2, 4 and 6 groups, tapping
        // after each.
        for (int shown = 2; shown < dates; shown += 2) {
            int page = shown;
            waitUntil("page", () -> list.getExpandableListAdapter().getGroupCount() == page);
            load.performClick();
        }
        // The final wait uses >= because the last page can go past dates, for example 8 groups
        // when 7 were asked for.
        waitUntil("last page", () -> list.getExpandableListAdapter().getGroupCount() >= dates);
    }

    /** The first row of the list on a report page, laid out. */
    private static View row(PaperPenCustomReportActivity report, int page) {
        ViewPager pages = report.findViewById(R.id.vp_viewpager);
        // instantiateItem hands back the fragment the adapter holds for that position. requireView
        // throws if that fragment has no view yet.
        Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, page);
        RecyclerView recycler = shown.requireView().findViewById(R.id.recycler);
        // Measuring and laying out at a fixed 1080 by 1800 makes the RecyclerView bind its rows.
        // Without this, findViewHolderForAdapterPosition(0) returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1800);
        return recycler.findViewHolderForAdapterPosition(0).itemView;
    }
}
