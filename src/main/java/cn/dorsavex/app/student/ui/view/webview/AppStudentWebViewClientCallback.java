/*
 * Reacts to web view load events and supplies cookies for a BCWebView. On error code -6 it hides
 * the view and reloads the failing URL through the parent after 400 ms, at most 20 times per
 * instance. The other callbacks do nothing, and the cookie map is the app's common HTTP header
 * map.
 */
package cn.dorsavex.app.student.ui.view.webview;

import android.view.View;

import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.whdxbase.view.webview.BCWebView;
import cn.dorsavex.whdxbase.view.webview.BCWebViewClientCallback;
import cn.dorsavex.whdxbase.view.webview.BCWebViewCookieProvider;

import com.xs.utils.LogUtil;

import java.util.Map;

public class AppStudentWebViewClientCallback implements BCWebViewClientCallback, BCWebViewCookieProvider {
    /**
     * Raised inside the delayed task, so it counts reloads actually started; it is shared by every
     * error this instance receives.
     */
    int retryCount = 0;

    @Override
    public void onReceivedError(View webview, int errorCode, String description, String failingUrl, BCWebView parent) {

        LogUtil.e("xWebView", "retryCount:" + retryCount + ",errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);

        if (errorCode == -6) {//未连接到服务器
            webview.setVisibility(View.GONE);
            if (retryCount < 20) {
                try {
                    webview.postDelayed(() -> {
                        retryCount++;
                        parent.loadUrl(failingUrl);
                    }, 400);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onLoadResource(View webview, String url) {

    }

    @Override
    public void onPageFinished(View webview, String url) {
        // 网页加载完毕执行方法
    }

    @Override
    public void overrideUrlLoading(View webview, String url) {

    }

    @Override
    public Map<String, String> provideCookiesMap() {
        return ApiSign.provideCommonHttpHeaders();
    }
}
