package cn.dorsavex.platform.library.base.data;

import io.reactivex.disposables.Disposable;

/**
 * 管理接口请求{@link Disposable}
 */
public interface DisposableContainer {

    /**
     * 添加{@link Disposable}
     *
     * @param d {@link Disposable}
     */
    void addDisposable(Disposable d);

    /**
     * 清除请求
     */
    void clearDisposables();

}
