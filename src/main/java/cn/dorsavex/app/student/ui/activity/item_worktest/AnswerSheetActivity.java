/*
 * Shows the answer sheet for one paper. The paper is fetched by the id in the launch intent, and
 * its answer-sheet fragment is placed in the layout once the fetch succeeds. Every network call
 * goes through the presenter, whose start, success, error and completed callbacks are dispatched
 * here by API method path. Tapping a question, pressing back or tapping the toolbar back image
 * first saves the time used, and only when that save succeeds does the question screen open at the
 * stored position. Submitting first asks whether every question is answered; if not, a
 * confirmation dialog activity can force the submission, and the state update then routes to the
 * tab screen or to the answer-analysis screen.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.UserAnswerResult;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.MultiViewClickInterface;
import cn.dorsavex.app.student.ui.fragment.item_worktest.AnswerSheetFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;

public class AnswerSheetActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener, MultiViewClickInterface,
        ApiContract.View {
    @BindView(R.id.video_list_header)
    XHeader cdetailHeader;
    /**
     * Set when the paperInfo call succeeds; the submit click and submitPaper read it without a
     * null check, so they assume the fetch has already finished.
     */
    public NewPaperBean homeWorkPaper;
    private String paperId;
    private String mQuestionId;
    @BindView(R.id.paper_submit)
    Button paperSubmit;
    @BindView(R.id.fragments)
    LinearLayout fragmentLayout;
    @BindView(R.id.cd_scroll)
    PullToRefreshScrollView scrollView;
    /**
     * Recomputed on every successful fetch and passed to the fragment; true only when the user
     * record already lists answer file ids.
     */
    public boolean isUpload = false;
    /**
     * Position used when leaving by back or the toolbar image; comes from the intent and defaults
     * to 0.
     */
    private int lastPosition = 0;
    private ApiPresenter mApiPresenter;
    public static final String KEY_ID = "resId";
    public static final String IS_NEW_RECORD = "IsNewRecord";
    public static final String KEY_LAST_POSITION = "lastPosition";
    /**
     * Used as both key and value in the bundle sent to DoPaperActivity.
     */
    public static final String TABLE = "1";
    /**
     * When this is "0", a question tap uses the list's current position; any other value,
     * including null, uses the group order instead.
     */
    private String mIsNewRecord;
    /**
     * Carries the chosen position from goDoPaperView to the saveUseTime success branch, where it
     * goes into the bundle.
     */
    private int postion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        ButterKnife.bind(this);
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        mApiPresenter = new ApiPresenter(this);
        // Without the paper id nothing can be fetched, so the screen closes at once.
        if (!getIntent().hasExtra(KEY_ID)) {
            this.finish();
            return;
        }
        lastPosition = getIntent().getIntExtra(KEY_LAST_POSITION, 0);
        paperId = getIntent().getStringExtra(KEY_ID);
        mIsNewRecord = getIntent().getStringExtra(IS_NEW_RECORD);
        getPaperById(paperId);
    }

    /**
     * Sets isUpload first, then returns without touching the header or fragment if the user record
     * or its assignment id is missing; otherwise it sets the title and back action and puts in a
     * new AnswerSheetFragment.
     */
    private void assignGroupView() {
        isUpload = false;
        if (homeWorkPaper.getResPaperUser() != null && homeWorkPaper.getResPaperUser().getAnswersFileIds() != null
                && !homeWorkPaper.getResPaperUser().getAnswersFileIds().isEmpty()) {
            isUpload = true;
        }
        ResPaperUserBean resPaperUser = homeWorkPaper.getResPaperUser();
        if (resPaperUser == null)
            return;
        String resPaperAssignId = resPaperUser.getResPaperAssignId();
        if (StringUtils.isEmpty(resPaperAssignId))
            return;
        String paperName = resPaperUser.getPaperName();
        cdetailHeader.setTitle(StringUtils.getText(paperName));
        cdetailHeader.setLeftAsBack();
        // The header's back goes through onBackPressed, so it also saves the used time before
        // leaving.
        cdetailHeader.setLeft(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replace rather than add, so a repeated fetch swaps out the old fragment instead of
        // stacking a second one.
        transaction.replace(R.id.fragments, AnswerSheetFragment
                .newInstance(resPaperAssignId, this, true, isUpload));
        transaction.commit();

    }

    /**
     * Only stores the position and saves the used time; navigation waits for the saveUseTime
     * success. If the paper is not loaded yet, no request is sent and the screen stays open.
     */
    private void goDoPaperView(int postion) {
        this.postion = postion;
        if (null != homeWorkPaper) {
            mApiPresenter.saveUseTime(paperId, homeWorkPaper.getLoginId());
        }
    }

    /**
     * Example: with mIsNewRecord "0" and currentPosition 4, position 4 is used; otherwise a
     * groupOrder of "3" gives 3, and an empty groupOrder makes the tap do nothing.
     */
    @Override
    public void clickItemView(View v, int parentPosition, int position, int currentPosition, String groupOrder, String questionId) {
        LogUtils.e("AnswerSheet", "parentPos:" + parentPosition + ",position:" + position + ",[currentPos]:" + currentPosition+"groupOrder："+groupOrder);
        mQuestionId = questionId;
        if("0".equals(mIsNewRecord)){
            goDoPaperView(currentPosition);
        }else{
            if(!StringUtils.isEmpty(groupOrder)){
                goDoPaperView(Integer.valueOf(groupOrder));
            }
        }
    }

    private void getPaperById(String paperId) {
        mApiPresenter.getPaperById(paperId);
    }

    @Override
    public void start(String method) {
        cdetailHeader.showProgressBar();
    }

    /**
     * The switch is keyed on the presenter's method path; a path with no case only dismisses the
     * dialog and hides progress.
     */
    @Override
    public void success(String method, Object result) {
        dismissDialog();
        cdetailHeader.hideProgressBar();
        switch (method) {
            case "appapi/student/homework/write/paperInfo":
                scrollView.onRefreshComplete();
                homeWorkPaper = (NewPaperBean) result;
                if (homeWorkPaper != null) {
                    assignGroupView();
                } else {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                    this.finish();
                }
                paperSubmit.setVisibility(View.VISIBLE);
                break;
            // A selfCorrectFlag of "0" goes back to the tab screen; otherwise a status of "6" also
            // goes there, and any other status opens NewAnswerSheetActivity with the paper id,
            // assignment id and paper name.
            case "appapi/student/homework/write/updateHomeWorkState":
                UserAnswerResult data = (UserAnswerResult) result;
                if ("0".equals(data.getSelfCorrectFlag())) {//手阅的跳转到作业列表
                    openActivity(TabActivity.class, null);
                    this.finish();
                } else {//自动阅卷的 需要跳转到答案解析
                    if ("6".equalsIgnoreCase(data.getStatus())) {//未批改，表示交卷成功
                        openActivity(TabActivity.class, null);
                        this.finish();
                    } else {
                        Intent intent = new Intent(this, NewAnswerSheetActivity.class);
                        intent.putExtra("paperId", data.getId());
                        intent.putExtra("resPaperAssignId", data.getResPaperAssignId());
                        intent.putExtra("paperName", data.getPaperName());
                        startActivity(intent);
                        this.finish();
                    }

                }
                break;
            // Only the exact string "true" submits directly with flag "0"; any other value opens
            // the confirmation dialog under request code 200, which onActivityResult matches.
            case "appapi/student/homework/write/submitFlag/{resPaperUserId}":
                String submitFlag = (String) result;
                if ("true".equals(submitFlag)) {
                    submitPaper("0");
                } else {
                    startActivityForResult(new Intent(this, KoalaDialogActivity.class), 200);
                }
                break;
            // The only branch that opens DoPaperActivity, so every path to the question screen
            // passes through the time save.
            case "appapi/student/homework/write/saveUseTime":
                Bundle bundle = new Bundle();
                bundle.putString(TABLE, TABLE);
                bundle.putString("paperId", paperId);
                bundle.putInt("postion", postion);
                bundle.putString("IsNewRecord", mIsNewRecord);
                bundle.putString("questionId", mQuestionId);
                openActivity(DoPaperActivity.class, bundle);
                this.finish();
                break;
        }
    }

    /**
     * The flag is "0" on the all-answered path and "1" when forced from the dialog; the second
     * argument is always "0".
     */
    private void submitPaper(String flag) {
        mApiPresenter.updateHwState(homeWorkPaper.getResPaperUser()
                .getId(), "0", homeWorkPaper.getLoginId(), flag);
    }

    @Override
    public void completed(String method) {
        dismissDialog();
        scrollView.onRefreshComplete();
    }

    @Override
    public void error(String method, ApiException e) {
        // Pull refresh and progress are always reset; a validation failure then returns without
        // dismissing the dialog or showing an error.
        scrollView.onRefreshComplete();
        cdetailHeader.hideProgressBar();
        if (isValidationFailure(e))
            return;
        dismissDialog();
        // Concatenating onto "" shows the text "null" rather than failing when the message is
        // null.
        hProgress.showErrorWithStatus("" + e.getMessage());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getPaperById(paperId);
    }

    /**
     * Never calls super, so back does not finish the activity directly; leaving happens only after
     * the time save succeeds, and back does nothing before the paper loads.
     */
    @Override
    public void onBackPressed() {
        goDoPaperView(lastPosition);
    }

    @OnClick({R.id.paper_submit, R.id.toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paper_submit:
                if (homeWorkPaper.getResPaperUser() != null) {
                    // The completion event below is sent right after this request, whatever its
                    // outcome.
                    mApiPresenter.hasAnswerAll(homeWorkPaper.getResPaperUser().getId(), homeWorkPaper.getLoginId());

                    //友盟事件统计
                    //完成作业，通用
                    new UMengEvent(this, "complete_homework")
                            .addEvent("subject", homeWorkPaper.getResPaperUser().getSubjectId())
                            .addEvent("question_type", "objective")
                            .addEvent("question_type", "subjective")
                            .addEvent("submit_type", "normal")
                            .addEvent("submit_type", "wayward")
                            .addEvent("category", homeWorkPaper.getResPaperUser().getType())
                            .commit();
                }
                break;
            case R.id.toolbar_left_img:
                goDoPaperView(lastPosition);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed dialog results are ignored, so nothing is submitted.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 200:
                int result = data.getIntExtra("result", 0);
                if (KoalaDialogActivity.RETURN_RESULT_OK == result) {//强制交卷
                    submitPaper("1");
                }
                break;
        }

    }

}
