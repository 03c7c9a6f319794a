/*
 * Shows a two-choice sex picker, highlights the code passed in the "param1" extra, and sends the
 * chosen code through UserPresenter. A tap on the boy or woman row stores a label in sex and
 * requests the change; the presenter then calls back start, success or error. On success for the
 * user-info update, the locally stored StudentBaseInfo gets the matching code, is saved through
 * StudentDaoHelper, a "change_sex" EventCustom is posted on the EventBus, and the screen closes.
 * Cancel, the empty area or a touch outside close it without a request.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import org.simple.eventbus.EventBus;

public class SetSexActivity extends BaseActivity implements UserContract.View {


    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.v_empty)
    View vEmpty;
    private UserPresenter presenter;
    private String sex;
    private String intent_sex;
    /**
     * Loaded once in onCreate; success writes the new code into this object before saving it, so
     * it must be set before any reply arrives.
     */
    private StudentBaseInfo studentBaseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sex);
        ButterKnife.bind(this);
        studentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        presenter = new UserPresenter(this);
        intent_sex = getIntent().getStringExtra("param1");
        checkSelect();
        setFinishOnTouchOutside(true);
    }

    /**
     * Colours only the row matching the incoming code. For "2", tvWoman gets colorMain and tvBoy
     * keeps its layout colour. Any other value, including null when the extra is absent, sets both
     * rows to c333333.
     */
    private void checkSelect() {
        if ("1".equals(intent_sex)) {
            tvBoy.setTextColor(getResources().getColor(R.color.colorMain));
        } else if ("2".equals(intent_sex)) {
            tvWoman.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            tvBoy.setTextColor(getResources().getColor(R.color.c333333));
            tvWoman.setTextColor(getResources().getColor(R.color.c333333));
        }
    }


    @OnClick({R.id.tv_boy, R.id.tv_woman, R.id.tv_cancel, R.id.v_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_boy:
                // The label is kept because success compares it, not the code, to decide what to
                // store locally.
                sex = "男";
                // Only the first argument differs between the two choices: "1" here, "2" for the
                // woman row.
                presenter.changeInfo("1", "", "");
                break;
            case R.id.v_empty:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_woman:
                sex = "女";
                presenter.changeInfo("2", "", "");
                break;
        }
    }

    @Override
    public void start(String method) {
        showProgress();
    }

    @Override
    public void success(String method, Object obj) {
        dismissDialog();
        switch (method) {
            case "appapi/user/update/userinfo":
                BCToast.makeText(getApplicationContext(), "修改成功");
                // Maps the label back to the stored code with the same pairing the click used: "男"
                // gives "1" and "女" gives "2".
                if (sex.equals("男")) {
                    studentBaseInfo.setSex("1");
                }
                if (sex.equals("女")) {
                    studentBaseInfo.setSex("2");
                }
                StudentDaoHelper.getInstance().updateBaseInfo(studentBaseInfo);
                showInfoFragment();
                break;
        }
    }

    /**
     * The event is posted before finish, so subscribers learn of the change while this screen is
     * still open.
     */
    private void showInfoFragment() {
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("change_sex");
        EventBus.getDefault().post(eventCustom);
        finish();
    }

    @Override
    public void error(String method, ApiException e) {
        dismissDialog();
        // When isValidationFailure returns true, the failure toast is skipped; the dialog is
        // already dismissed either way.
        if (isValidationFailure(e)) return;
        BCToast.makeText(getApplicationContext(), "修改失败");
    }

    @Override
    public void completed(String method) {

    }
}
