/*
 * Shows one duel between the signed-in student and a competitor: both avatars and names, the win
 * tally as text and as an image picked by who leads, and a paged list of log entries loaded
 * through ApiPresenter. onCreate reads the duel id and tallies from intent extras, requests page 1
 * in pages of 15, and sets up the views. Pull-down and pull-up change page and the refresh flag
 * before they resend the request, and success uses that flag to replace or extend mList before
 * giving it to the adapter. If the intent has no "id" extra, nothing is requested and the list is
 * never set up.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PkLogInfo;
import cn.dorsavex.app.student.ui.adapter.ClassCompeteAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompetitorDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener, ApiContract.View {
    @BindView(R.id.class_header)
    XHeader mHeader;
    @BindView(R.id.cm_listview)
    PullToRefreshListView cmListview;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.portrait_mine)
    XCircleImageView portraitMine;
    @BindView(R.id.name_mine)
    TextView nameMine;
    @BindView(R.id.winmine)
    ImageView winmine;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.listview_empty)
    ImageView mImgEmpty;
    @BindView(R.id.portrait_competitor)
    XCircleImageView portraitCompetitor;
    @BindView(R.id.name_competitor)
    TextView nameCompetitor;
    @BindView(R.id.win_compete)
    ImageView winCompete;

    public static final String KEY_BEAN = "bean";
    /**
     * Holds the log entries. A refresh replaces the list object with the server's list, and a
     * later page is appended to it.
     */
    private List<PkLogInfo.ListBean> mList = new ArrayList<>();
    private ClassCompeteAdapter adapter;
    /**
     * Page number starting at 1. Pull-up raises it and error lowers it again.
     */
    private int page = 1;
    /**
     * True means the next success replaces the list, false means it appends.
     */
    private boolean refresh = true;
    private ApiPresenter mApiPresenter;
    private String mId;
    private String mUserWinNum;
    private String mPkUserWinNum;
    private String mPkUserAvatar;
    private String mPkUserName;
    /**
     * Extra keys that CompetitorHistoryFragment fills when it opens this screen.
     */
    public static final String USERWINNUM = "userWinNum";
    public static final String PKUSERWINNUM = "pkUserWinNum";
    public static final String PKUSERNAME = "pkUserName";
    public static final String PKUSERAVATAR = "pkUserAvatar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competitor_detail);
        ButterKnife.bind(this);
        // The presenter, the tallies and initView all depend on the "id" extra, so without it the
        // screen stays empty.
        if (getIntent().hasExtra("id")) {
            mId = getIntent().getStringExtra("id");
            mUserWinNum = getIntent().getStringExtra(USERWINNUM);
            mPkUserWinNum = getIntent().getStringExtra(PKUSERWINNUM);
            mPkUserAvatar = getIntent().getStringExtra(PKUSERAVATAR);
            mPkUserName = getIntent().getStringExtra(PKUSERNAME);
            mApiPresenter = new ApiPresenter(this);
            mApiPresenter.pkLogCurrent(mId, 1, 15);
            initView();
        }
    }

    private void initView() {
        cmListview.setOnItemClickListener(this);
        adapter = new ClassCompeteAdapter(this, mList);
        cmListview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        //设置刷新监听
        cmListview.setOnRefreshListener(this);
        cmListview.setAdapter(adapter);
        // The student's own avatar and nickname come from stored preferences, with "" as the
        // default.
        String headImgUrl = (String) SPUtil.get(this, "headPortrait", "");
        String nickName = (String) SPUtil.get(this, "nickName", "");
        GlideUtils.load(this, headImgUrl, R.mipmap.s_portrait_default
                , R.mipmap.s_portrait_default, portraitMine);
        nameMine.setText(nickName + "");
        GlideUtils.load(this, mPkUserAvatar, R.mipmap.s_portrait_default
                , R.mipmap.s_portrait_default, portraitCompetitor);
        nameCompetitor.setText(mPkUserName + "");
        // The tallies arrive as strings and are parsed here, so a missing or non-numeric extra
        // throws NumberFormatException. For example, "3" against "1" picks s_class_compete_1_0,
        // "1" against "3" picks 0_1, and "2" against "2" picks 1_1.
        if (Integer.valueOf(mUserWinNum) > Integer.valueOf(mPkUserWinNum)) {
            winCompete.setImageResource(R.drawable.s_class_compete_1_0);
        } else if (Integer.valueOf(mUserWinNum) < Integer.valueOf(mPkUserWinNum)) {
            winCompete.setImageResource(R.drawable.s_class_compete_0_1);
        } else if (Integer.valueOf(mUserWinNum).equals(Integer.valueOf(mPkUserWinNum))) {
            winCompete.setImageResource(R.drawable.s_class_compete_1_1);
        } else {
            winCompete.setVisibility(View.GONE);
        }
        // Shows the raw extras, so the tallies 3 and 1 appear as "3:1".
        score.setText(mUserWinNum + ":" + mPkUserWinNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Starts again from page 1 and marks the next response as a replacement.
        refresh = true;
        page = 1;
        mApiPresenter.pkLogCurrent(mId, page, 15);
    }

    @Override
    public void     onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request. If the request fails, error moves it back.
        refresh = false;
        page++;
        mApiPresenter.pkLogCurrent(mId, page, 15);
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object obj) {
        // The refresh indicator is stopped before any branch, so it also stops on the empty-list
        // path that returns early.
        cmListview.onRefreshComplete();
        switch (url) {
            // 获取对决详情
            case "appapi/student/center/pk/getPkLogs":
                PkLogInfo pki = (PkLogInfo) obj;
                if (refresh) {
                    // Empties the old list, then points mList at the list object that came back.
                    mList.clear();
                    mList = pki.getList();
                    // When the first page is empty, the list is hidden, the empty image is shown,
                    // and the method returns without calling initListview.
                    if (mList.isEmpty() || mList.size() == 0) {
                        cmListview.setVisibility(View.GONE);
                        cmListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mImgEmpty.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // Once there are entries, BOTH turns on pull-up so later pages can be
                        // loaded.
                        cmListview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }else{
                    // An empty later page turns off pull-up, and the page counter keeps the number
                    // it was advanced to.
                    if (pki.getList().isEmpty() || pki.getList().size() == 0) {
                        cmListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        cmListview.setMode(PullToRefreshBase.Mode.BOTH);
                        // A non-empty later page is appended to what is already shown.
                        mList.addAll(pki.getList());
                    }
                }
                initListview();
                break;
        }
    }

    /**
     * Hands the current mList to the adapter built in initView, so the list keeps its place and
     * the mode chosen in success stays.
     */
    private void initListview() {
        adapter.setList(mList);
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Stops the refresh indicator and rolls back a failed next-page request so it is retried.
        cmListview.onRefreshComplete();
        // Only a pull-up advanced the page, and page > 1 keeps it at 1 or above. For example, if
        // page 3 fails it goes back to 2, so the next pull-up asks for page 3 again.
        if (!refresh && page > 1) {
            page--;
        }
        // When BaseActivity's isValidationFailure accepts the error, no dialog is dismissed and no
        // message is shown.
        if(isValidationFailure(e)){
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
