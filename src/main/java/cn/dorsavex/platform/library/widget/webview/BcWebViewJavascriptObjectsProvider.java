/*
 * A non-null map's objects are registered once, when BcWebView is built.
 */
package cn.dorsavex.platform.library.widget.webview;

import java.util.Map;

public class BcWebViewJavascriptObjectsProvider {
    public Map<String, Object> provideJavascriptObjectsMap() {
        return null;
    }
}
