/*
 * Loads a titled URL from the intent into a web view below a header with back, title and share
 * actions. It registers a JavaScript bridge named bc so the page can show toasts, read environment
 * info, report results, close the screen or open sharing. The pause, resume and destroy callbacks
 * stop and restart page audio by calling page script functions. The header share button and the
 * bridge's share method open the same share screen with the same extras.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.NetUtils;

@Deprecated
public class WebViewRSActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_URL = "url";
    public static final String KEY_ID = "id";

    private XHeader header;
    private XWebView webView;
    private TextView empty_view;
    private String title = "";
    private String url = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_rs);

        Intent intent = getIntent();
        // Title and URL are both required. If either is missing, an error is shown and the screen
        // finishes before any view is bound.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
        } else {
            HProgress progress = new HProgress(this);
            progress.showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
            return;
        }
        assignViews();
    }

    private void assignViews() {
        header = (XHeader) findViewById(R.id.custom_webview_header);
        header.setTitle(title, this);
        header.setLeft(R.drawable.h_icon_back, this);
        header.setRight(R.mipmap.share, this);

        empty_view = (TextView) findViewById(R.id.empty_view);
        webView = (XWebView) findViewById(R.id.custom_webview);
        // With a network connection, pages are always fetched fresh. Offline, the default mode
        // lets the web view use cached copies.
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.getSettings().setSavePassword(false);

        //网页加交互
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        // The bridge is registered before loading, so the first page can already call bc methods.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The header back button walks web history first and closes the screen only when no
        // history is left.
        if (v.getId() == R.id.toolbar_left_img) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.toolbar_title) {
            // Tapping the title calls the page function changeTitle with fixed text, pushing a
            // value from native code into the page.
            webView.loadUrl("javascript:changeTitle('Android原生改变了他')");
        }
        if (v.getId() == R.id.toolbar_right_img) {
            Intent intent = new Intent(this, ShareActivity.class);
            // Share extras are attached only when both title and url are non-empty. Otherwise the
            // share screen opens without them.
            if (title.equals("")||url.equals("")){
            }else {
                intent.putExtra("url",url);
                intent.putExtra("title",title);
            }
            startActivity(intent);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops page audio while the screen is hidden. onResume restarts it through the matching
        // page function.
        webView.loadUrl("javascript:Music.EngStop()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.loadUrl("javascript:Music.EngPlay()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Audio is stopped first, because once the web view is destroyed it can no longer run
            // script.
            webView.loadUrl("javascript:Music.EngStop()");
            webView.destroy();
        }
    }

    /**
     * 继承自Object类
     * JS调用android的方法
     */
    public class JsInterface {
        /**
         * Used for toasts. assignViews sets it to the activity when registering the bridge.
         */
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * 显示提示框
         */
        @JavascriptInterface
        public void showNotice(String content) {
            // WebView calls bridge methods on a background thread, so the toast is posted to the
            // main thread.
            runOnUiThread(() -> Toast.makeText(context, content, Toast.LENGTH_LONG).show());
        }

        /**
         * 获取环境信息
         */
        @JavascriptInterface
        public String getEnvInfo() {
            // The value is returned to the page script as a string.
            return MyApplication.getEnvInfo();
        }


        /**
         * 智能推荐2个班级
         */
        @JavascriptInterface
        public void recommend2cls() {
        }

        /**
         * 返回
         *
         * @param code
         * @param msg
         */
        @JavascriptInterface
        public void ret(String code, String msg) {
            // The page's code and message are wrapped in an ApiException and handed to the
            // inherited isValidationFailure check.
            ApiException apiException = new ApiException(code, msg);
            isValidationFailure(apiException);
        }

        /**
         * 页面返回
         */
        @JavascriptInterface
        public void back() {
            // Lets the page close the whole screen, skipping any web history.
            finish();
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share() {
            // Builds the same share intent as the header share button.
            Intent intent = new Intent(WebViewRSActivity.this, ShareActivity.class);
            if (title.equals("")||url.equals("")){
            }else {
                intent.putExtra("url",url);
                intent.putExtra("title",title);
            }
            startActivity(intent);
        }

    }

}
