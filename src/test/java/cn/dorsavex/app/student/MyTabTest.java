package cn.dorsavex.app.student;

import static cn.dorsavex.app.student.AccountTest.click;
import static cn.dorsavex.app.student.AccountTest.findText;
import static cn.dorsavex.app.student.AccountTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassCompetitorActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassJoinActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.activity.item_my.NoticeDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PKApplyListFragment;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookWebActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookWebDetailActivity;
import cn.dorsavex.app.student.ui.fragment.item_my.MyClassListActivity;
import cn.dorsavex.app.student.ui.fragment.item_my.RevokeActivity;
import cn.dorsavex.app.student.ui.fragment.item_my.SysMsgFragment;
import cn.dorsavex.app.student.ui.fragment.item_my.WorkMsgFragment;
import cn.dorsavex.app.student.ui.helper.BcInterface;
import cn.dorsavex.app.student.ui.view.PayPwdEditText;
import cn.dorsavex.whdxbase.utils.SPUtil;

/** The My tab and the screens it opens: messages, classes, PK, the error book, textbooks, settings. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTestSupport {

    /** The server's data outlives the test (one server for all tests): each test puts back what it changes. */
    private JsonObject saved;

    private void keep(String... lists) {
        saved = new JsonObject();
        for (String list : lists) saved.add(list, server.store.data.get(list).deepCopy());
    }

    @After
    public void forgetSignInAndRestore() {
        StudentDaoHelper.getInstance().deleteBaseInfo();
        for (String key : new String[]{"user_name", "param1", "user_psd"}) {
            SPUtil.remove(RuntimeEnvironment.getApplication(), key);
        }
        if (saved != null) {
            synchronized (server.store) {
                saved.entrySet().forEach(e -> server.store.data.add(e.getKey(), e.getValue()));
            }
        }
    }

    /** Signs in as the first student, opens the My tab and taps one of its items; returns the screen it opens. */
    private static <A extends Activity> A openFromMyTab(int item, Class<A> screen) throws Exception {
        signIn("13800000001");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the My tab", () -> tab.findViewById(item) != null);
        click(tab.findViewById(item));
        return Robolectric.buildActivity(screen, waitForStart(tab, screen)).setup().get();
    }

    private static <A extends Activity> A open(Activity from, Class<A> screen) throws Exception {
        return Robolectric.buildActivity(screen, waitForStart(from, screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject row(String list, String field, String value) {
        synchronized (server.store) {
            return server.store.find(list, field, value);
        }
    }

    private static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type) throws Exception {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static void waitForRows(String what, Supplier<Integer> rows, int count) throws Exception {
        waitUntil(what, () -> rows.get() == count);
    }

    // ---- messages ----

    @Test
    public void messagesShowNoticesAndMessagesAndReadingOneCountsDown() throws Exception {
        keep("notices", "messages");
        MessageActivity messages = openFromMyTab(R.id.my_message, MessageActivity.class);
        FixedIndicatorView tabs = messages.findViewById(R.id.msg_indicator);
        waitUntil("unread notices in the tab", () -> "系统公告(3)".equals(((TextView) tabs.getChildAt(0)).getText().toString()));
        waitUntil("unread homework messages in the tab", () -> "作业消息(1)".equals(((TextView) tabs.getChildAt(2)).getText().toString()));

        ListView notices = fragment(messages, SysMsgFragment.class).getView().findViewById(android.R.id.list);
        waitForRows("the notices", () -> notices.getAdapter().getCount() - 1, 3);
        shadowOf(notices).populateItems();
        assertNotNull(findText(notices, "寒假放假通知"));
        // the newest notice opens with its text, and the server counts it read
        shadowOf(notices).performItemClick(1);
        Intent detail = waitForStart(messages, NoticeDetailActivity.class);
        assertTrue(detail.getStringExtra(NoticeDetailActivity.NOTICE_CONTENT).contains("寒假自1月20日开始"));
        waitUntil("two unread notices", () -> "系统公告(2)".equals(((TextView) tabs.getChildAt(0)).getText().toString()));
        assertTrue(row("notices", "id", "9501").getAsJsonArray("readBy").toString().contains("1001"));

        // showing the homework page reads its messages
        ((ViewPager) messages.findViewById(R.id.msg_viewpager)).setCurrentItem(2);
        waitUntil("homework messages read", () -> "1".equals(row("messages", "id", "9002").get("isRead").getAsString()));
        waitUntil("no unread homework messages", () -> "作业消息".equals(((TextView) tabs.getChildAt(2)).getText().toString()));
        ListView work = fragment(messages, WorkMsgFragment.class).getView().findViewById(android.R.id.list);
        waitForRows("the homework messages", () -> work.getAdapter().getCount() - 1, 3);

        // a long press offers to delete; the row goes once the server has deleted it
        WorkMsgFragment workPage = fragment(messages, WorkMsgFragment.class);
        workPage.onItemLongClick(work, null, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        workPage.onItemClick(null, 0);
        waitForRows("the homework message deleted", () -> work.getAdapter().getCount() - 1, 2);
        assertNull(row("messages", "id", "9103"));
    }
}
