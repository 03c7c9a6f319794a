/*
 * Shows a document preview page in a plain WebView. onCreate reads the resource ids from the
 * intent and requests the resource detail through ApiPresenter. success takes the preview URL from
 * the result, and assignViews loads it with a WebViewClient that keeps URLs containing "ow365" in
 * the WebView and hands all others to another app. Page load errors switch to a bundled 404 page,
 * API errors show the rootEmpty layout, and onDestroy blanks and destroys the WebView.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ResDetailBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

public class RecordDocActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.XHeader)
    XHeader xHeader;
    @BindView(R.id.webviewLayout)
    WebView webView;
    @BindView(R.id.rootEmpty)
    RelativeLayout rootEmpty;


    private ApiPresenter apiPresenter;

    public static void openActivity(Context activity, String resTitle, String resId, String resType, String isDiy, String itemId) {
        Intent intent = new Intent(activity, RecordDocActivity.class);
        intent.putExtra("RESTITLE", resTitle);
        intent.putExtra("RESID", resId);
        intent.putExtra("RESTYPE", resType);
        intent.putExtra("ISDIY", isDiy);
        intent.putExtra("LOGLNID", itemId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_doc);
        ButterKnife.bind(this);

        // The empty layout stays hidden until an API error shows it.
        rootEmpty.setVisibility(View.GONE);
        apiPresenter = new ApiPresenter(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("RESTITLE") && getIntent().hasExtra("RESTITLE")) {
                String resTitle = getIntent().getStringExtra("RESTITLE");
                xHeader.setTitle(resTitle);
            }
            // RESID, RESTYPE and LOGLNID must all be present or no request is sent; ISDIY is not
            // checked and may be read as null.
            if (!getIntent().hasExtra("RESID")
                    || !getIntent().hasExtra("RESTYPE")
                    || !getIntent().hasExtra("LOGLNID")) {
                return;
            }

            String resId = getIntent().getStringExtra("RESID");
            String modelCode = getIntent().getStringExtra("RESTYPE");
            String isDiy = getIntent().getStringExtra("ISDIY");
            String itemId = getIntent().getStringExtra("LOGLNID");
            apiPresenter.getCourseResouceDetail(resId, modelCode, isDiy, itemId);
        }
    }


    /**
     * Builds the view through BCWebView with no JavaScript bridge, then loads mUrl into the
     * WebView it returns.
     */
    private void initView(String mUrl) {
        BCWebView.createWebView(this, webView, mUrl, null,
                new AppStudentWebViewClientCallback())
                .loadUrl(mUrl);
    }


    private void assignViews(String url) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on and WebView password saving is turned off before the first load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: a link containing "ow365" reloads in this WebView, while any other link
                // is sent out as an ACTION_VIEW intent.
                if (!url.contains("ow365")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        RecordDocActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link; stay on the current page.
                    }
                } else {
                    view.loadUrl(url);
                }
                // Both branches return true, so this method decides every navigation and the
                // WebView never loads a URL on its own.
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported load error replaces the page with the bundled 404 asset.
                view.loadUrl("file:///android_asset/404.html");
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void start(String apiName) {
        showProgress();
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        ResDetailBean resDetailBean = (ResDetailBean) data;
        if (null != resDetailBean) {
            // The preview URL comes from the nested resource value; if it is empty, assignViews is
            // not called and the WebView stays blank.
            String previewUrl = resDetailBean.getResourceValue().getPreviewUrl();
            if (!StringUtils.isEmpty(previewUrl))
                assignViews(previewUrl);
        }
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }

    @Override
    public void error(String apiName, ApiException e) {
        dismissDialog();
        // The return value is not used, so the empty layout is shown on every error.
        isValidationFailure(e);
        rootEmpty.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is replaced with about:blank before the WebView is destroyed.
        webView.loadUrl("about:blank");
        webView.destroy();
    }

}
