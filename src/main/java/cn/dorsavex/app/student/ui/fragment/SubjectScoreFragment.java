/*
 * Shows one student's results for one subject of one exam: the grade band with a pin placed along
 * a five-band strip, a line chart of scores across exams, a bar chart of knowledge-point score
 * rates, and a list of per-question scores. onCreateView reads exam and subject ids from the
 * arguments and asks AnalysisReportPresenter for four reports at once. Each answer comes back
 * through success, which picks the view to fill by the flag string naming the request. Progress is
 * shown in start and dismissed in success or error. The views are bound with ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.KnowledgeScore;
import cn.dorsavex.app.student.bean.MyScoreListBean;
import cn.dorsavex.app.student.bean.ScoreTrendBean;
import cn.dorsavex.app.student.bean.SubjectKnowledgeScoreRateBean;
import cn.dorsavex.app.student.bean.SubjectPaperAnalysisBean;
import cn.dorsavex.app.student.library.chart.BarChartHelper;
import cn.dorsavex.app.student.library.chart.FormatterXLineFeed;
import cn.dorsavex.app.student.library.chart.LineChartHelper;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.student.ui.adapter.PaperScoreAnalysisAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportContract;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.AndroidChart.BCBarChart;
import cn.dorsavex.whdxbase.view.AndroidChart.BCDataSet;
import cn.dorsavex.whdxbase.view.AndroidChart.BCEntry;
import cn.dorsavex.whdxbase.view.AndroidChart.BCLineChart;

import com.github.mikephil.charting.components.AxisBase;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the View side of AnalysisReportContract, so the presenter reaches it only through start,
 * success, completed and error.
 */
public class SubjectScoreFragment extends BaseFragment implements AnalysisReportContract.View{
    @BindView(R.id.line_chart)
    BCLineChart lineChart;
    @BindView(R.id.bar_chart)
    BCBarChart barChart;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created only once the question list arrives, and bound to recyclerView there.
     */
    PaperScoreAnalysisAdapter paperAnalysisAdapter;
    @BindView(R.id.ll_my_position)
    LinearLayout llMyPosition;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;

