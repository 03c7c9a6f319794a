/*
 * Shows a student's homework reports as date-grouped expandable lists, plus a card for the latest
 * weekly report, and pages older reports by date. On resume it asks the presenter for the server
 * time and for the latest weekly report. The time reply sets nowDate and endDate to the following
 * day and starts the first report-list request; each later page uses the homeworkDate of the last
 * group as endDate. All replies come back through success or error keyed by API tag. There,
 * isListLoading blocks overlapping list requests, and equality of endDate with nowDate decides
 * between replacing and appending the list. Taps on report entries pick a destination screen from
 * the entry's type code.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.HWReportListBean;
import cn.dorsavex.app.student.bean.NewWeeklyReportBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordResultActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ArticleWorkActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.PaperPenCustomReportActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ReportWeekActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.H5ReportFirstLevelActivity;
import cn.dorsavex.app.student.ui.adapter.HWReportkListExpdListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.StringTimeUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 报告页面
 */

public class ReportFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ApiContract.View{
    // 列表加载更多
    private String endDate = "";
    /**
     * Date of the first page. A list request whose endDate equals it replaces the list instead of
     * appending to it. Both dates stay empty until the server time arrives.
     */
    private String nowDate = "";
    /**
     * True only while a list request is outstanding on a connected network. Because it is set from
     * the connectivity check, offline requests never block later taps or pulls.
     */
    private boolean isListLoading = false;
    private Calendar sysCalendar; // 系统当前日期
    private Date sysDate; //系统当前日期
    /**
     * Formats the paging dates sent as endDate, for example the day after the server time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Index of the first group added by the latest page. Groups from here to the end get expanded,
     * so earlier groups keep whatever state the user left them in.
     */
    private int position = 0;
    private HWReportkListExpdListAdapter adapter;
    /**
     * Shared with the adapter at construction. success may replace it with the response list,
     * which is why the list is handed to the adapter again before notifying.
     */
    private List<HWReportListBean.ResultMapBean> listBeanList = new ArrayList<>();
    private ApiPresenter mApiPresenter;
    /**
     * Parses the server time reply, which must carry a date and minutes separated by a literal T.
     */
    private SimpleDateFormat formatT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    private NewWeeklyReportBean newWeeklyReportBean;

    @BindView(R.id.tv_historyWeekly)
    TextView tvHistoryWeekly;
    @BindView(R.id.tv_weeklyReport)
    TextView tvWeeklyReport;
    @BindView(R.id.ll_weeklyReport)
    LinearLayout llWeeklyReport;
    @BindView(R.id.ll_weekly_empty)
    LinearLayout llWeeklyEmpty;
    @BindView(R.id.ll_list_empty)
    LinearLayout listEmpty;
    @BindView(R.id.weekid)
    TextView weekId;
    @BindView(R.id.plv_homeworkList)
    XExpandableListView lvHomework;
    @BindView(R.id.load)
    TextView load;
    @BindView(R.id.pullView)
    PullToRefreshScrollView pullView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back to this fragment through the ApiContract.View callbacks
        // below.
        mApiPresenter = new ApiPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        // Both pull directions are handled here: onPullDownToRefresh reloads from nowDate and
        // onPullUpToRefresh pages to older reports.
        pullView.setOnRefreshListener(this);

        adapter = new HWReportkListExpdListAdapter(getActivity(), listBeanList);
        // Groups are shown without the default expand indicator, and onGroupClick consumes header
        // taps so groups stay expanded.
        lvHomework.setGroupIndicator(null);
        lvHomework.setAdapter(adapter);
        lvHomework.setOnGroupClickListener(this);
        lvHomework.setOnChildClickListener(this);

