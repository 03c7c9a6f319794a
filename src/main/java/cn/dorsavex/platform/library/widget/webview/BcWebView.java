/*
 * Wraps an AgentWeb instance built around a BcDefaultWebView, with loading, JavaScript, navigation
 * and lifecycle methods that forward to it. The constructor, normally reached through Builder,
 * wires the client, chrome and settings delegates into AgentWeb. It then swaps in MyVideoImpl by
 * reflection and registers JavaScript objects. The cookie and header providers are kept as fields
 * and used on each URL load, and cookies are synced before the load starts. onDestroy tears the
 * WebView down, and the static clearWebViewCache wipes cookies, WebView databases and AgentWeb's
 * file folder.
 */
package cn.dorsavex.platform.library.widget.webview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import cn.dorsavex.platform.library.util.util.CleanUtils;
import cn.dorsavex.platform.library.util.util.LogUtils;
import cn.dorsavex.platform.library.util.util.Utils;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.MiddlewareWebChromeBase;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

public class BcWebView {
    private Activity mActivity;
    /**
     * Created once in the constructor; every instance method dereferences it.
     */
    private AgentWeb mAgentWeb;
    private String mLastUrl;
    /**
     * Read by syncCookies on each URL load; null turns cookie syncing off.
     */
    private BcWebViewCookiesProvider mCookiesProvider;
    private BcWebViewHeadersProvider mHeadersProvider;

    public BcWebView(
            Activity activity,
            ViewGroup parentView,

            boolean enableIndicator,
            int indicatorColor,

            BcWebClientDelegate webClientDelegate,
            BcWebChromeClientDelegate webChromeClientDelegate,
            BcWebSettingsDelegate webSettingsDelegate,

            BcWebViewCookiesProvider cookiesProvider,
            BcWebViewHeadersProvider headersProvider,
            BcWebViewJavascriptObjectsProvider javascriptObjectsProvider,
            BcWebViewNetworkErrorLayoutProvider networkErrorLayoutProvider,
            BcWebViewOnScrollChangedCallback onScrollChangedCallback
        ) {
        mActivity = activity;
        // The AgentWeb view fills parentView in both dimensions.
        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb.with(activity)
                .setAgentWebParent(parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AgentWeb.CommonBuilder commonBuilder;
        if (enableIndicator) {
            commonBuilder = indicatorBuilder.useDefaultIndicator(indicatorColor);
        } else {
            commonBuilder = indicatorBuilder.closeIndicator();
        }
        // Kept as a local so the anonymous chrome class below can pass the wrapper; inside that
        // class, this would be the anonymous instance.
        BcWebView bcWebView = this;
        commonBuilder
                .setWebViewClient(new BcWebViewClient(webClientDelegate, bcWebView))
                .setWebView(new BcDefaultWebView(activity, onScrollChangedCallback));

        // Without a provider, AgentWeb keeps its own main-frame error view.
        if (null != networkErrorLayoutProvider) {
            commonBuilder.setMainFrameErrorView(networkErrorLayoutProvider.networkErrorLayout(), networkErrorLayoutProvider.reloadViewId());
        }

        commonBuilder
                .useMiddlewareWebChrome(new MiddlewareWebChromeBase() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // super runs first so AgentWeb's middleware handling still happens, and
                        // only then does the delegate see the wrapper instead of the raw WebView.
                        super.onReceivedTitle(view, title);
                        if (webChromeClientDelegate!= null) {
                            webChromeClientDelegate.onReceivedTitle(bcWebView, title);
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (webChromeClientDelegate!= null) {
                            webChromeClientDelegate.onProgressChanged(bcWebView, newProgress);
                        }
                    }
                })
                .setAgentWebWebSettings(new BcWebSettingsImpl(webSettingsDelegate));

        // createAgentWeb only prepares the instance; get below fetches it after the reflection
        // step.
        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
        // Replace AgentWeb's private video handler and event interceptor with MyVideoImpl
        try {
            // The built AgentWeb is read from PreAgentWeb's private field because it is needed
            // before get returns it. One MyVideoImpl fills both mIVideo and mEventInterceptor.
            Field field = AgentWeb.PreAgentWeb.class.getDeclaredField("mAgentWeb");
            field.setAccessible(true);
            AgentWeb agentWeb = (AgentWeb) field.get(preAgentWeb);
            field = AgentWeb.class.getDeclaredField("mIVideo");
            field.setAccessible(true);
            MyVideoImpl myVideoImpl = new MyVideoImpl(activity, agentWeb.getWebCreator().getWebView());
            field.set(agentWeb, myVideoImpl);
            field = AgentWeb.class.getDeclaredField("mEventInterceptor");
            field.setAccessible(true);
            field.set(agentWeb, myVideoImpl);
        } catch (Exception e) {
            // A reflection failure is only printed, and construction goes on. If the failure comes
            // after mIVideo was set, mEventInterceptor keeps its old value.
            e.printStackTrace();
        }

        mAgentWeb = preAgentWeb.get();

        // Objects are added only after get, since the interface holder comes from the finished
        // AgentWeb; a null map adds nothing.
        if (javascriptObjectsProvider != null) {
            Map<String, Object> jsMap = javascriptObjectsProvider.provideJavascriptObjectsMap();
            if (jsMap != null) {
                mAgentWeb.getJsInterfaceHolder().addJavaObjects(jsMap);
            }
        }

        mCookiesProvider = cookiesProvider;
        mHeadersProvider = headersProvider;
    }

