/*
 * Adapts the base refresh holder to SmartRefreshLayout and BaseQuickAdapter. It routes
 * pull-to-refresh and load-more events from the layout to the listeners, passing this holder back.
 * It also maps the finish, paging, enable and empty-state calls onto the layout and adapter
 * methods.
 */
package cn.dorsavex.platform.library.widget.refreshlayout;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsavex.platform.library.widget.R;
import cn.dorsavex.platform.library.widget.refreshlayout.wrap.BaseRefreshHolder;
import cn.dorsavex.platform.library.widget.refreshlayout.wrap.LoadMoreListener;
import cn.dorsavex.platform.library.widget.refreshlayout.wrap.RefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 基于SmartRefreshLayout的Holder
 */
public class SmartRefreshHolder<T> extends BaseRefreshHolder<T, SmartRefreshLayout, BaseQuickAdapter<T, ? extends BaseViewHolder>> {

    public SmartRefreshHolder(SmartRefreshLayout refreshLayout, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        super(refreshLayout, adapter);
    }

    @Override
    protected void bindRefreshListener(RefreshListener<T> refreshListener) {
        // Passes the holder rather than the layout, so listeners call the holder's own methods
        // when their data arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshListener.onRefresh(SmartRefreshHolder.this));
    }

    @Override
    protected void bindLoadMoreListener(LoadMoreListener<T> loadMoreListener) {
        // pageNum is read when each load-more event fires, not when the listener is bound. The
        // listener therefore sees the base holder's current page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreListener.onLoadMore(pageNum, SmartRefreshHolder.this));
    }

    @Override
    protected void onRefreshFinish() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onLoadMoreFinish() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void setNewDataToAdapter(List<T> data) {
        mAdapter.setNewData(data);
    }

    @Override
    protected void addDataToAdapter(List<T> data) {
        mAdapter.addData(data);
    }

    @Override
    public void noMoreData() {
        // Ends the running load-more and marks the layout as having no more data.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void closeLoadMore() {
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void openLoadMore() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void showEmptyDataView() {
        // Inflates a new empty view each time it is called and hands it to the adapter.
        View emptyView = View.inflate(mRefreshLayout.getContext(), R.layout.library_widget_layout_empty_no_data, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvTips = emptyView.findViewById(R.id.tv_tips);
        // A resourceId of -1 keeps the layout's default image. An empty emptyText likewise keeps
        // the layout's default tip text.
        if (resourceId != -1) {
            ivEmpty.setImageResource(resourceId);
        }
        if (!TextUtils.isEmpty(emptyText)) {
            tvTips.setText(emptyText);
        }

        mAdapter.setEmptyView(emptyView);
    }
}
