/*
 * Rx observer that forwards each emitted value to DataCallback.onSuccess and each error to
 * DataCallback.onError. At construction it hands itself to the callback as its Disposable.
 */
package cn.dorsavex.platform.library.base.network;

import cn.dorsavex.platform.library.base.data.DataCallback;

import io.reactivex.observers.DisposableObserver;

/**
 * 默认的订阅者类--用于接收订阅者回调
 */
public class DefaultDelegateObserver<T> extends DisposableObserver<T> {

    private DataCallback<T> callback;

    public DefaultDelegateObserver(DataCallback<T> callback) {
        this.callback = callback;
        // The callback is dereferenced here, so a null callback throws at construction even though
        // onNext and onError check for null.
        this.callback.setDisposable(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public final void onNext(T value) {
        if (callback != null)
            callback.onSuccess(value);
    }

    @Override
    public final void onError(Throwable e) {
        if (callback != null)
            callback.onError(e);
    }

}