    /**
     * Cookies are synced before the load so the first request can carry them. The headers map is
     * fetched from the provider anew on each call.
     */
    public void loadUrl(String url) {
        LogUtils.d("BcWebView", "url = " + url);
        syncCookies(url);
        mLastUrl = url;
        if (mHeadersProvider != null) {
            this.mAgentWeb.getUrlLoader().loadUrl(url, mHeadersProvider.provideHeadersMap());
        } else {
            this.mAgentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * The given headers are used as they are, and the headers provider is not consulted.
     */
    public void loadUrl(String url, Map<String, String> headers) {
        LogUtils.d("BcWebView", "url=" + url);
        syncCookies(url);
        mLastUrl = url;
        this.mAgentWeb.getUrlLoader().loadUrl(url, headers);
    }

    /**
     * No URL is involved, so no cookies are synced here.
     */
    public void loadData(String data, String mimeType, String encoding) {
        this.mAgentWeb.getUrlLoader().loadData(data, mimeType, encoding);
    }

    /**
     * Syncing is skipped when baseUrl is null.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        syncCookies(baseUrl);
        this.mAgentWeb.getUrlLoader().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void stopLoading() {
       this.mAgentWeb.getUrlLoader().stopLoading();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Only the WebView is paused; no AgentWeb lifecycle hook is called.
     */
    public void onPause() {
        this.mAgentWeb.getWebCreator().getWebView().onPause();
    }

    public void onResume() {
        this.mAgentWeb.getWebCreator().getWebView().onResume();
    }

    /**
     * clearWebView does nothing when this is called off the main thread.
     */
    public void onDestroy() {
        clearWebView(mAgentWeb.getWebCreator().getWebView());
    }

    public void refreshPage() {
        this.mAgentWeb.getUrlLoader().reload();
    }

    public void callJs(String method) {
        this.mAgentWeb.getJsAccessEntrace().quickCallJs(method);
    }

    public void callJs(String method, String... params) {
        this.mAgentWeb.getJsAccessEntrace().quickCallJs(method, params);
    }

    /**
     * The callback receives the JavaScript result as a string.
     */
    public void callJs(String method, ValueCallback<String> callback, String... params) {
        this.mAgentWeb.getJsAccessEntrace().quickCallJs(method, callback, params);
    }

    /**
     * Both the parent layout and the WebView are cleared, so content behind them can show.
     */
    public void setBackgroundTransparent() {
        this.mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.TRANSPARENT);
        this.mAgentWeb.getWebCreator().getWebView().setBackgroundColor(Color.TRANSPARENT);//添加背景色

    }

    public void setLayerType(int layerType, @Nullable Paint paint) {
        this.mAgentWeb.getWebCreator().getWebView().setLayerType(layerType, paint);
    }

    /**
     * The cast relies on the WebCreator returning the BcDefaultWebView that the constructor passed
     * to setWebView.
     */
    public BcDefaultWebView getInternalWebView() {
        return (BcDefaultWebView) this.mAgentWeb.getWebCreator().getWebView();
    }

    public boolean isReachContentBottom() {
        return this.getInternalWebView().isReachContentBottom();
    }

    public boolean canGoBack() {
        return this.mAgentWeb.getWebCreator()
                        .getWebView().canGoBack();
    }

    public boolean canGoForward() {
        return this.mAgentWeb.getWebCreator()
                        .getWebView().canGoForward();
    }

    public void goBack() {
        this.mAgentWeb.getWebCreator().getWebView().goBack();
    }

    public void goForward() {
        this.mAgentWeb.getWebCreator().getWebView().goForward();
    }

    /**
     * Each map entry is synced as a key=value cookie for the host TopDomainUtils.getTopDomain
     * returns for url, followed by Domain and Path. For example, {token=abc} on host h gives
     * token=abc, Domain=h and Path=/. Nothing happens when the provider, url or map is null.
     */
    private void syncCookies(String url) {
        if (mCookiesProvider != null && url != null) {
            Map<String, String> cookiesMap = mCookiesProvider.provideCookiesMap();
            if (cookiesMap != null) {
                String host = TopDomainUtils.getTopDomain(url);
                for (Map.Entry<String, String> entry: cookiesMap.entrySet()) {
                    AgentWebConfig.syncCookie(host, entry.getKey() + "=" + entry.getValue());
                }
                AgentWebConfig.syncCookie(host, "Domain=" + host);
                AgentWebConfig.syncCookie(host, "Path=/");
            }
        }
    }

    /**
     * Nothing is done for a null view or when this is called off the main thread. Otherwise the
     * steps run in order: blank page, stop, drop pending messages, detach, unhook clients,
     * destroy.
     */
    private static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            return ;
        }

