/*
 * Wraps an AgentWeb instance behind a small facade that the static createWebView overloads build.
 * The constructor installs a DefaultWebView, a BCBaseWebViewClient bound to the caller's callback,
 * BCWebSettingsImpl and a chrome middleware that forwards page titles. The same callback object
 * can also supply an error layout or a cookie map by implementing the matching provider
 * interfaces. Each URL-based load first writes the cookie map into the cookie store for the URL's
 * top domain and records the URL, which reloadNewUrl compares against. The host forwards its
 * lifecycle through onResume, onPause and onDestroy, and onDestroy tears the view down only on the
 * main thread.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.TopDomainUtils;

import com.dorsavex.bcdc.v1.LogHelper;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.HttpHeaders;
import com.just.agentweb.MiddlewareWebChromeBase;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * WebView
 * 初始化使用createWebView
 * <p>
 * 添加js交互：
 * 使用JavascriptInterfaceObject，name是js对应的对象名，js: window.name.method
 */
public class BCWebView {
    static {
        // Runs once when the class loads and turns off remote debugging of WebView contents for
        // the whole process.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    private AgentWeb mAgentWeb;
    /**
     * Set by loadUrl, postUrl and reloadNewUrl; reload, loadData, loadDataWithBaseURL and
     * back/forward navigation leave it unchanged.
     */
    private String mLastUrl;
    /**
     * Read only inside the constructor, so it must be set through showCopyAction before
     * createWebView to affect a new view.
     */
    private static boolean showCopyAction = false;

    /**
     * Captured once from the callback at construction and reused for every cookie sync after that.
     */
    private Map<String, String> mCookiesMap;
    /**
     * Created lazily by showCollectActionMode and kept for reuse.
     */
    private CollectActionModeHelper mCollectionActionModeHelper;

    /**
     * Delegates with asyncInit false, so a non-null url is loaded as soon as construction ends.
     */
    private BCWebView(Activity activity, ViewGroup viewGroup, String url, JavascriptInterfaceObject javascriptObject, final BCWebViewClientCallback callback, BCWebViewReceivedTitleCallback receivedTitleCallback, boolean useDefaultIndicator) {
        this(activity, viewGroup, url, javascriptObject, callback, receivedTitleCallback, useDefaultIndicator, false);
    }

    /**
     * With asyncInit true, or a null url, nothing is loaded here and the caller must call a load
     * method later.
     */
    private BCWebView(Activity activity, ViewGroup viewGroup, String url, JavascriptInterfaceObject javascriptObject, final BCWebViewClientCallback callback, final BCWebViewReceivedTitleCallback receivedTitleCallback, boolean useDefaultIndicator, boolean asyncInit) {
        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb.with(activity)
                .setAgentWebParent(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AgentWeb.CommonBuilder commonBuilder;
        // Chooses between AgentWeb's default progress indicator and no indicator at all.
        if (useDefaultIndicator) {
            commonBuilder = indicatorBuilder
                    .useDefaultIndicator();
        } else {
            commonBuilder = indicatorBuilder
                    .closeIndicator();
        }
        // The client receives this wrapper before mAgentWeb is assigned; it only uses it to pass
        // it on in error callbacks.
        commonBuilder.setWebViewClient(new BCBaseWebViewClient(callback, this))
                .setWebView(new DefaultWebView(activity));
        // The custom error view is used only when the callback also implements
        // BCWebViewNetworkErrorLayoutProvider.
        if (callback instanceof BCWebViewNetworkErrorLayoutProvider) {
            BCWebViewNetworkErrorLayoutProvider provider = (BCWebViewNetworkErrorLayoutProvider) callback;
            commonBuilder.setMainFrameErrorView(provider.networkErrorLayout(), provider.reloadViewId());
        }
        commonBuilder.useMiddlewareWebChrome(new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title callback replaces the default title handling rather than adding to it.
                if (receivedTitleCallback != null) {
                    receivedTitleCallback.onReceivedTitle(title);
                } else {
                    super.onReceivedTitle(view, title);
                }
            }
        });
        commonBuilder.setAgentWebWebSettings(new BCWebSettingsImpl());
        if (callback instanceof BCWebViewCookieProvider) {
            mCookiesMap = ((BCWebViewCookieProvider) callback).provideCookiesMap();
        }
        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
        // Reaches into AgentWeb's private fields by name to install a MyVideoImpl, built on the
        // created WebView, as both the video handler and the event interceptor.
        try {//使MyVideoImpl有web
            Field mAgentWebFiled = AgentWeb.PreAgentWeb.class.getDeclaredField("mAgentWeb");
            mAgentWebFiled.setAccessible(true);
            AgentWeb agentWeb = (AgentWeb) mAgentWebFiled.get(preAgentWeb);
            {
                Field iVideoFiled = AgentWeb.class.getDeclaredField("mIVideo");
                iVideoFiled.setAccessible(true);
                MyVideoImpl myVideo = new MyVideoImpl(activity, agentWeb.getWebCreator().getWebView());
                iVideoFiled.set(agentWeb, myVideo);
                Field mEventInterceptorFiled = AgentWeb.class.getDeclaredField("mEventInterceptor");
                mEventInterceptorFiled.setAccessible(true);
                mEventInterceptorFiled.set(agentWeb, myVideo);
            }
        } catch (Exception e) {
            // If any field lookup or assignment fails, AgentWeb keeps its own handlers and
            // construction continues.
            e.printStackTrace();
        }
        // get() is called after the reflection step, so the finished AgentWeb uses whatever
        // handlers were installed.
        mAgentWeb = preAgentWeb.get();

        if (javascriptObject != null) {
            // The object is exposed to page scripts under javascriptObject.name.
            mAgentWeb.getJsInterfaceHolder().addJavaObject(javascriptObject.name, javascriptObject.object);
        }
        // The cast holds because the builder was given a DefaultWebView above.
        DefaultWebView mDefaultWebView = (DefaultWebView) mAgentWeb.getWebCreator().getWebView();
        mDefaultWebView.showCopyAction(showCopyAction);
        if (!asyncInit && url != null) {
            loadUrl(url);
        }
    }

