package cn.dorsavex.whdxbase.view.webview;

import java.util.Map;

/**
 * 提供 headers 的 map
 */
public interface BCWebViewHeaderProvider {

    /**
     * Keys are header names; values are their values.
     */
    Map<String, String> provideHeadersMap();

}
