/*
 * Runs the native paper screens and the compensation screens in Robolectric against the shared
 * test server, checking both what they show and what reaches `server.store`. Tests build
 * activities from intents and read their public `viewPager` and `views` fields. Answers go in
 * through each fragment's "bc" JavaScript interface, called directly. One screen leads to the next
 * through intents read with `nextStarted` and rebuilt as activities, or through results handed in
 * with `receiveResult`. The helpers `web` and `shows` search view trees, and `addPhoto` and
 * `firstAnswerAnalysis` replay the student's taps.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerCardActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerReportActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerSheetActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.CompenReportActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.CompensationActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.DoPaperActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.MyAnswerActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.NewAnswerSheetActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.DoCompensationFragment;
import cn.dorsavex.app.student.ui.fragment.item_worktest.DoHWPaperFragment;

/** The native paper pages of homework (paper, answer sheet, answer analysis) and the compensation exercise with its report. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkPaperTest extends AppTestSupport {

    @After
    public void forgetSignIn() {
        // Sign-in state is cleared after every test, so no test starts signed in from the one
        // before.
        signOut();
    }

    /**
     * Paper 5001 has two pages. Choosing B for Q1 stores the answer and moves to page index 1. The
     * toolbar button finishes the paper and starts the answer sheet; tapping the sheet's second
     * number returns to a paper opened at Q2's page.
     */
    @Test
    public void aPaperIsAnsweredPageByPageAndItsAnswerSheetLeadsBackToAQuestion() throws Exception {
        signIn("13800000001");
        DoPaperActivity paper = Robolectric.buildActivity(DoPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoPaperActivity.class).putExtra("resId", "5001")).setup().get();
        waitUntil("pages", () -> paper.viewPager.getAdapter() != null && paper.viewPager.getAdapter().getCount() == 2);
        WebView page = web(paper.views.get(0));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("1/2 + 1/4 = ?"));
        ((DoHWPaperFragment.JsInterface) shadowOf(page).getJavascriptInterface("bc")).selectOption("Q1", "B");
        // The looper is moved 900 ms after the choice, so work that the selection delays can run
        // before the page check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        JsonObject hw = server.store.find("homework", "id", "5001");
        waitUntil("the answer stored and the next page", () -> paper.viewPager.getCurrentItem() == 1);
        // `hw` is the store's object, so it is read again after the wait and shows the saved
        // answer.
        assertEquals("B", hw.getAsJsonObject("answers").get("Q1").getAsString());

        paper.findViewById(R.id.toolbar_right_txt).performClick();
        waitUntil("time saved", paper::isFinishing);
        Intent sheetIntent = nextStarted(paper);
        assertEquals(AnswerSheetActivity.class.getName(), sheetIntent.getComponent().getClassName());
        AnswerSheetActivity sheet = Robolectric.buildActivity(AnswerSheetActivity.class, sheetIntent).setup().get();
        ExpandableListView lines = sheet.findViewById(R.id.work_assign_expdlist_group);
        waitUntil("answer sheet", () -> lines.getExpandableListAdapter() != null);
        // `getChildView` with a null `convertView` builds a fresh row for group 0, child 0,
        // outside the list's layout; its grid is used only to reach the adapter.
        View numbers = lines.getExpandableListAdapter().getChildView(0, 0, true, null, lines);
        GridView grid = numbers.findViewById(R.id.vl_child_gridview_group);
        // Position 1 is the second number on the sheet, which the started intent must map to
        // question "Q2".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        waitUntil("back to the paper", sheet::isFinishing);
        Intent back = nextStarted(sheet);
        assertEquals("Q2", back.getStringExtra("questionId"));
        DoPaperActivity again = Robolectric.buildActivity(DoPaperActivity.class, back).setup().get();
        // The new paper screen must open at index 1, the page of Q2, not at the start.
        waitUntil("the question's page", () -> again.viewPager.getAdapter() != null && again.viewPager.getCurrentItem() == 1);
    }

    /**
     * Listening paper 5016 puts all its questions in one page. It queues a download of its
     * recording, stores the answer chosen there, and is handed in from that page's own submit
     * button.
     */
    @Test
    public void aListeningPaperShowsItsQuestionsOnOnePageFetchesItsRecordingAndIsHandedInFromThere() throws Exception {
        signIn("13800000001");
        DoPaperActivity paper = Robolectric.buildActivity(DoPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoPaperActivity.class).putExtra("resId", "5016")).setup().get();
        waitUntil("the page", () -> paper.views.size() == 1 && web(paper.views.get(0)) != null);
        assertEquals(View.VISIBLE, paper.findViewById(R.id.article_bottom).getVisibility());
        // `nextDownload` yields the service intent; the recording's URL is read from the
        // `CustomDownLoadBean` parcelled under `DownloadService.KEY_DOWNBEAN`.
        Intent download = nextDownload();
        CustomDownLoadBean recording = download.getParcelableExtra(DownloadService.KEY_DOWNBEAN);
        assertEquals(server.baseUrl() + "listening/unit3.wav", recording.getUrl());
        WebView page = web(paper.views.get(0));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("What does Tom like?") && html.contains("Where is the panda?"));

        ((DoHWPaperFragment.JsInterface) shadowOf(page).getJavascriptInterface("bc")).selectOption("L1-2", "C");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        JsonObject hw = server.store.find("homework", "id", "5016");
        // `has("answers")` is checked first because Gson's `getAsJsonObject` returns null for a
        // missing member, and the object lacks "answers" until the first save.
        waitUntil("answer stored", () -> hw.has("answers") && hw.getAsJsonObject("answers").has("L1-2"));
        assertEquals("C", hw.getAsJsonObject("answers").get("L1-2").getAsString());
        paper.views.get(0).getView().findViewById(R.id.pl_test_submit).performClick();
        waitUntil("time saved", paper::isFinishing);
        assertEquals(AnswerSheetActivity.class.getName(), nextStarted(paper).getComponent().getClassName());
    }

    /**
     * Paper 5003 has no questions: the notice must appear somewhere in the window and no page
     * fragments may be made.
     */
    @Test
    public void aPaperWithoutQuestionsSaysSo() throws Exception {
        signIn("13800000001");
        DoPaperActivity paper = Robolectric.buildActivity(DoPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoPaperActivity.class).putExtra("resId", "5003")).setup().get();
        waitUntil("notice", () -> shows(paper.getWindow().getDecorView(), "没有找到测试题目"));
        assertEquals(0, paper.views.size());
    }

    /**
     * Paper 5002 shows the photos from its stored `answersFileIds` plus one empty place. A seeded
     * photo is enlarged; an empty file is refused and nothing is stored; a five-byte file is
     * uploaded and adds a place.
     */
    @Test
    public void theSeededPhotosAnsweringThePaperShowAndEnlargeAndANewOneIsUploadedAndSavedAndAnEmptyOneRefused() throws Exception {
        signIn("13800000001");
        DoPaperActivity paper = Robolectric.buildActivity(DoPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoPaperActivity.class).putExtra("resId", "5002")).setup().get();
        waitUntil("the last page", () -> paper.views.size() == 1 && paper.views.get(0).getView() != null
                && paper.views.get(0).getView().findViewById(R.id.pic_layout).getVisibility() == View.VISIBLE);
        GridView photos = paper.views.get(0).getView().findViewById(R.id.pic_gid);
        JsonObject hw = server.store.find("homework", "id", "5002");
        int before = hw.getAsJsonArray("answersFileIds").size();
        // The grid shows one place more than the stored photos, for example 1 seeded photo gives 2
        // places, the last being the empty one.
        assertEquals(before + 1, photos.getAdapter().getCount());
        ImageView seeded = photos.getChildAt(0).findViewById(R.id.upload_img);
        waitUntil("the seeded photo", () -> seeded.getDrawable() instanceof BitmapDrawable);
        seeded.performClick();
        ShowBigImgActivity big = Robolectric.buildActivity(ShowBigImgActivity.class, nextStarted(paper)).setup().get();
        ImageView enlarged = big.findViewById(R.id.iv_zoom_image);
        waitUntil("the photo enlarged", () -> enlarged.getDrawable() instanceof BitmapDrawable);
        // The enlarged bitmap must be 160 pixels wide, the width of the seeded photo the server
        // serves.
        assertEquals(160, ((BitmapDrawable) enlarged.getDrawable()).getBitmap().getWidth());

        // `createTempFile` creates a file of 0 bytes, which the server refuses.
        java.io.File empty = java.io.File.createTempFile("answer", ".jpg");
        addPhoto(paper, photos, empty);
        waitUntil("refusal", () -> shows(paper.getWindow().getDecorView(), "上传文件为空"));
        assertEquals(before, hw.getAsJsonArray("answersFileIds").size());

        java.io.File photo = java.io.File.createTempFile("answer", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        addPhoto(paper, photos, photo);
        // After the upload the count becomes `before + 2`: the seeded photos, the new photo and
        // the empty place, for example 1 + 2 = 3.
        waitUntil("the photo and a new empty place", () -> photos.getAdapter().getCount() == before + 2);
        // The new entry sits at index `before`, just after the seeded ones.
        String url = hw.getAsJsonArray("answersFileIds").get(before).getAsJsonObject().get("url").getAsString();
        // The stored file's key is the URL with the server's base URL removed; its length must be
        // the 5 bytes written above.
        assertEquals(5, server.store.files.get(url.substring(server.baseUrl().length())).length);
    }

    /** Taps the empty photo place and picks the file as the photo picker hands it back. */
    private static void addPhoto(DoPaperActivity paper, GridView photos, java.io.File file) {
        // The last adapter position is always the empty place; `getView` with no `convertView`
        // builds a fresh view whose `upload_img` carries the click handler.
        View place = photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos);
        place.findViewById(R.id.upload_img).performClick();
        Intent picker = nextStarted(paper);
        assertEquals(GetPicActivity.class.getName(), picker.getComponent().getClassName());
        // `GetPicActivity` is not run; its result is given directly as a "filePath" extra.
        shadowOf(paper).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("filePath", file.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Self-marking of paper 5008. Handing in before marking asks for confirmation and stores
     * nothing. Marking Q3 right stores 10 points, and handing in then returns to the tab screen.
     * The toolbar button then lists the one answer photo.
     */
    @Test
    public void theAnswerAnalysisIsMarkedBySelfAndHandedInAndShowsTheAnswerPhotos() throws Exception {
        signIn("13800000001");
        AnswerDetailActivity detail = firstAnswerAnalysis("5008", "A5008");
        View marking = detail.findViewById(R.id.correctLayout);
        waitUntil("the question", () -> marking.getVisibility() == View.VISIBLE);
        WebView question = web(detail.getSupportFragmentManager().getFragments().get(0));
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("默写《静夜思》"));
        shadowOf(Looper.getMainLooper()).idle();
        // The layout check requires the marking bar to sit below the video header and the pager to
        // have a height above 0, so the question is not hidden by the bar.
        assertTrue(marking.getTop() >= detail.findViewById(R.id.video_header).getBottom() && detail.findViewById(R.id.pa_viewPager).getHeight() > 0);

        // handing in before the question is marked asks first; "continue marking" hands nothing in
        detail.findViewById(R.id.correctSubmit).performClick();
        waitUntil("confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent ask = nextStarted(detail);
        assertEquals(detail.getString(R.string.unfinish_correct_content), ask.getStringExtra("content"));
        // The dialog result is handed in by hand; `correctEnd` is read straight after, without
        // waiting, and must still be false.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(KoalaDialogActivity.KEY_RESULT, KoalaDialogActivity.RETURN_RESULT_OK));
        JsonObject hw = server.store.find("homework", "id", "5008");
        assertTrue(!hw.get("correctEnd").getAsBoolean());

        detail.findViewById(R.id.c_right).performClick();
        waitUntil("marked", () -> hw.has("marks") && hw.getAsJsonObject("marks").has("Q3"));
        // One tap on `c_right` stores 10 for Q3.
        assertEquals(10, hw.getAsJsonObject("marks").get("Q3").getAsInt());
        detail.findViewById(R.id.correctSubmit).performClick();
        waitUntil("handed in", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(TabActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertTrue(hw.get("correctEnd").getAsBoolean());

        detail.findViewById(R.id.toolbar_right_txt).performClick();
        MyAnswerActivity photos = Robolectric.buildActivity(MyAnswerActivity.class, nextStarted(detail)).setup().get();
        ListView list = photos.findViewById(R.id.answerPics);
        waitUntil("photos", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /**
     * The answer analysis of choice paper 5011 must show the question and the student's chosen
     * option "B. 3/4" inside markup that ends a `#799DFB` colour attribute.
     */
    @Test
    public void theAnswerAnalysisOfAChoiceQuestionShowsTheStudentsAnswer() throws Exception {
        signIn("13800000001");
        AnswerDetailActivity detail = firstAnswerAnalysis("5011", "A5011");
        waitUntil("the page", () -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        WebView question = web(detail.getSupportFragmentManager().getFragments().get(0));
        waitUntil("the question", () -> shadowOf(question).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(question).getLastLoadDataWithBaseURL().data;
        // The HTML is given as the assertion message, so a failure prints the page that was
        // loaded.
        assertTrue(html, html.contains("1/2 + 1/4 = ?") && html.contains("#799DFB\">B. 3/4"));
    }

    /** Opens the paper's answer sheet and taps its first question, as the student does. */
    private static AnswerDetailActivity firstAnswerAnalysis(String paperId, String assignId) throws Exception {
        // The sheet is opened with both the paper id and the assignment id. Tapping grid position
        // 0 of group 0 opens the first question's analysis, and the activity is built from the
        // intent that tap started.
        NewAnswerSheetActivity sheet = Robolectric.buildActivity(NewAnswerSheetActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewAnswerSheetActivity.class)
                .putExtra("paperId", paperId).putExtra("resPaperAssignId", assignId)).setup().get();
        ExpandableListView lines = sheet.findViewById(R.id.work_assign_expdlist_group);
        waitUntil("answer sheet", () -> lines.getExpandableListAdapter() != null);
        GridView grid = lines.getExpandableListAdapter().getChildView(0, 0, true, null, lines).findViewById(R.id.vl_child_gridview_group);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return Robolectric.buildActivity(AnswerDetailActivity.class, nextStarted(sheet)).setup().get();
    }

    /**
     * Compensation for paper 5011, type "101". The wrong question's page stores the chosen answer
     * under the compensation keyed by `paperUserId`. Its submit button then starts the answer card
     * for "5011" and finishes the page.
     */
    @Test
    public void aCompensationQuestionIsAnsweredOnItsPageAndTheCardOpensToHandItIn() throws Exception {
        signIn("13800000001");
        CompensationActivity comp = Robolectric.buildActivity(CompensationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompensationActivity.class)
                .putExtra("id", "5011").putExtra("subjectId", "02").putExtra("type", "101")).setup().get();
        // The wait covers three stages in order: the fragment exists, its view is created, and a
        // `WebView` is found inside that view.
        waitUntil("the wrong question's page", () -> comp.views.size() == 1 && comp.views.get(0).getView() != null && web(comp.views.get(0)) != null);
        DoCompensationFragment page = comp.views.get(0);
        WebView web = web(page);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("3/5 - 1/5 = ?"));
        ((DoCompensationFragment.JsInterface) shadowOf(web).getJavascriptInterface("bc")).selectOption("Q2", "A");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        JsonObject stored = server.store.find("compensations", "paperUserId", "5011");
        waitUntil("answer stored", () -> stored.getAsJsonObject("answers").has("Q2"));
        assertEquals("A", stored.getAsJsonObject("answers").get("Q2").getAsString());

        page.getView().findViewById(R.id.pl_test_submit).performClick();
        Intent card = nextStarted(comp);
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("5011", card.getStringExtra("id"));
        assertTrue(comp.isFinishing());
    }

    /**
     * Paper 5013, type "201", has nothing wrong. The screen shows its notice and is finishing once
     * the looper clock has moved 1.1 s.
     */
    @Test
    public void aPaperWithNothingWrongHasNoCompensation() throws Exception {
        signIn("13800000001");
        CompensationActivity comp = Robolectric.buildActivity(CompensationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompensationActivity.class)
                .putExtra("id", "5013").putExtra("subjectId", "02").putExtra("type", "201")).setup().get();
        waitUntil("refusal", () -> shows(comp.getWindow().getDecorView(), "没有需要补偿的错题"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(comp.isFinishing());
    }

    /**
     * Compensation report "C5008" lists two questions. Tapping the second opens its marking
     * screen. Marking it stores "0" for Q3, and the submit button sets the compensation's status
     * to "3" and finishes the screen.
     */
    @Test
    public void theCompensationReportIsMarkedBySelfAndTheMarkingHandedIn() throws Exception {
        signIn("13800000001");
        AnswerReportActivity report = Robolectric.buildActivity(AnswerReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), AnswerReportActivity.class)
                .putExtra("compId", "C5008")).setup().get();
        RecyclerView questions = report.findViewById(R.id.rv_content);
        // A view holder for position 1 exists only once that row is laid out, so the tap below has
        // a view to click.
        waitUntil("report", () -> questions.getAdapter().getItemCount() == 2 && questions.findViewHolderForAdapterPosition(1) != null);
        questions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = nextStarted(report);
        assertEquals(CompenReportActivity.class.getName(), opened.getComponent().getClassName());

        CompenReportActivity marking = Robolectric.buildActivity(CompenReportActivity.class, opened).setup().get();
        waitUntil("the question", () -> shows(marking.getWindow().getDecorView(), "床前明月光，疑是地上霜。"));
        marking.findViewById(R.id.compen_report_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject comp = server.store.find("compensations", "id", "C5008");
        waitUntil("marked", () -> comp.getAsJsonObject("results").has("Q3"));
        assertEquals("0", comp.getAsJsonObject("results").get("Q3").getAsString());
        marking.findViewById(R.id.pl_test_submit).performClick();
        waitUntil("handed in", marking::isFinishing);
        assertEquals("3", comp.get("status").getAsString());
    }

    private static WebView web(Fragment page) {
        // This returns null until the fragment's view exists, so waits that call it can poll
        // before the page is created.
        return page.getView() == null ? null : find(page.getView(), WebView.class);
    }

    /** Whether a text view under the root shows the text. */
    private static boolean shows(View root, String text) {
        // Matching uses `contains`, unlike the exact match in the oral tests' `labelled`, so a
        // notice inside a longer text still counts; the first match anywhere in the depth-first
        // search returns true.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
