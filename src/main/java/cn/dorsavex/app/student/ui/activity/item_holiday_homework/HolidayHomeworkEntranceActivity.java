/*
 * Drives the holiday homework entry screen through a chain of requests: each resume asks for class
 * status, and the success of each request starts the next one, first holiday info and then the
 * category list. Both presenters receive this activity as their view, so their results come back
 * through the same start/success/error/completed callbacks. The success callback tells them apart
 * by the method path string. The class status bean, the holiday info bean and the holiday id are
 * kept in fields for later steps: the grade title, the activate button, item clicks and the
 * activation screen. Tapping a category opens HolidayHomeworkActivity, and the activate button
 * opens HolidayActivateActivity.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.HolidayCategoryTypeBean;
import cn.dorsavex.app.student.bean.HolidayInfoBean;
import cn.dorsavex.app.student.bean.StudentClsStatus;
import cn.dorsavex.app.student.ui.adapter.HolidayActivateAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 假期作业
 */
public class HolidayHomeworkEntranceActivity extends BaseActivity implements HolidayHomeworkContract.View, AdapterView.OnItemClickListener, ApiContract.View {
    @BindView(R.id.xh_header)
    XHeader xHeader;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.gv_item)
    XGridView mGvItem;
    @BindView(R.id.btn_act)
    Button mBtnAct;
    @BindView(R.id.sv_emptyView)
    XStateView mSvEmptyView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_class)
    TextView mTvClass;

    /**
     * Used only for the class status request that starts the load chain on each resume.
     */
    private ApiPresenter mApiPresenter;
    /**
     * 假期作业
     */
    private HolidayHomeworkPresenter mHolidayHomeworkPresenter;
    /**
     * 学生班级状态
     */
    private StudentClsStatus mStudentClassStatusBean;
    /**
     * 假期信息
     */
    private HolidayInfoBean mHolidayInfoBean;
    /**
     * The holiday id as text, filled from the holiday info response; until then it stays "" and is
     * sent as that by item clicks and activation.
     */
    private String mholidayId = "";
    /**
     * 假期作业分类列表
     */
    private List<HolidayCategoryTypeBean> mHolidayCategoryTypeBeanList = new ArrayList<>();
    /**
     * 适配器
     */
    private HolidayActivateAdapter mHolidayActivateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_homework_entrance);
        // Must come after setContentView, because the generated binding looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        mHolidayHomeworkPresenter = new HolidayHomeworkPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the class status, holiday info and category list reload when
        // the user comes back from a homework or activation screen.
        mApiPresenter.classStatus();
    }

    @Override
    public void start(String method) {
        showProgress();
    }

    /**
     * Dispatches on the request path; each case stores its result and then either starts the next
     * request in the chain or updates the views.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void success(String method, Object data) {
        dismissDialog();
        switch (method) {
            case "appapi/student/classinfo/getClassStatus":
                mStudentClassStatusBean = (StudentClsStatus) data;
                if (mStudentClassStatusBean != null) {
                    // Join status "1" or "3" moves on to holiday info. "2" shows a waiting message
                    // built from the grade and class names. Any other value, including null, falls
                    // to the last branch and shows a join-a-class message.
                    if ("1".equals(mStudentClassStatusBean.getJoinStatus()) || "3".equals(mStudentClassStatusBean.getJoinStatus())) {
                        mSvEmptyView.setVisibility(View.GONE);
                        /*假期信息*/
                        mHolidayHomeworkPresenter.getHolidayInfo();
                    } else if ("2".equals(mStudentClassStatusBean.getJoinStatus())) {
                        mSvEmptyView.setVisibility(View.VISIBLE);
                        mRlTop.setVisibility(View.GONE);
                        mSvEmptyView.showEmptyView("加入" + mStudentClassStatusBean.getGradeName() + mStudentClassStatusBean.getClassName() + "等待中...", R.mipmap.im_no_join);
                        // AdapterView.setEmptyView makes the grid show the state view whenever its
                        // adapter is empty.
                        mGvItem.setEmptyView(mSvEmptyView);
                    } else {
                        mRlTop.setVisibility(View.GONE);
                        mSvEmptyView.setVisibility(View.VISIBLE);
                        mSvEmptyView.showEmptyView("加入班级后才可以查看暑假作业~", R.drawable.holiday_emptyview_02);
                        mGvItem.setEmptyView(mSvEmptyView);
                    }
                }
                break;
            case "appapi/student/holiday/onlineHolidayInfo":
                mHolidayInfoBean = (HolidayInfoBean) data;
                // Appending "" turns the id into text whatever its declared type; this string is
                // what later requests and screens receive.
                mholidayId = mHolidayInfoBean.getId() + "";
                //  是否开启
                if (("1").equals(mHolidayInfoBean.getIsOpen())) {
                    /*暑假作业列表*/
                    mHolidayHomeworkPresenter.getHolidayCategoryList(mholidayId);
                } else {
                    /*暑假作业列表*/
                    mHolidayHomeworkPresenter.getHolidayCategoryList(mholidayId);
                }
                break;
            case "appapi/student/holiday/holidayCategoryType":
                mHolidayCategoryTypeBeanList = (List<HolidayCategoryTypeBean>) data;
                // An empty category list replaces the whole screen with the ended-holiday state
                // view, and the activate button is hidden.
                if (StringUtils.isEmpty(mHolidayCategoryTypeBeanList)) {
                    mGvItem.setVisibility(View.GONE);
                    mBtnAct.setVisibility(View.GONE);
                    mSvEmptyView.setVisibility(View.VISIBLE);
                    mRlTop.setVisibility(View.GONE);
                    mSvEmptyView.showEmptyView("上期寒暑假作业已结束，下个假期见~", R.drawable.holiday_emptyview_01);
                } else {
                    // The activate button shows until the student has activated this holiday.
                    mBtnAct.setVisibility("1".equals(mHolidayInfoBean.getIsOpen()) ? View.GONE : View.VISIBLE);
                    // onClick compares the button text against this exact string, so the label and
                    // that case must stay identical.
                    mBtnAct.setText("激活作业");
                    mGvItem.setVisibility(View.VISIBLE);
                    mRlTop.setVisibility(View.VISIBLE);
                    // The adapter is rebuilt over the freshly loaded list on each load, with
                    // isActivated passed as false.
                    initList(false);
                    /*年级标题*/
                    mTvTitle.setVisibility(View.VISIBLE);
                    // Relies on mStudentClassStatusBean, which the class status response earlier
                    // in the same chain has already set.
                    mTvTitle.setText(mStudentClassStatusBean.getGradeName() + "暑假作业");
                }
                break;
        }
    }

    /**
     * Rebuilding the adapter replaces whatever the grid showed before, and this activity is set as
     * the grid's item click handler.
     */
    private void initList(boolean isActivated) {
        mHolidayActivateAdapter = new HolidayActivateAdapter(getApplicationContext(), mHolidayCategoryTypeBeanList, isActivated);
        // Replaces the grid's default press highlight with the ct_0 colour.
        mGvItem.setSelector(R.color.ct_0);
        mGvItem.setAdapter(mHolidayActivateAdapter);
        mGvItem.setOnItemClickListener(this);
    }

    @Override
    public void completed(String method) {
        dismissDialog();
    }

    @Override
    public void error(String method, ApiException exception) {
        // When isValidationFailure reports true, the method returns before the progress dialog is
        // dismissed and before any views change.
        if (isValidationFailure(exception)) {
            return;
        }
        dismissDialog();
        // Only code "3206" changes the screen: the server's message is shown in the empty state
        // and the top bar is hidden. Every other code only closes the dialog.
        switch (exception.getCode()) {
            case "3206":
                mSvEmptyView.setVisibility(View.VISIBLE);
                mRlTop.setVisibility(View.GONE);
                mSvEmptyView.showEmptyView(exception.getMessage(), R.drawable.holiday_emptyview_01);
                mGvItem.setEmptyView(mSvEmptyView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle mBundle = new Bundle();
        // The position indexes mHolidayCategoryTypeBeanList, the same list the current adapter was
        // built from, so both must be replaced together.
        mBundle.putString("subType", mHolidayCategoryTypeBeanList.get(position).getSubType() + "");
        mBundle.putString("holidayId", mholidayId + "");
        // Writes 0 under "mSelectedIndex" through SPUtil before the homework screen opens.
        SPUtil.putAndApply(getApplicationContext(), "mSelectedIndex", 0);
        openActivity(HolidayHomeworkActivity.class, mBundle);
    }

    /**
     * The generated binding routes taps on both btn_act and tv_class here; tv_class has no case,
     * so its taps do nothing.
     */
    @OnClick({R.id.btn_act, R.id.tv_class})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_act:
                // The action depends on the button's current label rather than on a separate state
                // field.
                switch (mBtnAct.getText().toString()) {
                    case "激活作业":
                        Bundle mBundle = new Bundle();
                        mBundle.putString("holidayId", mholidayId);
                        openActivity(HolidayActivateActivity.class, mBundle);
                        break;
                    case "等待开启假期作业":
                        BCToast.makeText(MyApplication.getInstance(), "等待老师开放假期作业");
                        break;
                }
                break;
        }
    }
}
