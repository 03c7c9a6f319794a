/*
 * Routes WebView navigation and loading events for a BCWebView to an optional
 * BCWebViewClientCallback, and sends each intercepted request through the shared cache
 * interceptor. Navigation to http/https links goes to the callback, or is loaded in the same view
 * when no callback is set; links with any other scheme are swallowed. Page-finished, error and
 * resource events reach the callback after AgentWeb's own handling, and errors are also reported
 * to LogHelper. Before a request reaches the cache interceptor, the callback may rewrite its URL,
 * and it is rebuilt as a synthetic request whose headers are the callback's cookie map.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dorsavex.bcdc.v1.LogHelper;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 默认 WebViewClient
 */
class BCBaseWebViewClient extends WebViewClient {

    /**
     * Optional; every hook checks it for null, so a client built with the no-arg constructor only
     * does the default loading and caching.
     */
    private BCWebViewClientCallback mBCWebViewClientCallback;

    /**
     * Passed back to the callback in onReceivedError so it can act on the wrapper, for example by
     * reloading; null unless the two-argument constructor was used.
     */
    private BCWebView mBCWebView;

    public BCBaseWebViewClient(BCWebViewClientCallback callback) {
        this.mBCWebViewClientCallback = callback;
    }

    public BCBaseWebViewClient(BCWebViewClientCallback callback, BCWebView webView) {
        this.mBCWebViewClientCallback = callback;
        mBCWebView = webView;
    }

    public BCBaseWebViewClient() {
    }

    public void setBCWebViewClientCallback(BCWebViewClientCallback callback) {
        this.mBCWebViewClientCallback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        Uri requestUrl = request.getUrl();
        // A missing URL falls back to WebView's own handling by returning false.
        if(requestUrl == null) {
            return false;
        }

        String url = requestUrl.toString();
        try {
            // 非 http/https 链接不加载
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // Returning true tells WebView the navigation was handled, so a link with any
                // other scheme is simply not followed.
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        // When a callback exists it alone decides whether and how to load; this client never loads
        // the URL itself in that case.
        if (mBCWebViewClientCallback != null) {
            mBCWebViewClientCallback.overrideUrlLoading(view, url);
        } else {
            // Loads straight into the WebView, so BCWebView's cookie sync and last-URL tracking
            // are not applied to this navigation.
            view.loadUrl(url);
        }
        return true;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mBCWebViewClientCallback != null) {
            mBCWebViewClientCallback.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mBCWebViewClientCallback != null) {
            mBCWebViewClientCallback.onReceivedError(view, errorCode, description, failingUrl, mBCWebView);
        }
        // The log call runs whether or not a callback is set.
        LogHelper.androidCallH5ReceiveErrorDelegate(BCBaseWebViewClient.class.getName(), failingUrl);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mBCWebViewClientCallback != null) {
            mBCWebViewClientCallback.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request-object overload funnels into the string overload so that both paths share
        // the URL rewrite and cache lookup.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (mBCWebViewClientCallback != null) {
            url = mBCWebViewClientCallback.interceptResourceUrl(url);
        }
        // The possibly rewritten URL is copied into a final local so the anonymous request can
        // capture it.
        final String newUrl = url;
        // Only the URL of the original request survives; method, redirect and gesture flags are
        // replaced by the fixed values below.
        WebResourceRequest webResourceRequest = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(newUrl);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return null;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                // The callback's cookie map is sent as the request headers only when the callback
                // also implements BCWebViewCookieProvider; otherwise the headers map is empty.
                if (mBCWebViewClientCallback instanceof BCWebViewCookieProvider) {
                    return ((BCWebViewCookieProvider) mBCWebViewClientCallback).provideCookiesMap();
                }
                return new HashMap<>();
            }
        };
        // Whatever the shared interceptor returns, a cached response or null, is handed back to
        // WebView.
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(webResourceRequest);
    }
}
