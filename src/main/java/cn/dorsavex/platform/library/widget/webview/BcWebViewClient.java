/*
 * Forwards AgentWeb's WebViewClient callbacks to a BcWebClientDelegate, passing the BcWebView
 * wrapper instead of the raw WebView. For URL overriding and request interception, the delegate's
 * answer replaces the superclass call entirely. Page start, finish and resource callbacks run the
 * superclass first and then notify the delegate. With a null delegate, every callback behaves as
 * the superclass does.
 */
package cn.dorsavex.platform.library.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.just.agentweb.WebViewClient;

class BcWebViewClient extends WebViewClient {

    private BcWebClientDelegate webClientDelegate;
    private BcWebView bcWebView;

    public BcWebViewClient(BcWebClientDelegate webClientDelegate, BcWebView bcWebView) {
        this.webClientDelegate = webClientDelegate;
        this.bcWebView = bcWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        if (webClientDelegate != null) {
            // The Uri becomes a string so one delegate method serves both platform variants.
            return webClientDelegate.shouldOverrideUrlLoading(bcWebView, request.getUrl().toString());
        }
        return super.shouldOverrideUrlLoading(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webClientDelegate != null) {
            return webClientDelegate.shouldOverrideUrlLoading(bcWebView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webClientDelegate != null) {
            webClientDelegate.onPageStarted(bcWebView, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webClientDelegate != null) {
            webClientDelegate.onPageFinished(bcWebView, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (webClientDelegate != null) {
            webClientDelegate.onLoadResource(bcWebView, url);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (webClientDelegate != null) {
            // The base delegate returns null here, which lets the WebView load the resource
            // itself.
            return webClientDelegate.shouldInterceptRequest(bcWebView, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (webClientDelegate != null) {
            return webClientDelegate.shouldInterceptRequest(bcWebView, url);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
