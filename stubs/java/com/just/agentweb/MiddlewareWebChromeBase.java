// Stand-in for AgentWeb 4.1 (not served): a WebChromeClient placed before the built-in one; what a subclass hands to super
// goes on to it (progress indicator, full-screen video).
package com.just.agentweb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {
    private WebChromeClient mDelegate;

    void setDelegate(WebChromeClient delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) mDelegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mDelegate != null) mDelegate.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mDelegate != null) mDelegate.onShowCustomView(view, callback);
        else callback.onCustomViewHidden();
    }

    @Override
    public void onHideCustomView() {
        if (mDelegate != null) mDelegate.onHideCustomView();
    }
}
