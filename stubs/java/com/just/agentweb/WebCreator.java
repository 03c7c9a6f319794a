// Stand-in for AgentWeb 4.1 (not served): builds the parent layout holding the WebView, the optional top progress
// indicator and the main-frame error view.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebCreator {
    private static final int DEFAULT_INDICATOR_COLOR = Color.rgb(63, 140, 255);
    private final FrameLayout mWebParentLayout;
    private final WebView mWebView;
    private ProgressBar mIndicator;
    private final int mErrorLayoutRes;
    private final int mReloadViewId;
    private View mErrorView;

    /** indicatorColor -1 means the default colour. errorLayoutRes 0 means no error view. */
    WebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, WebView webView,
               boolean indicator, int indicatorColor, int errorLayoutRes, int reloadViewId) {
        mWebView = webView != null ? webView : new WebView(activity);
        mErrorLayoutRes = errorLayoutRes;
        mReloadViewId = reloadViewId;
        mWebParentLayout = new FrameLayout(activity);
        mWebParentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (indicator) {
            mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setProgressTintList(ColorStateList.valueOf(indicatorColor == -1 ? DEFAULT_INDICATOR_COLOR : indicatorColor));
            mIndicator.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            mWebParentLayout.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        if (parent != null) {
            parent.addView(mWebParentLayout, lp != null ? lp : new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public FrameLayout getWebParentLayout() {
        return mWebParentLayout;
    }

    void setProgress(int progress) {
        if (mIndicator == null) return;
        mIndicator.setProgress(progress);
        mIndicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Covers the page with the error layout; its reload view (or the whole layout) reloads. */
    void showErrorView() {
        // With errorLayoutRes 0 this stub shows no error view at all, whereas the library falls
        // back to its own built-in error page.
        if (mErrorLayoutRes == 0) return;
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mWebParentLayout.getContext()).inflate(mErrorLayoutRes, mWebParentLayout, false);
            if (mErrorView.getBackground() == null) mErrorView.setBackgroundColor(Color.WHITE);
            mErrorView.setClickable(true);
            View reload = mReloadViewId == -1 ? null : mErrorView.findViewById(mReloadViewId);
            (reload != null ? reload : mErrorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
            mWebParentLayout.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
        }
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.bringToFront();
    }

    void hideErrorView() {
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
    }
}
