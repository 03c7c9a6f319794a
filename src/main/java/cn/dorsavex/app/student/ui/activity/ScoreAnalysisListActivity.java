/*
 * Shows score-analysis lists in a tabbed pager, with one AnalysisListFragment per exam category,
 * optionally narrowed to a year and month. onCreate asks ApiPresenter for the server time and
 * builds the pager straight away. The calendar button in the header is added only after success
 * receives that time, so the month picker opens on the server's date instead of the device's.
 * Picking a month stores it in createTime and passes it to the pager adapter's update. Fragments
 * created later also read createTime from their arguments.
 */
package cn.dorsavex.app.student.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.AnalysisListFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.EnhanceTabLayout;
import cn.dorsavex.app.student.ui.view.UpdatableFragmentPagerAdapter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.YearMonthDialog;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 成绩分析列表
 */
public class ScoreAnalysisListActivity extends BaseFragmentActivity implements YearMonthDialog.OnDateSetListener, ApiContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.tab)
    EnhanceTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Tab labels. A label's index is also the examType sent to that tab's fragment.
     */
    List<String> titles;
    /**
     * Stays null until the server time arrives, so the header click checks for null.
     */
    YearMonthDialog yearMonthDialog;
    /**
     * 创建时间
     */
    String createTime = "";
    /**
     * 服务器时间
     */
    private Date sysDate;
    /**
     * Server time as a Calendar, used as the picker's starting date. If parsing failed it holds
     * the device's current time.
     */
    private Calendar sysCalendar;
    /**
     * Reads minute precision only. parse(String) stops after the matched prefix, so trailing
     * seconds in the reply are ignored.
     */
    private SimpleDateFormat formatT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

    private ApiPresenter apiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_list);
        ButterKnife.bind(this);
        apiPresenter = new ApiPresenter(this);
        // The reply arrives in success under the getSysTime api key.
        apiPresenter.getSysDatetime("0");
        // The pager is built without waiting for the server time, so the first fragments get an
        // empty createTime.
        initViewPager();
    }

    int currentPosition;

    private void initViewPager() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("周清");
        titles.add("月考");
        titles.add("期中");
        titles.add("期末");
        titles.add("其他");
        viewPager.setAdapter(new UpdatableFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AnalysisListFragment fragment = new AnalysisListFragment();
                Bundle bundle = new Bundle();
                // Position 0 ("全部") sends no examType. Any other tab sends its index as text, for
                // example tab 2 (月考) sends "2".
                if (position > 0) {
                    bundle.putString("examType", position + "");
                }
                // Uses createTime as it is when the adapter creates the fragment.
                bundle.putString("createTime", createTime);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tab labels come from the adapter's getPageTitle.
        tab.setupWithViewPager(viewPager);
    }

    /**
     * Must run on the UI thread after sysCalendar is set, because it touches header views.
     */
    private void initHeaderCalendar() {
        header.setRight(R.mipmap.calendar, v -> {
            if (yearMonthDialog != null) {
                yearMonthDialog.show();
            }
        });
        ImageView right_img = header.getRight_img();
        right_img.setPadding(0, 0, 0, 0);
        // The cast requires the right image's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) right_img.getLayoutParams();
        // Gives a 22dp square icon with a 15dp right margin and no padding.
        layoutParams.width = DisplayUtil.dp2px(this, 22);
        layoutParams.height = DisplayUtil.dp2px(this, 22);
        layoutParams.setMargins(0, 0, DisplayUtil.dp2px(this, 15), 0);
        right_img.setLayoutParams(layoutParams);
        // A new dialog is built on each server-time reply, starting from sysCalendar or, if it is
        // null, from the current time.
        yearMonthDialog = new YearMonthDialog(this, R.style.dialog, this,
                sysCalendar == null ? Calendar.getInstance() : sysCalendar);
    }

    @Override
    public void onDateSet(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 first so that a current day such as 31 does not roll into the next
        // month when a shorter month is set on the lenient Calendar.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // The dialog gives a 1-based month while Calendar months are 0-based. Month 3 becomes 2
        // and formats as "-03".
        calendar.set(Calendar.MONTH, month - 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        createTime = format.format(calendar.getTime());
        // The bundle carries only the new createTime. examType stays with each fragment.
        Bundle bundle = new Bundle();
        bundle.putString("createTime", createTime);
        ((UpdatableFragmentPagerAdapter) viewPager.getAdapter()).update(bundle);
    }

    @Override
    public void start(String api) {

    }

    @Override
    public void completed(String api) {

    }

    @Override
    public void success(String api, Object data) {
        // Only the server-time reply is handled here. Other apis are ignored.
        if ("appapi/sysAlert/getSysTime".equals(api)) {
            String result = data.toString();
            // Text shorter than 10 characters cannot hold a full date. The method returns early,
            // so no calendar button is added.
            if (result.length() < 10) {
                return;
            }
            // If parsing fails, sysDate keeps its earlier value (null the first time), and
            // sysCalendar below stays at the current time.
            try {
                sysDate = formatT.parse(result);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            LogUtils.d("time", "sysDate = " + sysDate);
            sysCalendar = Calendar.getInstance();
            if (sysDate != null) {
                sysCalendar.setTime(sysDate);
            }
            // Header and dialog work is moved onto the UI thread.
            runOnUiThread(() -> initHeaderCalendar());
        }
    }

    /**
     * Errors are ignored, so if the time request fails the calendar button never appears.
     */
    @Override
    public void error(String api, ApiException e) {

    }

}
