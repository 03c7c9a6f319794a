package cn.dorsavex.whdxbase.view.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

/**
 * WebView settings of BCWebView: JavaScript and DOM storage on, no zoom buttons, normal caching
 * (BCBaseWebViewClient adds the resource cache), mixed content in compatibility mode, local file
 * access without file-URL cross access, text at 100 %, and the AgentWeb marker in the user agent.
 */
public class BCWebSettingsImpl extends AgentWebSettingsImpl {
    private WebSettings mWebSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        WebSettings s = mWebSettings;
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        s.setTextZoom(100);
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadsImagesAutomatically(true);
        s.setBlockNetworkImage(false);
        s.setSupportMultipleWindows(false);
        s.setAllowFileAccess(true);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setNeedInitialFocus(true);
        s.setDefaultTextEncodingName("utf-8");
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setGeolocationEnabled(false);
        String ua = s.getUserAgentString();
        if (ua == null) {
            ua = "";
        }
        s.setUserAgentString(ua.concat(" AgentWeb/4.1.3 "));
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
