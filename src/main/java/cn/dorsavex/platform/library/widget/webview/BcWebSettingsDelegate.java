/*
 * Override setWebSettings to replace all of BcWebSettingsImpl's default settings.
 */
package cn.dorsavex.platform.library.widget.webview;

import android.webkit.WebSettings;

public class BcWebSettingsDelegate {
    public void setWebSettings(WebSettings webSettings) {

    }
}
