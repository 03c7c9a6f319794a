/*
 * Walks through winter homework with the signed-in student against the test server's store. The
 * tests answer a two-page paper through each page's bridge and a photo, submit it from the last
 * page, and follow on to the answer sheet, the photo list and a question's detail, whose
 * correction is then ended. They also cover the prompt for unanswered questions and the preview
 * topic's test reached from the homework list. Progress is read from the holidayPaperUsers record
 * for the paper's category: its status stays "3" while nothing is handed in, becomes "2" after
 * hand-in and "6" once correction ends. The private helpers open each screen as a student reaches
 * it and wait for pages, dialogs and started activities that appear asynchronously.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.HoliPLTestActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.NewLessonPreviewActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterAnswerDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterAnswerSheetActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterDoPaperActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterHomeworkListActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterPicAnswerActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.DoHoliPreLessTestFragment;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WinterDoHWPaperFragment;

/** Winter homework: the paper's final submit, its answer sheet and detail, and the new-lesson preview's test. */
@RunWith(RobolectricTestRunner.class)
public class WinterTest extends AppTestSupport {

    @Test
    public void submitOnTheLastPageOpensTheSheetWhoseNumberOpensTheDetailThatEndsTheCorrection() throws Exception {
        signIn("13800000001");
        WinterDoPaperActivity doPaper = openPaper("9111", "第1天 计算");
        // views holds the paper's page fragments in order, and this paper has two pages, so index
        // 0 is the first and index 1 the last.
        WinterDoHWPaperFragment first = (WinterDoHWPaperFragment) doPaper.views.get(0);
        WinterDoHWPaperFragment last = (WinterDoHWPaperFragment) doPaper.views.get(1);
        JsonObject paperUser = server.store.find("holidayPaperUsers", "categoryId", "9111");
        // JsInterface is an inner class of the page fragment, so each page gets its own instance;
        // clickOption records an answer as the page script would.
        first.new JsInterface(doPaper).clickOption("A", "0");
        last.new JsInterface(doPaper).clickOption("C", "0");
        // Both answers must reach the store before the photo and the submit, so that the sheet
        // later shows a result for each question.
        waitUntil("answers stored", () -> paperUser.getAsJsonObject("answers").size() == 2);
        // a photo of the paper answers, as the page takes it from GetPicActivity
        java.io.File photo = java.io.File.createTempFile("winter", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        // The photo goes to the last page as the result of request code 100, with its path in the
        // filePath extra.
        last.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("filePath", photo.getPath()));
        waitUntil("photo stored", () -> paperUser.has("pics") && paperUser.getAsJsonArray("pics").size() == 1);

        // Submit is on the last page; both questions are answered here, so the paper is handed in
        // without the unanswered-question prompt.
        last.getView().findViewById(R.id.pl_test_submit).performClick();
        Intent sheetIntent = sheetAfterSubmission(doPaper);
        // After submission the store's status for this paper is "2".
        assertEquals("2", paperUser.get("status").getAsString());

        WinterAnswerSheetActivity sheet = Robolectric.buildActivity(WinterAnswerSheetActivity.class, sheetIntent).setup().get();
        ExpandableListView lines = find(sheet.getWindow().getDecorView(), ExpandableListView.class);
        // The sheet lists a single group, whose child row holds the grid of question numbers.
        waitUntil("sheet", () -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        GridView numbers = find(lines.getExpandableListAdapter().getChildView(0, 0, true, null, lines), GridView.class);
        // The grid's first question is expected to carry result "0" and the second result "1".
        assertEquals("0", ((AnswerSheetItemBean.QuestionNumberListBean) numbers.getAdapter().getItem(0)).getResult());
        assertEquals("1", ((AnswerSheetItemBean.QuestionNumberListBean) numbers.getAdapter().getItem(1)).getResult());

        // The toolbar's right text opens the photo answers, whose list shows the one uploaded
        // photo.
        sheet.findViewById(R.id.toolbar_right_txt).performClick();
        WinterPicAnswerActivity pics = Robolectric.buildActivity(WinterPicAnswerActivity.class, nextStarted(sheet)).setup().get();
        android.widget.ListView picList = pics.findViewById(R.id.answerPics);
        waitUntil("photos", () -> picList.getAdapter() != null && picList.getAdapter().getCount() == 1);

        // Tapping grid position 1, the second number, starts the detail with that question's id
        // q911102.
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        Intent detailIntent = nextStarted(sheet);
        assertEquals("q911102", detailIntent.getStringExtra(WinterAnswerDetailActivity.KEY_QUESTION_ID));
        WinterAnswerDetailActivity detail = Robolectric.buildActivity(WinterAnswerDetailActivity.class, detailIntent).setup().get();
        TextView page = detail.findViewById(R.id.page_num);
        // page_num starting with "2" shows that the detail opened at the tapped question rather
        // than the first.
        waitUntil("detail at the tapped question", () -> page.getText().toString().startsWith("2"));
        // Only a visible correctSubmit is accepted; the question WebView is looked up under the
        // same parent, so both belong to the page on show.
        View submitCorrection = waitForView(detail, R.id.correctSubmit);
        android.webkit.WebView question = ((View) submitCorrection.getParent()).findViewById(R.id.pl_test_title);
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("81 ÷ 9"));
        submitCorrection.performClick();
        waitUntil("confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent ask = nextStarted(detail);
        assertEquals(KoalaDialogActivity.class.getName(), ask.getComponent().getClassName());
        // Answering the confirmation with RETURN_RESULT_CANCEL is expected to end the correction:
        // the status becomes "6" and the detail finishes.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra(KoalaDialogActivity.KEY_RESULT, KoalaDialogActivity.RETURN_RESULT_CANCEL));
        waitUntil("correction ended", () -> "6".equals(paperUser.get("status").getAsString()) && detail.isFinishing());
    }

    @Test
    public void submittingWithUnansweredQuestionsAsksFirst() throws Exception {
        signIn("13800000001");
        WinterDoPaperActivity doPaper = openPaper("9112", "第2天 应用");
        // This paper has a single page, so page 0 is also the last one and carries the submit
        // button.
        WinterDoHWPaperFragment last = (WinterDoHWPaperFragment) doPaper.views.get(0);
        last.getView().findViewById(R.id.pl_test_submit).performClick();
        waitUntil("question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        // With questions unanswered, submit first shows a dialog asking whether to hand in anyway.
        assertEquals("尚有未完成题目，是否提交？", ((TextView) question.findViewById(R.id.message)).getText().toString());
        JsonObject paperUser = server.store.find("holidayPaperUsers", "categoryId", "9112");
        // The right button declines, so the status stays "3" and nothing is handed in.
        question.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", paperUser.get("status").getAsString());

        last.getView().findViewById(R.id.pl_test_submit).performClick();
        waitUntil("question again", () -> ShadowDialog.getLatestDialog() != question && ShadowDialog.getLatestDialog().isShowing());
        // The left button confirms, and the paper is handed in, leading to the sheet with status
        // "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.leftButton).performClick();
        sheetAfterSubmission(doPaper);
        assertEquals("2", paperUser.get("status").getAsString());
    }

    @Test
    public void previewTopicsTestIsHandedInFromItsLastPage() throws Exception {
        signIn("13800000001");
        // Topic 0 of the preview group is the test for category 9121.
        HoliPLTestActivity test = openPreviewTest(0);
        JsonObject paperUser = server.store.find("holidayPaperUsers", "categoryId", "9121");
        DoHoliPreLessTestFragment first = page(test, 0);
        // The first page's question HTML is loaded with loadDataWithBaseURL, and its data holds
        // the question text.
        assertTrue(shadowOf((android.webkit.WebView) first.getView().findViewById(R.id.pl_test_title)).getLastLoadDataWithBaseURL().data.contains("平均分成4份"));
        // selectOption takes the question id and the chosen option and stores the answer on the
        // server.
        first.new JsInterface().selectOption("q912101", "B");
        waitUntil("answer stored", () -> paperUser.getAsJsonObject("answers").has("q912101"));
        test.viewPager.setCurrentItem(1);
        DoHoliPreLessTestFragment last = page(test, 1);
        last.new JsInterface().selectOption("q912102", "A");
        waitUntil("answer stored", () -> paperUser.getAsJsonObject("answers").has("q912102"));

        last.getView().findViewById(R.id.pl_test_submit).performClick();
        // Handing in from the last page closes the test, sets the status to "2" and keeps the
        // first answer as "B".
        waitUntil("handed in", test::isFinishing);
        assertEquals("2", paperUser.get("status").getAsString());
        assertEquals("B", paperUser.getAsJsonObject("answers").get("q912101").getAsString());
    }

    @Test
    public void previewTestWithUnansweredQuestionsIsHandedInOnlyWhenConfirmed() throws Exception {
        signIn("13800000001");
        HoliPLTestActivity test = openPreviewTest(1);
        JsonObject paperUser = server.store.find("holidayPaperUsers", "categoryId", "9122");
        test.viewPager.setCurrentItem(1);
        // With unanswered questions, the preview test asks through KoalaDialogActivity rather than
        // an in-screen dialog.
        page(test, 1).getView().findViewById(R.id.pl_test_submit).performClick();
        waitUntil("confirmation", () -> shadowOf(test).peekNextStartedActivity() != null);
        Intent ask = nextStarted(test);
        assertEquals(KoalaDialogActivity.class.getName(), ask.getComponent().getClassName());
        // For this prompt, RETURN_RESULT_OK keeps the student on the test with status "3", while
        // RETURN_RESULT_CANCEL on the same request hands it in.
        shadowOf(test).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra(KoalaDialogActivity.KEY_RESULT, KoalaDialogActivity.RETURN_RESULT_OK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", paperUser.get("status").getAsString());
        shadowOf(test).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra(KoalaDialogActivity.KEY_RESULT, KoalaDialogActivity.RETURN_RESULT_CANCEL));
        waitUntil("handed in", test::isFinishing);
        assertEquals("2", paperUser.get("status").getAsString());
    }

    /** The winter paper as the homework list opens it. */
    private static WinterDoPaperActivity openPaper(String categoryId, String title) throws Exception {
        // Extras as the homework list passes them: activity 7001, subject 02, the category and
        // title of the paper, and status "3".
        Intent open = new Intent().putExtra("KEY_ACTIVE_ID", "7001").putExtra("KEY_CATEGORY_ID", categoryId)
                .putExtra("KEY_SUBJECT_ID", "02").putExtra("KEY_TITLE", title).putExtra("KEY_STATUS", "3");
        WinterDoPaperActivity doPaper = Robolectric.buildActivity(WinterDoPaperActivity.class, open).setup().get();
        // The wait ends only once the last page fragment has a view, so every page's submit button
        // and bridge exist before the test uses them.
        waitUntil("pages", () -> !doPaper.views.isEmpty() && doPaper.views.get(doPaper.views.size() - 1).getView() != null);
        return doPaper;
    }

    /** The preview topic's test as it is reached: the winter list, its preview page, "do the test". */
    private static HoliPLTestActivity openPreviewTest(int topic) throws Exception {
        // The winter list for activity 7001 and subject 02.
        WinterHomeworkListActivity list = Robolectric.buildActivity(WinterHomeworkListActivity.class, new Intent()
                .putExtra(WinterHomeworkListActivity.ACT_ID, "7001").putExtra(WinterHomeworkListActivity.SB_ID, "02")).setup().get();
        ExpandableListView groups = list.findViewById(R.id.elv_homeworkList);
        // Three groups are expected; group 2 holds the preview topics, and child topic of that
        // group is the row tapped.
        waitUntil("winter groups", () -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);
        // getChildView builds the row through the adapter, and performClick runs that row's own
        // click listener.
        groups.getExpandableListAdapter().getChildView(2, topic, false, null, groups).performClick();
        waitUntil("preview opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        NewLessonPreviewActivity preview = Robolectric.buildActivity(NewLessonPreviewActivity.class, nextStarted(list)).setup().get();
        preview.findViewById(R.id.v_do_test).performClick();
        waitUntil("test opened", () -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent open = nextStarted(preview);
        assertEquals(HoliPLTestActivity.class.getName(), open.getComponent().getClassName());
        HoliPLTestActivity test = Robolectric.buildActivity(HoliPLTestActivity.class, open).setup().get();
        // Each preview test is expected to have two questions, one per pager page.
        waitUntil("questions", () -> test.viewPager.getAdapter() != null && test.viewPager.getAdapter().getCount() == 2);
        return test;
    }

    /**
     * Scans the fragment manager until a test-page fragment with a view has a KEY_POSITION
     * argument equal to position; if several match, the last one scanned is returned.
     */
    private static DoHoliPreLessTestFragment page(HoliPLTestActivity test, int position) throws Exception {
        DoHoliPreLessTestFragment[] found = new DoHoliPreLessTestFragment[1];
        waitUntil("page " + position, () -> {
            for (Fragment f : test.getSupportFragmentManager().getFragments()) {
                if (f instanceof DoHoliPreLessTestFragment && f.getView() != null
                        && f.getArguments().getInt(DoHoliPreLessTestFragment.KEY_POSITION) == position) {
                    found[0] = (DoHoliPreLessTestFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View waitForView(Activity screen, int id) throws Exception {
        View[] found = new View[1];
        waitUntil("view", () -> {
            // Each poll searches the whole window again, because views that appear later or change
            // visibility are picked up only on a fresh search.
            found[0] = visible(screen.getWindow().getDecorView(), id);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first: returns the root when it has the id and is VISIBLE, or else the first match
     * among its children in order. Only each view's own visibility is checked, so a VISIBLE view
     * under a GONE parent still matches.
     */
    private static View visible(View root, int id) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The answer sheet a submitted paper opens: at once, or from the dialog that tells its list group is done. */
    private static Intent sheetAfterSubmission(WinterDoPaperActivity doPaper) throws Exception {
        // The dialog showing before submission is recorded, so the wait can tell a newly shown
        // dialog from it.
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil("submitted", () -> shadowOf(doPaper).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        // When no activity was started, the new dialog is the notice that the list group is done,
        // and its left button opens the sheet.
        if (shadowOf(doPaper).peekNextStartedActivity() == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.leftButton).performClick();
        }
        // Either way, the next started activity must be the answer sheet, and its intent is
        // returned for building that screen.
        Intent sheet = nextStarted(doPaper);
        assertEquals(WinterAnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        return sheet;
    }
}
