// Stand-in for CacheWebView 2.x (not served): the shared interceptor the WebView clients use.
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private volatile WebViewCacheInterceptor mInterceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        if (builder != null) {
            mInterceptor = new WebViewCacheInterceptor(builder);
        }
    }

    /** null (load normally) until init has run or when the request is not cacheable. */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebViewCacheInterceptor interceptor = mInterceptor;
        return interceptor == null || request == null ? null : interceptor.interceptRequest(request);
    }
}
