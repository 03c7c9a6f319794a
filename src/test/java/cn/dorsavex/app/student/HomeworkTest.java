/*
 * Exercises the student app's homework screens under Robolectric, with a local server whose stored
 * records and request log the tests read back after each action. Most tests sign in, build one
 * screen from an explicit intent, act on it (a tap, a call into the page's "bc" JavaScript
 * interface, a confirmation answer) and then check the next started intent, the loaded URL, a
 * toast or a changed server record. Screens are chained by taking the intent one screen started
 * and building the next activity from it. The private helpers at the end find fragments, list
 * positions and texts, and answer KoalaDialogActivity confirmations. Every test relies on signIn
 * before the screens are built and on signOut afterwards.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.simple.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.HWReportListBean;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerCardActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerReportActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerSheetActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ArticleWorkActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.BatchPaperWorkActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.NewWebDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.PaperWorkWebActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ReportWeekActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.CompensateTransActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.GradeReportActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.LookAnswerSuccessCorrectActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.H5ReportFirstLevelActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.H5ReportSecondLevelActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.LookCorrectActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.MyAnswerWebActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.PreviewScreenImgActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.WritingPaperWorkActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordResultActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.fragment.item_worktest.ChineseWriteKyResultActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.EnglishConversationReportActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.ReportFragment;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteChineseKyReadActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteEnglishArticleKyReadActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteEnglishConversationKyReadActivity;
import cn.dorsavex.app.student.ui.helper.BcInterface;
import cn.dorsavex.app.student.ui.view.XHeader;

/** The homework tab: the list and where each paper opens, online, offline and reading homework, reports, oral homework. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends AppTestSupport {

    @After
    public void forgetSignIn() {
        // Runs after each test, so one test's sign-in cannot carry into the next test's requests.
        signOut();
    }

    @Test
    public void homeworkListShowsDatesPagesBackAndOpensEachPaperWhereItsTypeSends() throws Exception {
        // The account used by most tests, which has homework on several pages; the empty-list test
        // signs in with a different one.
        signIn("13800000001");
        TabActivity tab = homeworkTab();
        ExpandableListView list = tab.findViewById(R.id.work_assign_expdlist_group);
        // The list is filled when the server's answer arrives, so the test waits for the first
        // page's two date groups instead of asserting right after the tab opens.
        waitUntil("first page", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(groupText(list, 0).startsWith("2026-12-16"));
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        // Both groups of the first page start expanded, which is what lets open() map a group and
        // child to a flat position.
        assertTrue(list.isGroupExpanded(1));

        // The load button fetches the next, older page and appends its groups: 2 plus 2 gives the
        // 4 awaited, and the last group carries the oldest date.
        tab.findViewById(R.id.load).performClick();
        waitUntil("older page", () -> list.getExpandableListAdapter().getGroupCount() == 4);
        assertTrue(groupText(list, 3).startsWith("2026-12-13"));

        // Each paper's type picks its screen, and each screen takes the paper id under its own
        // extra key: KEY_RES_PAPER_USER_ID, param1, id or RESPAPERASSIGNID, as the following
        // checks show.
        open(list, 0, 0);
        Intent online = nextStarted(tab);
        assertEquals(NewWebDetailActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("5001", online.getStringExtra("KEY_RES_PAPER_USER_ID"));
        open(list, 0, 1);
        assertStarted(tab, WritingPaperWorkActivity.class, "param1", "5002");
        open(list, 0, 2);
        assertStarted(tab, ArticleWorkActivity.class, "id", "5003");
        open(list, 2, 1);
        assertStarted(tab, PaperWorkWebActivity.class, "param1", "5008");
        open(list, 3, 0);
        assertStarted(tab, WriteEnglishConversationKyReadActivity.class, "RESPAPERASSIGNID", "5009");
        // Chinese and English articles open once their sentences are loaded
        open(list, 1, 2);
        // This screen is started only after a further request, so the test peeks at the
        // started-activity queue, which leaves the intent in place for nextStarted to take.
        waitUntil("Chinese article", () -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent chinese = nextStarted(tab);
        assertEquals(WriteChineseKyReadActivity.class.getName(), chinese.getComponent().getClassName());
        // The intent is replayed into a real activity to check that the sentences passed along are
        // shown: the progress counts two sentences and the first line's text is present.
        WriteChineseKyReadActivity reading = Robolectric.buildActivity(WriteChineseKyReadActivity.class, chinese).setup().get();
        assertTrue(shows(reading.getWindow().getDecorView(), "已完成0/2"));
        assertTrue(shows(reading.getWindow().getDecorView(), "床前明月光"));
        open(list, 3, 1);
        waitUntil("English article", () -> shadowOf(tab).peekNextStartedActivity() != null);
        assertEquals(WriteEnglishArticleKyReadActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
    }

    @Test
    public void aStudentWithNoHomeworkSeesTheEmptyView() throws Exception {
        signIn("13800000002");
        TabActivity tab = homeworkTab();
        View empty = tab.findViewById(R.id.empty_list_view);
        // isShown also checks every ancestor, so this waits until the empty view is actually on
        // screen and not just marked visible.
        waitUntil("empty view", () -> empty.getVisibility() == View.VISIBLE && empty.isShown());
        // With no papers there is no older page, so the load button stays gone.
        assertEquals(View.GONE, tab.findViewById(R.id.load).getVisibility());
    }

    @Test
    public void onlineHomeworkLoadsItsPageStartsTheTimerAndSavesTheTimeOnLeaving() throws Exception {
        signIn("13800000001");
        // The intent is built without a component and given its class on the next line; the extras
        // are the ones the list sets for this paper.
        Intent intent = new Intent().putExtra("KEY_RES_PAPER_USER_ID", "5001").putExtra("KEY_TITLE", "分数的加减法")
                .putExtra("KEY_SUBJECT_ID", "2").putExtra("KEY_STATUS", "1");
        NewWebDetailActivity screen = Robolectric.buildActivity(NewWebDetailActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), NewWebDetailActivity.class)).setup().get();
        WebView web = find(screen.findViewById(R.id.ll_detail), WebView.class);
        // The page URL is API.H5_WRITE_HOMEWORK with the paper id put into it.
        assertEquals(String.format(API.H5_WRITE_HOMEWORK, "5001"), shadowOf(web).getLastLoadedUrl());

        // The web page talks to the screen through the object registered as "bc"; the test calls
        // its methods directly, as the page would.
        BcInterface bc = (BcInterface) shadowOf(web).getJavascriptInterface("bc");
        // With "1" as the third argument, the timer and score headers show; the companion test
        // passes "0" and expects no time-up dialog.
        bc.setPaperInfo(MyApplication.getUUID(), "201", "1", "10");
        // The interface's work is posted to the main thread, so the looper is drained before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = screen.findViewById(R.id.sub_head_test_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(View.VISIBLE, screen.<View>findViewById(R.id.sub_head_score).getVisibility());
        // the one-minute limit passes (Robolectric leaves the window GONE: show it as the system does)
        screen.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Advances the paused looper's clock by 62 seconds, past the one-minute mark, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        // Answering the time-up dialog with OK makes the screen ask the page to check its answers
        // by loading javascript:check().
        confirm(screen, KoalaDialogActivity.RETURN_RESULT_OK);
        assertEquals("javascript:check()", shadowOf(web).getLastLoadedUrl());

        // A submit result of "2" makes the screen open another KoalaDialogActivity; only its class
        // is checked here.
        bc.setSubmitResult("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KoalaDialogActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        // Records the log length first so that only requests sent after the back press are
        // searched.
        int before = server.log.size();
        screen.onBackPressed();
        waitUntil("time saved", screen::isFinishing);
        // Each log entry reads as method and path, so the save request is matched as one string.
        assertTrue(server.log.stream().skip(before).anyMatch("POST /appapi/student/homework/write/saveUseTime"::equals));
    }

    @Test
    public void onlineHomeworkWithNoTimeLimitNeverSaysTheTimeIsUp() throws Exception {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebDetailActivity.class).putExtra("KEY_RES_PAPER_USER_ID", "5001")
                .putExtra("KEY_TITLE", "分数的加减法").putExtra("KEY_SUBJECT_ID", "2").putExtra("KEY_STATUS", "1");
        NewWebDetailActivity screen = Robolectric.buildActivity(NewWebDetailActivity.class, intent).setup().get();
        WebView web = find(screen.findViewById(R.id.ll_detail), WebView.class);
        ((BcInterface) shadowOf(web).getJavascriptInterface("bc")).setPaperInfo(MyApplication.getUUID(), "201", "0", "10");
        screen.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        // After 62 seconds nothing has been started, so no time-up confirmation was opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offlineHomeworkDeletesAPictureIsHandedInAndCorrectedBySelf() throws Exception {
        signIn("13800000001");
        // The stored record is fetched once and read again after the actions, so the later
        // assertions see what the screen's requests changed on the server.
        JsonObject paper = server.store.find("homework", "id", "5002");
        WritingPaperWorkActivity upload = Robolectric.buildActivity(WritingPaperWorkActivity.class,
                screen(WritingPaperWorkActivity.class).putExtra("param1", "5002")).setup().get();
        GridView grid = upload.findViewById(R.id.pic_gid);
        // The grid gets its adapter only after the paper loads, so both the adapter and its three
        // items are awaited.
        waitUntil("answer pictures", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertTrue(((TextView) upload.findViewById(R.id.requireMent)).getText().toString().startsWith("在作业本上完成第1-3题"));

        // Leaves just over a second of real time before the tap, the same gap open() keeps between
        // taps.
        Thread.sleep(1100);
        // Asks the adapter for a new view of the first picture and taps that view's delete button.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.del_img).performClick();
        // The delete confirmation is answered with RETURN_RESULT_CANCEL, and the test then expects
        // the picture to be removed.
        confirm(upload, KoalaDialogActivity.RETURN_RESULT_CANCEL);
        waitUntil("picture deleted", () -> grid.getAdapter().getCount() == 2);
        // After the deletion the stored paper holds one answer file id.
        assertEquals(1, paper.getAsJsonArray("answersFileIds").size());

        // Handing in also asks for confirmation; it is answered with the cancel result and the
        // hand-in still goes ahead.
        upload.findViewById(R.id.mp_psd_submit).performClick();
        confirm(upload, KoalaDialogActivity.RETURN_RESULT_CANCEL);
        waitUntil("handed in", upload::isFinishing);
        assertTrue(paper.get("submitEnd").getAsBoolean());
        Intent next = nextStarted(upload);
        // A handed-in offline paper leads on to BatchPaperWorkActivity, which is built next from
        // this intent.
        assertEquals(BatchPaperWorkActivity.class.getName(), next.getComponent().getClassName());

        BatchPaperWorkActivity batch = Robolectric.buildActivity(BatchPaperWorkActivity.class, next).setup().get();
        batch.findViewById(R.id.mp_psd_submit).performClick();
        // Submitting from the batch screen starts PaperWorkWebActivity, the self-correction page
        // for the same paper.
        PaperWorkWebActivity correct = Robolectric.buildActivity(PaperWorkWebActivity.class, nextStarted(batch)).setup().get();
        WebView web = correct.findViewById(R.id.custom_webview);
        waitUntil("correction page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The correction URL is API.H5_OFFLINE_CORRECT with the paper id, type 101 and the login
        // id as query parameters.
        assertEquals(API.H5_OFFLINE_CORRECT + "?id=5002&type=101&loginId=" + MyApplication.getUUID(), shadowOf(web).getLastLoadedUrl());

        // the subjective question is not marked yet: the screen asks before sending the paper to the teacher
        Thread.sleep(1100);
        correct.findViewById(R.id.toolbar_right_txt).performClick();
        // The returned dialog intent carries the question text, which is checked to be the
        // not-completed warning.
        Intent ask = confirm(correct, KoalaDialogActivity.RETURN_RESULT_CANCEL);
        assertEquals(correct.getString(R.string.PaperJobNotCompletionTips), ask.getStringExtra("content"));
        waitUntil("correction handed in", correct::isFinishing);
        // Once the screen finishes, the server record shows the correction as ended, and the toast
        // reports the upload.
        assertTrue(paper.get("correctEnd").getAsBoolean());
        assertEquals(correct.getString(R.string.YouUploadedSuccessfully), toastText());
    }

    @Test
    public void anUnknownPaperIsRefusedAndItsScreenCloses() throws Exception {
        signIn("13800000001");
        WritingPaperWorkActivity upload = Robolectric.buildActivity(WritingPaperWorkActivity.class,
                screen(WritingPaperWorkActivity.class).putExtra("param1", "9999")).setup().get();
        // The screen does not wait for user input: the failed load alone makes it finish with the
        // server's message as a toast.
        waitUntil("refusal", upload::isFinishing);
        assertEquals("作业不存在", toastText());
    }

    @Test
    public void readingHomeworkShowsItsArticleAndIsSignedAsRead() throws Exception {
        signIn("13800000001");
        JsonObject paper = server.store.find("homework", "id", "5007");
        ArticleWorkActivity reading = Robolectric.buildActivity(ArticleWorkActivity.class,
                screen(ArticleWorkActivity.class).putExtra("id", "5007").putExtra("title", "荷塘月色 阅读")).setup().get();
        // The WebView is only put into custom_webview after the article loads, so the test waits
        // until find returns one.
        waitUntil("article page", () -> find(reading.findViewById(R.id.custom_webview), WebView.class) != null);
        WebView web = find(reading.findViewById(R.id.custom_webview), WebView.class);
        // The article URL is API.SUB_CHN_CHINESE_WEB with a fixed path segment and the user's
        // UUID.
        assertEquals(API.SUB_CHN_CHINESE_WEB + "A402?uuid=" + MyApplication.getUUID(), shadowOf(web).getLastLoadedUrl());

        // Tapping read_sign both records the paper as handed in on the server and closes the
        // screen with a toast.
        reading.findViewById(R.id.read_sign).performClick();
        waitUntil("signed as read", reading::isFinishing);
        assertTrue(paper.get("submitEnd").getAsBoolean());
        assertEquals("阅读打卡成功", toastText());
    }

    @Test
    public void englishWordsAreOpenedFromTheListAndTheirScoresHandedInShowInTheWordReport() throws Exception {
        signIn("13800000001");
        JsonObject paper = server.store.find("homework", "id", "5005");
        TabActivity tab = homeworkTab();
        ExpandableListView list = tab.findViewById(R.id.work_assign_expdlist_group);
        waitUntil("first page", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        open(list, 1, 1);
        // As with the articles, the word screen starts only after the words are loaded, so the
        // queue is peeked without consuming it.
        waitUntil("words loaded", () -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent words = nextStarted(tab);
        assertEquals(SoundHomeworkWordActivity.class.getName(), words.getComponent().getClassName());
        // The three words are passed to the next screen as a parcelable list extra.
        assertEquals(3, words.getParcelableArrayListExtra("list").size());

        SoundHomeworkWordActivity reading = Robolectric.buildActivity(SoundHomeworkWordActivity.class, words).setup().get();
        // the last word's page is done
        EventCustom done = new EventCustom("next_word");
        // content1 carries "2", which the test pairs with the last of the three words; the
        // EventBus event is what the screen treats as that page being done.
        done.setContent1("2");
        EventBus.getDefault().post(done);
        waitUntil("scores handed in", reading::isFinishing);
        assertTrue(paper.get("submitEnd").getAsBoolean());
        // One oral score is stored for each of the three words.
        assertEquals(3, paper.getAsJsonArray("oralScoreList").size());
        Intent report = nextStarted(reading);
        assertEquals(SoundHomeworkWordResultActivity.class.getName(), report.getComponent().getClassName());
        // The report screen is built from the intent the word screen started, and lists the same
        // three words.
        SoundHomeworkWordResultActivity result = Robolectric.buildActivity(SoundHomeworkWordResultActivity.class, report).setup().get();
        ListView scores = result.findViewById(R.id.listview);
        waitUntil("word report", () -> scores.getAdapter() != null);
        assertEquals(3, scores.getAdapter().getCount());
    }

    @Test
    public void englishConversationShowsItsSentencesAndIsNotHandedInBeforeEachIsRecorded() throws Exception {
        signIn("13800000001");
        WriteEnglishConversationKyReadActivity reading = Robolectric.buildActivity(WriteEnglishConversationKyReadActivity.class,
                screen(WriteEnglishConversationKyReadActivity.class).putExtra("RESPAPERASSIGNID", "5009")).setup().get();
        RecyclerView sentences = reading.findViewById(R.id.recycler_view);
        waitUntil("sentences", () -> sentences.getAdapter() != null);
        // Both sentences of the conversation are listed.
        assertEquals(2, sentences.getAdapter().getItemCount());
        XHeader header = reading.findViewById(R.id.header);
        // Handing in from the header before any sentence is recorded only shows the toast: the
        // server's submitEnd flag stays false.
        header.findViewById(R.id.toolbar_right_txt).performClick();
        assertEquals("你还没有完成所有的录音，无法提交", toastText());
        assertFalse(server.store.find("homework", "id", "5009").get("submitEnd").getAsBoolean());
    }

    @Test
    public void anOralReportShowsTheScoresHandedIn() throws Exception {
        signIn("13800000001");
        EnglishConversationReportActivity report = Robolectric.buildActivity(EnglishConversationReportActivity.class,
                screen(EnglishConversationReportActivity.class).putExtra("param1", "5014")).setup().get();
        RecyclerView sentences = report.findViewById(R.id.recycler_view);
        // The report's two sentence scores and its total of 85 come from the stored scores of
        // paper 5014.
        waitUntil("scores", () -> sentences.getAdapter() != null && sentences.getAdapter().getItemCount() == 2);
        assertEquals("85", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());

        ChineseWriteKyResultActivity chinese = Robolectric.buildActivity(ChineseWriteKyResultActivity.class,
                screen(ChineseWriteKyResultActivity.class).putExtra("resPaperId", "5015")).setup().get();
        TextView score = chinese.findViewById(R.id.tv_score);
        // The Chinese result screen fills its score when the request returns, so the test waits
        // for the text instead of reading it at once.
        waitUntil("Chinese score", () -> "72".equals(score.getText().toString()));
    }

    @Test
    public void theGradeReportMarksSelfCorrectionHandsItInAndOpensTheCorrection() throws Exception {
        signIn("13800000001");
        Intent intent = screen(GradeReportActivity.class).putExtra("title_name", "小数乘法").putExtra("id", "5011")
                .putExtra("subjectId", "02").putExtra("type", "101");
        GradeReportActivity grade = Robolectric.buildActivity(GradeReportActivity.class, intent).setup().get();
        WebView web = find(grade.getWindow().getDecorView(), WebView.class);
        // The report URL is API.H5_LOOK_REPORT filled with UUID, paper id, subject id and type, in
        // that order.
        assertEquals(String.format(API.H5_LOOK_REPORT, MyApplication.getUUID(), "5011", "02", "101"), shadowOf(web).getLastLoadedUrl());
        BcInterface bc = (BcInterface) shadowOf(web).getJavascriptInterface("bc");

        Thread.sleep(600);
        // The page reports the exam's correction state; with "2" the toolbar's right text changes
        // to the finish-self-correction label.
        bc.isCorrectExam("2");
        shadowOf(Looper.getMainLooper()).idle();
        TextView finish = grade.findViewById(R.id.toolbar_right_txt);
        assertEquals(grade.getString(R.string.finish_self_correct), finish.getText().toString());
        // Tapping it asks the page to mark the correction by loading javascript:correctFlag().
        finish.performClick();
        assertEquals("javascript:correctFlag()", shadowOf(web).getLastLoadedUrl());
        // When the page says the marking is complete, the screen asks for confirmation; OK makes
        // it send javascript:correctionSubmission() to the page.
        bc.submitIsComplete();
        confirm(grade, KoalaDialogActivity.RETURN_RESULT_OK);
        assertEquals("javascript:correctionSubmission()", shadowOf(web).getLastLoadedUrl());

        // With an empty type the screen stays open; only the call with type 101 starts
        // LookCorrectActivity and finishes this screen.
        bc.lookCorrect("5011", "02", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grade.isFinishing());
        bc.lookCorrect("5011", "02", "101");
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(grade, LookCorrectActivity.class, "id", "5011");
        assertTrue(grade.isFinishing());
    }

    @Test
    public void aQuestionsReportOpensMyAnswerPagesAndTheAnswerPictures() throws Exception {
        signIn("13800000001");
        String url = API.HOST + "appweb/#/report/question?id=5011&questionId=Q1";
        H5ReportSecondLevelActivity question = Robolectric.buildActivity(H5ReportSecondLevelActivity.class,
                screen(H5ReportSecondLevelActivity.class).putExtra("title", "试题详情").putExtra("url", url)).setup().get();
        WebView web = find(question.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Feeds the page's WebViewClient a tapped link as if the user followed it; a my-answer
        // link starts MyAnswerWebActivity with the full URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(API.HOST + "appweb/#/report/myanswer?id=5011"));
        assertStarted(question, MyAnswerWebActivity.class, "url", API.HOST + "appweb/#/report/myanswer?id=5011");
        ((BcInterface) shadowOf(web).getJavascriptInterface("bc"))
                .normalReportMyAnswer("[{\"image\":\"http://127.0.0.1/files/a1.jpg\"},{\"image\":\"http://127.0.0.1/files/a2.jpg\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        PreviewScreenImgActivity pictures = Robolectric.buildActivity(PreviewScreenImgActivity.class, nextStarted(question)).setup().get();
        assertEquals("1/2", ((TextView) pictures.findViewById(R.id.questionNum)).getText().toString());
    }

    @Test
    public void theAnswerSheetMarksTheAnswersSentAndHandsInAPaperWithAnUnansweredQuestion() throws Exception {
        signIn("13800000001");
        JsonObject paper = server.store.find("homework", "id", "5001");
        // Sends one question's answer for paper 5001 through the API before the sheet opens, so
        // the sheet finds it already answered.
        call(p -> p.setUserOptionAnswer("5001", "Q1", "B", MyApplication.getUUID()));

        AnswerSheetActivity sheet = Robolectric.buildActivity(AnswerSheetActivity.class,
                screen(AnswerSheetActivity.class).putExtra("resId", "5001")).setup().get();
        // The list is looked up inside the condition because the view may not exist until the
        // sheet has loaded.
        waitUntil("answer sheet", () -> {
            ExpandableListView lines = sheet.findViewById(R.id.work_assign_expdlist_group);
            return lines != null && lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1;
        });
        sheet.findViewById(R.id.paper_submit).performClick();
        // one question is not answered: the student hands in anyway
        confirm(sheet, KoalaDialogActivity.RETURN_RESULT_OK);
        waitUntil("handed in", sheet::isFinishing);
        // With one answer sent and one question left out, the paper is handed in with a stored
        // score of 5.
        assertEquals(5, paper.get("userScore").getAsInt());
        assertTrue(paper.get("submitEnd").getAsBoolean());
    }

    @Test
    public void aCompensationOfTheWrongQuestionsIsHandedInAndMarked() throws Exception {
        signIn("13800000001");
        AnswerCardActivity card = Robolectric.buildActivity(AnswerCardActivity.class, screen(AnswerCardActivity.class)
                .putExtra("id", "5011").putExtra("subjectId", "02").putExtra("type", "101")).setup().get();
        RecyclerView questions = card.findViewById(R.id.rv_content);
        // the paper's one wrong question, under its kind's heading
        waitUntil("card", () -> ((BaseQuickAdapter<?, ?>) questions.getAdapter()).getData().size() == 2 && card.findViewById(R.id.paper_submit) != null);
        card.findViewById(R.id.paper_submit).performClick();
        Intent ask = confirm(card, KoalaDialogActivity.RETURN_RESULT_OK);
        // The confirmation counts the one unanswered question of the card.
        assertEquals("还有1道题未作答，确定提交吗？", ask.getStringExtra("content"));
        waitUntil("handed in", card::isFinishing);
        Intent report = nextStarted(card);
        assertEquals(AnswerReportActivity.class.getName(), report.getComponent().getClassName());
        // AnswerReportActivity gets the new compensation's id, and the stored record shows status
        // "2" with a result of "1" for question Q2.
        JsonObject comp = server.store.find("compensations", "id", report.getStringExtra("compId"));
        assertEquals("2", comp.get("status").getAsString());
        assertEquals("1", comp.getAsJsonObject("results").get("Q2").getAsString());
    }

    @Test
    public void theErrorCorrectionTransferLoadsItsPageAndOpensTheCorrectedAnswers() throws Exception {
        signIn("13800000001");
        Intent intent = screen(CompensateTransActivity.class).putExtra("title_name", "小数乘法").putExtra("id", "5011")
                .putExtra("subjectId", "02").putExtra("type", "101");
        CompensateTransActivity trans = Robolectric.buildActivity(CompensateTransActivity.class, intent).setup().get();
        WebView web = find(trans.getWindow().getDecorView(), WebView.class);
        // The transfer URL is API.H5_WRITE_TRANS with UUID, paper id, subject id and type.
        assertEquals(String.format(API.H5_WRITE_TRANS, MyApplication.getUUID(), "5011", "02", "101"), shadowOf(web).getLastLoadedUrl());
        ((BcInterface) shadowOf(web).getJavascriptInterface("bc")).answerSheetSuccessLookCorrect("5011", "02", "101");
        shadowOf(Looper.getMainLooper()).idle();
        Intent answers = nextStarted(trans);
        assertEquals(LookAnswerSuccessCorrectActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals("101", answers.getStringExtra("type"));
        assertTrue(trans.isFinishing());
        LookAnswerSuccessCorrectActivity look = Robolectric.buildActivity(LookAnswerSuccessCorrectActivity.class, answers).setup().get();
        // The next screen loads API.H5_WRITE_TRANS_TO_CORRECT with the same four values.
        assertEquals(String.format(API.H5_WRITE_TRANS_TO_CORRECT, MyApplication.getUUID(), "5011", "02", "101"),
                shadowOf(find(look.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void reportsListHandedInPapersAndTheWeeksOpenTheirReports() throws Exception {
        signIn("13800000001");
        TabActivity tab = homeworkTab();
        // lin2 switches the tab to the reports list.
        tab.findViewById(R.id.lin2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = tab.findViewById(R.id.plv_homeworkList);
        TextView weekly = tab.findViewById(R.id.tv_weeklyReport);
        // Both the first page of reports and the weekly label come from separate requests, so the
        // test waits for both.
        waitUntil("reports and the last week", () -> list.getExpandableListAdapter().getGroupCount() == 2 && weekly.length() > 0);
        assertEquals("12月14日 - 12月20日的作业周报", weekly.getText().toString());
        // The load button is looked up inside ReportFragment's own view, since the tab's
        // findViewById returns the first view with that id, which can be the homework list's
        // button.
        fragment(tab.getSupportFragmentManager(), ReportFragment.class).requireView().findViewById(R.id.load).performClick();
        waitUntil("older reports", () -> list.getExpandableListAdapter().getGroupCount() == 4);

        Thread.sleep(1100);
        tab.findViewById(R.id.ll_weeklyReport).performClick();
        // The weekly report opens H5ReportFirstLevelActivity with API.H5_WEEK_DATA plus the week's
        // id.
        assertStarted(tab, H5ReportFirstLevelActivity.class, "url", String.format(API.H5_WEEK_DATA, MyApplication.getUUID()) + "&id=W20261214");
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.tv_historyWeekly).performClick();
        // History weeks open ReportWeekActivity, which lists three weeks.
        ReportWeekActivity weeks = Robolectric.buildActivity(ReportWeekActivity.class, nextStarted(tab)).setup().get();
        ListView weekList = weeks.findViewById(R.id.listviewWrite);
        waitUntil("weeks", () -> weekList.getAdapter() != null);
        assertEquals(3, weekList.getAdapter().getCount());

        // a Chinese reading's report (on the oldest page) opens its own screen alone
        View load = fragment(tab.getSupportFragmentManager(), ReportFragment.class).requireView().findViewById(R.id.load);
        // Loads older pages until the button hides; each round waits for the group count to grow
        // or the button to disappear, so a last page that adds nothing also ends the loop.
        while (load.getVisibility() == View.VISIBLE) {
            // Captured as a new local in each round so that the wait condition can compare against
            // it.
            int groups = list.getExpandableListAdapter().getGroupCount();
            load.performClick();
            waitUntil("an older page", () -> list.getExpandableListAdapter().getGroupCount() > groups || load.getVisibility() != View.VISIBLE);
        }
        int[] reading = position(list, "5015");
        open(list, reading[0], reading[1]);
        // A Chinese reading opens only its own result screen; the empty queue afterwards shows no
        // second screen was started.
        assertStarted(tab, ChineseWriteKyResultActivity.class, "resPaperId", "5015");
        assertNull(shadowOf(tab).getNextStartedActivity());

        // a paper's report: its H5 page, and from there the grade report the page asks for
        int[] at = position(list, "5011");
        open(list, at[0], at[1]);
        Intent report = nextStarted(tab);
        // A paper report opens the first-level H5 screen with API.H5_HOMEWORK_INDEX for the UUID
        // and paper id.
        assertEquals(String.format(API.H5_HOMEWORK_INDEX, MyApplication.getUUID(), "5011"), report.getStringExtra("url"));
        H5ReportFirstLevelActivity h5 = Robolectric.buildActivity(H5ReportFirstLevelActivity.class, report).setup().get();
        WebView web = find(h5.findViewById(R.id.custom_webview), WebView.class);
        assertEquals(report.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        ((BcInterface) shadowOf(web).getJavascriptInterface("bc")).CreatCover("2", "5011", "02", "101", "小数乘法 同步练习", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(h5, GradeReportActivity.class, "id", "5011");
    }

    /**
     * Depth-first search for the first fragment of the given class, going into child fragment
     * managers; returns null if none is found.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // A fragment that is not added may have no host, and then getChildFragmentManager
            // throws, so only added fragments are searched inside.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Whether a text view under the root shows the text. */
    private static boolean shows(View root, String text) {
        // Uses contains rather than equals, so text that is only part of a longer label still
        // counts.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        // Recurses into every child of a ViewGroup, so the whole window can be searched from its
        // decor view.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The group and child position of a paper in a list. */
    private static int[] position(ExpandableListView list, String id) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                Object child = list.getExpandableListAdapter().getChild(g, c);
                // Matching is by paper id, so the result does not depend on which page the paper
                // arrived on.
                if (id.equals(idOf(child))) return new int[]{g, c};
            }
        }
        // Fails the test naming the missing id instead of returning a position that could open the
        // wrong paper.
        throw new AssertionError(id + " is not listed");
    }

    private static String idOf(Object paper) {
        // Assumes the list holds report-list beans, so position works only on the reports list;
        // any other adapter's child makes this cast throw.
        return ((HWReportListBean.ResultMapBean.PaperUserListBean) paper).getId();
    }

    /** A link tapped in a page. */
    private static WebResourceRequest link(String url) {
        // Describes a main-frame GET tapped by the user, not a redirect, with no headers: the
        // request shouldOverrideUrlLoading receives when a page link is followed.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }

    private static Intent screen(Class<? extends Activity> type) {
        // An explicit intent for the given screen in the app context, to which the tests add the
        // extras each screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Answers the confirmation that the screen opened (KoalaDialogActivity) with the button of the given result. */
    private static Intent confirm(Activity screen, int result) throws Exception {
        // Peeking waits for the dialog without taking it from the queue; nextStarted then takes
        // it.
        waitUntil("confirmation", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialog = nextStarted(screen);
        assertEquals(KoalaDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // Replays the dialog's result to the screen as Android would: always RESULT_OK, with the
        // button chosen carried in KEY_RESULT.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra(KoalaDialogActivity.KEY_RESULT, result));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog intent so callers can check the question it showed.
        return dialog;
    }

    private TabActivity homeworkTab() {
        // The permission is granted before the tab is built, so the screen is not blocked asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        FixedIndicatorView indicator = tab.findViewById(R.id.tabmain_indicator);
        // The indicator's second child is the homework tab; the looper is then drained so the
        // tab's fragment is shown.
        indicator.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private static String groupText(ExpandableListView list, int group) {
        // Builds a fresh group view, passed as expanded and with no view to reuse, only to read
        // its itemDate text.
        View v = list.getExpandableListAdapter().getGroupView(group, true, null, list);
        return ((TextView) v.findViewById(R.id.itemDate)).getText().toString();
    }

    /** Taps a paper of the list (a second past the last tap, which the list ignores otherwise). */
    private static void open(ExpandableListView list, int group, int child) throws InterruptedException {
        Thread.sleep(1100);
        // Converts the group and child into a flat list position, which counts every group header
        // and the children of expanded groups before it.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Clicks the row with no view, passing the child index as the row id.
        list.performItemClick(null, flat, child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Activity from, Class<?> screen, String key, String value) {
        // Takes the next started intent off the queue, so consecutive checks each see the next
        // screen started, and compares its class and one string extra.
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }
}