    Unbinder unbinder;
    /**
     * Filled from the fragment arguments; examId, examName and subjectId are reused later when a
     * question row is clicked.
     */
    String examId,examName,subjectId;
    AnalysisReportPresenter presenter;
    List<SubjectPaperAnalysisBean> paperAnalysisBeanList;
    /**
     * Kept as a field because the line chart's axis formatter reads it whenever labels are drawn,
     * mapping x value 1..n back to item 0..n-1.
     */
    List<ScoreTrendBean> scoreTrendBeanList;
    SubjectKnowledgeScoreRateBean scoreRateBean;
    /**
     * Argument keys a caller must put in the Bundle; without arguments no request is sent and the
     * screen stays empty.
     */
    public static final String KEY_EXAMID = "examId";
    public static final String KEY_EXAMNAME = "examName";
    public static final String KEY_SUBJECTID = "subjectId";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_score,container,false);
        // Binding must come before any bound view is touched below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        presenter = new AnalysisReportPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // All four requests share the same examId and subjectId, and their replies may arrive in
        // any order, since each flag fills a separate view.
        if(bundle != null){
            examId = bundle.getString(KEY_EXAMID);
            examName = bundle.getString(KEY_EXAMNAME);
            subjectId = bundle.getString(KEY_SUBJECTID);
            tvExamName.setText(examName);
            presenter.getMyScore(examId,subjectId);
            presenter.getScoreTrend(examId,subjectId);
            presenter.getSubjectKnowledgeScoreRate(examId,subjectId);
            presenter.getSubjectPaperAnalysis(examId,subjectId);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks arriving after this must not rely on them.
        unbinder.unbind();
    }

    @Override
    public void start(String flag) {
        showProgress();
    }

    @Override
    public void success(String flag, Object object) {
        // Closes the progress opened by start for this request.
        dismissDialog();
        // Each case string is the request path the presenter reports as flag; a flag not listed
        // here is ignored.
        switch (flag){
            case "examreport/student/myScore":
                List<MyScoreListBean> myScoreList = (List<MyScoreListBean>) object;
                if(myScoreList!= null && myScoreList.size() > 0){
                    // The percentage is the position inside the student's grade band; appending
                    // "%" lets the percent formatter turn, for example, "40" into 0.4.
                    String score = myScoreList.get(0).getScoreLevelPercentage();
                    double scoreValue = 0;
                    NumberFormat percentFormat = NumberFormat.getPercentInstance();
                    try
                    {
                        scoreValue = percentFormat.parse(score + "%").doubleValue();
                    }
                    catch (ParseException e)
                    {
                        // On a parse failure scoreValue stays 0, so the pin sits at the left edge
                        // of its band.
                        e.printStackTrace();
                    }
                    int textColor = Color.parseColor("#B1B1B1");
                    // Maps grade A..E to band index 0..4 and a color per band; any other grade
                    // keeps index 0 and the default gray.
                    int level = 0;
                    switch (myScoreList.get(0).getScoreLevel()){
                        case "A":
                            level = 0;
                            textColor = Color.parseColor("#01AD66");
                            break;
                        case "B":
                            level = 1;
                            textColor = Color.parseColor("#5FC158");
                            break;
                        case "C":
                            level = 2;
                            textColor = Color.parseColor("#F9C44F");
                            break;
                        case "D":
                            level = 3;
                            textColor = Color.parseColor("#FF7C45");
                            break;
                        case "E":
                            level = 4;
                            textColor = Color.parseColor("#FF595E");
                            break;
                    }
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llMyPosition.getLayoutParams();
                    // llLevel is split into five equal bands, and the pin goes to the band start
                    // plus the fraction inside the band, minus half the pin's own width to center
                    // it. Example: strip 500 px, grade C (level 2), score "40", pin 40 px wide
                    // gives 2*500/5 = 200, 500/5*0.4 = 40, and 200+40-20 = 220. The first term
                    // uses integer division.
                    int marginLeft = (int) (level * llLevel.getWidth() / 5  + llLevel.getWidth() / 5 * scoreValue - llMyPosition.getWidth() / 2);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Adds the pin's existing left margin so the offset counts from where it
                    // started; the new params replace the old ones with a wrap_content size.
                    layoutParams.setMargins(marginLeft + params.leftMargin, 0, 0, 0);
                    llMyPosition.setLayoutParams(layoutParams);
                    tvMyScore.setTextColor(textColor);
                    tvMyScore.setText(myScoreList.get(0).getScoreLevel());
                }
                break;
            case "examreport/student/studentScoreTrend":
                scoreTrendBeanList = (List<ScoreTrendBean>) object;
                if(scoreTrendBeanList != null && scoreTrendBeanList.size() > 0){
                    //折线图
                    LineChartHelper lineChartHelper = new LineChartHelper(getContext(), lineChart, 0, false);
                    lineChartHelper.setDrawYAxisLabels(false);
                    lineChartHelper.setDrawValues(false);
                    lineChartHelper.setValueFormatProxy(new FormatterXLineFeed() {
                        @Override
                        public String getFormattedValue(float value) {
                            // Entries start at x = 1, so any value outside 1..size gets an empty
                            // label.
                            if((int) value < 1 || (int) value > scoreTrendBeanList.size() ) return "";
                            return getLineString(scoreTrendBeanList.get((int) value - 1).getExamName());
                        }
                    });
                    List<BCEntry> lineEntryList = new ArrayList<>();
                    for (int i = 0; i < scoreTrendBeanList.size(); i++) {
                        // x is the 1-based exam position and y is the score.
                        lineEntryList.add(new BCEntry(i+1,scoreTrendBeanList.get(i).getScore()));
                    }
                    lineChartHelper.addLine(lineEntryList, "", Color.parseColor("#7993A3"), false,
                            ContextCompat.getDrawable(getContext(), R.drawable.gradient_score_trend));
                    lineChartHelper.show();
                }
                break;
            case "examreport/student/getStudentSubjectKnowledge":
                scoreRateBean = (SubjectKnowledgeScoreRateBean) object;
                if(scoreRateBean!= null){
                    List<KnowledgeScore> studentKnowedgeResList = scoreRateBean.getStudentKnowedgeResList();
                    List<KnowledgeScore> gradeKnowedgeResList = scoreRateBean.getGradeKnowedgeResList();
                    // With both series present, a grouped chart compares student and grade. With
                    // only one present, that one is drawn alone. With neither, the bar chart is
                    // left untouched. Labels always come from the name list.
                    if(!StringUtils.isEmpty(scoreRateBean.getStudentKnowedgeResList()) && !StringUtils.isEmpty(scoreRateBean.getGradeKnowedgeResList())){
                        initNBar(studentKnowedgeResList,gradeKnowedgeResList,scoreRateBean.getKnowedgeResNameList());
                    }else if(!StringUtils.isEmpty(scoreRateBean.getStudentKnowedgeResList())){
                        initBar(studentKnowedgeResList,scoreRateBean.getKnowedgeResNameList());
                    }else if(!StringUtils.isEmpty(scoreRateBean.getGradeKnowedgeResList())){
                        initBar(gradeKnowedgeResList,scoreRateBean.getKnowedgeResNameList());
                    }
                }
                break;
            case "examreport/student/getStudentSubjectPaper":
                paperAnalysisBeanList = (List<SubjectPaperAnalysisBean>) object;
                if(paperAnalysisBeanList != null && paperAnalysisBeanList.size() > 0){
                    // A fresh adapter is built each time this reply arrives and is bound to
                    // recyclerView.
                    paperAnalysisAdapter= new PaperScoreAnalysisAdapter(R.layout.item_paper_analysis_list,paperAnalysisBeanList);
                    paperAnalysisAdapter.bindToRecyclerView(recyclerView);
                    // The header reuses the row layout with column titles in place of data, so its
                    // columns line up with the rows.
                    LinearLayout headView = (LinearLayout) View.inflate(getContext(), R.layout.item_paper_analysis_list, null);
                    TextView tvNum = headView.findViewById(R.id.tv_num);
                    tvNum.setText("题号");
                    TextView tvTotal = headView.findViewById(R.id.tv_total);
                    tvTotal.setText("满分");
                    TextView tvScore = headView.findViewById(R.id.tv_my_score);
                    tvScore.setText("得分");
                    TextView tvDetail = headView.findViewById(R.id.tv_detail);
                    tvDetail.setText("题目详情");
                    headView.setBackgroundColor(Color.parseColor("#E8E8E8"));
                    paperAnalysisAdapter.addHeaderView(headView);
                    // Opens the question detail page in a web view titled with the exam name. The
                    // URL fills H5_QUESTION_DETAIL with the exam id, the app UUID, the question id
                    // and the subject id, in that order.
                    paperAnalysisAdapter.setOnItemClickListener((adapter, view, position) -> {
                        SubjectPaperAnalysisBean bean = paperAnalysisBeanList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("title",examName);
                        bundle.putString("url",(String.format(API.H5_QUESTION_DETAIL,examId , MyApplication.getUUID(),bean.getQuestionId(), subjectId)));
                        openActivity(WebViewSimpleActivity.class,bundle);
                    });
                }
                break;
        }


    }

    /**
     * 初始化条形图
     *
     * @param scores
     * @param titles
     */
    private void initBar(List<KnowledgeScore> scores, List<String> titles) {
        // Each score rate becomes a bar at x = j+1, matching the label formatter that maps x back
        // to titles[x-1]; the same rates are collected to find the axis maximum.
        List<BCEntry> knowledgeBarList = new ArrayList<>();
        //最大值
        List<Float> knowledgeScoreRates = new ArrayList<>();
        //获取条形图的数据
        for (int j = 0; j < scores.size(); j++) {
            knowledgeScoreRates.add(Float.valueOf(scores.get(j).getUserScoreRate()));
            knowledgeBarList.add(new BCEntry(j + 1, Float.valueOf(scores.get(j).getUserScoreRate())));
        }
        BCDataSet konwledgeSet = new BCDataSet(knowledgeBarList, "本次");
        //设置颜色
        konwledgeSet.setColor(ContextCompat.getColor(getActivity(), R.color.c1EB082));
        //设置文本大小
        konwledgeSet.setValueTextSize(13);
        //设置高亮
        konwledgeSet.setHighLightAlpha(1);
        //条形图
        BarChartHelper barChartHelper = new BarChartHelper();
        FormatterXLineFeed formatterXLineFeed = new FormatterXLineFeed() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value < 1 || value > titles.size()) return "";
                return getLineString(titles.get((int) value - 1));
            }
        };
        // initBarChart receives the x-label formatter and this single data set.
        barChartHelper.initBarChart(getActivity(), barChart, formatterXLineFeed, null, konwledgeSet);

        //最小值
        Float minX = (float) 0;
        //最大值
        Float maxX = Collections.max(knowledgeScoreRates);
        //第一个值到第二个值的间隔
        int granularity = (int) ((maxX - minX) / 7f);
        // The y axis runs from 0 to the maximum plus one step, with the step about a seventh of
        // the maximum. Example: a maximum of 85 gives step 12 and top 97; a maximum of 5 gives
        // step 0, so the top stays 5 and granularity falls back to 1.
        barChart.getAxisLeft().setAxisMinimum(minX);
        //设置y最大坐标
        barChart.getAxisLeft().setAxisMaximum(maxX + granularity);
        //设置坐标间隔
        barChart.getAxisLeft().setGranularity(granularity == 0 ? 1 : granularity);
        barChart.invalidate();

    }

    /**
     * Draws two series per knowledge point, the student's rate and the grade average, both at x =
     * i+1 and labeled from knowedgeResNameList; the y axis is set after the chart is built.
     */
    private void initNBar(List<KnowledgeScore> studentKnowedgeResList, List<KnowledgeScore> gradeKnowedgeResList, List<String> knowedgeResNameList) {
        //我的得分率
        BCDataSet studentSet = new BCDataSet();
        //年级平均得分率
        BCDataSet gradeSet;
        //获取条形图的数据
        List<BCEntry> studentEntryList = new ArrayList<>();
        // Rates are kept apart from the entries so each series' minimum and maximum can be found
        // below.
        List<Float> studentScoreRates = new ArrayList<>();
        for (int i = 0; i < studentKnowedgeResList.size(); i++) {
            studentScoreRates.add(Float.valueOf(studentKnowedgeResList.get(i).getUserScoreRate()));
            studentEntryList.add(new BCEntry(i + 1, Float.valueOf(studentKnowedgeResList.get(i).getUserScoreRate())));
        }
        studentSet.setEntryList(studentEntryList);
        studentSet.setLabel("我的得分率");
        studentSet.setHighLightAlpha(1);
        studentSet.setValueTextSize(10);
        studentSet.setColor(ContextCompat.getColor(getActivity(), R.color.cFF7D73));
        List<BCEntry> gradeEntryList = new ArrayList<>();
        List<Float> gradeScoreRates = new ArrayList<>();
        for (int i = 0; i < gradeKnowedgeResList.size(); i++) {
            gradeScoreRates.add(Float.valueOf(gradeKnowedgeResList.get(i).getUserScoreRate()));
            gradeEntryList.add(new BCEntry(i + 1, Float.valueOf(gradeKnowedgeResList.get(i).getUserScoreRate())));
        }
        gradeSet = new BCDataSet(gradeEntryList, "年级平均得分率");
        //设置颜色
        gradeSet.setColor(ContextCompat.getColor(getActivity(), R.color.cB2D0E2));
        //设置文本大小
        gradeSet.setValueTextSize(10);
        gradeSet.setHighLightAlpha(1);
        //条形图
        BarChartHelper barChartHelper = new BarChartHelper();
        FormatterXLineFeed formatterXLineFeed = new FormatterXLineFeed() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value < 1 || value > knowedgeResNameList.size()) return "";
                return getLineString(knowedgeResNameList.get((int) value - 1));
            }
        };
        // Both data sets are passed together, student first, so they appear side by side at each x
        // position.
        barChartHelper.initBarChart(getActivity(), barChart, formatterXLineFeed, null, studentSet, gradeSet);

        // A minimum above 0 is clamped to 0, so only a zero or negative rate is kept.
        Float studentMin = Collections.min(studentScoreRates) > 0 ? 0f : Collections.min(studentScoreRates);
        Float gradeMin = Collections.min(gradeScoreRates) > 0 ? 0f : Collections.min(gradeScoreRates);
        Float studentMax = Collections.max(studentScoreRates);
        Float gradeMax = Collections.max(gradeScoreRates);
        // minX is a tenth of the lower minimum and maxX is the higher maximum plus 10%. minX only
        // feeds the step size, since the axis itself starts at 0. Example: maxima 80 and 90 with
        // all rates positive give minX 0, maxX 99, and step (99-0)/7, truncated to 14.
        Float minX = Double.valueOf((studentMin < gradeMin ? studentMin : gradeMin) * 0.1).floatValue();
        Float maxX = Double.valueOf((studentMax > gradeMax ? studentMax : gradeMax) * 1.1).floatValue();
        barChart.setAxisMinimum(0F);
        barChart.setAxisMaximum(maxX);
        int granularity = (int) ((maxX - minX) / 7f);
        // A range under 7 truncates to 0, so the step falls back to 1.
        granularity = granularity == 0 ? 1 : granularity;
        barChart.setGranularity(granularity);
        barChart.invalidate();
    }

    /**
     * Left empty; the dialog is closed in success and error instead.
     */
    @Override
    public void completed(String flag) {

    }

    @Override
    public void error(String flag, ApiException e) {
        // On a validation failure this returns before dismissing the dialog or showing anything.
        // Otherwise progress is closed and the error text is shown.
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }
}
