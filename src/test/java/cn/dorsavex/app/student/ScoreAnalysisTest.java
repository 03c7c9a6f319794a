/*
 * Robolectric tests of score analysis: the exam list screen, whose pager pages filter by exam type
 * and whose month picker reloads them; the detail screen, with an overall page and one page per
 * subject; the question web page, whose JavaScript bridge and "SHOW_ANSWER" event open the cause
 * editor and the answer sheets; and saving a cause into the test server's store. Every test signs
 * in before it runs and signs out after. List rows are checked with the texts, row and tap helpers
 * of ClassRecordTest, where texts joins the rows' texts with "|". Pager pages come from page,
 * which makes the adapter build a fragment for a position itself, so a page can be read even when
 * the pager has not shown it; page is package-visible.
 */
package cn.dorsavex.app.student;

import static cn.dorsavex.app.student.ClassRecordTest.row;
import static cn.dorsavex.app.student.ClassRecordTest.tap;
import static cn.dorsavex.app.student.ClassRecordTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.AnswerScoreDetailActivity;
import cn.dorsavex.app.student.ui.activity.ScoreAnalysisDetailActivity;
import cn.dorsavex.app.student.ui.activity.ScoreAnalysisListActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.student.ui.activity.item_my.WPCDSaveActivity;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.helper.BcInterface;

