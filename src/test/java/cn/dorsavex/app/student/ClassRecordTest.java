/*
 * Robolectric tests drive the student app's class-record screens against the test server from
 * AppTestSupport. They cover the subject pager and its paged lesson lists, the class switch,
 * lesson statistics, the resource list and the viewer each resource type opens, the practice
 * answer sheet's JavaScript bridge, and the drawing and discussion answer lists with pen replay. A
 * typical test builds an activity from an Intent and polls with waitUntil until the server's reply
 * is bound. It then reads the screen as visible texts joined by "|". Shared helpers find rows,
 * pager pages, popups and navigation screens. tap zeroes TimeUtil's static last-tap time before
 * every click.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenMyAnswerActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.PracticeAnswerSheetActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.PracticeMyAnswerActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.PracticePaperDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.RecordAudioActivityActivity;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_classrecord.RecordDocActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.RecordLyricSyncActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.Lyric;
import cn.dorsavex.app.student.ui.helper.BcInterface;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.app.student.ui.fragment.item_class_register.PaperOpenDrawListFragment;
import cn.dorsavex.app.student.ui.fragment.item_class_register.PaperPenImgFragment;
import cn.dorsavex.app.student.ui.fragment.item_class_register.PaperPenImgMoreFragment;
import cn.dorsavex.app.student.ui.adapter.ClassHourAdapter;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_class_register.ClassDrawListActivity;
import cn.dorsavex.app.student.ui.activity.item_class_register.ScreenshotInteractionActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.ClassRecordActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.ClassStatisticsActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.RecordPictureActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.RecordWordsActivity;
import cn.dorsavex.app.student.ui.activity.item_classrecord.ResourcesListActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.TimeUtil;

/** The class record: lessons per subject, a lesson's statistics, its resources and the viewers they open. */
@RunWith(RobolectricTestRunner.class)
public class ClassRecordTest extends AppTestSupport {

    /**
     * Runs before every test: it signs in and zeroes TimeUtil's static last-tap time, so the first
     * tap of a test is not measured against a tap made before it.
     */
    @Before
    public void signInAndForgetLastTaps() throws Exception {
        signIn("13800000001");
        forgetLastTap();
    }

    /**
     * signOut is handed the preference key that the class-switch tests write through SPUtil.
     */
    @After
    public void forgetSignIn() {
        signOut("CLASS_POSTION");
    }

