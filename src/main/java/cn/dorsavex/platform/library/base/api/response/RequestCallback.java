package cn.dorsavex.platform.library.base.api.response;

import cn.dorsavex.platform.library.base.api.response.exception.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.BaseException;
import cn.dorsavex.platform.library.base.api.response.exception.TokenInvalidException;
import cn.dorsavex.platform.library.base.data.DataCallback;
import cn.dorsavex.platform.library.base.data.DisposableContainer;
import cn.dorsavex.platform.library.util.util.Preconditions;
import cn.dorsavex.platform.library.util.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * Adapts DataCallback to three abstract hooks: data, API error and token failure. Other
 * BaseException errors show a short toast. Every disposable given to setDisposable goes into the
 * required container, so its owner can dispose pending requests together.
 */
public abstract class RequestCallback<T> implements DataCallback<T> {

    private DisposableContainer disposableContainer;

    public RequestCallback(DisposableContainer disposableContainer) {
        // A null container is rejected here, so setDisposable always has a container to add to.
        this.disposableContainer = Preconditions.checkNotNull(disposableContainer);
    }

    @Override
    public final void onSuccess(T data) {
        handleData(data);
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            handleError(((ApiException) throwable));
        } else if (throwable instanceof TokenInvalidException) {
            handleTokenInvalid();
        } else if (throwable instanceof BaseException) {
            // An error that is not a BaseException matches no branch and produces neither a hook
            // call nor a toast.
            handleOtherError((BaseException) throwable);
        }

    }

    private void handleOtherError(BaseException exception) {
        ToastUtils.showShort(exception.getMessage());
    }

    protected abstract void handleData(T data);

    protected abstract void handleError(ApiException throwable);

    protected abstract void handleTokenInvalid();

    @Override
    public final void setDisposable(Disposable disposable) {
        disposableContainer.addDisposable(disposable);
    }
}
