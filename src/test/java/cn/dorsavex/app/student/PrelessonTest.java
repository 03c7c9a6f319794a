/*
 * Robolectric tests that drive the pre-lesson screens of the student app against the test server
 * reached through `server`: subject pages, the knowledge tree, the QR scan, videos, Chinese and
 * English read-aloud, and the preview test report. Each test signs in, builds activities with
 * intents, and polls with `waitUntil` until network answers reach the views; then it checks the
 * started intents, the views and `server.log` or `server.store`. The static helpers are shared
 * state. `speak` installs a fake microphone source, `call` runs one `ApiPresenter` request and
 * waits for it, and `qrFrame` draws a code into a camera frame. The `@After` hook clears the
 * chapter preferences and stops audio and engine work, so no test opens at another test's chapter.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.PLTestActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.PLTestReportActivity;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.VideoListTitle;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.AudioWordPlayActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.ChineseKyReadResultActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.ChineseKyReadTextActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishPrelessonActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishReadTextActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishReadingActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.WordsReadActivty;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.app.student.app.QRCode.view.MipcaActivityCaptureActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.ChapterIndexActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.VideoListActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MultiKnowledgeTreeActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonFragment;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonSubjectFragment;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.tortetro.xs.SingSoundUtil;

/** The pre-lesson tab: subject pages, knowledge tree, videos, reading and read-aloud. */
@RunWith(RobolectricTestRunner.class)
public class PrelessonTest extends AppTestSupport {

    /** The chosen chapters are kept in preferences, and the speech engine and microphone, which outlive a test. */
    @After
    public void forgetChapters() {
        // The engine is cancelled only once it has been initialized, so tests that never score
        // speech leave it alone.
        if (SingSoundUtil.isInit()) SingSoundUtil.cancel();
        // a recording left running ends at its next read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // This replaces any source installed by `speak`, which otherwise keeps returning full
            // buffers and counting samples.
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // An error code instead of data makes the app's read loop see a failed read rather
                // than more audio.
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        // The preference keys end in the subject id, and these three ids are the ones cleared. The
        // tests here set the keys for 01 and 03, both by choosing chapters and through
        // `putAndApply`.
        for (String subject : new String[]{"01", "02", "03"}) {
            SPUtil.remove(RuntimeEnvironment.getApplication(), "last_knowledge_id_" + subject);
            SPUtil.remove(RuntimeEnvironment.getApplication(), "last_chapter_name_" + subject);
        }
    }

    /**
     * The Chinese page, subject 01, opens at its first chapter. Clicking a video or must-do item
     * starts its screen, and choosing another chapter in the tree reloads the page and the stored
     * chapter id.
     */
    @Test
    public void subjectPageShowsChapterVideosMustDoAndReadingAndAChosenChapterReloadsIt() throws Exception {
        signIn("13800000001");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        View page = subjectPage(tab, "01").getView();
        TextView title = page.findViewById(R.id.tv_title);
        RecyclerView videos = page.findViewById(R.id.rv_content);
        RecyclerView must = page.findViewById(R.id.rv_must);
        // All four conditions are polled together because the title, the video list, the must-do
        // list and the reading entry may each fill after a separate answer arrives.
        waitUntil("first chapter, videos, must-do and reading", () -> "秋天".equals(title.getText().toString())
                && items(videos) == 3 && items(must) == 2 && page.findViewById(R.id.iv_chinese).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_all_must).getVisibility());
        // The page stores the chapter it shows under the subject's key, which is how a later visit
        // reopens the same chapter.
        assertEquals("k0101", SPUtil.get(tab, "last_knowledge_id_01", ""));

