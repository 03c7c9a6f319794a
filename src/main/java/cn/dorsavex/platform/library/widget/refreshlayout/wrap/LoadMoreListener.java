/*
 * Callback for a load-more request, with a page and a result emitter.
 */
package cn.dorsavex.platform.library.widget.refreshlayout.wrap;

/**
 * 加载更多监听
 * @param <T>
 */
public interface LoadMoreListener<T>{
    void onLoadMore(int pageNum, Emitter<T> emitter);
}
