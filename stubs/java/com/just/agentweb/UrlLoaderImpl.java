// Stand-in for AgentWeb 4.1 (not served): loads pages into the WebView, from any thread.
package com.just.agentweb;

import android.webkit.WebView;

import java.util.Map;

public class UrlLoaderImpl {
    private final WebView mWebView;
    private final HttpHeaders mHttpHeaders;

    UrlLoaderImpl(WebView webView, HttpHeaders httpHeaders) {
        mWebView = webView;
        mHttpHeaders = httpHeaders;
    }

    /** Sends the headers earlier given for this url, if any. */
    public void loadUrl(final String url) {
        final Map<String, String> headers = mHttpHeaders.getHeaders(url);
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                if (headers.isEmpty()) {
                    mWebView.loadUrl(url);
                } else {
                    mWebView.loadUrl(url, headers);
                }
            }
        });
    }

    public void loadUrl(String url, Map<String, String> headers) {
        mHttpHeaders.additionalHttpHeaders(url, headers);
        loadUrl(url);
    }

    public void loadData(final String data, final String mimeType, final String encoding) {
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                mWebView.loadData(data, mimeType, encoding);
            }
        });
    }

    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding, final String historyUrl) {
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        });
    }

    public void postUrl(final String url, final byte[] params) {
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                mWebView.postUrl(url, params);
            }
        });
    }

    public void stopLoading() {
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                mWebView.stopLoading();
            }
        });
    }

    public void reload() {
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    public HttpHeaders getHttpHeaders() {
        return mHttpHeaders;
    }
}
