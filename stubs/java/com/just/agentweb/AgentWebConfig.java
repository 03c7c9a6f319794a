// Stand-in for AgentWeb 4.1 (not served): cookie helpers over the system CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public class AgentWebConfig {

    /** Stores one cookie string ("name=value" or an attribute such as "Path=/") for url. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        try {
            cookieManager.setCookie(url, cookie);
        } catch (IllegalArgumentException e) {
            // an address with no host (a "javascript:" call) takes no cookie: the system's manager ignores it
            return;
        }
        cookieManager.flush();
    }

    public static void removeAllCookies(ValueCallback<Boolean> callback) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(callback);
        cookieManager.flush();
    }
}
