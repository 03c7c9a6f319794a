/*
 * Shows a URL passed in the intent inside a full-screen web view with no title bar, and finishes
 * at once if the URL extra is missing. After each page load, a callback shows the close button
 * only on one family of pages. The same callback records whether the current page is a graph
 * detail page. The back handler reads that record to decide how many history entries to step back.
 * Events received through the event bus either log analytics events or close the screen.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class WebViewLandScapeFullScreenActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout webViewContainer;
    public static final String KEY_URL = "url";
    private String url = "";

    private TextView graphHead;
    private BCWebView bcWebView;
    private String detailUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes before
        // the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_must_brush);
        Intent intent = getIntent();
        // Without the URL extra nothing can be loaded, so an error notice is shown and the screen
        // finishes before any views are bound. bcWebView then stays null, which onBackPressed
        // checks for.
        if (intent.hasExtra(KEY_URL)) {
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
        webViewContainer = (RelativeLayout) findViewById(R.id.custom_webview);
        graphHead = (TextView) findViewById(R.id.graph_head);
        graphHead.setOnClickListener(this);


        // The web view is built inside the container with the shared JS bridge object. The
        // callback below updates graphHead and detailUrl after every finished page.
        bcWebView=BCWebView.createWebView(this, webViewContainer, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback(){
            @Override
            public void onPageFinished(View view, String url) {
                super.onPageFinished(view, url);

                // graphHead works as a close button and is shown only on pages whose URL contains
                // the must-brush path.
                if (url.contains(API.H5_MUST_BRUSH)) {
                    graphHead.setVisibility(View.VISIBLE);
                }else {
                    graphHead.setVisibility(View.GONE);
                }
                // detailUrl is reset to empty for every other page, so it always reflects the page
                // that finished loading last.
                if (url.contains("/student/model/Graph/GrahpDetials.html")){
                    detailUrl=url;
                }else {
                    detailUrl="";
                }
                LogUtils.d("okhttp--------", "detailUrl:" +detailUrl);
            }

            @Override
            public void onReceivedError(View view, int errorCode, String description,
                                        String failingUrl, BCWebView webView) {
                // 加载本地错误页面
                webView.loadUrl("file:///android_asset/404.html");
            }

            @Override
            public void overrideUrlLoading(View view, String url) {
                // Every URL the page navigates to is loaded in this same web view.
                bcWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.graph_head) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (null!=bcWebView){
            if (bcWebView.canGoBack()) {
                // When the last finished page was a graph detail page, this extra goBack plus the
                // one below moves back two history entries instead of one.
                if (detailUrl.contains("/student/model/Graph/GrahpDetials.html")){
                    bcWebView.goBack();
                }
                bcWebView.goBack();

                // goBack()表示返回WebView的上一页面
            } else {
                // With no history left, back closes the screen.
                finish();
            }
        }
    }
    /**
     * Tags not listed here are ignored. The two analytics tags forward the event's content fields
     * as named attributes before committing.
     */
    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        switch (eventCustom.getTag()) {
            case "EVERYDAY_EXERCISE":
                new UMengEvent(this, "do_question_open")
                        .addEvent("subject", eventCustom.getContent1())
                        .addEvent("source", eventCustom.getContent2())
                        .commit();
                break;
            case "COMPLETE_QUESTION_OPEN":
                new UMengEvent(this, "complete_question_open")
                        .addEvent("subject", eventCustom.getContent1())
                        .addEvent("challenge_result", eventCustom.getContent2())
                        .addEvent("correct_rate", eventCustom.getContent3())
                        .commit();
                break;
            case "WEB_BACK":
                finish();
                break;
        }
    }

}
