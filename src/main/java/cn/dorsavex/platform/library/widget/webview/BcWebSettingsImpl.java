/*
 * Supplies WebView settings to AgentWeb. When AgentWeb calls toSetting, the WebView's WebSettings
 * are stored, then either handed to the delegate or filled with a fixed default set. A non-null
 * delegate replaces the defaults entirely, so it must itself enable JavaScript, DOM storage and
 * anything else it needs. getWebSettings returns null until toSetting has run.
 */
package cn.dorsavex.platform.library.widget.webview;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

public class BcWebSettingsImpl extends AgentWebSettingsImpl {

    private WebSettings webSettings;
    private BcWebSettingsDelegate bcWebSettingsDelegate;

    public BcWebSettingsImpl(BcWebSettingsDelegate webSettingsDelegate) {
        this.bcWebSettingsDelegate = webSettingsDelegate;
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        setWebSettings(webView);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    private void setWebSettings(WebView webView) {
        webSettings = webView.getSettings();

        if (bcWebSettingsDelegate != null) {
            bcWebSettingsDelegate.setWebSettings(webSettings);
        } else {
            // The defaults turn JavaScript on and allow zoom without on-screen controls.
            // LOAD_NO_CACHE makes pages come from the network instead of the cache.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // From API 21, https pages may load some http content in compatibility mode. API 19
            // and up render in a hardware layer, and older versions in a software layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                //注意 ，this 可能会带来更多 的内存消耗
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            webSettings.setTextZoom(100);
            webSettings.setDatabaseEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBlockNetworkImage(false);//解决图片不显示
            // file: URLs may be loaded, but from API 16 pages loaded from them cannot reach other
            // files or other origins.
            webSettings.setAllowFileAccess(true); //允许访问文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置自适应屏幕，两者合用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // Overview mode and wide viewport are both off, so the page lays out at the view's own
            // width.
            webSettings.setLoadWithOverviewMode(false);//缩放至屏幕的大小
            webSettings.setUseWideViewPort(false);//将图片调整到合适的大小
            webSettings.setDomStorageEnabled(true);
            webSettings.setNeedInitialFocus(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDefaultFontSize(16);//设置字体默认大小
            webSettings.setMinimumFontSize(12);
            webSettings.setGeolocationEnabled(false);
            // Two extra tokens are appended, and the platform user agent text stays at the front.
            String ua = webSettings.getUserAgentString();
            webSettings.setUserAgentString(ua.concat(" AgentWeb/4.1.3 ")
                    .concat(" UCBrowser/11.6.4.950 "));
            webSettings.setSavePassword(false);
        }
    }
}
