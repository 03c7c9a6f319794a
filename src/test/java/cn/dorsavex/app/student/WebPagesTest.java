/*
 * Exercises the activities that host H5 pages, and the JavaScript bridge each registers on its
 * WebView under the name "bc". The tests cover the English resource viewer reached from its
 * article list, the full-screen must-brush page, the error page and reload after a failed load,
 * the banner, simple and generic hosts, the bare BcInterface, and the resource and notice-list
 * hosts with their own bridge classes. Each test builds a host with Robolectric, finds its WebView
 * in the decor view and reads the loaded URL through ShadowWebView. It then calls bridge methods
 * directly, as page script would, and checks the views and the intents the host starts.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.custom.GetPicsActivity;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShareActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewLandScapeFullScreenActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewRSActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewWTNoticeListActivity;
import cn.dorsavex.app.student.ui.activity.item_my.SplashWebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_my.WPCDSaveActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubjectEnglishFragmentActivity;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.helper.BcInterface;

/** The H5 page hosts: the resource viewer, the must-brush page, and the bridge "bc" on the other hosts. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ExpandTestSupport {

    @Test
    public void resourceViewerTakesTitleAndAudioFromThePageSwipesAndShares() throws Exception {
        // as a student reaches it: the English module's first article
        SubjectEnglishFragmentActivity english = Robolectric.buildActivity(SubjectEnglishFragmentActivity.class,
                new Intent().putExtra("param1", "41")).setup().get();
        ViewPager pager = english.findViewById(R.id.vp_show_industry_list);
        // The article list comes from the server; the swipe checks below rely on it holding
        // exactly two articles, so that item 0 has one item after it.
        waitUntil("the English articles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(0);
        View page = page(english, Fragment.class, 0);
        ((AdapterView<?>) page.findViewById(R.id.fragment_famous_list)).performItemClick(null, 0, 0);
        WebViewRSNoTitleActivity viewer = open(nextStarted(english));
        ShadowWebView web = shadowOf(webView(viewer));
        // The viewer loads the English page base followed by the article id and the device uuid as
        // a query parameter.
        String first = API.SUBJECT_ENGLISH_WEB + "e4101?uuid=" + MyApplication.getUUID();
        assertEquals(first, web.getLastLoadedUrl());

        // The bridge object is the one registered on this viewer's WebView, so calls on it change
        // this viewer's toolbar and state.
        BcInterface bc = (BcInterface) web.getJavascriptInterface("bc");
        // setTitle with an id sets the toolbar title; the viewer then fetches the resource info,
        // and for this article it shows the audio bar and starts a download of its mp3 as a
        // text-audio item.
        bc.setTitle("e4101", "Big Ben");
        assertEquals("Big Ben", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
        waitUntil("the audio bar", () -> viewer.findViewById(R.id.article_bottom).getVisibility() == View.VISIBLE);
        Intent download = nextDownload();
        CustomDownLoadBean audio = download.getParcelableExtra(DownloadService.KEY_DOWNBEAN);
        assertEquals(server.baseUrl() + "files/audio/e4101.mp3", audio.getUrl());
        assertEquals("TYPE_TEXT_AUDIO", audio.getType());

        // a swipe to the left opens the next article of the list, and no further than the last
        swipe(webView(viewer), 300, 100);
        // The swipe moves from x=300 to x=100, 200 px to the left, and loads e4102. The second
        // swipe leaves the URL on e4102, because it is the last of the two articles.
        assertEquals(API.SUBJECT_ENGLISH_WEB + "e4102?uuid=" + MyApplication.getUUID(), web.getLastLoadedUrl());
        swipe(webView(viewer), 300, 100);
        assertEquals(API.SUBJECT_ENGLISH_WEB + "e4102?uuid=" + MyApplication.getUUID(), web.getLastLoadedUrl());

        // share starts a chooser wrapping a send intent, and the send text includes the title set
        // through the bridge.
        bc.share();
        Intent chooser = nextStarted(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Big Ben"));
    }

    @Test
    public void resourceViewerPageWithoutAudioKeepsTheBarHiddenAndAnEndedSessionGoesToLogin() throws Exception {
        // Here the viewer is opened directly with title, url and id extras instead of through the
        // article list.
        String url = API.SUB_CHN_TEXT_WEB + "a2002?uuid=" + MyApplication.getUUID();
        WebViewRSNoTitleActivity viewer = Robolectric.buildActivity(WebViewRSNoTitleActivity.class, new Intent()
                .putExtra("title", "《春》的写景手法").putExtra("url", url).putExtra("id", "a2002")).setup().get();
        BcInterface bc = (BcInterface) shadowOf(webView(viewer)).getJavascriptInterface("bc");
        bc.setTitle("a2002", "《春》的写景手法");
        // The server log shows the resource-info request was made; idling then lets its answer
        // reach the views, and for a resource without audio the bar stays GONE.
        waitUntil("the resource info", () -> server.log.contains("GET /appapi/common/resource/getResResourseInfoById"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, viewer.findViewById(R.id.article_bottom).getVisibility());

        // A ret call with code 9302 is handled as an ended session and starts the login screen.
        bc.ret("9302", "登录已失效");
        assertEquals(LoginActivity.class.getName(), nextStarted(viewer).getComponent().getClassName());

        // Without a url extra, the viewer finishes as soon as it is set up.
        Activity noUrl = Robolectric.buildActivity(WebViewRSNoTitleActivity.class, new Intent().putExtra("title", "x")).setup().get();
        assertTrue(noUrl.isFinishing());
    }

    @Test
    public void mustBrushPageShowsItsExitOnTheHomePageAndCloses() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Type 1 with event key student_znst routes to the full-screen must-brush page; the
        // trailing null argument is accepted.
        new EventJumpActivityHelper(tab).jumpActivityByEventType("1", "student_znst", "", null);
        WebViewLandScapeFullScreenActivity brush = open(nextStarted(tab));
        WebView webView = webView(brush);
        String url = API.H5_MUST_BRUSH + "?uuid=" + MyApplication.getUUID();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // onPageFinished is called by hand because Robolectric's WebView loads no real page; once
        // the page has finished, the graph_head exit bar is shown.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, brush.findViewById(R.id.graph_head).getVisibility());

        ((BcInterface) shadowOf(webView).getJavascriptInterface("bc")).back();
        assertTrue(brush.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheBundledErrorPageOrLoadsAgain() throws Exception {
        WebViewLandScapeFullScreenActivity brush = Robolectric.buildActivity(WebViewLandScapeFullScreenActivity.class,
                new Intent().putExtra("url", API.H5_MUST_BRUSH)).setup().get();
        WebView webView = webView(brush);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; on it, the full-screen host loads the bundled
        // asset 404.html in place of the page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", API.H5_MUST_BRUSH);
        assertEquals("file:///android_asset/404.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = brush.getAssets().open("404.html")) {
            // The error page's script calls history.back(), which gives the student a way out of
            // it.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("history.back()"));
        }
        // Without a url extra, this host also finishes right away.
        Activity noUrl = Robolectric.buildActivity(WebViewLandScapeFullScreenActivity.class).setup().get();
        assertTrue(noUrl.isFinishing());

        // no connection to the server: the page hides and loads again after 400 ms
        WebViewSimpleActivity simple = Robolectric.buildActivity(WebViewSimpleActivity.class, new Intent()
                .putExtra("title", "帮助").putExtra("url", API.H5_BANNER)).setup().get();
        WebView simpleView = webView(simple);
        String failing = API.H5_BANNER + "?id=2";
        // -6 is WebViewClient.ERROR_CONNECT. The simple host hides the WebView and loads the
        // failing URL again after 400 ms, which idleFor(400) reaches exactly.
        shadowOf(simpleView).getWebViewClient().onReceivedError(simpleView, -6, "net::ERR_CONNECTION_REFUSED", failing);
        assertEquals(View.GONE, simpleView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(failing, shadowOf(simpleView).getLastLoadedUrl());
    }

    @Test
    public void bannerSimpleAndGenericPagesHandleTheBridgeCalls() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Type 3 with id 7001 opens the banner page at the banner URL with ?id=7001.
        new EventJumpActivityHelper(tab).jumpActivityByEventType("3", "", "", "7001");
        SplashWebViewActivity banner = open(nextStarted(tab));
        assertEquals(API.H5_BANNER + "?id=7001", shadowOf(webView(banner)).getLastLoadedUrl());
        BcInterface bc = (BcInterface) shadowOf(webView(banner)).getJavascriptInterface("bc");
        // The one-argument setTitle sets the banner screen's tv_title.
        bc.setTitle("寒假活动");
        assertEquals("寒假活动", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());

        WebViewSimpleActivity simple = Robolectric.buildActivity(WebViewSimpleActivity.class, new Intent()
                .putExtra("title", "题目详情").putExtra("url", API.H5_BANNER)).setup().get();
        // The call goes through the banner's bridge object, yet the test expects the save screen
        // to be started from the simple host built just before, with the question id passed in the
        // questionId extra.
        bc.setQuestionId("q88", "知识点不熟", "g1");
        Intent save = nextStarted(simple);
        assertEquals(WPCDSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("q88", save.getStringExtra("questionId"));
        // A simple host built without extras finishes at once.
        assertTrue(Robolectric.buildActivity(WebViewSimpleActivity.class).setup().get().isFinishing());

        // Opens the generic host with a URL, a toolbar title and a flag of true; the title shows
        // in its toolbar.
        WebViewActivity.startActivity(tab, API.H5_BANNER + "?id=7002", "预习视频", true);
        WebViewActivity generic = open(nextStarted(tab));
        assertEquals("预习视频", ((TextView) generic.findViewById(R.id.toolbar_title)).getText().toString());
        // selectPics is again called on the banner's bridge object, and the picture screen is
        // expected to start from the generic host, which was opened last.
        bc.selectPics();
        assertEquals(GetPicsActivity.class.getName(), nextStarted(generic).getComponent().getClassName());
        // The toolbar's right image starts ShareActivity, carrying the page URL unchanged.
        generic.findViewById(R.id.toolbar_right_img).performClick();
        Intent share = nextStarted(generic);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(API.H5_BANNER + "?id=7002", share.getStringExtra("url"));

        ShareActivity sharing = open(share);
        Intent chooser = nextStarted(sharing);
        // The chooser's EXTRA_INTENT is the wrapped send intent; its text carries both the page
        // title and the URL.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("预习视频") && text.contains(API.H5_BANNER + "?id=7002"));
        // A RESULT_CANCELED answer from the chooser still finishes the share screen.
        shadowOf(sharing).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(sharing.isFinishing());
    }

    @Test
    public void bridgeKeepsTheTipsFlagAndAnswersTheQuestionTypes() {
        // A fresh bridge starts with tips off. isShowTips sets the flag both ways, and
        // getSpecialQuestionType returns the same value MyApplication holds.
        BcInterface bc = new BcInterface();
        assertFalse(bc.getShowTips());
        bc.isShowTips(true);
        assertTrue(bc.getShowTips());
        bc.isShowTips(false);
        assertFalse(bc.getShowTips());
        assertEquals(MyApplication.getSpecialQuestionType(), bc.getSpecialQuestionType());
    }

    @Test
    public void resourceAndNoticeListPagesHandleTheirOwnBridges() throws Exception {
        WebViewRSActivity resource = Robolectric.buildActivity(WebViewRSActivity.class, new Intent()
                .putExtra("title", "Big Ben").putExtra("url", API.SUBJECT_ENGLISH_WEB + "e4101")).setup().get();
        ShadowWebView web = shadowOf((WebView) resource.findViewById(R.id.custom_webview));
        // This host registers its own nested JsInterface under "bc" instead of BcInterface, so the
        // cast is to that class.
        WebViewRSActivity.JsInterface js = (WebViewRSActivity.JsInterface) web.getJavascriptInterface("bc");
        js.share();
        Intent share = nextStarted(resource);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared URL is the intent's URL as given, with no uuid added, because the extra had
        // none.
        assertEquals(API.SUBJECT_ENGLISH_WEB + "e4101", share.getStringExtra("url"));
        js.back();
        assertTrue(resource.isFinishing());

        WebViewWTNoticeListActivity notices = Robolectric.buildActivity(WebViewWTNoticeListActivity.class, new Intent()
                .putExtra("title", "通知").putExtra("url", API.H5_BANNER)).setup().get();
        WebView noticeView = notices.findViewById(R.id.custom_webview);
        WebViewWTNoticeListActivity.JsInterface bridge =
                (WebViewWTNoticeListActivity.JsInterface) shadowOf(noticeView).getJavascriptInterface("bc");
        bridge.setChapterTitle("第一章");
        bridge.setAverage("86");
        // The looper is idled so that any update the bridge calls posted to the main thread has
        // run before the toolbar is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第一章", ((TextView) notices.findViewById(R.id.toolbar_title)).getText().toString());
        // The right toolbar text is the average_score string followed directly by the value passed
        // to setAverage, here "86".
        assertEquals(notices.getString(R.string.average_score) + "86",
                ((TextView) notices.findViewById(R.id.toolbar_right_txt)).getText().toString());
        // emptyPage swaps the WebView for the empty-list view: the WebView becomes GONE and
        // empty_list_webview becomes VISIBLE.
        bridge.emptyPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, noticeView.getVisibility());
        assertEquals(View.VISIBLE, notices.findViewById(R.id.empty_list_webview).getVisibility());
    }

    private static WebView webView(Activity activity) {
        // Searches the window's whole view tree, so it works for any host layout; the test fails
        // at once if no WebView is found.
        WebView view = find(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull("no web view", view);
        return view;
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Only a down at fromX and an up at toX 50 ms later are sent, both at y=200 and with no
        // move events in between; the host reads the horizontal distance as a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
