/*
 * Loads and shows the student's weekly report history. onCreate binds the views, titles the header
 * and asks ApiPresenter for the weekly list. The presenter answers through the ApiContract.View
 * callbacks, each keyed by the endpoint path string. success casts the result to
 * ReportWeekListBean and either attaches the empty view or fills the ListView through a new
 * ReportWeekAdapter, while error only closes the progress dialog.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ReportWeekListBean;
import cn.dorsavex.app.student.ui.adapter.ReportWeekAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 全局历史周报Activity
 */

public class ReportWeekActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.listviewWrite)
    ListView listviewWrite;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.p_header)
    XHeader pHeader;
    private List<ReportWeekListBean.ListBean> reportWeekList = new ArrayList<>();
    private ReportWeekAdapter reportWeekAdapter;
    private ApiPresenter mApiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_week);
        mApiPresenter = new ApiPresenter(this);
        // Must run before pHeader is used below; until then the @BindView fields are null.
        ButterKnife.bind(this);
        pHeader.setTitle("历史周报");

        mApiPresenter.workReportWeekList();
    }


    @Override
    public void start(String what) {
        switch (what) {
            // Same key as in success; nothing is done when this request starts.
            case "appapi/student/report/weeklyList":
                break;
        }
    }


    @Override
    public void success(String what, Object object) {
        dismissDialog();
        switch (what) {
            case "appapi/student/report/weeklyList":
                ReportWeekListBean reportWeekListBean = (ReportWeekListBean) object;
                // Replaces the initial empty list with the server's list, which may be null.
                reportWeekList = reportWeekListBean.getList();
                // With no reports no adapter is set; a ListView with no adapter shows the view
                // given to setEmptyView.
                if (reportWeekList == null || reportWeekList.isEmpty()) {
                    listviewWrite.setEmptyView(emptyListView);
                } else {
                    reportWeekAdapter = new ReportWeekAdapter(this, reportWeekList);
                    listviewWrite.setAdapter(reportWeekAdapter);
                }
                break;
        }
    }

    @Override
    public void error(String what, ApiException ex) {
        // Validation failures return early and skip dismissDialog.
        if (isValidationFailure(ex)) {
            return;
        }
        dismissDialog();
    }

    @Override
    public void completed(String what) {

    }
}
