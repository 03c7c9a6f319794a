package cn.dorsavex.app.student.ui.activity.custom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.AllUnreadMsgCountBean;
import cn.dorsavex.app.student.bean.SpecialQuestionTypeBean;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.bean.common.SplashPlaqueBannerBean;
import cn.dorsavex.app.student.broadcast.TagAliasOperatorHelper;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.ui.activity.blepen.ConnectBlePenActivity;
import cn.dorsavex.app.student.ui.activity.custom.tab_view_model.TabChangePassWordViewModel;
import cn.dorsavex.app.student.ui.activity.item_prelesson.GiftInfoActicity;
import cn.dorsavex.app.student.ui.adapter.EventJumpActivityHelper;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.fragment.item_my.MyFragment;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonFragment;
import cn.dorsavex.app.student.ui.fragment.item_subject.ExpandFragment;
import cn.dorsavex.app.student.ui.fragment.item_worktest.HomeworkTestFragment;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.GiftDailog;
import cn.dorsavex.app.student.ui.view.MemberDialog;
import cn.dorsavex.app.student.ui.view.UpdataDialog;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.hotfix.HotfixHelper;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.tablayout.utils.UnreadMsgUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.dorsavex.bcdc.v1.BcDc;
import com.dorsavex.bcdc.v1.UserEventHelper;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.whdxbase.view.indicator.FixedIndicatorView;
import com.whdxbase.view.indicator.IndicatorViewPager;
import com.whdxbase.view.indicator.transition.OnTransitionTextListener;
import com.whdxbase.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TabActivity extends BaseFragmentActivity implements AccountContract.View,
        UserContract.View, View.OnClickListener, ApiContract.View, CommonContract.View,
        GiftDailog.OnCenterItemClickListener, WeakRefHandler.Callback {

    HDialog confirmDialog;
    private IndicatorViewPager indicatorViewPager;
    private SViewPager mViewPager;
    private String[] tabNames;
    private int[] tabIcons = new int[]{
            R.drawable.selector_tab_prelesson,
            R.drawable.selector_tab_homework,
            R.drawable.selector_tab_sub,
            R.drawable.selector_tab_my
    };
    private FixedIndicatorView indicator;
    private long exitTime = 0;
    private GiftDailog dialog;
    private TextView newData;
    private AccountPresenter mPresenter;
    private ApiPresenter mApiPresenter;
    private List<SpecialQuestionTypeBean> specialQuestionTypeBeanList = new ArrayList<>();
    private TabChangePassWordViewModel mViewModel;
    private CommonPresenter mCommonPresenter;
    private UserPresenter userPresenter;
    private SplashPlaqueBannerBean mSplashPlaqueBannerBean;
    private ImageView mIvPlaque;
    private ImageView mIvPlaqueClose;
    private UpdataDialog mPlaqueDialog;
    private boolean needShowPenHomeworkDialog = false;
    private Button mMpPsdSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        mViewModel = new TabChangePassWordViewModel(getApplication(), this);
        newData = (TextView) findViewById(R.id.tab_new_count);
        newData.setVisibility(View.GONE);
        mPresenter = new AccountPresenter(this);
        mApiPresenter = new ApiPresenter(this);
        mCommonPresenter = new CommonPresenter(this);
        userPresenter = new UserPresenter(this);
        initData();
        assignViews();
        mApiPresenter.getBaseInfo();
        //闪屏广告
        userPresenter.getSplashPlaqueBanner("2");
        if (getIntent().hasExtra("imgEventKey")) {
            String imgEventKey = getIntent().getStringExtra("imgEventKey");
            String splashUrl = getIntent().getStringExtra("splash_url");
            String forwardType = getIntent().getStringExtra("forward_type");
            String id = getIntent().getStringExtra("id");
            LogUtils.d("", "收到闪屏传送的值：" + imgEventKey);
            jumpOtherActivity(forwardType, imgEventKey, splashUrl, id);
        }


        //app激活数
        UserEventHelper.appActiveEventDelegate(savedInstanceState, "cn.dorsavex.app.student.ui.activity.custom.TabActivity");
    }

    private void jumpOtherActivity(String forwardType, String imgEventKey, String splashUrl, String id) {
        if (forwardType == null) {
            return;
        }
        if ("1".equals(forwardType)) {
            if (mViewPager == null) {
                return;
            }
            switch (imgEventKey) {
                case "e118":
                    mViewPager.setCurrentItem(2);
                    break;
                case "e112":
                case "e110":
                    mViewPager.setCurrentItem(1);
                    break;
                case "e101":
                    mViewPager.setCurrentItem(3);
                    break;
                default:
                    new EventJumpActivityHelper(this).jumpActivityByEventType(forwardType, imgEventKey, splashUrl, id);
                    break;
            }
        } else {
            new EventJumpActivityHelper(this).jumpActivityByEventType(forwardType, imgEventKey, splashUrl, id);
        }
    }

    private void plaqueDialog() {
        mPlaqueDialog = new UpdataDialog(this, R.layout.dialog_plaque);
        mPlaqueDialog.show();
        mIvPlaque = mPlaqueDialog.findViewById(R.id.iv_plaque);
        mIvPlaqueClose = mPlaqueDialog.findViewById(R.id.iv_plaque_close);
        mIvPlaqueClose.setOnClickListener(this);
        mIvPlaque.setOnClickListener(this);
        mPlaqueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (needShowPenHomeworkDialog) {
                    needShowPenHomeworkDialog = false;
                    showPenHomeworkDialog();
                }
            }
        });
    }


    private static final int MSG_SET_ALIAS = 1001;//设置极光推送别名标识

    private void initData() {
        String userName = (String) SPUtil.get(getApplicationContext(), "user_name", "");
        boolean isSetOK = (boolean) SPUtil.get(getApplicationContext(), "set_alias_ok", false);
        boolean isAllowPush = (boolean) SPUtil.get(getApplicationContext(), "allowPush", true);
        LogUtils.d("jpush", "isSetOK:" + isSetOK + ",isAllowPush:" + isAllowPush);
        if (!userName.isEmpty() && !isSetOK && isAllowPush) { //没有设置别名并且允许PUSH,则设置一次
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userName));
        }
        tabNames = new String[]{getString(R.string.tab_item1), getString(R.string.tab_item2), getString(R.string.tab_item3), getString(R.string.tab_item4)};
    }

    public void assignViews() {
        mViewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
        indicator = (FixedIndicatorView) findViewById(R.id.tabmain_indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(this, R.color.colorMain),
                        ContextCompat.getColor(this, R.color.c666666)));
        indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mViewPager.setCanScroll(false);
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void start(String api) {
        switch (api) {
            case "appapi/student/classinfo/getUserStudentInfoById":
                newData.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void success(String apiPath, Object t) {
        dismissDialog();
        switch (apiPath) {
            case "appapi/message/selectAllMessageSizeByUserId":
                AllUnreadMsgCountBean allUnReadMsgCountBean = (AllUnreadMsgCountBean) t;
                setSysUnreadNum(allUnReadMsgCountBean);
                break;

            case "appapi/student/classinfo/getUserStudentInfoById":
                StudentBaseInfo studentBaseInfo = (StudentBaseInfo) t;
                StudentDaoHelper.getInstance().insertBaseInfo(studentBaseInfo);
                BcDc.getSingleton().login(studentBaseInfo.getId(), studentBaseInfo.getLoginId());
                tryRequestHotfixPatch();
                break;
            case "appapi/common/questionType/special":
                specialQuestionTypeBeanList = (List<SpecialQuestionTypeBean>) t;
                String value = "";
                if (!StringUtils.isEmpty(specialQuestionTypeBeanList)) {
                    for (int i = 0; i < specialQuestionTypeBeanList.size(); i++) {
                        value += specialQuestionTypeBeanList.get(i).getValue() + ",";
                    }
                    value = value.substring(0, value.length() - 1);
                }
                LogUtils.d("okhttp----", "value = " + value);
                SPUtil.putAndApply(MyApplication.getInstance(), "special_question_type", value);
                break;
            case "appapi/user/appPickupMember":
                MemberDialog.Builder openBuild = new MemberDialog.Builder(this);
                openBuild.setType(3);
                openBuild.create().show();
                break;
            case "appapi/common/getHomePageImage":
                mApiPresenter.havePenHomework();
                List<SplashPlaqueBannerBean> list = (List<SplashPlaqueBannerBean>) t;
                if (StringUtils.isEmpty(list)) return;
                if (list.size() > 0) {
                    mSplashPlaqueBannerBean = list.get(0);
                    if (mSplashPlaqueBannerBean != null) {
                        plaqueDialog();
                        GlideUtils.loadDrawable(this, mIvPlaque, mSplashPlaqueBannerBean.getFileFullPath(), -1, -1, null, null, null, new Transformation[]{new CenterCrop(), new GlideUtils.GlideRoundTransform(this, 3)});
                    }
                }
                break;
            case "appapi/student/homework/write/hasPaperPen":
                if (TextUtils.equals("1", (String) t)) {
                    if (mPlaqueDialog != null && mPlaqueDialog.isShowing()) {
                        needShowPenHomeworkDialog = true;
                    } else {
                        showPenHomeworkDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void tryRequestHotfixPatch() {
        if (!HotfixHelper.getInstance().isNeedRestart()) {
            StudentBaseInfo baseInfo = StudentDaoHelper.getInstance().findBaseInfo();
            if (baseInfo != null) {
                HotfixHelper.getInstance().requestHotfixPath(baseInfo.getSchoolName());
            }

        }
    }

    @Override
    public void error(String api, ApiException e) {
        if (isValidationFailure(e)) return;
        dismissDialog();
        switch (api) {
            case "appapi/common/getHomePageImage":
                mApiPresenter.havePenHomework();
                break;
            case "appapi/student/classinfo/getUserStudentInfoById":
                new AlertDialog.Builder(this).setMessage(e.getMessage() + ",无法使用，需要请重新登录")
                        .setNegativeButton("确定", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            SPUtil.clear(getApplicationContext());
                            SPUtil.putAndApply(getApplicationContext(), "visitTimes", 1);
                            //清空数据库
                            StudentDaoHelper.getInstance().deleteBaseInfo();
                            ActivityManager.finishAll();
                            openActivity(LoginActivity.class, null);
                        }).show();
                break;
            default:
                break;
        }
    }

    private void showPenHomeworkDialog() {
        new AppStudentCommonDialog.Builder(this)
                .setMessage("检测到纸笔作业，是否连接智能笔？")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    startActivity(new Intent(this, ConnectBlePenActivity.class));
                })
                .setNegativeButton("取消", ((dialogInterface, i) -> {
                }))
                .showDialog(false);
    }

    @Override
    public void completed(String api) {

    }

    //设置未读消息
    private void setSysUnreadNum(AllUnreadMsgCountBean unreadCounts) {
        int sysNum = unreadCounts.getSysCount();
        int pushNum = unreadCounts.getPushCount();
        int workNum = unreadCounts.getWorkCount();
        int unreadNum = sysNum + pushNum + workNum;
        if (unreadNum > 0) {
            newData.setText(UnreadMsgUtils.getShowNumber(unreadNum));
            newData.setTextSize(UnreadMsgUtils.getTextSize(unreadNum));
            newData.setVisibility(View.VISIBLE);
            int screenWidth = DisplayUtil.getScreenWidth(getApplicationContext());
            int indicatorWidth = screenWidth / (tabIcons.length * 2);
            int newMarginStart = screenWidth - indicatorWidth + 6;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newData.getLayoutParams();
            layoutParams.setMargins(newMarginStart, 6, 0, 0);
            newData.setLayoutParams(layoutParams);
            newData.setVisibility(View.VISIBLE);
        } else {
            newData.setVisibility(View.INVISIBLE);
        }
    }


    @Subscriber
    public void onEventMainThread(EventCustom event) {
    }

    @Override
    public void OnCenterItemClick(GiftDailog dailog, View view) {
        switch (view.getId()) {
            case R.id.iv_sure:
                dailog.dismiss();
                startActivity(new Intent(this, GiftInfoActicity.class));
                break;
            case R.id.iv_close:
                dailog.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_plaque:
                if (mSplashPlaqueBannerBean.getImgEventKey() != null) {
                    jumpOtherActivity(mSplashPlaqueBannerBean.getForwardType(), mSplashPlaqueBannerBean.getImgEventKey(), mSplashPlaqueBannerBean.getImageUrl(), mSplashPlaqueBannerBean.getId());
                }
                mPlaqueDialog.dismiss();
                break;
            case R.id.iv_plaque_close:
                mPlaqueDialog.dismiss();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_ALIAS:
                TagAliasOperatorHelper.TagAliasBean aliasBean = new TagAliasOperatorHelper.TagAliasBean();
                aliasBean.action = TagAliasOperatorHelper.ACTION_SET; //别名动作为设置
                TagAliasOperatorHelper.sequence++;
                aliasBean.alias = (String) msg.obj; //别名
                aliasBean.isAliasAction = true; //别名动作
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, aliasBean);
                break;
            default:
                LogUtils.e("jpush", "Unhandled msg - " + msg.what);
        }
    }

    private final WeakRefHandler mHandler = new WeakRefHandler(this);

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tab = (TextView) convertView;
            if (tab == null) {
                tab = (TextView) inflater.inflate(R.layout.view_tab_item, container, false);
            }
            tab.setText(tabNames[position]);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            return tab;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;

            if (position == 0) {
                fragment = new PreLessonFragment();
            } else if (position == 1) {
                fragment = new HomeworkTestFragment();
            } else if (position == 2) {
                fragment = new ExpandFragment();
            } else if (position == 3) {
                fragment = new MyFragment();
            }

            return fragment;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if ((System.currentTimeMillis() - exitTime) > 2000) {
                            BCToast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_LONG);
                            exitTime = System.currentTimeMillis();
                        } else {
                            finish();
                        }
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCommonPresenter.getAllUnreadCount();
        mPresenter.getSpecialQuestionType();
        mViewModel.getCheckResetPassword();
        observableLiveData();
    }

    private void observableLiveData() {
        mViewModel.error.observe(this, (ApiException e) -> {
            if (isValidationFailure(e)) return;
            dismissDialog();
        });

    }
}
