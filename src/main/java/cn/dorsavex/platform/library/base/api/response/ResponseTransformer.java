/*
 * Unwraps a typed envelope into its payload, failing on token error, a non-success code or a null
 * payload. Every failure, including upstream ones, is mapped by ExceptionHandler.
 */
package cn.dorsavex.platform.library.base.api.response;

import androidx.annotation.NonNull;

import cn.dorsavex.platform.library.base.api.response.exception.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.platform.library.base.api.response.exception.NullDataException;
import cn.dorsavex.platform.library.base.api.response.exception.TokenInvalidException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @NonNull
    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.map(response -> {
            // Checked before the code so token failures keep their own exception type.
            if (response.isTokenInvalid()) {
                throw new TokenInvalidException(response.getRetMsg());
            }

            if (!ERROR.NO_ERROR.equals(response.getRetCode())) {
                throw new ApiException(response.getRetCode(), response.getRetMsg());
            }

            // Gson maps a JSON null payload to Java null, so this one check covers it. map would
            // also refuse to emit a null.
            if (response.getRetData() == null) {
                throw new NullDataException();
            }

            return response.getRetData();
        }).onErrorResumeNext(throwable -> {
            // HTTP and network errors from upstream are mapped here too.
            return Observable.error(ExceptionHandler.handleException(throwable));
        });

    }

}
