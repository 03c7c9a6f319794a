/*
 * Exercises pre-lesson reading: the Chinese text page with its audio and guide, the Chinese and
 * English read-aloud screens, and what the server stores once a reading is submitted. Each
 * activity is built either from the Intent the previous screen started or from beans fetched
 * through PrelessonTest.call, and is then checked against the server's stored data.
 * readBothParagraphsAndSubmit chains the helpers in the order a read-aloud screen needs: compare
 * the pages, read paragraph one, be refused the submit, move on, read paragraph two, then confirm.
 * result polls the server store for a submitted reading, while withText and shown pull a button or
 * a web page out of a view tree.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.ChineseKyReadResultActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.ChineseKyReadTextActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.ChinesePreviewGuideActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.ChineseReadTextDetailsActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishKyReadTextActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishPrelessonActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishReadTextFragmentNew;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.SPUtil;

/** Pre-lesson reading: the Chinese text and its preview guide, and the read-aloud that follows. */
@RunWith(RobolectricTestRunner.class)
public class PrelessonReadingTest extends AppTestSupport {

    /** The speech engine, the microphone and the chosen chapter outlive a test. */
    @After
    public void forgetReading() {
        // A fresh PrelessonTest instance is made only to run its forgetChapters cleanup.
        new PrelessonTest().forgetChapters();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chineseTextPageShowsTheArticleAndItsGuideAndStartsTheReadAloud() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // This is the page for subject code "01". Its iv_chinese entry is polled until visible
        // before it is tapped.
        View page = PrelessonTest.subjectPage(tab, "01").getView();
        waitUntil("reading entry", () -> page.findViewById(R.id.iv_chinese).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.iv_chinese).performClick();
        Intent open = nextStarted(tab);
        assertEquals(ChineseReadTextDetailsActivity.class.getName(), open.getComponent().getClassName());

        ChineseReadTextDetailsActivity details = Robolectric.buildActivity(ChineseReadTextDetailsActivity.class, open).setup().get();
        // shown returns the HTML handed to the web view, so these checks are on the markup, not on
        // rendered text.
        String article = shown(details);
        assertTrue(article.contains("天气凉了") && article.contains("啊！秋天来了！"));
        assertEquals("秋天", ((TextView) details.findViewById(R.id.toolbar_title)).getText().toString());
        // the text's audio is fetched from the server once, then played
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        // The download the page queued is run by hand: the service is created and given that
        // Intent with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, nextDownload()).create().startCommand(0, 1);
        // The player is reached by reflection, through the page's mKyMusicPlayer field and then
        // that object's mediaPlayer field.
        MediaPlayer audio = (MediaPlayer) PrelessonTest.field(PrelessonTest.field(details, "mKyMusicPlayer"), "mediaPlayer");
        // Both conditions must hold: the player is prepared, and its source is the downloaded
        // rr0101.wav under the app's files directory.
        waitUntil("audio fetched", () -> shadowOf(audio).getState() == ShadowMediaPlayer.State.PREPARED
                && DataSource.toDataSource(FileUtil.getFilesDir(details) + "rr0101.wav").equals(shadowOf(audio).getDataSource()));
        details.findViewById(R.id.sound_op).performClick();
        assertTrue(audio.isPlaying());

        // Runs between taps that follow one another on this screen, here after sound_op and before
        // the preview tap.
        enableClicks();

        details.findViewById(R.id.ll_preview).performClick();
        Intent guideIntent = nextStarted(details);
        assertEquals(ChinesePreviewGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The guide is built from the Intent the preview tap started, and its web page must
        // contain the guide's question.
        ChinesePreviewGuideActivity guide = Robolectric.buildActivity(ChinesePreviewGuideActivity.class, guideIntent).setup().get();
        assertTrue(shown(guide).contains("想一想秋天有哪些变化"));

        details.findViewById(R.id.ll_start_read).performClick();
        // The read-aloud Intent is started only after a request, so the test polls for it before
        // taking it.
        waitUntil("read-aloud opened", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent read = nextStarted(details);
        assertEquals(ChineseKyReadTextActivity.class.getName(), read.getComponent().getClassName());
        // The three articles and the start bean travel as serializable extras.
        assertEquals(3, ((List<BaseArticleListBean>) read.getSerializableExtra("articleBean")).size());
        StartReadBean assign = (StartReadBean) read.getSerializableExtra("startBean");
        // The server's stored assignment for this start bean must point at rr0101, the resource
        // whose audio was played above.
        assertEquals("rr0101", server.store.find("oralAssigns", "resPaperAssignId", assign.getResPaperAssignId()).get("resId").getAsString());
    }

    @Test
    public void startingTheReadAloudOfAReadingTheServerNoLongerHasShowsItsRefusal() throws Exception {
        signIn("13800000001");
        // The snapshot of rr0102 is fetched straight from the API, giving the page real articles
        // to show.
        ChinesePreviewArticleBean reading = (ChinesePreviewArticleBean) PrelessonTest.call("appapi/student/oral/getOralArticleResultMap",
                p -> p.getOralArticleResultMap("k0102", "01", "rr0102"));
        // The Intent pairs that snapshot with rr0199 and k0199 as the resource and knowledge
        // point, so the start request asks about those ids instead.
        Intent open = new Intent().putExtra("paperSnalshotData", reading.getPaperSnalshotData())
                .putExtra("articleList", new ArrayList<>(reading.getPaperSnalshotData().getArticleList()))
                .putExtra("RESOURCEID", "rr0199").putExtra("last_knowledge_id_", "k0199");
        ChineseReadTextDetailsActivity details = Robolectric.buildActivity(ChineseReadTextDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.ll_start_read).performClick();
        waitUntil("refusal", () -> "该知识点没有朗读资源".equals(toastText()));
        // Nothing may have been started after the refusal.
        assertEquals(null, shadowOf(details).peekNextStartedActivity());
    }

    @Test
    public void chineseReadAloudIsSubmittedOnceEveryParagraphIsReadAndUploaded() throws Exception {
        signIn("13800000001");
        // Recording needs RECORD_AUDIO as well as the storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The assignment is prepared and its snapshot fetched through the API. This yields the
        // same startBean and articleBean extras the details page passed in the first test.
        StartReadBean assign = (StartReadBean) PrelessonTest.call("appapi/student/oral/prepare/assign", p -> p.assign("01", "k0102", "302", "rr0102"));
        PaperShotBean paper = (PaperShotBean) PrelessonTest.call("appapi/student/oral/getOralSnapShot", p -> p.getOralSnapShot(assign.getResPaperAssignId()));
        Intent open = new Intent().putExtra("startBean", assign).putExtra("articleBean", new ArrayList<>(paper.getArticleList()))
                .putExtra("highErrorWords", paper.getHighErrorWords()).putExtra("last_knowledge_id_", "k0102").putExtra("RESOURCEID", "rr0102");
        ChineseKyReadTextActivity read = Robolectric.buildActivity(ChineseKyReadTextActivity.class, open).setup().get();
        // The test takes iv_record turning visible as the sign that recording can begin.
        waitUntil("engine ready", () -> read.findViewById(R.id.iv_record).getVisibility() == View.VISIBLE);

        readBothParagraphsAndSubmit(read);
        // A successful submit finishes the screen and starts the result page.
        waitUntil("result page", () -> read.isFinishing());
        Intent result = nextStarted(read);
        assertEquals(ChineseKyReadResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject stored = result(assign.getResPaperAssignId());
        // each paragraph's uploaded recording, and none of the characters the student read well as a wrong one
        for (JsonElement line : stored.getAsJsonArray("oralScoreList")) {
            String audio = line.getAsJsonObject().get("audioUrl").getAsString();
            // Each audioUrl is the server's base URL plus a path. Once the base is stripped, the
            // path must name a stored file, and the URL serves as the failure message.
            assertNotNull(audio, server.store.file(audio.substring(server.baseUrl().length())));
        }
        for (JsonElement wrong : stored.getAsJsonArray("wrongWordSet")) {
            // The wrong-character set may hold only the snapshot's high-error words.
            assertTrue(wrong.getAsString(), paper.getHighErrorWords().contains(wrong.getAsString()));
        }
        ChineseKyReadResultActivity shown = Robolectric.buildActivity(ChineseKyReadResultActivity.class, result).setup().get();
        TextView score = shown.findViewById(R.id.tv_score);
        // The result page must show exactly the stored userScore as its text.
        waitUntil("the stored score", () -> stored.get("userScore").getAsString().equals(score.getText().toString()));
    }

    @Test
    public void englishTextReadAloudIsSubmittedAndItsScoreShownOnTheTextTab() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Chapter k3101 is stored under last_knowledge_id_03 before the hub is built, so it is
        // already in place when onCreate runs.
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "last_knowledge_id_03", "k3101");
        org.robolectric.android.controller.ActivityController<EnglishPrelessonActivity> hubController =
                Robolectric.buildActivity(EnglishPrelessonActivity.class, new Intent().putExtra("read", "read").putExtra("title", "Unit 1 Lesson A")).setup();
        EnglishPrelessonActivity hub = hubController.get();
        androidx.viewpager.widget.ViewPager pager = hub.findViewById(R.id.pl_viewPager);
        // The pager needs its adapter with three pages before index 2, the third page, can be
        // chosen.
        waitUntil("the chapter's texts", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        // The one-element array lets the lambda hand out the fragment it finds. If several match,
        // the last one with a view wins.
        EnglishReadTextFragmentNew[] text = new EnglishReadTextFragmentNew[1];
        waitUntil("text tab", () -> {
            for (androidx.fragment.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (f instanceof EnglishReadTextFragmentNew && f.getView() != null) text[0] = (EnglishReadTextFragmentNew) f;
            }
            // The tab counts as ready once its button reads 开始跟读, the label it has before this
            // reading. After the submit it must read 重新跟读.
            return text[0] != null && "开始跟读".equals(((TextView) text[0].getView().findViewById(R.id.tv_read)).getText().toString());
        });
        text[0].getView().findViewById(R.id.ll_start_read).performClick();
        waitUntil("read-aloud opened", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent open = nextStarted(hub);
        assertEquals(EnglishKyReadTextActivity.class.getName(), open.getComponent().getClassName());

        EnglishKyReadTextActivity read = Robolectric.buildActivity(EnglishKyReadTextActivity.class, open).setup().get();
        waitUntil("engine ready", () -> read.findViewById(R.id.iv_record).getVisibility() == View.VISIBLE);
        // an original reading that can't be played is told, and can be asked for again
        read.findViewById(R.id.ll_original_sound).performClick();
        waitUntil("the failure told", () -> "网络错误".equals(toastText()));
        Thread.sleep(1000);   // the screen takes one tap a second
        // the paragraph's original reading plays from the server
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        read.findViewById(R.id.ll_original_sound).performClick();
        MediaPlayer original = (MediaPlayer) PrelessonTest.field(PrelessonTest.field(read, "mKyMusicPlayer"), "mediaPlayer");
        // Once the provider above supplies media info, the player must start on the server's
        // audio/t1.wav.
        waitUntil("original playing", original::isPlaying);
        assertEquals(DataSource.toDataSource(server.baseUrl() + "audio/t1.wav"), shadowOf(original).getDataSource());
        readBothParagraphsAndSubmit(read);
        waitUntil("submitted", () -> read.isFinishing());

        JsonObject stored = result(((StartReadBean) open.getSerializableExtra("startBean")).getResPaperAssignId());
        // There must be two score entries, one for each paragraph read.
        assertEquals(2, stored.getAsJsonArray("oralScoreList").size());
        // The hub is paused and resumed, as when the closed read-aloud screen uncovers it, before
        // its text tab's score is checked.
        hubController.pause().resume();
        TextView score = text[0].getView().findViewById(R.id.tv_score);
        waitUntil("the stored score", () -> stored.get("userScore").getAsString().equals(score.getText().toString()));
        assertEquals("重新跟读", ((TextView) text[0].getView().findViewById(R.id.tv_read)).getText().toString());
    }

    /** The reading that the server stored for an assignment. */
    static JsonObject result(String assignId) throws Exception {
        // Scans the whole oralResults list on every poll, so if several entries carry the id, the
        // last one in list order is returned. Waits until at least one matches.
        JsonObject[] stored = new JsonObject[1];
        waitUntil("stored reading", () -> {
            for (JsonElement e : server.store.list("oralResults")) {
                if (assignId.equals(e.getAsJsonObject().get("resPaperAssignId").getAsString())) stored[0] = e.getAsJsonObject();
            }
            return stored[0] != null;
        });
        return stored[0];
    }

    /** Reads the first of two paragraphs, is refused the submit, reads the second and confirms the submit. */
    private void readBothParagraphsAndSubmit(android.app.Activity read) throws Exception {
        // Runs first, before either paragraph is recorded.
        eachPageShowsItsOwnText(read);
        readParagraph(read, "已完成1/2");
        // one paragraph of two is not enough
        read.findViewById(R.id.toolbar_right_txt).performClick();
        assertEquals("你还没有完成所有的录音，无法提交", toastText());
        // More taps follow the refused submit, so clicks are enabled again before moving on.
        enableClicks();
        // The next button brings up the second paragraph, and the 2/2 title it then reaches
        // confirms it was read.
        read.findViewById(R.id.iv_playing_next).performClick();
        readParagraph(read, "已完成2/2");
        confirmSubmit(read);
    }

    /** Swipes a read-aloud screen to its second page and back: each page shows its own paragraph. */
    static void eachPageShowsItsOwnText(android.app.Activity read) {
        // The screen needs at least two pages. Each shownText call idles first, so the resumed
        // fragment has changed before its text is read.
        androidx.viewpager.widget.ViewPager pager = read.findViewById(R.id.viewpager);
        String first = shownText(read);
        pager.setCurrentItem(1);
        assertNotEquals(first, shownText(read));
        pager.setCurrentItem(0);
        assertEquals(first, shownText(read));
    }

    /** The paragraph on the read-aloud page that is shown, the one page that the pager resumes. */
    private static String shownText(android.app.Activity read) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) read).getSupportFragmentManager().getFragments()) {
            // Returns the tv_content text of the first resumed fragment, or null if none is
            // resumed.
            if (f.isResumed()) return ((TextView) f.getView().findViewById(R.id.tv_content)).getText().toString();
        }
        return null;
    }

    /** Reads the shown paragraph aloud and waits until its recording is scored and uploaded. */
    private void readParagraph(android.app.Activity screen, String done) throws Exception {
        // speak returns a one-element counter, which the wait below reads.
        long[] produced = PrelessonTest.speak(1.5);
        enableClicks();
        screen.findViewById(R.id.iv_record).performClick();
        // circle_progress is tapped only once the counter has passed 32000.
        waitUntil("2 s of audio", () -> produced[0] > 32000);
        screen.findViewById(R.id.circle_progress).performClick();
        TextView title = screen.findViewById(R.id.toolbar_title);
        // The toolbar title counts finished paragraphs, for example 已完成1/2 after the first and
        // 已完成2/2 after the second.
        waitUntil(done, () -> done.equals(title.getText().toString()));
    }

    /** Taps the header's submit and confirms it. */
    private void confirmSubmit(android.app.Activity screen) throws Exception {
        enableClicks();
        screen.findViewById(R.id.toolbar_right_txt).performClick();
        // The submit opens a dialog. The latest dialog is taken, and its 确定 button is found by its
        // text.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View confirm = withText(dialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
    }

    /**
     * Depth-first search of root and its descendants in child order. Returns the first TextView
     * (buttons included) whose text equals text, or null if none does. root must not be null.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page that a screen's web view shows. */
    static String shown(android.app.Activity screen) throws Exception {
        // The WebView is taken from the window's decor view. The page counts as loaded once
        // loadDataWithBaseURL has been called, and the data of the last such call is returned.
        WebView web = find(screen.getWindow().getDecorView(), WebView.class);
        waitUntil("page loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
