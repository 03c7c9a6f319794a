/*
 * Shows one exam's score analysis as tabbed pages. onCreate binds the views, reads examInfoId and
 * examName from the intent and asks the presenter for the subject list. A successful reply builds
 * a pager adapter over that list and links the tab bar to it. With more than one subject the first
 * page is an overall page and each subject follows; with exactly one subject, only that subject's
 * page appears.
 */
package cn.dorsavex.app.student.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.SubjectBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.SubjectScoreFragment;
import cn.dorsavex.app.student.ui.fragment.TotalScoreFragment;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportContract;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportPresenter;
import cn.dorsavex.app.student.ui.view.EnhanceTabLayout;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.util.List;

public class ScoreAnalysisDetailActivity extends BaseFragmentActivity implements AnalysisReportContract.View {
    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.tab)
    EnhanceTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Set from the subject list reply; the adapter reads this field directly on every call.
     */
    List<SubjectBean> subjectList;
    AnalysisReportPresenter presenter;
    String examInfoId;
    String examName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_analysis_detail);
        ButterKnife.bind(this);
        presenter = new AnalysisReportPresenter(this);
        examInfoId = getIntent().getStringExtra("examInfoId");
        examName = getIntent().getStringExtra("examName");
        presenter.getSubjectList(examInfoId);
    }

    @Override
    public void start(String path) {

    }

    @Override
    public void completed(String path) {

    }

    @Override
    public void success(String path, Object obj) {
        switch (path){
            case "exam/studentReport/getSubjectList":
                subjectList = (List<SubjectBean>) obj;
                // A null or empty list leaves the pager without an adapter and the tab bar
                // unlinked.
                if (subjectList!=null&&subjectList.size()>0){
                    viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            // Page mapping: with one subject, page 0 is that subject; otherwise
                            // page 0 is the overall TotalScoreFragment and page p shows subject p
                            // - 1. For three subjects there are four pages, and page 2 shows
                            // subjectList.get(1).
                            if (position == 0){
                                if (subjectList.size() ==1 ){
                                    SubjectScoreFragment fragment = new SubjectScoreFragment();
                                    Bundle bundle = new Bundle();
                                    // Each page receives the examInfoId extra as examId, plus
                                    // examName; subject pages also receive subjectId.
                                    bundle.putString("examId", examInfoId);
                                    bundle.putString("examName", examName);
                                    bundle.putString("subjectId",subjectList.get(0).getSubjectId());
                                    fragment.setArguments(bundle);
                                    return fragment;
                                }else{
                                    TotalScoreFragment fragment = new TotalScoreFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("examId", examInfoId);
                                    bundle.putString("examName", examName);
                                    fragment.setArguments(bundle);
                                    return fragment;
                                }
                            }else{
                                SubjectScoreFragment fragment = new SubjectScoreFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("examId", examInfoId);
                                bundle.putString("examName", examName);
                                bundle.putString("subjectId",subjectList.get(position-1).getSubjectId());
                                fragment.setArguments(bundle);
                                return fragment;
                            }
                        }

                        @Override
                        public int getCount() {
                            // One page for a single subject; otherwise one extra page for the
                            // overall view.
                            if (subjectList.size()==1){
                                return 1;
                            }else{
                                return subjectList.size()+1;
                            }
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            // Titles follow the same mapping as getItem, and page 0 gets a fixed
                            // title when there are several subjects.
                            if (position == 0){
                                if (subjectList.size()==1){
                                    return subjectList.get(0).getSubjectName();
                                }else{
                                    return "综合分析";
                                }
                            }else{
                                return subjectList.get(position-1).getSubjectName();
                            }
                        }
                    });
                    tab.setupWithViewPager(viewPager);
                }
                break;
        }
    }

    /**
     * Failures are ignored, so a failed request leaves the pager empty.
     */
    @Override
    public void error(String path, ApiException e) {

    }
}
