/*
 * Lists incoming challenge applications page by page and lets the user accept or ignore pending
 * ones. The fragment asks the presenter for the first page on creation and for the next page
 * whenever the adapter wants more. Replies come back through success, which appends rows and
 * advances pageNum. Accepting or ignoring sends a request and stores the row and the choice in
 * fields, so success can update that row's status when the reply arrives. A failed list request
 * puts the load-more footer into its failed state.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PkApplyRecordsBean;
import cn.dorsavex.app.student.ui.adapter.PKListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.view.CustomLoadMoreView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.popupwindow.CommItemDecoration;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战者申请列表
 */
public class PKApplyListFragment extends BaseFragment  implements AccountContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    PKListAdapter adapter;
    private Unbinder unbinder;
    /**
     * 挑战申请记录列表
     */
    List<PkApplyRecordsBean.ListBean> listData = new ArrayList<>();
    private AccountPresenter mPresenter;


    /**
     * Number of pages already loaded. Each request asks for page pageNum + 1, so while this is 0
     * the request is for page 1.
     */
    int pageNum = 0;
    String pageSize = "15";
    /**
     * Choice of the latest accept/ignore request: '1' accepts and '2' ignores. success writes it
     * into the row's status.
     */
    String dealType;
    int position;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_pk_apply_list, container, false);
        unbinder=ButterKnife.bind(this,root);
        mPresenter=new AccountPresenter(this);
        assignViews(root);
        return root;

    }
    public void assignViews(View root) {
       ButterKnife.bind(this, root);
       // Inflated with no parent; the adapter shows it while listData has no rows.
       View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
       TextView emptyView = emptyLayout.findViewById(R.id.empty_list_view);
       emptyView.setText(getString(R.string.goal_no_apply_record));

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(CommItemDecoration.createVertical(getActivity(), ContextCompat.getColor(getActivity(), R.color.public_ct_35_cE1E1E1),1));
       adapter = new PKListAdapter(getActivity(),listData);
        adapter.bindToRecyclerView(recycler);
        adapter.setEmptyView(emptyLayout);
        // Load-more fires when the list scrolls to within one item of its end.
        adapter.setPreLoadNumber(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // First page request. The load-more listener below repeats the same call, so both rely on
        // pageNum being advanced only in success.
        mPresenter.getPkApplyRecords(pageNum + 1 + "", pageSize);
        adapter.setOnLoadMoreListener(() -> {
            mPresenter.getPkApplyRecords(pageNum + 1 + "", pageSize);
        }, recycler);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (TimeUtil.isDoubleClick())
                return;
            // Only rows with status '0' react to the buttons. Once success writes '1' or '2' into
            // a row, later taps on it do nothing.
            if ("0".equals(listData.get(position).getStatus())) {
                switch (view.getId()) {
                    case R.id.tv_no:
                        dealType = "2";
                        // dealType and position are remembered so success() updates the right row.
                        // Only the most recent request's row is kept.
                        this.position = position;
                        mPresenter.dealPkApply(listData.get(position).getId(), "2");

                        break;
                    case R.id.tv_yse:
                        dealType = "1";
                        this.position = position;
                        mPresenter.dealPkApply(listData.get(position).getId(), "1");
                        break;
                }
            }
        });
    }

    @Override
    public void start(String apiPath) {
        switch (apiPath){
            case "appapi/student/center/pk/dealPkApply":
                showProgress();
                break;
        }
    }

    @Override
    public void success(String apiPath, Object data) {
        switch (apiPath){
            /**
             * 挑战申请记录列表
             */
            case "appapi/student/center/pk/getPkApplyRecords":
                PkApplyRecordsBean applyRecordsBean= (PkApplyRecordsBean) data;
                if (applyRecordsBean!=null){
                    // Rows are appended to the list the adapter already holds, so each page
                    // extends it.
                    listData.addAll(applyRecordsBean.getList());
                    adapter.notifyDataSetChanged();
                    pageNum++;
                    // getPages is parsed as an integer. With 3 pages, after the first page pageNum
                    // is 1 and 1 < 3 keeps load-more on. After the third page, 3 < 3 is false and
                    // loading ends.
                    if (pageNum < Integer.valueOf(applyRecordsBean.getPages())) {
                        adapter.loadMoreComplete();
                    } else {

                        // With more than 15 rows, loadMoreEnd(false) keeps the end footer visible.
                        // With 15 or fewer, loadMoreEnd(true) hides it.
                        if (listData.size() > 15){
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                    }

                }
                break;
            /**
             * 申请处理(1:接收；2:忽略)
             */
            case "appapi/student/center/pk/dealPkApply":
                dismissDialog();
                // Uses the row index saved at tap time. The new status makes that row's buttons
                // inactive.
                listData.get(position).setStatus(this.dealType);
                adapter.notifyItemChanged(position);
                if ("1".equals(this.dealType))
                    showToast("已接受同学的申请");
                else
                    showToast("已忽略同学的申请");
                break;
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        // Only the list request resets the load-more state. For any request, the message is still
        // shown unless isValidationFailure returns true.
        if ("appapi/student/center/pk/getPkApplyRecords".equals(apiPath))
            adapter.loadMoreFail();
        if (isValidationFailure(e))
            return;
        dismissDialog();
        BCToast.showCenterShortToast(getActivity(),e.getMessage());

    }

    @Override
    public void completed(String apiPath) {

    }
}