    public void showCollectActionMode(boolean show) {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Any other WebView type is left untouched.
        if (webView instanceof DefaultWebView) {
            if (show) {
                // One helper per wrapper is reused across show and hide calls; passing false
                // detaches it without discarding it.
                if (mCollectionActionModeHelper == null) {
                    mCollectionActionModeHelper = new CollectActionModeHelper(webView);
                }
                ((DefaultWebView) webView).setActionModeHelper(mCollectionActionModeHelper);
            } else {
                ((DefaultWebView) webView).setActionModeHelper(null);
            }
        }
    }

    /**
     * 不是相同的url时加载
     *
     * @param url
     */
    public void reloadNewUrl(String url) {
        // url must be non-null. A url different from the last one is stored and loaded through
        // loadUrl.
        if (!url.equals(mLastUrl)) {
            // Repeated calls with the same URL do nothing; for example, after a link is followed
            // through the client's fallback view.loadUrl, mLastUrl still holds the earlier URL, so
            // calling this with that URL is ignored.
            mLastUrl = url;
            loadUrl(url);
        }
    }

    public void onResume() {
        mAgentWeb.getWebCreator().getWebView().onResume();
    }

    public void onPause() {
        mAgentWeb.getWebCreator().getWebView().onPause();
    }

    public void onDestroy() {
        // Does nothing when called off the main thread, leaving the view alive.
        clearWebView(mAgentWeb.getWebCreator().getWebView());
    }

