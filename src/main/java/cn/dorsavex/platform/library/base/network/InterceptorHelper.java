/*
 * Builds two OkHttp interceptors, and each hands the request on through chain.proceed. One copies
 * headers from a CommonHeadersProvider onto each outgoing request. The other writes a LogUtils
 * line before the request goes out and another after the response or failure, with the elapsed
 * time.
 */
package cn.dorsavex.platform.library.base.network;

import cn.dorsavex.platform.library.base.api.request.CommonHeadersProvider;
import cn.dorsavex.platform.library.util.util.LogUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptors of RetrofitManager.
 */
public final class InterceptorHelper {

    private static final String TAG = "OkHttp";

    private InterceptorHelper() {
    }

    /** Adds the provider's headers to every request (asked anew for each request). */
    public static Interceptor provideCommonHeadersInterceptor(final CommonHeadersProvider provider) {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // The provider is asked again for every request, so changed header values take effect
            // on the next call. A null map adds nothing.
            Map<String, String> headers = provider.provideCommonHttpHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        // header() replaces any header of the same name already on the request
                        // instead of adding a second one. Entries with a null key or value are
                        // skipped.
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            return chain.proceed(builder.build());
        };
    }

    /** Logs each request's method and URL, and the response code and time taken. */
    public static Interceptor provideLoggingInterceptor() {
        return chain -> {
            Request request = chain.request();
            // nanoTime measures elapsed time regardless of wall-clock changes. For example,
            // 125,000,000 ns becomes 125 ms below.
            long start = System.nanoTime();
            LogUtils.d(TAG, "--> " + request.method() + " " + request.url());
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                LogUtils.d(TAG, "<-- HTTP FAILED: " + e);
                // The failure is logged and then rethrown unchanged, so the caller still receives
                // the error.
                throw e;
            }
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            LogUtils.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
            return response;
        };
    }
}
