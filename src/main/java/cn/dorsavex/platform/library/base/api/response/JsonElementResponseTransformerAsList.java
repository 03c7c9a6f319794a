/*
 * Turns a stream of raw-JSON envelopes into typed lists. Each reply is checked in turn for token
 * failure, a non-success code and missing data, and its payload is then decoded as an array. Every
 * failure, whether thrown here or arriving from upstream, is mapped by ExceptionHandler before it
 * reaches subscribers.
 */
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

import java.util.Arrays;
import java.util.List;

public class JsonElementResponseTransformerAsList<T> implements ObservableTransformer<BaseResponseJsonElement, List<T>> {

    /**
     * Array class such as Foo[].class, so Gson has a concrete array type to decode a JSON array
     * into.
     */
    private Class<T[]> tClass;

    public JsonElementResponseTransformerAsList(Class<T[]> gsonClass) {
        tClass = gsonClass;
    }

    @NonNull
    @Override
    public ObservableSource<List<T>> apply(Observable<BaseResponseJsonElement> upstream) {
        return upstream.map(response -> {
            // The token check must come first: token codes are also non-success, so they would
            // otherwise surface as a plain ApiException.
            if (response.isTokenInvalid()) {
                throw new TokenInvalidException(response.getRetMsg());
            }

            if (!ERROR.NO_ERROR.equals(response.getRetCode())) {
                throw new ApiException(response.getRetCode(), response.getRetMsg());
            }

            // A missing field and an explicit JSON null both count as no data.
            if (response.getRetData() == null || response.getRetData().isJsonNull()) {
                throw new NullDataException();
            }

            JsonElement jsonElement =response.getRetData();
            // A payload that is not a JSON array makes fromJson throw a JsonParseException
            // subtype, which the handler maps to a parse error.
            T[] array = new Gson().fromJson(jsonElement, tClass);
            // Arrays.asList returns a fixed-size list backed by the array, so subscribers cannot
            // add or remove items.
            return Arrays.asList(array);
        }).onErrorResumeNext(throwable -> {
            // This catches upstream errors too, such as HTTP or network failures, not just the
            // exceptions thrown above.
            return Observable.error(ExceptionHandler.handleException(throwable));
        });
    }
}
