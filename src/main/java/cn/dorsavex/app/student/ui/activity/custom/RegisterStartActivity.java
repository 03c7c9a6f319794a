/*
 * Collects the first registration details: a name, a school returned by SelectSchoolActivity, and
 * a join year picked from the years the presenter loads for that school. All three are then passed
 * on to the next screen. schoolId is the shared state: only the school result sets it, it gates
 * both the year lookup and the next step, and picking a school clears the year. checkBtnNext
 * restyles the next button after each change to name, school or year. The button stays clickable,
 * though, so the click handler checks every value again itself.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.PickeView;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.PasswordTextWatcher;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.List;

/**
 * 注册第一步：学生姓名、所在学校、入学时间。
 * "下一步" opens RegisterActivity (phone, SMS code, password) with the extras it reads:
 * "name", "year" and "schoolId".
 */
public class RegisterStartActivity extends BaseActivity implements UserContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.edit_name)
    XEditText editName;
    @BindView(R.id.edit_school)
    EditText editSchool;
    @BindView(R.id.edit_time)
    EditText editTime;
    @BindView(R.id.btn_next)
    Button btnNext;

    private static final int SELECT_SCHOOL = 111;//打开选择学校请求码
    private UserPresenter presenter;
    /**
     * Set only from SelectSchoolActivity's result and null until then, which blocks both the year
     * request and the next step.
     */
    private String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_start);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        // Calling super.onTextChanged keeps whatever PasswordTextWatcher does to editName; this
        // override adds a button refresh on each edit.
        editName.addTextChangedListener(new PasswordTextWatcher(editName) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkBtnNext();
            }
        });
        // At first nothing has been entered, so the button starts with the shape_no_login
        // background.
        checkBtnNext();
    }

    @OnClick({R.id.edit_school, R.id.edit_time, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_school:
                startActivityForResult(new Intent(this, SelectSchoolActivity.class), SELECT_SCHOOL);
                break;
            // The year list depends on the school, so without a school only a toast is shown.
            // Otherwise the reply comes back through success and opens the picker.
            case R.id.edit_time:
                if (StringUtils.isEmpty(schoolId)) {
                    BCToast.showTopShortToast(getApplicationContext(), getString(R.string.acct_school_empty));
                } else {
                    presenter.getYear(schoolId);
                }
                break;
            case R.id.btn_next:
                String name = editName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    BCToast.showTopShortToast(getApplicationContext(), getString(R.string.acct_name_empty));
                    return;
                }
                String year = editTime.getText().toString().trim();
                // A missing school or year returns silently, unlike a missing name, which gets a
                // toast.
                if (StringUtils.isEmpty(schoolId) || StringUtils.isEmpty(year)) {
                    return;
                }
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("year", year);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requiring the "school" extra means a cancelled pick, or a result without it, leaves the
        // previous school and year as they were. schoolId is read from a separate "schoolId"
        // extra.
        if (requestCode == SELECT_SCHOOL && data != null && data.hasExtra("school")) {
            schoolId = data.getStringExtra("schoolId");
            editSchool.setText(data.getStringExtra("school"));
            // the join years belong to the school: a new school needs a new year
            editTime.setText("");
            checkBtnNext();
        }
    }

    private void selectTime(List<String> years) {
        PickeView pickerView = new PickeView(this, years);
        // The picker starts on the first year in the list, and cycling is disabled on it.
        pickerView.setSelectedIndex(0);
        pickerView.setCycleDisable(true);
        pickerView.setTitleText(getString(R.string.acct_hint_join_year));
        pickerView.setSubmitText("确定");
        pickerView.setCancelText("取消");
        pickerView.setSubmitTextColor(getResources().getColor(R.color.colorMain));
        pickerView.setOnOptionPickListener(new PickeView.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // The picked text itself becomes the year that is later sent as the "year" extra.
                editTime.setText(option);
                checkBtnNext();
            }
        });
        pickerView.show();
    }

    private void checkBtnNext() {
        // All three values must be present. For example, with a name typed and a school picked but
        // the year just cleared by a school change, ready is false and the background is
        // shape_no_login.
        boolean ready = !StringUtils.isEmpty(editName.getText().toString().trim())
                && !StringUtils.isEmpty(schoolId)
                && !StringUtils.isEmpty(editTime.getText().toString().trim());
        btnNext.setBackgroundResource(ready ? R.drawable.shape_login : R.drawable.shape_no_login);
    }

    @Override
    public void start(String url) {
        showProgress();
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        // Only the join-year reply is handled. An empty list closes the dialog without opening the
        // picker.
        if ("appapi/user/getSchoolJoinYear".equals(url)) {
            List<String> years = (List<String>) data;
            if (!StringUtils.isEmpty(years)) {
                selectTime(years);
            }
        }
    }

    @Override
    public void error(String url, ApiException error) {
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), error.getMessage());
    }
}
