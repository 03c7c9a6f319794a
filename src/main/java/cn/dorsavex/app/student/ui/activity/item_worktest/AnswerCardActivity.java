/*
 * Shows the answer card for a compensation practice and drives its check-and-submit flow. On each
 * resume and on pull-to-refresh, it asks WorkPresenter to create the practice from the intent's
 * id, subjectId and type. The questions from every group are then regrouped by question type name
 * and shown in a six-column grid, with a header row before each type. Tapping a question opens
 * CompensationActivity at that question and closes the card. The footer button first asks the
 * server to check the answers, and only then submits, either directly or after a confirm dialog; a
 * submit that returns a bean opens AnswerReportActivity. The shared compensationBean is filled by
 * the create response, and the submit button and item clicks do nothing while it is null.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.CheckBeforeSubmitBean;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.adapter.AnswerCardAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * 学生答题卡
 */
public class AnswerCardActivity extends BaseActivity implements WorkContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extra keys. Only KEY_ID is checked in onCreate, so subjectId and type may arrive as
     * null.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_TYPE = "type";
    private WorkPresenter mPresenter;
    List<CompensationBean> compensationBeanList = new ArrayList<>();
    public List<QuestionGroupBean> groupListBeanList = new ArrayList<>();

    @BindView(R.id.video_list_header)
    XHeader cdetailHeader;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until a create response arrives, and reset by every later one, including a null
     * response.
     */
    public CompensationBean compensationBean;//补偿练习对象
    private AnswerCardAdapter adapter;
    /**
     * Read once from the intent, then reused for every compCreate call and passed on to
     * CompensationActivity.
     */
    private String id, subjectId, type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_card);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);
        // When KEY_ID is missing, the error is shown and initView is skipped, so the grid gets no
        // adapter and the refresh layout gets no listener.
        if (!getIntent().hasExtra(KEY_ID) ) {
            hProgress.showErrorWithStatus("数据传递错误，请重试");
            return;
        }
        id = getIntent().getStringExtra(KEY_ID);
        subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
        type = getIntent().getStringExtra(KEY_TYPE);
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        adapter = new AnswerCardAdapter();
        // The grid has six columns. The lookup below gives a type 0 item one column and any other
        // item all six, so each non-question item takes a full row. For example, a header followed
        // by 8 questions fills three rows: the header, then 6 questions, then 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> adapter.getData().get(position).getType() == 0 ? 1 : 6);
        // The footer is inflated with the RecyclerView as parent so it gets that parent's layout
        // params, but it is not attached; addFooterView adds it to the adapter instead.
        View footer = getLayoutInflater().inflate(R.layout.footer_submit, recyclerView, false);
        footer.findViewById(R.id.paper_submit)
                .setOnClickListener(v -> {
                    // Submitting always starts with the answer check. The actual submit follows
                    // from success once the check result arrives.
                    if (compensationBean != null) {
                        mPresenter.compCheckBeforeSubmit(compensationBean.getId());
                    }
                });
        adapter.setOnItemClickListener(this);
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the confirm dialog, so the card is
        // rebuilt from a fresh create response each time.
        mPresenter.compCreate(id,subjectId,type);
    }

    @Override
    public void start(String apiPath) {
        cdetailHeader.showProgressBar();
        // Only the submit call shows a blocking progress dialog; the other calls show just the
        // header's progress bar.
        if ("appapi/student/compensation/submitCompensation".equals(apiPath)) {
            showProgress("提交中...");
        }
    }

    @Override
    public void success(String apiPath, Object data) {
        dismissDialog();
        cdetailHeader.hideProgressBar();
        switch (apiPath) {
            case "appapi/student/compensation/createCompensation":
                // Stops a pull-to-refresh spinner. The create response is the one this screen
                // refreshes with.
                refreshLayout.setRefreshing(false);
                compensationBeanList.clear();
                compensationBean = (CompensationBean) data;
                List<QuestionsBean> cardItems = new ArrayList<>();
                // A null bean, or a group list that StringUtils.isEmpty reports as empty, shows a
                // notice and returns before replaceData, so the grid keeps whatever items it
                // showed before.
                if (compensationBean == null || StringUtils.isEmpty(compensationBean.getGroupList())) {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                    return;
                }
                // Flattens the questions of all groups into one list, keeping group order.
                for (QuestionGroupBean item : compensationBean.getGroupList()) {
                    cardItems.addAll(item.getQuestions());
                }

                //按题型分组
                Map<String, List<QuestionsBean>> kindMap = Collections.unmodifiableMap(CollectionsKt.groupBy(cardItems, QuestionsBean::getQuestionTypeName));
                // The list can be cleared and reused because groupBy built its own lists.
                // Continuing the example, the result is [header A, q1, q3, header B, q2].
                cardItems.clear();
                for (Map.Entry<String, List<QuestionsBean>> mapItem : kindMap.entrySet()) {
                    cardItems.add(new QuestionsBean(mapItem.getKey(), 1));
                    cardItems.addAll(mapItem.getValue());
                }
                adapter.replaceData(cardItems);
                break;
            // An answer of exactly "true" submits at once. Anything else shows answerDesc in
            // KoalaDialogActivity with request code 200, which onActivityResult handles.
            case "appapi/student/compensation/checkCompensationAnswer":
                CheckBeforeSubmitBean checkBeforeSubmitBean = (CheckBeforeSubmitBean) data;
                if ("true".equals(checkBeforeSubmitBean.getAnswer())) {
                    submitPaper();
                } else {
                    Intent itent = new Intent(AnswerCardActivity.this, KoalaDialogActivity.class);
                    itent.putExtra("content", checkBeforeSubmitBean.getAnswerDesc());
                    itent.putExtra("leftButtonText", "现在提交");
                    itent.putExtra("rightButtonText", "继续作答");
                    startActivityForResult(itent, 200);
                }
                break;
            case "appapi/student/compensation/submitCompensation":
                // A submit response that carries a bean replaces compensationBean. Its id opens the report, and this
                // card is closed so it cannot be submitted again from the back stack.
                CompensationBean submitted = (CompensationBean) data;
                if (submitted != null) {
                    compensationBean = submitted;
                    Intent intent = new Intent(this, AnswerReportActivity.class);
                    intent.putExtra("compId", compensationBean.getId());
                    startActivity(intent);
                    finish();
                } else {
                    hProgress.showInfoWithStatus("提交失败，请重新提交");
                }
                // The submit_compensate event, tagged with the subject, is committed whether or
                // not the response carried a bean.
                new UMengEvent(this, "submit_compensate").addEvent("subject", subjectId).commit();
                break;

        }

    }

    @Override
    public void completed(String apiPath) {
        dismissDialog();
    }

    @Override
    public void error(String apiPath, ApiException ex) {
        // These resets run for every failure. When isValidationFailure reports true, the method
        // returns before dismissing the dialog and before showing any message.
        refreshLayout.setRefreshing(false);
        cdetailHeader.hideProgressBar();
        if (isValidationFailure(ex)) return;
        dismissDialog();
        // Appending "" turns a null message into the text "null" instead of passing null.
        hProgress.showErrorWithStatus(ex.getMessage()+"");
    }

    /**
     * 提交方法
     */
    private void submitPaper() {
        // Reached only after a check that the footer started, and the footer starts a check only
        // while compensationBean is set.
        mPresenter.compSubmit(compensationBean.getId());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog leaves the student on the card without submitting.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 200:
                // Submits only when the dialog's "result" extra equals RETURN_RESULT_OK. A missing
                // extra reads as 0 and does nothing.
                if (KoalaDialogActivity.RETURN_RESULT_OK == data.getIntExtra("result", 0)) {
                    submitPaper();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same create call that onResume makes.
        mPresenter.compCreate(id,subjectId,type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionsBean bean = this.adapter.getData().get(position);
        // Only question cells (type 0) respond to a tap; header rows are ignored.
        if (bean.getType() == 0 && compensationBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key_compensation_id", compensationBean.getId());
            bundle.putString("id", id);
            bundle.putString("subjectId", subjectId);
            bundle.putString("type", type);
            // lnOrder counts from 1 and the target position counts from 0, so question 3 opens at
            // position 2.
            bundle.putInt("postion", bean.getLnOrder() - 1);
            openActivity(CompensationActivity.class, bundle);
            // The card finishes so that the practice screen replaces it rather than stacking on
            // top of it.
            finish();
        }
    }


}
