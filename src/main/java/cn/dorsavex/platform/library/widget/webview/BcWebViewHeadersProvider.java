/*
 * When set, BcWebView reads this map on each loadUrl(url); the default is null.
 */
package cn.dorsavex.platform.library.widget.webview;

import java.util.Map;

public class BcWebViewHeadersProvider {
    public Map<String, String> provideHeadersMap() {
        return null;
    }
}
