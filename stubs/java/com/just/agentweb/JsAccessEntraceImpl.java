// Stand-in for AgentWeb 4.1 (not served): calls a page's JavaScript function with string arguments.
package com.just.agentweb;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class JsAccessEntraceImpl {
    private final WebView mWebView;

    JsAccessEntraceImpl(WebView webView) {
        mWebView = webView;
    }

    public void quickCallJs(String method) {
        quickCallJs(method, (String[]) null);
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    /** Evaluates "javascript:method('p1','p2')"; callback gets the result (may be null). */
    public void quickCallJs(String method, final ValueCallback<String> callback, String... params) {
        StringBuilder sb = new StringBuilder("javascript:").append(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append(',');
                sb.append('\'').append(escape(params[i])).append('\'');
            }
        }
        final String js = sb.append(')').toString();
        AgentWebUtils.runInUiThread(mWebView, new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(js, callback);
            }
        });
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
