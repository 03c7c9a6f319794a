/*
 * Robolectric tests that drive the pre-lesson test screens and the article and word audio screens
 * against the test server from AppTestSupport. Each test signs in, builds an activity from the
 * intent extra that screen reads, then polls with waitUntil until asynchronous answers reach the
 * views. Audio cases put a file into the server's store, give ShadowMediaPlayer a duration, and
 * run DownloadService by hand through runDownload, because under Robolectric a started service is
 * only recorded. Every service started that way is kept in downloads and destroyed after each
 * test. Pages of the test and analysis pagers come from page, which waits for the visible fragment
 * whose "position" argument matches.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.bean.EnCategory;
import cn.dorsavex.app.student.bean.MenuTree;
import cn.dorsavex.app.student.bean.PreTestBean;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.item_prelesson.PLTestActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.PLTestAnalysisActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.PLTestReportActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundChineseActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundEnglishActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.AudioWordActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.DoPreLessTestFragment;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.utils.FileUtil;

/** The pre-lesson test's pages, report and analysis, and the older article and word audio pages. */
@RunWith(RobolectricTestRunner.class)
public class PrelessonTestPagesTest extends AppTestSupport {

    /**
     * Holds the controllers that runDownload creates, so stopDownloads can end them; it is static
     * because runDownload is static.
     */
    private static final List<ServiceController<?>> downloads = new ArrayList<>();

    /** A download service left running would still take the event bus's download results. */
    @After
    public void stopDownloads() {
        // destroy runs each service's onDestroy, and clearing the list keeps the next test from
        // destroying the same services again.
        for (ServiceController<?> download : downloads) download.destroy();
        downloads.clear();
    }

