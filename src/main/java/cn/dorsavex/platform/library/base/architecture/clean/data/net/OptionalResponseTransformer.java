/*
 * An RxJava transformer that turns a stream of BaseResponse into a stream of Optional. The shared
 * ErrorHandler checks each response before it is unwrapped. The same handler converts every error
 * into the BaseException that subscribers receive.
 */
package cn.dorsavex.platform.library.base.architecture.clean.data.net;

import cn.dorsavex.platform.library.base.api.response.BaseResponse;
import cn.dorsavex.platform.library.base.api.response.Optional;
import cn.dorsavex.platform.library.util.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 对{@link BaseResponse}的拆包裹操作，支持返回null的情况
 */
public class OptionalResponseTransformer<T> implements ObservableTransformer<BaseResponse<T>, Optional<T>> {

    private final ErrorHandler errorHandler;

    public OptionalResponseTransformer(ErrorHandler errorHandler) {
        // The handler must be non-null, because both stages of apply call it on every item or
        // error.
        this.errorHandler = Preconditions.checkNotNull(errorHandler, "请传入合法的ErrorHandler实例");
    }

    @NonNull
    @Override
    public ObservableSource<Optional<T>> apply(@NonNull Observable<BaseResponse<T>> upstream) {
        return upstream.map(new Function<BaseResponse<T>, Optional<T>>() {
            @Override
            public Optional<T> apply(@NonNull BaseResponse<T> retDataResponse) throws Exception {
                // If the handler throws here, transform is skipped and the exception flows into
                // onErrorResumeNext below.
                errorHandler.checkResponse(retDataResponse);
                // Per the class doc, wrapping in Optional lets a response with null data still
                // emit an item instead of ending the stream.
                return retDataResponse.transform();
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Optional<T>>>() {
            @Override
            public ObservableSource<? extends Optional<T>> apply(@NonNull Throwable throwable) throws Exception {
                // This catches upstream errors as well as ones thrown by the map step, so
                // downstream sees only what handleException returns.
                return Observable.error(errorHandler.handleException(throwable));
            }
        });
    }

}