    public void loadUrl(String url) {
        LogUtils.d("BcWebView", "url = " + url);
        // Cookies are synced before the load so that the first request for the page can carry
        // them.
        syncCookies(url);
        mLastUrl = url;
        mAgentWeb.getUrlLoader().loadUrl(url);
        LogHelper.androidCallH5Delegate(BCWebView.class.getName(), url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        LogUtils.d("BcWebView", "url = " + url);
        syncCookies(url);
        mLastUrl = url;
        mAgentWeb.getUrlLoader().loadUrl(url, headers);
        LogHelper.androidCallH5Delegate(BCWebView.class.getName(), url);
    }

    /**
     * For a URL whose top domain is d and a map {a=1, b=2}, this writes "a=1", "b=2", then
     * "Domain=d" and "Path=/" as cookies for d. Nothing happens without a cookie map or with a
     * null URL.
     */
    private void syncCookies(String url) {
        if (mCookiesMap != null && url != null) {
            String domain = TopDomainUtils.getTopDomain(url);
            for (Map.Entry<String, String> entry : mCookiesMap.entrySet()) {
                AgentWebConfig.syncCookie(domain, entry.getKey() + "=" + entry.getValue());
            }
            AgentWebConfig.syncCookie(domain, "Domain=" + domain);
            AgentWebConfig.syncCookie(domain, "Path=/");
        }
    }

    public void reload() {
        mAgentWeb.getUrlLoader().reload();
    }

    public void loadData(String data, String mimeType, String encoding) {
        mAgentWeb.getUrlLoader().loadData(data, mimeType, encoding);
    }

    public void stopLoading() {
        mAgentWeb.getUrlLoader().stopLoading();
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The base URL decides which domain gets the cookies, but it is not recorded as the last
        // URL.
        syncCookies(baseUrl);
        mAgentWeb.getUrlLoader().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void postUrl(String url, byte[] data) {
        LogUtils.d("BcWebView", "url = " + url);
        syncCookies(url);
        mLastUrl = url;
        mAgentWeb.getUrlLoader().postUrl(url, data);
    }

    public HttpHeaders getHttpHeaders() {
        return mAgentWeb.getUrlLoader().getHttpHeaders();
    }

    public boolean canGoBack() {
        return mAgentWeb.getWebCreator().getWebView().canGoBack();
    }

    public boolean canGoForward() {
        return mAgentWeb.getWebCreator().getWebView().canGoForward();
    }

    public void goBack() {
        mAgentWeb.getWebCreator().getWebView().goBack();
    }

    public void goForward() {
        mAgentWeb.getWebCreator().getWebView().goForward();
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        mAgentWeb.getWebCreator().getWebView().setOnTouchListener(listener);
    }

    public void setLayerType(int layerType, Paint p) {
        mAgentWeb.getWebCreator().getWebView().setLayerType(layerType, p);
    }

    public void callJs(String func) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(func);
    }

    public void callJs(String func, String... params) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(func, params);
    }

