/*
 * Handles the page's full-screen view requests. onShowCustomView saves the requested orientation
 * and whether the window was already full screen. It then forces landscape, full screen and
 * keep-screen-on, adds the page's view in a black container over the decor view and hides the
 * WebView. onHideCustomView restores all of this and then notifies the page through the saved
 * callback. A non-null mCustomView marks the full-screen state that isVideoState and event read.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.EventInterceptor;
import com.just.agentweb.IVideo;

import java.lang.ref.WeakReference;

/**
 * Full-screen video for BCWebView: when a page enters full screen, the page's view is put over the
 * whole window in landscape, the WebView is hidden and the status bar dropped; leaving full screen
 * (page request or back key through event()) undoes all of it. BCWebView installs one instance as
 * AgentWeb's video handler and event interceptor.
 */
public class MyVideoImpl implements IVideo, EventInterceptor {
    /**
     * Held weakly so that this object does not keep the activity alive.
     */
    private final WeakReference<Activity> mActivityRef;
    private final WebView mWebView;
    private View mCustomView;
    private FrameLayout mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCallback;
    private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Records whether full screen was on before entering, so that leaving does not clear a flag
     * the activity had set itself.
     */
    private boolean mWasFullscreenFlag;

    public MyVideoImpl(Activity activity, WebView webView) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Activity activity = mActivityRef.get();
        // With no live activity the request is refused by telling the page its view is already
        // hidden.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        if (mCustomView != null) {
            // Already full screen: refuse the second view.
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        // Saved before landscape is forced so that onHideCustomView can restore it.
        mOriginalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Window window = activity.getWindow();
        mWasFullscreenFlag = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewGroup decor = (ViewGroup) window.getDecorView();
        // Created once and reused for later full-screen sessions.
        if (mFullscreenContainer == null) {
            mFullscreenContainer = new FrameLayout(activity);
            mFullscreenContainer.setBackgroundColor(Color.BLACK);
        }
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(mFullscreenContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullscreenContainer.setVisibility(View.VISIBLE);
        if (mWebView != null) {
            // Hidden while the video covers the window, and shown again in onHideCustomView.
            mWebView.setVisibility(View.GONE);
        }
        // Set last; from here on isVideoState returns true.
        mCustomView = view;
        mCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        // When not in full screen there is nothing to undo, and the callback is not called a
        // second time.
        if (mCustomView == null) {
            return;
        }
        Activity activity = mActivityRef.get();
        // If the activity is gone, window state is not restored, but the WebView and the callback
        // are still reset.
        if (activity != null) {
            activity.setRequestedOrientation(mOriginalOrientation);
            Window window = activity.getWindow();
            if (!mWasFullscreenFlag) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            if (mFullscreenContainer != null) {
                mFullscreenContainer.removeAllViews();
                decor.removeView(mFullscreenContainer);
            }
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
        // The fields are cleared before the callback runs, so any call made from inside it already
        // sees full screen ended.
        WebChromeClient.CustomViewCallback callback = mCallback;
        mCustomView = null;
        mCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public boolean isVideoState() {
        return mCustomView != null;
    }

    /**
     * Back key: leaves full screen and consumes the key while a video is full screen.
     */
    @Override
    public boolean event() {
        if (isVideoState()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
