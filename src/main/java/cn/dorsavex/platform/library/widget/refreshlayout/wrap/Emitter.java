package cn.dorsavex.platform.library.widget.refreshlayout.wrap;

import java.util.List;

/**
 * 统一数据加载行为
 * @param <T>
 */
public interface Emitter<T> {
    /**
     * 显示空view
     */
    void showEmptyDataView();

    /**
     * 加载更多完成
     */
    void loadMoreFinish();

    /**
     * 下拉刷新完成
     */
    void refreshFinish();

    /**
     * 关闭加载更多
     */
    void closeLoadMore();

    /**
     * 开启加载更多
     */
    void openLoadMore();

    /**
     * 设置数据，根据当前状态自动替换（refresh）或添加到集合末尾（loadMore）
     * @param data
     */
    void setData(List<T> data);

    /**
     * 设置新数据
     * @param data
     */
    void setNewData(List<T> data);

    /**
     * 在集合末尾添加
     * @param data
     */
    void addData(List<T> data);

    /**
     * 获取当前状态
     * @return
     */
    Status getStatus();

    /**
     * 没有更多数据
     */
    void noMoreData();
}
