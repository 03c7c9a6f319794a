package cn.dorsavex.platform.library.base.api.response;

import androidx.annotation.NonNull;

import cn.dorsavex.platform.library.base.api.response.exception.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.platform.library.base.api.response.exception.NullDataException;
import cn.dorsavex.platform.library.base.api.response.exception.TokenInvalidException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Decodes the raw-JSON payload of each envelope into one object of the given class, after the same
 * token, code and null checks as the list variant. Errors from every stage pass through
 * ExceptionHandler.
 */
public class JsonElementResponseTransformerAsObject<T> implements ObservableTransformer<BaseResponseJsonElement, T> {

    /**
     * Target class handed to Gson for each reply.
     */
    private Class<T> tClass;

    public JsonElementResponseTransformerAsObject(Class<T> tClass) {
        this.tClass = tClass;
    }

    @NonNull
    @Override
    public ObservableSource<T> apply(Observable<BaseResponseJsonElement> upstream) {
        return upstream.map(response -> {
            if (response.isTokenInvalid()) {
                throw new TokenInvalidException(response.getRetMsg());
            }

            if (!ERROR.NO_ERROR.equals(response.getRetCode())) {
                throw new ApiException(response.getRetCode(), response.getRetMsg());
            }

            // Java null and JSON null are both rejected before decoding.
            if (response.getRetData() == null || response.getRetData().isJsonNull()) {
                throw new NullDataException();
            }

            JsonElement jsonElement =response.getRetData();
            // A payload whose shape does not match tClass makes Gson throw, and the handler below
            // reports that as a parse error.
            return new Gson().fromJson(jsonElement, tClass);
        }).onErrorResumeNext(throwable -> {
            return Observable.error(ExceptionHandler.handleException(throwable));
        });
    }
}
