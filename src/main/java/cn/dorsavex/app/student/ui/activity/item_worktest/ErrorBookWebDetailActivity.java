/*
 * Shows one wrong-answer question in a web view and lets the student delete it. The screen opens
 * only when the intent carries both a title and a URL; otherwise it reports an error and closes.
 * Deletion runs through a confirmation dialog and then the account presenter, whose success or
 * error callback closes the screen. On success it first broadcasts a deletion event so the
 * wrong-answer list can refresh. While open it also listens for a bus event that opens the
 * retraining screen.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 错题webView
 */
public class ErrorBookWebDetailActivity extends BaseActivity implements AccountContract.View, View.OnClickListener {

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String TAG_LOOK_TRANS = "TAG_LOOK_TRANS";
    public static final String URL = "URL";
    public static final String TYPE = "TYPE";
    public static final String KEY_DEL = "KEY_DEL";

    private XHeader header;

    private BCWebView bcWebView;

    private String title = "";
    private String url = "";

    private RelativeLayout webView;
    private TextView empty_view;

    public AccountPresenter accountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book_web_detail);

        // The presenter is created before the extras are checked, so it exists even on the path
        // that finishes immediately.
        accountPresenter = new AccountPresenter(this);

        Intent intent = getIntent();
        // Both extras must be present; a missing one leaves the views unassigned, so the screen
        // must not continue past this branch.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webview", "title:" + title + "\n url:" + url);

            assignViews();
            initData();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    private void initData() {
        // The question and group ids are read from the launching intent when the dialog is
        // confirmed, not when the screen is created.
        header.setRight("删除", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除错题
                new HDialog(ErrorBookWebDetailActivity.this).showDialog("", "确定要删除这道错题？", "取消",
                        new String[]{"删除"}, (dialog, which) -> {
                    // The button array holds only "删除", so index 0 is the delete choice; the
                    // cancel button never reaches this branch.
                    if (which == 0) {
                        accountPresenter.deleteKnowledges(getIntent().getStringExtra("questionId"),
                                getIntent().getStringExtra("groupCode"));
                    }
                });
            }
        });
        header.setRightTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cFB3954));
    }

    @SuppressLint("JavascriptInterface")
    private void assignViews() {
        header = findViewById(R.id.custom_webview_header);
        header.setTitle(title, this);
        header.setLeft(R.drawable.correcting_back, this);

        empty_view = findViewById(R.id.empty_view);

        webView = findViewById(R.id.custom_webview);
        // The page loads from the raw URL extra with the shared JavaScript bridge object, and the
        // web view fills the container layout.
        bcWebView = BCWebView.createWebView(this, webView,
                url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
    }

    @Override
    public void start(String path) {

    }

    @Override
    public void success(String path, Object result) {
        dismissDialog();
        switch (path) {
            // The case string must match the path the presenter reports for the delete request, or
            // neither the toast nor the refresh event fires.
            case "appapi/student/wrongbook/delete"://删除错题
                showToast("删除成功");

                //通知错题本刷新
                EventCustom eventCustom = new EventCustom();
                eventCustom.setTag(KEY_DEL);
                // The event is posted before finish() so subscribers tagged KEY_DEL receive it
                // while this screen is still alive.
                EventBus.getDefault().post(eventCustom);

                finish();
                break;
        }
    }

    @Override
    public void completed(String path) {
    }

    @Override
    public void error(String path, final ApiException e) {
        dismissDialog();
        switch (path) {
            case "appapi/student/wrongbook/delete"://删除错题
                showToast("删除失败");
                // A failed delete also closes the screen, so the student returns to the list
                // either way.
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left_img) {
            // The back arrow first walks back through the page history and closes the screen only
            // when no history remains.
            if (bcWebView.canGoBack()) {
                bcWebView.goBack();
            } else {
                finish();
            }

        } else if (v.getId() == R.id.toolbar_title) {
            // Tapping the title calls the page's changeTitle function with a fixed string.
            bcWebView.callJs("changeTitle", "Android原生改变了他");
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if ("LOOK_ERROR_TRANS".equals(event.getTag())) {//查看转化试卷

            Bundle bundle = new Bundle();
            // Both contents must be non-empty; the first becomes the page path and the second the
            // mode, stored under the same "URL" and "TYPE" keys the retraining screen reads.
            if (!StringUtils.isEmpty(event.getContent1()) && !StringUtils.isEmpty(event.getContent2())) {
                bundle.putString(URL, event.getContent1());
                bundle.putString(TYPE, event.getContent2());
                openActivity(ErrorBookWebLookRransActivity.class, bundle);
            }
        }
    }
}
