package cn.dorsavex.whdxbase.view.webview;

import java.util.Map;

/**
 * 提供 cookie 的 map
 */
public interface BCWebViewCookieProvider {

    /**
     * Detected by instanceof on the callback object, so implement it on that same object.
     */
    Map<String,String> provideCookiesMap();

}
