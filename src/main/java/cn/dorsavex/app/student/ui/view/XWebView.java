package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge. The bar follows the page progress and hides
 * itself when the page is loaded; {@link #hideProgressbar()} hides it for good (pages built from
 * local HTML). JavaScript is on, as the app's pages need it.
 */
public class XWebView extends WebView {

    private final ProgressBar progressBar;
    private boolean progressEnabled = true;

    public XWebView(Context context) {
        this(context, null);
    }

    public XWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient());
    }

    /** Wraps the given client so that the loading bar still follows the progress. */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new ProgressChromeClient(client));
    }

    private void onProgress(int newProgress) {
        if (!progressEnabled) {
            return;
        }
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
    }

    /** Hides the loading bar and keeps it hidden. */
    public void hideProgressbar() {
        progressEnabled = false;
        progressBar.setVisibility(GONE);
    }

    /** Forwards to the screen's client (if any) after moving the loading bar. */
    private class ProgressChromeClient extends WebChromeClient {
        private final WebChromeClient inner;

        ProgressChromeClient(WebChromeClient inner) {
            this.inner = inner;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            onProgress(newProgress);
            if (inner != null) {
                inner.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (inner != null) {
                inner.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            return inner != null && inner.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
            return inner != null && inner.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, android.webkit.ValueCallback<android.net.Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return inner != null && inner.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
