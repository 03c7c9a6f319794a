/*
 * Feedback form screen: it collects a message and contact details, shows a live character count
 * and lets the user attach one picture chosen in GetPicsActivity. Both the submit button and the
 * header's right-hand text run the same validation and submission path in onClick, which builds a
 * ParaSuggestionBean and hands it to ApiPresenter. The presenter reports back through the
 * ApiContract.View callbacks: start opens a progress dialog, success toasts and closes the screen,
 * and error hides the dialog and shows the message unless isValidationFailure claims the
 * exception.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.APPUpdateUtils;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.ParaSuggestionBean;
import cn.dorsavex.app.student.ui.activity.custom.GetPicsActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class FeedBackActivity extends BaseActivity implements ApiContract.View {


    @BindView(R.id.fb_header)
    XHeader fbHeader;
    @BindView(R.id.fb_text)
    EditText fbText;
    @BindView(R.id.fb_img)
    ImageView fbImg;
    @BindView(R.id.fb_img_delete)
    ImageView fbImgDelete;
    @BindView(R.id.fb_contact_info)
    EditText fbContactInfo;
    @BindView(R.id.fb_submit)
    Button fbSubmit;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    /**
     * text and contact hold the trimmed input read at submit time. imgPath is set by
     * onActivityResult and reset to an empty string by the delete icon.
     */
    String text,contact,imgPath;
    private ApiPresenter mApiPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // The presenter calls back into this activity through ApiContract.View. It is created
        // right after binding, before any click can reach mApiPresenter.
        mApiPresenter = new ApiPresenter(this);
        // The header's right text becomes a second submit control; its clicks arrive in onClick
        // under the toolbar_right_txt id.
        fbHeader.setRightText("提交", Color.parseColor("#2DA3FF"));
        init();
    }

    public void init(){

        //最多输入500个字
        fbText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500; for example, 12 characters give "12 /
                // 500". The watcher only reports the length and does not cut the text.
                tvSurplus.setText(s.length() + " / " + 500);
                // length > 499 is the same as length >= 500, so the warning shows on every edit
                // once the text reaches 500 characters.
                if(s.length() > 499 ){
                    BCToast.makeText(getApplicationContext(), "最大输入500字");
                }
            }
        });

    }

    @OnClick({R.id.fb_img, R.id.fb_img_delete, R.id.toolbar_right_txt, R.id.fb_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_img:
                Intent intent = new Intent(this, GetPicsActivity.class);
                // The request code must match the check in onActivityResult.
                startActivityForResult(intent,GetPicsActivity.CUSTOM_REQUEST);
                break;
            case R.id.fb_img_delete:

                // Puts back the placeholder drawable and empties imgPath, returning the picker to
                // its no-picture state.
                fbImgDelete.setVisibility(View.GONE);
                fbImg.setImageResource(R.drawable.feedback_add_img);
                imgPath = "";

                break;
            // This case has no break, so a submit-button click falls through into the toolbar case
            // and both share one submit path.
            case R.id.fb_submit:

            case R.id.toolbar_right_txt:
                text = fbText.getText().toString().trim();
                contact = fbContactInfo.getText().toString().trim();
                // The checks use trimmed strings, so whitespace-only input counts as empty and the
                // method returns before the presenter is called.
                if(StringUtils.isEmpty(text)){
                    BCToast.makeText(getApplicationContext(), "请输入您的意见或建议");
                    return;
                }
                if(StringUtils.isEmpty(contact)){
                    BCToast.makeText(getApplicationContext(), "请输入您的联系方式");
                    return;
                }
            //提交
                ParaSuggestionBean para = new ParaSuggestionBean();
                para.setInfo(text);
                para.setLinkNumber(contact);
                para.setChannel("app");
                para.setUuid(MyApplication.getUUID());
                // Device description as manufacturer, model and OS release, joined by commas.
                String system =  Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
                para.setSystem(system);
                // App version sent as versionCode and versionName joined by a comma.
                String version = APPUpdateUtils.getVersionCode(getApplicationContext()) + "," + APPUpdateUtils.getVersionName(getApplicationContext());
                para.setVersion(version);
                // The outcome arrives later through start, success or error below.
                mApiPresenter.suggestion(para);
                break;

        }
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CUSTOM_REQUEST is handled. Its "filePath" extra is loaded
        // into the image view, and the delete icon is shown.
        if (resultCode == RESULT_OK&&GetPicsActivity.CUSTOM_REQUEST==requestCode){
            imgPath = data.getStringExtra("filePath");
            GlideUtils.load(this, imgPath, fbImg);
            fbImgDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void start(String uri) {
            // The dialog opened here is dismissed by success and by the non-validation branch of
            // error.
            showProgress("提交中...");

    }

    @Override
    public void success(String uri, Object data) {
        dismissDialog();
        BCToast.makeText(getApplicationContext(), "提交成功，感谢反馈");
        // Closing the screen after a successful send discards the typed text.
        finish();
    }

    @Override
    public void completed(String uri) {

    }

    @Override
    public void error(String uri, ApiException ex) {
        // When isValidationFailure returns true, the method returns at once without dismissing the
        // dialog opened in start.
        if (isValidationFailure(ex)) {
            return;
        }else {
            dismissDialog();
            // hProgress comes from BaseActivity; here it shows the exception's message as the
            // error status.
            hProgress.showErrorWithStatus(ex.getMessage());
        }
    }
}
