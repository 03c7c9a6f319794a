/*
 * Sets up the shared cache interceptor that BCBaseWebViewClient consults for every intercepted
 * request. The html and htm extensions are removed from both the global extension list and this
 * config's own list, so page documents are never served from the cache while other resources can
 * be.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.content.Context;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * webView缓存帮助类
 */
public class CacheWebViewHelper {

    /**
     * 初始化WebView缓存（html、htm后缀的请求不使用缓存）
     */
    public static void initCacheWebView(Context context) {
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(context);
        String[] dynamicExtensions = new String[]{"html", "htm"};
        CacheExtensionConfig cacheExtensionConfig = new CacheExtensionConfig();
        for (String dynamicExtension : dynamicExtensions) {
            CacheExtensionConfig.removeGlobalExtension(dynamicExtension);
            cacheExtensionConfig.removeExtension(dynamicExtension);
        }
        builder.setCacheExtensionConfig(cacheExtensionConfig);
        // The builder is handed to the singleton, which the web client later calls through
        // getInstance.
        WebViewCacheInterceptorInst.getInstance().init(builder);
    }
}
