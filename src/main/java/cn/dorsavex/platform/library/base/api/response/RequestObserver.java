package cn.dorsavex.platform.library.base.api.response;

import cn.dorsavex.platform.library.base.api.response.exception.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.BaseException;
import cn.dorsavex.platform.library.base.api.response.exception.TokenInvalidException;
import cn.dorsavex.platform.library.base.data.DisposableContainer;
import cn.dorsavex.platform.library.util.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Base observer for request streams. It shows loading on start, hides it on error or completion,
 * and routes each error to a hook by exception type. It registers itself with an optional
 * container so the owner can dispose it.
 */
public abstract class RequestObserver<T> extends DisposableObserver<T> {

    /**
     * Set by the first item and read only in onComplete, to tell an empty stream from one that
     * emitted.
     */
    private boolean hasData;

    private DisposableContainer disposableContainer;

    public RequestObserver(DisposableContainer disposableContainer) {
        this.disposableContainer = disposableContainer;
        // With a null container the observer is simply not tracked.
        if (this.disposableContainer != null) {
            this.disposableContainer.addDisposable(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // DisposableObserver calls onStart once on subscription, before any item, so loading shows
        // for the whole request.
        showLoading();
    }

    @Override
    public final void onNext(T t) {
        hasData = true;
        handleData(t);
    }

    @Override
    public final void onError(Throwable throwable) {
        // Loading is hidden before any hook runs, so every error path clears it.
        hideLoading();
        if (throwable instanceof ApiException) {
            handleError(((ApiException) throwable));
        } else if (throwable instanceof TokenInvalidException) {
            handleTokenInvalid(((TokenInvalidException) throwable));
        } else if (throwable instanceof BaseException) {
            handleOtherError((BaseException) throwable);
        } else {
            // Unlike RequestCallback, errors outside BaseException still show their message.
            ToastUtils.showShort(throwable.getMessage());
        }
    }

    @Override
    public final void onComplete() {
        hideLoading();
        // A stream that completes without items, such as Observable.empty(), ends in
        // finishWithNoData instead of handleData.
        if (!hasData) {
            finishWithNoData();
        }
    }

    protected void handleOtherError(BaseException exception) {
        ToastUtils.showShort(exception.getMessage());
    }

    /**
     * Empty by default; subclasses override it together with hideLoading.
     */
    protected void showLoading() {

    }

    protected void hideLoading() {

    }

    protected abstract void handleData(T data);

    protected abstract void handleError(ApiException throwable);

    /**
     * No-op by default, so a token failure is silent unless a subclass overrides this.
     */
    protected void handleTokenInvalid(TokenInvalidException exception) {

    }

    /**
     * No-op unless overridden.
     */
    protected void finishWithNoData() {

    }

}
