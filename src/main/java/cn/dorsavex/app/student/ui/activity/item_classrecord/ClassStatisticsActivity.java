/*
 * Shows a student's learning statistics for one course in one class. These are a mastery progress
 * bar with a per-item right-rate list, a participation progress bar with submitted/sent counts,
 * and a group ranking list. onCreate reads the course id, class id and paper-pen flag from the
 * launching Intent, initView sets up both RecyclerViews and the header button, and selectData
 * fires three ApiPresenter requests. Replies return through the ApiContract.View callbacks, where
 * success routes each payload by its request path to the matching views. The paper-pen flag is
 * checked in several places to swap tip texts and to hide the group area and some counters.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.MasterdegreeBean;
import cn.dorsavex.app.student.bean.ParticipationBean;
import cn.dorsavex.app.student.bean.TeamMedalsInfoBean;
import cn.dorsavex.app.student.ui.adapter.GroupRankAdapter;
import cn.dorsavex.app.student.ui.adapter.MasterdegreeAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.ProgressText;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.popupwindow.BCListPopupWindow;
import cn.dorsavex.whdxbase.view.popupwindow.PopWinAdapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程学习统计   `课堂记录`里面`课程学习统计`
 */
public class ClassStatisticsActivity extends BaseActivity implements ApiContract.View {
    //眼睛图标
    @BindView(R.id.iv_icMastery)
    ImageView ivIcMastery;
    //掌握度 信息
    private List<MasterdegreeBean.RightRateBean> paperRightRateBeans = new ArrayList<>();
    //掌握度 适配器
    private MasterdegreeAdapter masterdegreeAdapter;
    //掌握度  rv
    @BindView(R.id.rv_practiceRecy)
    RecyclerView rvPracticeRecy;
    //掌握度的  进度条
    @BindView(R.id.pt_practiceProgress)
    ProgressText ptPracticeProgress;
    @BindView(R.id.iv_icParticipation)
    ImageView ivIcParticipation;
    @BindView(R.id.pt_partProgress)
    ProgressText ptPartProgress;
    @BindView(R.id.tv_discuss)
    TextView tvDiscuss;
    @BindView(R.id.tv_drawPicture)
    TextView tvDrawPicture;
    @BindView(R.id.tv_pushQuestion)
    TextView tvPushQuestion;
    @BindView(R.id.xh_header)
    XHeader xhHeader;
    private String classId;
    private String courseId;
    //参与度  弹框
    private BCListPopupWindow bcPopupWindow;
    private BCListPopupWindow.Builder builder;
    private List<PopWinAdapterBean> popBeans = new ArrayList<>();
    /**
     * APi  IMPL
     */
    private ApiPresenter apiPresenter;
    /**
     * Rv
     */
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    /**
     * rv适配器
     */
    private GroupRankAdapter groupRankAdapter;
    /**
     * 纸笔 是1  否则 0
     */
    private String isPaperpen;

    /**
     * 小组排名区域
     */
    @BindView(R.id.ll_groupArea)
    LinearLayout llGroupArea;

    /**
     * Group ranking rows; this holds null until the getTeamMedalsInfoList reply assigns the
     * returned list, so the group adapter is built with that null reference.
     */
    private List<TeamMedalsInfoBean> teamMedalsInfoBeans ;

