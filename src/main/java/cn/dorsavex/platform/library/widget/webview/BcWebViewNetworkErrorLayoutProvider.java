/*
 * Supplies a layout resource and a view id inside it for AgentWeb's main-frame error view.
 */
package cn.dorsavex.platform.library.widget.webview;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface BcWebViewNetworkErrorLayoutProvider {
    @LayoutRes int networkErrorLayout();
    @IdRes int reloadViewId();
}