    @Test
    public void myTabOpensTheClassRecordWhichListsTheSubjectsLessonsByDayAndPagesBack() throws Exception {
        // The tab shell is built with the full lifecycle, so its indicator and tab fragments exist
        // before a tab is chosen.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        FixedIndicatorView indicator = tab.findViewById(R.id.tabmain_indicator);
        // Child 3 of the indicator is the tab that holds the class_record entry.
        indicator.getChildAt(3).performClick();
        // Idling the main looper lets the tab switch finish, so class_record can be found in the
        // shown fragment.
        shadowOf(Looper.getMainLooper()).idle();
        tap(tab.findViewById(R.id.class_record));
        // The record screen is built from the Intent the tab actually started, so it gets whatever
        // extras the tab put on it.
        ClassRecordActivity record = Robolectric.buildActivity(ClassRecordActivity.class, nextStarted(tab)).setup().get();

        ViewPager pager = record.findViewById(R.id.vp_viewpager);
        // The subject list comes from a network reply, so the test polls until the pager has one
        // page for each of the three subjects.
        waitUntil("one page a subject", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // With no saved class position the static current class is the first class, 6001.
        assertEquals("6001", ClassRecordActivity.mCurrentClassId);
        View chinese = page(record, 0);
        waitUntil("the Chinese lessons", () -> texts(chinese).contains("古诗二首"));
        String shown = texts(chinese);
        // texts joins a row's day header, lesson title and class name with "|", so this checks
        // that they appear together and in that order.
        assertTrue(shown, shown.contains("2026-12-14 （星期一）|古诗二首|三年级(1)班"));
        assertTrue(shown, shown.contains("2026-12-10 （星期四）|识字一"));
        // Only the first page of days is loaded at first, so a lesson from an earlier day must not
        // be shown yet.
        assertTrue("the earlier day comes on the next page: " + shown, !shown.contains("口语交际"));

        // the list's end loads the days before the last one shown
        RecyclerView list = chinese.findViewById(R.id.rv_classHourRecycle);
        // Scrolling to the last item reaches the list's end, which requests the next page.
        // Afterwards the adapter holds seven entries, and index 5 carries the header of the next
        // page's first day.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the next page", () -> ((ClassHourAdapter) list.getAdapter()).getData().size() == 7);
        assertEquals("2026-12-03 （星期四）", ((ClassHourAdapter) list.getAdapter()).getData().get(5).header);
        list.scrollToPosition(0);

        // Tapping a lesson opens its statistics screen, passing the lesson's course id and the
        // current class id as extras.
        tap(row(list, "古诗二首"));
        Intent open = nextStarted(record);
        assertEquals(ClassStatisticsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7001", open.getStringExtra("COURSE_ID"));
        assertEquals("6001", open.getStringExtra("CLASS_ID"));
    }

    @Test
    public void switchingTheClassReloadsEverySubjectWithTheOtherClassesLessons() throws Exception {
        // The screen is built without any extras here, and the class comes from the saved
        // position.
        ClassRecordActivity record = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        ViewPager pager = record.findViewById(R.id.vp_viewpager);
        waitUntil("one page a subject", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        View english = page(record, 2);
        // The English page of class 6001 has no lessons, so the page shows the
        // class_over_after_has_record text.
        waitUntil("no English lessons in the first class", () -> texts(english).contains(record.getString(R.string.class_over_after_has_record)));

        // The toolbar's right text opens the class chooser. popup then finds the window that shows
        // the second class's name, and the chooser's RecyclerView is taken from that window.
        tap(record.findViewById(R.id.toolbar_right_txt));
        RecyclerView classes = find(popup("英语提高班"), RecyclerView.class);
        tap(row(classes, "英语提高班"));
        waitUntil("the other class's lessons", () -> texts(english).contains("Unit 3 Animals"));
        assertEquals("6002", ClassRecordActivity.mCurrentClassId);
        // Choosing the second class stores its index, 1, under CLASS_POSTION, and the current
        // class id becomes 6002.
        assertEquals(1, SPUtil.get(record, "CLASS_POSTION", 0));
    }

    @Test
    public void aSavedClassPositionPastTheStudentsClassesFallsBackToTheFirstClass() throws Exception {
        // Index 5 is past the end of the class list, so the screen falls back to index 0, class
        // 6001.
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "CLASS_POSTION", 5);
        ClassRecordActivity record = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        ViewPager pager = record.findViewById(R.id.vp_viewpager);
        waitUntil("one page a subject", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("6001", ClassRecordActivity.mCurrentClassId);
    }

    @Test
    public void lessonStatisticsShowMasteryParticipationAndTeamRanking() throws Exception {
        // ISPAPERPEN "0" selects the regular lesson layout, with separate discussion counts and a
        // team ranking.
        ClassStatisticsActivity stats = Robolectric.buildActivity(ClassStatisticsActivity.class, lesson(ClassStatisticsActivity.class, "7001")
                .putExtra("ISPAPERPEN", "0")).setup().get();
        View root = stats.findViewById(android.R.id.content);
        // The test waits for a team name and then reads the whole content once, so every later
        // check uses the same snapshot.
        waitUntil("team ranking", () -> texts(root).contains("雄鹰队"));
        String shown = texts(root);
        // mastery: the mean of the lesson's practice right rates (80% and 60%)
        assertTrue(shown, shown.contains("课堂练习一|80%|课堂练习二|60%"));
        // (80 + 60) / 2 = 70 is the mastery figure.
        assertTrue(shown, shown.contains("70"));
        // participation: one of two discussion/drawing tasks and one of two screenshot tasks
        assertTrue(shown, shown.contains("50"));
        assertEquals(stats.getString(R.string.discuss, "1", "1"), ((TextView) stats.findViewById(R.id.tv_discuss)).getText().toString());
        // teams ranked by their members' medals: 2 + 3 before 4 + 0
        assertTrue(shown, shown.contains("1|雄鹰队|5|2|猎豹队|4"));
        // the mastery icon tells what mastery is
        tap(stats.findViewById(R.id.iv_icMastery));
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is measured and laid out by hand before its texts are collected.
        tip.measure(0, 0);
        tip.layout(0, 0, 1080, 1920);
        assertTrue(texts(tip), texts(tip).contains(stats.getString(R.string.mastery_tips)));

        // The toolbar's right text leads on to this lesson's resource list and carries the same
        // course id.
        tap(stats.findViewById(R.id.toolbar_right_txt));
        Intent open = nextStarted(stats);
        assertEquals(ResourcesListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7001", open.getStringExtra("COURSE_ID"));
    }

    @Test
    public void paperPenLessonCountsDiscussionAndDrawingTogetherAndHasNoTeamRanking() throws Exception {
        // ISPAPERPEN "1" selects the paper-pen layout. Discussion and drawing share tv_drawPicture
        // there, and tv_discuss and the group area are hidden.
        ClassStatisticsActivity stats = Robolectric.buildActivity(ClassStatisticsActivity.class, lesson(ClassStatisticsActivity.class, "7002")
                .putExtra("ISPAPERPEN", "1")).setup().get();
        TextView together = stats.findViewById(R.id.tv_drawPicture);
        // The text is only set when the statistics reply arrives, so the test polls until it is
        // non-empty.
        waitUntil("the participation", () -> together.getText().length() > 0);
        // the lesson's one discussion, which the student answered
        assertEquals(stats.getString(R.string.discCuss_Picture, "1", "1"), together.getText().toString());
        assertEquals(View.GONE, stats.findViewById(R.id.tv_discuss).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.ll_groupArea).getVisibility());
    }

    @Test
    public void resourcesListOpensEachResourceInTheViewerOfItsType() throws Exception {
        // The lesson helper always adds class 6001 alongside the course id.
        ResourcesListActivity resources = Robolectric.buildActivity(ResourcesListActivity.class, lesson(ResourcesListActivity.class, "7001")).setup().get();
        RecyclerView list = resources.findViewById(R.id.resRecylec);
        waitUntil("resources and interactions", () -> texts(list).contains("诗人的心情"));
        String shown = texts(list);
        // The list opens with the class_res section header, followed by rows that show a bracketed
        // type tag and then the title. The class_interact section holds the interactions.
        assertTrue(shown, shown.startsWith(resources.getString(R.string.class_res) + "|[课件]|古诗插图"));
        assertTrue(shown, shown.contains(resources.getString(R.string.class_interact) + "|[画板]|画出诗中的景色"));

        // Each tap is checked against the viewer for that row's type: a picture, words, a draw or
        // discuss list, and a screenshot task.
        tap(row(list, "古诗插图"));
        Intent picture = nextStarted(resources);
        assertEquals(RecordPictureActivity.class.getName(), picture.getComponent().getClassName());
        tap(row(list, "生字词"));
        assertEquals(RecordWordsActivity.class.getName(), nextStarted(resources).getComponent().getClassName());
        tap(row(list, "诗人的心情"));
        assertEquals(ClassDrawListActivity.class.getName(), nextStarted(resources).getComponent().getClassName());
        tap(row(list, "选出正确的诗句"));
        assertEquals(ScreenshotInteractionActivity.class.getName(), nextStarted(resources).getComponent().getClassName());
        // a video first fetches its detail, then plays the video id it names
        tap(row(list, "古诗动画"));
        // The one-element array lets the polling lambda store the Intent it consumed, because the
        // lambda can only capture effectively final locals.
        Intent[] video = new Intent[1];
        // The player starts only after the video's detail request returns, so the test polls
        // instead of reading the next started activity at once.
        waitUntil("the player", () -> (video[0] = shadowOf(resources).getNextStartedActivity()) != null);
        assertEquals(MediaPlayActivity.class.getName(), video[0].getComponent().getClassName());
        assertEquals("V9001", video[0].getStringExtra(MediaPlayActivity.KEY_VIDEO_ID));
        // The player Intent and the media path that the server should serve for V9001 are handed
        // to PrelessonTest.playing.
        PrelessonTest.playing(video[0], "video/V9001.mp4");
    }

    @Test
    public void viewersShowTheWordsTheArticleTheDocumentAndTheTimedEnglishText() throws Exception {
        // The words viewer needs only the resource id and title.
        RecordWordsActivity words = Robolectric.buildActivity(RecordWordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordWordsActivity.class).putExtra("RESID", "r103").putExtra("RESTITLE", "生字词")).setup().get();
        ViewPager pages = words.findViewById(R.id.vp);
        waitUntil("the first word", () -> texts(pages).contains("spring"));
        assertTrue(texts(pages), texts(pages).contains("春天"));
        // tv_next moves the pager forward by one word.
        tap(words.findViewById(R.id.tv_next));
        waitUntil("the next word", () -> pages.getCurrentItem() == 1 && texts(pages).contains("river"));
        // Page 1 is the last word, so the next button is disabled there.
        assertFalse(words.findViewById(R.id.tv_next).isEnabled());

        // a Chinese recording shows its text in the article page
        RecordAudioActivityActivity audio = Robolectric.buildActivity(RecordAudioActivityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordAudioActivityActivity.class).putExtra("RESID", "r104")
                        .putExtra("RESTYPE", "2").putExtra("RESTITLE", "古诗朗读")).setup().get();
        // find searches the whole decor view for the WebView that holds the article.
        WebView article = find(audio.getWindow().getDecorView(), WebView.class);
        // The article is loaded with loadDataWithBaseURL only after the text reply arrives, so the
        // test polls for the shadow's last recorded call.
        waitUntil("the article", () -> shadowOf(article).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(article).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p class=\"Art_Title\">古诗朗读</p>"));
        assertTrue(html, html.contains("两个黄鹂鸣翠柳"));
        // The recording's audio is also handed to the download service, and its address is on the
        // test server.
        assertEquals(server.baseUrl() + "files/classrecord/poem.mp3", downloadedAudio());

        // a document shows its preview page; one that is gone shows the empty state
        RecordDocActivity doc = Robolectric.buildActivity(RecordDocActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordDocActivity.class)
                .putExtra("RESID", "r102").putExtra("RESTYPE", "3").putExtra("LOGLNID", "7001").putExtra("RESTITLE", "古诗赏析")).setup().get();
        WebView preview = doc.findViewById(R.id.webviewLayout);
        // The preview WebView loads the document's file address from the test server.
        waitUntil("the preview", () -> (server.baseUrl() + "files/classrecord/poem.pdf").equals(shadowOf(preview).getLastLoadedUrl()));
        // r999 is an id the server does not know, so no preview can load.
        RecordDocActivity gone = Robolectric.buildActivity(RecordDocActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordDocActivity.class)
                .putExtra("RESID", "r999").putExtra("RESTYPE", "3").putExtra("LOGLNID", "7001")).setup().get();
        waitUntil("the empty state", () -> gone.findViewById(R.id.rootEmpty).getVisibility() == View.VISIBLE);

        // an English recording lists its timed lines in time order
        RecordLyricSyncActivity lyric = Robolectric.buildActivity(RecordLyricSyncActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordLyricSyncActivity.class).putExtra("RESID", "r107")).setup().get();
        ListView lines = lyric.findViewById(R.id.lrcListView);
        waitUntil("the lines", () -> lines.getAdapter() != null);
        // There are three timed lines, and item 1 is the second line in time order.
        assertEquals(3, lines.getAdapter().getCount());
        assertEquals("The monkey is funny.", ((Lyric) lines.getAdapter().getItem(1)).getText());
        assertEquals(server.baseUrl() + "files/classrecord/animals.mp3", downloadedAudio());
    }

    /** The address of the next audio download that a screen started. */
    private static String downloadedAudio() {
        // The Intent returned by nextDownload holds a CustomDownLoadBean under KEY_DOWNBEAN, and
        // the bean's url is the address that was requested.
        return ((CustomDownLoadBean) nextDownload().getParcelableExtra(DownloadService.KEY_DOWNBEAN)).getUrl();
    }

    @Test
    public void practiceOpensItsAnswerSheetWhoseBridgeCallsOpenThePaperAndTheStudentsAnswers() throws Exception {
        // Course 7006 belongs to class 6002, so the intent sets both ids instead of using lesson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcesListActivity.class)
                .putExtra("COURSE_ID", "7006").putExtra("CLASS_ID", "6002");
        ResourcesListActivity resources = Robolectric.buildActivity(ResourcesListActivity.class, intent).setup().get();
        RecyclerView list = resources.findViewById(R.id.resRecylec);
        waitUntil("the practice", () -> texts(list).contains("Animals 课堂练习"));
        // A reading in this English lesson opens the timed-lyric viewer.
        tap(row(list, "Animals 课文朗读"));
        assertEquals(RecordLyricSyncActivity.class.getName(), nextStarted(resources).getComponent().getClassName());
        tap(row(list, "Animals 课堂练习"));
        // The answer sheet is built from the Intent the resource list started.
        PracticeAnswerSheetActivity sheet = Robolectric.buildActivity(PracticeAnswerSheetActivity.class, nextStarted(resources)).setup().get();
        WebView page = find(sheet.findViewById(R.id.container), WebView.class);
        // The sheet page's address is the H5 template filled with the app's UUID and the
        // practice's paper id P5001.
        assertEquals(String.format(API.H5_PRACTICE_ANSWER_SHEET, MyApplication.getUUID(), "P5001"), shadowOf(page).getLastLoadedUrl());

        // the page's calls through the bridge
        BcInterface bc = (BcInterface) shadowOf(page).getJavascriptInterface("bc");
        bc.openPracticePaperDetail("practice/paperDetail?paperId=P5001");
        // After each bridge call the main looper is idled, so any work the call queued there runs
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = nextStarted(sheet);
        // The relative path from the page is prefixed with HostConfig.HOST before it is passed on
        // as param1.
        assertEquals(HostConfig.HOST + "practice/paperDetail?paperId=P5001", detail.getStringExtra("param1"));
        PracticePaperDetailActivity paper = Robolectric.buildActivity(PracticePaperDetailActivity.class, detail).setup().get();
        // Although the bridge belongs to the sheet's page, the starts that follow are read from
        // the paper detail activity, which was built last.
        bc.openPracticeMyAnswer("https://img.example/answer.png");
        shadowOf(Looper.getMainLooper()).idle();
        Intent mine = nextStarted(paper);
        assertEquals(PracticeMyAnswerActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("https://img.example/answer.png", mine.getStringExtra("param1"));
        // Two answer objects in the JSON argument become two entries in PaperPenMyAnswerActivity's
        // static answer list.
        bc.openPracticeMyPaperPenAnswer("[{\"questionNum\":\"1\"},{\"questionNum\":\"2\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaperPenMyAnswerActivity.class.getName(), nextStarted(paper).getComponent().getClassName());
        assertEquals(2, PaperPenMyAnswerActivity.sPaperPenUserAnswerList.size());
    }

    @Test
    public void lessonOfAClassTheStudentIsNotInIsRefusedAndTheListShowsItsEmptyText() throws Exception {
        // The stored course record is read so the test can show that it names another class.
        JsonObject course = server.store.find("courseRecords", "courseId", "7006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcesListActivity.class)
                .putExtra("COURSE_ID", "7006").putExtra("CLASS_ID", "6001");
        ResourcesListActivity resources = Robolectric.buildActivity(ResourcesListActivity.class, intent).setup().get();
        RecyclerView list = resources.findViewById(R.id.resRecylec);
        waitUntil("the empty text", () -> texts(list).contains(resources.getString(R.string.noPushRes)));
        assertEquals("6002", course.get("classId").getAsString());
    }

    @Test
    public void drawAndDiscussShowsTheStudentsOwnAnswerFirstThenTheGoodOnesAndReplaysThePenMarks() throws Exception {
        // Type "12" is the discussion type used here, and a202 is its answer set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDrawListActivity.class)
                .putExtra(ClassDrawListActivity.RESID, "a202").putExtra("titName", "[讨论]诗人的心情").putExtra("type", "12");
        ClassDrawListActivity draw = Robolectric.buildActivity(ClassDrawListActivity.class, intent).setup().get();
        // waitForView polls until the list view exists before its rows are awaited.
        RecyclerView answers = waitForView(draw, R.id.rec_draw);
        waitUntil("the answers", () -> texts(answers).contains("李明"));
        // only the teacher's good picks besides the student's own: 赵雪's answer is not one
        assertTrue(texts(answers), texts(answers).startsWith("李明"));
        assertFalse(texts(answers), texts(answers).contains("赵雪"));

        tap(row(answers, "李明"));
        // Tapping an answer navigates inside the nav_host fragment instead of starting an
        // activity.
        NavHostFragment nav = (NavHostFragment) draw.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // shown waits until the host's current screen is the pen-image fragment and its view
        // exists.
        View page = shown(nav, PaperPenImgFragment.class);
        BlePenCanvasFrame pen = page.findViewById(R.id.blepen);
        // the canvas shows once the replay of the stored strokes starts
        waitUntil("the replay", () -> pen.getVisibility() == View.VISIBLE);
        assertEquals("李明", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void paperDiscussionFetchesTheStudentsPenPagesAndReplaysTheChosenPage() throws Exception {
        // Type "22" is the paper-pen discussion, whose first screen is PaperOpenDrawListFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDrawListActivity.class)
                .putExtra(ClassDrawListActivity.RESID, "a205").putExtra("titName", "[讨论]春天在哪里").putExtra("type", "22");
        ClassDrawListActivity draw = Robolectric.buildActivity(ClassDrawListActivity.class, intent).setup().get();
        NavHostFragment nav = (NavHostFragment) draw.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        RecyclerView answers = shown(nav, PaperOpenDrawListFragment.class).findViewById(R.id.re_img_more);
        waitUntil("the answers", () -> texts(answers).contains("春天在柳枝上"));
        // The tap goes to the row's tv_content child, the part of the row that handles clicks.
        tap(row(answers, "春天在柳枝上").findViewById(R.id.tv_content));

        // the list came without pen marks: they are fetched for the student, two pages here
        View more = shown(nav, PaperPenImgMoreFragment.class);
        RecyclerView pages = more.findViewById(R.id.re_img_more);
        waitUntil("the pages", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        assertEquals("李明", ((TextView) more.findViewById(R.id.toolbar_title)).getText().toString());
        // a page bound again shows its own strokes once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BlePenCanvasFrame first = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.blepen);
        int strokes = PenTest.drawnStrokes(first);
        assertTrue(strokes > 0);
        // Rebinding row 0 with a payload must leave the stroke count unchanged, so the same page's
        // strokes are not drawn twice.
        pages.getAdapter().notifyItemChanged(0, "again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(strokes, PenTest.drawnStrokes(first));
        // Scrolling and idling binds row 1, so findViewHolderForAdapterPosition(1) does not return
        // null.
        pages.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The play button on the second page opens the replay screen for that page.
        tap(pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_play));
        BlePenCanvasFrame pen = shown(nav, PaperPenImgFragment.class).findViewById(R.id.blepen);
        waitUntil("the replay", () -> pen.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDrawingTheStudentHasNotHandedInShowsThemAsNotFiledBeforeTheOthers() throws Exception {
        // the tab shell keeps the student's profile, which names the placeholder
        Robolectric.buildActivity(TabActivity.class).setup();
        waitUntil("the profile", () -> StudentDaoHelper.getInstance().findBaseInfo() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDrawListActivity.class)
                .putExtra(ClassDrawListActivity.RESID, "a201").putExtra("titName", "[画板]画出诗中的景色").putExtra("type", "11");
        ClassDrawListActivity draw = Robolectric.buildActivity(ClassDrawListActivity.class, intent).setup().get();
        RecyclerView answers = waitForView(draw, R.id.rec_draw);
        waitUntil("the answers", () -> texts(answers).contains("王芳"));
        // The not-filed placeholder comes first, followed by the other students' answers.
        assertTrue(texts(answers), texts(answers).startsWith("未作答|李明|王芳"));
    }

    @Test
    public void aDiscussionThatIsGoneIsRefusedWithItsMessageAndAnEmptyList() throws Exception {
        // a999 is a discussion the server does not know.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDrawListActivity.class)
                .putExtra(ClassDrawListActivity.RESID, "a999").putExtra("titName", "讨论").putExtra("type", "12");
        ClassDrawListActivity draw = Robolectric.buildActivity(ClassDrawListActivity.class, intent).setup().get();
        View empty = waitForView(draw, R.id.sv_emptyView);
        // The server's refusal message is shown as a toast, and the empty view becomes visible.
        waitUntil("the refusal", () -> "该讨论不存在".equals(toastText()));
        waitUntil("the empty state", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void screenshotInteractionShowsTheTeachersScreenshotAndTheStudentsAnswer() throws Exception {
        // RESTYPE "14" is the screenshot task type used for a203.
        ScreenshotInteractionActivity shot = Robolectric.buildActivity(ScreenshotInteractionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScreenshotInteractionActivity.class)
                        .putExtra(ScreenshotInteractionActivity.RESID, "a203").putExtra(ScreenshotInteractionActivity.RESTYPE, "14")).setup().get();
        View root = shot.findViewById(android.R.id.content);
        // a judging task: the answer A reads as right
        waitUntil("the answer", () -> texts(root).contains(shot.getString(R.string.right)));
        assertTrue(texts(root), texts(root).contains("选出正确的诗句"));
    }

    /**
     * Every Intent from this helper names class 6001, together with the given course id.
     */
    static Intent lesson(Class<? extends Activity> screen, String courseId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("COURSE_ID", courseId).putExtra("CLASS_ID", "6001");
    }

    static <T extends View> T waitForView(Activity activity, int id) throws Exception {
        // The view's resource entry name labels the wait, so a timeout names the missing view.
        waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** The shown popup window whose content shows the text. */
    private static View popup(String text) {
        // Each popup is its own root in WindowManagerGlobal, so every root is scanned. The first
        // root whose texts contain the string wins, and that root could be the activity itself if
        // it shows the same text.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (texts(root).contains(text)) return root;
        }
        throw new AssertionError("no window shows " + text);
    }

    /** The view of the navigation host's shown screen, once it is the given one. */
    private static View shown(NavHostFragment nav, Class<? extends Fragment> screen) throws Exception {
        // The array carries the current fragment out of the polling lambda. The child manager's
        // primary navigation fragment is the destination the host shows now.
        Fragment[] shown = new Fragment[1];
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(shown[0] = nav.getChildFragmentManager().getPrimaryNavigationFragment())
                && shown[0].getView() != null);
        return shown[0].getView();
    }

    /** The view of the class record's subject page. */
    private static View page(FragmentActivity activity, int position) throws Exception {
        Fragment[] found = new Fragment[1];
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        waitUntil("page " + position, () -> {
            // FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
            // position, so a page can be looked up without the adapter.
            found[0] = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
            return found[0] != null && found[0].getView() != null;
        });
        return found[0].getView();
    }

    /** The shown texts under a view, in layout order, joined by "|". */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children, so only visible text is
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The "|" separator goes between entries only, so TextViews showing "a", "" and "b"
            // give "a|b".
            out.append(out.length() == 0 ? "" : "|").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The list's row that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children can be searched, so each adapter position is scrolled into view
        // and bound by idling. The first child whose texts contain the string, as a substring, is
        // returned.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** A tap as a person makes it: TimeUtil drops taps within half a second of the last one. */
    static void tap(View view) throws Exception {
        // Zeroing the last-tap time first keeps the throttle from swallowing this click, and
        // idling afterwards runs whatever the click posted.
        forgetLastTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void forgetLastTap() throws Exception {
        // doubleLastTime is a private static field of TimeUtil, so it is set through reflection
        // with a null receiver.
        Field last = TimeUtil.class.getDeclaredField("doubleLastTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
