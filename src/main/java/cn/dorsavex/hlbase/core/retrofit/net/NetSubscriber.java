/*
 * Adapts an RxJava 1 Subscriber to NetCancelListener, so one request's lifecycle reaches the
 * presenter under its tag. Every error is logged and converted by toApiException before the
 * listener sees it. Views thus get a single error type with a code and a message. With a null
 * listener, every callback does nothing apart from the log.
 */
package cn.dorsavex.hlbase.core.retrofit.net;

import android.util.Log;

import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.core.retrofit.netError.ServerException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of one request: reports start, result, error (always as ApiException) and end to a
 * NetCancelListener under the request's tag.
 */
public class NetSubscriber extends Subscriber<Object> {

    private static final String TAG = "NetSubscriber";

    private final String tag;
    private final NetCancelListener listener;

    public NetSubscriber(String tag, NetCancelListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart(tag);
        }
    }

    @Override
    public void onNext(Object o) {
        if (listener != null) {
            listener.onSuccess(tag, o);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, tag + " failed: " + e);
        if (listener != null) {
            listener.onError(tag, toApiException(e));
        }
    }

    @Override
    public void onCompleted() {
        if (listener != null) {
            listener.onCompleted(tag);
        }
    }

    /** Maps any failure of a request to the ApiException the views read. */
    public static ApiException toApiException(Throwable e) {
        // Order matters here: an ApiException passes through unchanged, and ServerException is
        // checked before the fallback so the server's envelope code and message survive.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ApiException(se.getCode(), se.getMessage(), se);
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the message, e.g. a 404 yields code "1003" with 404 in
            // parentheses.
            return new ApiException("1003", "网络请求错误(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException("1001", "数据解析错误", e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException || e instanceof NoRouteToHostException) {
            return new ApiException("1002", "请检查网络连接是否正常", e);
        } else if (e instanceof IllegalArgumentException) {
            return new ApiException("1004", "参数错误", e);
        }
        // Anything unmatched becomes code "1000", with the exception's message or, when that is
        // null, its toString.
        return new ApiException("1000", e.getMessage() == null ? e.toString() : e.getMessage(), e);
    }
}
