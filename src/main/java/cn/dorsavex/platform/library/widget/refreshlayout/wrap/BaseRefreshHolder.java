/*
 * Connects a refresh widget and a RecyclerView adapter to paged loading callbacks. Subclasses bind
 * the wrapped listeners to their widget and move data into the adapter. The client's callback gets
 * an emitter and calls setData, which replaces or appends the list depending on which kind of
 * request last started. pageNum tracks the next page: refresh() sets it to 1, a finished refresh
 * sets it to 2, and each finished load-more adds one.
 */
package cn.dorsavex.platform.library.widget.refreshlayout.wrap;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseRefreshHolder<T, RefreshLayout extends View,
        Adapter extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> implements Emitter<T> {
    protected RefreshLayout mRefreshLayout;
    protected Adapter mAdapter;
    /**
     * Set to REFRESH or LOAD_MORE when a request starts and null before the first one; setData
     * reads it to choose between replacing and appending.
     */
    private Status mStatus;
    protected String emptyText;
    @DrawableRes
    protected int resourceId = -1;
    protected boolean isRefreshing;
    protected boolean isLoading;
    protected RefreshListener<T> mRefreshListener;
    protected LoadMoreListener<T> mLoadMoreListener;
    protected int pageNum = 1;

    public BaseRefreshHolder(RefreshLayout refreshLayout, Adapter adapter) {
        mRefreshLayout = refreshLayout;
        mAdapter = adapter;
    }

    public final void setRefreshListener(RefreshListener<T> refreshListener) {
        this.mRefreshListener = refreshListener;
        // If a refresh started by refresh() is still flagged, a widget-triggered refresh only
        // finishes it and does not call the client listener.
        bindRefreshListener(emitter -> {
            if (isRefreshing) {
                refreshFinish();
                return;
            }
            mStatus = Status.REFRESH;
            refreshListener.onRefresh(emitter);
        });
    }

    protected abstract void bindRefreshListener(RefreshListener<T> refreshListener);

    public final void setLoadMoreListener(LoadMoreListener<T> loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
        // pageNum here is the lambda parameter supplied by the subclass binding, and it hides the
        // field with the same name.
        bindLoadMoreListener((pageNum, emitter) -> {
            if (isLoading) {
                loadMoreFinish();
                return;
            }
            mStatus = Status.LOAD_MORE;
            loadMoreListener.onLoadMore(pageNum, emitter);
        });
    }

    protected abstract void bindLoadMoreListener(LoadMoreListener<T> loadMoreListener);

    public final void refresh() {
        // The page is reset to 1 even when no listener is set or a refresh is already running.
        pageNum = 1;
        if (Objects.isNull(mRefreshListener)) {
            return;
        }
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        mStatus = Status.REFRESH;
        mRefreshListener.onRefresh(this);
    }

    @Override
    public void refreshFinish() {
        isRefreshing = false;
        onRefreshFinish();
        // This is set after onRefreshFinish, so that hook still sees the old value. Example:
        // refresh() gives 1, a finished refresh gives 2, and the first finished load-more gives 3.
        pageNum = 2;
    }

    protected abstract void onRefreshFinish();

    @Override
    public void loadMoreFinish() {
        isLoading = false;
        onLoadMoreFinish();
        // This is incremented even when addData received an empty list.
        pageNum++;
    }

    protected abstract void onLoadMoreFinish();

    @Override
    public void setData(List<T> data) {
        // While mStatus is still null, the data is appended.
        if (mStatus == Status.REFRESH) {
            setNewData(data);
        } else {
            addData(data);
        }
    }

    @Override
    public void setNewData(List<T> data) {
        // Null or empty data clears the adapter, shows the empty view and stops load-more.
        // In every case the refresh is finished.
        if (Objects.isNull(data) || data.size() <= 0) {
            setNewDataToAdapter(new ArrayList<>());
            showEmptyDataView();
            noMoreData();
        } else {
            setNewDataToAdapter(data);
        }
        refreshFinish();
    }

    protected abstract void setNewDataToAdapter(List<T> data);

    /**
     * Empty or null input marks that there is no more data, and the load-more is still finished.
     */
    @Override
    public void addData(List<T> data) {
        if (Objects.isNull(data) || data.size() <= 0) {
            noMoreData();
        } else {
            addDataToAdapter(data);
        }
        loadMoreFinish();
    }

    protected abstract void addDataToAdapter(List<T> data);

    public Status getStatus() {
        return mStatus;
    }

    public void setEmptyImageResource(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }
}
