/*
 * Collects the student's school and enrolment year, submits them, then moves on to TabActivity.
 * Tapping the school field opens SelectSchoolActivity for a result. Tapping the time field, once a
 * school is set, asks UserPresenter for that school's join years and shows them in a PickeView.
 * Each choice writes a flag under "param1" or "param2" through SPUtil, and checkBtnLogin reads
 * both flags back to enable the finish button. Finishing calls perfectInfo; its success chains
 * getMemberInfo, which leads either to the VIP offer dialog or straight to skipActivity.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.MemberBean;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.PickeView;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements UserContract.View, ApiContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.edit_school)
    EditText editSchool;
    @BindView(R.id.edit_time)
    EditText editTime;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results
     * carrying any other code are ignored there.
     */
    private static final int SELECT_SCHOOL = 111;//打开选择学校请求码
    /**
     * Join years for the chosen school, replaced on each getSchoolJoinYear success; the picker
     * opens only when the list is non-empty.
     */
    private List<String> year_list = new ArrayList<>();
    UserPresenter presenter;
    private String school;
    /**
     * Both flags must be true before onViewClicked sends perfectInfo; checkBtnLogin sets both
     * together once the stored flags match.
     */
    private boolean checkSchOnlick = false;
    private boolean checkYearOnlick = false;
    /**
     * Set after a new school clears the year, so the next year pick rewrites both stored flags;
     * nothing here resets it to false.
     */
    private boolean haveYear = false;
    private ApiPresenter mApiPresenter;
    private String schoolId;
    private MemberBean member;
    private HDialog dialog;
    private static final String TAG = "whq";
    /**
     * Splash values from the launching intent, forwarded by skipActivity; they stay null when the
     * intent has no "imgEventKey" extra.
     */
    private String mImgEventKey;
    private String mSplashUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_perfect_info);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        mApiPresenter = new ApiPresenter(this);
        // Clears both stored flags so values written on an earlier visit cannot enable the finish
        // button before choices are made here.
        SPUtil.putAndApply(this, "param1", "");
        SPUtil.putAndApply(this, "param2", "");
        // TYPE_NULL keeps the soft keyboard closed, so the field only works as a trigger for the
        // school picker.
        editSchool.setInputType(InputType.TYPE_NULL);
        selectSchOrTime();
        if (getIntent().hasExtra("imgEventKey")) {
            mImgEventKey = getIntent().getStringExtra("imgEventKey");
            mSplashUrl = getIntent().getStringExtra("splash_url");
            LogUtils.d("", "收到闪屏传送的值：" + mImgEventKey);
        }
    }

    private void selectSchOrTime() {
        editSchool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP opens the picker, so one tap starts one activity rather than one
                // per touch event; returning false leaves normal EditText handling in place.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Intent intent = new Intent(PerfectInfoActivity.this, SelectSchoolActivity.class);
                        startActivityForResult(intent, SELECT_SCHOOL);
                        break;
                }
                return false;
            }
        });

        editTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        editTime.setInputType(InputType.TYPE_NULL);
                        // The year list depends on the school, so with no school a toast is shown
                        // and no request is sent; schoolId comes from the last onActivityResult.
                        if (StringUtils.isEmpty(editSchool.getText().toString().trim())) {
                            BCToast.showTopShortToast(getApplicationContext(), "所在学校不能为空，请填写");
                            return false;
                        } else {
                            presenter.getYear(schoolId);
                        }
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a result; the current selection then stays
        // as it was.
        if (requestCode == SELECT_SCHOOL && data != null) {
            if (data.hasExtra("school")) {
                //选择系统返回的学校名称
                school = data.getStringExtra("school");
                schoolId = data.getStringExtra("schoolId");
                SPUtil.putAndApply(this, "school", school);
                SPUtil.putAndApply(this, "schoolId", schoolId);
                editSchool.setText(school);
                // A non-empty name stores "2" under "param2"; checkBtnLogin enables the button
                // only if "param1" also holds "1".
                if (school.length() > 0) {
                    checkSchOnlick = true;
                    SPUtil.putAndApply(this, "param2", "2");
                    checkBtnLogin();
                }
                // The old year belonged to the previous school, so it is cleared; the field was
                // just emptied, so the following check always passes, disabling the button and
                // setting haveYear.
                editTime.setText("");
                if (StringUtils.isEmpty(editTime.getText().toString().trim())) {
                    btnFinish.setEnabled(false);
                    btnFinish.setBackgroundResource(R.drawable.shape_no_login);
                    haveYear = true;
                }
            }
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        // Two TimeUtil guards drop rapid repeat taps; after them the request goes out only when
        // both selections are flagged.
        if (TimeUtil.isDoubleClick()) {
            return;
        }
        if (TimeUtil.isBetweenMillisecond(1500)) {
            return;
        }
        if (checkSchOnlick && checkYearOnlick) {
            mApiPresenter.perfectInfo(schoolId, editTime.getText().toString().trim());
        }
    }

    @Override
    public void start(String url) {
        // The VIP pickup request runs without a progress dialog; every other request shows one,
        // and success or error dismisses it.
        if (!url.equals("appapi/user/appPickupMember")) {
            showProgress();
        }
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        // Dispatches by endpoint path: the year list opens the picker, the profile update fetches
        // member info, member info picks dialog or navigation, and pickup success navigates.
        switch (url) {
            case "appapi/user/getSchoolJoinYear":
                year_list = (List<String>) data;
                if (!StringUtils.isEmpty(year_list)) {
                    selectTime();
                }
                break;
            case "appapi/student/classinfo/updateStudentSchoolIdAndJoinYear":
                BCToast.showTopShortToast(getApplicationContext(), "完善信息成功");
                if (mApiPresenter != null) {
                    mApiPresenter.getMemberInfo();
                }
                break;
            case "appapi/user/getMemberInfo":
                member = (MemberBean) data;
                // The offer dialog appears only for a non-null member with vipType "app" and a
                // non-empty vipPresent; anything else goes straight to TabActivity.
                if (member != null && "app".equals(member.getVipType()) && !StringUtils.isEmpty(member.getVipPresent())) {
                    showMemberDialog(1);
                } else {
                    skipActivity();
                }
                break;
            case "appapi/user/appPickupMember": //领取vip
                // A null payload ends here with no toast and no navigation, leaving the user on
                // this screen.
                if (data == null) return;
                showToast("领取vip成功，快去登录pc端吧");
                skipActivity();
                break;
        }
    }

    private void skipActivity() {
        Intent intent = new Intent(this, TabActivity.class);
        // The bundle is added only when at least one splash value is non-empty; otherwise
        // TabActivity starts with no extras.
        if (!StringUtils.isEmpty(mImgEventKey) || !StringUtils.isEmpty(mSplashUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("imgEventKey", mImgEventKey);
            bundle.putString("splash_url", mSplashUrl);
            intent.putExtras(bundle);
        }
        // finishAll clears the activity stack before TabActivity starts, and finish() ends this
        // screen as well, so back from the tabs does not return here.
        ActivityManager.finishAll();
        startActivity(intent);
        finish();
    }


    @Override
    public void error(String url, ApiException error) {
        dismissDialog();
        // Every failed request ends with the progress dialog dismissed and the exception message
        // shown as a toast.
        BCToast.showTopShortToast(getApplicationContext(), error.getMessage());
    }


    private void selectTime() {
        // Options come from year_list, with the first entry preselected and wrap-around scrolling
        // disabled.
        final PickeView pickerView = new PickeView(this, year_list);
        pickerView.setCanceledOnTouchOutside(false);
        pickerView.setDividerRatio(0);
        pickerView.setSelectedIndex(0);
        pickerView.setCycleDisable(true);
        pickerView.setTitleText("请选择入学时间");
        pickerView.setTitleTextSize(15);
        pickerView.setTitleTextColor(getResources().getColor(R.color.c333333));
        pickerView.setSubmitText("确定");
        pickerView.setCancelText("取消");
        pickerView.setSubmitTextSize(15);
        pickerView.setCancelTextSize(15);
        pickerView.setSubmitTextColor(getResources().getColor(R.color.colorMain));
        pickerView.setCancelTextColor(getResources().getColor(R.color.c1C1C1C));
        pickerView.setTextSize(17);
        pickerView.setTextColor(getResources().getColor(R.color.c333333));
        pickerView.setHeight(600);
        pickerView.setBackgroundColor(-1);
        pickerView.setDividerVisible(true);
        pickerView.setDividerColor(getResources().getColor(R.color.cCCCCCC));
        pickerView.setTopLineColor(getResources().getColor(R.color.cD8D8D8));
        pickerView.setOnOptionPickListener(new PickeView.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                editTime.setText(option);
                // A non-empty option stores "1" under "param1"; if the school flag is already "2",
                // the button becomes enabled.
                if (option.length() > 0) {
                    SPUtil.putAndApply(PerfectInfoActivity.this, "param1", "1");
                    checkBtnLogin();
                }
                // After a school change both flags are written again before rechecking, so picking
                // a year alone is enough to re-enable the button.
                if (haveYear) {
                    SPUtil.putAndApply(PerfectInfoActivity.this, "param1", "1");
                    SPUtil.putAndApply(PerfectInfoActivity.this, "param2", "2");
                    checkBtnLogin();
                }
            }
        });
        pickerView.show();
    }

    /**
     * Reads the flags from SPUtil rather than from fields. For example, "1" and "2" enable the
     * button and set both booleans; any other pair only swaps the background and leaves the
     * enabled state as it was.
     */
    private void checkBtnLogin() {
        String yearFlag = (String) SPUtil.get(PerfectInfoActivity.this, "param1", "");
        String schoolFlag = (String) SPUtil.get(PerfectInfoActivity.this, "param2", "");
        if ("1".equals(yearFlag) && "2".equals(schoolFlag)) {
            btnFinish.setEnabled(true);
            btnFinish.setBackgroundResource(R.drawable.shape_login);
            checkSchOnlick = true;
            checkYearOnlick = true;
        } else {
            btnFinish.setBackgroundResource(R.drawable.shape_no_login);
        }
    }

    /**
     * Type 1 offers the VIP pickup; type 2 shows a notice closed by its single button. The HDialog
     * is created on first use and then reused.
     */
    public void showMemberDialog(int type) {
        if (dialog == null) {
            dialog = new HDialog(this);
        }
        switch (type) {
            case 1:
                dialog.showDialog("",
                        getResources().getString(R.string.vip_tip_content), "暂不领取", new String[]{"立即领取"}, (view, position) -> {
                            // Position 0 requests the pickup, whose success callback navigates;
                            // any other position navigates at once. Double taps are dropped.
                            if (!TimeUtil.isDoubleClick()) {
                                if (position == 0) {
                                    mApiPresenter.appPickupMember();
                                } else {
                                    skipActivity();
                                }
                                Log.d(TAG, "position: " + position);
                            }
                        });
                break;
            case 2:
                dialog.showDialog("获取会员",
                        getResources().getString(R.string.vip_stop), "",
                        new String[]{"我知道了"}, (view, position) -> {
                            dialog.dismiss();
                        }, null);
                break;
        }
    }

    /**
     * 拦截返回按钮
     */
    @Override
    public void onBackPressed() {
    }

}
