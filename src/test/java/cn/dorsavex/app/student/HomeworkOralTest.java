package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.whdxbase.view.indicator.FixedIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.ChineseWriteKyResultActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WriteChineseKyReadActivity;
import cn.tortetro.xs.SingSoundUtil;

/** Oral homework recorded through the speech engine and uploaded, with its result pages; photo answers of online homework. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkOralTest extends AppTestSupport {

    /** The speech engine and the microphone outlive a test. */
    @After
    public void stopRecording() {
        if (SingSoundUtil.isInit()) SingSoundUtil.cancel();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        signOut();
    }

    @Test
    public void aChineseArticleIsRecordedPageByPageHandedInAndScoredOnItsResultPage() throws Exception {
        signIn("13800000001");
        WriteChineseKyReadActivity reading = Robolectric.buildActivity(WriteChineseKyReadActivity.class, fromList("5006")).setup().get();
        TextView title = reading.findViewById(R.id.toolbar_title);
        for (int page = 1; page <= 2; page++) {
            record(reading, R.id.iv_record, R.id.circle_progress);
            String done = "已完成" + page + "/2";
            waitUntil("recording " + page + " uploaded", () -> done.equals(title.getText().toString()));
            if (page == 1) tap(reading, R.id.iv_playing_next);
        }
        tap(reading, R.id.toolbar_right_txt);
        press("确定");
        waitUntil("handed in", reading::isFinishing);
        JsonObject paper = server.store.find("homework", "id", "5006");
        assertTrue(paper.get("submitEnd").getAsBoolean());
        JsonArray scores = paper.getAsJsonArray("oralScoreList");
        assertEquals(2, scores.size());
        assertTrue(scores.get(1).getAsJsonObject().get("audioUrl").getAsString().startsWith(server.baseUrl()));

        Intent result = nextStarted(reading);
        assertEquals("5006", result.getStringExtra("resPaperId"));
        ChineseWriteKyResultActivity report = Robolectric.buildActivity(ChineseWriteKyResultActivity.class, result).setup().get();
        TextView score = report.findViewById(R.id.tv_score);
        waitUntil("score", () -> paper.get("userScore").getAsString().equals(score.getText().toString()));
    }

    /** Records a voice of 2 s with the record button, and stops it with the stop button. */
    private static void record(Activity screen, int recordButton, int stopButton) throws Exception {
        long[] heard = PrelessonTest.speak(2);
        tap(screen, recordButton);
        waitUntil("2.5 s of audio", () -> heard[0] > 16000 * 5 / 2);
        tap(screen, stopButton);
    }

    /** Taps a view, past the screens' two-second guard against double taps. */
    private static void tap(Activity screen, int id) throws Exception {
        Thread.sleep(2100);
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button of the open dialog that has the label. */
    private static void press(String label) {
        View button = labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View labelled(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((ViewGroup) root).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the paper in the homework list, as the student does, and returns the screen it opens. */
    private Intent fromList(String id) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((FixedIndicatorView) tab.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = tab.findViewById(R.id.work_assign_expdlist_group);
        waitUntil("homework list", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        while (true) {
            for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
                for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                    if (id.equals(((StudentWork.ResultMapBean.PaperUserListBean) list.getExpandableListAdapter().getChild(g, c)).getId())) {
                        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                        waitUntil("screen of " + id, () -> shadowOf(tab).peekNextStartedActivity() != null);
                        return nextStarted(tab);
                    }
                }
            }
            int shown = list.getExpandableListAdapter().getGroupCount();
            tab.findViewById(R.id.load).performClick();
            waitUntil("older homework", () -> list.getExpandableListAdapter().getGroupCount() > shown);
        }
    }
}