        // The first row's thumbnail starts the player for that video's id.
        videos.getChildAt(0).findViewById(R.id.fp_img).performClick();
        Intent player = nextStarted(tab);
        assertEquals(MediaPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v0101", player.getStringExtra("preLessId"));

        ((BaseQuickAdapter<?, ?>) must.getAdapter()).setOnItemClick(must, 1);
        Intent resource = nextStarted(tab);
        assertEquals(WebViewActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/preview/mr02.html", resource.getStringExtra("URL"));
        // The URL is fetched as well, so the test proves the server serves a page with this text
        // at the address the app built.
        assertTrue(new String(fetch(resource.getStringExtra("URL")), java.nio.charset.StandardCharsets.UTF_8).contains("课堂笔记"));

        title.performClick();
        Intent choose = nextStarted(tab);
        assertEquals(MultiKnowledgeTreeActivity.class.getName(), choose.getComponent().getClassName());
        // The tree is built from the very intent the page started, so whatever state the page
        // packed into it reaches the tree.
        MultiKnowledgeTreeActivity tree = Robolectric.buildActivity(MultiKnowledgeTreeActivity.class, choose).setup().get();
        RecyclerView rows = tree.findViewById(R.id.rv_content);
        // the tree opens at the chapter being studied: its unit is expanded
        waitUntil("tree rows", () -> rowNamed(rows, "2 小小的船") != null);
        rowNamed(rows, "2 小小的船").performClick();
        // Choosing a row finishes the tree. The page then reloads with that chapter's single
        // video.
        assertTrue(tree.isFinishing());
        waitUntil("the chosen chapter's page", () -> "2 小小的船".equals(title.getText().toString()) && items(videos) == 1);
        assertEquals("k0102", SPUtil.get(tab, "last_knowledge_id_01", ""));
    }

    /**
     * With every subject-03 knowledge tree removed from the store, the English page hides its
     * title and refuses the word entry with a toast.
     */
    @Test
    public void englishPageWithNoCatalogueRefusesTheReadingEntries() throws Exception {
        // `server` is used from static helpers, so its store outlives this test. The deep copy
        // lets `finally` put the original trees back even when an assertion fails.
        JsonArray trees = server.store.list("knowledgeTree");
        JsonArray kept = trees.deepCopy();
        try {
            // The loop walks backwards so that removing entry i does not shift an entry it has yet
            // to visit.
            for (int i = trees.size() - 1; i >= 0; i--) {
                if ("03".equals(trees.get(i).getAsJsonObject().get("subjectId").getAsString())) trees.remove(i);
            }
            signIn("13800000001");
            TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
            View page = subjectPage(tab, "03").getView();
            // The log check proves the tree request was made, so the hidden title comes from an
            // empty answer and not from a page that has not loaded yet.
            waitUntil("empty catalogue", () -> server.log.contains("GET /appapi/common/resKnowledge/student/knowledgetree")
                    && page.findViewById(R.id.tv_title).getVisibility() == View.GONE);
            page.findViewById(R.id.iv_english_word).performClick();
            // the click guard of the view bindings opens again on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("当前目录为空", toastText());
        } finally {
            // Adding under the same property name replaces the trimmed array with the saved copy.
            server.store.data.add("knowledgeTree", kept);
        }
    }


    /**
     * The header's scan button opens the capture screen. A camera frame with a QR code finishes it
     * with a result, and that result opens the chapter index. A code whose material is unknown to
     * the server brings up a toast asking for a new scan.
     */
    @Test
    public void scannedTextbookCodeOpensItsChapterIndexAndAnUnknownCodeAsksForANewScan() throws Exception {
        signIn("13800000001");
        // The scanner opens the camera, so camera permission is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        subjectPage(tab, "01");
        XHeader header = tab.findViewById(R.id.p_header);
        header.findViewById(R.id.toolbar_right_img).performClick();
        // This keeps the request so the scanner can be built from its intent, and later so its
        // result can be delivered back to the tab.
        ShadowActivity.IntentForResult scan = shadowOf(tab).getNextStartedActivityForResult();
        // The same start is read from the plain started queue, so later `nextStarted` calls on the
        // tab see only later starts.
        assertEquals(MipcaActivityCaptureActivity.class.getName(), nextStarted(tab).getComponent().getClassName());

        // the device's camera sees the code printed in the textbook
        MipcaActivityCaptureActivity scanner = Robolectric.buildActivity(MipcaActivityCaptureActivity.class, scan.intent).setup().get();
        SurfaceView preview = find(scanner.getWindow().getDecorView(), SurfaceView.class);
        // The surface callback is called by hand because no real surface is created. That call
        // makes the scanner open its camera.
        scanner.surfaceCreated(preview.getHolder());
        // The camera is private to the scanner, so it is read by reflection to control its
        // preview.
        Camera camera = (Camera) field(scanner, "mCamera");
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the 640×480 frame built below, or the decoder would read the
        // bytes with the wrong dimensions.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // a camera keeps sending frames: one that comes before the decoder is ready is dropped
        // a fixed printed address (the app takes the material id after its last slash): a code that holds
        // this server's port would change with each run, and some of those codes ZXing cannot find
        byte[] frame = qrFrame("http://localhost/appapi/common/book/material/9001", 640, 480);
        // The same frame is sent again on every poll until the scanner finishes, since frames that
        // arrive before the decoder is ready are dropped.
        waitUntil("code decoded", () -> {
            if (!scanner.isFinishing()) shadowOf(camera).invokePreviewCallback(frame);
            return scanner.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // The scanner's own result intent is handed to the tab, as the system would do when the
        // scanner finishes.
        shadowOf(tab).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitUntil("chapter index", () -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent chapters = nextStarted(tab);
        assertEquals(ChapterIndexActivity.class.getName(), chapters.getComponent().getClassName());
        // The printed code holds id 9001, and the chapter index is started for material m01.
        assertEquals("m01", chapters.getStringExtra("materialId"));

        header.findViewById(R.id.toolbar_right_img).performClick();
        scan = shadowOf(tab).getNextStartedActivityForResult();
        // This drops the second scanner start. The result is then injected directly, with no
        // camera this time.
        nextStarted(tab);
        // Here the id after the last slash is 404, which the server does not know.
        shadowOf(tab).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", server.baseUrl() + "appapi/common/book/material/404"));
        waitUntil("refusal", () -> "二维码失效，请重新扫描".equals(toastText()));
    }

    /**
     * The chapter index, in video mode, lists the chapters. One row opens that chapter's video
     * list, and the second video there opens the player with its title and requirement shown.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void chapterIndexListsTheChaptersVideosAndThePlayerPlaysTheChosenOne() throws Exception {
        signIn("13800000001");
        // `FROM_VIDEO` selects the video list as the target of a chapter row. The subject,
        // material and chapter ids are the same as in the scan test.
        Intent open = new Intent().putExtra("from", ChapterIndexActivity.FROM_VIDEO).putExtra("subjectId", "01")
                .putExtra("materialId", "m01").putExtra("knowledgeId", "k01");
        ChapterIndexActivity index = Robolectric.buildActivity(ChapterIndexActivity.class, open).setup().get();
        RecyclerView rows = index.findViewById(R.id.rv_content);
        waitUntil("chapters", () -> rowNamed(rows, "1 秋天") != null);
        rowNamed(rows, "1 秋天").performClick();
        Intent list = nextStarted(index);
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());

        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, list).setup().get();
        // The activity's private list is read by reflection and polled, so the check sees it once
        // the answer has filled it.
        List<VideoListTitle> groups = (List<VideoListTitle>) field(videos, "videoListTitles");
        waitUntil("the chapter's videos", () -> groups.size() == 1 && groups.get(0).getVideoListBeen().size() == 2);
        // Group 0, item 1 is the chapter's second video, v0102.
        videos.clickGroupGridView(null, 0, 1);
        Intent play = nextStarted(videos);
        assertEquals("v0102", play.getStringExtra("preLessId"));

        // The player must stream the file the video service names for that video, and a mapped
        // duration lets the shadow player prepare it.
        MediaPlayActivity player = playing(play, "video/CC0101B.mp4");
        assertEquals("《秋天》生字书写", ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("跟着视频写一写生字。", ((TextView) player.findViewById(R.id.tv_requirement)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_requirement).getVisibility());
    }

    /**
     * A player opened by a pre-lesson id the server does not know shows the server's refusal text.
     * A player opened by a raw video id the video service does not know shows the video service's
     * own refusal text.
     */
    @Test
    public void playerShowsWhyAVideoCannotBePlayed() throws Exception {
        signIn("13800000001");
        MediaPlayActivity unknown = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent().putExtra("preLessId", "v9999")).setup().get();
        TextView state = unknown.findViewById(R.id.tv_video_state);
        waitUntil("server refusal", () -> "视频不存在".equals(state.getText().toString()));

        MediaPlayActivity deleted = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent().putExtra("videoId", "CC0000").putExtra("title", "课堂回放")).setup().get();
        TextView deletedState = deleted.findViewById(R.id.tv_video_state);
        waitUntil("video service refusal", () -> "视频不存在或已删除".equals(deletedState.getText().toString()));
    }


    /**
     * A read-aloud assignment is created through the presenter, and its snapshot feeds the reading
     * screen. A spoken recording then has to produce a positive score and an upload.
     */
    @Test
    public void chineseReadAloudScoresTheRecordingAgainstTheParagraphAndUploadsIt() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Type 302 is used for Chinese paragraph reading here. The word test passes 301.
        StartReadBean assign = (StartReadBean) call("appapi/student/oral/prepare/assign", p -> p.assign("01", "k0101", "302", "rr0101"));
        PaperShotBean paper = (PaperShotBean) call("appapi/student/oral/getOralSnapShot", p -> p.getOralSnapShot(assign.getResPaperAssignId()));
        assertEquals(3, paper.getArticleList().size());
        Intent open = new Intent().putExtra("startBean", assign).putExtra("articleBean", new ArrayList<>(paper.getArticleList()))
                .putExtra("highErrorWords", paper.getHighErrorWords()).putExtra("last_knowledge_id_", "k0101").putExtra("RESOURCEID", "rr0101");
        ChineseKyReadTextActivity read = Robolectric.buildActivity(ChineseKyReadTextActivity.class, open).setup().get();
        View record = read.findViewById(R.id.iv_record);
        // The record button shows only after the speech engine is ready, so tapping earlier could
        // do nothing.
        waitUntil("engine ready", () -> record.getVisibility() == View.VISIBLE);

        // the microphone hears 4 s of reading, then silence
        long[] produced = speak(4);
        // Only log entries after this index are searched, so an upload from earlier in the test
        // cannot satisfy the wait.
        int before = server.log.size();
        record.performClick();
        // 16000 × 9 / 2 = 72000 samples, which at 16 kHz is 4.5 s: all 4 s of voice plus 0.5 s of
        // silence before recording is stopped.
        waitUntil("4.5 s of audio", () -> produced[0] > 16000 * 9 / 2);
        // Tapping the progress ring stops recording, which starts scoring and the upload.
        read.findViewById(R.id.circle_progress).performClick();
        TextView score = read.findViewById(R.id.tv_score);
        waitUntil("score shown and the recording sent", () -> score.getText().length() > 0
                && server.log.stream().skip(before).anyMatch("POST /fileupload/upload/byType"::equals));
        assertTrue("score " + score.getText(), Integer.parseInt(score.getText().toString()) > 0);
    }

    /**
     * Submitting with one paragraph is refused with a message. Adding the second paragraph makes
     * the submission succeed and return the record id, and a third submission is refused with code
     * 4001. The result page then shows the stored score and text.
     */
    @Test
    public void submittedReadingShowsOnTheResultPageAndCannotBeSubmittedTwice() throws Exception {
        signIn("13800000001");
        StartReadBean assign = (StartReadBean) call("appapi/student/oral/prepare/assign", p -> p.assign("01", "k0102", "302", "rr0102"));
        StartReadBean reading = new StartReadBean();
        reading.setId(assign.getId());
        reading.setResPaperAssignId(assign.getResPaperAssignId());
        // These scores are what the result page must show. 86 is checked below as the displayed
        // score.
        reading.setUserScore(86);
        reading.setFluent(80);
        reading.setIntegrity(92);
        reading.setAccuracy(85);
        List<StartReadBean.OralScoreListBean> paragraphs = new ArrayList<>();
        StartReadBean.OralScoreListBean first = new StartReadBean.OralScoreListBean();
        first.setAudioUrl(server.baseUrl() + "files/oral/b1.wav");
        first.setAnalysisRecord("弯弯的月儿小小的船。");
        paragraphs.add(first);
        reading.setOralScoreList(paragraphs);
        ApiException missing = (ApiException) call("appapi/student/oral/submitSaveOralResult", p -> p.submitSaveOralResult(reading));
        assertEquals("还有段落没有朗读", missing.getMessage());

        StartReadBean.OralScoreListBean second = new StartReadBean.OralScoreListBean();
        second.setAudioUrl(server.baseUrl() + "files/oral/b2.wav");
        second.setAnalysisRecord("我在小小的船里坐。");
        paragraphs.add(second);
        // A successful save answers with the same id that the assignment call returned.
        assertEquals(assign.getId(), call("appapi/student/oral/submitSaveOralResult", p -> p.submitSaveOralResult(reading)));
        ApiException twice = (ApiException) call("appapi/student/oral/submitSaveOralResult", p -> p.submitSaveOralResult(reading));
        // The refusal is identified by its code rather than its message.
        assertEquals("4001", twice.getCode());

        Intent shown = new Intent().putExtra("last_knowledge_id_", "k0102").putExtra("RESOURCEID", "rr0102");
        // replaying the recordings before the result has come does nothing
        Robolectric.buildActivity(ChineseKyReadResultActivity.class, shown).create().get().findViewById(R.id.re_playback).performClick();
        // A separate, fully set-up activity is used for the checks, so the early tap on the first
        // one cannot affect them.
        ChineseKyReadResultActivity result = Robolectric.buildActivity(ChineseKyReadResultActivity.class, shown).setup().get();
        TextView tip = result.findViewById(R.id.tv_zq_tips);
        waitUntil("result and star tips", () -> tip.getText().length() > 0);
        assertEquals("86", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        // The tip text is chosen by the stored integrity score of 92.
        assertEquals("朗读完整，一字不漏。", tip.getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_content)).getText().toString().contains("我在小小的船里坐"));
    }


