/*
 * Callback that starts a refresh and reports results through the emitter.
 */
package cn.dorsavex.platform.library.widget.refreshlayout.wrap;

/**
 * 刷新监听接口
 * @param <T>
 */
public interface RefreshListener<T>{
    void onRefresh(Emitter<T> refreshEmitter);
}
