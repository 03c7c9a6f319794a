/*
 * Shows a paged list of exam analysis reports and opens a detail screen for the one tapped.
 * onCreateView sets up the list, reads examType and createTime from the arguments and asks the
 * presenter for page 1. The presenter answers through start, success, error and completed. success
 * appends each non-empty page to beanList, which the adapter shares, and advances pageNum so the
 * load-more listener asks for the next page. update, called from the pager adapter, clears the
 * list and starts again from page 1 with a new createTime.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnalysisListBean;
import cn.dorsavex.app.student.ui.activity.ScoreAnalysisDetailActivity;
import cn.dorsavex.app.student.ui.adapter.AnalysisListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportContract;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportPresenter;
import cn.dorsavex.app.student.ui.view.UpdatableFragmentPagerAdapter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 分析报告列表界面
 */
public class AnalysisListFragment extends BaseFragment implements AnalysisReportContract.View, UpdatableFragmentPagerAdapter.Updatable {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    AnalysisReportPresenter presenter;

    /**
     * The same list instance is handed to the adapter, so adding to it or clearing it here changes
     * what the adapter shows once notified.
     */
    List<AnalysisListBean.ListBean> beanList;

    AnalysisListAdapter listAdapter;

    String examType;
    String createTime;
    /**
     * Next page to ask for on load more; it becomes 2 after the first non-empty page arrives and
     * goes back to 1 in update.
     */
    int pageNum = 1;
    String pageSize = "15";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter = new AnalysisReportPresenter(this);
        beanList = new ArrayList<>();

        listAdapter = new AnalysisListAdapter(R.layout.item_analysis_list,beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 16 dp gap below every item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DisplayUtil.dp2px(getContext(), 16);
            }
        });

        listAdapter.bindToRecyclerView(recyclerView);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_smaller, null);
        TextView emptyListView = emptyView.findViewById(R.id.empty_list_view);
        emptyListView.setText(R.string.no_exam_report);
        listAdapter.setEmptyView(emptyView);

        Bundle bundle = getArguments();
        // Without arguments, examType and createTime stay null and are passed to the presenter as
        // null.
        if (bundle!=null){
            examType = bundle.getString("examType");
            createTime = bundle.getString("createTime");
        }

        // Fires when the user scrolls to the end and asks for page pageNum with the current
        // filters; after the first page has arrived, that is page 2.
        listAdapter.setOnLoadMoreListener(() -> {
            presenter.getReportList(""+ pageNum, pageSize, examType, createTime);

        }, recyclerView);

        listAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // position indexes beanList directly, which holds the same items the adapter shows.
            AnalysisListBean.ListBean listBean = beanList.get(position);
            Intent intent = new Intent(getContext(), ScoreAnalysisDetailActivity.class);
            intent.putExtra("examInfoId",listBean.getId());
            intent.putExtra("examName",listBean.getExamName());

            startActivity(intent);
        });

        // The first request always asks for page 1; pageNum only moves once success receives rows.
        presenter.getReportList("1",pageSize,examType,createTime);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void start(String flag) {
        showProgress();
    }

    @Override
    public void success(String flag, Object o) {
        dismissDialog();
        AnalysisListBean listBean = (AnalysisListBean) o;
        // A null result or an empty page ends paging, so load more stops firing, and pageNum is
        // left unchanged.
        if (listBean ==null||listBean.getList()==null||listBean.getList().size()<=0){
            listAdapter.loadMoreEnd();
        }else {
            // After pages 1 and 2 have arrived, pageNum is 3, so the next load more asks for page
            // 3.
            pageNum++;
            beanList.addAll(listBean.getList());
            listAdapter.notifyDataSetChanged();
            listAdapter.loadMoreComplete();
        }

    }

    @Override
    public void completed(String flag) {
        dismissDialog();
    }

    @Override
    public void error(String flag, ApiException exception) {
        dismissDialog();
        // Marks the load more as failed so it can be retried; because pageNum was not advanced,
        // the same page is asked for again.
        listAdapter.loadMoreFail();
        if  (isValidationFailure(exception)) {
            return;
        }else {
            hProgress.showErrorWithStatus(exception.getMessage());
        }
    }

    @Override
    public void update(Bundle bundle) {
        // Clearing and notifying first removes the old filter's rows before the new page 1
        // arrives.
        beanList.clear();
        listAdapter.notifyDataSetChanged();
        pageNum=1;
        // With a null bundle the previous createTime is kept; examType is never changed here.
        if (bundle!=null)
            createTime = bundle.getString("createTime");

        presenter.getReportList("1",pageSize,examType,createTime);
    }
}
