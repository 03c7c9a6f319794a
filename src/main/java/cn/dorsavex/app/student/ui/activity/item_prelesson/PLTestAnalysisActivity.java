/*
 * Reads a PaperBean and a start index from the intent and shows one analysis page per page group
 * in a ViewPager. The header title follows the selected page as the label plus n/total. A missing
 * paper or an empty group list stops setup after an info message, leaving the pager without an
 * adapter. A start index outside the list falls back to the first page.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.PrLTestAnalysisFragment;
import cn.dorsavex.app.student.ui.view.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预习解析: pages through the question groups of a pre-lesson test report
 * (PLTestReportActivity), one PrLTestAnalysisFragment per group, starting at the group that was
 * tapped in the report grid.
 * Extras: "bean" = the PaperBean whose page groups the report built, "positon" = start group.
 */
public class PLTestAnalysisActivity extends BaseActivity {

    /**
     * Copied from the paper once; the adapter count and the title total both come from this list.
     */
    private final List<QuestionGroupBean> groups = new ArrayList<>();
    private XHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pltest_analysis);
        header = findViewById(R.id.pl_analysis_header);
        ViewPager pager = findViewById(R.id.pl_analysis_pager);

        PaperBean paperBean = (PaperBean) getIntent().getSerializableExtra("bean");
        if (paperBean == null || paperBean.getPageGroups() == null || paperBean.getPageGroups().isEmpty()) {
            hProgress.showInfoWithStatus("数据传递错误");
            return;
        }
        groups.addAll(paperBean.getPageGroups());
        // Read under the key "positon"; a sender using any other key gets the default 0.
        int position = getIntent().getIntExtra("positon", 0);
        // An out-of-range start, such as 7 with 5 groups, falls back to page 0.
        if (position < 0 || position >= groups.size()) {
            position = 0;
        }

        // The user-visible-hint behaviour lets each lazy page build when it is shown.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                Bundle args = new Bundle();
                args.putSerializable(PrLTestAnalysisFragment.KEY_BEAN, groups.get(i));
                args.putInt(PrLTestAnalysisFragment.KEY_POSITION, i);
                PrLTestAnalysisFragment fragment = new PrLTestAnalysisFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return groups.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showTitle(i);
            }
        });
        // The title is also set directly below, so it shows even if no page-change event fires for
        // the start page.
        pager.setCurrentItem(position, false);
        showTitle(position);
    }

    private void showTitle(int position) {
        // Position is zero-based, so index 2 of 5 groups shows 3/5 after the label.
        header.setTitle(getString(R.string.prel_pl_analysis) + " " + (position + 1) + "/" + groups.size());
    }
}
