/*
 * Drives the holiday-homework screens end to end under Robolectric. The tests run against the
 * static fake server inherited from AppTestSupport, whose store they read to build inputs and
 * change to steer the app. Each test signs in a phone number and builds a screen, often from the
 * Intent the previous screen started, taken with nextStarted. It then checks views, toasts,
 * dialogs and the store's records. Tests that change store records, shared preferences or static
 * fields restore them in finally blocks, so tests that run later find them as before. Private
 * helpers at the end find the answer sheet after a submission, click views by their text, run
 * bridge calls off the main thread and build a list item from the store's holiday index.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.presenter.HolidayPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.ETextBookActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayActivateActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayAnswerDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayHwWinterWebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayNewLessonPreviewActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayWebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayTTYDFragment;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.TTYDDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.TTYDVideoFragment;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayAnswerSheetActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayContentFragment;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayDoPaperActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayDoPaperFragment;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayHomeworkActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayHomeworkEntranceActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayHwClassRankingListActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.ClassRankingListActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.NewLessonPreviewActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterDoPaperActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterHomeworkListActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterWebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.MyAnswerActivity;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WinterDoHWPaperFragment;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.view.widget.XGridView;

/** Holiday homework: entrance, activation, the holiday home and its lists, a paper, its answer sheet, the ranking. */
@RunWith(RobolectricTestRunner.class)
public class HolidayTest extends AppTestSupport {