    /**
     * The English hub for chapter k3101 builds three tabs and a three-word list. A word opens the
     * audio player, which plays it and then the next word, and the start button creates a
     * word-reading assignment of type 301. A chapter without words hides that button.
     */
    @Test
    public void englishHubShowsWordsDialogueAndTextAndStartsWordReading() throws Exception {
        signIn("13800000001");
        // The hub reads the chapter from preferences and not from the intent, so the preference is
        // set before the activity is built.
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "last_knowledge_id_03", "k3101");
        Intent open = new Intent().putExtra("word", "word").putExtra("title", "Unit 1 Lesson A");
        EnglishPrelessonActivity hub = Robolectric.buildActivity(EnglishPrelessonActivity.class, open).setup().get();
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        // the pages, the word page among them, are made once the chapter's texts arrive
        waitUntil("tabs and words", () -> tabs.getTabCount() == 3 && hub.findViewById(R.id.listview) != null
                && ((ListView) hub.findViewById(R.id.listview)).getAdapter().getCount() == 3);
        ListView words = hub.findViewById(R.id.listview);
        assertEquals("Hello!", tabs.getTabAt(1).getText().toString());
        assertEquals("My School", tabs.getTabAt(2).getText().toString());

        // a word is listened to: its audio plays from the server
        words.performItemClick(words.getAdapter().getView(1, null, words), 1, 1);
        Intent listen = nextStarted(hub);
        assertEquals(AudioWordPlayActivity.class.getName(), listen.getComponent().getClassName());
        // Every source is given a 600 ms duration so the shadow player can prepare any URL the app
        // sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        AudioWordPlayActivity player = Robolectric.buildActivity(AudioWordPlayActivity.class, listen).setup().get();
        player.findViewById(R.id.iv_playing_play).performClick();
        // The `MediaPlayer` is reached through two private fields, the helper and then its player.
        MediaPlayer audio = (MediaPlayer) field(field(player, "mMediaPlayerHelp"), "mMediaPlayer");
        waitUntil("the word playing", audio::isPlaying);
        assertEquals(DataSource.toDataSource(server.baseUrl() + "audio/w2.mp3"), shadowOf(audio).getDataSource());
        // the next word plays next, none is skipped
        enableClicks();
        player.findViewById(R.id.iv_playing_next).performClick();
        waitUntil("the next word playing", () -> audio.isPlaying()
                && DataSource.toDataSource(server.baseUrl() + "audio/w3.mp3").equals(shadowOf(audio).getDataSource()));

