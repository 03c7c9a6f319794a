// Stand-in for AgentWeb 4.1 (not served): extra request headers remembered per URL, sent again when that URL is loaded.
package com.just.agentweb;

import java.util.HashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, Map<String, String>> mHeaders = new HashMap<>();

    public static HttpHeaders create() {
        return new HttpHeaders();
    }

    public void additionalHttpHeaders(String url, Map<String, String> headers) {
        if (url == null || headers == null) return;
        Map<String, String> map = mHeaders.get(url);
        if (map == null) mHeaders.put(url, map = new HashMap<>());
        map.putAll(headers);
    }

    /** The headers kept for url; empty when there are none. */
    public Map<String, String> getHeaders(String url) {
        Map<String, String> map = url == null ? null : mHeaders.get(url);
        return map == null ? new HashMap<String, String>() : map;
    }

    public boolean isEmptyHeaders(String url) {
        return getHeaders(url).isEmpty();
    }
}
