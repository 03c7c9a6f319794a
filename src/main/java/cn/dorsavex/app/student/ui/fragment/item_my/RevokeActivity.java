/*
 * Shows the student a pending request to join a class and lets them withdraw it. openActivity
 * starts the screen with classId and className extras. onCreate writes the class name into the
 * info text and makes the cancel button call cancelJoinClass with classId. The presenter callbacks
 * show progress while a request runs. A successful cancel shows a toast and closes the screen. Any
 * error other than a validation failure also shows a toast and closes the screen.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class RevokeActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.cdetail_header)
    XHeader cdetailHeader;
    @BindView(R.id.btn_cencel)
    Button btnCencel;
    @BindView(R.id.layout_revoke)
    LinearLayout layoutRevoke;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Both extras are always put, even when a value is null, so the hasExtra checks in onCreate
     * see each key.
     */
    public static void openActivity(Activity activity, String classId, String className) {
        Intent intent = new Intent(activity, RevokeActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        activity.startActivity(intent);
    }
    private ApiPresenter mApiPresenter;
    private String className;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revoke);
        ButterKnife.bind(this);


        mApiPresenter = new ApiPresenter(this);

        if (getIntent().hasExtra("className")){
            className = getIntent().getStringExtra("className");
            // The text reads as "applied to join <className>, waiting for approval...".
            tvInfo.setText("已申请加入"+className+",等待通过中...");
        }
        btnCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a classId extra, tapping the button sends nothing.
                if (getIntent().hasExtra("classId")){
                    mApiPresenter.cancelJoinClass(getIntent().getStringExtra("classId"));
                }
            }
        });
    }


    @Override
    public void completed(String url) {

    }

    @Override
    public void start(String url) {
        // Progress is shown for any request path. success and error dismiss it.
        showProgress();
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        switch (url) {
            case "appapi/student/classinfo/cancelJoinClass":
                BCToast.makeText(getApplicationContext(), "撤销申请成功");
                finish();
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        BCToast.makeText(getApplicationContext(), e.getMessage());
        // The screen closes on failure too, returning the user to the previous screen after the
        // toast.
        finish();
    }
}
