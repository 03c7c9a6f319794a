/*
 * A base class whose callbacks BcWebViewClient forwards to; subclasses override only what they
 * need. The default false lets the WebView load URLs itself, and null from either intercept method
 * means no replacement response.
 */
package cn.dorsavex.platform.library.widget.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class BcWebClientDelegate {

    public boolean shouldOverrideUrlLoading(BcWebView view, String url) {
        return false;
    }

    public void onPageStarted(BcWebView view, String url) {

    }

    public void onPageFinished(BcWebView view, String url) {

    }

    public void onLoadResource(BcWebView view, String url) {

    }

    public WebResourceResponse shouldInterceptRequest(BcWebView view,  WebResourceRequest request) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(BcWebView view, String url) {
        return null;
    }
}
