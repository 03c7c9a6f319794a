package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MultiKnowledgeTreeActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonFragment;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonSubjectFragment;
import cn.dorsavex.whdxbase.utils.SPUtil;

/** The pre-lesson tab: subject pages, knowledge tree, videos, reading and read-aloud. */
@RunWith(RobolectricTestRunner.class)
public class PrelessonTest extends AppTestSupport {

    /** The chosen chapters are kept in preferences, which outlive a test. */
    @After
    public void forgetChapters() {
        for (String subject : new String[]{"01", "02", "03"}) {
            SPUtil.remove(RuntimeEnvironment.getApplication(), "last_knowledge_id_" + subject);
            SPUtil.remove(RuntimeEnvironment.getApplication(), "last_chapter_name_" + subject);
        }
    }

    @Test
    public void subjectPageShowsChapterVideosMustDoAndReadingAndAChosenChapterReloadsIt() throws Exception {
        signIn("13800000001");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        View page = subjectPage(tab, "01").getView();
        TextView title = page.findViewById(R.id.tv_title);
        RecyclerView videos = page.findViewById(R.id.rv_content);
        RecyclerView must = page.findViewById(R.id.rv_must);
        waitUntil("first chapter, videos, must-do and reading", () -> "秋天".equals(title.getText().toString())
                && items(videos) == 3 && items(must) == 2 && page.findViewById(R.id.iv_chinese).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_all_must).getVisibility());
        assertEquals("k0101", SPUtil.get(tab, "last_knowledge_id_01", ""));

        videos.getChildAt(0).findViewById(R.id.fp_img).performClick();
        Intent player = nextStarted(tab);
        assertEquals(MediaPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v0101", player.getStringExtra("preLessId"));

        title.performClick();
        Intent choose = nextStarted(tab);
        assertEquals(MultiKnowledgeTreeActivity.class.getName(), choose.getComponent().getClassName());
        MultiKnowledgeTreeActivity tree = Robolectric.buildActivity(MultiKnowledgeTreeActivity.class, choose).setup().get();
        RecyclerView rows = tree.findViewById(R.id.rv_content);
        // the tree opens at the chapter being studied: its unit is expanded
        waitUntil("tree rows", () -> rowNamed(rows, "2 小小的船") != null);
        rowNamed(rows, "2 小小的船").performClick();
        assertTrue(tree.isFinishing());
        waitUntil("the chosen chapter's page", () -> "2 小小的船".equals(title.getText().toString()) && items(videos) == 1);
        assertEquals("k0102", SPUtil.get(tab, "last_knowledge_id_01", ""));
    }

    @Test
    public void englishPageWithNoCatalogueRefusesTheReadingEntries() throws Exception {
        JsonArray trees = server.store.list("knowledgeTree");
        JsonArray kept = trees.deepCopy();
        try {
            for (int i = trees.size() - 1; i >= 0; i--) {
                if ("03".equals(trees.get(i).getAsJsonObject().get("subjectId").getAsString())) trees.remove(i);
            }
            signIn("13800000001");
            TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
            View page = subjectPage(tab, "03").getView();
            waitUntil("empty catalogue", () -> server.log.contains("GET /appapi/common/resKnowledge/student/knowledgetree")
                    && page.findViewById(R.id.tv_title).getVisibility() == View.GONE);
            page.findViewById(R.id.iv_english_word).performClick();
            assertEquals("当前目录为空", toastText());
        } finally {
            server.store.data.add("knowledgeTree", kept);
        }
    }

    /** The tab's page of a subject, once the subject list has arrived. */
    static PreLessonSubjectFragment subjectPage(TabActivity tab, String subjectId) throws Exception {
        PreLessonSubjectFragment[] found = new PreLessonSubjectFragment[1];
        waitUntil("subject page " + subjectId, () -> {
            for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof PreLessonFragment)) continue;
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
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

    static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View rowNamed(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        return null;
    }
}
