/*
 * Shows the holiday homework for one activity and subject as an expandable list, and sends each
 * tapped item to a web page, a paper, an answer sheet or a video preview. onResume reads the
 * activity and subject ids from the intent and asks WinterHomeworkPresenter for the category list.
 * The presenter reports back through start, success, completed and error, keyed by API path.
 * success trims or empties some groups according to two finish flags, then hands the list to
 * WinterHomeworkListAdapter, whose taps come back through listener. A tap that needs a paper
 * stores categoryId and title first and then requests paper details; the second branch of success
 * reads those fields to open the next screen.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.PaperDetailBean;
import cn.dorsavex.app.student.bean.WinterHomeworkListBean;
import cn.dorsavex.app.student.comkey.EnumCategraySubType;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.adapter.WinterHomeworkListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.ICustomListener;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

public class WinterHomeworkListActivity extends BaseActivity implements WinterHomeworkContract.View, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener{
    /**
     * Intent extra keys. onResume reads the activity id and the subject id under these names on
     * every resume, so callers must supply both.
     */
    public static final String ACT_ID = "actId";
    public static final String SB_ID = "sbId";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_subName)
    TextView tvSubName;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.elv_homeworkList)
    ExpandableListView elvHomeworkList;
    @BindView(R.id.stateView)
    XStateView stateView;

    /**
     * A new presenter and a new empty list are created on every onResume, so the fields below
     * always refer to the latest fetch.
     */
    private WinterHomeworkPresenter winterHomeworkPresenter;
    private List<WinterHomeworkListBean> winterHomeworkListBeen;
    private WinterHomeworkListAdapter winterHomeworkListAdapter;
    private String activeId = "";
    private String subjectId = "";
    /**
     * Holds the last paper detail received. Only the paper-detail branch of success sets it.
     */
    public PaperDetailBean homeWorkPaper;
    /**
     * categoryId and title are written by checkStatus or by the preview-topic tap just before each
     * paper request. doPaperAndSheet reads them when the response arrives, so a second tap before
     * the reply replaces the values the first reply will use.
     */
    private String categoryId;
    private String title;

    /**
     * Finish flags for the "专题巩固" and "综合练习" groups. success only ever sets them to false, so
     * onResume must reset both to true before each fetch.
     */
    private boolean isZhuanTiFinish = true;
    private boolean isZongHeFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winterlist);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read here rather than in onCreate. The list is refetched each time the
        // screen returns to the front, for example after a paper screen closes, so the finish
        // states shown are current.
        activeId = getIntent().getStringExtra(ACT_ID);
        subjectId = getIntent().getStringExtra(SB_ID);
        //获取假期作业列表数据
        isZhuanTiFinish = true;
        isZongHeFinish = true;
        winterHomeworkListBeen = new ArrayList<>();
        winterHomeworkPresenter = new WinterHomeworkPresenter(this);
        winterHomeworkPresenter.getWinterHomeworkList(activeId, subjectId, MyApplication.getUUID());
        initRight();
    }

    /**
     * 设置科目
     */
    private void initRight() {
        // Compares subjectId against each SubjectEnum code in turn, ignoring case. If nothing
        // matches, including when subjectId is null, the label keeps its layout text.
        if (SubjectEnum.CHINESE.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.chinese));
        } else if (SubjectEnum.MATH.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.math));
        } else if (SubjectEnum.ENGLISH.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.english));
        } else if (SubjectEnum.MORALITY_AND_LAW.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.morality_and_law));
        } else if (SubjectEnum.HISTORY.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.history));
        } else if (SubjectEnum.PHYSICS.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.physics));
        } else if (SubjectEnum.BIOLOGY.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.biology));
        } else if (SubjectEnum.CHEMISTRY.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.chemistry));
        } else if (SubjectEnum.GEOGRAPHY.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.geography));
        } else if (SubjectEnum.SCIENCE.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.science));
        } else if (SubjectEnum.HISTORY_AND_SOCIETY.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.history_and_society));
        } else if (SubjectEnum.OTHER.getCode().equalsIgnoreCase(subjectId)) {
            tvSubName.setText(getString(R.string.other));
        }
    }

    @Override
    public void start(String api) {
        // Shows progress for every request, whichever API it is for.
        showProgress();
    }

    @Override
    public void success(String api, Object data) {
        dismissDialog();
        // The cases are the exact path templates the presenter reports. Any other string falls to
        // default and the data is dropped.
        switch (api) {
            //假期作业列表
            case "api/student/activeHoliday/categoryList/{activeId}/{subjectId}":
                winterHomeworkListBeen = (List<WinterHomeworkListBean>) data;
                // When the result counts as non-empty for StringUtils.isEmpty, it is filtered and
                // shown. Otherwise the empty-state view replaces the list.
                if (!StringUtils.isEmpty(winterHomeworkListBeen)) {
                    // Only these five subject codes get the trimming below. Any other subject
                    // shows the list as received.
                    switch (subjectId) {
                        case "01":
                        case "02":
                        case "03":
                        case "06":
                        case "08":
                            // Walks every group titled "专题巩固" two levels deep. Any grandchild item
                            // whose isFinished is "0" clears isZhuanTiFinish. The "综合练习" check
                            // below looks only at direct children.
                            for (int i = 0; i < winterHomeworkListBeen.size(); i++) {
                                if ("专题巩固".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                    WinterHomeworkListBean zhuantiData = winterHomeworkListBeen.get(i);
                                    for (int j = 0; j < zhuantiData.getChildList().size(); j++) {
                                        for (int k = 0; k < zhuantiData.getChildList().get(j).getChildList().size(); k++) {
                                            if ("0".equals(zhuantiData.getChildList().get(j).getChildList().get(k).getIsFinished())) {
                                                isZhuanTiFinish = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // A list of at most two groups counts as finished whatever the scan
                            // found. For example, two groups with an unfinished "专题巩固" item still
                            // leave isZhuanTiFinish true.
                            if (winterHomeworkListBeen.size() <= 2) {
                                isZhuanTiFinish = true;
                            }
                            if (isZhuanTiFinish) {
                                for (int i = 0; i < winterHomeworkListBeen.size(); i++) {
                                    if ("综合练习".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                        WinterHomeworkListBean zonghe = winterHomeworkListBeen.get(i);
                                        for (int j = 0; j < zonghe.getChildList().size(); j++) {
                                            if ("0".equals(zonghe.getChildList().get(j).getIsFinished())) {
                                                isZongHeFinish = false;
                                            }
                                        }
                                    }
                                }
                                // When "综合练习" is also finished, the groups are left untouched and
                                // shown in full.
                                if (isZongHeFinish) {//综合练习也巩固完了的，后面的作业才不会隐藏锁
                                } else {
                                    // Otherwise each "预习专题" or "新课预习" group keeps its first three
                                    // rows and gets a fourth entry that carries only id "0". Five
                                    // rows: remove(3) runs twice, leaving three, and the entry
                                    // makes four. Two rows: nothing is removed, and the entry
                                    // makes three.
                                    for (int i = 0; i < winterHomeworkListBeen.size(); i++) {
                                        if ("预习专题".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                            // Each call to remove(3) drops whatever sits at index
                                            // 3. The loop therefore deletes every row from the
                                            // fourth on and keeps the first three in order.
                                            while (winterHomeworkListBeen.get(i).getChildList().size() > 3) {
                                                winterHomeworkListBeen.get(i).getChildList().remove(3);
                                            }
                                            WinterHomeworkListBean.ChildListBeanX testBean = new WinterHomeworkListBean.ChildListBeanX();
                                            testBean.setId("0");
                                            winterHomeworkListBeen.get(i).getChildList().add(testBean);
                                        }
                                        if ("新课预习".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                            while (winterHomeworkListBeen.get(i).getChildList().size() > 3) {
                                                winterHomeworkListBeen.get(i).getChildList().remove(3);
                                            }
                                            WinterHomeworkListBean.ChildListBeanX testBean = new WinterHomeworkListBean.ChildListBeanX();
                                            testBean.setId("0");
                                            winterHomeworkListBeen.get(i).getChildList().add(testBean);
                                        }
                                    }
                                }
                            } else {//专题巩固没有完成的
                                // With "专题巩固" unfinished, every "综合练习" group loses all its rows,
                                // but the group itself stays in the list.
                                for (int i = 0; i < winterHomeworkListBeen.size(); i++) {
                                    if ("综合练习".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                        winterHomeworkListBeen.get(i).getChildList().clear();//清空综合练习的数据
                                    }
                                }
                                // The same three-row trimming and id "0" entry are then applied,
                                // without checking isZongHeFinish.
                                for (int i = 0; i < winterHomeworkListBeen.size(); i++) {
                                    if ("预习专题".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                        while (winterHomeworkListBeen.get(i).getChildList().size() > 3) {
                                            winterHomeworkListBeen.get(i).getChildList().remove(3);
                                        }
                                        WinterHomeworkListBean.ChildListBeanX testBean = new WinterHomeworkListBean.ChildListBeanX();
                                        testBean.setId("0");
                                        winterHomeworkListBeen.get(i).getChildList().add(testBean);
                                    }
                                    if ("新课预习".equals(winterHomeworkListBeen.get(i).getTitle())) {
                                        while (winterHomeworkListBeen.get(i).getChildList().size() > 3) {
                                            winterHomeworkListBeen.get(i).getChildList().remove(3);
                                        }
                                        WinterHomeworkListBean.ChildListBeanX testBean = new WinterHomeworkListBean.ChildListBeanX();
                                        testBean.setId("0");
                                        winterHomeworkListBeen.get(i).getChildList().add(testBean);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // A new adapter is built from the filtered list, so the trimmed groups are
                    // what the user sees.
                    initView();
                }else {
                    stateView.showEmptyView("上期寒暑假作业已结束，下个假期见~",R.mipmap.im_wh_null);
                    // AdapterView shows this view in place of the list while the list has no
                    // adapter or its adapter is empty.
                    elvHomeworkList.setEmptyView(stateView);
                }
                break;
            //试卷详情
            case "api/student/activeHoliday/{activeId}/{categoryId}":
                homeWorkPaper = (PaperDetailBean) data;
                // A paper with a video id opens the preview screen instead of a paper. It passes
                // the activity and the stored categoryId as param1 and param2.
                if(homeWorkPaper.getVideoInfo()!=null&&homeWorkPaper.getVideoInfo().getVideoId()!=null){
                    Bundle bundle= new Bundle();
                    bundle.putString("param1",activeId);
                    bundle.putString("param2",categoryId);
                    bundle.putString("subjectId",subjectId);
                    bundle.putString("videoId",homeWorkPaper.getVideoInfo().getVideoId());
                    openActivity(NewLessonPreviewActivity.class,bundle);
                }else {
                    // Otherwise the answer status in resPaperUser chooses the next screen. With no
                    // status, a notice is shown and nothing opens.
                    if (homeWorkPaper != null && homeWorkPaper.getResPaperUser().getStatus() != null) {
                        doPaperAndSheet(homeWorkPaper.getResPaperUser().getStatus());
                    } else {
                        hProgress.showInfoWithStatus("没有找到测试题目");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The adapter calls this with a type and the group and row positions. Types 0 to 3 are also
     * the index of the tapped item inside that row's own child list. For example, type 2 at group
     * 1, row 0 picks the third item of the first row in the second group. Type 4 acts on the row
     * itself.
     */
    private ICustomListener listener=new ICustomListener() {
        @Override
        public void onCustomListener(int type, int groupPs, int childPs) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                    WinterHomeworkListBean.ChildListBeanX.ChildListBean childListBean = winterHomeworkListBeen.get(groupPs).getChildList().get(childPs).getChildList().get(type);
                    Bundle bundle = new Bundle();
                    // subType is compared against each EnumCategraySubType value in turn, and the
                    // first match wins. A subtype that matches none of them does nothing.
                    // Knowledge-network items only show a toast.
                    if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_KONWLEDGE_NETWORK.getValue())){//知识网络
                        BCToast.makeText(getApplicationContext(), "请登录PC或Pad查看知识网络~");
                    }else if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_SELFTEST.getValue())){//水平自测
                        checkStatus(childListBean.getCategoryId(), "水平自测");
                    }else if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_CHOOSE_FILL.getValue())){//智能填空
                        // HOLI_ZNTK is a format string filled in order with uuid, subjectId,
                        // activeId and categoryId. The other web items build their query by
                        // concatenation.
                        bundle.putString("url", String.format(API.HOLI_ZNTK,MyApplication.getUUID(),subjectId
                                ,activeId,childListBean.getCategoryId()));
                        bundle.putString("title", "智能填空");
                        openActivity(WinterWebViewActivity.class, bundle);
                    }else if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_ENERGY_TRAINING.getValue())){//提能训练
                        // Only an unlock flag of "1" opens the paper. Any other value, including
                        // null, shows the self-test prompt instead.
                        if ("1".equals(childListBean.getIsUnlock())){
                            checkStatus(childListBean.getCategoryId(), "提能训练");
                        }else {
                            // Searches the same row for its self-test item and keeps the last
                            // match. If none matches, the dialog receives the newly constructed
                            // bean.
                            List<WinterHomeworkListBean.ChildListBeanX.ChildListBean> lists = winterHomeworkListBeen.get(groupPs).getChildList().get(childPs).getChildList();
                            WinterHomeworkListBean.ChildListBeanX.ChildListBean selfTestBean = new WinterHomeworkListBean.ChildListBeanX.ChildListBean();
                            for (int c = 0;c < lists.size(); c++){
                                if (lists.get(c).getSubType().equals(EnumCategraySubType.HOLIDAY_SELFTEST.getValue())){//水平自测
                                    selfTestBean = winterHomeworkListBeen.get(groupPs).getChildList().get(childPs).getChildList().get(c);
                                }
                            }
                            correctDialog(null, "完成水平自测后系统才能为你定制提能训练～", "稍后再测", "开始自测",selfTestBean);
                        }
                    }else if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_ATTAINMENTS_QUESTION.getValue())){//学科素养 试题辨析
                        // The query carries uuid, subjectId, categoryId, subType, activeId, and
                        // the row's title as categoryText.
                        bundle.putString("url", API.HOLI_XUEKE+ "?uuid=" + MyApplication.getUUID()+ "&subjectId=" +subjectId+
                                "&categoryId="+childListBean.getCategoryId()+"&subType="+childListBean.getSubType()+ "&activeId="+
                                activeId+"&categoryText="+ winterHomeworkListBeen.get(groupPs).getChildList().get(childPs).getTitle());
                        bundle.putString("title", "学科素养");
                        openActivity(WinterWebViewActivity.class, bundle);
                    }else if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_ATTAINMENTS_ARTICLE.getValue())){//学科素养 美文赏析
                        // Article appreciation and shorthand both use HOLI_HEXIN with the same
                        // parameters. They differ only in the screen title.
                        bundle.putString("url", API.HOLI_HEXIN+ "?uuid=" + MyApplication.getUUID()+ "&subjectId=" +subjectId+
                                "&categoryId="+childListBean.getCategoryId()+"&subType="+childListBean.getSubType()+ "&activeId="+
                                activeId+"&categoryText="+ winterHomeworkListBeen.get(groupPs).getChildList().get(childPs).getTitle());
                        bundle.putString("title", "学科素养");
                        openActivity(WinterWebViewActivity.class, bundle);
                    }else if (childListBean.getSubType().equals(EnumCategraySubType.HOLIDAY_SHORTHAND.getValue())){//核心速记
                        bundle.putString("url", API.HOLI_HEXIN+ "?uuid=" + MyApplication.getUUID()+ "&subjectId=" +subjectId+
                                "&categoryId="+childListBean.getCategoryId()+"&subType="+childListBean.getSubType()+ "&activeId="+
                                activeId+"&categoryText="+ winterHomeworkListBeen.get(groupPs).getChildList().get(childPs).getTitle());
                        bundle.putString("title", "核心速记");
                        openActivity(WinterWebViewActivity.class, bundle);
                    }

                    break;
                case 4://假期拓展
                    WinterHomeworkListBean.ChildListBeanX childListBeanX = winterHomeworkListBeen.get(groupPs).getChildList().get(childPs);
                    // Holiday exercises go through checkStatus with the row's title as the paper
                    // title. A row of any other subtype does nothing.
                    if (childListBeanX.getSubType().equals(EnumCategraySubType.HOLIDAY_EXERCISE_SUB.getValue())) {//假期习题
                        checkStatus(childListBeanX.getCategoryId(), childListBeanX.getTitle());
                    } else if (childListBeanX.getSubType().equals(EnumCategraySubType.HOLIDAY_PREVIEW_TOPIC_SUB.getValue())) {//预习专题
                        // Both categoryId and title are recorded here, so the paper screen
                        // receives this row's title.
                        categoryId = childListBeanX.getCategoryId();
                        title = childListBeanX.getTitle();
                        winterHomeworkPresenter.holGetPaperDetail(activeId, categoryId, subjectId, "app");
                    }
                    break;
            }
        }
    };
    /**
     * 设置ListView相关操作
     */
    private void initView() {
        // Both click handlers are registered but return false, so the list keeps its default
        // behaviour. Item taps reach the activity through listener instead.
        elvHomeworkList.setOnGroupClickListener(this);
        elvHomeworkList.setOnChildClickListener(this);
        elvHomeworkList.setGroupIndicator(null);//去除默认指示器
        winterHomeworkListAdapter = new WinterHomeworkListAdapter(this, winterHomeworkListBeen,listener);
        elvHomeworkList.setAdapter(winterHomeworkListAdapter);
        // Expands every group so that all rows show without a tap.
        for (int i = 0; i < winterHomeworkListBeen.size(); i++) {
            elvHomeworkList.expandGroup(i);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView handle the tap itself, which toggles the group.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public void completed(String api) {
        // Hides the progress shown by start once a request ends.
        dismissDialog();
    }

    @Override
    public void error(String api, ApiException ex) {
        // When isValidationFailure reports true, the method returns before dismissDialog. Other
        // errors only hide the progress, with no message shown.
        if (isValidationFailure(ex)) {
            return;
        }
        dismissDialog();
    }

    /**
     * 记录分类和标题，并获取试卷详情
     */
    private void checkStatus(String categoryId, String title) {
        // The fields must be set before the request, because the paper-detail branch of success
        // reads them when the reply comes.
        this.categoryId = categoryId;
        this.title = title;
        winterHomeworkPresenter.holGetPaperDetail(activeId, categoryId, subjectId, "app");
    }

    /**
     * 跳转纸卷 答题卡
     *
     * @param status 答题状态
     */
    private void doPaperAndSheet(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACTIVE_ID", activeId);
        bundle.putString("KEY_CATEGORY_ID", categoryId);
        bundle.putString("KEY_SUBJECT_ID", subjectId);
        bundle.putString("KEY_TITLE", title);
        bundle.putString("KEY_STATUS", status);
        // If any value is empty, for example a null title, the method returns without opening a
        // screen or showing a message.
        if (StringUtils.isEmpty(bundle.getString("KEY_ACTIVE_ID"))
                || StringUtils.isEmpty(bundle.getString("KEY_CATEGORY_ID"))
                || StringUtils.isEmpty(bundle.getString("KEY_SUBJECT_ID"))
                || StringUtils.isEmpty(bundle.getString("KEY_TITLE"))
                || StringUtils.isEmpty(bundle.getString("KEY_STATUS"))
                || StringUtils.isEmpty(status)) {
            return;
        }
        // Status "3" opens the paper screen. Any other non-empty status opens the answer sheet.
        if ("3".equals(status)) {
            openActivity(WinterDoPaperActivity.class, bundle);
        } else {
            openActivity(WinterAnswerSheetActivity.class, bundle);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_shuoming})
    public void onViewClicked(View view) {
        // Back closes the screen. The explanation label opens ClassRankingListActivity for this
        // subject and activity.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_shuoming:
                Bundle bundle = new Bundle();
                // Uses the same subject lookup as initRight. If no code matches, no title extra is
                // added.
                if (SubjectEnum.CHINESE.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.chinese));
                } else if (SubjectEnum.MATH.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.math));
                } else if (SubjectEnum.ENGLISH.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.english));
                } else if (SubjectEnum.MORALITY_AND_LAW.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.morality_and_law));
                } else if (SubjectEnum.HISTORY.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.history));
                } else if (SubjectEnum.PHYSICS.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.physics));
                } else if (SubjectEnum.BIOLOGY.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.biology));
                } else if (SubjectEnum.CHEMISTRY.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.chemistry));
                } else if (SubjectEnum.GEOGRAPHY.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.geography));
                } else if (SubjectEnum.SCIENCE.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.science));
                } else if (SubjectEnum.HISTORY_AND_SOCIETY.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.history_and_society));
                } else if (SubjectEnum.OTHER.getCode().equalsIgnoreCase(subjectId)) {
                    bundle.putString("title", getString(R.string.other));
                }
                bundle.putString("sbId", subjectId);
                bundle.putString(ClassRankingListActivity.HOLIADAY_ID, activeId);
                openActivity(ClassRankingListActivity.class, bundle);
                break;
        }
    }

    /**
     * 提示先完成水平自测的对话框
     */
    private void correctDialog(String title, String text, String leftText, String rightText, WinterHomeworkListBean.ChildListBeanX.ChildListBean selfTestBean) {
        // show() must run before setContentView because AlertDialog installs its own layout when
        // first shown. That layout would replace any content set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.correct_exit_dialog);
        //消除边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title_tv = (TextView) window.findViewById(R.id.title);
        TextView message_tv = (TextView) window.findViewById(R.id.message);
        Button leftBtn = (Button) window.findViewById(R.id.leftButton);
        View middle_line = window.findViewById(R.id.middle_line);
        Button rightBtn = (Button) window.findViewById(R.id.rightButton);
        if (StringUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }
        if (StringUtils.isEmpty(text)) {
            message_tv.setVisibility(View.GONE);
        } else {
            message_tv.setVisibility(View.VISIBLE);
            message_tv.setText(text);
        }
        // The divider between the buttons is hidden whenever either button is hidden.
        if (StringUtils.isEmpty(leftText) || StringUtils.isEmpty(rightText)) {
            middle_line.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(leftText)) {
            leftBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
        }
        if (StringUtils.isEmpty(rightText)) {
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(rightText);
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only closes the dialog.
                dialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button closes the dialog, then requests the self-test paper under a
                // fixed title. This follows the same path as tapping the self-test item directly.
                dialog.dismiss();
                checkStatus(selfTestBean.getCategoryId(), "水平自测");
            }

        });
    }
}
