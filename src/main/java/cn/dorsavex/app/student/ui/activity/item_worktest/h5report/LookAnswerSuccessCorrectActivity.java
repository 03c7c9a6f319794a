/*
 * Shows the homework correction page in a web view and reacts to events posted from that page. The
 * setTitle, id, type and subjectId extras, together with MyApplication.getUUID(), fill the
 * API.H5_WRITE_TRANS_TO_CORRECT template. Page events toggle a finish-correction header button,
 * hand over to LookCorrectActivity, or ask for confirmation through KoalaDialogActivity. A
 * confirmed answer calls back into the page's JavaScript. Back navigation first walks the web view
 * history and clears the header's right text.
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

//完成作业订正
public class LookAnswerSuccessCorrectActivity extends BaseActivity {


    /**
     * Request code for the submission dialog, checked in onActivityResult.
     */
    private static final int SUBMIT_REQUEST = 200;
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acvtivity_compensate_trans);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle = getIntent().getStringExtra("setTitle");
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        String subjectId = getIntent().getStringExtra("subjectId");

        // 判断传来的title是为空
        if (!StringUtils.isEmpty(mTitle)) {
            mHeader.setTitle(mTitle);

        } else {
            mHeader.setTitle(getString(R.string.app_answer_compensation_report));

        }
        // Arguments are filled in the order UUID, id, subjectId, type, so the template's
        // placeholders must follow that order.
        String url = String.format(API.H5_WRITE_TRANS_TO_CORRECT, MyApplication.getUUID(), id, subjectId,
                type);
        bcWebView = BCWebView.createWebView(this, mLlContent, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
        // The header back button and the system back key share back().
        mHeader.setLeft(R.mipmap.back, v -> back());


    }

    BCWebView bcWebView;

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        if (bcWebView.canGoBack()) {
            bcWebView.goBack();
            // The right-hand button belongs to the page being left, so it is cleared on each step
            // back through history.
            mHeader.setRightText("");
        } else {
            finish();
        }
    }

    public static final String STATUS_TWO = "2";
    public static final String STATUS_THREE = "3";

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if ("ISCORRECTEXAM".equals(event.getTag())) {
            String status = event.getContent1();
            // Status "2" shows the finish button, which calls the page's correctFlag(); status "3"
            // removes it; other statuses change nothing.
            if (STATUS_TWO.equals(status)) {
                // Repeat events inside the double-click window are ignored.
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                mHeader.setRightText(getString(R.string.finish_self_correct), v -> {
                    bcWebView.loadUrl("javascript:correctFlag()");
                });

            } else if (STATUS_THREE.equals(status)) {
                mHeader.setRightText("");
            }


        } else if ("LOOK_CORRECT".equals(event.getTag())) {
            String id = event.getContent1();
            String type = event.getContent2();
            String subjectid = event.getContent3();
            Bundle bundle = new Bundle();
            // Hands over only when id, type and subjectId are all non-empty, reusing the extra
            // keys LookCorrectActivity reads. This screen then finishes, so back does not return
            // to it.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(subjectid)) {
                bundle.putString("setTitle", mTitle);
                bundle.putString("id", id);
                bundle.putString("type", type);
                bundle.putString("subjectId", subjectid);
                showToast(getString(R.string.wait_tips));
                openActivity(LookCorrectActivity.class, bundle);
                finish();
            }

        } else if ("SUBMITISCOMPLETE".equals(event.getTag())) {

            // Asks whether to end the correction; the choice comes back through onActivityResult
            // under SUBMIT_REQUEST.
            Intent intent = new Intent(this, KoalaDialogActivity.class);
            intent.putExtra("content", getString(R.string.unfinish_correct_content));
            intent.putExtra("leftButtonText", getString(R.string.confirm_over));
            intent.putExtra("rightButtonText", getString(R.string.later_batch));
            startActivityForResult(intent, SUBMIT_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a "result" extra of 1 triggers the page's correctionSubmission().
        if (resultCode == RESULT_OK) {
            if (SUBMIT_REQUEST == requestCode) {
                int result = data.getIntExtra("result", 0);
                if (KoalaDialogActivity.RETURN_RESULT_OK == result) {
                    bcWebView.loadUrl("javascript:correctionSubmission()");
                }
            }
        }
    }
}
