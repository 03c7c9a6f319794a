/*
 * Streams downloads through a Retrofit client of its own, with a longer read timeout, keeping one
 * instance per base URL string. downLoad wraps each response body in ProgressResponseBody. Its
 * source counts bytes as the consumer reads them and posts the percentage on EventBus, so no
 * progress appears until something reads the body. Subscription and delivery both run on the IO
 * scheduler, so that reading happens off the main thread.
 */
package cn.dorsavex.hlbase.core.retrofit.download;

import cn.dorsavex.hlbase.bean.FileProgressEvent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Streams a file download. The body is delivered on the IO thread (the subscriber writes it to a
 * file there); while it is read, FileProgressEvent(url, percent) is posted on EventBus.
 */
public class DownloadManager {

    interface DownloadApi {
        /**
         * Streaming keeps Retrofit from buffering the whole body in memory, so the subscriber
         * reads it bit by bit from the network.
         */
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /**
     * Keyed by the base URL exactly as passed; only the synchronized getInstance touches it.
     */
    private static final Map<String, DownloadManager> sInstances = new HashMap<>();

    private final DownloadApi api;

    private DownloadManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadApi.class);
    }

    public static synchronized DownloadManager getInstance(String baseUrl) {
        DownloadManager manager = sInstances.get(baseUrl);
        if (manager == null) {
            manager = new DownloadManager(baseUrl);
            sInstances.put(baseUrl, manager);
        }
        return manager;
    }

    /** Emits the response body of url (absolute, or relative to the base URL). */
    public Observable<ResponseBody> downLoad(final String url) {
        // observeOn IO keeps delivery off the main thread, so the subscriber can write the body to
        // disk right where it receives it.
        return api.download(url)
                .map(body -> (ResponseBody) new ProgressResponseBody(url, body))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /** Counts the bytes read from the body and posts progress whenever the percent changes. */
    static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once and reused, so the byte count and the last
            // percent carry over every read of this body.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // n is -1 at the end of the stream, and that value is not added to the
                        // count.
                        long n = super.read(sink, byteCount);
                        long total = contentLength();
                        if (n != -1) {
                            read += n;
                        }
                        // With a known length the percent is read*100/total, e.g. 500 of 2000
                        // bytes gives 25. When the length is unknown (-1) it stays 0 until the end
                        // of the stream, then jumps to 100.
                        int percent = total > 0 ? (int) (read * 100 / total) : (n == -1 ? 100 : 0);
                        // Because read only grows, posting only on a change gives at most one
                        // event per percent value, however many chunks arrive.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            EventBus.getDefault().post(new FileProgressEvent(url, percent));
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