        // Loading a blank page first unloads the current page before destruction.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }

        webView.removeAllViews();
        // The WebView must be out of the view hierarchy before destroy is called.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (null != parent) {
            parent.removeView(webView);
        }

        // Clearing the clients and tag drops references the WebView holds to outside objects.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
    }

    /**
     * Removes all cookies, deletes the two named databases and empties AgentWeb's file folder.
     * numDays 0 makes every file older than now eligible. Any Throwable is swallowed, so a partial
     * clean gives the caller no signal.
     */
    public static void clearWebViewCache() {
        try {
            AgentWebConfig.removeAllCookies(null);
            CleanUtils.cleanInternalDbByName("webviewCache.db");
            CleanUtils.cleanInternalDbByName("webview.db");
            File appCacheDir = new File(AgentWebUtils.getAgentWebFilePath(Utils.getApp()));
            clearCacheFolder(appCacheDir, 0);
        } catch (Throwable e) {}
    }

    /**
     * Deletes files last modified more than numDays days ago and returns how many deletions
     * succeeded, directories included. Children go before their directory, so an emptied directory
     * can be deleted too, since File.delete fails on a non-empty one. A null or non-directory dir
     * returns 0.
     */
    private static int clearCacheFolder(File dir, int numDays) {
        if (dir != null) {
            Log.i("Info","dir:" + dir.getAbsolutePath());
        }
        int deletedFiles = 0;
        if (dir!= null && dir.isDirectory()) {
            try {
                File[] list = dir.listFiles();
                if (list != null) {
                    for (File child : list) {
                        if (child.isDirectory()) {
                            deletedFiles += clearCacheFolder(child, numDays );
                        }

                        // The long casts keep the cutoff from overflowing int: 25 days is
                        // 2,160,000,000 ms, above Integer.MAX_VALUE. With numDays 0 the cutoff is
                        // now.
                        if (child.lastModified() < System.currentTimeMillis() - (long)numDays * 24L * 60L * 60L * 1000L) {
                            if (child.delete()) {
                                deletedFiles += 1;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the walk of this directory but keeps the count gathered so
                // far.
                Log.e("Info", String.format("Failed to clean the cache, result %s", e.getMessage()));
            }
        }

        return deletedFiles;
    }

    /**
     * Every delegate and provider may stay null, which the constructor treats as not configured;
     * enableIndicator defaults to true.
     */
    public static class Builder {

        private Activity activity;

        private ViewGroup parentView;
        private boolean enableIndicator = true;
        private int indicatorColor = -1;

        private BcWebClientDelegate webClientDelegate;
        private BcWebChromeClientDelegate webChromeClientDelegate;
        private BcWebSettingsDelegate webSettingsDelegate;

        private BcWebViewCookiesProvider webViewCookiesProvider;
        private BcWebViewHeadersProvider webViewHeadersProvider;
        private BcWebViewJavascriptObjectsProvider javascriptObjectsProvider;
        private BcWebViewNetworkErrorLayoutProvider networkErrorLayoutProvider;
        private BcWebViewOnScrollChangedCallback onScrollChangedCallback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder parentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder enableIndicator(boolean enableIndicator) {
            this.enableIndicator = enableIndicator;
            return this;
        }

        public Builder indicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        public Builder webClientDelegate(BcWebClientDelegate webClientDelegate) {
            this.webClientDelegate = webClientDelegate;
            return this;
        }

        public Builder webSettingsDelegate(BcWebSettingsDelegate webSettingsDelegate) {
            this.webSettingsDelegate = webSettingsDelegate;
            return this;
        }

        public Builder webChromeClientDelegate(BcWebChromeClientDelegate webChromeClientDelegate) {
            this.webChromeClientDelegate = webChromeClientDelegate;
            return this;
        }

        public Builder cookiesProvider(BcWebViewCookiesProvider provider) {
            this.webViewCookiesProvider = provider;
            return this;
        }

        public Builder headersProvider(BcWebViewHeadersProvider provider) {
            this.webViewHeadersProvider = provider;
            return this;
        }

        public Builder javascriptObjectsProvider(BcWebViewJavascriptObjectsProvider provider) {
            this.javascriptObjectsProvider = provider;
            return this;
        }

        public Builder networkErrorLayoutProvider(BcWebViewNetworkErrorLayoutProvider provider) {
            this.networkErrorLayoutProvider = provider;
            return this;
        }

        public Builder onScrollChangedCallback(BcWebViewOnScrollChangedCallback callback) {
            this.onScrollChangedCallback = callback;
            return this;
        }

        /**
         * Each call builds a new BcWebView and attaches a new AgentWeb to parentView.
         */
        public BcWebView build() {
            return new BcWebView(activity, parentView,
                    enableIndicator, indicatorColor,
                    webClientDelegate, webChromeClientDelegate, webSettingsDelegate,
                    webViewCookiesProvider, webViewHeadersProvider, javascriptObjectsProvider, networkErrorLayoutProvider,
                    onScrollChangedCallback);
        }
    }
}
