/*
 * Fetches one holiday paper, flattens its question lines and groups into questionLists, and shows
 * one pager page per question with a page counter. WinterHomeworkPresenter performs the requests
 * and reports back through start, success, error and completed, keyed by API path, and success
 * dispatches on that path. The paper response also fills resPaperUserId and loginId, which every
 * later submit needs. A checked submit asks for the completion flag, then either submits at once
 * or shows a confirm dialog whose answer returns through onActivityResult.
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
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.DoHoliPreLessTestFragment;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * Holiday pre-lesson test: every question of the holiday paper on its own
 * DoHoliPreLessTestFragment page. The pages save each chosen option themselves and move on; the
 * last page's submit calls submitAnswers, which hands the paper in (asking first when questions
 * are still unanswered).
 * Extras: KEY_ACTIVE_ID, KEY_CATEGORY_ID, KEY_SUBJECT_ID, KEY_TITLE.
 */
public class HoliPLTestActivity extends BaseFragmentActivity implements WinterHomeworkContract.View {

    /**
     * These paths must equal the apiName the presenter hands to success; the paper path is the
     * same string NewLessonPreviewActivity uses.
     */
    private static final String API_PAPER = "api/student/activeHoliday/{activeId}/{categoryId}";
    private static final String API_SUBMIT_FLAG = "api/student/activeHoliday/submitFlag/{resPaperUserId}";
    private static final String API_SUBMIT = "api/student/activeHoliday/homeworkState/{resPaperUserId}/{activeId}";
    /**
     * Request code of the KoalaDialogActivity confirm dialog, matched in onActivityResult.
     */
    private static final int REQUEST_CONFIRM = 200;

    /** Read by the pages. */
    public final List<CustomQuestionBean> questionLists = new ArrayList<>();
    public ViewPager viewPager;
    /**
     * Stays empty until the paper response supplies it, and submitAnswers does nothing while it is
     * empty.
     */
    public String resPaperUserId;
    public String loginId;

    private String activeId, categoryId, subjectId;
    private WinterHomeworkPresenter presenter;
    private TextView pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_pager);
        activeId = getIntent().getStringExtra(WinterAnswerSheetActivity.KEY_ACTIVE_ID);
        categoryId = getIntent().getStringExtra(WinterAnswerSheetActivity.KEY_CATEGORY_ID);
        subjectId = getIntent().getStringExtra(WinterAnswerSheetActivity.KEY_SUBJECT_ID);
        XHeader header = findViewById(R.id.header);
        header.setTitle(StringUtils.getText(getIntent().getStringExtra(WinterAnswerSheetActivity.KEY_TITLE)));
        viewPager = findViewById(R.id.view_pager);
        pageNum = findViewById(R.id.page_num);
        // If any of the three ids is missing, the screen closes before a presenter exists, so no
        // request is sent.
        if (StringUtils.isEmpty(activeId) || StringUtils.isEmpty(categoryId) || StringUtils.isEmpty(subjectId)) {
            finish();
            return;
        }
        presenter = new WinterHomeworkPresenter(this);
        presenter.holGetPaperDetail(activeId, categoryId, subjectId, "app");
    }

    private void assignViews(PaperDetailBean paper) {
        // Clearing first keeps a repeated paper response from appending duplicate pages to the
        // list the pages read.
        questionLists.clear();
        if (paper.getPaper() != null && paper.getPaper().getQuestionLines() != null) {
            for (PaperDetailBean.PaperBean.QuestionLinesBean line : paper.getPaper().getQuestionLines()) {
                // Lines without groups and groups without questions are skipped. For example, one
                // line with groups of 3 and 2 questions plus a null-group line gives five pages,
                // in that order.
                if (line.getQuestionGroup() == null) {
                    continue;
                }
                for (CustomQuestionGroupBean group : line.getQuestionGroup()) {
                    if (group.getQuestions() != null) {
                        questionLists.addAll(group.getQuestions());
                    }
                }
            }
        }
        // With no questions the pager gets no adapter, so only the notice is shown.
        if (questionLists.isEmpty()) {
            hProgress.showInfoWithStatus(getString(R.string.wtact_paper_not_found));
            return;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page receives only its index into questionLists.
                DoHoliPreLessTestFragment fragment = new DoHoliPreLessTestFragment();
                Bundle args = new Bundle();
                args.putInt(DoHoliPreLessTestFragment.KEY_POSITION, position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return questionLists.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNum(position);
            }
        });
        showPageNum(0);
    }

    private void showPageNum(int position) {
        // Shows a one-based counter: position 0 of 12 questions passes 1 and 12 to the format
        // string.
        pageNum.setText(getString(R.string.wtact_page_num, position + 1, questionLists.size()));
    }

    /**
     * Hands the paper in. With checkFirst the server is asked whether every question is answered,
     * and the student confirms when some are not.
     */
    public void submitAnswers(boolean checkFirst) {
        if (StringUtils.isEmpty(resPaperUserId)) {
            return;
        }
        if (checkFirst) {
            // The server's answer comes back in success as API_SUBMIT_FLAG.
            presenter.checkState(resPaperUserId, loginId);
        } else {
            presenter.submitWinterWork(resPaperUserId, activeId, MyApplication.getUUID(), loginId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing KEY_RESULT counts as RETURN_RESULT_OK, so only an explicit
        // RETURN_RESULT_CANCEL, together with RESULT_OK and a data intent, leads to the submit.
        if (requestCode == REQUEST_CONFIRM && resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra(KoalaDialogActivity.KEY_RESULT, KoalaDialogActivity.RETURN_RESULT_OK)
                == KoalaDialogActivity.RETURN_RESULT_CANCEL) {
            // The right button ("submit") returns 0.
            submitAnswers(false);
        }
    }

    @Override
    public void start(String apiName) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        switch (apiName) {
            case API_PAPER:
                PaperDetailBean paper = (PaperDetailBean) data;
                if (paper == null) {
                    hProgress.showInfoWithStatus(getString(R.string.wtact_paper_not_found));
                    return;
                }
                if (paper.getResPaperUser() != null) {
                    // Without a resPaperUser the id keeps its earlier value, null on first load,
                    // and submitting then does nothing.
                    resPaperUserId = paper.getResPaperUser().getId();
                }
                loginId = paper.getLoginId();
                assignViews(paper);
                break;
            case API_SUBMIT_FLAG:
                // Only the exact string "true" submits directly; anything else, null included,
                // opens the confirm dialog.
                if ("true".equals(data)) {
                    submitAnswers(false);
                } else {
                    Intent intent = new Intent(this, KoalaDialogActivity.class);
                    intent.putExtra("content", getString(R.string.PaperJobNotCompletionTips));
                    intent.putExtra("leftButtonText", getString(R.string.pickerview_cancel));
                    intent.putExtra("rightButtonText", getString(R.string.pickerview_submit));
                    startActivityForResult(intent, REQUEST_CONFIRM);
                }
                break;
            // The submit succeeded, so the screen closes after the toast.
            case API_SUBMIT:
                showToast(getString(R.string.SubmitSuccessfully));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String apiName, ApiException e) {
        // When the base class judges a validation failure, the method returns before dismissing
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
}
