package cn.dorsavex.platform.library.widget.webview;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Full-screen video handler and back-key interceptor that BcWebView puts into AgentWeb: the same
 * behaviour as the app's whdxbase MyVideoImpl (used by BCWebView), which it extends.
 */
public class MyVideoImpl extends cn.dorsavex.whdxbase.view.webview.MyVideoImpl {

    public MyVideoImpl(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
