/*
 * Builds and caches the Retrofit instances behind the API services. The constructor normalizes the
 * base URL to end with a slash and looks it up in a static map under the class lock. A Retrofit is
 * built only on the first request for that URL. Every Retrofit shares the single OkHttpClient from
 * getClient.
 */
package cn.dorsavex.hlbase.core.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind the app's API services: OkHttp, RxJava 1 call adapter, Gson. One
 * OkHttpClient is shared by all, one Retrofit is kept per base URL.
 */
public class RetrofitSingleton {

    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    private static OkHttpClient sClient;
    private static final Map<String, Retrofit> sRetrofits = new HashMap<>();

    private final Retrofit retrofit;

    public RetrofitSingleton(String baseUrl, Context context) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        synchronized (RetrofitSingleton.class) {
            Retrofit r = sRetrofits.get(url);
            if (r == null) {
                r = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(getClient(context))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(getGson()))
                        .build();
                sRetrofits.put(url, r);
            }
            retrofit = r;
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    private static Gson getGson() {
        // serializeNulls writes null fields into request bodies as JSON nulls instead of leaving
        // them out.
        return new GsonBuilder().serializeNulls().create();
    }

    /** The shared client; its HTTP cache lives in the app's cache directory. */
    public static synchronized OkHttpClient getClient(Context context) {
        // Only the context of the first call counts, since later calls reuse the existing client;
        // a null context at that point gives a client with no disk cache.
        if (sClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            if (context != null && context.getCacheDir() != null) {
                builder.cache(new Cache(new File(context.getCacheDir(), "http_cache"), CACHE_SIZE));
            }
            sClient = builder.build();
        }
        return sClient;
    }
}
