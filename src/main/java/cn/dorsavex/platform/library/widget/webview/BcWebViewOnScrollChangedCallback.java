/*
 * Receives the new scroll position and its change since the previous scroll event.
 */
package cn.dorsavex.platform.library.widget.webview;

public interface BcWebViewOnScrollChangedCallback {
    void onScroll(int l, int t, int dx, int dy);
}
