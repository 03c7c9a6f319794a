/*
 * Optional interface for a BCWebView callback: supplies the main-frame error layout and the id of
 * its reload view.
 */
package cn.dorsavex.whdxbase.view.webview;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface BCWebViewNetworkErrorLayoutProvider {

    /**
     * 加载页面报错的layout，需要带有“重新加载”按钮以及id
     * @return
     */
    @LayoutRes
    int networkErrorLayout();

    /**
     * 重新加载按钮的id
     * @return
     */
    @IdRes
    int reloadViewId();

}
