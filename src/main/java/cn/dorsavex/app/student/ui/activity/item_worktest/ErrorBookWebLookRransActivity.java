/*
 * Runs a wrong-answer retraining page inside a web view under a header titled for training. It
 * reads a page path and a mode from the intent and loads the path under the app host's "appweb/"
 * prefix. After each page load, mode "1" shows a submit button that asks the page to check
 * answers. Bus events from the page then either hide the button or lead to submission, with a
 * confirmation dialog first when questions are unanswered; the dialog's result arrives through
 * onActivityResult.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

/**
 * 错题重做主页
 */
public class ErrorBookWebLookRransActivity extends BaseActivity {

    @BindView(R.id.custom_webview_header)
    XHeader mHeader;
    @BindView(R.id.docVebView)
    LinearLayout webView;
    private String mType;
    private String mUrl;
    BCWebView bcWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book_trans_detail);
        ButterKnife.bind(this);
        mHeader.setLeftAsBack();
        mHeader.setTitle("错题训练");

        Intent intent = getIntent();
        mUrl = intent.getStringExtra("URL");
        mType = intent.getStringExtra("TYPE");
        // initData must run before the load below because it assigns bcWebView.
        initData();
        LogUtils.d("地址", "接收地址：" + mUrl);
        // The web view is created with the bare path, then this call loads the full address; for
        // example a path "x.html" becomes HOST + "appweb/x.html".
        bcWebView.loadUrl(HostConfig.HOST + "appweb/" + mUrl);
    }

    private void initData() {
        bcWebView = BCWebView.createWebView(this,
                webView, mUrl,
                BcInterfaceJavaObject.getInstance(),
                new AppStudentWebViewClientCallback() {
                    @Override
                    public void overrideUrlLoading(View view, String url) {
                        // Navigations are loaded into the same web view rather than handed to
                        // another app.
                        bcWebView.loadUrl(url);
                    }

                    @Override
                    public void onPageFinished(View view, String url) {
                        // mUrl is overwritten with each finished page's full address, so it no
                        // longer holds the bare path passed in.
                        mUrl = url;
                        LogUtils.e("webview", "pageFinished:" + url);
                        updateSubmitButton();
                    }

                    private void updateSubmitButton() {
                        // Only mode "1" gets the submit button; any other or missing mode clears
                        // the right-hand text.
                        if ("1".equals(mType)) {
                            mHeader.setRightText(0, "提交", R.color.colorMain, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The submit button does not submit directly; it calls the
                                    // page's matchAnswer, which answers with a NO_CHOICE event.
                                    bcWebView.loadUrl("javascript:matchAnswer()");
                                }
                            });
                        } else {
                            //不显示右上角按钮
                            mHeader.setRightText("");
                        }
                    }
        });
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if (event.getTag().equals("EMPTY_DATA")) {
            // An EMPTY_DATA event with content "1" removes the submit button.
            if ("1".equals(event.getContent1())) {
                mHeader.setRightText("");
            }
        }

        if ("NO_CHOICE".equals(event.getTag())) {
            // Content "1" means questions remain unanswered, so the student confirms in a dialog
            // opened with request code 200 and handled in onActivityResult.
            if ("1".equals(event.getContent1())) {
                Intent intent = new Intent(this, KoalaDialogActivity.class);
                intent.putExtra("content", "尚有未完成题目，请确认是否提交？");
                intent.putExtra("leftButtonText", "现在提交");
                intent.putExtra("rightButtonText", "继续作答");
                startActivityForResult(intent, 200);
            } else {
                //直接提交
                bcWebView.loadUrl("javascript:subClick()");
                mHeader.setRightText("");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the dialog keeps the student
        // on the page.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200:
                // A missing "result" extra defaults to 0, which submits only if it equals
                // RETURN_RESULT_OK.
                int result = data.getIntExtra("result", 0);
                if (KoalaDialogActivity.RETURN_RESULT_OK == result) {
                    bcWebView.loadUrl("javascript:subClick()");
                    mHeader.setRightText("");
                }
                break;
        }
    }
}
