/*
 * Robolectric tests cover the Expand tab and the screens reached from it: the module grid, the
 * Chinese hub, Chinese texts with teacher advice, magazines, Maths and English articles. They run
 * against the server store from ExpandTestSupport. One test empties the module list and restores
 * it in a finally block, so later tests see the original data. Most tests build an activity, poll
 * until the pager or list has been filled from the server, then click items and check the Intent
 * that was started: its target, address, id and list extras. The last test clears the server's
 * sessions to show the redirect to login.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.ExpandChineseActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubChnMagazineFragmentActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubChnTextFragmentActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubjectEnglishFragmentActivity;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.fragment.item_subject.SubChnTextDetailFragment;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

/** The Expand tab: its grid of modules, the Chinese hub, Chinese texts, magazines, Maths and English articles. */
@RunWith(RobolectricTestRunner.class)
public class ExpandTest extends ExpandTestSupport {

    @Test
    public void expandTabShowsTheModulesAndATapOpensTheChineseHub() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(2).performClick();
        waitUntil("the modules", () -> {
            RecyclerView grid = tab.findViewById(R.id.rv_supreme_content);
            // The poll waits until the grid holds one cell for each stored module and more than
            // one cell is attached, because cell 1 is read next.
            return grid != null && grid.getAdapter().getItemCount() == server.store.list("goodModules").size()
                    && grid.getChildCount() > 1;
        });
        RecyclerView grid = tab.findViewById(R.id.rv_supreme_content);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_no_data).getVisibility());
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("国学美文", ((TextView) cell.findViewById(R.id.tv_supreme_name)).getText().toString());
        cell.performClick();
        assertEquals(ExpandChineseActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
    }

    @Test
    public void expandTabWithoutModulesShowsNoData() throws Exception {
        // A deep copy is kept so that the finally block can put the original modules back.
        JsonArray modules = server.store.list("goodModules").deepCopy();
        // Adding under an existing name replaces the member, so the server now returns no modules.
        server.store.data.add("goodModules", new JsonArray());
        try {
            TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
            ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(2).performClick();
            waitUntil("the no-data view", () -> tab.findViewById(R.id.rl_no_data) != null
                    && tab.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, tab.findViewById(R.id.rv_supreme_content).getVisibility());
        } finally {
            server.store.data.add("goodModules", modules);
        }
    }

    @Test
    public void chineseHubShowsTheKindsTheServerListsAndOpensThem() throws Exception {
        ExpandChineseActivity hub = Robolectric.buildActivity(ExpandChineseActivity.class).setup().get();
        // The sections are shown only after the server lists the kinds, so the magazine section's
        // visibility is polled.
        waitUntil("the sections", () -> hub.findViewById(R.id.sc_magazine).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.sc_text).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.sc_chinese).getVisibility());
        hub.findViewById(R.id.sc_magazine).performClick();
        assertEquals(SubChnMagazineFragmentActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the main loop ran
        hub.findViewById(R.id.sc_chinese).performClick();
        Intent classics = nextStarted(hub);
        assertEquals(SubjectEnglishFragmentActivity.class.getName(), classics.getComponent().getClassName());
        // The classics section reuses the English article screen, with param1 "37".
        assertEquals("37", classics.getStringExtra("param1"));
    }

    @Test
    public void chineseTextsListUnitsAndOpenATextOrAnAdvicePage() throws Exception {
        SubChnTextFragmentActivity texts = Robolectric.buildActivity(SubChnTextFragmentActivity.class).setup().get();
        ViewPager pager = texts.findViewById(R.id.sub_chn_text_list);
        waitUntil("the text pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The empty reminder is only made INVISIBLE when pages exist.
        assertEquals(View.INVISIBLE, texts.findViewById(R.id.empty_remind).getVisibility());
        View page = page(texts, SubChnTextDetailFragment.class, 0);
        XExpandableListView units = page.findViewById(R.id.sct_ExpdListText);
        assertEquals(2, units.getExpandableListAdapter().getGroupCount());
        // Unit 1 starts out expanded.
        assertTrue(units.isGroupExpanded(1));

        // the second text of the first unit: the page pages within its unit
        units.performItemClick(null, 2, 0);
        Intent open = nextStarted(texts);
        assertEquals(WebViewRSNoTitleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("济南的冬天", open.getStringExtra("title"));
        assertEquals(API.SUB_CHN_CHINESE_WEB + "a1002?uuid=" + MyApplication.getUUID(), open.getStringExtra("url"));
        // The opened page can move through the unit's two texts, starting at index 1.
        assertEquals(2, open.getStringArrayListExtra("urlList").size());
        assertEquals(1, open.getIntExtra("position", -1));

        // the teacher's advice: an article item opens its page with its id
        ListView advice = page.findViewById(R.id.fragment_famous_list);
        // The advice list holds three items: a video at 0 and an article at 1.
        assertEquals(3, advice.getCount());
        advice.performItemClick(null, 1, 0);
        open = nextStarted(texts);
        assertEquals(API.SUB_CHN_TEXT_WEB + "a2002?uuid=" + MyApplication.getUUID(), open.getStringExtra("url"));
        assertEquals("a2002", open.getStringExtra("id"));

        // a video item plays the video it names
        advice.performItemClick(null, 0, 0);
        // The video start is peeked, not consumed, because nextStarted reads it next.
        waitUntil("the player", () -> shadowOf(texts).peekNextStartedActivity() != null);
        open = nextStarted(texts);
        assertEquals("v2001", open.getStringExtra("preLessId"));
        PrelessonTest.playing(open, "video/CC2001A.mp4");
    }

    @Test
    public void aScannedTextCodeOpensTheTextsAtItsPage() throws Exception {
        // SANMA_POS "1" tells the screen which text page to open for material m1.
        SubChnTextFragmentActivity texts = Robolectric.buildActivity(SubChnTextFragmentActivity.class, new Intent()
                .putExtra(SubChnTextFragmentActivity.MATERIAL_ID, "m1").putExtra(SubChnTextFragmentActivity.SANMA_POS, "1")).setup().get();
        ViewPager pager = texts.findViewById(R.id.sub_chn_text_list);
        waitUntil("the text pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void magazineOpensAtTheLastReadIssueAndListsItsArticles() throws Exception {
        SubChnMagazineFragmentActivity magazine = Robolectric.buildActivity(SubChnMagazineFragmentActivity.class).setup().get();
        ViewPager pager = magazine.findViewById(R.id.sub_chn_magazine_list);
        waitUntil("the issues", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The screen opens on issue index 1 rather than the first issue.
        assertEquals(1, pager.getCurrentItem());
        View page = page(magazine, Fragment.class, 1);
        assertEquals("少年文摘 第2期", ((TextView) page.findViewById(R.id.fragment_title_famous)).getText().toString());
        // Tapping the page's layout reveals its title bar.
        page.findViewById(R.id.fragment_sub_chn_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_title_layout).getVisibility());
        ListView articles = page.findViewById(R.id.fragment_famous_list);
        // The list's items are Maps, and the "video" key holds the numbered article title.
        assertEquals("1. 雨中的车站", ((java.util.Map<?, ?>) articles.getItemAtPosition(0)).get("video").toString());
        articles.performItemClick(null, 2, 0);
        Intent open = nextStarted(magazine);
        // Item 2 opens article m3005, and the extras carry all three titles of the issue.
        assertEquals(API.SUB_CHN_MAGAZINE_WEB + "m3005?uuid=" + MyApplication.getUUID(), open.getStringExtra("url"));
        assertEquals(3, open.getStringArrayListExtra("titleList").size());
    }

    @Test
    public void mathsModuleListsItsArticlesAndOpensOne() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Event type "1" with code "student_sxsw" starts the Maths article screen from the tab
        // shell.
        new EventJumpActivityHelper(tab).jumpActivityByEventType("1", "student_sxsw", "", null);
        // open builds the started screen from the Intent that was captured.
        SubjectEnglishFragmentActivity maths = open(nextStarted(tab));
        assertEquals("数学思维", ((TextView) maths.findViewById(R.id.toolbar_title)).getText().toString());
        ViewPager pager = maths.findViewById(R.id.vp_show_industry_list);
        waitUntil("the maths articles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        View page = page(maths, Fragment.class, 0);
        assertEquals("数的奥秘", ((TextView) page.findViewById(R.id.fragment_title_famous)).getText().toString());
        ((AdapterView<?>) page.findViewById(R.id.fragment_famous_list)).performItemClick(null, 0, 0);
        Intent article = nextStarted(maths);
        assertEquals(API.SUBJECT_MATH_WEB + "s4001?uuid=" + MyApplication.getUUID(), article.getStringExtra("url"));
        assertEquals("s4001", article.getStringExtra("id"));
    }

    @Test
    public void englishOpensAtTheLastReadPageAndASignedOutStudentGoesToLogin() throws Exception {
        SubjectEnglishFragmentActivity english = Robolectric.buildActivity(SubjectEnglishFragmentActivity.class,
                new Intent().putExtra("param1", "41")).setup().get();
        ViewPager pager = english.findViewById(R.id.vp_show_industry_list);
        waitUntil("the English articles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());

        // The server's sessions are cleared, so the next request is refused and the screen moves
        // to LoginActivity, which the poll peeks at.
        server.store.sessions.clear();
        SubjectEnglishFragmentActivity again = Robolectric.buildActivity(SubjectEnglishFragmentActivity.class,
                new Intent().putExtra("param1", "41")).setup().get();
        waitUntil("the login screen", () -> {
            Intent next = shadowOf(again).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
