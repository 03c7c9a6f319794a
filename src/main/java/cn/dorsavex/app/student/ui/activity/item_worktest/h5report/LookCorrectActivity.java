/*
 * Loads the correction page in a web view from the setTitle, id, type and subjectId extras, using
 * the same URL template and argument order as LookAnswerSuccessCorrectActivity but subscribing to
 * no page events. Back, from the header or the system key, steps through the web view history
 * before finishing the screen.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

public class LookCorrectActivity extends BaseActivity {

    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_correct);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String mTitle = getIntent().getStringExtra("setTitle");

        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        String subjectId = getIntent().getStringExtra("subjectId");

        // 判断传来的title是为空
        if (!TextUtils.isEmpty(mTitle)) {
            mHeader.setTitle(mTitle);

        } else {
            mHeader.setTitle(this.getString(R.string.app_answer_compensation_report));

        }
        String url = String.format(API.H5_WRITE_TRANS_TO_CORRECT, MyApplication.getUUID(), id, subjectId,
                type);

        bcWebView = BCWebView.createWebView(this, mLlContent, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
        mHeader.setLeft(R.mipmap.back, v -> back());

    }

    BCWebView bcWebView;
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Back steps through the page history first and finishes only when none is left.
        if (bcWebView.canGoBack()) {
            bcWebView.goBack();
        } else {
            finish();
        }
    }




}
