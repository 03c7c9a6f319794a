/*
 * Shows the student's current head-to-head competitor: both avatars, win-count bars and a paged
 * match log, or a placeholder when there is no class, no competitor, or an application still
 * waiting. Each presenter result lands in success or error keyed by its request path, and a branch
 * may fire the next request, so one onResume starts a chain: class check, then current competitor,
 * then either the apply record or the first log page. The fields pkUserInfo, page, refresh, mList
 * and count carry state between those branches, the pull-to-refresh handlers and the header menu.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.JoinClassBean;
import cn.dorsavex.app.student.bean.MyPkApplyRecord;
import cn.dorsavex.app.student.bean.PKUserInfoBean;
import cn.dorsavex.app.student.bean.PkLogInfo;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.adapter.ClassCompeteAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.popupwindow.BCListPopupWindow;
import cn.dorsavex.whdxbase.view.popupwindow.PopWinAdapterBean;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, item-click and click listeners itself, and ApiContract.View so the
 * ApiPresenter built with this activity can hand each request back through start, completed,
 * success and error.
 */
public class ClassCompetitorActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener,
        View.OnClickListener, ApiContract.View {

    @BindView(R.id.class_header)
    XHeader mHeader;
    @BindView(R.id.cm_listview)
    PullToRefreshListView cmListview;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.add_competitor)
    Button add_competitor;
    @BindView(R.id.portrait_mine)
    XCircleImageView portraitMine;
    @BindView(R.id.name_mine)
    TextView nameMine;
    @BindView(R.id.progress_mine)
    ProgressBar progressMine;
    @BindView(R.id.percent_mine)
    TextView percentMine;
    @BindView(R.id.portrait_competitor)
    XCircleImageView portraitCompetitor;
    @BindView(R.id.name_competitor)
    TextView nameCompetitor;
    @BindView(R.id.progress_competitor)
    ProgressBar progressCompetitor;
    @BindView(R.id.percent_competitor)
    TextView percentCompetitor;
    @BindView(R.id.listview_empty)
    ImageView emptyList;
    @BindView(R.id.class_compete_list_header)
    View listHeader;
    @BindView(R.id.preview)
    LinearLayout preview;
    private ApiPresenter mApiPresenter;
    /**
     * Loaded once from the local store in onCreate; it may be null, which initView checks before
     * filling the "mine" side.
     */
    private StudentBaseInfo mStudentBaseInfo;
    @BindView(R.id.empty_view1)
    RelativeLayout empty_view1;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_view_wait_apply)
    RelativeLayout emptyViewWaitApply;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.iv_unRead)
    ImageView ivUnRead;
    @BindView(R.id.empty_no_pk_Record)
    RelativeLayout emptyNoPkRecord;

    List<JoinClassBean> mClassLists;
    /**
     * Set by the getCurrentPkInfo branch, and its id keys every log request. The pull handlers
     * read it without a check, which holds because the refresh listener is attached only in
     * initListview, after a log page for this competitor has arrived.
     */
    PKUserInfoBean pkUserInfo;
    private ClassCompeteAdapter adapter;
    /**
     * Match logs shown by the adapter: a refresh replaces the whole list with the page returned,
     * and a load-more appends to it.
     */
    private List<PkLogInfo.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page number; every log request asks for 15 rows.
     */
    private int page = 1;
    /**
     * True when the next getPkLogs result should replace mList, false when it should be appended;
     * error also reads it to decide whether to undo the page step.
     */
    private boolean refresh = true;
    /**
     * Pending application count from getPkApplyCount; above zero it shows the unread dot and the
     * red spot on menu entry 3.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_competitor);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        mStudentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so data changed in the activities this one opens is
        // reloaded; preview stays visible until a success or error branch hides it.
        preview.setVisibility(View.VISIBLE);
        // haveJoinClass starts the chain; getPkApplyCount runs alongside it and only affects the
        // unread indicators.
        mApiPresenter.haveJoinClass();
        mApiPresenter.getPkApplyCount();
    }

    private void initView() {
        listHeader.setVisibility(View.GONE);
        cmListview.setOnItemClickListener(this);
        add_competitor.setOnClickListener(this);
        portraitCompetitor.setOnClickListener(this);

        if (null != mStudentBaseInfo) {
            GlideUtils.load(this, mStudentBaseInfo.getAvatar(), R.mipmap.s_portrait_default, R.mipmap.s_portrait_default, portraitMine);
            nameMine.setText(mStudentBaseInfo.getName());
            // Only non-empty values are written, so a blank avatar or name leaves the stored
            // preference as it was.
            if (!StringUtils.isEmpty(mStudentBaseInfo.getAvatar()))
                SPUtil.putAndApply(getApplicationContext(), "headPortrait", mStudentBaseInfo.getAvatar());
            if (!StringUtils.isEmpty(mStudentBaseInfo.getName()))
                SPUtil.putAndApply(getApplicationContext(), "nickName", mStudentBaseInfo.getName());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts at page 1 and marks the result as a replacement.
        refresh = true;
        page = 1;
        mApiPresenter.pkLogCurrent(pkUserInfo.getId(), page, 15);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refresh = false;
        // Pull-up asks for the next page; if that fails, error steps page back so the same page is
        // asked for again.
        page++;
        mApiPresenter.pkLogCurrent(pkUserInfo.getId(), page, 15);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void start(String url) {
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void success(String url, Object bean) {
        // Called for every response path, so a pull indicator stops even when the answer belongs
        // to another request.
        cmListview.onRefreshComplete();
        switch (url) {
            case "appapi/student/center/pk/remainChances"://还剩多少次换人机会
                String times = (String) bean;
                // Only the exact string "0" blocks the change; any other value, including an empty
                // string, goes on to check for a pending application.
                if ("0".equals(times)) {
                    hProgress.showInfoWithStatus("本月无法更换目标");
                } else
                    mApiPresenter.getMyPkApplyRecord2();
                break;
            case "appapi/student/center/pk/getCurrentPkInfo"://请求当前的pk对象
                pkUserInfo = (PKUserInfoBean) bean;
                // An empty competitor name means there is no current competitor, so the apply
                // record decides which placeholder to show.
                if (StringUtils.isEmpty(pkUserInfo.getPkUserName())) {
                    cmListview.setVisibility(View.GONE);
                    preview.setVisibility(View.VISIBLE);
                    mApiPresenter.getMyPkApplyRecord();
                } else {
                    emptyViewWaitApply.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    cmListview.setVisibility(View.VISIBLE);
                    GlideUtils.load(this, pkUserInfo.getPkUserAvatar(), R.mipmap.s_portrait_default, R.mipmap.s_portrait_default, portraitCompetitor);
                    nameCompetitor.setText(pkUserInfo.getPkUserName());
                    // Both bars share totalNum as their maximum; e.g. userWinNum 4 and totalNum 10
                    // fill the bar to 4 of 10 and show "4/10".
                    progressMine.setMax(pkUserInfo.getTotalNum());
                    progressMine.setProgress(pkUserInfo.getUserWinNum());
                    percentMine.setText(pkUserInfo.getUserWinNum() + "/" + pkUserInfo.getTotalNum());
                    progressCompetitor.setMax(pkUserInfo.getTotalNum());
                    progressCompetitor.setProgress(pkUserInfo.getPkUserWinNum());
                    percentCompetitor.setText(pkUserInfo.getPkUserWinNum() + "/" + pkUserInfo.getTotalNum());
                    // Resets paging so the log result replaces any list left from an earlier load.
                    refresh = true;
                    page = 1;
                    mApiPresenter.pkLogCurrent(pkUserInfo.getId(), page, 15);
                    // With a competitor, the menu offers all three entries: challenge record, set
                    // goal and apply record.
                    mHeader.setRight(R.drawable.nav_more_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopupWindow(v, true, true, true);
                        }
                    });
                }
                // Runs after either branch, so the preview placeholder is hidden once the
                // competitor lookup answers.
                preview.setVisibility(View.GONE);
                break;
            case "appapi/student/center/pk/getMyPkApplyRecord":
                MyPkApplyRecord myPkApplyRecord = (MyPkApplyRecord) bean;
                preview.setVisibility(View.GONE);
                // A non-null record means an application is still waiting, shown with the class
                // nickname and the other user's name; null means nothing is pending and the plain
                // empty view appears.
                if (myPkApplyRecord != null) {
                    emptyView.setVisibility(View.GONE);
                    emptyViewWaitApply.setVisibility(View.VISIBLE);
                    tvWait.setText(this.getString(R.string.wait_apply, myPkApplyRecord.getClassNickname(), myPkApplyRecord.getPkUserName()));

                } else {
                    if (listHeader.isShown()) listHeader.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Without a competitor, the menu offers only the apply record entry.
                mHeader.setRight(R.drawable.nav_more_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupWindow(v, false, false, true);
                    }
                });
                break;
            case "appapi/student/center/pk/getMyPkApplyRecord2"://目标挑战申请记录，添加目标用
                MyPkApplyRecord applyRecord = (MyPkApplyRecord) bean;
                // A waiting application blocks picking a new target and shows a tip instead; only
                // when none exists does the chooser open.
                if (applyRecord != null) {
                    hProgress.showInfoWithStatus(this.getString(R.string.pkTips, applyRecord.getClassNickname(), applyRecord.getPkUserName()));
                } else
                    openActivity(ChooseCompetitorActivity.class, null);

                break;
            case "appapi/student/center/pk/getPkLogs":
                PkLogInfo pkLog = (PkLogInfo) bean;
                listHeader.setVisibility(View.VISIBLE);
                if (refresh) {
                    // The old list object is emptied before the reference is replaced by the
                    // page's own list, which initListview then hands to the adapter.
                    mList.clear();
                    mList = pkLog.getList();
                    // An empty first page shows the no-record view and allows only pull-down; the
                    // return skips initListview, so the adapter keeps what it last had while the
                    // list is hidden.
                    if (StringUtils.isEmpty(mList)) {
                        cmListview.setVisibility(View.GONE);
                        emptyNoPkRecord.setVisibility(View.VISIBLE);
                        cmListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    } else {
                        cmListview.setMode(PullToRefreshBase.Mode.BOTH);
                        emptyNoPkRecord.setVisibility(View.GONE);
                    }
                } else {
                    // An empty load-more page switches pull-up off and leaves mList as it was,
                    // while page keeps its incremented value.
                    if (pkLog.getList().isEmpty() || pkLog.getList().size() == 0) {
                        cmListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        cmListview.setMode(PullToRefreshBase.Mode.BOTH);
                        mList.addAll(pkLog.getList());
                    }
                }
                initListview();
                break;
            case "appapi/student/classinfo/haveJoinClass":
                mClassLists = (List<JoinClassBean>) bean;
                // With no joined class, empty_view1 is shown and the chain ends; otherwise the
                // competitor lookup follows.
                if (StringUtils.isEmpty(mClassLists)) {
                    preview.setVisibility(View.GONE);
                    empty_view1.setVisibility(View.VISIBLE);
                } else {
                    empty_view1.setVisibility(View.GONE);
                    mApiPresenter.pkUserInfo();
                }
                break;
            case "appapi/student/center/pk/getPkApplyCount":
                String rspCount = (String) bean;
                // An empty answer returns early, leaving count and the dot as they were.
                if (StringUtils.isEmpty(rspCount)) {
                    return;
                }
                // Expects a decimal string; e.g. "3" sets count to 3, shows the dot and marks menu
                // entry 3 with a red spot.
                count = Integer.valueOf(rspCount);
                if (count > 0) {
                    ivUnRead.setVisibility(View.VISIBLE);
                } else {
                    ivUnRead.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds the adapter over mList on the first call and registers this activity as the refresh
     * listener. Later calls hand the current mList to the existing adapter.
     */
    private void initListview() {
        // The else branch must call setList because a refresh assigns a new list object to mList,
        // which the adapter would not otherwise see.
        if (adapter == null) {
            adapter = new ClassCompeteAdapter(this, mList);
            cmListview.setMode(PullToRefreshBase.Mode.BOTH);
            cmListview.setOnRefreshListener(this);
            adapter.setList(mList);
            listHeader.setVisibility(View.VISIBLE);
            cmListview.setAdapter(adapter);
        } else {
            adapter.setList(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String url, ApiException e) {
        cmListview.onRefreshComplete();
        // When isValidationFailure reports true, this returns before the dialog is dismissed and
        // before any message is shown.
        if (isValidationFailure(e)) return;
        dismissDialog();
        preview.setVisibility(View.GONE);
        switch (url) {
            case "appapi/student/center/pk/getCurrentPkInfo":
                break;
            case "appapi/student/center/pk/getPkLogs":
                // Only a failed load-more undoes its page step; e.g. page 3 fails, page goes back
                // to 2 and the next pull-up asks for 3 again. A failed refresh is already at page
                // 1.
                if (!refresh) page--;
                break;
        }
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_competitor:
                if (TimeUtil.isBetweenMillisecond(1500)) return;
                // Menu entry 2 sends the same pkNumber request.
                mApiPresenter.pkNumber();
                break;
        }
    }

    /**
     * Replaced on every showPopupWindow call; the item handler reads this field to dismiss the
     * window.
     */
    private BCListPopupWindow popupWindow;

    private void showPopupWindow(View contentView, boolean isRecord, boolean isGoal, boolean isApply) {
        List<PopWinAdapterBean> list = new ArrayList<>();
        // Entries are added in the order 1, 2, 3 but only when their flag is set, so an entry's
        // position depends on the flags.
        if (isRecord) {
            PopWinAdapterBean bean = new PopWinAdapterBean();
            bean.setName(getString(R.string.goal_challenge_record));
            bean.setId("1");
            list.add(bean);
        }
        if (isGoal) {
            PopWinAdapterBean bean = new PopWinAdapterBean();
            bean.setName(getString(R.string.goal_set_goal));
            bean.setId("2");
            list.add(bean);
        }
        if (isApply) {
            PopWinAdapterBean bean = new PopWinAdapterBean();
            bean.setName(getString(R.string.goal_pk_apply_record));
            bean.setId("3");
            // The red spot reflects count from the last getPkApplyCount answer at the moment the
            // menu opens.
            if (count > 0) {
                bean.setRed_spot(true);
            } else {
                bean.setRed_spot(false);
            }
            list.add(bean);
        }
        popupWindow = new BCListPopupWindow.Builder(this)
                .setH(WindowManager.LayoutParams.WRAP_CONTENT)
                .setW(WindowManager.LayoutParams.WRAP_CONTENT)
                .setType(2)
                .setData(list)
                .create();
        popupWindow.setEventItemClick((View view, int position) -> {
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
            Bundle bundle = new Bundle();
            // Dispatches on the entry id rather than the position because positions shift; e.g.
            // with flags false, false, true, position 0 is id "3" and opens the apply record tab.
            switch (list.get(position).getId()) {
                case "1":
                    // "GOABL_CURRENT_POSTION" is the key the target screen reads; the challenge
                    // record opens with TAB_CHALLENGE_RECORD and the apply record with
                    // TAB_APPLY_RECORD.
                    bundle.putInt("GOABL_CURRENT_POSTION", ClassGoalActivity.TAB_CHALLENGE_RECORD);
                    openActivity(ClassGoalActivity.class, bundle);
                    break;
                case "2":
                    mApiPresenter.pkNumber();
                    break;
                case "3":
                    bundle.putInt("GOABL_CURRENT_POSTION", ClassGoalActivity.TAB_APPLY_RECORD);
                    openActivity(ClassGoalActivity.class, bundle);
                    break;
            }
        });
        popupWindow.showBelow(contentView, -25, 0, 5);
    }

}
