package cn.dorsavex.whdxbase.integration;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Options the ConfigModules contribute, read by AppDelegate when it builds the AppComponent.
 */
public class GlobalConfig {
    private final ExecutorService executorService;
    private final OkhttpConfiguration okhttpConfiguration;

    private GlobalConfig(Builder builder) {
        this.executorService = builder.executorService;
        this.okhttpConfiguration = builder.okhttpConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The executor given to the builder, or else a new unbounded cached pool (the same shape as
     * OkHttp's default dispatcher pool).
     */
    public ExecutorService provideExecutorService() {
        if (executorService != null) {
            return executorService;
        }
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), r -> {
            Thread thread = new Thread(r, "whdx-okhttp");
            thread.setDaemon(false);
            return thread;
        });
    }

    /**
     * May be null when no module set one.
     */
    public OkhttpConfiguration provideOkhttpConfiguration() {
        return okhttpConfiguration;
    }

    /**
     * Last hook on the OkHttp builder before the client is built.
     */
    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public static final class Builder {
        private ExecutorService executorService;
        private OkhttpConfiguration okhttpConfiguration;

        private Builder() {
        }

        public Builder executorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public GlobalConfig build() {
            return new GlobalConfig(this);
        }
    }
}