    @Test
    public void optionsChosenOnThePagesAreMarkedAndTheReportOpensAQuestionsAnalysis() throws Exception {
        signIn("13800000001");
        // Builds the test screen from the paper the server returns for video v0101.
        PLTestActivity test = openTest();
        // One answer per question, in page order; the report's 2/3 means exactly one of them is
        // wrong, and the analysis check shows it is question 2's A.
        String[] chosen = {"B", "A", "B"};
        for (int i = 0; i < chosen.length; i++) {
            XWebView page = page(test, i);
            // Question ids in the page markup count from 1 (q1..q3), while pager positions count
            // from 0, hence i + 1.
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("selectOption('q" + (i + 1) + "','" + chosen[i] + "'"));
            // the page's script hands the tapped option to the bridge; the pager turns 800 ms later
            ((DoPreLessTestFragment.JsInterface) shadowOf(page).getJavascriptInterface("bc")).selectOption("q" + (i + 1), chosen[i]);
            // Advancing the main looper's clock by the full delay runs the page turn, so the next
            // page(test, i + 1) finds a visible fragment instead of timing out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        }
        // The submit button sits in the page's own layout, next to its web view, and is expected
        // to be visible only on the last page.
        View submit = ((View) page(test, 2).getParent()).findViewById(R.id.pl_test_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // nextStarted returns the intent the test screen started, and the report is built from it
        // so it gets the answers that were chosen.
        PLTestReportActivity report = Robolectric.buildActivity(PLTestReportActivity.class, nextStarted(test)).setup().get();
        assertEquals("正确率 2/3", ((TextView) report.findViewById(R.id.report_right)).getText().toString());

        GridView grid = report.findViewById(R.id.plr_gradview);
        // Taps the second cell (position 1, id 1), which opens the analysis at that question; this
        // is why the header reads 2/3 and page(analysis, 1) is checked.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        PLTestAnalysisActivity analysis = Robolectric.buildActivity(PLTestAnalysisActivity.class, nextStarted(report)).setup().get();
        assertEquals("题目解析 2/3", title(analysis.findViewById(R.id.pl_analysis_header)));
        // Whitespace is stripped so the checks below do not depend on how the HTML is laid out.
        String shown = shadowOf(page(analysis, 1)).getLastLoadDataWithBaseURL().data.replaceAll("\\s+", "");
        // the wrong choice A is coloured, and the answer with its explanation follows
        assertTrue(shown, shown.contains("color:#799DFB\">东"));
        assertTrue(shown, shown.contains("【答案】") && shown.contains("大雁往南飞"));
    }

    @Test
    public void submittingWithAQuestionUnansweredTurnsBackToIt() throws Exception {
        signIn("13800000001");
        PLTestActivity test = openTest();
        ViewPager pager = test.findViewById(R.id.pl_test_pager);
        // Jumps straight to the last page without smooth scrolling and without answering anything.
        pager.setCurrentItem(2, false);
        ((View) page(test, 2).getParent()).findViewById(R.id.pl_test_submit).performClick();
        // The toast names the first unanswered question counting from 1, while the pager below
        // goes back to index 0.
        assertEquals("第1题还没有作答", toastText());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void chineseArticlePageShowsTheArticleItsGuideAndPlaysItsDownloadedAudio() throws Exception {
        signIn("13800000001");
        MenuTree tree = new MenuTree();
        // resId selects the article resource that the test server answers with, titled 秋天.
        tree.resId = "rr0101";
        SoundChineseActivity page = Robolectric.buildActivity(SoundChineseActivity.class,
                new Intent().putExtra(SoundChineseActivity.KEY_BEAN, tree)).setup().get();
        TextView title = page.findViewById(R.id.article_title);
        waitUntil("article", () -> "秋天".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.article_info).getVisibility());
        // The guide is loaded as HTML data into the pop-up web view.
        assertTrue(shadowOf((XWebView) page.findViewById(R.id.pop_layout_content)).getLastLoadDataWithBaseURL().data.contains("想一想秋天有哪些变化"));
        // The article itself reaches the other web view through a javascript: URL, so the last
        // loaded URL is checked here rather than loaded data.
        assertTrue(shadowOf((XWebView) page.findViewById(R.id.custom_webview)).getLastLoadedUrl().startsWith("javascript:setArticle("));

        assertPlaysDownloadedAudio(page, "audio/a1.mp3");
    }

    @Test
    public void chineseArticlePageOfAKnowledgePointWithoutArticlesShowsItIsEmpty() throws Exception {
        signIn("13800000001");
        // Gson sets id and subjectId straight from JSON; k9999 is a knowledge point the server
        // holds no articles for.
        MenuTree tree = new Gson().fromJson("{\"id\":\"k9999\",\"subjectId\":\"01\"}", MenuTree.class);
        SoundChineseActivity page = Robolectric.buildActivity(SoundChineseActivity.class,
                new Intent().putExtra(SoundChineseActivity.KEY_BEAN, tree)).setup().get();
        View empty = page.findViewById(R.id.empty_list_view);
        waitUntil("empty view", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void englishListeningPageShowsItsTapescriptOnTheSwitchAndPlaysTheAudio() throws Exception {
        signIn("13800000001");
        EnCategory category = new Gson().fromJson("{\"id\":\"rr3101\",\"type\":\"2\"}", EnCategory.class);
        SoundEnglishActivity page = Robolectric.buildActivity(SoundEnglishActivity.class,
                new Intent().putExtra(SoundEnglishActivity.KEY_BEAN, category)).setup().get();
        View header = page.findViewById(R.id.article_header);
        waitUntil("article", () -> "Hello!".equals(title(header)));
        XWebView article = page.findViewById(R.id.custom_webview);
        // The tapescript stays hidden until the switch is tapped.
        assertEquals(View.GONE, article.getVisibility());
        page.findViewById(R.id.en_article_switch).performClick();
        assertEquals(View.VISIBLE, article.getVisibility());
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.startsWith("Hello"));

        assertPlaysDownloadedAudio(page, "audio/e1.mp3");
    }

    @Test
    public void wordPageListsTheCategorysWordsAndAnOpenedWordPlaysItsSound() throws Exception {
        signIn("13800000001");
        // Only w2's sound exists on the server, and it is the word opened below.
        server.store.files.put("audio/w2.mp3", "ID3 morning".getBytes("UTF-8"));
        // Any data source reports a duration of 2000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        EnCategory category = new Gson().fromJson("{\"categoryName\":\"Unit 1 单词\",\"idList\":[\"w1\",\"w2\",\"w3\"]}", EnCategory.class);
        AudioWordActivity page = Robolectric.buildActivity(AudioWordActivity.class,
                new Intent().putExtra("EnCategory", category)).setup().get();
        ExpandableListView words = page.findViewById(R.id.readExListView);
        // One group per id in idList: w1, w2 and w3 give 3 groups.
        waitUntil("words", () -> words.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("Unit 1 单词", title(page.findViewById(R.id.article_header)));

        // Opening group 1 opens w2, which starts the download of its sound; idle lets that
        // main-thread work run before the service is run.
        words.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        runDownload();
        // Reads the page's private musicPlayer field by reflection.
        Object music = PrelessonTest.field(page, "musicPlayer");
        MediaPlayer[] player = new MediaPlayer[1];
        waitUntil("word sound", () -> {
            try {
                // This is read again on every poll because the player may only exist once the
                // download has finished; the try turns a reflection failure into an assertion
                // failure inside the lambda.
                player[0] = (MediaPlayer) PrelessonTest.field(music, "mMediaPlayer");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return player[0] != null && player[0].isPlaying();
        });
        // the downloaded sound is kept where the page looks for it next time
        assertEquals(DataSource.toDataSource(FileUtil.getCacheFile("w2.mp3").getAbsolutePath()), shadowOf(player[0]).getDataSource());
    }

    @Test
    public void wordPageOfUnknownWordsShowsItIsEmpty() throws Exception {
        signIn("13800000001");
        // w99 is not known to the server, so the list is empty and the tapescript switch is
        // hidden.
        EnCategory category = new Gson().fromJson("{\"categoryName\":\"Unit 9\",\"idList\":[\"w99\"]}", EnCategory.class);
        AudioWordActivity page = Robolectric.buildActivity(AudioWordActivity.class,
                new Intent().putExtra("EnCategory", category)).setup().get();
        View empty = page.findViewById(R.id.empty_view);
        waitUntil("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.en_article_switch).getVisibility());
    }

    /** The test of the first pre-lesson video, as the player's test button loads and opens it. */
    private static PLTestActivity openTest() {
        // Uses the API's preTest call on the test server and passes the result's paper as
        // KEY_BEAN.
        PaperBean paper = ((PreTestBean) call(p -> p.preTest("v0101"))).getPaper();
        return Robolectric.buildActivity(PLTestActivity.class, new Intent().putExtra(PLTestActivity.KEY_BEAN, paper)).setup().get();
    }

    /** The web view of a pager's page, once the page is shown and built. */
    private static XWebView page(FragmentActivity screen, int position) throws Exception {
        // A one-element array lets the polling lambda hand back what it found.
        XWebView[] found = new XWebView[1];
        waitUntil("page " + (position + 1), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment counts only if its view is built, it is the page the user sees, and
                // its "position" argument matches; requireArguments throws if any fragment lacks
                // arguments.
                if (f.getView() != null && f.getUserVisibleHint() && f.requireArguments().getInt("position") == position) {
                    // find returns the XWebView inside the page's views.
                    found[0] = find(f.getView(), XWebView.class);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The page's audio (a file of this server) is downloaded, and its play button plays it. */
    private static void assertPlaysDownloadedAudio(FragmentActivity page, String path) throws Exception {
        // The file must be on the server before the download runs, or the service has nothing to
        // fetch.
        server.store.files.put(path, "ID3 audio".getBytes("UTF-8"));
        // 65000 ms is 65 s, which the page shows as 1:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.article_bottom).getVisibility());
        runDownload();
        TextView duration = page.findViewById(R.id.sound_progress_duration);
        // Play is enabled only once the audio is ready, and the duration text shows that the media
        // info was read.
        waitUntil("audio ready", () -> page.findViewById(R.id.sound_op).isEnabled() && duration.getText().toString().contains("1:05"));
        page.findViewById(R.id.sound_op).performClick();
        // Reads the player out of the private mediaPlayer field of the page's musicPlayer.
        assertTrue(((MediaPlayer) PrelessonTest.field(PrelessonTest.field(page, "musicPlayer"), "mediaPlayer")).isPlaying());
    }

    /** Plays the system's part for the download the page started: runs DownloadService with its intent. */
    private static void runDownload() throws Exception {
        // nextDownload returns the intent the page used to start the service; create runs onCreate
        // and startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        downloads.add(Robolectric.buildService(cn.dorsavex.app.student.app.DownloadService.class, nextDownload()).create().startCommand(0, 1));
    }

    private static String title(View header) {
        // The title is the toolbar_title text view found inside the given header view.
        return ((TextView) header.findViewById(R.id.toolbar_title)).getText().toString();
    }
}
