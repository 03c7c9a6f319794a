/*
 * Edits the analysis text for a question and saves it through AccountPresenter. onCreate reads the
 * question id, the current analysis text and the group code from the intent, prefills the editor,
 * and adds a header save action that sends the edited text. The presenter calls start, which shows
 * a progress dialog, then success or error. On a successful saveAnalysis the screen reports
 * RESULT_OK to its caller and closes; on an error it shows the exception message unless
 * isValidationFailure handles it.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class WPCDSaveActivity extends BaseActivity implements AccountContract.View {
    /**
     * Intent keys callers use to pass the question id, the existing analysis text and the group
     * code.
     */
    public static final String KEY_QUESTION_ID = "questionId";
    public static final String KEY_ANALUSIS_CONTENT = "analusisContent";
    public static final String GV_CODE = "groupCode";
    String questionId;
    String analusisContent;
    String gv_code;
    @BindView(R.id.f_header)
    XHeader fHeader;
    @BindView(R.id.wpcd_save_edit)
    EditText wpcdSaveEdit;
    AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wpcdsave);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        Intent intent = getIntent();
        questionId = intent.getStringExtra(KEY_QUESTION_ID);
        analusisContent = intent.getStringExtra(KEY_ANALUSIS_CONTENT);
        gv_code = intent.getStringExtra(GV_CODE);
        fHeader.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = wpcdSaveEdit.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only text such as "  "
                // passes and is sent.
                if ("".equals(content)) {
                    BCToast.makeText(getApplicationContext(), "内容不能为空");
                    return;
                } else {
                    mPresenter.saveAnalysis(questionId, content, gv_code);
                    LogUtils.e(">>>>>>>>questionId", questionId);
                    LogUtils.e(">>>>>>>>analysis", content);
                    LogUtils.e(">>>>>>>>gv_code", gv_code);
                }
            }
        });
        wpcdSaveEdit.setText(analusisContent);
        // Puts the cursor after the prefilled text, so for "abc" the selection index is 3.
        wpcdSaveEdit.setSelection(analusisContent.length());
    }

    @Override
    public void start(String method) {
        showProgress("保存中");
    }

    @Override
    public void success(String method, Object obj) {
        dismissDialog();
        switch (method) {
            case "appapi/student/wrongbook/saveAnalysis":
                hProgress.showSuccessWithStatus("保存成功");
                // The result intent carries no extras; only RESULT_OK reaches the caller.
                // setResult runs before finish so the result is delivered.
                Intent intent = new Intent(WPCDSaveActivity.this, WebViewSimpleActivity.class);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void error(String method, ApiException e) {
        // A validation failure returns here without reaching dismissDialog or the toast.
        if (isValidationFailure(e)) return;
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
    }

    @Override
    public void completed(String method) {

    }
}
