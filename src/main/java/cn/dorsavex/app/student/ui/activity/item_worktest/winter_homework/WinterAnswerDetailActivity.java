/*
 * Loads one paper's detail through WinterHomeworkPresenter, flattens its question lines into one
 * list of groups, and shows one WinterAnswerDetailFragment per group in a ViewPager, starting at
 * the group that holds the requested question. The groups and fragments lists run in parallel by
 * page index, and a page gets its group only once its view exists: either when the page is
 * selected, or in a pass posted after the pager's first layout. The correction flow runs in a
 * fixed order. checkSubmitFlag asks for the correction flag, its success opens
 * KoalaDialogActivity, onActivityResult sends the state change, and that success closes the
 * screen. Presenter and NetSubscriber callbacks all end in the same four handlers, keyed by API
 * name.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.bean.PaperDetailBean;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WinterAnswerDetailFragment;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.net.NetCancelListener;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * Answer analysis of a submitted holiday (winter/summer) paper: one WinterAnswerDetailFragment
 * page per question group of the paper (question, answer and analysis), opened at the question
 * chosen on WinterAnswerSheetActivity. Unless the paper's status is "6", the last page offers
 * "submit correction": the self-correction state is checked, the student confirms, and the
 * correction is handed in.
 * Extras: KEY_ACTIVE_ID, KEY_CATEGORY_ID, KEY_SUBJECT_ID, KEY_TITLE, KEY_STATUS, KEY_QUESTION_ID.
 */
