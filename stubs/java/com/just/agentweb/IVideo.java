// Stand-in for AgentWeb 4.1 (not served): shows and hides a page's full-screen (video) view.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebChromeClient;

public interface IVideo {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    boolean isVideoState();
}
