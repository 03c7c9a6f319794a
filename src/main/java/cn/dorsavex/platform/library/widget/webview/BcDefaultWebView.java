/*
 * A WebView that passes each scroll change, with its deltas, to an optional callback, and can tell
 * whether the visible area is near the end of the page content.
 */
package cn.dorsavex.platform.library.widget.webview;

import android.content.Context;
import android.webkit.WebView;

class BcDefaultWebView extends WebView {
    private BcWebViewOnScrollChangedCallback onScrollChangedCallback;

    public BcDefaultWebView(Context context, BcWebViewOnScrollChangedCallback onScrollChangedCallback) {
        super(context);
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, l - oldl, t - oldt);
        }
    }

    public int getContentHeightWithScale() {
        return (int) Math.floor(this.getContentHeight() * this.getScale());
    }

    public boolean isReachContentBottom() {
        // This is true within 100 unscaled units of the end. For example, content 2000 at scale
        // 1.5 gives 3000 - 150 = 2850, so a view height of 1000 plus scrollY 1850 qualifies.
        return this.getContentHeightWithScale() - this.getScale() * 100 <= this.getHeight() + this.getScrollY();
    }
}
