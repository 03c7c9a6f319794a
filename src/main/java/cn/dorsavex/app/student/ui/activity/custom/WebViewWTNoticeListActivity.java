/*
 * Shows a web page named by the title and URL intent extras in a WebView, and lets that page drive
 * the native header. onCreate checks the extras, then assignViews sets up the header, the cache
 * mode and the "bc" JavaScript bridge, and loads the URL. Link clicks stay in the same WebView,
 * and back (toolbar or hardware key) steps through its history before finishing. Bridge calls
 * arrive off the UI thread, so JsInterface posts messages to mHandler, and handleMessage applies
 * them to the header or swaps in the empty view.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;

@Deprecated
public class WebViewWTNoticeListActivity extends BaseActivity implements View.OnClickListener, WeakRefHandler.Callback {

    private XHeader header;

    private XWebView webView;
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    private String title = "";
    private String url = "";
    /**
     * Shown in place of the WebView only after the page calls emptyPage.
     */
    private RelativeLayout empty_list_view;

    /**
     * Message codes shared by JsInterface, which sends them, and handleMessage, which receives
     * them; each value must stay distinct.
     */
    public final int MSG_SET_AVERAGE = 1;
    public final int MSG_SET_CHAPTER_TITLE = 2;
    public final int MSG_SET_EMPTY = 3;

    /**
     * Created with this activity as its Callback, so the messages it carries are handled in
     * handleMessage below.
     */
    private WeakRefHandler mHandler = new WeakRefHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_rs);

        Intent in = getIntent();
        // Both extras must be present; if either is missing, the error prompt shows and the
        // activity finishes, and the return keeps assignViews from loading a null URL.
        if (!(in.hasExtra(KEY_TITLE) && in.hasExtra(KEY_URL))) {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
            return;
        }

        title = in.getStringExtra(KEY_TITLE);
        url = in.getStringExtra(KEY_URL);
        LogUtils.e("webview", "title:" + title + "\n url:" + url);
        assignViews();
    }

    private void assignViews() {
        header = findViewById(R.id.custom_webview_header);
        header.setTitle(title, this);
        header.setLeft(R.drawable.h_icon_back, this);
        empty_list_view = findViewById(R.id.empty_list_webview);
        webView = findViewById(R.id.custom_webview);
        // Routes link clicks, page finishes and load errors to the inner WebViewClient below.
        webView.setWebViewClient(new WebViewClient());
        // 联网时不使用缓存，离线时使用默认缓存策略
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // 关闭密码保存提醒
        webView.getSettings().setSavePassword(false);
        // 和H5交互
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        // Loaded last, after the client, cache mode and bridge are in place, so the first page
        // already has them.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the header's left icon is handled; it acts like the hardware back key in onKeyDown.
        switch (v.getId()) {
            case R.id.toolbar_left_img:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key so the superclass doesn't also close the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 当点击链接时,希望覆盖而不是打开新窗口
            webView.loadUrl(url); // 加载新的url
            return true; // 返回true,代表事件已处理,事件流到此终止
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Back on the list page, the title returns to the report-list text and any average
            // score set by a detail page is cleared.
            if (url.contains("notice_list")) {
                header.setTitle(getString(R.string.report_list));
                header.setRightText("");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the page with the bundled 404.html asset.
            view.loadUrl("file:///android_asset/404.html");
        }
    }

    /**
     * Methods exposed to page scripts under the name "bc"; WebView calls them on its own
     * background thread rather than the UI thread, so each one defers its UI work.
     */
    public class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            super();
            this.context = context;
        }

        @JavascriptInterface
        public void ret(String errCode, String errMsg) {
            ApiException e = new ApiException(errCode, errMsg);
            isValidationFailure(e);
        }

        @JavascriptInterface
        public void emptyPage() {
            // Posted rather than applied here, because the visibility change must run on the UI
            // thread.
            Message msg = new Message();
            msg.what = MSG_SET_EMPTY;
            mHandler.sendMessage(msg);
        }


        @JavascriptInterface
        public void showNotice(String str) {
            // The toast is shown through runOnUiThread because this call arrives off the UI
            // thread.
            runOnUiThread(() -> Toast.makeText(context, str, Toast.LENGTH_LONG).show());
        }


        @JavascriptInterface
        public void setAverage(String msg) {
            Message message = new Message();
            message.what = MSG_SET_AVERAGE;
            // The score text travels in message.obj and is appended to the average-score label in
            // handleMessage.
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setChapterTitle(String title) {
            Message message = new Message();
            message.what = MSG_SET_CHAPTER_TITLE;
            message.obj = title;
            mHandler.sendMessage(message);
        }


        @JavascriptInterface
        public String getEnvInfo() {
            return MyApplication.getEnvInfo();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SET_AVERAGE) {
            header.setRightText(getString(R.string.average_score) + msg.obj);
        } else if (msg.what == MSG_SET_CHAPTER_TITLE) {
            header.setTitle((String) msg.obj);
        } else if (msg.what == MSG_SET_EMPTY) {
            webView.setVisibility(View.GONE);
            empty_list_view.setVisibility(View.VISIBLE);
        }
    }
}
