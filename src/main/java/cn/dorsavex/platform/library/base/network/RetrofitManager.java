/*
 * Creates and caches Retrofit-backed API clients. Builder collects a base URL, an alias, timeouts,
 * an optional OkHttpClient and a header provider. build first looks in a static map keyed by the
 * alias, or by the base URL when no alias is set, and returns any manager already stored there.
 * Otherwise it assembles an OkHttp client and a Retrofit instance with RxJava2 and Gson support,
 * and the new manager registers itself in that map from its constructor. Each manager then caches
 * one service proxy per interface.
 */
package cn.dorsavex.platform.library.base.network;

import androidx.annotation.NonNull;

import cn.dorsavex.platform.library.base.api.request.CommonHeadersProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitManager创建类--用于创建RetrofitManager
 */
public class RetrofitManager {

    /**
     * Process-wide registry filled by the constructor. Entries are never removed, so every later
     * build with the same key returns the first manager.
     */
    private static HashMap<String, RetrofitManager> retrofitManagerMap = new HashMap<>();

    private Retrofit mRetrofit;

    /**
     * Service proxies keyed by interface class name, so each interface is created through Retrofit
     * once per manager.
     */
    private HashMap<String, Object> mServiceMap = new HashMap<>();

    private RetrofitManager(Retrofit retrofit, String alias) {
        this.mRetrofit = retrofit;
        if (alias != null)
            retrofitManagerMap.put(alias, this);
    }

    public static RetrofitManager findRetrofitManagerByAlias(String alias) {
        return retrofitManagerMap.get(alias);
    }

    @SuppressWarnings("unchecked")
    public <T> T getRestApiService(Class<T> service) {
        String key = service.getName();
        // Two calls with the same interface class return the same proxy object; only the first
        // call reaches mRetrofit.create.
        if (mServiceMap.containsKey(key)) {
            return (T) mServiceMap.get(key);
        } else {
            T value = mRetrofit.create(service);
            mServiceMap.put(key, value);
            return value;
        }
    }

    public final static class Builder {

        private String baseUrl;

        private String alias;

        private long readWriteTimeout;

        private long connectTimeout;

        private OkHttpClient okHttpClient;

        private CommonHeadersProvider headersProvider;

        /**
         * 设置请求服务器时需要的baseUrl
         *
         * @param baseUrl 请求服务器的baseUrl
         */
        @NonNull
        public Builder baseUrl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 设置RetrofitManager的别名
         * <p>
         * 每创建一个RetrofitManager，系统都会将其以键值对的方式保存到RetrofitManager的配置Map中。
         * 可以通过设置别名来快速查找已经创建好的RetrofitManager
         * <p>
         * 注意，不设置别名时，将baseUrl作为别名
         */
        public Builder alias(@NonNull String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * 设置 Retrofit 的 okhttp read/write 超时时间
         */
        public Builder readWriteTimeout(long readWriteTimeout) {
            this.readWriteTimeout = readWriteTimeout;
            return this;
        }

        /**
         * 设置 Retrofit 的 okhttp 连接超时时间
         */
        public Builder connectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * 设置Retrofit的okHttpClient
         */
        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * 设置Retrofit客户端要额外添加的通用请求头
         */
        public Builder headersProvider(CommonHeadersProvider headersProvider) {
            this.headersProvider = headersProvider;
            return this;
        }

        /**
         * 快速创建RetrofitManager
         * 创建RetrofitManager之前，应先查询有没有匹配的缓存
         *
         * @return RetrofitManager对象
         */
        @SuppressWarnings("WeakerAccess")
        public RetrofitManager build() {
            //查询有没有创建好的RetrofitManager
            String cacheKey = alias == null ? baseUrl : alias;
            // A manager cached under the key is returned as is, and every other setting on this
            // builder is ignored. For example, building twice with the same base URL but different
            // timeouts keeps the first manager's timeouts.
            if (cacheKey != null) {
                RetrofitManager existManager = RetrofitManager.findRetrofitManagerByAlias(cacheKey);
                if (existManager != null) return existManager;
            }
            // A supplied OkHttpClient is used unchanged, so the timeout and header settings only
            // apply when no client is given.
            if (okHttpClient == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

                // A timeout left at 0 falls back to Config: readWriteTimeout 0 gives a 10000 ms
                // read timeout, and connectTimeout 0 gives 15000 ms. Both are read as
                // milliseconds.
                clientBuilder.readTimeout(readWriteTimeout == 0 ? Config.DEFAULT_READ_WRITE_TIME_OUT : readWriteTimeout, TimeUnit.MILLISECONDS);
                clientBuilder.connectTimeout(connectTimeout == 0 ? Config.DEFAULT_CONNECT_TIME_OUT : connectTimeout, TimeUnit.MILLISECONDS);
                //设置通用请求头
                if (headersProvider != null) {
                    // Added before the logging interceptor, so logged requests already carry the
                    // common headers.
                    clientBuilder.addInterceptor(InterceptorHelper.provideCommonHeadersInterceptor(headersProvider));
                }

                //日志拦截器添加到通用请求头后面
                clientBuilder.addInterceptor(InterceptorHelper.provideLoggingInterceptor());

                okHttpClient = clientBuilder.build();
            }

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

            // Retrofit's build throws IllegalStateException when no base URL was set, and no
            // manager gets registered.
            if (baseUrl != null) {
                retrofitBuilder.baseUrl(baseUrl);
            }

            Retrofit retrofit = retrofitBuilder
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            return new RetrofitManager(retrofit, alias == null ? baseUrl : alias);
        }
    }

}
