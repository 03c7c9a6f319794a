/*
 * Shows a two-column grid of content items fetched through CommonPresenter and opens the matching
 * screen when one is tapped. onCreateViewLazy inflates the layout, binds the views, creates the
 * presenter and wires up the adapter. The list is then requested on lazy resume, and again each
 * time the fragment becomes visible to the user. The presenter reports back through success, which
 * swaps the grid for the no-data panel when the result is empty. Taps pass a double-click check
 * before EventJumpActivityHelper handles navigation.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.common.SupremeContentBean;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.adapter.GridSpacingItemDecoration;
import cn.dorsavex.app.student.ui.adapter.SupremeContentAdapter;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandFragment extends BaseLazyFragment implements CommonContract.View {

    private CommonPresenter commonPresenter;
    //RecyclerView适配器
    private SupremeContentAdapter supremeContentAdapter;
    /**
     * Starts empty so the adapter has a list before any result arrives; success replaces it with
     * the list from the response.
     */
    private List<SupremeContentBean> supremeContentList = new ArrayList<>();
    @BindView(R.id.rv_supreme_content)
    RecyclerView rvSupremeContent;

    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_expand);
        ButterKnife.bind(this, getContentView());
        // The presenter is created here, so it is null until the view is built, and
        // setUserVisibleHint relies on that to skip fetching too early.
        commonPresenter = new CommonPresenter(this);
        rvSupremeContent.setFocusable(false);
        rvSupremeContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        supremeContentAdapter = new SupremeContentAdapter(getActivity(), supremeContentList);
        rvSupremeContent.setAdapter(supremeContentAdapter);
        // The 15 dp gap is converted to pixels for the current screen density before it goes to
        // the decoration, which uses the same column count of two as the layout manager.
        rvSupremeContent.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dp2px(getActivity(), 15), false));
        // The listener is a field initializer, so it already exists when this line runs.
        supremeContentAdapter.setOnItemClickListener(supremeContentClickListener);

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        commonPresenter.getResGoodModuleList();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint can arrive before onCreateViewLazy has run; the null check skips the
        // request then, and onResumeLazy covers the first load.
        if (isVisibleToUser && commonPresenter != null) {
            commonPresenter.getResGoodModuleList();
        }
    }

    @Override
    public void start(String methed) {

    }

    @Override
    public void success(String statusCode, Object data) {
        dismissDialog();
        switch (statusCode) {

            case "appapi/common/getResGoodModuleList":

                supremeContentList = (List<SupremeContentBean>) data;
                // Only one of the grid and the no-data panel is visible at a time; an empty result
                // never calls setList, so the adapter keeps its previous list, hidden.
                if (!StringUtils.isEmpty(supremeContentList)) {
                    rvSupremeContent.setVisibility(View.VISIBLE);
                    mRlNoData.setVisibility(View.GONE);
                    supremeContentAdapter.setList(supremeContentList);
                    supremeContentAdapter.notifyDataSetChanged();
                } else {
                    rvSupremeContent.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void error(String statusCode, ApiException e) {

    }

    @Override
    public void completed(String methed) {

    }

    private SupremeContentAdapter.OnItemClickListener supremeContentClickListener = new SupremeContentAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, String Source) {
            // A second tap inside TimeUtil's double-click window is dropped, so the target screen
            // is not opened twice.
            if(TimeUtil.isDoubleClick()){
                return;
            }

            EventJumpActivityHelper eventJumpActivityHelper = new EventJumpActivityHelper(getActivity());
            eventJumpActivityHelper.jumpActivityByEventType("1", Source, "", null);

        }
    };
}
