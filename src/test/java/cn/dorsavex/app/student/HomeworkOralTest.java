/*
 * Runs the oral homework screens in Robolectric against the shared test server and checks two
 * things: what reaches `server.store` and `server.log`, and which result screen opens next. Each
 * test signs in, opens a screen either through `fromList` or by its own intent, and supplies voice
 * with `PrelessonTest.speak` before recording. It then taps through `tap` and `press` and waits on
 * screen or store state with `waitUntil` or `passTime`. The audio source set on
 * `ShadowAudioRecord` is static, so it carries from one test into the next; `stopRecording` swaps
 * in a failing source after each test and cancels the speech engine. The photo test calls the
 * page's "bc" JavaScript interface directly and passes picker results between activities with
 * `receiveResult`.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgListActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordResultActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.NewWebDetailActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.ChineseWriteKyResultActivity;
import cn.dorsavex.app.student.ui.helper.BcInterface;
import cn.dorsavex.app.student.ui.fragment.item_worktest.EnglishArticleReportActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteChineseKyReadActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteEnglishArticleKyReadActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteEnglishConversationKyReadActivity;
import cn.tortetro.xs.SingSoundUtil;

/** Oral homework recorded through the speech engine and uploaded, with its result pages; photo answers of online homework. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkOralTest extends AppTestSupport {

    /** The speech engine and the microphone outlive a test. */
    @After
    public void stopRecording() {
        // Cancel is only called on an initialised engine, so tests that never start it skip the
        // call.
        if (SingSoundUtil.isInit()) SingSoundUtil.cancel();
        // a recording left running ends at its next read
        microphoneFails();
        signOut();
    }

    /**
     * Every read from this source returns `AudioRecord.ERROR_INVALID_OPERATION`, which is a
     * negative error code rather than a byte count. `setSource` is static, so this source serves
     * every `AudioRecord` until another `setSource` call replaces it.
     */
    private static void microphoneFails() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
    }

    /**
     * Word reading of paper 5005. One tap starts the chain of three words. `passTime` then moves
     * the main looper clock until the screen finishes. The test then checks that the paper is
     * handed in with three scores, that each score has an uploaded audio URL, and that the word
     * result screen was started.
     */
    @Test
    public void englishWordsAreRecordedOneAfterAnotherHandedInAndTheirReportOpens() throws Exception {
        signIn("13800000001");
        SoundHomeworkWordActivity reading = Robolectric.buildActivity(SoundHomeworkWordActivity.class, fromList("5005")).setup().get();
        View record = reading.findViewById(R.id.iv_record);
        // The voice is set up before the tap, as `record` does with `speak(2)`. The longer
        // `speak(60)` covers all three words of the chain, not only the first.
        PrelessonTest.speak(60);
        // The tap is held back until both conditions hold: the speech engine is initialised and
        // the record button is visible.
        passTime("engine ready", () -> SingSoundUtil.isInit() && record.getVisibility() == View.VISIBLE);
        // the first word is recorded on a tap, each next one on its own once the last is uploaded
        record.performClick();
        // `passTime` is used instead of `waitUntil` because the words' recording times run on the
        // Robolectric main looper clock, and that clock only moves when it is idled.
        passTime("three words recorded and handed in", reading::isFinishing);
        JsonObject paper = server.store.find("homework", "id", "5005");
        assertTrue(paper.get("submitEnd").getAsBoolean());
        JsonArray scores = paper.getAsJsonArray("oralScoreList");
        assertEquals(3, scores.size());
        for (int i = 0; i < 3; i++) {
            // Each score must point at a file on the test server, which shows that each recording
            // was uploaded rather than only scored.
            assertTrue(scores.get(i).getAsJsonObject().get("audioUrl").getAsString().startsWith(server.baseUrl()));
        }
        // `nextStarted` yields the `Intent` the reading screen started; only its target class is
        // checked here.
        assertEquals(SoundHomeworkWordResultActivity.class.getName(), nextStarted(reading).getComponent().getClassName());
    }

    /**
     * Chinese article 5006. First a failed recording must leave no upload and bring the page
     * buttons back. Then both pages are recorded and handed in, and the result page built from the
     * started intent must show the stored score.
     */
    @Test
    public void aChineseArticleIsRecordedPageByPageHandedInAndScoredOnItsResultPageButNotWhenTheMicrophoneFails() throws Exception {
        signIn("13800000001");
        WriteChineseKyReadActivity reading = Robolectric.buildActivity(WriteChineseKyReadActivity.class, fromList("5006")).setup().get();
        // a recording that the microphone fails is neither scored nor uploaded
        microphoneFails();
        // The log size taken here limits the check below to requests made after the failing tap.
        // For example, if 7 requests were logged while the screen loaded, only the 8th and later
        // are searched for the upload POST.
        int before = server.log.size();
        tap(reading, R.id.iv_record);
        // `circle_progress` ends the recording; `tap` waits 2.1 s before each tap, so both taps
        // pass the double-tap guard.
        tap(reading, R.id.circle_progress);
        assertEquals("网络连接失败", toastText());
        assertFalse(server.log.stream().skip(before).anyMatch("POST /fileupload/upload/byType"::equals));
        // the page buttons are back
        assertEquals(View.VISIBLE, reading.findViewById(R.id.iv_playing_next).getVisibility());

        // The same screen is reused after the failure; `record` calls `PrelessonTest.speak` again
        // before every page.
        readEachPageAndHandIn(reading, 2);
        waitUntil("handed in", reading::isFinishing);
        JsonObject paper = server.store.find("homework", "id", "5006");
        assertTrue(paper.get("submitEnd").getAsBoolean());
        JsonArray scores = paper.getAsJsonArray("oralScoreList");
        assertEquals(2, scores.size());
        // Only the second score's URL is checked; both pages must have been scored because the
        // list holds two entries.
        assertTrue(scores.get(1).getAsJsonObject().get("audioUrl").getAsString().startsWith(server.baseUrl()));

        // The started intent carries the paper id under "resPaperId"; the report activity is then
        // built from that same intent, as the app would start it.
        Intent result = nextStarted(reading);
        assertEquals("5006", result.getStringExtra("resPaperId"));
        ChineseWriteKyResultActivity report = Robolectric.buildActivity(ChineseWriteKyResultActivity.class, result).setup().get();
        TextView score = report.findViewById(R.id.tv_score);
        // The test polls until the shown score equals the store's `userScore` string, because the
        // report fills `tv_score` only after its own request returns.
        waitUntil("score", () -> paper.get("userScore").getAsString().equals(score.getText().toString()));
        assertEquals("100", ((TextView) report.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * English article 5010, recorded over two pages with the same helper as the Chinese article.
     * Its report is opened directly with "param1" set to the paper id rather than from a started
     * intent.
     */
    @Test
    public void anEnglishArticleIsRecordedHandedInAndItsReportShowsTheScoreOfEachSentence() throws Exception {
        signIn("13800000001");
        WriteEnglishArticleKyReadActivity reading = Robolectric.buildActivity(WriteEnglishArticleKyReadActivity.class, fromList("5010")).setup().get();
        readEachPageAndHandIn(reading, 2);
        waitUntil("handed in", reading::isFinishing);
        JsonObject paper = server.store.find("homework", "id", "5010");
        assertTrue(paper.get("submitEnd").getAsBoolean());
        assertEquals(2, paper.getAsJsonArray("oralScoreList").size());

        EnglishArticleReportActivity report = Robolectric.buildActivity(EnglishArticleReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnglishArticleReportActivity.class).putExtra("param1", "5010")).setup().get();
        RecyclerView sentences = report.findViewById(R.id.recycler_view);
        // Both an adapter and exactly two items are required, one per stored score in
        // `oralScoreList`.
        waitUntil("sentences", () -> sentences.getAdapter() != null && sentences.getAdapter().getItemCount() == 2);
        assertEquals(paper.get("userScore").getAsString(), ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
    }

    /**
     * English conversation 5009 with two lines. A tap on the first line's recording frame starts
     * the chain; after that, each line must be uploaded, shown as "n/2" in the title, before the
     * paper is handed in through the toolbar and the confirm dialog.
     */
    @Test
    public void anEnglishConversationIsRecordedLineAfterLineAndHandedIn() throws Exception {
        signIn("13800000001");
        WriteEnglishConversationKyReadActivity reading = Robolectric.buildActivity(WriteEnglishConversationKyReadActivity.class, fromList("5009")).setup().get();
        RecyclerView lines = reading.findViewById(R.id.recycler_view);
        // `getChildCount` counts rows laid out in the `RecyclerView`, so this also waits until
        // both lines have views.
        waitUntil("lines", () -> lines.getAdapter() != null && lines.getChildCount() == 2);
        TextView title = reading.findViewById(R.id.toolbar_title);
        long[] heard = PrelessonTest.speak(10);
        lines.getChildAt(0).findViewById(R.id.fram_recording).performClick();
        // each line has its time by its words (4 s at most here): the next line follows on its own once the last is uploaded
        for (int line = 1; line <= 2; line++) {
            // `from` is re-read for each line, so the 3 s of audio counted below start at that
            // line, not at the first tap.
            long from = heard[0];
            // The threshold is 16000 * 3 = 48000 on the counter, which the wait's label reads as 3
            // s, that is 16000 per second.
            waitUntil("3 s of audio", () -> heard[0] - from > 16000 * 3);
            // Five seconds of looper time is more than the 4 s longest line, so the line's own
            // timer ends its recording.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // `line` changes in the loop and so cannot be captured by the lambda; `done` is a
            // fresh effectively-final copy, for example the title text ending "2/2" on the second
            // pass.
            String done = "已完成" + line + "/2";
            waitUntil("line " + line + " uploaded", () -> done.equals(title.getText().toString()));
        }
        tap(reading, R.id.toolbar_right_txt);
        press("确定");
        waitUntil("handed in", reading::isFinishing);
        JsonObject paper = server.store.find("homework", "id", "5009");
        assertTrue(paper.get("submitEnd").getAsBoolean());
        assertEquals(2, paper.getAsJsonArray("oralScoreList").size());
        // The second entry of `oralScoreList` must be attributed to player "B", which shows that
        // the two lines were stored in order.
        assertEquals("B", paper.getAsJsonArray("oralScoreList").get(1).getAsJsonObject().get("player").getAsString());
    }

    /**
     * Online homework 5001 opened in `NewWebDetailActivity`. The page asks for a photo for
     * question Q3. The camera permission is denied and the gallery is used instead; the upload is
     * stored and handed back to the page, and a tap on the page's photos opens them enlarged. The
     * same request for unknown paper 9999 ends in the server's refusal toast.
     */
    @Test
    public void aPhotoAnswerOfOnlineHomeworkIsPickedUploadedHandedToThePageAndEnlargedUnlessTheCameraOrTheServerRefuses() throws Exception {
        signIn("13800000001");
        NewWebDetailActivity homework = Robolectric.buildActivity(NewWebDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewWebDetailActivity.class).putExtra("KEY_RES_PAPER_USER_ID", "5001")).setup().get();
        WebView web = find(homework.findViewById(R.id.ll_detail), WebView.class);
        // The shadow returns the object registered under "bc". Calling its methods directly does
        // what the page's script would do.
        BcInterface bc = (BcInterface) shadowOf(web).getJavascriptInterface("bc");
        bc.takePhotoByHomeWork(MyApplication.getUUID(), "5001", "02", "Q3");
        // Idling runs the work posted by the interface call, so the picker's start can be read
        // with `nextStarted`.
        shadowOf(Looper.getMainLooper()).idle();

        // the student picks a picture of the gallery
        Intent pick = nextStarted(homework);
        GetPicActivity picker = Robolectric.buildActivity(GetPicActivity.class, pick).setup().get();
        // the camera is not allowed: the picker says so and stays open
        picker.findViewById(R.id.open_camera).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(picker).getAction());
        ShadowActivity.PermissionsRequest ask = shadowOf(picker).getLastRequestedPermission();
        // The permission result is handed in by hand with `PERMISSION_DENIED`, because Robolectric
        // does not answer the request on its own.
        picker.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许相机权限！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.open_gallery).performClick();
        Intent gallery = nextStarted(picker);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.jpg");
        // A five-byte file is written; the same count comes back as the stored file length in the
        // paper test's upload check.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The gallery answer is a file `Uri`; once it is received, the picker must finish with its
        // own result intent.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());

        // The picker's result intent is passed on unchanged, so the homework screen gets exactly
        // what the picker produced.
        shadowOf(homework).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The upload ends with the WebView loading a `javascript:getImgList(` URL; the check below
        // requires the stored URL to be part of that call.
        waitUntil("picture handed to the page", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:getImgList("));
        JsonObject answer = server.store.find("homework", "id", "5001").getAsJsonArray("answersFileIds").get(0).getAsJsonObject();
        assertEquals("Q3", answer.get("questionId").getAsString());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(answer.get("url").getAsString()));
        // the page's photos, tapped, open enlarged at the one tapped
        bc.clickPhotoByHomeWork("[\"" + server.baseUrl() + "files/hw5002-1.jpg\",\"" + answer.get("url").getAsString() + "\"]", 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent big = nextStarted(homework);
        assertEquals(ShowBigImgListActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(answer.get("url").getAsString(), big.getStringArrayListExtra(ShowBigImgListActivity.KEY_URL_LIST).get(big.getIntExtra(ShowBigImgListActivity.KEY_POSITION, 0)));

        // a picture for a paper that the server doesn't know is refused
        bc.takePhotoByHomeWork(MyApplication.getUUID(), "9999", "02", "Q3");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(homework).receiveResult(nextStarted(homework), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil("refusal", () -> "作业不存在".equals(toastText()));
    }

    /** Records each page of a read-aloud screen, waits for each recording to be uploaded, and hands the reading in. */
    private static void readEachPageAndHandIn(Activity reading, int pages) throws Exception {
        // `PrelessonReadingTest.eachPageShowsItsOwnText` runs first on the screen, before any page
        // is recorded.
        PrelessonReadingTest.eachPageShowsItsOwnText(reading);
        TextView title = reading.findViewById(R.id.toolbar_title);
        for (int page = 1; page <= pages; page++) {
            record(reading, R.id.iv_record, R.id.circle_progress);
            // The title shows the count of uploaded pages over the total; with 2 pages the text
            // ends in "1/2" after the first page and "2/2" after the second.
            String done = "已完成" + page + "/" + pages;
            waitUntil("recording " + page + " uploaded", () -> done.equals(title.getText().toString()));
            // `iv_playing_next` is tapped only between pages, so after the last page the loop goes
            // straight to the hand-in.
            if (page < pages) tap(reading, R.id.iv_playing_next);
        }
        tap(reading, R.id.toolbar_right_txt);
        press("确定");
    }

    /** Waits for the condition while the clock moves on: the screens' recording times pass. */
    private static void passTime(String what, BooleanSupplier condition) throws InterruptedException {
        // Each check first moves the main looper clock by 100 ms and then reads the condition, so
        // every poll `waitUntil` makes also advances screen time.
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Records a voice of 2 s with the record button, and stops it with the stop button. */
    private static void record(Activity screen, int recordButton, int stopButton) throws Exception {
        long[] heard = PrelessonTest.speak(2);
        tap(screen, recordButton);
        // The threshold is 16000 * 5 / 2. Java evaluates it left to right as 80000 / 2 = 40000;
        // written as 16000 * (5 / 2), the integer 5 / 2 would give 2 and the threshold would be
        // 32000.
        waitUntil("2.5 s of audio", () -> heard[0] > 16000 * 5 / 2);
        tap(screen, stopButton);
    }

    /** Taps a view, past the screens' two-second guard against double taps. */
    private static void tap(Activity screen, int id) throws Exception {
        // This is 2.1 s of real time, 100 ms past the two-second guard. Every call pays this
        // delay, including the first.
        Thread.sleep(2100);
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button of the open dialog that has the label. */
    private static void press(String label) {
        // `labelled` returns null when no view in the dialog carries the label; `performClick`
        // then throws a `NullPointerException` and fails the test.
        View button = labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search is depth-first, checks a view before its children, and returns the first
     * `TextView` whose text equals the label exactly.
     */
    private static View labelled(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        // The `instanceof` test in the loop condition ends the loop at once for views that are not
        // groups, so the cast is only reached for a `ViewGroup`.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((ViewGroup) root).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the paper in the homework list, as the student does, and returns the screen it opens. */
    private Intent fromList(String id) throws Exception {
        // Permissions are granted before the recording screen exists, so it can record without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = tab.findViewById(R.id.work_assign_expdlist_group);
        waitUntil("homework list", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // The list is scanned group by group for a child whose id matches. If there is none,
        // `load` is pressed and the scan is repeated once the group count has grown. The loop only
        // ends on a match; when no more groups arrive, the outcome depends on `waitUntil`.
        while (true) {
            for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
                for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                    if (id.equals(((StudentWork.ResultMapBean.PaperUserListBean) list.getExpandableListAdapter().getChild(g, c)).getId())) {
                        // The group and child indexes are packed and then turned into the flat
                        // position `performItemClick` expects; the view argument is null.
                        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                        waitUntil("screen of " + id, () -> shadowOf(tab).peekNextStartedActivity() != null);
                        // The value returned is the started `Intent`, which callers pass to
                        // `Robolectric.buildActivity`.
                        return nextStarted(tab);
                    }
                }
            }
            // The count taken before `load` lets the wait tell when older groups have been
            // appended.
            int shown = list.getExpandableListAdapter().getGroupCount();
            tab.findViewById(R.id.load).performClick();
            waitUntil("older homework", () -> list.getExpandableListAdapter().getGroupCount() > shown);
        }
    }
}
