// Stand-in for AgentWeb 4.1 (not served): a WebView set up through a builder, with URL loading, JavaScript calls and
// objects, cookies, a progress indicator, an error view and back-key handling.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * This stub builds a WebView through a builder chain and adds back-key handling plus built-in web
 * and chrome clients that sit behind the app's own clients.
 */
public class AgentWeb {
    private final Activity mActivity;
    private final WebCreator mWebCreator;
    private final WebViewClient mWebViewClient;
    private final MiddlewareWebChromeBase mMiddlewareWebChrome;
    private final IAgentWebSettings mAgentWebSettings;
    private final UrlLoaderImpl mUrlLoader;
    private final JsAccessEntraceImpl mJsAccessEntrace;
    private final JsInterfaceHolderImpl mJsInterfaceHolder;
    /** Full-screen video handler and back-key interceptor; none by default (full screen is then declined). */
    private IVideo mIVideo;
    private EventInterceptor mEventInterceptor;

    private AgentWeb(CommonBuilder b) {
        mActivity = b.mActivity;
        mWebCreator = new WebCreator(b.mActivity, b.mViewGroup, b.mLayoutParams, b.mWebView,
                b.mIndicator, b.mIndicatorColor, b.mErrorLayoutRes, b.mReloadViewId);
        mWebViewClient = b.mWebViewClient;
        mMiddlewareWebChrome = b.mMiddlewareWebChrome;
        mAgentWebSettings = b.mAgentWebSettings != null ? b.mAgentWebSettings : new AgentWebSettingsImpl();
        WebView webView = mWebCreator.getWebView();
        mUrlLoader = new UrlLoaderImpl(webView, HttpHeaders.create());
        mJsAccessEntrace = new JsAccessEntraceImpl(webView);
        mJsInterfaceHolder = new JsInterfaceHolderImpl(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Applies the settings and installs the clients: the app's ones first, the built-in ones behind them. */
    private void ready() {
        WebView webView = mWebCreator.getWebView();
        mAgentWebSettings.toSetting(webView);
        DefaultWebClient defaultClient = new DefaultWebClient();
        if (mWebViewClient != null) {
            mWebViewClient.setDelegate(defaultClient);
            webView.setWebViewClient(mWebViewClient);
        } else {
            webView.setWebViewClient(defaultClient);
        }
        DefaultChromeClient defaultChrome = new DefaultChromeClient();
        if (mMiddlewareWebChrome != null) {
            mMiddlewareWebChrome.setDelegate(defaultChrome);
            webView.setWebChromeClient(mMiddlewareWebChrome);
        } else {
            webView.setWebChromeClient(defaultChrome);
        }
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public UrlLoaderImpl getUrlLoader() {
        return mUrlLoader;
    }

    public JsAccessEntraceImpl getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public JsInterfaceHolderImpl getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /** Back key: the interceptor first (e.g. leaving full-screen video), then page history. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        // No code here ever sets mEventInterceptor, so in this stub the back key only walks page
        // history, whereas the library first leaves full-screen video.
        if (mEventInterceptor != null && mEventInterceptor.event()) return true;
        WebView webView = mWebCreator.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, viewGroup, lp));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1);
        }

        /** color -1 keeps the default colour. */
        public CommonBuilder useDefaultIndicator(int color) {
            mBuilder.mIndicator = true;
            mBuilder.mIndicatorColor = color;
            return mBuilder;
        }

        public CommonBuilder closeIndicator() {
            mBuilder.mIndicator = false;
            return mBuilder;
        }
    }

    public static class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mViewGroup;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private int mIndicatorColor = -1;
        private WebViewClient mWebViewClient;
        private WebView mWebView;
        private int mErrorLayoutRes;
        private int mReloadViewId = -1;
        private MiddlewareWebChromeBase mMiddlewareWebChrome;
        private IAgentWebSettings mAgentWebSettings;

        CommonBuilder(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mViewGroup = viewGroup;
            mLayoutParams = lp;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        /** Layout shown over the page when the main frame fails to load; reloadViewId reloads it. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int reloadViewId) {
            mErrorLayoutRes = layoutRes;
            mReloadViewId = reloadViewId;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            mMiddlewareWebChrome = middleware;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mAgentWebSettings = settings;
            return this;
        }

        /** Builds the views; settings and clients are applied by PreAgentWeb.get(). */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean mReady;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public AgentWeb get() {
            if (!mReady) {
                mAgentWeb.ready();
                mReady = true;
            }
            return mAgentWeb;
        }
    }

    /** Built-in client: opens non-web links in other apps; shows the error view when the main frame fails. */
    private class DefaultWebClient extends android.webkit.WebViewClient {
        private boolean mMainFrameError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String lower = url == null ? "" : url.toLowerCase();
            if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")
                    || lower.startsWith("about:") || lower.startsWith("data:") || lower.startsWith("javascript:")
                    || lower.startsWith("blob:")) {
                return false;
            }
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                mActivity.startActivity(intent);
            } catch (URISyntaxException | ActivityNotFoundException | SecurityException e) {
                // No app handles the link: it is dropped rather than loaded as a page.
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mMainFrameError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mMainFrameError = true;
            mWebCreator.showErrorView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!mMainFrameError) mWebCreator.hideErrorView();
        }
    }

    /** Built-in chrome client: drives the indicator and hands full-screen views to the video handler. */
    private class DefaultChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mWebCreator.setProgress(newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // No code here ever assigns mIVideo, so this stub declines every full-screen request,
            // whereas the library supplies its own video handler by default.
            if (mIVideo != null) {
                mIVideo.onShowCustomView(view, callback);
            } else {
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (mIVideo != null) mIVideo.onHideCustomView();
        }
    }
}
