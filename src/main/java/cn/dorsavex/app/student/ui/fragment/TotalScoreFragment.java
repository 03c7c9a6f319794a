/*
 * Shows one student's total-score analysis for a single exam. It takes the exam id and name from
 * the fragment arguments and fires two presenter requests. The replies come back through the
 * AnalysisReportContract.View callbacks. success tells them apart by request url: per-subject
 * scores fill a subject grid and a six-cell level count grid, and the score trend fills a line
 * chart of rank per exam. start shows the progress dialog, while success and error dismiss it. The
 * ButterKnife view fields are valid only between the bind in onCreateView and the unbind in
 * onDestroyView.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.MyScoreListBean;
import cn.dorsavex.app.student.bean.ScoreCountBean;
import cn.dorsavex.app.student.bean.ScoreTrendBean;
import cn.dorsavex.app.student.library.chart.FormatterXLineFeed;
import cn.dorsavex.app.student.library.chart.LineChartHelper;
import cn.dorsavex.app.student.ui.adapter.MyScoreListAdapter;
import cn.dorsavex.app.student.ui.adapter.ScoreCountAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportContract;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.AndroidChart.BCEntry;
import cn.dorsavex.whdxbase.view.AndroidChart.BCLineChart;

import java.util.ArrayList;
import java.util.List;

public class TotalScoreFragment extends BaseFragment implements AnalysisReportContract.View {

    /**
     * Three-column grid that receives the six level counts built in success.
     */
    @BindView(R.id.recycler_score_count)
    RecyclerView scoreCountRecyclerView;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;

    /**
     * Two-column grid of per-subject scores, drawn with vertical dividers.
     */
    @BindView(R.id.recycler_score_subject)
    RecyclerView scoreSubjectRecyclerView;

    @BindView(R.id.line_chart)
    BCLineChart lineChart;

    /**
     * Last per-subject list received from the myScore reply; replaced on every non-empty reply.
     */
    List<MyScoreListBean> myScoreBeanList;
    /**
     * Read later by the chart's x-axis formatter rather than captured as a local, so it must stay
     * the list the chart entries were built from.
     */
    List<ScoreTrendBean> scoreTrendBeanList;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    AnalysisReportPresenter presenter;

    /**
     * Argument key for the exam id that both presenter requests use.
     */
    public static final String KEY_EXAMID = "examId";

    /**
     * Argument key for the exam name shown in tvExamName.
     */
    public static final String KEY_EXAMNAME = "examName";

    public static String TYPE = "TotalScoreFragment";

    MyScoreListAdapter myScoreListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_analysis_detail,container,false);
        // Must run before any bound field is touched below.
        unbinder = ButterKnife.bind(this, root);
        scoreSubjectRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider));
        scoreSubjectRecyclerView.addItemDecoration(decoration);
        // Three columns, so the six level cells always fill two rows.
        scoreCountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));

        // The presenter reports back to this fragment through the View callbacks below.
        presenter = new AnalysisReportPresenter(this);
        Bundle bundle = getArguments();
        // With no arguments nothing is requested, and the name and all lists stay empty.
        if(bundle!=null){
            tvExamName.setText(bundle.getString(KEY_EXAMNAME));
            // The two requests are independent, and their replies may arrive in either order
            // because success handles each url on its own.
            presenter.getScoreTrend(bundle.getString(KEY_EXAMID),"");
            presenter.getMyScore(bundle.getString(KEY_EXAMID),"");
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void start(String url) {
        // Called once per request, so two calls follow the two requests in onCreateView.
        showProgress();
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        // These url strings must match exactly the ones the presenter passes back, or the reply is
        // silently ignored.
        switch (url){
            case "examreport/student/myScore":
                myScoreBeanList = (List<MyScoreListBean>) data;
                // A null or empty reply leaves both grids as they were.
                if(myScoreBeanList!=null&&myScoreBeanList.size()>0){
                    myScoreListAdapter = new MyScoreListAdapter(R.layout.item_my_score_list,myScoreBeanList);
                    myScoreListAdapter.bindToRecyclerView(scoreSubjectRecyclerView);

                    int aCount= 0;
                    int bCount= 0;
                    int cCount= 0;
                    int dCount= 0;
                    int eCount= 0;
                    int otherCount= 0;
                    // Levels other than A to E and 缺考 fall through uncounted. For example, levels
                    // A, A, C, 缺考, X give A=2, C=1, 缺考=1 and 0 for the rest.
                    for(MyScoreListBean bean : myScoreBeanList){
                        switch (bean.getScoreLevel()){
                            case "A":
                                aCount++;
                                break;
                            case "B":
                                bCount++;
                                break;
                            case "C":
                                cCount++;
                                break;
                            case "D":
                                dCount++;
                                break;
                            case "E":
                                eCount++;
                                break;
                            case "缺考":
                                otherCount++;
                                break;
                        }
                    }
                    // Always six entries in the fixed order A, B, C, D, E, 缺考, zero counts
                    // included.
                    List<ScoreCountBean> scoreCountBeanList = new ArrayList<>();
                    ScoreCountBean scoreCountBean = new ScoreCountBean();
                    scoreCountBean.setScore("A");
                    scoreCountBean.setCount(aCount);
                    scoreCountBeanList.add(scoreCountBean);

                    scoreCountBean = new ScoreCountBean();
                    scoreCountBean.setScore("B");
                    scoreCountBean.setCount(bCount);
                    scoreCountBeanList.add(scoreCountBean);

                    scoreCountBean = new ScoreCountBean();
                    scoreCountBean.setScore("C");
                    scoreCountBean.setCount(cCount);
                    scoreCountBeanList.add(scoreCountBean);

                    scoreCountBean = new ScoreCountBean();
                    scoreCountBean.setScore("D");
                    scoreCountBean.setCount(dCount);
                    scoreCountBeanList.add(scoreCountBean);

                    scoreCountBean = new ScoreCountBean();
                    scoreCountBean.setScore("E");
                    scoreCountBean.setCount(eCount);
                    scoreCountBeanList.add(scoreCountBean);

                    scoreCountBean = new ScoreCountBean();
                    scoreCountBean.setScore("缺考");
                    scoreCountBean.setCount(otherCount);
                    scoreCountBeanList.add(scoreCountBean);

                    ScoreCountAdapter scoreCountAdapter = new ScoreCountAdapter(R.layout.item_score_count_list,scoreCountBeanList);
                    scoreCountAdapter.bindToRecyclerView(scoreCountRecyclerView);
                }
                break;
            case "examreport/student/studentScoreTrend":
                // Stored in the field so the formatter below can map x positions back to exam
                // names.
                scoreTrendBeanList = (List<ScoreTrendBean>) data;
                if(scoreTrendBeanList!=null&&scoreTrendBeanList.size()>0){
                    LineChartHelper helper = new LineChartHelper(getContext(), lineChart, 0, true);
                    helper.setDrawYAxisLabels(false);
                    helper.setDrawValues(false);
                    // Entries use x = index + 1, so x maps back to index x - 1. With three exams,
                    // x=1 labels the first exam, x=3 the third, and x=0 or x=4 gets an empty
                    // label.
                    helper.setValueFormatProxy(new FormatterXLineFeed() {
                        @Override
                        public String getFormattedValue(float value) {
                            if ((value >= 1) && ((int) value) <= scoreTrendBeanList.size()) {
                                return getLineString(scoreTrendBeanList.get((int) value - 1).getExamName());
                            } else {
                                return "";
                            }
                        }
                    });
                    // x starts at 1 to line up with the formatter above, and y is the grade rank
                    // of that exam.
                    List<BCEntry> entries = new ArrayList<>();
                    for (int i = 0; i < scoreTrendBeanList.size(); i++) {
                        entries.add(new BCEntry(i + 1, scoreTrendBeanList.get(i).getGradeRank()));
                    }
                    helper.addLine(entries, "", Color.parseColor("#7993A3"), false, ContextCompat.getDrawable(getContext(), R.drawable.gradient_score_trend));
                    // Called last, after the options are set and the line is added.
                    helper.show();
                }
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // When the base check treats the error as a validation failure, return at once, so the
        // dialog is neither dismissed nor shown an error here.
        if (isValidationFailure(e)) return;
        dismissDialog();
        // hProgress comes from BaseFragment and shows the exception message as an error state.
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void completed(String url) {

    }
}