/** Score analysis: the exam list, an exam's overall and subject reports, and saving a wrong-answer cause. */
@RunWith(RobolectricTestRunner.class)
public class ScoreAnalysisTest extends AppTestSupport {

    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001");
    }

    @After
    public void forgetSignIn() {
        // Signing out keeps this class's signed-in user from carrying into later tests.
        signOut();
    }

    @Test
    public void eventKeyOpensTheExamListNewestFirstAndAnExamOpensItsReport() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The event key is resolved into a screen start, and the next line builds the list screen
        // from the intent that was started.
        new EventJumpActivityHelper(tab).jumpActivityByEventType("1", "student_cjfx", "", "");
        ScoreAnalysisListActivity list = Robolectric.buildActivity(ScoreAnalysisListActivity.class, nextStarted(tab)).setup().get();

        RecyclerView exams = page(list, 0).findViewById(R.id.recycler_view);
        waitUntil("the exams", () -> texts(exams).contains("九月周清"));
        // Each exam gives three texts (name, type, date), and the exams are ordered by date from
        // 11-12 down to 09-25.
        assertEquals("期中考试|期中|考试日期：2026-11-12|十月月考|月考|考试日期：2026-10-20|九月周清|周清|考试日期：2026-09-25", texts(exams));
        // the calendar appears once the server's time has come
        waitUntil("the month picker", () -> ((View) list.findViewById(R.id.toolbar_right_img)).getVisibility() == View.VISIBLE);

        // Taps the row that shows the October exam.
        tap(row(exams, "十月月考"));
        Intent open = nextStarted(list);
        assertEquals(ScoreAnalysisDetailActivity.class.getName(), open.getComponent().getClassName());
        // 8002 is the id the server's data gives to 十月月考.
        assertEquals("8002", open.getStringExtra("examInfoId"));
        assertEquals("十月月考", open.getStringExtra("examName"));
    }

    @Test
    public void aMonthOrTypeWithoutExamsShowsTheEmptyText() throws Exception {
        ScoreAnalysisListActivity list = Robolectric.buildActivity(ScoreAnalysisListActivity.class).setup().get();
        // Page 0 lists every exam; page 1 lists only the weekly tests (周清), as the October check
        // below shows.
        RecyclerView exams = page(list, 0).findViewById(R.id.recycler_view);
        RecyclerView weekly = page(list, 1).findViewById(R.id.recycler_view);
        // each page's first answer is in before the month changes, so no late one joins another month's list
        waitUntil("the exams", () -> texts(exams).contains("九月周清") && texts(weekly).contains("九月周清"));
        // Month 8 shows no exams, and month 10 below shows the exam dated 10-20 and no November
        // one, so the month argument here counts from 1.
        list.onDateSet(2026, 8);
        waitUntil("the empty text", () -> texts(exams).equals(list.getString(R.string.no_exam_report))
                && texts(weekly).equals(list.getString(R.string.no_exam_report)));
        list.onDateSet(2026, 10);
        waitUntil("October's exam", () -> texts(exams).startsWith("十月月考"));
        assertFalse(texts(exams).contains("九月周清"));
        // the tab of the weekly tests shows only those
        waitUntil("no weekly test in October", () -> texts(weekly).equals(list.getString(R.string.no_exam_report)));
    }

    @Test
    public void aPageLeftAsideShowsTheMonthChosenMeanwhile() throws Exception {
        ScoreAnalysisListActivity list = Robolectric.buildActivity(ScoreAnalysisListActivity.class).setup().get();
        RecyclerView exams = page(list, 0).findViewById(R.id.recycler_view);
        waitUntil("the exams", () -> texts(exams).contains("九月周清"));
        ViewPager pager = list.findViewById(R.id.viewpager);
        // Moves the pager away so page 0 is aside while the month changes.
        pager.setCurrentItem(3, false);
        list.onDateSet(2026, 10);
        pager.setCurrentItem(0, false);
        // Page 0 is fetched again because its view may have been rebuilt when the pager came back
        // to it.
        RecyclerView again = page(list, 0).findViewById(R.id.recycler_view);
        waitUntil("October's exam", () -> texts(again).startsWith("十月月考"));
        // The November exam is missing, so the page applied the month chosen while it was aside.
        assertFalse(texts(again).contains("期中考试"));
    }

    @Test
    public void overallPageShowsEachSubjectsLevelTheLevelCountsAndTheRankTrend() throws Exception {
        ScoreAnalysisDetailActivity detail = Robolectric.buildActivity(ScoreAnalysisDetailActivity.class, report()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewpager);
        waitUntil("the pages", () -> pager.getAdapter() != null);
        // The overall page plus one page per subject; the subjects here are 语文 and 数学.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("综合分析", pager.getAdapter().getPageTitle(0));
        assertEquals("数学", pager.getAdapter().getPageTitle(2));

        View overall = page(detail, 0);
        RecyclerView subjects = overall.findViewById(R.id.recycler_score_subject);
        waitUntil("the subject levels", () -> texts(subjects).contains("数学"));
        // levels by rank among the five who sat the exam: first of five is A, third is C
        assertEquals("语文|A|数学|C", texts(subjects));
        waitUntil("the level counts", () -> texts(overall.findViewById(R.id.recycler_score_count)).length() > 0);
        // Six buckets, A to E and absent; the two subjects' levels, A and C, give one each.
        assertEquals("A|1|B|0|C|1|D|0|E|0|缺考|0", texts(overall.findViewById(R.id.recycler_score_count)));
        Chart<?> trend = overall.findViewById(R.id.line_chart);
        // The chart gets data only after the rank history arrives.
        waitUntil("the rank trend", () -> trend.getData() != null);
        // total score rank in September, then in October
        assertEquals(3f, trend.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(1f, trend.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
    }

    @Test
    public void subjectPageShowsLevelKnowledgeRatesAndQuestionsWhichOpenTheQuestionPage() throws Exception {
        ScoreAnalysisDetailActivity detail = Robolectric.buildActivity(ScoreAnalysisDetailActivity.class, report()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewpager);
        waitUntil("the pages", () -> pager.getAdapter() != null);
        // The math page is selected, but page() below builds its fragment either way.
        pager.setCurrentItem(2);
        View math = page(detail, 2);
        TextView level = math.findViewById(R.id.tv_my_score);
        // This matches the C that the overall page shows for 数学.
        waitUntil("the level", () -> "C".equals(level.getText().toString()));
        Chart<?> knowledge = math.findViewById(R.id.bar_chart);
        waitUntil("the knowledge rates", () -> knowledge.getData() != null);
        // mine, then the grade's mean: 36 of 40 and 50 of 60 points
        assertEquals(90f, knowledge.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        // 50 / 60 is 83.33…, which is within 0.01 of 83.3 only if the chart value is rounded to
        // one decimal place.
        assertEquals(83.3f, knowledge.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01);
        // Two sets: the student's own rates and the grade's mean rates.
        assertEquals(2, knowledge.getData().getDataSetCount());

        RecyclerView questions = math.findViewById(R.id.recycler_view);
        waitUntil("the questions", () -> texts(questions).contains("题号"));
        // A row reads question number, full marks, then score: question 1 is worth 40 and scored
        // 36.
        assertTrue(texts(questions), texts(questions).contains("1|40|36|"));
        // Taps the question worth 60 that scored 50, which is question e2m2 in the URL checked
        // below.
        tap(row(questions, "60|50"));
        Intent open = nextStarted(detail);
        assertEquals(WebViewSimpleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.format(API.H5_QUESTION_DETAIL, "8002", MyApplication.getUUID(), "e2m2", "02"), open.getStringExtra("url"));
    }

    @Test
    public void questionPageOpensTheCauseEditorAndTheStudentsAndTheGoodAnswers() throws Exception {
        // Opens the question page directly, with the same URL the subject page builds.
        Intent question = new Intent(RuntimeEnvironment.getApplication(), WebViewSimpleActivity.class).putExtra("title", "十月月考")
                .putExtra("url", String.format(API.H5_QUESTION_DETAIL, "8002", MyApplication.getUUID(), "e2m2", "02"));
        WebViewSimpleActivity page = Robolectric.buildActivity(WebViewSimpleActivity.class, question).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The page's script reaches the app through the interface registered as "bc".
        BcInterface bc = (BcInterface) shadowOf(web).getJavascriptInterface("bc");
        // Question id, cause text and group code, as the page's script would pass them.
        bc.setQuestionId("e2m2", "粗心", "g2");
        // Idling runs the main-thread work the bridge posted, which starts the editor.
        shadowOf(Looper.getMainLooper()).idle();
        Intent cause = nextStarted(page);
        assertEquals(WPCDSaveActivity.class.getName(), cause.getComponent().getClassName());
        assertEquals("e2m2", cause.getStringExtra(WPCDSaveActivity.KEY_QUESTION_ID));
        assertEquals("粗心", cause.getStringExtra(WPCDSaveActivity.KEY_ANALUSIS_CONTENT));

        // the page's request for the answers, which the screen takes as the event "SHOW_ANSWER"
        EventCustom show = new EventCustom("SHOW_ANSWER");
        show.setContent1("8002");
        show.setContent2("e2m2");
        show.setContent3("02");
        // The question screen is subscribed on the default bus and starts
        // AnswerScoreDetailActivity with these ids.
        EventBus.getDefault().post(show);
        shadowOf(Looper.getMainLooper()).idle();
        AnswerScoreDetailActivity answers = Robolectric.buildActivity(AnswerScoreDetailActivity.class, nextStarted(page)).setup().get();
        // This screen's pager uses view_pager, not viewpager, so the id is passed explicitly.
        ViewGroup mine = page(answers, R.id.view_pager, 0).findViewById(R.id.ll_answer);
        waitUntil("my answer sheet", () -> mine.getChildCount() == 1);
        // two others scored full marks on the question: a button shows another of theirs
        View good = page(answers, R.id.view_pager, 1);
        waitUntil("the good answers", () -> good.findViewById(R.id.btn_another).getVisibility() == View.VISIBLE);
        // Only one good answer is shown at a time, and btn_another switches to the other.
        assertEquals(1, ((ViewGroup) good.findViewById(R.id.ll_answer)).getChildCount());
    }

    @Test
    public void wrongAnswerCauseIsSavedForTheQuestionAndAnEmptyOneIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPCDSaveActivity.class)
                .putExtra(WPCDSaveActivity.KEY_QUESTION_ID, "e2m2").putExtra(WPCDSaveActivity.KEY_ANALUSIS_CONTENT, "")
                .putExtra(WPCDSaveActivity.GV_CODE, "g2");
        WPCDSaveActivity save = Robolectric.buildActivity(WPCDSaveActivity.class, intent).setup().get();
        // Counting the stored causes first lets the refusal be checked as "nothing added".
        int before = server.store.list("wrongAnalyses").size();
        tap(save.findViewById(R.id.toolbar_right_txt));
        assertEquals("内容不能为空", toastText());
        // The empty text is refused locally, and nothing reaches the server.
        assertEquals(before, server.store.list("wrongAnalyses").size());

        ((EditText) save.findViewById(R.id.wpcd_save_edit)).setText("审题不清 & 单位漏写");
        tap(save.findViewById(R.id.toolbar_right_txt));
        // Saving is asynchronous, and the screen closes once the server has answered.
        waitUntil("the screen closes", save::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        JsonObject saved = null;
        // Scans every stored cause and keeps the last one for e2m2.
        for (JsonElement e : server.store.list("wrongAnalyses")) {
            if ("e2m2".equals(e.getAsJsonObject().get("questionId").getAsString())) saved = e.getAsJsonObject();
        }
        // The text, including its &, is stored exactly as typed.
        assertEquals("审题不清 & 单位漏写", saved.get("analysis").getAsString());
        assertEquals("g2", saved.get("groupCode").getAsString());
    }

    /**
     * The detail screen for exam 8002, with the same extras the list passes when an exam is
     * tapped.
     */
    private static Intent report() {
        return new Intent(RuntimeEnvironment.getApplication(), ScoreAnalysisDetailActivity.class)
                .putExtra("examInfoId", "8002").putExtra("examName", "十月月考");
    }

    /** The view of the pager's page at the position (the pager's adapter hands its fragment there). */
    static View page(FragmentActivity activity, int position) throws Exception {
        return page(activity, R.id.viewpager, position);
    }

    /**
     * Polls until the pager's adapter exists and has more than position pages.
     */
    static View page(FragmentActivity activity, int pagerId, int position) throws Exception {
        ViewPager pager = activity.findViewById(pagerId);
        Fragment[] found = new Fragment[1];
        waitUntil("page " + position, () -> {
            if (pager.getAdapter() == null || pager.getAdapter().getCount() <= position) return false;
            // instantiateItem returns the adapter's fragment for the position, adding it if
            // needed, and finishUpdate commits that so the fragment's view gets built.
            found[0] = (Fragment) pager.getAdapter().instantiateItem(pager, position);
            pager.getAdapter().finishUpdate(pager);
            return found[0].getView() != null;
        });
        return found[0].getView();
    }
}
