/*
 * Shows the report grid for a compensation practice. It starts either from a "compId" extra, as
 * AnswerCardActivity sends after a submit, or from id, subjectId and type. In the second case it
 * first creates the practice and then fetches it by the returned id. The fetched questions are
 * split on getSelectable into a multiple-choice section and a self-grading section, each under its
 * own header row in a six-column grid. Tapping a question opens CompenReportActivity with the
 * whole practice bean and that question's position, and pull-to-refresh fetches by id again.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.adapter.AnswerCardAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * 学生报告页
 */
public class AnswerReportActivity extends BaseActivity implements WorkContract.View, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * All three keys are required, but only when the intent carries no "compId".
     */
    public static final String KEY_ID = "id";
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_TYPE = "type";

    private WorkPresenter mPresenter;
    @BindView(R.id.video_list_header)
    XHeader cdetailHeader;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    private AnswerCardAdapter adapter;
    List<CompensationBean> compensationBeanList = new ArrayList<>();
    public List<QuestionGroupBean> groupListBeanList = new ArrayList<>();
    /**
     * Comes from the intent or from the create response. Once it is set, onResume fetches by id
     * instead of creating again.
     */
    private String compId;
    private String id, subjectId, type;
    public CompensationBean compensationBean;//补偿练习对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_report);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);
        // compId takes precedence, and then the other three extras are not read, so id, subjectId
        // and type stay null.
        if (getIntent().hasExtra("compId")) {
            compId = getIntent().getStringExtra("compId");
        } else {
            // If any of the three is missing, the error is shown and initView is skipped.
            if (!getIntent().hasExtra(KEY_ID) || !getIntent().hasExtra(KEY_SUBJECT_ID) || !getIntent().hasExtra(KEY_TYPE)) {
                hProgress.showErrorWithStatus("数据传递错误，请重试");
                return;
            }
            id = getIntent().getStringExtra(KEY_ID);
            subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
            type = getIntent().getStringExtra(KEY_TYPE);
        }
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        adapter = new AnswerCardAdapter(1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        // Same span rule as the answer card: a type 0 item takes one of six columns and any other
        // item takes the full row.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> adapter.getData().get(position).getType() == 0 ? 1 : 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume. The create branch runs only until a create response has
        // supplied compId.
        if (compId != null) {
            mPresenter.compGetCompensationById(compId);
        } else {
            if (id != null && subjectId != null && type != null) {
                mPresenter.compCreate(id, subjectId, type);
            }
        }

    }

    @Override
    public void start(String apiPath) {
        cdetailHeader.showProgressBar();
        // Every call shows both the header bar and a loading dialog. These are hidden again in
        // success, completed or error.
        showProgress(R.string.sys_loading);
        switch (apiPath) {
            case "appapi/student/compensation/getCompensationById":

                break;
        }
    }

    @Override
    public void success(String apiPath, Object data) {
        dismissDialog();
        cdetailHeader.hideProgressBar();
        switch (apiPath) {
            case "appapi/student/compensation/createCompensation":
                // The create result is never drawn. Its id is fetched instead, so the grid is
                // always built from getCompensationById data.
                compensationBean = (CompensationBean) data;
                if (compensationBean != null) {
                    compId = compensationBean.getId();
                    mPresenter.compGetCompensationById(compId);
                }
                break;
            case "appapi/student/compensation/getCompensationById":
                refreshLayout.setRefreshing(false);
                compensationBean = (CompensationBean) data;
                Log.i("yyz", "success: " + compensationBean);
                // A null bean returns before the grid is touched, so the previous items stay
                // shown.
                if (compensationBean == null) return;
                compensationBeanList.clear();
                List<QuestionsBean> cardItems = new ArrayList<>();
                // An empty group list shows a notice and returns without replacing the grid.
                if (StringUtils.isEmpty(compensationBean.getGroupList())) {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                    return;
                }
                for (QuestionGroupBean item : compensationBean.getGroupList()) {
                    cardItems.addAll(item.getQuestions());
                }

                //按题型分组
                Map<String, List<QuestionsBean>> kindMap = CollectionsKt.groupBy(cardItems, item -> item.getSelectable());
                cardItems.clear();
                for (Map.Entry<String, List<QuestionsBean>> mapItem : kindMap.entrySet()) {
                    // Only the key "1" gets the multiple-choice header. Every other key, including
                    // null, gets the self-grading text, so two different non-"1" keys would
                    // produce two headers with the same text.
                    cardItems.add(new QuestionsBean("1".equals(mapItem.getKey()) ? "选择题" : "下列题目请自己批改\n\n解答题", 1));
                    cardItems.addAll(mapItem.getValue());
                }
                adapter.replaceData(cardItems);
                break;
        }

    }

    @Override
    public void completed(String apiPath) {
        dismissDialog();
    }

    @Override
    public void error(String apiPath, ApiException ex) {
        refreshLayout.setRefreshing(false);
        cdetailHeader.hideProgressBar();
        // When isValidationFailure reports true, the method returns before dismissing the dialog
        // and before showing any message.
        if (isValidationFailure(ex)) return;
        dismissDialog();
        hProgress.showErrorWithStatus(ex.getMessage());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionsBean bean = this.adapter.getData().get(position);
        // Only question cells (type 0) respond. The whole bean travels in the intent, and the
        // position is lnOrder minus 1, so question 4 opens at 3.
        if (bean.getType() == 0 && compensationBean != null) {
            Intent intent = new Intent(AnswerReportActivity.this, CompenReportActivity.class);
            intent.putExtra("bean", compensationBean);
            intent.putExtra("positon", bean.getLnOrder() - 1);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh does nothing until a bean has loaded, and then it fetches by that bean's id.
        if (compensationBean == null) return;
        mPresenter.compGetCompensationById(compensationBean.getId());
    }
}
