package cn.dorsavex.whdxbase.view.webview;

/**
 * 通知页面加载完成并收到标题回调
 */
public interface BCWebViewReceivedTitleCallback {

    /**
     * 回调页面标题
     *
     * @param title.
     */
    void onReceivedTitle(String title);

}
