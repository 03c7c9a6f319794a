/*
 * Shows holiday practice content as one tab and one pager page per subject, for the subType and
 * holidayId passed in the Intent. onCreate sets the header title from subType and asks the
 * presenter for the subject list, and the presenter reports back through start, success, completed
 * and error. On success, tabs and fragments are built in the same order as the list, so a tab
 * index, a page index and a list index always refer to the same subject. The static selection
 * fields and SPUtil preferences keep the chosen tab for subtypes 55, 61 and 56, and the pager
 * restores it once the tabs exist. The header's right button asks whether the user is still in the
 * class before opening the ranking screen.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CheckClassBean;
import cn.dorsavex.app.student.bean.HolidaySubjectBean;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.adapter.HolidayFragmentAdapter;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 假期校本练习页面
 */
public class HolidayHomeworkActivity extends FragmentActivity implements HolidayHomeworkContract.View {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so no view code may run
     * earlier.
     */
    @BindView(R.id.xh_header)
    XHeader mXhHeader;
    @BindView(R.id.tab_tablayout)
    TabLayout mTabTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * 假期相关数据
     */
    private String mHolidayId = "";
    /**
     * Decides the header title, which fragment class each page uses and which preference key
     * stores the tab position.
     */
    private String mSubType = "";
    /**
     * Set by toClick to the subject shown in the current tab, then sent as "sbId" when the ranking
     * screen opens.
     */
    private String mSubjectId = "";
    private List<HolidaySubjectBean> mHolidaySubjectBeanList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Static, so the value is shared by every instance and outlives this activity; success resets
     * it to 0 and the post runnable in initViewPager overwrites it from preferences.
     */
    public static int mSelectedIndex = 0;
    /**
     * On every tab selection these three get the same position, but only the one for the current
     * subType is written to preferences.
     */
    public static int mSelectedKnow;
    public static int mSelectedPre;
    public static int mSelectedRead;
    /**
     * Built in onCreate with this activity as the view, so every request result comes back through
     * the contract callbacks below.
     */
    private HolidayHomeworkPresenter mHomeworkPresenter;

