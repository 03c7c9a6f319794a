// Stand-in for AgentWeb 4.1 (not served): registers Java objects that page JavaScript can call as window.<name>.
package com.just.agentweb;

import android.webkit.WebView;

import java.util.Map;

public class JsInterfaceHolderImpl {
    private final WebView mWebView;

    JsInterfaceHolderImpl(WebView webView) {
        mWebView = webView;
    }

    public JsInterfaceHolderImpl addJavaObjects(Map<String, Object> maps) {
        for (Map.Entry<String, Object> entry : maps.entrySet()) {
            addJavaObject(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public JsInterfaceHolderImpl addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }
}