    public void callJs(String func, ValueCallback<String> callback, String... params) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(func, callback, params);
    }

    public void setBackgroundTransparent() {
        // Both the parent layout and the WebView are cleared, so neither paints a background over
        // what lies behind.
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.TRANSPARENT);
        mAgentWeb.getWebCreator().getWebView().setBackgroundColor(Color.TRANSPARENT);
    }

    public static void showCopyAction(boolean show) {
        showCopyAction = show;
    }

    public void setWebViewLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // A null argument is ignored; otherwise the vertical scrollbar is also turned off.
        if (layoutParams != null) {
            mAgentWeb.getWebCreator().getWebView().setLayoutParams(layoutParams);
            mAgentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Pairs a script-visible name with the object bound to it; the constructor reads both fields
     * directly.
     */
    public static class JavascriptInterfaceObject {
        String name;

        Object object;

        public JavascriptInterfaceObject(String name, Object object) {
            this.name = name;
            this.object = object;
        }
    }

    //-------------------------------static create()------------------------------
    public static BCWebView createWebView(Activity activity, ViewGroup viewGroup, String url, JavascriptInterfaceObject javascriptObject, BCWebViewClientCallback callback) {
        // The first two factories use the default indicator and load the url at once when it is
        // non-null.
        return new BCWebView(activity, viewGroup, url, javascriptObject, callback, null, true);
    }

    public static BCWebView createWebView(Activity activity, ViewGroup viewGroup, String url, JavascriptInterfaceObject javascriptObject, BCWebViewClientCallback callback, BCWebViewReceivedTitleCallback receivedTitleCallback) {
        return new BCWebView(activity, viewGroup, url, javascriptObject, callback, receivedTitleCallback, true);
    }

    public static BCWebView createWebView(Activity activity, ViewGroup viewGroup, String url, JavascriptInterfaceObject javascriptObject, BCWebViewClientCallback callback, BCWebViewReceivedTitleCallback receivedTitleCallback, boolean useDefaultIndicator) {
        return new BCWebView(activity, viewGroup, url, javascriptObject, callback, receivedTitleCallback, useDefaultIndicator);
    }

    public static BCWebView createWebView(Activity activity, ViewGroup viewGroup, String url, JavascriptInterfaceObject javascriptObject, BCWebViewClientCallback callback, BCWebViewReceivedTitleCallback receivedTitleCallback, boolean useDefaultIndicator, boolean asyncInit) {
        return new BCWebView(activity, viewGroup, url, javascriptObject, callback, receivedTitleCallback, useDefaultIndicator, asyncInit);
    }

    /**
     * The factories without a url always use the default indicator and asynchronous
     * initialisation, so nothing loads until the caller asks.
     */
    public static BCWebView createWebView(Activity activity, ViewGroup viewGroup, JavascriptInterfaceObject javascriptObject, BCWebViewClientCallback callback, BCWebViewReceivedTitleCallback receivedTitleCallback) {
        return new BCWebView(activity, viewGroup, null, javascriptObject, callback, receivedTitleCallback, true, true);
    }

    public static BCWebView createWebView(Activity activity, ViewGroup viewGroup, JavascriptInterfaceObject javascriptObject, BCWebViewClientCallback callback) {
        return new BCWebView(activity, viewGroup, null, javascriptObject, callback, null, true, true);
    }

    //---------------------------------end create()-----------------------------------

    /**
     * 清除缓存
     */
    public static void clearBCWebCache(Context context) {
        // All errors are swallowed, so a partial clear goes unreported.
        try {
            // 清除cookie
            AgentWebConfig.removeAllCookies(null);
            // 清除数据库
            context.deleteDatabase("webviewCache.db");
            context.deleteDatabase("webview.db");
            // 清除缓存文件夹下所有文件
            clearCacheFolder(new File(AgentWebUtils.getAgentWebFilePath(context)), 0);
        } catch (Throwable e) {

        }
    }

    /**
     * 遍历删除目录下早于numDays天之前修改的文件
     *
     * @param dir
     * @param numDays
     * @return 删除的文件数
     */
    private static int clearCacheFolder(File dir, int numDays) {
        // Returns how many files and directories were actually deleted across the whole tree.
        if (dir != null) {
            Log.i("Info", "dir:" + dir.getAbsolutePath());
        }
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Children are emptied first, so the later delete of the directory itself
                        // can succeed.
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    // With numDays 2 the cutoff is now minus 172,800,000 ms; only entries last
                    // modified before that point are removed.
                    if (child.lastModified() < System.currentTimeMillis() - numDays * DateUtils.DAY_IN_MILLIS) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the scan of this directory, and the count gathered so far is
                // still returned.
                Log.e("Info", String.format("Failed to clean the cache, result %s", e.getMessage()));
            }
        }
        return deletedFiles;
    }

    private static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // The teardown runs only on the main thread; from any other thread the view is left as it
        // is.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        // Loading a blank page and then stopping clears the current content before the view is
        // detached.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        if (webView.getHandler() != null) {
            // Passing null removes every pending callback and message on the view's handler.
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();

        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        // Deallocate memory
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);

        webView.clearHistory();
        // destroy comes last, after the view is detached and its clients are cleared.
        webView.destroy();
    }

}
