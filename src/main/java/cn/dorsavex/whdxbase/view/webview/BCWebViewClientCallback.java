package cn.dorsavex.whdxbase.view.webview;

import android.view.View;

/**
 * 在BCWebView渲染时控制逻辑。
 */
public interface BCWebViewClientCallback {

    /**
     * override url loading，WebClient 里的方法
     *
     * @param view WebView
     * @param url  url
     */
    void overrideUrlLoading(View view, String url);

    /**
     * 页面加载完成
     *
     * @param view
     * @param url
     */
    void onPageFinished(View view, String url);

    /**
     * 加载异常
     *
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     * @param webView
     */
    void onReceivedError(View view, int errorCode, String description, String failingUrl, BCWebView webView);

    /**
     * Called for every resource the page loads, so keep it light.
     */
    void onLoadResource(View view, String url);

    /**
     * 拦截url
     *
     * @param url
     * @return
     */
    default String interceptResourceUrl(String url) {
        // The result is passed to Uri.parse and must not be null.
        return url;
    }
}
