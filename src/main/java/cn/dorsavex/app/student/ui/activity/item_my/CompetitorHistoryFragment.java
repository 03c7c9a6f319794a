/*
 * Lists the student's past duels, fetching them again on every resume and on every pull-down, and
 * opens CompetitorDetailActivity for a tapped row. onCreateView binds the views, creates the
 * presenter, and builds the adapter around mList. success then swaps in the list that came back
 * and shows the empty view if there is nothing to list. onDestroyView unbinds, which sets the view
 * fields to null. success and error check cmListview for null so that a response arriving after
 * that point does not touch the released views.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.PKUserInfo;
import cn.dorsavex.app.student.ui.adapter.CompeteHistoryAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CompetitorHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, ApiContract.View {

    @BindView(R.id.cm_listview)
    PullToRefreshListView cmListview;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    private List<PKUserInfo> mList = new ArrayList<>();
    private ApiPresenter mApiPresenter;
    private CompeteHistoryAdapter adapter;
    private int page = 1;
    public static final String GRADE_ID = "gradeId";
    private String gradeId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_compete_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        mApiPresenter = new ApiPresenter(this);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The adapter starts with the empty mList, and success later gives it each new list
        // through setList.
        adapter = new CompeteHistoryAdapter(getActivity(), mList);
        cmListview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        cmListview.setOnRefreshListener(this);
        cmListview.setAdapter(adapter);
        cmListview.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including when the user comes back from the
        // detail screen.
        mApiPresenter.pkUserList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        mApiPresenter.pkUserList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void start(String url) {
        switch (url) {
            case "appapi/student/center/pk/getHistoryPkInfos":
                break;
        }
    }

    @Override
    public void success(String url, Object obj) {
        switch (url) {
            // 获取对决历史
            case "appapi/student/center/pk/getHistoryPkInfos":
                // The response is cast unchecked to a list of PKUserInfo. Replacing mList here
                // means onItemClick indexes the list that was loaded most recently.
                mList = (List<PKUserInfo>) obj;
                // The adapter is updated before the null check, so it receives the data even after
                // the views have been unbound.
                adapter.setList(mList);
                if (cmListview == null) {
                    break;
                }
                cmListview.onRefreshComplete();
                // The empty view is attached only after a successful load.
                cmListview.setEmptyView(emptyListView);
                break;
        }

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // The indicator is stopped only while the views are still bound.
        if (cmListview != null) {
            cmListview.onRefreshComplete();
        }
        if(isValidationFailure(e)){
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // List positions are one higher than mList indexes. For example, tapping the first data
        // row gives position 1, which reads mList.get(0).
        PKUserInfo classCompeteHistoryBean = mList.get(position - 1);
        bundle.putString("id", classCompeteHistoryBean.getId());
        // Appending "" turns each value into text, because CompetitorDetailActivity reads these
        // with getStringExtra and parses the tallies itself.
        bundle.putString(CompetitorDetailActivity.USERWINNUM, classCompeteHistoryBean.getUserWinNum() + "");
        bundle.putString(CompetitorDetailActivity.PKUSERWINNUM, classCompeteHistoryBean.getPkUserWinNum() + "");
        bundle.putString(CompetitorDetailActivity.PKUSERAVATAR, classCompeteHistoryBean.getPkUserAvatar() + "");
        bundle.putString(CompetitorDetailActivity.PKUSERNAME, classCompeteHistoryBean.getPkUserName() + "");
        openActivity(CompetitorDetailActivity.class, bundle);
        // Records a query_challenge analytics event tagged with gradeId.
        new UMengEvent(getActivity(), "query_challenge").addEvent("grade", gradeId).commit();
    }

}
