/*
 * Shows a read-only report of a finished compensation training as swipeable tabs, one page per
 * question number. The training bean and the starting page arrive in the launching Intent, and the
 * presenter is asked for the question-number list. When that list comes back through success,
 * assignViews builds one CompenReportFragment per number entry and attaches a pager adapter. The
 * fragments report back through SubmitCallBack, and nextPage uses the shared count and
 * currentPosition fields to move the pager forward.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.app.student.bean.NumberBean;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.CompenReportFragment;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.google.android.material.tabs.TabLayout;
import com.whdxbase.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

public class CompenReportActivity extends BaseFragmentActivity implements WorkContract.View, CompenReportFragment.SubmitCallBack {

    /**
     * Bound by the generated CompenReportActivity_ViewBinding during ButterKnife.bind in onCreate,
     * so these views are usable only after that call.
     */
    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pa_viewPager)
    public ViewPager viewPager;
    public MyAdapter myAdapter;
    /**
     * Index of the page shown; it is seeded from KEY_POSITION and kept current by
     * MyOnPageChangeListener and nextPage.
     */
    public int currentPosition = 0;
    /**
     * Number of pages, equal to the number-entry count once assignViews has run; isLastOne and
     * nextPage both compare against count - 1.
     */
    public int count = 0;
    public String title = "";
    public List<QuestionGroupBean> questionGroupBeen = new ArrayList<>();
    /**
     * Fragments in page order; MyAdapter hands these instances out rather than creating new ones.
     */
    private List<CompenReportFragment> views = new ArrayList<>();
    /**
     * One entry per tab, supplying the tab title and the index into questionGroupBeen that a page
     * displays.
     */
    private List<NumberBean> numberBeans = new ArrayList<>();
    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "positon";

    private WorkPresenter mPresenter;
    public CompensationBean compensationBean;
    public String compId;

    PaperBean paperBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compen_report);
        ButterKnife.bind(this);
        // Without the bean there is nothing to load, so the activity shows a message and finishes;
        // the return stops the rest of onCreate running on a finishing activity.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递异常");
            finish();
            return;
        }
        compensationBean = (CompensationBean) getIntent().getSerializableExtra(KEY_BEAN);
        currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);

        mPresenter = new WorkPresenter(this);
        if (compensationBean != null) {
            // Only the bean's id is sent here; the pages are built later, when success receives
            // the number list for this key.
            mPresenter.getCompensationNumber(compensationBean.getId());
        } else {
            hProgress.showInfoWithStatus("没有找到测试题目");
        }
        // Linking the tabs before any adapter exists lets the tab titles appear from getPageTitle
        // once assignViews sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The title comes from the parameter, but compId and the group list are read from the
     * compensationBean field, so callers pass that same field.
     */
    public void assignViews(CompensationBean bean) {
        title = StringUtils.getText(bean.getPaperName(), "补偿训练");
        header.setTitle(title);
        compId = compensationBean.getId();
        questionGroupBeen = compensationBean.getGroupList();
        // With no question groups there is nothing to map the numbers onto, so the pager is left
        // without an adapter.
        if (questionGroupBeen.isEmpty()) {
            hProgress.showInfoWithStatus("没有找到测试题目");
            return;
        }
        count = numberBeans.size();
        if (count > 0) {
            for (int i = 0; i < numberBeans.size(); i++) {
                CompenReportFragment testFragment = new CompenReportFragment();
                Bundle bundle = new Bundle();
                // Several number entries may point at the same group, and each page receives the
                // group at its entry's index; for example, groupIndex 2 gives that page
                // questionGroupBeen.get(2). The index must lie within the group list.
                int groupIndex = numberBeans.get(i).getGroupIndex();
                bundle.putSerializable("testBean", questionGroupBeen.get(groupIndex));
                bundle.putInt("postion", i);
                bundle.putString("compId", compId);
                // The fragment uses this status to show the marking state of the answers.
                bundle.putString("correctStatus", compensationBean.getStatus()); // 批改状态
                testFragment.setArguments(bundle);
                testFragment.setCallBack(this);
                views.add(testFragment);
            }
            myAdapter = new MyAdapter(getSupportFragmentManager());
            viewPager.setAdapter(myAdapter);
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            // The Intent is read again, so the page stays at the position requested at launch even
            // if earlier page changes updated currentPosition.
            currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);
            viewPager.setCurrentItem(currentPosition, false);
            viewPager.setOffscreenPageLimit(1);
        }
    }

    /**
     * For example, with count 5 only position 4 is the last one.
     */
    @Override
    public boolean isLastOne(int currentPosition) {
        return currentPosition == (count - 1);
    }

    @Override
    public void submit() {
    }

    /**
     * Advances one page only when a later page exists; with count 5, position 3 moves to 4, while
     * position 4 stays where it is.
     */
    @Override
    public void nextPage(int position) {
        currentPosition = position;
        if (currentPosition < count - 1) {
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }


    @Override
    public void start(String key) {

    }

    @Override
    public void success(String key, Object o) {
        switch (key) {
            case "appapi/student/compensation/getCompensationNumber":
                // The presenter is expected to deliver a List<NumberBean> for this key; any other
                // type fails the cast here.
                numberBeans = (List<NumberBean>) o;
                assignViews(compensationBean);
                break;
        }
    }

    @Override
    public void completed(String key) {

    }

    @Override
    public void error(String key, ApiException e) {
        // Only a failed number lookup is reported, with a fallback text used when the exception
        // has no message.
        if ("appapi/student/compensation/getCompensationNumber".equals(key)) {
            hProgress.showInfoWithStatus(StringUtils.getText(e.getMessage(), "加载失败"));
        }
    }

    /**
     * Keeps currentPosition in step with swipes so later nextPage and isLastOne calls start from
     * the visible page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the number entries, so numberBeans and views must stay the same
            // length and in the same order.
            return numberBeans.get(position).getNumberName();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }


    /**
     * 选中时显示箭头，字体变大
     */
    public class OnTransitionBcTopListener implements Indicator.OnTransitionListener {
        /**
         * The -1 values mean no size has been set, and onTransition then leaves the text size
         * alone.
         */
        private float selectSize = -1.0F;
        private float unSelectSize = -1.0F;
        private float dFontFize = -1.0F;
        private boolean isPxSize = false;

        /**
         * For example, setSize(16, 12) stores a difference of 4, so a tab halfway selected is
         * drawn at 12 + 4 × 0.5 = 14.
         */
        public final OnTransitionBcTopListener setSize(float selectSize, float unSelectSize) {
            isPxSize = false;
            this.selectSize = selectSize;
            this.unSelectSize = unSelectSize;
            this.dFontFize = selectSize - unSelectSize;
            return this;
        }

        @Override
        public void onTransition(View view, int position, float selectPercent) {
            final TextView tab_tv = (TextView) view.findViewById(R.id.tab_tv);
            final ImageView arrow = (ImageView) view.findViewById(R.id.tab_arrow);
            // The arrow appears only when the tab is fully selected; any partial percentage during
            // a swipe hides it.
            if (selectPercent == 1.0) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            if (unSelectSize > 0 && selectSize > 0.0F) {
                if (isPxSize) {
                    tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (unSelectSize + (dFontFize * selectPercent)));
                } else {
                    // Without a unit argument, setTextSize treats the value as scaled pixels (sp).
                    tab_tv.setTextSize((unSelectSize + (dFontFize * selectPercent)));
                }
            }
        }
    }


}
