/*
 * Shows a web page in a BCWebView whose URL is built from the app UUID and the intent's id,
 * subjectId and type, and reacts to events the page raises. Back navigation walks the web view's
 * history first and closes the activity only when there is none. A SUBMITISCOMPLETE event opens
 * KoalaDialogActivity for a result, and a confirming result calls submitPaper() in the page. An
 * ANSWERSHEETSUCCESSLOOKCORRECT event carrying all three ids replaces this screen with
 * LookAnswerSuccessCorrectActivity.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

/**
 * 细项考试补偿传输h5页面
 */
public class CompensateTransActivity extends BaseActivity {
    @BindView(R.id.header)
    XHeader        mHeader;
    @BindView(R.id.ll_content)
    LinearLayout   mLlContent;
    /**
     * Created in initView. back() and onActivityResult both dereference it, so they rely on
     * initView having run in onCreate.
     */
    BCWebView bcWebView;
    private String mTitle;
    /**
     * Request code that links the dialog result in onActivityResult back to the SUBMITISCOMPLETE
     * prompt.
     */
    private static final int SUBMIT_REQUEST = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acvtivity_compensate_trans);
        // Binding must happen before initView, which reads mHeader and mLlContent.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle = getIntent().getStringExtra("title_name");
        String type = getIntent().getStringExtra("type");
        String subjectId = getIntent().getStringExtra("subjectId");
        String id = getIntent().getStringExtra("id");
        // Format arguments go in the order UUID, id, subjectId, type, so the placeholders in
        // H5_WRITE_TRANS must follow that order.
        String mUrl = String.format(API.H5_WRITE_TRANS, MyApplication.getUUID(), id, subjectId, type);
        // When StringUtils reports the title as empty, the header falls back to the compensation
        // report string.
        if (!StringUtils.isEmpty(mTitle)) {
            mHeader.setTitle(mTitle);
        } else {
            mHeader.setTitle(getString(R.string.app_answer_compensation_report));
        }
        // The web view is attached to mLlContent and starts loading mUrl. BcInterfaceJavaObject's
        // shared instance is passed in with the client callback.
        bcWebView = BCWebView.createWebView(this, mLlContent, mUrl, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
        mHeader.setLeft(R.mipmap.back, view -> back());
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        if (bcWebView.canGoBack()) {
            bcWebView.goBack();
        } else {
            finish();
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if ("SUBMITISCOMPLETE".equals(event.getTag())) {
            Intent intent = new Intent(CompensateTransActivity.this, KoalaDialogActivity.class);
            intent.putExtra("content", getString(R.string.unfinish_paper_content));
            intent.putExtra("leftButtonText", getString(R.string.commit_now));
            intent.putExtra("rightButtonText", getString(R.string.continue_write_paper));
            startActivityForResult(intent, SUBMIT_REQUEST);
        } else if ("ANSWERSHEETSUCCESSLOOKCORRECT".equals(event.getTag())) {
            Bundle bundle = new Bundle();
            String id = event.getContent1();
            String type = event.getContent2();
            String subjectId = event.getContent3();
            // All three values must be non-empty. Otherwise the event is ignored and this screen
            // stays open.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(subjectId)) {
                bundle.putString("setTitle", mTitle);
                bundle.putString("id", id);
                bundle.putString("type", type);
                bundle.putString("subjectId", subjectId);
                // The next screen gets this screen's title under setTitle. This activity then
                // finishes, so pressing back there does not return here.
                openActivity(LookAnswerSuccessCorrectActivity.class, bundle);
                finish();
            }

        } else if ("COMPENSATETRANS_PROGRESS".equals(event.getTag())) {//判断h5是否加载完成，通知webView隐藏进度条
            // A content1 of 0 hides the loading dialog. Any other value, including null, shows the
            // progress indicator.
            if ("0".equals(event.getContent1())) {
                dismissDialog();
            } else {
                showProgress();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent does nothing. Only the result extra decides what happens, and a
        // missing extra reads as 0.
        if (SUBMIT_REQUEST == requestCode && data != null) {
            // Only RETURN_RESULT_OK runs the page's submitPaper() function. Any other value leaves
            // the paper open for further writing.
            if (KoalaDialogActivity.RETURN_RESULT_OK == data.getIntExtra("result", 0)) {//提交
                bcWebView.loadUrl("javascript:submitPaper()");
            }
        }
    }
}
