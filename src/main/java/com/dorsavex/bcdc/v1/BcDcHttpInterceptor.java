/*
 * OkHttp interceptor that passes every call chain to LogHelper.httpLogDelegate and returns that
 * method's response.
 */
package com.dorsavex.bcdc.v1;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BcDcHttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return LogHelper.httpLogDelegate(chain);
    }
}