        // The load view is a tap-driven alternative to pulling up and follows the same paging
        // steps as onPullUpToRefresh.
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isListLoading) {
                    return;
                }
                if (!StringUtils.isEmpty(listBeanList)) {
                    // Paging continues from the date of the last loaded group. With an empty list,
                    // the previous endDate is reused.
                    endDate = listBeanList.get(listBeanList.size() - 1).getHomeworkDate();
                }
                isListLoading = NetUtils.isNetworkConnected(getContext());
                mApiPresenter.getReportList(endDate);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables pull-up, which an earlier empty page may have switched off, then requests the
        // server time. The report list is only loaded once that time arrives in success.
        pullView.setMode(PullToRefreshBase.Mode.BOTH);
        // 获取系统当前时间
        mApiPresenter.getSysDatetime("0");
        // 获取最新的周报
        mApiPresenter.getNewWeeklyReport();
    }

    @OnClick({R.id.tv_historyWeekly, R.id.ll_weeklyReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 历史周报
            case R.id.tv_historyWeekly:
                //过滤快速点击
                if (TimeUtil.isDoubleClick())
                    return;
                openActivity(ReportWeekActivity.class, null);
                new UMengEvent(getActivity(), "query_weekly_report").commit();
                break;
            // 查看最新的周报
            case R.id.ll_weeklyReport:
                //过滤快速点击
                if (TimeUtil.isDoubleClick())
                    return;
                Bundle bundle = new Bundle();
                // The weekly page URL combines the app UUID with the id of the report stored by
                // the lastWeekly reply. The card is only visible when that reply was not null.
                String url = String.format(API.H5_WEEK_DATA, MyApplication.getUUID());
                bundle.putString("title", tvWeeklyReport.getText().toString());
                bundle.putString("url", url);
                bundle.putString("url", url + "&id=" + newWeeklyReportBean.getId());
                openActivity(H5ReportFirstLevelActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void start(String apiTag) {

    }

    @Override
    public void success(String apiTag, Object model) {
        // Every reply ends the pull-to-refresh animation, whichever request started it.
        pullView.onRefreshComplete();
        switch (apiTag) {
            case "appapi/student/report/reportList":
                isListLoading = false;
                HWReportListBean bean = (HWReportListBean) model;
                List<HWReportListBean.ResultMapBean> mapBeans = bean.getResultMap();
                // endDate equals nowDate only for a first page, set by the time reply or by a
                // pull-down. Pages started from a group date take the append branch.
                if (nowDate.equals(endDate)) {
                    if (mapBeans != null && !mapBeans.isEmpty()) {
                        // The response list becomes the backing list, and position 0 makes every
                        // group expand below.
                        listBeanList = mapBeans;
                        pullView.setMode(PullToRefreshBase.Mode.BOTH);
                        position = 0;
                        load.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page shows the empty layout, hides the load view and
                        // clears the old entries.
                        lvHomework.setEmptyView(listEmpty);
                        load.setVisibility(View.GONE);
                        listBeanList.clear();
                    }
                } else {
                    if (mapBeans != null && !mapBeans.isEmpty()) {
                        // Keeping the old size lets the expand loop open only the new groups. For
                        // example, 5 groups plus a page of 3 gives position 5, so groups 7, 6 and
                        // 5 are expanded.
                        position = listBeanList.size();
                        listBeanList.addAll(mapBeans);
                        load.setVisibility(View.VISIBLE);
                    } else {
                        // An empty older page means nothing remains, so pull-up is disabled until
                        // a pull-down or onResume restores BOTH.
                        pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        load.setVisibility(View.GONE);
                    }
                }
                adapter.setList(listBeanList);
                adapter.notifyDataSetChanged();
                if (listBeanList != null && !listBeanList.isEmpty()) {
                    for (int i = listBeanList.size() - 1; i >= position; i--) {
                        lvHomework.expandGroup(i);// 展开指定的大组
                    }
                }
                // The list gives up focus and weekId takes it in its place.
                lvHomework.setFocusable(false);//禁用焦点,取消自动获取焦点
                weekId.setFocusable(true);
                break;
                // 获取系统时间
            case "appapi/sysAlert/getSysTime":
                String datetime = model.toString();
                // Replies shorter than a date are ignored, and no list request is made in that
                // case.
                if (datetime.length() < 10)
                    return;
                sysCalendar = Calendar.getInstance();
                try {
                    // A reply that does not match formatT is only logged, and the calendar keeps
                    // the device's current time.
                    sysDate = formatT.parse(datetime);// 得到系统时间
                    if (sysDate != null) {
                        sysCalendar.setTime(sysDate);
                    }
                } catch (ParseException e) {
                    LogUtils.d("ParseException", "ParseException = " + e.toString());
                }

                // The first page starts from the day after the server time. Calendar rolls the
                // month and year over, so a last-of-month time yields the first of the next month.
                sysCalendar.add(Calendar.DATE, +1);// 把日期往后增加一天.整数往后推,负数往前移动

                // endDate and nowDate get the same value, which marks the following reportList
                // reply as a first page.
                endDate = format.format(sysCalendar.getTime());
                nowDate = format.format(sysCalendar.getTime());
                // 报告界面
                isListLoading = NetUtils.isNetworkConnected(getContext());
                mApiPresenter.getReportList(endDate);
                break;
                // 最新的周报
            case "appapi/student/report/lastWeekly":
                newWeeklyReportBean = (NewWeeklyReportBean) model;
                // 没有周报的时候显示空布局
                if (newWeeklyReportBean == null) {
                    llWeeklyReport.setVisibility(View.GONE);
                    llWeeklyEmpty.setVisibility(View.VISIBLE);
                    tvHistoryWeekly.setVisibility(View.GONE);
                }else { // 有周报的时候显示最新的周报
                    tvHistoryWeekly.setVisibility(View.VISIBLE);
                    llWeeklyReport.setVisibility(View.VISIBLE);
                    SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat titleDateFormat = new SimpleDateFormat("MM月dd日");
                    // Both dates are converted from yyyy-MM-dd to month-day form to build the card
                    // title.
                    tvWeeklyReport.setText(StringUtils.convertDateFormat(newWeeklyReportBean.getStartDate(), serverDateFormat, titleDateFormat) + "" +
                            " - " + StringUtils.convertDateFormat(newWeeklyReportBean.getEndDate(), serverDateFormat, titleDateFormat) + "的作业周报");
                    llWeeklyEmpty.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String apiTag, ApiException e) {
        // Only a failed list request clears the flag. Failures of the time or weekly requests
        // leave it untouched.
        if ("appapi/student/report/reportList".equals(apiTag)) {
            isListLoading = false;
        }
        pullView.onRefreshComplete();
    }

    @Override
    public void completed(String apiTag) {

    }

    /**
     * 下拉刷新
     *
     * @param refreshView 上拉或者下拉对象
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // While a list request is outstanding, the pull is ended at once without sending a new
        // request.
        if (isListLoading) {
            pullView.onRefreshComplete();
            return;
        }
        // Resetting endDate to nowDate routes the reply through the replacing branch of success.
        // The weekly card is refreshed alongside the list.
        endDate = nowDate;
        pullView.setMode(PullToRefreshBase.Mode.BOTH);
        isListLoading = NetUtils.isNetworkConnected(getContext());
        mApiPresenter.getReportList(endDate);
        mApiPresenter.getNewWeeklyReport();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView 上拉或者下拉对象
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (isListLoading) {
            pullView.onRefreshComplete();
            return;
        }
        // Same paging step as the load view's click handler.
        if (!StringUtils.isEmpty(listBeanList)) {
            endDate = listBeanList.get(listBeanList.size() - 1).getHomeworkDate();
        }
        isListLoading = NetUtils.isNetworkConnected(getContext());
        mApiPresenter.getReportList(endDate);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so groups cannot be collapsed by clicking their
        // headers.
        return true;
    }

    /**
     * 点击报告条目时按类型跳转
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The tapped child is looked up in its group's paper list and routed by its type.
        if (listBeanList != null && groupPosition < listBeanList.size())
            intentToViewByType(listBeanList.get(groupPosition).getPaperUserList().get(childPosition));
        return true;
    }


    /**
     * Chooses a report screen from the type code. Branches that do not return fall through to the
     * analytics event; all but "301" and "302" then open H5ReportFirstLevelActivity with the
     * bundle built so far.
     */
    private void intentToViewByType(HWReportListBean.ResultMapBean.PaperUserListBean bean) {
        //过滤快速点击
        if (TimeUtil.isDoubleClick())
            return;
        String paperType = StringUtils.getText(bean.getType());
        Bundle bundle = new Bundle();
        String title = bean.getPaperName();
        // Drops everything up to the first ']'. If there is no ']', indexOf gives -1, so the whole
        // name is kept.
        title = title.substring(title.indexOf("]") + 1);
        // This test runs first, so any code whose second character is 2, such as 1200 or 220,
        // takes the upload URL even if a later branch would also match. Codes 203, 301 and 403
        // have 0 there and fall through to later tests.
        if (paperType.length() > 1 && "2".equals(paperType.substring(1, 2))) {
            String url = String.format(API.H5_HOMEWORK_INDEX, MyApplication.getUUID(), bean.getId());
            bundle.putString("title", title);
            bundle.putString("url", url + "&pageFrom=upload");
        } else if (paperType.startsWith("1")) {
            String url = String.format(API.H5_HOMEWORK_INDEX, MyApplication.getUUID(), bean.getId());
            bundle.putString("title", title);
            bundle.putString("url", url);
            // Type 1019 opens the native custom report with the id as param1 and skips both the
            // analytics event and the H5 screen.
            if ("1019".equals(paperType)) {
                //打开点评后的报告页面
                bundle.putString("param1", bean.getId());
                openActivity(PaperPenCustomReportActivity.class, bundle);
                return;
            }
        } else if ("203".equals(paperType)) {
            String url = String.format(API.H5_HOMEWORK_INDEX, MyApplication.getUUID(), bean.getId());
            bundle.putString("title", title);
            bundle.putString("url", url);
        } else if (paperType.startsWith("2")) {
            String url = String.format(API.H5_HOMEWORK_INDEX, MyApplication.getUUID(), bean.getId());
            bundle.putString("title", title);
            bundle.putString("id", bean.getId());
            bundle.putString("subjectId", bean.getSubjectId());
            bundle.putString("subjectName", bean.getSubjectName());
            bundle.putString("type1", "0");
            bundle.putString("url", url);
        } else if ("402".equals(paperType) || "401".equals(paperType)
                || "404".equals(paperType) || "405".equals(paperType) ||
                "406".equals(paperType)) {
            //文章阅读类报告
            String url = String.format(API.H5_ARTICLE_ZH, MyApplication.getUUID(), bean.getId());
            // Article-reading codes open the H5 screen directly with a fixed title and return
            // before the analytics event.
            LogUtils.e("H5WReport", "url:" + url);
            bundle.putString("title", "文章阅读");
            bundle.putString("url", url + "&s=1");
            bundle.putString("type1", "4");
            bundle.putString("msg", bean.getRequireMent());
            bundle.putString("time", StringTimeUtils.stringForTimeNew(bean.getUseTime()));
            openActivity(H5ReportFirstLevelActivity.class, bundle);
            return;
        } else if ("300".equals(paperType)) {
            String url = String.format(API.H5_HOMEWORK_INDEX, MyApplication.getUUID(), bean.getId());
            bundle.putString("title", title);
            bundle.putString("url", url);
        } else if ("403".equals(paperType)) {
            //英语文本
            String url = String.format(API.H5_ARTICLE_ZH, MyApplication.getUUID(), bean.getId());
            // Type 403 opens the native article screen and also returns before the analytics
            // event.
            bundle.putString("title", "Article Detail");
            bundle.putString("url", url + "&s=1");
            bundle.putString("id", bean.getId());
            bundle.putString("type1", "");
            bundle.putString("requireMent", bean.getRequireMent());
            bundle.putString("time", StringTimeUtils.stringForTimeNew(bean.getUseTime()));
            openActivity(ArticleWorkActivity.class, bundle);
            return;
        } else if ("301".equals(paperType)) {
            //单词听写 跳转原生
            SoundHomeworkWordResultActivity.startActivity(getContext(), bean.getId(), title);
        } else if ("302".equals(paperType)) {
            // For 302, only English and Chinese subjects open a screen. English article type 3
            // opens the conversation report, other English types open the article report, and
            // other subjects open nothing.
            if (SubjectEnum.ENGLISH.getCode().equals(bean.getSubjectId())) {
                if ("3".equals(bean.getArticleType())) {
                    //对话 跳转原生
                    EnglishConversationReportActivity.startActivity(getContext(), bean.getId(), title);
                } else {
                    //文本 跳转原生
                    EnglishArticleReportActivity.startActivity(getContext(), bean.getId(), title);
                }
            } else if (SubjectEnum.CHINESE.getCode().equals(bean.getSubjectId())) {
                //中文 跳转原生
                bundle.putString("resPaperId", bean.getId());
                openActivity(ChineseWriteKyResultActivity.class, bundle);
            }
        }
        // This is reached by the upload branch, codes starting with 1 other than 1019, 203, other
        // codes starting with 2, 300, 301, 302, and unmatched codes. Unmatched codes then open H5
        // with an empty bundle.
        new UMengEvent(getActivity(), "query_homework_report")
                .addEvent("subject", bean.getSubjectId())
                .addEvent("report_type", paperType).commit();
        // 301 and 302 have already started a native screen or none, so only the other paths
        // continue to H5.
        if (!"301".equals(paperType) && !"302".equals(paperType))
            openActivity(H5ReportFirstLevelActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