    /**
     * loading样式
     */
    protected HProgress hProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_homework);
        // Must run before the subType block, because setTitle needs mXhHeader bound.
        ButterKnife.bind(this);

        /**
         *  MVP模式1.初始化presenter
         */
        mHomeworkPresenter = new HolidayHomeworkPresenter(this);
        /**
         * 获取上一个页面传递过来的值
         */
        if (getIntent().hasExtra("subType")) {
            mSubType = getIntent().getStringExtra("subType");
            // The literal is the receiver, so a null extra does not throw; a subtype with no
            // matching branch leaves the header title unchanged.
            if ("58".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("电子教材");
            } else if ("59".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("预习视频");
            } else if ("60".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("预习测试");
            } else if ("53".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("预习专题");
            } else if ("43".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("综合练习");
            } else if ("42".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("专题巩固");
            } else if ("56".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("天天阅读");
            } else if ("55".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("智能培优");
            } else if ("61".equalsIgnoreCase(mSubType)) {
                mXhHeader.setTitle("新课预习");
            } else if ("53".equalsIgnoreCase(mSubType)) { //预习专题
                mXhHeader.setTitle("假期-预习专题");
            } else if ("51".equalsIgnoreCase(mSubType)) { //学科素养（试题）
                mXhHeader.setTitle("假期-学科素养（试题）");
            } else if ("50".equalsIgnoreCase(mSubType)) { //提能训练
                mXhHeader.setTitle("假期-提能训练");
            } else if ("52".equalsIgnoreCase(mSubType)) { //学科素养（文章）
                mXhHeader.setTitle("假期-学科素养（文章）");
            } else if ("54".equalsIgnoreCase(mSubType)) { //核心速记
                mXhHeader.setTitle("假期-核心速记");
            } else if ("49".equalsIgnoreCase(mSubType)) { //选词填空
                mXhHeader.setTitle("假期-选词填空");
            } else if ("48".equalsIgnoreCase(mSubType)) { //水平自测
                mXhHeader.setTitle("假期-水平自测");
            } else if ("47".equalsIgnoreCase(mSubType)) { //知识网络
                mXhHeader.setTitle("假期-知识网络");
            } else if ("46".equalsIgnoreCase(mSubType)) { //综合训练
                mXhHeader.setTitle("假期-综合训练");
            }
        } else {
            finish();
        }
        // finish does not return from onCreate, so the subject request below is still made, with
        // the empty holidayId if the extra is absent.
        if (getIntent().hasExtra("holidayId")) {
            mHolidayId = getIntent().getStringExtra("holidayId");
        } else {
            finish();
        }
        /**
         * 初始化数据
         */
        mHomeworkPresenter.getHolidaySubjectList(mHolidayId, mSubType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void start(String requestApi) {
        // Every request opens the shared loading dialog, and success, completed and error each
        // close it.
        showProgress();
    }

    @Override
    public void success(String requestApi, Object resultInfo) {
        dismissDialog();
        // Results are told apart by the API path; a path not listed here only closes the dialog.
        switch (requestApi) {
            case "appapi/student/holiday/homeworkSubjectList": //获取科目
                mHolidaySubjectBeanList = (List<HolidaySubjectBean>) resultInfo;
                // When the list has entries, the index is reset, tabs are built before pages so
                // the post runnable can find them, and toClick points the ranking button at the
                // first subject before any tab is tapped. An empty list closes the activity.
                if (!StringUtils.isEmpty(mHolidaySubjectBeanList)) {
                    HolidayHomeworkActivity.mSelectedIndex = 0;
                    initTabLayout();
                    initViewPager();
                    toClick(mHolidaySubjectBeanList.get(0).getValue() + "");
                } else { finish(); }
                break;
            case "appapi/student/holiday/checkActivedClass": //判断是否已经退出班级
                // Reply to the ranking button. A result of "1" opens the ranking screen for the
                // current mSubjectId, any other result shows a toast, and a null bean does
                // nothing.
                CheckClassBean checkClass = (CheckClassBean) resultInfo;
                if (checkClass != null) {
                    if ("1".equals(checkClass.getResult())){
                        Intent intent = new Intent(this, HolidayHwClassRankingListActivity.class);
                        intent.putExtra("holidayId", mHolidayId);
                        intent.putExtra("sbId", mSubjectId);
                        intent.putExtra("subType", mSubType);
                        startActivity(intent);
                    }else{
                        BCToast.makeText(getApplicationContext(),"你已经退出班级，无法查看");
                    }
                }
                break;
        }
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        // Clearing first keeps a repeated success from adding a second set of tabs.
        mTabTablayout.removeAllTabs();
        for (int i = 0; i < mHolidaySubjectBeanList.size(); i++) {
            TabLayout.Tab tab = mTabTablayout.newTab();
            tab.setText(mHolidaySubjectBeanList.get(i).getLabel() + "");
            mTabTablayout.addTab(tab);
        }
        mTabTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tapping a tab moves the pager, and the pager change in turn fires the listener added
        // next.
        mTabTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mVpContent));
        mTabTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c30C3A6));
        mTabTablayout.setTabTextColors(getResources().getColor(R.color.c222222), getResources().getColor(R.color.c30C3A6));
        mTabTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the third tab with subType "61" sets the index to 2, rebinds
                // the ranking button to subject 2 and saves 2 under "mSelectedPre".
                HolidayHomeworkActivity.mSelectedIndex = tab.getPosition();
                LogUtils.d("rentong","index"+ HolidayHomeworkActivity.mSelectedIndex);
                toClick(mHolidaySubjectBeanList.get(HolidayHomeworkActivity.mSelectedIndex).getValue() + "");
                HolidayHomeworkActivity.mSelectedKnow = tab.getPosition();
                HolidayHomeworkActivity.mSelectedPre = tab.getPosition();
                HolidayHomeworkActivity.mSelectedRead = tab.getPosition();
                if ("55".equalsIgnoreCase(mSubType) ) {
                    SPUtil.putAndApply(getApplicationContext(), "mSelectedKnow", HolidayHomeworkActivity.mSelectedKnow);
                }else if("61".equalsIgnoreCase(mSubType)){
                    SPUtil.putAndApply(getApplicationContext(), "mSelectedPre", HolidayHomeworkActivity.mSelectedPre);
                }else if ("56".equalsIgnoreCase(mSubType)) {
                    SPUtil.putAndApply(getApplicationContext(), "mSelectedRead", HolidayHomeworkActivity.mSelectedRead);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //tab颜色改为蓝色
        mTabTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A second pager-sync listener is added here, and the colors below replace those set just
        // above, so the indicator and the selected text end up using c799DFB.
        mTabTablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mVpContent));
        mTabTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c799DFB));
        mTabTablayout.setTabTextColors(getResources().getColor(R.color.c222222), getResources().getColor(R.color.c799DFB));
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // One fragment per subject, in list order, each given subType, the subject value as a
        // string and holidayId.
        mFragments = new ArrayList<>();
        for (int i = 0; i < mHolidaySubjectBeanList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("subType", mSubType);
            bundle.putString("subjectId", mHolidaySubjectBeanList.get(i).getValue() + "");
            bundle.putString("holidayId", mHolidayId);
            // Subtype "56" pages use HolidayTTYDFragment; every other subtype uses
            // HolidayContentFragment.
            if ("56".equalsIgnoreCase(mSubType)) {
                HolidayTTYDFragment translatedFragment = new HolidayTTYDFragment();
                translatedFragment.setArguments(bundle);
                mFragments.add(translatedFragment);
            } else {
                HolidayContentFragment exerciseFragment = new HolidayContentFragment();
                exerciseFragment.setArguments(bundle);
                mFragments.add(exerciseFragment);
            }
        }
        //创建适配器并设置
        HolidayFragmentAdapter mAdapt = new HolidayFragmentAdapter(getSupportFragmentManager(), mFragments);
        mVpContent.setAdapter(mAdapt);
        // Keeps up to five pages on each side of the current one alive, so a nearby page keeps its
        // state when the user moves away.
        mVpContent.setOffscreenPageLimit(5);
        // Swiping the pager selects the matching tab, which runs the selection listener from
        // initTabLayout.
        mVpContent.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabTablayout));
        // Posting defers the restore until after the tabs just added. Only subtypes 55, 61 and 56
        // restore a position; others stay on the first page. Example: subType "55", stored
        // mSelectedIndex 0 and mSelectedKnow 3 gives page 3 and tab 3.
        mTabTablayout.post(new Runnable() {
            @Override
            public void run() {
                switch (mSubType) {
                    case "55": //智能培优
                        // A stored "mSelectedIndex" of 0 falls back to the position saved per
                        // subtype. A position at or beyond the current tab count selects no tab,
                        // since getTabAt returns null for it.
                        HolidayHomeworkActivity.mSelectedIndex = (int) SPUtil.get(getApplicationContext(), "mSelectedIndex", 0);
                        if (HolidayHomeworkActivity.mSelectedIndex == 0) {
                            HolidayHomeworkActivity.mSelectedKnow = (int) SPUtil.get(getApplicationContext(), "mSelectedKnow", 0);
                            mVpContent.setCurrentItem(HolidayHomeworkActivity.mSelectedKnow);
                            selectTabIfPresent(HolidayHomeworkActivity.mSelectedKnow);
                        } else {
                            mVpContent.setCurrentItem(HolidayHomeworkActivity.mSelectedIndex);
                            selectTabIfPresent(HolidayHomeworkActivity.mSelectedIndex);
                        }
                        break;
                    case "61": //新课预习
                        HolidayHomeworkActivity.mSelectedIndex = (int) SPUtil.get(getApplicationContext(), "mSelectedIndex", 0);
                        if (HolidayHomeworkActivity.mSelectedIndex == 0) {
                            HolidayHomeworkActivity.mSelectedPre = (int) SPUtil.get(getApplicationContext(), "mSelectedPre", 0);
                            mVpContent.setCurrentItem(HolidayHomeworkActivity.mSelectedPre);
                            selectTabIfPresent(HolidayHomeworkActivity.mSelectedPre);
                        } else {
                            mVpContent.setCurrentItem(HolidayHomeworkActivity.mSelectedIndex);
                            selectTabIfPresent(HolidayHomeworkActivity.mSelectedIndex);
                        }
                        break;
                    case "56": //天天阅读
                        HolidayHomeworkActivity.mSelectedIndex = (int) SPUtil.get(getApplicationContext(), "mSelectedIndex", 0);
                        if (HolidayHomeworkActivity.mSelectedIndex == 0) {
                            HolidayHomeworkActivity.mSelectedRead = (int) SPUtil.get(getApplicationContext(), "mSelectedRead", 0);
                            mVpContent.setCurrentItem(HolidayHomeworkActivity.mSelectedRead);
                            selectTabIfPresent(HolidayHomeworkActivity.mSelectedRead);
                        } else {
                            mVpContent.setCurrentItem(HolidayHomeworkActivity.mSelectedIndex);
                            selectTabIfPresent(HolidayHomeworkActivity.mSelectedIndex);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Selecting a tab runs the listeners from initTabLayout, so the restored position is written
     * to preferences again and the ranking button is rebound.
     */
    private void selectTabIfPresent(int position) {
        TabLayout.Tab tab = mTabTablayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void completed(String requestApi) {
        // Runs after a request ends, so the dialog also closes on paths that success does not
        // handle.
        dismissDialog();
    }

    @Override
    public void error(String requestApi, ApiException e) {
        // A failed request only closes the dialog; the screen stays as it was and shows no
        // message.
        dismissDialog();
    }

    /**
     * 显示加载提示
     */
    public void showProgress() {
        // The dialog is created on first use and then reused for every later request.
        if (hProgress == null) {
            hProgress = new HProgress(this);
        }
        if (hProgress != null) {
            hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
        }
    }

    /**
     * 显示加载提示
     */
    public void showProgress(String string) {
        // Same as the method above, but shows the caller's text instead of the default loading
        // string.
        if (hProgress == null) {
            hProgress = new HProgress(this);
        }
        hProgress.showWithStatus(string);

    }

    /**
     * 隐藏加载
     */
    public void dismissDialog() {
        // Does nothing if no dialog has been shown yet.
        if (hProgress != null) {
            hProgress.dismiss();
        }
    }

    /**
     * 跳转点击
     *
     * @param subjectId
     */
    private void toClick(final String subjectId) {
        // Each call replaces the header's right button. A click sends checkClass only when
        // holidayId is non-empty, and the answer arrives in success under the class-check path.
        mSubjectId = subjectId;
        mXhHeader.setRightText(0, "班级排行", R.color.c799DFB, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(!StringUtils.isEmpty(mHolidayId)) {
                  mHomeworkPresenter.checkClass(mHolidayId);
              }
            }
        });
    }
}