    /**
     * EventJumpActivityHelper gets a bare host Activity, so only the Intent it starts is checked
     * here; the entrance screen is then built from that same Intent, so any extras the helper put
     * in it reach the screen.
     */
    @Test
    public void entranceFromTheEventKeyShowsTheCategoriesOfTheClassHoliday() throws Exception {
        signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Event type "1" with key "e114" and two empty strings; the assertion below shows this
        // pair leads to the holiday entrance screen.
        new EventJumpActivityHelper(host).jumpActivityByEventType("1", "e114", "", "");
        Intent open = nextStarted(host);
        assertEquals(HolidayHomeworkEntranceActivity.class.getName(), open.getComponent().getClassName());

        HolidayHomeworkEntranceActivity entrance = Robolectric.buildActivity(HolidayHomeworkEntranceActivity.class, open).setup().get();
        XGridView grid = entrance.findViewById(R.id.gv_item);
        // The adapter can still be null until the server's reply is handled, so the condition
        // tests for null before reading the count of three categories.
        waitUntil("categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("五年级暑假作业", ((TextView) entrance.findViewById(R.id.tv_title)).getText().toString());
        // The activate button stays hidden for this student, while for "13800000002" in the next
        // test it becomes visible.
        assertEquals(View.GONE, entrance.findViewById(R.id.btn_act).getVisibility());

        // performItemClick needs a view for the position, so getView(2, null, grid) builds the
        // third cell fresh; position 2 and id 2 pick the third category, whose extras are checked
        // below.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent home = nextStarted(entrance);
        assertEquals(HolidayHomeworkActivity.class.getName(), home.getComponent().getClassName());
        // The third category carries subType "61" and holiday "7001", the same pair the new-lesson
        // test uses to open the holiday home directly.
        assertEquals("61", home.getStringExtra("subType"));
        assertEquals("7001", home.getStringExtra("holidayId"));
    }

    @Test
    public void activationChecksTheFieldsAndTheCardThenActivates() throws Exception {
        // A different student is signed in here because, for this one, the entrance shows the
        // activate button.
        signIn("13800000002");
        HolidayHomeworkEntranceActivity entrance = Robolectric.buildActivity(HolidayHomeworkEntranceActivity.class).setup().get();
        Button act = entrance.findViewById(R.id.btn_act);
        waitUntil("activate button", () -> act.getVisibility() == View.VISIBLE);
        act.performClick();
        Intent open = nextStarted(entrance);
        assertEquals(HolidayActivateActivity.class.getName(), open.getComponent().getClassName());

        HolidayActivateActivity activate = Robolectric.buildActivity(HolidayActivateActivity.class, open).setup().get();
        TextView error = activate.findViewById(R.id.tv_error);
        // With both fields empty, the error text is asserted right after the click with no wait,
        // so this check happens without a server round trip.
        activate.findViewById(R.id.btn_act).performClick();
        assertEquals("卡号不能为空", error.getText().toString());
        // Idling the main looper drains whatever the first click posted before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activate.findViewById(R.id.et_card)).setText("HJ20260001");
        ((EditText) activate.findViewById(R.id.et_code)).setText("0000");
        // Card "HJ20260001" with code "0000" reaches the server, which refuses it; the refusal
        // replaces the error text only after the reply, hence the wait.
        activate.findViewById(R.id.btn_act).performClick();
        waitUntil("refusal", () -> "验证码错误".equals(error.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activate.findViewById(R.id.et_code)).setText("8462");
        // The accepted code makes the screen finish itself, so isFinishing is the signal; the
        // toast and the card record's usedBy of "1002" then confirm the activation.
        activate.findViewById(R.id.btn_act).performClick();
        waitUntil("activated", activate::isFinishing);
        assertEquals("激活成功", toastText());
        assertEquals("1002", server.store.find("holidayCards", "cdkey", "HJ20260001").get("usedBy").getAsString());
    }

    /**
     * For subType "55" and holiday "7001" the server gives two subject tabs; the second tab's
     * title is checked.
     */
    @Test
    public void holidayHomeShowsSubjectTabsAndTheListOpensAPaperOnlyWhenOpen() throws Exception {
        signIn("13800000001");
        HolidayHomeworkActivity home = Robolectric.buildActivity(HolidayHomeworkActivity.class,
                new Intent().putExtra("subType", "55").putExtra("holidayId", "7001")).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_tablayout);
        waitUntil("subject tabs", () -> tabs.getTabCount() == 2);
        assertEquals("数学", tabs.getTabAt(1).getText().toString());

        ViewPager pager = home.findViewById(R.id.vp_content);
        // Selecting page 1 and then taking fragment index 1 from the fragment manager relies on
        // the manager listing the pager's fragments in tab order.
        pager.setCurrentItem(1);
        HolidayContentFragment maths = (HolidayContentFragment) home.getSupportFragmentManager().getFragments().get(1);
        ExpandableListView list = find(maths.getView(), ExpandableListView.class);
        waitUntil("groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        // The group objects are HolidayListBean instances; group 1's title identifies the second
        // group of the maths list.
        assertEquals("专题巩固", ((HolidayListBean) list.getExpandableListAdapter().getGroup(1)).getTitle());

        // the third day is not open yet: the server refuses its paper
        View closed = list.getExpandableListAdapter().getChildView(0, 2, false, null, list);
        // The closed day's paper is requested straight through the fragment's presenter with
        // category "8103", because the row has no click listener to press; the refusal arrives as
        // a toast.
        maths.mPresenter.paperInfo("7001", "8103", "02", "m02");
        waitUntil("refusal", () -> "该作业暂未开放".equals(toastText()));
        // The row itself must not be clickable, so the list keeps the closed day inert as well as
        // the server refusing it.
        assertTrue(!closed.hasOnClickListeners());

        // Child 1 of group 0 is open: its click asks for the paper and, after the reply, starts
        // HolidayDoPaperActivity with the item for category "8102" as param1.
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).performClick();
        waitUntil("paper opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent paper = nextStarted(home);
        assertEquals(HolidayDoPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("8102", ((HolidayListBean) paper.getParcelableExtra("param1")).getCategoryId());
    }

    /**
     * Setting maths' subType to "0" leaves holiday "7001" under subType "55" with a single
     * subject, while the saved tab index is 1; the screen must then select tab 0 rather than an
     * index that does not exist.
     */
    @Test
    public void aTabSavedOnAHolidayWithMoreSubjectsStillOpensAHolidayOfOneSubject() throws Exception {
        signIn("13800000001");
        JsonObject maths = server.store.find("holidaySubjects", "value", "02");
        maths.addProperty("subType", "0");
        // mSelectedIndex in shared preferences is the remembered tab; 1 points past the single tab
        // that remains.
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "mSelectedIndex", 1);
        try {
            HolidayHomeworkActivity home = Robolectric.buildActivity(HolidayHomeworkActivity.class,
                    new Intent().putExtra("subType", "55").putExtra("holidayId", "7001")).setup().get();
            TabLayout tabs = home.findViewById(R.id.tab_tablayout);
            waitUntil("the one subject's tab", () -> tabs.getTabCount() == 1);
            // Idling lets any posted tab selection run before the selected position is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, tabs.getSelectedTabPosition());
        } finally {
            // All three changes are undone: the subject's subType, the preference, and the static
            // HolidayHomeworkActivity.mSelectedIndex, which can keep the index in memory after the
            // preference is removed.
            maths.addProperty("subType", "55");
            SPUtil.remove(RuntimeEnvironment.getApplication(), "mSelectedIndex");
            HolidayHomeworkActivity.mSelectedIndex = 0;
        }
    }

    @Test
    public void paperAnswersReachTheServerAndTheSheetShowsTheirMarks() throws Exception {
        signIn("13800000001");
        // paperItem builds the item from the store's holiday index, so the paper screen receives
        // what the list would hand it.
        HolidayListBean item = paperItem("8122");
        // created only: the pages' question HTML comes from the homework area's templates; the
        // activity is the SubmitCallBack its pages call with each option and the submit button
        HolidayDoPaperActivity doPaper = Robolectric.buildActivity(HolidayDoPaperActivity.class,
                new Intent().putExtra("param1", item)).create().get();
        // views holds one entry per page; paper "8122" has one.
        waitUntil("pages", () -> doPaper.views.size() == 1);
        // Calls the SubmitCallBack method directly, as a page would on an option tap: question
        // "q812201", answer "A", third argument 0.
        doPaper.submitOpiton("q812201", "A", 0);
        // The answers object is fetched once and then watched, so the wait relies on the fake
        // server writing into this same object rather than replacing it.
        JsonObject answers = server.store.find("holidayPaperUsers", "categoryId", "8122").getAsJsonObject("answers");
        waitUntil("answer stored", () -> answers.has("q812201"));
        assertEquals("A", answers.get("q812201").getAsString());

        // sheetAfterSubmission copes with both ways the sheet can open after a submission.
        doPaper.submitPaper();
        Intent sheetIntent = sheetAfterSubmission(doPaper);
        HolidayAnswerSheetActivity sheet = Robolectric.buildActivity(HolidayAnswerSheetActivity.class, sheetIntent).setup().get();
        LinearLayout groups = sheet.findViewById(R.id.ll_sheet_groups);
        // Two children are expected; child 1 is a grid of question numbers whose first item has
        // result "0", and the store's status turns "2" after the full submission.
        waitUntil("sheet", () -> groups.getChildCount() == 2);
        XGridView numbers = (XGridView) groups.getChildAt(1);
        assertEquals("0", ((AnswerSheetItemBean.QuestionNumberListBean) numbers.getAdapter().getItem(0)).getResult());
        assertEquals("2", server.store.find("holidayPaperUsers", "categoryId", "8122").get("status").getAsString());
    }

    @Test
    public void subjectivePhotosAreKeptWithThePaperShownOnTheSheetAndRefusedAfterSubmission() throws Exception {
        signIn("13800000001");
        HolidayDoPaperActivity doPaper = Robolectric.buildActivity(HolidayDoPaperActivity.class,
                new Intent().putExtra("param1", paperItem("8121"))).create().get();
        // Paper "8121" has two pages; paperUserId is the store record of this attempt, which the
        // upload and lookups below key on.
        waitUntil("pages", () -> doPaper.views.size() == 2);
        String paperUserId = doPaper.homeWorkPaper.getResPaperUser().getId();
        java.io.File photo = java.io.File.createTempFile("answer", ".jpg");
        // Five bytes are written, so the stored picture size checked below is 5.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // what the page does with the picture GetPicActivity hands back
        Object[] reply = new Object[1];
        // A separate HolidayPresenter with an anonymous view stands in for the page's upload
        // handling; success data or an ApiException lands in reply[0], a one-element array because
        // an anonymous class can only capture effectively final locals.
        HolidayPresenter presenter = new HolidayPresenter(new HolidayContract.View() {
            public void start(String api) { }
            public void success(String api, Object data) { reply[0] = data; }
            public void error(String api, ApiException e) { reply[0] = e; }
            public void completed(String api) { }
        });
        // Uploads the temp file for the attempt with "01", the paper's login id, and "upload" as
        // the api tag handed back to the view.
        presenter.uploadSubjectPic(paperUserId, "01", doPaper.homeWorkPaper.getLoginId(), photo.getPath(), "upload");
        waitUntil("upload", () -> reply[0] != null);
        // The success data is a ResPaperUserBean holding one file id, and the store's first pics
        // entry records size 5, the byte count written above.
        assertEquals(1, ((ResPaperUserBean) reply[0]).getAnswersFileIds().size());
        assertEquals(5, server.store.find("holidayPaperUsers", "id", paperUserId).getAsJsonArray("pics").get(0).getAsJsonObject().get("size").getAsInt());

        doPaper.submitOpiton("q812101", "B", 0);
        JsonObject answers = server.store.find("holidayPaperUsers", "id", paperUserId).getAsJsonObject("answers");
        // The answer is confirmed stored before submitPaper, so the submission follows a stored
        // answer.
        waitUntil("answer stored", () -> answers.has("q812101"));
        doPaper.submitPaper();
        HolidayAnswerSheetActivity sheet = Robolectric.buildActivity(HolidayAnswerSheetActivity.class, sheetAfterSubmission(doPaper)).setup().get();
        XGridView pics = sheet.findViewById(R.id.gv_answer_pics);
        // The sheet's picture grid shows the one uploaded photo.
        waitUntil("photos on the sheet", () -> pics.getAdapter() != null && pics.getAdapter().getCount() == 1);
        // the subjective question's "my answer" shows the photos too
        LinearLayout groups = sheet.findViewById(R.id.ll_sheet_groups);
        // Four children are expected; child 3 is the subjective question's grid, and tapping its
        // first cell opens the answer detail.
        waitUntil("sheet", () -> groups.getChildCount() == 4);
        XGridView writing = (XGridView) groups.getChildAt(3);
        writing.performItemClick(writing.getAdapter().getView(0, null, writing), 0, 0);
        // The detail is only created, like in the self-correction test, and is then asked to show
        // the marking layout.
        HolidayAnswerDetailActivity detail = Robolectric.buildActivity(HolidayAnswerDetailActivity.class, nextStarted(sheet)).create().get();
        waitUntil("marking shown", () -> detail.findViewById(R.id.correctLayout).getVisibility() == View.VISIBLE);
        // The toolbar's right text opens MyAnswerActivity, whose list must show the one uploaded
        // photo as well.
        detail.findViewById(R.id.toolbar_right_txt).performClick();
        Intent mine = nextStarted(detail);
        assertEquals(MyAnswerActivity.class.getName(), mine.getComponent().getClassName());
        MyAnswerActivity myAnswer = Robolectric.buildActivity(MyAnswerActivity.class, mine).setup().get();
        ListView myPics = myAnswer.findViewById(R.id.answerPics);
        waitUntil("my photos", () -> myPics.getAdapter() != null && myPics.getAdapter().getCount() == 1);

        // Clearing reply[0] makes the next wait see only the second upload's result.
        reply[0] = null;
        presenter.uploadSubjectPic(paperUserId, "01", doPaper.homeWorkPaper.getLoginId(), photo.getPath(), "upload");
        waitUntil("refusal", () -> reply[0] != null);
        // After submission the server refuses the upload, so error receives an ApiException
        // carrying the refusal message.
        assertEquals("作业已提交，不能修改答案", ((ApiException) reply[0]).getMessage());
    }

    @Test
    public void selfCorrectionMarksTheSubjectiveQuestionAndEndsOnlyWhenAllAreMarked() throws Exception {
        signIn("13800000001");
        HolidayDoPaperActivity doPaper = Robolectric.buildActivity(HolidayDoPaperActivity.class,
                new Intent().putExtra("param1", paperItem("8102"))).create().get();
        waitUntil("pages", () -> doPaper.views.size() == 3);
        // Two objective answers are stored, "B" for q810201 and "AC" for q810202; q810203 is left
        // for self-correction.
        doPaper.submitOpiton("q810201", "B", 0);
        doPaper.submitOpiton("q810202", "AC", 1);
        JsonObject answers = server.store.find("holidayPaperUsers", "categoryId", "8102").getAsJsonObject("answers");
        waitUntil("answers stored", () -> answers.has("q810201") && answers.has("q810202"));
        doPaper.submitPaper();
        HolidayAnswerSheetActivity sheet = Robolectric.buildActivity(HolidayAnswerSheetActivity.class, sheetAfterSubmission(doPaper)).setup().get();
        LinearLayout groups = sheet.findViewById(R.id.ll_sheet_groups);
        waitUntil("sheet", () -> groups.getChildCount() == 4);
        XGridView drawing = (XGridView) groups.getChildAt(3);
        // Tapping the first cell of child 3, the subjective grid, starts
        // HolidayAnswerDetailActivity for that question.
        drawing.performItemClick(drawing.getAdapter().getView(0, null, drawing), 0, 0);
        Intent open = nextStarted(sheet);
        assertEquals(HolidayAnswerDetailActivity.class.getName(), open.getComponent().getClassName());

        // created only: its question pages draw with the homework area's templates
        HolidayAnswerDetailActivity detail = Robolectric.buildActivity(HolidayAnswerDetailActivity.class, open).create().get();
        View marks = detail.findViewById(R.id.correctLayout);
        waitUntil("marking shown", () -> marks.getVisibility() == View.VISIBLE);
        // Ending before any mark is set brings up the not-all-marked dialog; it is dismissed so
        // later getLatestDialog reads do not find it showing.
        detail.submitCorrectPaper();
        waitUntil("not all marked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("批改完所有题目后才能结束～", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The half-right mark on q810203 is stored as "2" in the record's marks object.
        detail.findViewById(R.id.c_halfright).performClick();
        JsonObject paperUser = server.store.find("holidayPaperUsers", "categoryId", "8102");
        waitUntil("mark stored", () -> paperUser.getAsJsonObject("marks").has("q810203"));
        assertEquals("2", paperUser.getAsJsonObject("marks").get("q810203").getAsString());
        // Idling lets the app handle the mark's reply before ending again; the second end then
        // succeeds and the record's status becomes "6".
        shadowOf(Looper.getMainLooper()).idle();
        detail.submitCorrectPaper();
        waitUntil("correction ended", () -> "6".equals(paperUser.get("status").getAsString()));
    }

    @Test
    public void submittingWithUnansweredQuestionsAsksFirst() throws Exception {
        signIn("13800000001");
        HolidayListBean item = paperItem("8101");
        HolidayDoPaperActivity doPaper = Robolectric.buildActivity(HolidayDoPaperActivity.class,
                new Intent().putExtra("param1", item)).create().get();
        // Paper "8101" has three pages and nothing is answered, so submitting first asks for
        // confirmation.
        waitUntil("pages", () -> doPaper.views.size() == 3);
        doPaper.submitPaper();
        waitUntil("question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("尚有未完成题目，是否提交？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        // The right button confirms; status "3" is read right after the click, with no wait.
        ask.findViewById(R.id.rightButton).performClick();
        assertEquals("3", server.store.find("holidayPaperUsers", "categoryId", "8101").get("status").getAsString());
    }

    @Test
    public void classRankingOpensFromTheHolidayHomeOnlyForAClassMember() throws Exception {
        signIn("13800000001");
        HolidayHomeworkActivity home = Robolectric.buildActivity(HolidayHomeworkActivity.class,
                new Intent().putExtra("subType", "55").putExtra("holidayId", "7001")).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_tablayout);
        waitUntil("subject tabs", () -> tabs.getTabCount() == 2);
        // Setting joinStatus "0" on the class record for studentId "1001" makes the ranking link
        // refuse with a toast; the finally puts "1" back even if the wait fails.
        JsonObject myClass = server.store.find("studentClasses", "studentId", "1001");
        myClass.addProperty("joinStatus", "0");
        try {
            home.findViewById(R.id.toolbar_right_txt).performClick();
            waitUntil("refusal", () -> "你已经退出班级，无法查看".equals(toastText()));
        } finally {
            myClass.addProperty("joinStatus", "1");
        }
        // Idling finishes the refusal's work before the second click, which then opens the ranking
        // with two rows.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.toolbar_right_txt).performClick();
        waitUntil("ranking opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent open = nextStarted(home);
        assertEquals(HolidayHwClassRankingListActivity.class.getName(), open.getComponent().getClassName());
        HolidayHwClassRankingListActivity ranking = Robolectric.buildActivity(HolidayHwClassRankingListActivity.class, open).setup().get();
        ListView rows = ranking.findViewById(R.id.lv);
        waitUntil("ranking rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    @Test
    public void dailyReadingLinkOpensTheWeekOfReadingsAtTheTappedOne() throws Exception {
        signIn("13800000001");
        HolidayHomeworkActivity home = Robolectric.buildActivity(HolidayHomeworkActivity.class,
                new Intent().putExtra("subType", "56").putExtra("holidayId", "7001")).setup().get();
        waitUntil("subject tabs", () -> ((TabLayout) home.findViewById(R.id.tab_tablayout)).getTabCount() == 2);
        // With subType "56", fragment 0 of the holiday home is the daily-reading fragment holding
        // the H5 list's web view.
        HolidayTTYDFragment reading = (HolidayTTYDFragment) home.getSupportFragmentManager().getFragments().get(0);
        WebView page = reading.getView().findViewById(R.id.custom_webview);
        // the H5 list's links carry the week (data_index) and the reading (index)
        waitUntil("detail opened", () -> reading.new MyWebViewClient().shouldOverrideUrlLoading(page, "https://h5/ttyd?index=1&data_index=0")
                && shadowOf(home).peekNextStartedActivity() != null);
        Intent open = nextStarted(home);
        assertEquals(TTYDDetailActivity.class.getName(), open.getComponent().getClassName());
        // Counting the resource-info requests already in server.log before the detail opens means
        // the later wait only passes on a new request from the detail screen.
        String info = "GET /appapi/common/resource/getResResourseInfoById";
        int asked = java.util.Collections.frequency(server.log, info);
        TTYDDetailActivity detail = Robolectric.buildActivity(TTYDDetailActivity.class, open).setup().get();
        assertEquals(3, detail.views.size());
        assertTrue(detail.views.get(1) instanceof TTYDVideoFragment);
        assertEquals(1, detail.viewPager.getCurrentItem());
        // the video reading plays its file, and the server knows the reading
        WebView video = detail.views.get(1).getView().findViewById(R.id.pl_analysis_text);
        // The video page loads HTML with a base URL; its data must name the server's file for the
        // reading.
        waitUntil("the video page", () -> shadowOf(video).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(video).getLastLoadDataWithBaseURL().data.contains(server.baseUrl() + "files/video/r5602.mp4"));
        waitUntil("the reading's resource info", () -> java.util.Collections.frequency(server.log, info) > asked);
        // The pause and idle let any late reply reach the main thread, so the not-found text is
        // checked after it would have appeared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ClassRecordTest.texts(detail.getWindow().getDecorView()).contains("资源不存在"));
    }

    @Test
    public void newLessonItemsOpenPreviewTestAndTextbook() throws Exception {
        signIn("13800000001");
        HolidayHomeworkActivity home = Robolectric.buildActivity(HolidayHomeworkActivity.class,
                new Intent().putExtra("subType", "61").putExtra("holidayId", "7001")).setup().get();
        // For subType "61" the holiday home's first fragment is a HolidayContentFragment whose
        // group 0 holds two units.
        waitUntil("subject tabs", () -> ((TabLayout) home.findViewById(R.id.tab_tablayout)).getTabCount() == 2);
        HolidayContentFragment maths = (HolidayContentFragment) home.getSupportFragmentManager().getFragments().get(0);
        ExpandableListView list = find(maths.getView(), ExpandableListView.class);
        waitUntil("units", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) == 2);

        // clickText taps the label inside the row view built for child 0 of group 0, opening the
        // lesson preview.
        clickText(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), "预习视频");
        Intent previewIntent = nextStarted(home);
        assertEquals(HolidayNewLessonPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        HolidayNewLessonPreviewActivity preview = Robolectric.buildActivity(HolidayNewLessonPreviewActivity.class, previewIntent).setup().get();
        TextView videoTitle = preview.findViewById(R.id.video_title);
        waitUntil("lesson video", () -> "分数乘整数".equals(videoTitle.getText().toString()));
        // the preview pages are the server's files: the lesson's video, the textbook's page
        assertServed(find(preview.getWindow().getDecorView(), WebView.class), "files/video/r6101.mp4", "");
        preview.findViewById(R.id.v_do_test).performClick();
        // The preview's test button starts the paper screen with the item for category "8162".
        assertEquals("8162", ((HolidayListBean) nextStarted(preview).getParcelableExtra("param1")).getCategoryId());

        // The same row is built again and its textbook label tapped, starting ETextBookActivity.
        clickText(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), "电子教材");
        Intent bookIntent = nextStarted(home);
        assertEquals(ETextBookActivity.class.getName(), bookIntent.getComponent().getClassName());
        ETextBookActivity book = Robolectric.buildActivity(ETextBookActivity.class, bookIntent).setup().get();
        waitUntil("textbook page", () -> find(book.getWindow().getDecorView(), WebView.class) != null);
        // The textbook page must load the preview file and its body must contain the lesson title.
        assertServed(find(book.getWindow().getDecorView(), WebView.class), "files/preview/r6103.html", "分数乘整数");
        assertTrue(server.log.contains("GET /appapi/common/resource/selectResourseResWithHolidayParam"));
    }

    /** The page loads the server's file, which holds the text. */
    private static void assertServed(WebView page, String file, String text) throws Exception {
        // Waits for any loaded URL, requires it to be the server's base URL plus the file, then
        // fetches that URL and decodes the body as UTF-8 to look for the text.
        waitUntil(file, () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + file, shadowOf(page).getLastLoadedUrl());
        assertTrue(new String(fetch(shadowOf(page).getLastLoadedUrl()), java.nio.charset.StandardCharsets.UTF_8).contains(text));
    }

    @Test
    public void winterListLocksTheTrainingOpensPapersPreviewsAndTheRankingOfItsHoliday() throws Exception {
        signIn("13800000001");
        // ACT_ID and SB_ID carry holiday "7001" and subject "02"; the list is expected to show
        // three groups.
        WinterHomeworkListActivity list = Robolectric.buildActivity(WinterHomeworkListActivity.class, new Intent()
                .putExtra(WinterHomeworkListActivity.ACT_ID, "7001").putExtra(WinterHomeworkListActivity.SB_ID, "02")).setup().get();
        ExpandableListView groups = list.findViewById(R.id.elv_homeworkList);
        waitUntil("winter groups", () -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);

        // the training stays locked until the level self-test beside it is submitted
        ViewGroup topic = (ViewGroup) groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups);
        // Tapping the training while the self-test is unsubmitted shows the lock dialog instead of
        // starting a screen; its left button closes it.
        clickText(topic, "提能训练");
        Dialog locked = ShadowDialog.getLatestDialog();
        assertEquals("完成水平自测后系统才能为你定制提能训练～", ((TextView) locked.findViewById(R.id.message)).getText().toString());
        locked.findViewById(R.id.leftButton).performClick();
        // The word-fill item opens WinterWebViewActivity with a URL containing its id "9103".
        clickText(topic, "选词填空");
        Intent fill = nextStarted(list);
        assertEquals(WinterWebViewActivity.class.getName(), fill.getComponent().getClassName());
        assertTrue(fill.getStringExtra("url").contains("9103"));

        // until the topic drills are done the comprehensive practice stays empty
        assertEquals(0, groups.getExpandableListAdapter().getChildrenCount(1));
        // The row is rebuilt and its self-test label tapped; the paper screen gets category
        // "9101".
        clickText((ViewGroup) groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups), "水平自测");
        waitUntil("paper opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent paper = nextStarted(list);
        assertEquals(WinterDoPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("9101", paper.getStringExtra("KEY_CATEGORY_ID"));
        WinterDoPaperActivity doPaper = Robolectric.buildActivity(WinterDoPaperActivity.class, paper).setup().get();
        // Both pages must exist and the first page's view must be created before its bridge is
        // used.
        waitUntil("pages", () -> doPaper.views.size() == 2 && doPaper.views.get(0).getView() != null);
        WinterDoHWPaperFragment page = (WinterDoHWPaperFragment) doPaper.views.get(0);
        // JsInterface is an inner class of the page and takes the activity; clickOption("A", "0")
        // is what the page's script would call, and the store then holds "A" for q910101.
        page.new JsInterface(doPaper).clickOption("A", "0");
        JsonObject answers = server.store.find("holidayPaperUsers", "categoryId", "9101").getAsJsonObject("answers");
        waitUntil("answer stored", () -> answers.has("q910101"));
        assertEquals("A", answers.get("q910101").getAsString());

        // Child 0 of group 2 is a new-lesson preview; its click starts NewLessonPreviewActivity
        // with video id "cc0001".
        groups.getExpandableListAdapter().getChildView(2, 0, false, null, groups).performClick();
        waitUntil("preview opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent preview = nextStarted(list);
        assertEquals(NewLessonPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("cc0001", preview.getStringExtra("videoId"));
        NewLessonPreviewActivity previewPage = Robolectric.buildActivity(NewLessonPreviewActivity.class, preview).setup().get();
        previewPage.findViewById(R.id.v_watch_video).performClick();
        // The watch button's started Intent goes to PrelessonTest.playing with the file the video
        // must be.
        PrelessonTest.playing(nextStarted(previewPage), "video/cc0001.mp4");

        // The list's explanation text opens the class ranking, which must show two rows for the
        // list's holiday.
        list.findViewById(R.id.tv_shuoming).performClick();
        Intent ranking = nextStarted(list);
        assertEquals(ClassRankingListActivity.class.getName(), ranking.getComponent().getClassName());
        ClassRankingListActivity rankingScreen = Robolectric.buildActivity(ClassRankingListActivity.class, ranking).setup().get();
        ListView rows = rankingScreen.findViewById(R.id.lv);
        waitUntil("ranking rows of the list's holiday", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    @Test
    public void oldHolidayPagesLoadTheirAddressAndAnswerTheirBridge() throws Exception {
        signIn("13800000001");
        // The page's title and address go in under HolidayWebViewActivity's keys, and the address
        // is the server's "h5/holiday".
        Intent intent = new Intent().putExtra(HolidayWebViewActivity.KEY_TITLE, "假期作业").putExtra(HolidayWebViewActivity.KEY_URL, server.baseUrl() + "h5/holiday");
        HolidayWebViewActivity page = Robolectric.buildActivity(HolidayWebViewActivity.class, intent).setup().get();
        assertEquals(server.baseUrl() + "h5/holiday", shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        HolidayWebViewActivity.JsInterface bridge = page.new JsInterface(page);
        // An empty text through the bridge's toast gives the empty-content toast, read at once.
        bridge.androidToast("", "top");
        assertEquals("内容不可为空", toastText());
        // the page calls the bridge on a thread of its own
        onPageThread(() -> bridge.practiecDialog("5"));
        assertEquals("真棒，专题巩固都完成了呢！平台根据你的表现给你定制了5套习题，快去完成吧～",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        WinterWebViewActivity topic = Robolectric.buildActivity(WinterWebViewActivity.class,
                new Intent().putExtra(WinterWebViewActivity.KEY_TITLE, "选词填空").putExtra(WinterWebViewActivity.KEY_URL, server.baseUrl() + "h5/holiday")).setup().get();
        // WinterWebViewActivity's bridge builds the same message with "4".
        onPageThread(() -> topic.new JsInterface(topic).practiecDialog("4"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().contains("定制了4套"));

        // HolidayHwWinterWebViewActivity is built from the very Intent used for
        // HolidayWebViewActivity.
        HolidayHwWinterWebViewActivity winter = Robolectric.buildActivity(HolidayHwWinterWebViewActivity.class, intent).setup().get();
        onPageThread(() -> winter.new JsInterface(winter).practiecDialog("3"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().contains("定制了3套"));
        // Unlike androidToast above, showNotice's toast is only read after the main looper is
        // idled.
        winter.new JsInterface(winter).showNotice("已保存");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", toastText());
    }

    /**
     * Runs the call on a new thread and joins it, so the call has returned; then idles the main
     * looper so anything it posted, such as a dialog, has run before the caller asserts. An
     * exception thrown on that thread does not reach the test through join.
     */
    private static void onPageThread(Runnable call) throws InterruptedException {
        Thread page = new Thread(call);
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer sheet a submitted paper opens: at once, or from the dialog that tells the subject's papers are all done. */
    private static Intent sheetAfterSubmission(HolidayDoPaperActivity doPaper) throws Exception {
        // Either a started activity or a showing dialog ends the wait, whichever the submission
        // produces.
        waitUntil("submitted", () -> shadowOf(doPaper).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // No started activity means the all-done dialog showed; its left button is what starts the
        // sheet.
        if (shadowOf(doPaper).peekNextStartedActivity() == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.leftButton).performClick();
        }
        Intent sheet = nextStarted(doPaper);
        assertEquals(HolidayAnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        return sheet;
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text equals the given one, not
     * only the first; when nothing matches, nothing happens and no error is raised.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The item of a paper as the list hands it to the paper screen. */
    private static HolidayListBean paperItem(String categoryId) {
        // Scans each group's childList in the store's holiday index, skipping children without a
        // categoryId, and turns the first match into a HolidayListBean with Gson;
        // paperItem("8122") returns the child whose categoryId is "8122".
        com.google.gson.JsonArray groups = server.store.list("holidayIndex");
        for (com.google.gson.JsonElement g : groups) {
            for (com.google.gson.JsonElement c : g.getAsJsonObject().getAsJsonArray("childList")) {
                if (c.getAsJsonObject().has("categoryId") && categoryId.equals(c.getAsJsonObject().get("categoryId").getAsString())) {
                    return new com.google.gson.Gson().fromJson(c, HolidayListBean.class);
                }
            }
        }
        // An id found in no group fails the test with an AssertionError naming that id.
        throw new AssertionError(categoryId);
    }
}
