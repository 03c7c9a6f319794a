/*
 * The default returns null, which makes BcWebView skip cookie syncing.
 */
package cn.dorsavex.platform.library.widget.webview;

import java.util.Map;

public class BcWebViewCookiesProvider {
    public Map<String, String> provideCookiesMap() {
        return null;
    }
}