public class WinterAnswerDetailActivity extends BaseFragmentActivity
        implements WinterHomeworkContract.View, NetCancelListener {

    /**
     * Extra with the id of the question to open on; WinterAnswerSheetActivity puts the tapped
     * question's id here.
     */
    public static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    /**
     * Tags that success, error, start and completed switch on to tell the three requests apart.
     */
    private static final String API_PAPER = "api/student/activeHoliday/{activeId}/{categoryId}";
    private static final String API_CORRECT_FLAG = "api/student/activeHoliday/correctFlag/{resPaperUserId}";
    private static final String API_CORRECT_STATE = "api/student/activeHoliday/selfCorrectStatus/{resPaperUserId}";
    /**
     * Request code for the confirmation dialog; onActivityResult ignores results with any other
     * code.
     */
    private static final int REQUEST_SUBMIT_CORRECT = 200;

    /** Paper status from the answer sheet; read by WinterAnswerDetailFragment. */
    public String status;

    /**
     * Ids and title copied from the intent extras; questionId may be null, and then the pager
     * starts at the first page.
     */
    private String activeId, categoryId, subjectId, title, questionId;
    private PaperDetailBean paperDetail;
    /**
     * True when the paper's url starts with "http"; every page receives it.
     */
    private boolean isListen;
    /**
     * Flattened question groups in paper order; index i is shown by fragments[i].
     */
    private final List<CustomQuestionGroupBean> groups = new ArrayList<>();
    private final List<WinterAnswerDetailFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TextView pageNum;
    private XHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_pager);
        Intent intent = getIntent();
        activeId = intent.getStringExtra(WinterAnswerSheetActivity.KEY_ACTIVE_ID);
        categoryId = intent.getStringExtra(WinterAnswerSheetActivity.KEY_CATEGORY_ID);
        subjectId = intent.getStringExtra(WinterAnswerSheetActivity.KEY_SUBJECT_ID);
        title = intent.getStringExtra(WinterAnswerSheetActivity.KEY_TITLE);
        status = intent.getStringExtra(WinterAnswerSheetActivity.KEY_STATUS);
        questionId = intent.getStringExtra(KEY_QUESTION_ID);
        header = findViewById(R.id.header);
        header.setTitle(StringUtils.getText(title));
        viewPager = findViewById(R.id.view_pager);
        pageNum = findViewById(R.id.page_num);
        // All three ids are needed for the paper request, so the screen closes if any of them is
        // missing.
        if (StringUtils.isEmpty(activeId) || StringUtils.isEmpty(categoryId) || StringUtils.isEmpty(subjectId)) {
            finish();
            return;
        }
        // The reply comes back through the View callbacks and reaches assignViews by way of
        // success.
        new WinterHomeworkPresenter(this).holGetPaperDetail(activeId, categoryId, subjectId, "app");
    }

    /** Builds the pages from the paper: every question group of every line, in order. */
    private void assignViews() {
        // Both lists are cleared first, so a second paper load rebuilds the pages rather than
        // appending to them.
        groups.clear();
        fragments.clear();
        if (paperDetail.getPaper() == null || paperDetail.getPaper().getQuestionLines() == null) {
            hProgress.showInfoWithStatus(getString(R.string.wtact_paper_not_found));
            return;
        }
        String url = paperDetail.getPaper().getUrl();
        isListen = url != null && url.startsWith("http");
        for (PaperDetailBean.PaperBean.QuestionLinesBean line : paperDetail.getPaper().getQuestionLines()) {
            List<CustomQuestionGroupBean> lineGroups = line.getQuestionGroup();
            if (lineGroups == null || lineGroups.isEmpty()) {
                continue;
            }
            // As on the paper screen, the first group of a line carries the line heading.
            String heading = line.getLineName();
            // A null lineName leaves the heading null; a null scoreDef leaves the bare name.
            if (heading != null && line.getScoreDef() != null) {
                heading = heading + line.getScoreDef();
            }
            // This sets the title on the bean itself, so the first group of every non-empty line
            // carries the heading.
            lineGroups.get(0).title = heading;
            groups.addAll(lineGroups);
        }
        if (groups.isEmpty()) {
            hProgress.showInfoWithStatus(getString(R.string.wtact_paper_not_found));
            return;
        }
        int start = 0;
        // One fragment per group. start becomes the index of a group containing questionId; for
        // example, with the question in the second of three groups, start is 1. If no group
        // matches, start stays 0.
        for (int i = 0; i < groups.size(); i++) {
            fragments.add(new WinterAnswerDetailFragment());
            if (start == 0 && questionId != null && contains(groups.get(i), questionId)) {
                start = i;
            }
        }
        // Keeping every page alive means the posted fill pass can reach every page's view, and
        // filled pages are not destroyed while swiping.
        viewPager.setOffscreenPageLimit(groups.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // There is no scroll animation. showPage is called directly, because with start 0 no page
        // change happens and onPageSelected would not set the counter.
        viewPager.setCurrentItem(start, false);
        showPage(start);
        // The pages' views exist once the pager has laid them out; fill them all then.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // fill skips pages that still have no view; those are filled later, when showPage
                // selects them.
                for (int i = 0; i < fragments.size(); i++) {
                    fill(i);
                }
            }
        });
    }

    /**
     * Matches the group's own questionId, or the id or questionId of any question in the group; id
     * must be non-null.
     */
    private static boolean contains(CustomQuestionGroupBean group, String id) {
        if (id.equals(group.getQuestionId())) {
            return true;
        }
        if (group.getQuestions() != null) {
            for (CustomQuestionBean q : group.getQuestions()) {
                if (id.equals(q.getId()) || id.equals(q.getQuestionId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showPage(int position) {
        // The counter is 1-based; for example, position 2 of 5 pages passes 3 and 5 to the format
        // string.
        pageNum.setText(getString(R.string.wtact_page_num, position + 1, fragments.size()));
        fill(position);
    }

    /** Hands the group to its page, once the page's view exists. */
    private void fill(int position) {
        // Guards against positions outside the page list, for example a call made before
        // assignViews has built any pages.
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        WinterAnswerDetailFragment fragment = fragments.get(position);
        // Without a view, setQuestionInfo is skipped; each page's index and the total count are
        // passed along with its group.
        if (fragment.getView() != null) {
            fragment.setQuestionInfo(groups.get(position), position, groups.size(), isListen);
        }
    }

    /** "Submit correction" on the last page: asks whether every question is corrected first. */
    public void checkSubmitFlag() {
        // The request needs the resPaperUser id, so nothing is sent until the paper has loaded
        // with one.
        if (paperDetail == null || paperDetail.getResPaperUser() == null) {
            return;
        }
        // The answer comes back through onSuccess tagged API_CORRECT_FLAG, which opens the
        // confirmation dialog.
        ApiService.getAppService().checkCorrect(paperDetail.getResPaperUser().getId(), paperDetail.getLoginId())
                .subscribe(new NetSubscriber(API_CORRECT_FLAG, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a dialog result with data is handled; a cancelled or back-pressed dialog does
        // nothing.
        if (requestCode != REQUEST_SUBMIT_CORRECT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // KoalaDialogActivity: the right button ("submit") returns 0.
        if (data.getIntExtra(KoalaDialogActivity.KEY_RESULT, KoalaDialogActivity.RETURN_RESULT_OK)
                == KoalaDialogActivity.RETURN_RESULT_CANCEL) {
            // Reached only after checkSubmitFlag found a resPaperUser. Its success, tagged
            // API_CORRECT_STATE, shows a toast and closes the screen.
            ApiService.getAppService().changeCorrectState(paperDetail.getResPaperUser().getId(),
                    MyApplication.getUUID(), paperDetail.getLoginId())
                    .subscribe(new NetSubscriber(API_CORRECT_STATE, this));
        }
    }

    @Override
    public void start(String apiName) {
        // Every request shows the loading dialog; success, error and completed dismiss it.
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        switch (apiName) {
            case API_PAPER:
                paperDetail = (PaperDetailBean) data;
                if (paperDetail == null) {
                    hProgress.showInfoWithStatus(getString(R.string.wtact_paper_not_found));
                    return;
                }
                // The server's status, when present, replaces the one passed in the intent before
                // the pages are built.
                if (paperDetail.getResPaperUser() != null && paperDetail.getResPaperUser().getStatus() != null) {
                    status = paperDetail.getResPaperUser().getStatus();
                }
                assignViews();
                break;
            case API_CORRECT_FLAG:
                Intent intent = new Intent(this, KoalaDialogActivity.class);
                // A reply equal to the string "false" picks the not-completed prompt; any other
                // reply picks the completed prompt.
                intent.putExtra("content", getString("false".equals(data)
                        ? R.string.PaperJobNotCompletionTips : R.string.PaperJobCompletionTips));
                intent.putExtra("leftButtonText", getString(R.string.pickerview_cancel));
                intent.putExtra("rightButtonText", getString(R.string.pickerview_submit));
                startActivityForResult(intent, REQUEST_SUBMIT_CORRECT);
                break;
            case API_CORRECT_STATE:
                showToast(getString(R.string.SubmitSuccessfully));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String apiName, ApiException e) {
        // When the base class reports a validation failure, the handler returns before dismissing
        // the dialog or showing the message.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage() + "");
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }

    // The two correction requests go through NetSubscriber directly (the presenter has no such
    // calls); their callbacks land in the same handlers.
    @Override
    public void onStart(String tag) {
        // NetCancelListener callbacks forward to the View handlers, so both request paths share
        // one switch.
        start(tag);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        success(tag, result);
    }

    @Override
    public void onError(String tag, ApiException e) {
        error(tag, e);
    }

    @Override
    public void onCompleted(String tag) {
        completed(tag);
    }
}
