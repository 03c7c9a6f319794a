/*
 * Shows the student's profile and sends edits to other screens or to the server. onResume takes
 * the cached StudentBaseInfo from StudentDaoHelper and asks mApiPresenter for it only when nothing
 * is cached. A fetched copy is saved back to the cache and drawn by resetData. Sex and phone edits
 * happen in other activities, which report back through EventCustom tags that trigger a fresh
 * fetch. For a birthday edit, the server date is fetched first to cap a date picker. The picked
 * date goes out through the user presenter, and a successful update fetches the profile again.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.CustomDatePicker.TimeSelector;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

import com.bumptech.glide.Glide;

import org.simple.eventbus.Subscriber;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements   AccountContract.View, UserContract.View, ApiContract.View {

    @BindView(R.id.p_header)
    XHeader mHeader;
    @BindView(R.id.icon_name)
    XItem mIconName;
    @BindView(R.id.pi_portrait)
    XCircleImageView piPortrait;
    @BindView(R.id.layout_pi_portrait)
    RelativeLayout layoutPiPortrait;
    @BindView(R.id.pi_name)
    XItem piName;
    @BindView(R.id.pi_login_phone_number)
    XItem piLoginPhoneNumber;
    @BindView(R.id.pi_grade)
    XItem piGrade;
    @BindView(R.id.pi_school)
    XItem piSchool;
    @BindView(R.id.pi_birthday)
    XItem piBirthday;
    @BindView(R.id.pi_sex)
    XItem piSex;
    private ApiPresenter mApiPresenter;
    private String birthday;
    private boolean isSetBir = false;
    private boolean isSetMobile = false;
    AccountPresenter mPresenter;
    UserPresenter presenter;
    StudentBaseInfo studentBaseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        // Three presenters share this activity as their view. start, success and error receive
        // replies from all of them and tell them apart by the api path string.
        mPresenter = new AccountPresenter(this);
        mApiPresenter = new ApiPresenter(this);
        presenter = new UserPresenter(this);
        mHeader.setLeftAsBack();
    }

    /**
     * Each of the three handled tags triggers the same refetch, whose success updates the cache
     * and the screen. Other tags are ignored.
     */
    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        String tag = eventCustom.getTag();
        switch (tag) {
            case "change_sex"://基本信息 - 性别设置
                mApiPresenter.getBaseInfo();
                break;
            case "BIND_PNOME"://基本信息 - 绑定手机号码 （首次绑定）
                mApiPresenter.getBaseInfo();
                break;
            case "CHANGE_PNOME"://基本信息 - 绑定手机号码 （更换绑定）
                mApiPresenter.getBaseInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Picks a default avatar from the sex code. '2' loads the girl image, any other non-empty code
     * loads the boy image, and an empty code leaves the image unchanged.
     */
    private void resetPortrait() {
        if (!StringUtils.isEmpty(studentBaseInfo.getSex())) {
            if ("2".equals(studentBaseInfo.getSex())) {
                Glide.with(PersonalInfoActivity.this)
                        .load(R.mipmap.ic_head_portrait_girl)
                        .into(piPortrait);
            } else {
                Glide.with(PersonalInfoActivity.this)
                        .load(R.mipmap.ic_head_portrait_boy)
                        .into(piPortrait);
            }
        }
    }

    /**
     * Needs studentBaseInfo to be set. Name, grade and school keep their current text when empty,
     * while phone, sex and birthday fall back to prompts.
     */
    private void resetData() {
        if (!StringUtils.isEmpty(studentBaseInfo.getName())) {
            piName.setItemText(studentBaseInfo.getName());
        }
        if (!StringUtils.isEmpty(studentBaseInfo.getMobile())) {
            String mobile = studentBaseInfo.getMobile();
            if (mobile.length() > 0) {
                // Keeps the first three characters and those from index 7 on, e.g. '12345678901'
                // becomes '123****8901'.
                String maskedPhone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                piLoginPhoneNumber.setTitle(maskedPhone);
            }
            // Decides whether tapping the phone row opens the change screen or the first-time bind
            // screen.
            isSetMobile = true;
        } else {
            isSetMobile = false;
            piLoginPhoneNumber.setTitle("立即绑定");
        }
        if (!StringUtils.isEmpty(studentBaseInfo.getJoinYear())) { //入学年份
            piGrade.setItemText(studentBaseInfo.getJoinYear());
        }
        if (!StringUtils.isEmpty(studentBaseInfo.getSchoolName()) && studentBaseInfo.getSchoolName() != null) {//学校
            piSchool.setItemText(studentBaseInfo.getSchoolName());
        }
        // Sex code '1' shows as male, '2' as female, and an empty value or '0' shows the prompt to
        // choose.
        if (StringUtils.isEmpty(studentBaseInfo.getSex()) || "0".equals(studentBaseInfo.getSex())) { //性别
            piSex.setItemText("请选择");
        }
        if ("1".equals(studentBaseInfo.getSex())) {
            piSex.setItemText("男");
        }
        if ("2".equals(studentBaseInfo.getSex())) {
            piSex.setItemText("女");
        }
        if (!StringUtils.isEmpty(studentBaseInfo.getBirthday())) { //生日
            // e.g. '2008-05-01 00:00:00' splits to '2008-05-01'. The dashes become dots, giving
            // '2008.05.01', and the first ten characters are shown.
            String str = studentBaseInfo.getBirthday();
            String[] dateParts = str.split(" ");
            birthday = dateParts[0];//拆分出时间
            birthday = birthday.replace("-", ".");
            birthday = birthday.replace("-", ".");
            String shownBirthday = birthday.substring(0, 10);
            piBirthday.setItemText(shownBirthday);
        } else {
            piBirthday.setItemText("请选择");
        }
        resetPortrait();
    }

    @OnClick({R.id.pi_sex, R.id.pi_birthday, R.id.pi_login_phone_number})
    public void onClick(View view) {
        if (TimeUtil.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.pi_sex:
                Intent intent = new Intent(PersonalInfoActivity.this, SetSexActivity.class);
                // Passes the current sex code to the setting screen, so studentBaseInfo must
                // already be loaded.
                intent.putExtra("param1", studentBaseInfo.getSex());
                startActivity(intent);
                break;
            case R.id.pi_birthday:
                // The picker does not open here. It opens in success once the server time arrives,
                // and that time becomes its latest selectable date.
                mApiPresenter.getSysDatetime("0");
                break;
            case R.id.pi_login_phone_number:    //手机号
                if (isSetMobile) {
                    openActivity(ChangePhoneActivity.class, null);
                } else {
                    openActivity(BindPhoneActivity.class, null);
                }
                break;
        }
    }

    @Override
    public void start(String type) {
        switch (type) {
            case "appapi/student/classinfo/getUserStudentInfoById":
                showProgress(R.string.mypage_getinfo);
                break;
            case "fileupload/upload/byType":
                showProgress(R.string.mypage_portrait_ing);
                break;
        }
    }

    @Override
    public void success(String type, Object data) {
        // The progress dialog is dismissed on every successful reply, whichever request it belongs
        // to.
        dismissDialog();
        switch (type) {
            //获取详情
            case "appapi/student/classinfo/getUserStudentInfoById":
                studentBaseInfo = (StudentBaseInfo) data;
                if (isSetBir) {
                    studentBaseInfo.setBirthday(studentBaseInfo.getBirthday());
                }
                // Cached before drawing, so the next onResume can show it without a network call.
                StudentDaoHelper.getInstance().insertBaseInfo(studentBaseInfo); //更新或插入数据
                resetData();
                resetPortrait();
                break;

            //修改生日
            case "appapi/user/update/userinfo":
                // After a birthday change the profile is fetched again, so the screen shows the
                // stored date.
                isSetBir = true;
                BCToast.makeText(getApplicationContext(), "修改成功");
                mApiPresenter.getBaseInfo();
                break;
            case "appapi/sysAlert/getSysTime":
                String sysDateTime = data.toString();
                // Replies shorter than ten characters are ignored and no picker is shown.
                // Otherwise only the first ten characters are kept as the picker's upper bound.
                if (sysDateTime.length() < 10) {
                    return;
                }
                sysDateTime = sysDateTime.substring(0, 10);
                //生日（出生日期）
                TimeSelector timeSelector = new TimeSelector(PersonalInfoActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String result) {
                        //时间选择后回调
                        String[] dateParts = result.split(" ");
                        // If the picker returns text like '2008年05月01日 …', this yields
                        // '2008.05.01'. It is sent as the third argument, with the first two
                        // empty.
                        birthday = dateParts[0];//拆分出时间
                        birthday = birthday.replace("年", ".");
                        birthday = birthday.replace("月", ".");
                        birthday = birthday.replace("日", "");
                        presenter.changeInfo("", "", birthday);
                    }
                }, "1930-01-01", sysDateTime);
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);//显示 年月日
                timeSelector.show();
                break;
            default:
                break;
        }

    }

    @Override
    public void error(String type, ApiException e) {
        // When isValidationFailure returns true, the handler returns before dismissing the dialog
        // or showing the message.
        if (isValidationFailure(e))
            return;
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cache each time the screen returns to the front. A fetch is made only when
        // nothing is cached.
        studentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        if (studentBaseInfo == null) {
            mApiPresenter.getBaseInfo();
        } else {
            resetData();
        }
    }

    @Override
    public void completed(String type) {
    }
}
