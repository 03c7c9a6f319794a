/*
 * Title and progress hooks that do nothing; BcWebView calls them after AgentWeb's own handling.
 */
package cn.dorsavex.platform.library.widget.webview;

public class BcWebChromeClientDelegate {
    public void onReceivedTitle(BcWebView view, String title) {

    }

    public void onProgressChanged(BcWebView view, int progress)  {

    }
}
