// Stand-in for CacheWebView 2.x (not served): answers WebView GET requests for cacheable static
// files from a disk cache, downloading each file once; everything else loads normally.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class WebViewCacheInterceptor {
    private final File mCacheDir;
    private final CacheExtensionConfig mConfig;
    private final OkHttpClient mClient;

    WebViewCacheInterceptor(Builder builder) {
        mCacheDir = new File(builder.mContext.getCacheDir(), "CacheWebViewCache");
        mConfig = builder.mCacheExtensionConfig;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /** A cached (or freshly cached) response, or null to let the WebView load the request. */
    WebResourceResponse interceptRequest(WebResourceRequest request) {
        String method = request.getMethod();
        if (method != null && !"GET".equalsIgnoreCase(method)) {
            return null;
        }
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase(Locale.ROOT);
        if (extension.isEmpty() || !mConfig.canCache(extension)) {
            return null;
        }
        String url = uri.toString();
        File file = new File(mCacheDir, md5(url));
        try {
            // Once a file is on disk, this stub serves it from then on: it never checks it again,
            // never expires it and puts no limit on the folder's size. The CacheWebView library
            // keeps its files in an OkHttp disk cache of bounded size, and in its normal mode it
            // follows the responses' HTTP cache headers.
            if (!file.isFile() && !download(url, request.getRequestHeaders(), file)) {
                return null;
            }
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, null,
                    new FileInputStream(file));
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    private boolean download(String url, Map<String, String> headers, File file) throws IOException {
        Request.Builder rb = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    rb.header(h.getKey(), h.getValue());
                }
            }
        }
        try (Response response = mClient.newCall(rb.build()).execute()) {
            ResponseBody body = response.body();
            if (response.code() != 200 || body == null) {
                return false;
            }
            if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
                return false;
            }
            // Written to a temporary file first, so a broken download never looks cached.
            File tmp = new File(mCacheDir, file.getName() + ".tmp");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return tmp.renameTo(file);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        final Context mContext;
        CacheExtensionConfig mCacheExtensionConfig = new CacheExtensionConfig();

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig config) {
            if (config != null) {
                mCacheExtensionConfig = config;
            }
            return this;
        }
    }
}
