package cn.dorsavex.platform.library.base.data;

import io.reactivex.disposables.Disposable;

/**
 * 接口请求返回的回调接口
 */
public interface DataCallback<T> {

    /**
     * 显示加载进度条
     */
    void showLoading();

    /**
     * 隐藏加载进度条
     */
    void hideLoading();

    /**
     * 成功获取数据
     */
    void onSuccess(T data);

    /**
     * 加载数据出错
     */
    void onError(Throwable e);

    /**
     * 请求对应的{@link Disposable}
     *
     * @param disposable 请求id
     */
    void setDisposable(Disposable disposable);

}
