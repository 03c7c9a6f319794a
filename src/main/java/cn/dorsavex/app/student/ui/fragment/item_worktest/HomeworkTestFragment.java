/*
 * Hosts two pages in a ViewPager, WriteFragment at index 0 and ReportFragment at index 1, each
 * with a tab header. switchPage is the single place that updates the tab underlines and colours
 * and moves the pager. A tab tap, a swipe through onPageSelected, and initial setup all reach it.
 * An EventBus event tagged LOOK_REPORT jumps to the report page; registration starts when the lazy
 * view is created and ends in onDestroyView.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordResultActivity;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeworkTestFragment extends BaseLazyFragment {

    private static final int TAB_WRITE = 0;
    private static final int TAB_WATCH = 1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.pl_viewPager)
    ViewPager viewPager;
    @BindView(R.id.work_header)
    XHeader workHeader;

    /**
     * Index of the selected page, 0 or 1, kept in step with the pager by switchPage.
     */
    private int currentPostion = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_work_test);
        ButterKnife.bind(this, getContentView());
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // The adapter must be set before setCurrentItem and switchPage move the pager to page 0
        // and mark the first tab as selected.
        viewPager.setAdapter(new MyFrageStatePagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(currentPostion);
        switchPage(TAB_WRITE);//初始页
        lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(TAB_WRITE);
            }
        });
        lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(TAB_WATCH);
            }
        });
    }

    /**
     * The selected tab gets a visible underline and the c2DA3FF colour, and the other tab gets a
     * hidden underline and cBBBBBB. When the call comes from onPageSelected, the pager is already
     * on page i, so setCurrentItem targets the page already shown.
     */
    private void switchPage(int i) {
        currentPostion = i;
        if (currentPostion == TAB_WRITE) {//写
            view1.setVisibility(View.VISIBLE);
            tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.c2DA3FF));
            view2.setVisibility(View.GONE);
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.cBBBBBB));
        } else if (TAB_WATCH == currentPostion) {//看
            view1.setVisibility(View.GONE);
            tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.cBBBBBB));
            view2.setVisibility(View.VISIBLE);
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.c2DA3FF));
        }
        viewPager.setCurrentItem(i);

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * A swipe routes through switchPage so the tab headers follow the pager.
         */
        @Override
        public void onPageSelected(int position) {
            switchPage(position);
        }
    }

    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == TAB_WRITE) {//写
                return new WriteFragment();
            } else if (TAB_WATCH == position) {//看
                return new ReportFragment();
            }
            return null;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);

        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        if (eventCustom.getTag().equals(SoundHomeworkWordResultActivity.LOOK_REPORT)) {
            viewPager.setCurrentItem(TAB_WATCH);
        }
    }
}