        enableClicks();
        hub.findViewById(R.id.ll_start_read).performClick();
        waitUntil("word reading", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent reading = nextStarted(hub);
        assertEquals(WordsReadActivty.class.getName(), reading.getComponent().getClassName());
        // The started intent carries only the assignment id, so the stored assignment is looked up
        // to check its type.
        assertEquals("301", server.store.find("oralAssigns", "id", reading.getStringExtra("resPaperUserId")).get("type").getAsString());

        // a chapter without words offers no reading
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "last_knowledge_id_03", "k3201");
        EnglishPrelessonActivity empty = Robolectric.buildActivity(EnglishPrelessonActivity.class, open).setup().get();
        waitUntil("empty word list", () -> empty.findViewById(R.id.empty_list_view) != null
                && empty.findViewById(R.id.empty_list_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.ll_start_read).getVisibility());
    }


    /**
     * A word-reading assignment for chapter k3101 has three words. The screen opens at the first,
     * "hello", and a short recording of it is scored above zero and uploaded.
     */
    @Test
    public void wordReadAloudScoresTheSpokenWordAndSendsTheRecording() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartReadBean assign = (StartReadBean) call("appapi/student/oral/prepare/assign", p -> p.assign("03", "k3101", "301"));
        assertEquals(3, assign.getOralScoreList().size());
        Intent open = new Intent().putExtra("resPaperUserId", assign.getId()).putExtra("position", "0").putExtra("last_knowledge_id_", "k3101");
        WordsReadActivty words = Robolectric.buildActivity(WordsReadActivty.class, open).setup().get();
        View record = words.findViewById(R.id.iv_record);
        waitUntil("engine ready and the first word", () -> record.getVisibility() == View.VISIBLE && words.findViewById(R.id.tv_word) != null
                && "hello".equals(((TextView) words.findViewById(R.id.tv_word)).getText().toString()));

        // 0.7 s of voice, and recording is stopped after 1 s of audio, which is 16000 samples at
        // 16 kHz.
        long[] produced = speak(0.7);
        int before = server.log.size();
        record.performClick();
        waitUntil("1 s of audio", () -> produced[0] > 16000);
        // This tap on the record area stops recording, which starts scoring and the upload.
        words.findViewById(R.id.fl_record_able).performClick();
        TextView score = words.findViewById(R.id.tv_score);
        waitUntil("score shown and the recording sent", () -> score.getText().length() > 0
                && server.log.stream().skip(before).anyMatch("POST /fileupload/upload/byType"::equals));
        assertTrue("score " + score.getText(), Integer.parseInt(score.getText().toString()) > 0);
    }


    /**
     * The text screen opened at position 1 shows the school text. Its audio is downloaded through
     * `DownloadService` and plays, and paging back to position 0 shows the dialogue's title.
     */
    @Test
    public void englishTextListenShowsTheTextAndPlaysItsAudio() throws Exception {
        signIn("13800000001");
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "last_knowledge_id_03", "k3101");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        EnglishReadTextActivity text = Robolectric.buildActivity(EnglishReadTextActivity.class,
                new Intent().putExtra("position", "1")).setup().get();
        // Several page fragments can exist at once, so the check looks for the one whose content
        // is shown and starts with this sentence.
        waitUntil("the text", () -> {
            for (Fragment f : text.getSupportFragmentManager().getFragments()) {
                TextView content = f.getView() == null ? null : f.getView().findViewById(R.id.tv_content);
                if (content != null && content.getVisibility() == View.VISIBLE
                        && content.getText().toString().startsWith("This is my school.")) return true;
            }
            return false;
        });
        // the text's audio is fetched from the server once, then played
        Robolectric.buildService(DownloadService.class, nextDownload()).create().startCommand(0, 1);
        MediaPlayer audio = (MediaPlayer) field(field(text, "mKyMusicPlayer"), "mediaPlayer");
        // The player must be prepared on the downloaded copy in the app's files directory, named
        // after resource rr3102.
        waitUntil("audio fetched", () -> shadowOf(audio).getState() == ShadowMediaPlayer.State.PREPARED
                && DataSource.toDataSource(FileUtil.getFilesDir(text) + "rr3102.mp3").equals(shadowOf(audio).getDataSource()));
        text.findViewById(R.id.iv_playing_play).performClick();
        assertTrue(audio.isPlaying());

        // a swipe back to the first text, the dialogue, shows that text on its page
        ((ViewPager) text.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Idling the main looper lets the pager create the first page's fragment and view before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View first = null;
        for (Fragment f : text.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the `position` argument, since the fragment list order is
            // not the page order.
            if (f.getArguments() != null && f.getArguments().getInt("position") == 0) first = f.getView();
        }
        assertEquals("Hello!", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * The dialogue's role-play can only be handed in after all three lines are recorded. Each line
     * starts the next once its recording is uploaded, and a confirmed hand-in stores three scored
     * lines. Reopening the role-play starts again at zero lines done.
     */
    @Test
    public void englishTextOpensTheDialogueRolePlayWhichIsHandedInOnceEveryLineIsRead() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "last_knowledge_id_03", "k3101");
        EnglishReadTextActivity text = Robolectric.buildActivity(EnglishReadTextActivity.class,
                new Intent().putExtra("position", "0")).setup().get();
        View readIt = text.findViewById(R.id.toolbar_right_img);
        waitUntil("the chapter's texts", () -> readIt.getVisibility() == View.VISIBLE);
        EnglishReadingActivity reading = rolePlay(text);
        RecyclerView lines = reading.findViewById(R.id.recycler_view);
        TextView title = reading.findViewById(R.id.toolbar_title);
        // The first counter text has spaces around the slash. The texts checked inside the loop
        // below have none.
        assertEquals("已完成 0 / 3", title.getText().toString());
        reading.findViewById(R.id.toolbar_right_txt).performClick();
        assertEquals("你还没有完成所有的录音，无法提交", toastText());

        // each line has its time by its words (5 s at most here): the next line follows on its own once the last is uploaded
        long[] heard = speak(30);
        // Only the first line is tapped. The later lines start on their own.
        lines.getChildAt(0).findViewById(R.id.fram_recording).performClick();
        for (int line = 1; line <= 3; line++) {
            long from = heard[0];
            // Each line needs 16000 × 3 = 48000 new samples counted from that line's start before
            // its timer is run out.
            waitUntil("3 s of audio", () -> heard[0] - from > 16000 * 3);
            // Moving the main looper clock 5 s ends the line's timer, which is at most 5 s here,
            // so its recording stops and uploads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            String done = "已完成" + line + "/3";
            waitUntil("line " + line + " uploaded", () -> done.equals(title.getText().toString()));
        }
        enableClicks();
        reading.findViewById(R.id.toolbar_right_txt).performClick();
        // The hand-in asks for confirmation in a dialog, and its confirm button is found by text
        // in the latest dialog.
        PrelessonReadingTest.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("handed in", reading::isFinishing);
        // The stored result is looked up by the assignment id that the role-play screen was
        // started with.
        JsonObject stored = PrelessonReadingTest.result(((StartReadBean) reading.getIntent().getSerializableExtra("startBean")).getResPaperAssignId());
        assertEquals(3, stored.getAsJsonArray("oralScoreList").size());
        // the stored role-play has no wrong words: the dialogue is read again from its snapshot
        enableClicks();
        assertEquals("已完成 0 / 3", ((TextView) rolePlay(text).findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Taps the text screen's read-aloud and opens the role-play that it starts, once its lines are shown. */
    private static EnglishReadingActivity rolePlay(EnglishReadTextActivity text) throws Exception {
        // The read-aloud button appears only once the chapter's texts arrive, so callers wait for
        // it to be visible first.
        text.findViewById(R.id.toolbar_right_img).performClick();
        waitUntil("role-play", () -> shadowOf(text).peekNextStartedActivity() != null);
        Intent rolePlay = nextStarted(text);
        assertEquals(EnglishReadingActivity.class.getName(), rolePlay.getComponent().getClassName());
        // rr3101 is the dialogue's resource id, so the role-play is tied to the dialogue even when
        // the screen shows another text.
        assertEquals("rr3101", rolePlay.getStringExtra("RESOURCEID"));
        EnglishReadingActivity reading = Robolectric.buildActivity(EnglishReadingActivity.class, rolePlay).setup().get();
        RecyclerView lines = reading.findViewById(R.id.recycler_view);
        waitUntil("dialogue lines", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        return reading;
    }


    /**
     * The player offers a test for video v0101 and starts the test screen with its paper. Answers
     * are set straight on the paper's questions, and the report counts two of three as right.
     */
    @Test
    public void playersTestButtonOpensTheVideosTestAndTheReportCountsTheRightAnswers() throws Exception {
        signIn("13800000001");
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class, new Intent().putExtra("preLessId", "v0101")).setup().get();
        View testButton = player.findViewById(R.id.vd_yxcs);
        waitUntil("test offered", () -> testButton.getVisibility() == View.VISIBLE);
        testButton.performClick();
        waitUntil("test opened", () -> shadowOf(player).peekNextStartedActivity() != null);
        Intent test = nextStarted(player);
        assertEquals(PLTestActivity.class.getName(), test.getComponent().getClassName());
        PaperBean paper = (PaperBean) test.getSerializableExtra(PLTestActivity.KEY_BEAN);
        assertEquals("《秋天》预习测试", paper.getPaperName());

        String[] chosen = {"B", "A", "B"};
        // Only the first question of each group gets an answer, and `chosen` holds three entries,
        // so the paper must have at most three groups.
        List<QuestionGroupBean> groups = GroupBeanHtmlHelper.getQuestionGroupBeans(paper, "", true);
        for (int i = 0; i < groups.size(); i++) {
            QuestionsBean question = groups.get(i).getQuestions().get(0);
            PaperUserAnswersBean answer = new PaperUserAnswersBean();
            // A result of "0" marks a right answer. With B, A and B chosen, two match the key and
            // the report shows 2/3.
            answer.setResult(chosen[i].equals(question.getAnswer()) ? "0" : "1");
            question.setPaperUserAnswer(answer);
        }
        PLTestReportActivity report = Robolectric.buildActivity(PLTestReportActivity.class,
                new Intent().putExtra(PLTestReportActivity.KEY_BEAN, paper)).setup().get();
        assertEquals("正确率 2/3", ((TextView) report.findViewById(R.id.report_right)).getText().toString());
    }

    /** The tab's page of a subject, once the subject list has arrived. */
    static PreLessonSubjectFragment subjectPage(TabActivity tab, String subjectId) throws Exception {
        // A one-element array lets the polling lambda store the fragment it finds.
        PreLessonSubjectFragment[] found = new PreLessonSubjectFragment[1];
        waitUntil("subject page " + subjectId, () -> {
            for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
                // Subject pages are children of the pre-lesson fragment, so only that fragment's
                // child manager is searched.
                if (!(f instanceof PreLessonFragment)) continue;
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // A page counts only once its view exists, so callers can read views from it
                    // straight away.
                    if (child instanceof PreLessonSubjectFragment && child.getView() != null
                            && subjectId.equals(child.requireArguments().getString("subjectId"))) {
                        found[0] = (PreLessonSubjectFragment) child;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The microphone hears a voice for the given seconds, then silence; returns the samples heard so far. */
    static long[] speak(double seconds) {
        // The count sits in an array shared with the source, so the caller can poll how many
        // samples have been delivered.
        long[] produced = new long[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // Samples are written as 16-bit little-endian PCM, two bytes each. A trailing odd
                // byte is left unwritten.
                for (int i = 0; i + 1 < size; i += 2, produced[0]++) {
                    // Sample time assumes 16 kHz, the rate the callers' thresholds use: sample
                    // 8000 is at t = 0.5 s.
                    double t = produced[0] / 16000.0;
                    // While t is below `seconds`, a 220 Hz tone plays in bursts: sound for the
                    // first 0.2 s of each 0.25 s. At t = 0.22, (0.22 × 4) % 1 = 0.88, which is at
                    // least 0.8, so that sample is silent. After `seconds`, every sample is zero.
                    short v = (short) (t < seconds && (t * 4) % 1 < 0.8 ? 9000 * Math.sin(2 * Math.PI * 220 * t) : 0);
                    audio[offset + i] = (byte) v;
                    audio[offset + i + 1] = (byte) (v >> 8);
                }
                // Each read pauses for size / 128 ms, and for at least 1 ms. A 3200-byte read,
                // which is 1600 samples or 0.1 s of audio, pauses 25 ms.
                SystemClock.sleep(Math.max(1, size / 128));
                return size;
            }
        });
        return produced;
    }

    /** The player that the intent opens, once it plays the file that the video service gives for its CC id. */
    static MediaPlayActivity playing(Intent play, String file) throws Exception {
        // The data source is built from a context and a `Uri`, matching how a player set from a
        // URI reports it, so the equality check below can hold.
        DataSource stream = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(server.baseUrl() + file));
        // The 1000 ms duration lets the shadow player prepare and start this stream.
        ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class, play).setup().get();
        // The player is private to the activity, so it is read by reflection.
        MediaPlayer media = (MediaPlayer) field(player, "player");
        waitUntil("playing " + file, media::isPlaying);
        assertEquals(stream, shadowOf(media).getDataSource());
        return player;
    }

    static Object field(Object owner, String name) throws Exception {
        // Only fields declared on the object's own class are found. An inherited field throws
        // `NoSuchFieldException`.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A camera preview frame (NV21) showing the QR code of the text. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The matrix has exactly the frame's width and height, so each pixel maps to one module
        // sample.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full-size Y plane followed by interleaved V/U at a quarter size, so width ×
        // height × 3 / 2 bytes: 640 × 480 gives 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame is grey-scale. The luma part is overwritten below.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            // Dark modules become luma 0 and light ones 255, the strongest contrast for the
            // decoder.
            for (int x = 0; x < width; x++) frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        return frame;
    }

    /** What one of the app's presenter calls answers: its data, or the ApiException of a refusal. */
    static Object call(String api, Consumer<ApiPresenter> request) throws Exception {
        // Arrays let the anonymous callback return its answer to this method.
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        // Callbacks carry the URL they belong to, so answers for any other URL the presenter
        // reports are ignored.
        request.accept(new ApiPresenter(new ApiContract.View() {
            @Override
            public void start(String url) {
            }

            @Override
            public void success(String url, Object data) {
                if (url.equals(api)) {
                    // Success stores the data, and the caller casts it to the expected bean.
                    answer[0] = data;
                    done[0] = true;
                }
            }

            @Override
            public void error(String url, ApiException e) {
                if (url.equals(api)) {
                    // A refusal is returned as its `ApiException`, so callers can check its
                    // message or code.
                    answer[0] = e;
                    done[0] = true;
                }
            }

            @Override
            public void completed(String url) {
            }
        }));
        // This polls until one of the callbacks has fired for this URL.
        waitUntil(api, () -> done[0]);
        return answer[0];
    }

    static int items(RecyclerView list) {
        // This counts the adapter's data, not laid-out rows, so it works before layout. The
        // adapter must be a `BaseQuickAdapter`.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View rowNamed(RecyclerView list, String text) {
        // Idling first applies pending adapter updates and layout, so new rows are found on the
        // first poll.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Names are matched by prefix, and only attached children are searched. Null is
            // returned when no row matches, which lets `waitUntil` keep polling.
            if (name != null && name.getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        return null;
    }
}
