/*
 * Hosts a report web page in a BCWebView whose URL is built from the app UUID and the intent's id,
 * subjectId and type. Events raised by the page become header changes, dialogs and navigation.
 * ISCORRECTEXAM sets or clears a right-hand header action that calls correctFlag() in the page.
 * SUBMITISCOMPLETE asks for confirmation in KoalaDialogActivity, and a RESULT_OK result with a
 * confirming extra calls correctionSubmission(). LOOK_CORRECT with all three ids replaces this
 * screen with LookCorrectActivity. Back walks the web history before finishing.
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
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

/**
 * 细项考试评分报告h5页面
 */
public class GradeReportActivity extends BaseActivity {
    @BindView(R.id.header)
    XHeader         mHeader;
    @BindView(R.id.ll_content)
    LinearLayout    mLlContent;
    /**
     * Set in initView. back(), the header action and onActivityResult all use it.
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
        setContentView(R.layout.activity_grade_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle = getIntent().getStringExtra("title_name");
        String type = getIntent().getStringExtra("type");
        String subjectId = getIntent().getStringExtra("subjectId");
        String id = getIntent().getStringExtra("id");
        // Arguments follow the order UUID, id, subjectId, type, the same as on the compensation
        // page, but they are formatted into H5_LOOK_REPORT.
        String mUrl = String.format(API.H5_LOOK_REPORT, MyApplication.getUUID(), id, subjectId, type);
        // When StringUtils reports the title as empty, the header falls back to the compensation
        // report string.
        if (!StringUtils.isEmpty(mTitle)) {
            mHeader.setTitle(mTitle);
        } else {
            mHeader.setTitle(getString(R.string.app_answer_compensation_report));
        }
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
            // Stepping back in the web history also clears the right header text, which an
            // ISCORRECTEXAM event may have set for the page being left.
            mHeader.setRightText("");
        } else {
            finish();
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if ("ISCORRECTEXAM".equals(event.getTag())) {
            String status = event.getContent1();
            // Status "2" shows the finish self-correct action, whose click calls correctFlag() in
            // the page, and status "3" clears it. A repeat within TimeUtil's double-click window is
            // dropped, and the header stays as it was.
            if ("2".equals(status)) {
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                mHeader.setRightText(getString(R.string.finish_self_correct), view -> bcWebView.loadUrl("javascript:correctFlag()"));//设置自批完成
            } else if ("3".equals(status)) {
                mHeader.setRightText("");
            }
        } else if ("SUBMITISCOMPLETE".equals(event.getTag())) {
            Intent intent = new Intent(GradeReportActivity.this, KoalaDialogActivity.class);
            intent.putExtra("content", getString(R.string.unfinish_correct_content));
            intent.putExtra("leftButtonText", getString(R.string.confirm_over));
            intent.putExtra("rightButtonText", getString(R.string.later_batch));
            startActivityForResult(intent, SUBMIT_REQUEST);
        } else if ("LOOK_CORRECT".equals(event.getTag())) {
            String id = event.getContent1();
            String type = event.getContent2();
            String subjectId = event.getContent3();
            Bundle bundle = new Bundle();
            // Any empty value drops the event. No toast is shown and this screen stays open.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type) || TextUtils.isEmpty(subjectId)) {
                return;
            }
            bundle.putString("setTitle", mTitle);
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("subjectId", subjectId);
            // The wait toast is shown before switching screens. This activity finishes so that
            // back from LookCorrectActivity skips the report.
            showToast(getString(R.string.wait_tips));
            openActivity(LookCorrectActivity.class, bundle);
            finish();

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
        // Only RESULT_OK continues. Other results, such as the dialog being cancelled, leave the
        // page unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (SUBMIT_REQUEST == requestCode) {
            // Only RETURN_RESULT_OK runs the page's correctionSubmission() function. Any other
            // extra value leaves the correction open.
            if (KoalaDialogActivity.RETURN_RESULT_OK == data.getIntExtra("result", 0)) {
                bcWebView.loadUrl("javascript:correctionSubmission()");
            }
        }
    }

}
