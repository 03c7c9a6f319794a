/*
 * Shows the student's homework as an expandable list of dated groups, each holding papers, and
 * opens a matching screen when a paper is tapped. Loading runs as a chain: onResume asks for the
 * server time, the time response sets nowDate and endDate to the next day and requests the first
 * page, and pull-up or the load button then ask for further pages using the last group's
 * homeworkDate as endDate. Both presenters answer through success and error, where the url string
 * picks the handler. Fields set in intentToViewByType before an oral-result request are read again
 * in success to fill the launch bundle when that response arrives.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.app.student.bean.paper.PreviewArticleBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenWriteActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ArticleWorkActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.NewWebDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.PaperWorkWebActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.WritingPaperWorkActivity;
import cn.dorsavex.app.student.ui.adapter.HWWorkListExpdListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the contract views so ApiPresenter and PreLessPresenter can call back into it, and
 * the list and pull listener interfaces so it handles taps and pulls itself.
 */
public class WriteFragment extends BaseFragment implements WorkContract.View, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, PullToRefreshBase.OnRefreshListener2, ApiContract.View, PreLessContract.View {

    @BindView(R.id.pullView)
    PullToRefreshScrollView groupExpListViewPull;
    @BindView(R.id.work_assign_expdlist_group)
    ExpandableListView groupExpListView;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.load)
    TextView load;
    /**
     * Created in initView and handed the current list through setList after each list response.
     */
    HWWorkListExpdListAdapter hwWorkListExpdListAdapter;
    private ApiPresenter mApiPresenter;
    private List<BaseArticleListBean> mArticleList;
    /**
     * Set from the tapped paper; for type 302 it decides between opening the conversation screen
     * directly and requesting the oral result first.
     */
    private String articleType = "";
    PreLessPresenter preLessApiPresenter;
    /**
     * Subject of the last type 302 paper; success compares it with the English subject code to
     * choose the reading screen.
     */
    private String mKySubjectId;
    private String mKyKnowledgeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters take this fragment as their view, so their responses arrive in success
        // and error.
        mApiPresenter = new ApiPresenter(this);
        preLessApiPresenter = new PreLessPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hw_write, container, false);
        // Binding has to happen before initView, which uses the bound pull view and list.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The fragment receives both pull-down and pull-up callbacks.
        groupExpListViewPull.setOnRefreshListener(this);

        hwWorkListExpdListAdapter = new HWWorkListExpdListAdapter(getActivity(), homeworkListBean);
        groupExpListView.setGroupIndicator(null);// 去箭头
        groupExpListView.setAdapter(hwWorkListExpdListAdapter);
        groupExpListView.setOnGroupClickListener(this);
        groupExpListView.setOnChildClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the group tap, so groups are not expanded or collapsed by touch;
        // success expands them in code after each load.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Reads the fragment's list rather than the adapter's; onResume replaces it with an empty
        // list, so taps made before the next list response do nothing.
        List<StudentWork.ResultMapBean> adapterData = homeworkListBean;
        if (adapterData == null || adapterData.isEmpty()) {
            return true;
        }
        List<StudentWork.ResultMapBean.PaperUserListBean> paperUserListBeans = adapterData.get(groupPosition).getPaperUserList();
        StudentWork.ResultMapBean.PaperUserListBean paperUserListBean = paperUserListBeans.get(childPosition);
        intentToViewByType(paperUserListBean);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //sysTime
        mApiPresenter.getSysDatetime("0");
        isShowPullView = false;
        // The adapter keeps showing the list it was last given until success calls setList again.
        homeworkListBean = new ArrayList<>();
        // Re-enables pull-up, which an empty later page switches off.
        groupExpListViewPull.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Type code of the last tapped paper, used to pick the target screen.
     */
    private String perperType = "";//作业类型
    boolean isShowPullView = false;
    /**
     * The last group's homeworkDate is sent as endDate to request the next page.
     */
    private List<StudentWork.ResultMapBean> homeworkListBean = new ArrayList<>();
    /**
     * endDate is the date sent with the current list request; nowDate is the first-page date fixed
     * by the time response. When they match, the response replaces the list; otherwise it is
     * appended.
     */
    private String endDate = "";
    private String nowDate = "";
    /**
     * Set while a list request is pending with a network present; pull and load handlers skip new
     * requests while it is true, and list responses and list errors clear it.
     */
    private boolean isListLoading = false;
    private Calendar sysCalendar;
    private Date sysDate;
    /**
     * format renders the day-only endDate; formatT parses the server time string.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat formatT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

    @Override
    public void start(String url) {
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void success(String url, Object object) {
        // Every response ends the pull indicator first, including those that are not list loads.
        groupExpListViewPull.onRefreshComplete();
        // Filled only by the Chinese oral-result branch below.
        Bundle bundle = new Bundle();
        switch (url) {
            case "appapi/sysAlert/getSysTime":
                String dateTime = object.toString();
                // A string too short to hold a date is ignored, so the chain stops and no list is
                // requested.
                if (dateTime.length() < 10) {
                    return;
                }
                // If parsing fails, the calendar keeps the device's current time, so a list
                // request is still made.
                sysCalendar = Calendar.getInstance();
                try {
                    sysDate = formatT.parse(dateTime);
                    if (sysDate != null) {
                        sysCalendar.setTime(sysDate);
                    }
                } catch (ParseException e) {
                    LogUtils.d("ParseException", "ParseException = " + e.toString());
                }
                // A server time at any hour of day D gives "yyyy-MM-dd" for day D+1 as both
                // endDate and nowDate.
                sysCalendar.add(Calendar.DATE, 1);
                endDate = format.format(sysCalendar.getTime());
                nowDate = endDate;
                // Offline, the flag stays false, so later pulls and load taps are not held back
                // waiting for a reply.
                isListLoading = NetUtils.isNetworkConnected(getContext());
                mApiPresenter.homeworkList(endDate);
                break;
            case "appapi/student/homework/write/homeworkList"://写作
                isListLoading = false;
                StudentWork studentWork = (StudentWork) object;
                List<StudentWork.ResultMapBean> homeworkListBeanTmp = studentWork.getResultMap();

                // Equal dates mark a first page from the time response or pull-down; any other
                // endDate came from pull-up or the load button.
                if (nowDate.equals(endDate)) {
                    if (homeworkListBeanTmp == null || homeworkListBeanTmp.isEmpty()) {
                        // An empty first page shows the empty view and hides the load button.
                        groupExpListView.setEmptyView(emptyListView);
                        this.homeworkListBean.clear();
                        load.setVisibility(View.GONE);
                    } else {
                        // A non-empty first page replaces the list and re-enables pull-up;
                        // position 0 makes every group expand.
                        this.homeworkListBean = homeworkListBeanTmp;
                        groupExpListViewPull.setMode(PullToRefreshBase.Mode.BOTH);
                        position = 0;
                        load.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (homeworkListBeanTmp == null || homeworkListBeanTmp.isEmpty()) {
                        // An empty later page leaves nothing more to fetch, so only pull-down
                        // stays enabled and the load button is hidden.
                        groupExpListViewPull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        load.setVisibility(View.GONE);
                    } else {
                        // position keeps the old size so only appended groups get expanded; e.g. 3
                        // groups plus 2 new gives position 3 and expands groups 4 and 3.
                        position = this.homeworkListBean.size();
                        this.homeworkListBean.addAll(homeworkListBeanTmp);

                        load.setVisibility(View.VISIBLE);
                    }
                }

                hwWorkListExpdListAdapter.setList(this.homeworkListBean);
                hwWorkListExpdListAdapter.notifyDataSetChanged();
                if (this.homeworkListBean != null && !this.homeworkListBean.isEmpty()) {
                    // Walks from the last group down to position, so a first page expands every
                    // group.
                    for (int i = homeworkListBean.size() - 1; i >= position; i--) {
                        groupExpListView.expandGroup(i);
                    }
                }
                break;

            case "appapi/student/oral/getAssignSaveOralResult":
                // The result's runtime type picks the branch, and each opens a screen only when
                // the paper user status is "3".
                if (object instanceof PreviewArticleBean) {
                    PreviewArticleBean previewArticleBean = (PreviewArticleBean) object;
                    Bundle bundleSound = new Bundle();
                    // Copied into an ArrayList because putParcelableArrayList needs one.
                    ArrayList wordBeans = new ArrayList<>(previewArticleBean.getPaperSnalshotData().getArticleList());
                    bundleSound.putString("position", "0");
                    bundleSound.putParcelableArrayList("list", wordBeans);
                    bundleSound.putParcelable("data", previewArticleBean);
                    // resPaperUserId and mKyKnowledgeId were set when the paper was tapped, before
                    // the request went out.
                    bundleSound.putString("resPaperUserId", resPaperUserId);
                    bundleSound.putString("last_knowledge_id_", mKyKnowledgeId);

                    String status = previewArticleBean.getPaperUser().getStatus();
                    if ("3".equals(status)) {
                        openActivity(SoundHomeworkWordActivity.class, bundleSound);
                    }

                } else if (object instanceof ChinesePreviewArticleBean) {
                    ChinesePreviewArticleBean chinesePreviewArticleBean = (ChinesePreviewArticleBean) object;
                    ChinesePreviewArticleBean.PaperUserBean paperUserBean = chinesePreviewArticleBean.getPaperUser();
                    // Stored before the status check, so these fields change even when no screen
                    // opens.
                    mHighErrorWords = chinesePreviewArticleBean.getPaperSnalshotData().getHighErrorWords();
                    mArticleList = chinesePreviewArticleBean.getPaperSnalshotData().getArticleList();
                    if (paperUserBean != null) {
                        String status = paperUserBean.getStatus();

                        if ("3".equals(status)) {
                            bundle.putSerializable("articleBean", (Serializable) mArticleList);
                            bundle.putString("highErrorWords", mHighErrorWords);
                            bundle.putSerializable("mUserListBean", mUserListBean);
                            // mKySubjectId comes from the type 302 tap that sent this request.
                            if (SubjectEnum.ENGLISH.getCode().equals(mKySubjectId)) {
                                openActivity(WriteEnglishArticleKyReadActivity.class, bundle);
                            } else {
                                openActivity(WriteChineseKyReadActivity.class, bundle);
                            }

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String url, ApiException apiException) {
        // Clearing the flag on a list failure lets the next pull or load tap send a new request.
        if ("appapi/student/homework/write/homeworkList".equals(url)) {
            isListLoading = false;
        }
        // When isValidationFailure reports true, the method returns before the pull indicator is
        // ended.
        if (isValidationFailure(apiException)) {
            return;
        }
        groupExpListViewPull.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A list request is already pending, so only the indicator is closed.
        if (isListLoading) {
            groupExpListViewPull.onRefreshComplete();
            return;
        }
        // Resetting endDate to nowDate makes the response count as a first page and replace the
        // list.
        endDate = nowDate;
        isListLoading = NetUtils.isNetworkConnected(getContext());
        mApiPresenter.homeworkList(endDate);
        load.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up needs a non-empty list because the next page is keyed by the last group's
        // homeworkDate; otherwise only the indicator is closed.
        if (!isListLoading && homeworkListBean != null && !homeworkListBean.isEmpty()) {
            endDate = homeworkListBean.get(homeworkListBean.size() - 1).getHomeworkDate();
            isListLoading = NetUtils.isNetworkConnected(getContext());
            mApiPresenter.homeworkList(endDate);
        } else {
            groupExpListViewPull.onRefreshComplete();
        }
    }

    /**
     * These three are set on each tap and read back in success when an oral result arrives.
     */
    String resPaperUserId = "";
    private String mHighErrorWords;
    private StudentWork.ResultMapBean.PaperUserListBean mUserListBean;

    private void intentToViewByType(StudentWork.ResultMapBean.PaperUserListBean correctBean) {
        if (TimeUtil.isBetweenMillisecond(1000L)) {
            return;
        }
        // These fields must be set before any request below, since success builds its bundles from
        // them.
        mUserListBean = correctBean;
        perperType = StringUtils.getText(correctBean.getType(), "");

        articleType = correctBean.getArticleType();
        resPaperUserId = correctBean.getId();
        mKyKnowledgeId = correctBean.getKnowledgeId();
        LogUtils.d("okhttp---------", "paperType: " + perperType + ", correctBean.getStatus(): " + correctBean.getStatus() + ", resPaperUserId: " + correctBean.getId());

        // Pen papers are handled entirely here and the method returns, whatever their type code.
        if (correctBean.isPaperPen()) {
            // 有笔习题
            if (!correctBean.isSubmitEnd() && !correctBean.isCorrectEnd() && !"6".equals(correctBean.getResPaperAssignStatus())) {
                // Reached only when the paper is neither submitted nor corrected and its assign
                // status is not "6"; an expired code or type "1019" then shows a toast instead of
                // opening the pen screen.
                if (correctBean.isPaperCodeExpire()) {
                    BCToast.makeText(mContext, getString(R.string.paper_has_expired));
                    return;
                }

                if ("1019".equals(correctBean.getType())) {
                    BCToast.makeText(mContext, mContext.getString(R.string.custom_paper_pen_tips));
                    return;
                }

                PaperPenWriteActivity.startActivity(mContext, resPaperUserId, correctBean.getPaperName(), correctBean.getSubjectId(), correctBean.getPaperCode(), correctBean.getType(), correctBean.getResPaperAssignId(), correctBean.getPaperId(), "");
            } else {
                // Submitted, corrected or status "6" pen papers get only a centered toast.
                BCToast.showCenterShortToast(getContext(), "此份作业已结束");
            }
            return;
        }

        // Types starting with "1" or "2" route the same way: status "4" offline opens
        // PaperWorkWebActivity, other statuses offline open WritingPaperWorkActivity with only
        // param1, and online papers open NewWebDetailActivity. Type codes matched by no branch
        // open nothing.
        if (perperType.startsWith("1")) {
            // 判断状态
            if ("4".equals(correctBean.getStatus())) {
                Bundle bundle = new Bundle();
                bundle.putString("paperId", correctBean.getId());
                bundle.putString("resPaperAssignId", correctBean.getResPaperAssignId());
                bundle.putString("paperName", correctBean.getPaperName());
                bundle.putString("paperStatus", correctBean.getStatus());
                if ("1".equals(correctBean.getIsOffline())) {
                    bundle.putString("param1", correctBean.getId());
                    openActivity(PaperWorkWebActivity.class, bundle);
                } else {
                    NewWebDetailActivity.startActivity(mContext, resPaperUserId, correctBean.getPaperName(), correctBean.getSubjectId(), correctBean.getStatus());
                }
            } else {
                if ("1".equals(correctBean.getIsOffline())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", correctBean.getId());
                    openActivity(WritingPaperWorkActivity.class, bundle);
                } else {
                    NewWebDetailActivity.startActivity(mContext, resPaperUserId, correctBean.getPaperName(), correctBean.getSubjectId(), correctBean.getStatus());
                }
            }
        } else if (perperType.startsWith("2")) {
            // Same routing as the branch for types starting with "1".
            if ("4".equals(correctBean.getStatus())) {
                Bundle bundle = new Bundle();
                bundle.putString("paperId", correctBean.getId());
                bundle.putString("resPaperAssignId", correctBean.getResPaperAssignId());
                bundle.putString("paperName", correctBean.getPaperName());
                bundle.putString("paperStatus", correctBean.getStatus());
                if ("1".equals(correctBean.getIsOffline())) {
                    bundle.putString("param1", correctBean.getId());
                    openActivity(PaperWorkWebActivity.class, bundle);
                } else {
                    NewWebDetailActivity.startActivity(mContext, resPaperUserId, correctBean.getPaperName(), correctBean.getSubjectId(), correctBean.getStatus());
                }
            } else {
                if ("1".equals(correctBean.getIsOffline())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", correctBean.getId());
                    openActivity(WritingPaperWorkActivity.class, bundle);
                } else {
                    NewWebDetailActivity.startActivity(mContext, resPaperUserId, correctBean.getPaperName(), correctBean.getSubjectId(), correctBean.getStatus());
                }
            }
        } else {
            // These five types open the article screen with a title and log a reading_article
            // event tagged with a Chinese_ prefix; 403 sends no title and uses English_.
            if ("402".equals(perperType) || "401".equals(perperType) || "404".equals(perperType) || "405".equals(perperType) || "406".equals(perperType)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", resPaperUserId);
                bundle.putString("title", correctBean.getPaperName());
                bundle.putString("requireMent", correctBean.getRequireMent());
                openActivity(ArticleWorkActivity.class, bundle);
                new UMengEvent(getContext(), "reading_article").addEvent("homework_type", "Chinese_" + perperType).commit();
            } else if ("403".equals(perperType)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", resPaperUserId);
                bundle.putString("requireMent", correctBean.getRequireMent());
                openActivity(ArticleWorkActivity.class, bundle);
                new UMengEvent(getContext(), "reading_article").addEvent("homework_type", "English_" + perperType).commit();
            } else if ("300".equals(perperType)) {
                Bundle bundle = new Bundle();
                bundle.putString("workVideoId", resPaperUserId);
                openActivity(MediaPlayActivity.class, bundle);
            } else if ("301".equals(perperType)) {
                // Type 301 goes through PreLessPresenter, and what opens depends on its response
                // in success.
                preLessApiPresenter.getAssignSaveOralResults(resPaperUserId);
            } else if ("302".equals(perperType)) {
                mKySubjectId = correctBean.getSubjectId();
                // articleType "3" opens the conversation screen at once; other values request the
                // oral result and success opens the reading screen.
                if ("3".equals(articleType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("RESPAPERASSIGNID", resPaperUserId);
                    bundle.putSerializable("mUserListBean", mUserListBean);
                    openActivity(WriteEnglishConversationKyReadActivity.class, bundle);
                } else {
                    mApiPresenter.getAssignSaveOralResult(resPaperUserId);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.goDoQuestion, R.id.load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // goDoQuestion is bound to this handler but takes no action.
            case R.id.goDoQuestion:
                break;
            case R.id.load:
                // Same guard as pull-up: taps are ignored while loading or when there is no last
                // group to take homeworkDate from.
                if (isListLoading || homeworkListBean == null || homeworkListBean.isEmpty()) {
                    return;
                }
                endDate = homeworkListBean.get(homeworkListBean.size() - 1).getHomeworkDate();
                isListLoading = NetUtils.isNetworkConnected(getContext());
                mApiPresenter.homeworkList(endDate);
                break;
        }
    }

    /**
     * Index of the first group added by the latest list response; success expands groups from the
     * end down to it.
     */
    private int position = 0;
}
