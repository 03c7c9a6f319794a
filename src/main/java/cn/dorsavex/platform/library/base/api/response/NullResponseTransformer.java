/*
 * Checks envelopes like the other transformers but accepts a missing payload. Each reply is
 * wrapped in Optional, so a null result still reaches subscribers as one item.
 */
package cn.dorsavex.platform.library.base.api.response;

import androidx.annotation.NonNull;

import cn.dorsavex.platform.library.base.api.response.exception.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.platform.library.base.api.response.exception.TokenInvalidException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class NullResponseTransformer<T> implements ObservableTransformer<BaseResponse<T>, Optional<T>> {

    @NonNull
    @Override
    public ObservableSource<Optional<T>> apply(Observable<BaseResponse<T>> upstream) {
        // flatMap with Observable.just emits exactly one Optional per reply.
        return upstream.flatMap(response -> {
            if (response.isTokenInvalid()) {
                // Unlike the other transformers, the server message is not passed to this
                // exception.
                throw new TokenInvalidException();
            }

            if (!ERROR.NO_ERROR.equals(response.getRetCode())) {
                throw new ApiException(response.getRetCode(), response.getRetMsg());
            }

            return Observable.just(response.transform());
        }).onErrorResumeNext(throwable -> {
            // Upstream failures are mapped here as well.
            return Observable.error(ExceptionHandler.handleException(throwable));
        });
    }
}