    /**
     * Starts this screen with the three extras that onCreate reads back; isPaperpen "1" selects
     * paper-pen mode, while "0" selects the discussion/drawing counters in success.
     */
    public static void openActivity(Context context, String course_id, String class_id,String isPaperpen) {
        Intent intent = new Intent(context, ClassStatisticsActivity.class);
        intent.putExtra("COURSE_ID", course_id);
        intent.putExtra("CLASS_ID", class_id);
        intent.putExtra("ISPAPERPEN", isPaperpen);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_statistics);
        ButterKnife.bind(this);
        apiPresenter = new ApiPresenter(this);
        if (getIntent() != null) {
            // Both ids are required; when either extra is missing onCreate returns before
            // initView, so no adapter is set and no request is sent. ISPAPERPEN is read without
            // its own hasExtra check.
            if (getIntent().hasExtra("CLASS_ID") && getIntent().hasExtra("COURSE_ID")) {
                classId = getIntent().getStringExtra("CLASS_ID");
                courseId = getIntent().getStringExtra("COURSE_ID");
                isPaperpen = getIntent().getStringExtra("ISPAPERPEN");
            } else {
                return;
            }
        }
        initView();
    }

    private void initView() {
        initHeaderRight();
        rvPracticeRecy.setLayoutManager(new LinearLayoutManager(this));
        // Focus and nested scrolling are turned off on both lists, so neither takes focus nor runs
        // its own nested scrolling inside the page.
        rvPracticeRecy.setFocusable(false);
        rvPracticeRecy.setNestedScrollingEnabled(false);
        // The adapter wraps paperRightRateBeans; later replies swap its contents through
        // setNewData rather than building a new adapter.
        if (masterdegreeAdapter == null) {
            masterdegreeAdapter = new MasterdegreeAdapter(paperRightRateBeans);
        }
        rvPracticeRecy.setAdapter(masterdegreeAdapter);
        // The inflated root is cast straight to TextView, so mast_degree_no_data must have a
        // TextView as its root; in paper-pen mode its text becomes the paper-pen tip.
        View practiceEmptyView = LayoutInflater.from(ClassStatisticsActivity.this).inflate(R.layout.mast_degree_no_data, null);
        if (isPaperpen.equals("1")){
            ((TextView) practiceEmptyView).setText(R.string.paperpen_empty_tips);
        }
        masterdegreeAdapter.setEmptyView(practiceEmptyView);
        //纸笔匹配  隐藏小组排名
        if (isPaperpen.equals("1")){
            llGroupArea.setVisibility(View.GONE);
        }else{
            llGroupArea.setVisibility(View.VISIBLE);
        }
        //小组排名
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setFocusable(false);
        rvGroup.setNestedScrollingEnabled(false);
        if (groupRankAdapter == null) {
            groupRankAdapter = new GroupRankAdapter(teamMedalsInfoBeans);
        }
        rvGroup.setAdapter(groupRankAdapter);
        View groupEmptyView = LayoutInflater.from(ClassStatisticsActivity.this).inflate(R.layout.empty_view, null);
        // Unlike the mastery empty view, this layout is searched by id and only its
        // empty_list_view TextView gets the no-group text.
        TextView textView = groupEmptyView.findViewById(R.id.empty_list_view);
        textView.setText(getString(R.string.no_group));
        groupRankAdapter.setEmptyView(groupEmptyView);
        // Requests go out only after both adapters exist, because success pushes replies straight
        // into masterdegreeAdapter and groupRankAdapter.
        selectData();
    }

    /**
     * 请求接口：掌握度、参与度、小组排名
     */
    private void selectData() {
        if (StringUtils.isEmpty(classId) || StringUtils.isEmpty(courseId)) {
            return;
        }
        // The three calls are independent; success handles each reply by its own method path, and
        // no case reads another's result.
        apiPresenter.masterdegree(classId, courseId);
        apiPresenter.participation(classId, courseId);
        apiPresenter.getTeamMedalsInfoList(classId, courseId);
    }

    /**
     * 推送内容  右上
     */
    private void initHeaderRight() {
        xhHeader.setRight(getString(R.string.push_content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap reported by TimeUtil.isDoubleClick is dropped, so the resource list
                // is not opened twice.
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                if (StringUtils.isEmpty(classId) || StringUtils.isEmpty(courseId)) {
                    return;
                }
                ResourcesListActivity.openActivity(ClassStatisticsActivity.this, courseId, classId);
            }
        });
    }

    /**
     * Both help icons share this handler and pass their own id on, so showTipsPop can pick the
     * matching tip text.
     */
    @OnClick({R.id.iv_icMastery, R.id.iv_icParticipation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icMastery:
                showTipsPop(view, R.id.iv_icMastery);
                break;
            case R.id.iv_icParticipation:
                showTipsPop(view, R.id.iv_icParticipation);
                break;
        }
    }

    //弹框
    private void showTipsPop(View view, int id) {
        // popBeans is refilled first because the builder is handed that same list.
        GeneratData(id);
        // The builder is created only while no window exists; afterwards it is reused, and every
        // click still calls create() for a fresh window holding the current popBeans.
        if (bcPopupWindow == null) {
            builder = new BCListPopupWindow.Builder(this);
        }
        builder.setW(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setH(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setVisibleImgRight(true);
        builder.setData(popBeans);
        builder.setType(2);
        bcPopupWindow = builder.create();
        bcPopupWindow.showBelow(view, 0, 5, 3);
    }

    /**
     * Fills popBeans with one entry named by the tip text for the clicked icon, chosen by id and
     * paper-pen mode; e.g. iv_icMastery with isPaperpen "1" yields paperpen_mastery_tips. An id of
     * 0 returns early and keeps the previous entries; any other unmatched id adds an entry with no
     * name set.
     */
    private void GeneratData(int id) {
        if (id == 0) {
            return;
        }
        popBeans.clear();
        PopWinAdapterBean popBean = new PopWinAdapterBean();
        switch (id) {
            case R.id.iv_icParticipation:
                if (isPaperpen.equals("1")){
                    popBean.setName(getString(R.string.paperpen_participation_tips));
                }else{
                    popBean.setName(getString(R.string.participation_tips));
                }
                break;
            case R.id.iv_icMastery:
                if (isPaperpen.equals("1")){
                    popBean.setName(getString(R.string.paperpen_mastery_tips));
                }else{
                    popBean.setName(getString(R.string.mastery_tips));
                }
                break;
        }
        popBeans.add(popBean);
    }

    @Override
    public void start(String method) {
        showProgress();
    }

    @Override
    public void success(String method, Object data) {
        // The loading dialog is dismissed as soon as any one reply arrives, even while the other
        // two requests are still pending.
        dismissDialog();
        // method is the request path passed back by the presenter and must equal these literals
        // exactly; any other path falls through and is ignored.
        switch (method) {
            case "appapi/student/course/masterdegree":
                //掌握度
                MasterdegreeBean masterdegreeBean = (MasterdegreeBean) data;
                // A null payload returns early and leaves the previous bar and list as they were.
                if (masterdegreeBean == null) {
                    return;
                }
                double masterDegree = masterdegreeBean.getMasterDegree();
                ptPracticeProgress.setProgress(masterDegree);
                // The field is repointed to the reply's list, and that same list is handed to the
                // adapter.
                paperRightRateBeans = masterdegreeBean.getRightRate();
                masterdegreeAdapter.setNewData(paperRightRateBeans);
                break;
            case "appapi/student/course/participation":
                //参与度
                ParticipationBean participationBean = (ParticipationBean) data;
                if (participationBean == null) {
                    return;
                }
                //四舍五入
                int participation = Math.round(Float.parseFloat(participationBean.getParticipation()));
                //进度条
                ptPartProgress.setProgress(participation);
                // Only "0" and "1" are handled here; any other value leaves the discussion and
                // drawing texts untouched. Paper-pen mode hides the discussion and question rows
                // and shows one combined discussion/drawing count.
                if (isPaperpen.equals("0")){
                    //讨论
                    tvDiscuss.setText(String.format(getString(R.string.discuss), participationBean.getUserSubmitDiscussCount(), participationBean.getSendDiscussCount()));
                    //画图
                    tvDrawPicture.setText(String.format(getString(R.string.draw_picture), participationBean.getUserSubmitDrawCount(), participationBean.getSendDrawCount()));
                }else if (isPaperpen.equals("1")){
                    //讨论
                    tvDiscuss.setVisibility(View.GONE);
                    //问题 影藏
                    tvPushQuestion.setVisibility(View.GONE);
                    //画图(文案是 讨论/画图)
                    tvDrawPicture.setText(String.format(getString(R.string.discCuss_Picture), participationBean.getUserSubmitDiscussDrawCount(), participationBean.getSendDiscussDrawCount()));
                }
                //问题
                tvPushQuestion.setText(String.format(getString(R.string.push_question), participationBean.getUserSubmitPhoteActivityCount(), participationBean.getSendPhoteActivityCount()));
                break;
            case "appapi/student/course/getTeamMedalsInfoList":
                // The payload is cast unchecked to the list type, kept in the field and passed
                // unchanged to setNewData.
                teamMedalsInfoBeans  = (List<TeamMedalsInfoBean>) data;
                groupRankAdapter.setNewData(teamMedalsInfoBeans);
                break;

        }
    }

    @Override
    public void completed(String method) {
        dismissDialog();
    }

    @Override
    public void error(String method, ApiException ex) {
        // Errors dismiss the dialog and pass the exception to the base class's
        // isValidationFailure; the views keep whatever they showed before.
        dismissDialog();
        isValidationFailure(ex);
    }
}
