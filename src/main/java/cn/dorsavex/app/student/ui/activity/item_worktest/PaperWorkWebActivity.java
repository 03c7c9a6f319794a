/*
 * Shows a paper-and-pen homework in a WebView and lets the student submit it. onCreate shows
 * progress and requests the paper by the "param1" extra. On success it stores loginId, adds the
 * submit button and loads the page with id, type and loginId as query parameters. Submitting first
 * requests a correct flag, and the reply chooses which prompt KoalaDialogActivity shows under
 * request code 200. onActivityResult sends the self-correct status when the dialog returns
 * RETURN_RESULT_CANCEL, and a successful upload toasts and closes the screen. Page scripts reach
 * the app through a JavaScript object named "bc".
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

/**
 * HTML5作业详情
 */
public class PaperWorkWebActivity extends BaseActivity implements ApiContract.View, HolidayContract.View {
    /**
     * Paper id from the "param1" extra, used in every request and in the page URL.
     */
    private String resPaperUserId;
    String url;

    @BindView(R.id.hw_header)
    XHeader header;

    private XWebView webView;
    /**
     * Assigned only when paperInfo succeeds, which is also when the submit button first appears,
     * so both submit requests see it set.
     */
    String loginId;
    NewPaperBean homeWorkArticle;
    private ApiPresenter mApiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_work_web);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        Intent intent = getIntent();
        resPaperUserId = intent.getStringExtra("param1");//试卷id
        // Progress is dismissed in success or error once the paperInfo reply arrives.
        showProgress();
        mApiPresenter.getPaperById(resPaperUserId);
        initView();
    }

    private void initView() {
        webView = findViewById(R.id.custom_webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//解决内容适应屏幕大小
        // Cache mode is chosen once at start. Online uses LOAD_NO_CACHE and always fetches fresh;
        // offline uses LOAD_DEFAULT, which serves valid cached copies.
        if (NetUtils.isNetworkConnected(this)) {
            //有网时直接加载不缓存的数据
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //没网时使用默认缓存模式
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        //不保存页面上的密码
        webView.getSettings().setSavePassword(false);
        //添加接口
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        // The header's back button shows the exit prompt and then closes the screen.
        header.setLeft(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getString(R.string.PaperJobExitPrompt));
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        showToast("数据已保存……");
        super.onBackPressed();
    }
    @Override
    public void start(String url) {

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void success(String url, Object object) {
        switch (url) {
            case "appapi/student/homework/write/paperInfo":
                dismissDialog();
                homeWorkArticle = (NewPaperBean) object;
                // A null paper closes the screen, since there is nothing to load.
                if (homeWorkArticle == null) {
                    finish();
                }else {
                    loginId = homeWorkArticle.getLoginId();
                    setRight();
                    // For example, id "abc", type 1 and loginId "u1" load
                    // H5_OFFLINE_CORRECT?id=abc&type=1&loginId=u1.
                    webView.loadUrl(API.H5_OFFLINE_CORRECT + "?id=" + resPaperUserId + "&type=" + homeWorkArticle.getType() + "&loginId=" + loginId);
                }

                break;
            case "appapi/student/homework/write/correctFlag/{resPaperUserId}":
                String flage = (String)object;
                // Both branches open the same dialog with the same buttons and request code 200.
                // Only the text differs: "false" gives the not-completed tips, and any other
                // value, null included, gives the completion tips.
                if("false".equals(flage)){
                    Intent intent = new Intent(this, KoalaDialogActivity.class);
                    intent.putExtra("content", getString(R.string.PaperJobNotCompletionTips));
                    intent.putExtra("leftButtonText", getString(R.string.pickerview_cancel));
                    intent.putExtra("rightButtonText", getString(R.string.pickerview_submit));
                    startActivityForResult(intent, 200);
                }else{
                    Intent intent = new Intent(this, KoalaDialogActivity.class);
                    intent.putExtra("content", getString(R.string.PaperJobCompletionTips));
                    intent.putExtra("leftButtonText", getString(R.string.pickerview_cancel));
                    intent.putExtra("rightButtonText", getString(R.string.pickerview_submit));
                    startActivityForResult(intent, 200);
                }
                break;
            case "appapi/student/homework/write/selfCorrectStatus/{resPaperUserId}":
                showToast(getString(R.string.YouUploadedSuccessfully));
                finish();
                break;
        }
    }

    @Override
    public void error(String url, ApiException ex) {
        dismissDialog();
        showToast(ex.getMessage());
        // A failed paperInfo closes the screen; for other URLs only the toast is shown.
        switch (url) {
            case "appapi/student/homework/write/paperInfo":
                finish();
                break;
            case "appapi/student/holidaypaper/activeWork/selfCorrectStatus/{resPaperUserId}":

                break;
        }
    }

    /**
     * 设置右侧提交按钮
     */
    private void setRight() {
        header.setRightTextColor(getResources().getColor(R.color.c2DA3FF));
        header.setRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when TimeUtil.isBetweenMillisecond(1000) returns false.
                if(!TimeUtil.isBetweenMillisecond(1000)){
                    showProgress();
                    mApiPresenter.correctFlag(resPaperUserId,loginId);
                }
            }
        });
    }

    /**
     * JS调用Android的方法
     */
    public class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * 若是有返回码错误，在js中回调Android的错误信息
         */
        @JavascriptInterface
        public void ret(String retCode, String retMsg) {
            // Turns the page's code and message into an ApiException for the base-class validation
            // check; the returned flag is not used.
            LogUtils.d("okhttp----", "retCode=" + retCode + "， retMsg=" + retMsg);
            ApiException ex = new ApiException(retCode, retMsg);
            isValidationFailure(ex);
        }

        /**
         * 通用提示js 直接调用Android的提示框
         */
        @JavascriptInterface
        public void showTos(String msg) {
            // Methods of this object run on a thread owned by the WebView, not on the main thread.
            showToast(msg);
        }

        /**
         * js调用android判断环境
         */
        @JavascriptInterface
        public String getEnvInfo() {
            return MyApplication.getEnvInfo();
        }
    }

    /**
     * 复写WebViewCLient类 在本类内部打开网页不至于跳转到系统的浏览器
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //当有新连接时，使用当前的WebView
            String host = Uri.parse(url).getHost();
            // Only URLs whose host matches the H5_OFFLINE_CORRECT host, ignoring case, are loaded;
            // a URL with no host fails this check.
            if (host != null && host.equalsIgnoreCase(Uri.parse(API.H5_OFFLINE_CORRECT).getHost())) {
                webView.loadUrl(url);
            }
            // Returning true keeps navigation inside this WebView; links to other hosts are not
            // loaded.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the page with the bundled 404 asset.
            view.loadUrl("file:///android_asset/404.html");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissDialog();
        // The dialog is dismissed first in every case; any result other than RESULT_OK stops here.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 200) {
            // If the "result" extra is missing it reads as 0, and only a value equal to
            // RETURN_RESULT_CANCEL sends selfCorrectStatus.
            int result = data.getIntExtra("result", 0);
            // 选择提交到教师端
            if (result == KoalaDialogActivity.RETURN_RESULT_CANCEL) {
                showProgress();
                mApiPresenter.selfCorrectStatus(resPaperUserId, loginId);
            }
        }

    }
}
