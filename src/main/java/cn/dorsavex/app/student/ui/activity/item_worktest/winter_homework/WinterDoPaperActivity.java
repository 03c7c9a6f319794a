/*
 * Shows one winter-holiday homework paper as swipeable question pages and drives its submission.
 * onCreate reads four intent extras and asks WinterHomeworkPresenter for the paper. The presenter
 * reports back through start, success and error, and success tells the calls apart by their route
 * string. dealData flattens the paper's question lines into questionGroups, assignViews turns each
 * group into a WinterDoHWPaperFragment page, and the page listener keeps currentPosition and the
 * header counter in step. Submission is posted through mHandler to the presenter, and the
 * homework-state reply chooses between a completion dialog and WinterAnswerSheetActivity, which
 * can send back a page to jump to.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.bean.PaperDetailBean;
import cn.dorsavex.app.student.bean.WinterChangeStateBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WinterDoHWPaperFragment;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 做寒假作业
 */
public class WinterDoPaperActivity extends BaseFragmentActivity implements WinterHomeworkContract.View, WeakRefHandler.Callback {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.hw_viewPager)
    public ViewPager viewPager;
    //用来标记题目总数
    public int count = 0;
    public boolean hasSubjectQuestion = false;
    //默认显示第一题
    public int currentPosition = 0;
    /**
     * Flattened page list: once dealData and assignViews have split the groups, entry i is the
     * group behind page i.
     */
    public List<CustomQuestionGroupBean> questionGroups = new ArrayList<>();
    public List<PaperDetailBean.PaperBean.QuestionLinesBean> linesBeanList = new ArrayList<>();
    /**
     * Filled in the same order as questionGroups; the adapter hands out these instances directly.
     */
    public List<Fragment> views = new ArrayList<>();//承载页面
    /**
     * A result for this request carries a page index under RESULT_CODE_ANSWERSHEET, or -1 to close
     * the paper.
     */
    public static final int REQUEST_CODE_ANSWERSHEET = 0x61;// 答题卡请求码
    public static final String RESULT_CODE_ANSWERSHEET = "number";// 答题卡返回关键字
    /**
     * Calls back into handleMessage on this activity; submitPaper posts MSG_TO_RESULT through it.
     */
    public WeakRefHandler mHandler = new WeakRefHandler(this);
    /**
     * MSG_TO_RESULT submits the paper; MSG_TO_CHECK asks the presenter for the check state.
     */
    public static final int MSG_TO_RESULT = 1;
    public static final int MSG_TO_CHECK = 2;

    /**
     * Set by the paper-detail reply. handleMessage and onActivityResult read it, so the paper must
     * have loaded before either one runs.
     */
    public PaperDetailBean homeWorkPaper;
    public WinterHomeworkPresenter mPresenter;
    /**
     * These four come from the launching intent and are passed on unchanged to the presenter and
     * the answer sheet.
     */
    private String activeId;
    private String categoryId;
    private String subjectId;
    private String title;
    /**
     * Homework status from the homework-state reply, passed on to the answer sheet as KEY_STATUS.
     */
    private String status;
    /**
     * 听力音频路径
     */
    private String musicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winter_do_paper);
        ButterKnife.bind(this);
        mPresenter = new WinterHomeworkPresenter(this);
        // All four extras must be present. If any is missing, the activity stays on its empty
        // layout and no paper is requested.
        if (getIntent().hasExtra("KEY_ACTIVE_ID") &&
                getIntent().hasExtra("KEY_CATEGORY_ID") &&
                getIntent().hasExtra("KEY_SUBJECT_ID") &&
                getIntent().hasExtra("KEY_TITLE")) {

            activeId = getIntent().getStringExtra("KEY_ACTIVE_ID");
            categoryId = getIntent().getStringExtra("KEY_CATEGORY_ID");
            subjectId = getIntent().getStringExtra("KEY_SUBJECT_ID");
            title = getIntent().getStringExtra("KEY_TITLE");
        } else {
            return;
        }
        initView();
    }


    private void initView() {
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null.
        header.setTitle(title + "");
        questionGroups.clear();
        // The reply arrives in success under the paper-detail route, where dealData builds the
        // pages.
        mPresenter.holGetPaperDetail(activeId, categoryId, subjectId, "app");
    }

    public void assignViews() {
        // With no questions, no adapter is set and the pager stays empty.
        if (count > 0) {
            views.clear();
            // Listening papers, whose audio URL starts with http, get a second split pass and
            // pages flagged isListen. Other papers keep the groups as dealData left them.
            if (musicUrl != null && musicUrl.startsWith("http")) {
                for (int i = 0; i < questionGroups.size(); i++) {
                    CustomQuestionGroupBean bean = questionGroups.get(i);
                    boolean isContent = bean.getGroupCode() != null;
                    List<CustomQuestionBean> questions = bean.getQuestions();
                    // Unlike dealData, this pass splits any group that has a group code and more
                    // than one question, whether or not the group is flagged for splitting.
                    if (!StringUtils.isEmpty(questions) && isContent && questions.size() > 1) {
                        // Selectable groups: each new group holds only its own question. The index
                        // is not advanced, so the loop next visits the new one-question groups and
                        // skips them.
                        if ("1".equals(questions.get(0).getSelectable())) {
                            List<CustomQuestionGroupBean> splitGroups = new ArrayList<>();
                            for (int j = 0; j < questions.size(); j++) {
                                CustomQuestionGroupBean customQuestionGroupBean = new CustomQuestionGroupBean();
                                copyCustomQuestionGroupBean(customQuestionGroupBean, bean, j);
                                List<CustomQuestionBean> list = new ArrayList<>();
                                list.add(questions.get(j));
                                customQuestionGroupBean.setQuestions(list);
                                splitGroups.add(customQuestionGroupBean);
                            }
                            questionGroups.remove(i);
                            questionGroups.addAll(i, splitGroups);
                        } else {
                            // Otherwise each new group keeps the whole question list and differs
                            // only in lnOrder, which is taken from its own question.
                            List<CustomQuestionGroupBean> splitGroups = new ArrayList<>();
                            for (int j = 0; j < questions.size(); j++) {
                                CustomQuestionGroupBean customQuestionGroupBean = new CustomQuestionGroupBean();
                                copyCustomQuestionGroupBean(customQuestionGroupBean, bean, j);
                                customQuestionGroupBean.setLnOrder(questions.get(j).getLnOrder() + "");
                                customQuestionGroupBean.setQuestions(bean.getQuestions());
                                splitGroups.add(customQuestionGroupBean);
                            }
                            questionGroups.remove(i);
                            questionGroups.addAll(i, splitGroups);
                            // Skips the inserted groups, which still hold several questions and
                            // would be split again. Example: 4 questions at i = 2 fill indexes 2
                            // to 5, i becomes 5, and the loop's i++ resumes at 6.
                            i = i + questions.size() - 1;
                        }
                    }
                }
                // Splitting changed the number of pages, so count is recomputed before the header
                // and the offscreen limit use it.
                count = questionGroups.size();
                int i = 0;
                for (CustomQuestionGroupBean item : questionGroups) {
                    WinterDoHWPaperFragment fragment = new WinterDoHWPaperFragment();
                    Bundle bundle = new Bundle();
                    // The fragment receives only its index, under the key "postion", along with
                    // the isListen flag.
                    bundle.putInt("postion", i);
                    bundle.putBoolean("isListen", true);
                    fragment.setArguments(bundle);
                    views.add(fragment);
                    i++;
                }
                // The header shows the 1-based current page over the total, e.g. 1/12 on first
                // load.
                header.setRightText("<font color = '#799DFB'>" + (currentPosition + 1) + "</font><font color = '#151515'>/" + count + "</font>");
            } else {
                int i = 0;
                for (CustomQuestionGroupBean item : questionGroups) {
                    WinterDoHWPaperFragment fragment = new WinterDoHWPaperFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("postion", i);
                    bundle.putBoolean("isListen", false);
                    fragment.setArguments(bundle);
                    views.add(fragment);
                    i++;
                }
                header.setRightText("<font color = '#799DFB'>" + (currentPosition + 1) + "</font><font color = '#151515'>/" + count + "</font>");
            }


            viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            viewPager.setCurrentItem(currentPosition);
            // Keeps every page alive on both sides of the current one, so no page fragment is
            // destroyed and rebuilt while swiping.
            viewPager.setOffscreenPageLimit(count);

        }

    }

    /**
     * Copies the group's descriptive fields into a split group and leaves questions for the caller
     * to set. Only the first split (j == 0) gets the title, so a line's heading appears once.
     */
    private void copyCustomQuestionGroupBean(CustomQuestionGroupBean customQuestionGroupBean, CustomQuestionGroupBean bean, int j) {
        if (j == 0) {
            customQuestionGroupBean.setTitle(bean.getTitle());
        }
        customQuestionGroupBean.setAnalysis(bean.getAnalysis());
        customQuestionGroupBean.setContent(bean.getContent());
        customQuestionGroupBean.setDifficult(bean.getDifficult());
        customQuestionGroupBean.setDifficultName(bean.getDifficultName());
        customQuestionGroupBean.setGroupCode(bean.getGroupCode());
        customQuestionGroupBean.setGroupOrder(bean.getGroupOrder());
        customQuestionGroupBean.setIsSplite(bean.getIsSplite());
        customQuestionGroupBean.setKnowledgeId(bean.getKnowledgeId());
        customQuestionGroupBean.setKnowledgeName(bean.getKnowledgeName());
        customQuestionGroupBean.setLabels(bean.getLabels());
        customQuestionGroupBean.setLineId(bean.getLineId());
        customQuestionGroupBean.setLnOrder(bean.getLnOrder());
        customQuestionGroupBean.setQuestionId(bean.getQuestionId());
        customQuestionGroupBean.setQuestionTypeId(bean.getQuestionTypeId());
        customQuestionGroupBean.setQuestionTypeName(bean.getQuestionTypeName());
    }

    /**
     * Both toolbar back controls close the activity without submitting.
     */
    @OnClick({R.id.toolbar_left_img, R.id.toolbar_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
            case R.id.toolbar_left_text:
                this.finish();
                break;
        }
    }

    @Override
    public void completed(String apiName) {

    }

    /**
     * Every presenter call shows the loading dialog; success and error close it.
     */
    @Override
    public void start(String apiName) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiName, Object data) {
        // The route strings below must match the presenter's exactly, or the reply is silently
        // ignored.
        dismissDialog();
        switch (apiName) {
            case "api/student/activeHoliday/{activeId}/{categoryId}":
                homeWorkPaper = (PaperDetailBean) data;
                if (homeWorkPaper != null) {
                    dealData(homeWorkPaper);
                } else {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }
                break;
            case "api/student/activeHoliday/submitFlag/{resPaperUserId}":
                // A "true" reply means the paper is submitted at once. Anything else asks first
                // with isStayCurrentPage true, so the left button submits and the right one
                // returns to answering.
                if ("true".equals((String) data)) {
                    submitPaper();
                } else {
                    correctDialog(null, "尚有未完成题目，是否提交？", "任性提交", "继续做答", true);
                }

                break;
            // Homework-state reply: records status, then shows a completion dialog or opens the
            // answer sheet.
            case "api/student/activeHoliday/homeworkState/{resPaperUserId}/{activeId}":
                WinterChangeStateBean bean = (WinterChangeStateBean) data;
                if (bean == null) {
                    return;
                }
                status = bean.getStatus();

                // Finished homework in one of the five listed subjects gets a dialog whose left
                // button opens the answer sheet and whose right button opens
                // WinterHomeworkListActivity. Other subjects get nothing more.
                if ("1".equals(bean.getIsFinished())) {
                    SubjectEnum subjectEnum = SubjectEnum.getEnumByCode(subjectId);
                    switch (subjectEnum) {
                        case CHINESE:
                        case MATH:
                        case ENGLISH:
                        case PHYSICS:
                        case CHEMISTRY:
                            // The comprehensive-practice title gets the next-term message; any
                            // other title reports how many sets were unlocked.
                            if ("综合练习".equals(title)) {
                                WinterDoPaperActivity.this.correctDialog(null, "这学期的复习任务已经完成，快来看看下学期要学习的内容吧～", "稍后去看", "现在去看", false);
                            } else {
                                WinterDoPaperActivity.this.correctDialog(null, "真棒，专题巩固都完成了呢！平台根据你的表现给你定制了" + bean.getUnlockNum() + "套习题，快去完成吧～", "稍后再做", "现在去做", false);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Unfinished homework goes straight to the answer sheet.
                    jumpToWinterAnswerSheet();
                }

                break;
        }
    }

    /**
     * Passes the same identifiers plus status to WinterAnswerSheetActivity with startActivity, not
     * for a result, then finishes this page.
     */
    private void jumpToWinterAnswerSheet() {
        Intent intent = new Intent(WinterDoPaperActivity.this, WinterAnswerSheetActivity.class);
        intent.putExtra("KEY_ACTIVE_ID", activeId);
        intent.putExtra("KEY_CATEGORY_ID", categoryId);
        intent.putExtra("KEY_SUBJECT_ID", subjectId);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_STATUS", status);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a two-button prompt from correct_exit_dialog. An empty title, message or button text
     * hides that view, and the divider shows only when both buttons do. With isStayCurrentPage
     * true, left submits and right only dismisses; with false, left opens the answer sheet and
     * right opens the homework list.
     */
    private void correctDialog(String title, String message, String left, String right, boolean isStayCurrentPage) {
        AlertDialog dialog = new AlertDialog.Builder(WinterDoPaperActivity.this).create();
        // Shown first, because AlertDialog installs its own layout on show and would replace any
        // content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.correct_exit_dialog);
        // A transparent window background lets only the custom layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView tvTitle = window.findViewById(R.id.title);
        TextView tvMessage = window.findViewById(R.id.message);
        Button leftButton = window.findViewById(R.id.leftButton);
        View middleLine = window.findViewById(R.id.middle_line);
        Button rightButton = window.findViewById(R.id.rightButton);
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (StringUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        if (StringUtils.isEmpty(left) || StringUtils.isEmpty(right)) {
            middleLine.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(left)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(left);
        }
        if (StringUtils.isEmpty(right)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(right);
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isStayCurrentPage) {
                    submitPaper();
                } else {
                    jumpToWinterAnswerSheet();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isStayCurrentPage) {
                    openActivity(WinterHomeworkListActivity.class, null);
                }
            }
        });

    }

    @Override
    public void error(String apiName, ApiException e) {
        // Validation failures return early without closing the loading dialog or showing the
        // message.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    /**
     * 提交试卷
     */
    private void submitPaper() {
        // Posted through mHandler instead of called directly; handleMessage makes the presenter
        // call.
        mHandler.sendEmptyMessage(MSG_TO_RESULT);
    }


    /**
     * 使用FragmentStatePagerAdapter管理题目页面
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt fragment at that index rather than creating one, so views must be
         * filled before the adapter is set.
         */
        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            // Only delegates to the base class.
            super.finishUpdate(container);
        }
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // Stored so that the header counter, recomputed on the next line, shows the page the
            // user is on.
            currentPosition = position;
            header.setRightText("<font color = '#799DFB'>" + (currentPosition + 1) + "</font><font color = '#151515'>/" + count + "</font>");
        }

        /**
         * 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法会一直得到调用。
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 不符合条件直接拦截
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // 答题卡跳转结果处理
            case REQUEST_CODE_ANSWERSHEET:
                // Defaults to 0, the first page, when absent. Needs non-null data and a loaded
                // paper, since LoginId is stored on homeWorkPaper.
                int number = data.getIntExtra(RESULT_CODE_ANSWERSHEET, 0);
                String LoginId = data.getStringExtra("LoginId");
                homeWorkPaper.setLoginId(LoginId);
                // -1 closes the paper with no transition animation; any other value is the page to
                // show.
                if (-1 == number) {
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    currentPosition = number;
                    viewPager.setCurrentItem(currentPosition);
                }
                break;
            // Request code 200 with result 1 submits the paper; any other result leaves it open.
            case 200:
                int result = data.getIntExtra("result", 0);
                if (1 == result) {
                    submitPaper();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Both branches read the paper's response-user id and login id, so homeWorkPaper must
        // already be loaded.
        if (msg.what == MSG_TO_CHECK) {
            mPresenter.checkState(homeWorkPaper.getResPaperUser().getId(), homeWorkPaper.getLoginId());
        } else if (msg.what == MSG_TO_RESULT) {
            // Sends the app's UUID along with the paper ids.
            mPresenter.submitWinterWork(homeWorkPaper.getResPaperUser().getId(), activeId, MyApplication.getUUID(), homeWorkPaper.getLoginId());
        }
    }

    /**
     * Rebuilds questionGroups from the paper. It records the audio URL, puts each line's name and
     * score text on that line's first group as a heading, and splits groups flagged isSplite "1"
     * into one question per group. A null paper or question-line list leaves questionGroups empty
     * and builds no pages.
     */
    private void dealData(PaperDetailBean homeWorkPaper) {
        try {
            questionGroups.clear();
            if (homeWorkPaper.getPaper() == null) {
                return;
            }
            // Only a URL starting with http is kept; musicUrl then marks this as a listening paper
            // in assignViews.
            if (homeWorkPaper.getPaper().getUrl() != null && homeWorkPaper.getPaper().getUrl().startsWith("http")) {
                musicUrl = homeWorkPaper.getPaper().getUrl();
            }

            List<PaperDetailBean.PaperBean.QuestionLinesBean> linesBeanList = homeWorkPaper.getPaper().getQuestionLines();
            if (linesBeanList == null) {
                return;
            }
            questionGroups.clear();
            for (int d = 0; d < linesBeanList.size(); d++) {
                List<CustomQuestionGroupBean> groupBeans = linesBeanList.get(d).getQuestionGroup();
                // Lines without groups add no pages and no heading.
                if (groupBeans == null || groupBeans.isEmpty()) {
                    continue;
                }
                // The heading is set on the group object from the reply before splitting, so the
                // first split group inherits it.
                groupBeans.get(0).title = linesBeanList.get(d).getLineName();//添加标题显示
                if (linesBeanList.get(d).getScoreDef() != null) {
                    groupBeans.get(0).title = groupBeans.get(0).title + linesBeanList.get(d).getScoreDef();//添加标题显示
                }
                //将标记为拆分的题组拆成每题一组
                for (int i = 0; i < groupBeans.size(); i++) {
                    CustomQuestionGroupBean bean = groupBeans.get(i);
                    boolean isContent = bean.getGroupCode() != null;
                    boolean isSplit = "1".equals(bean.getIsSplite());
                    List<CustomQuestionBean> questions = bean.getQuestions();
                    // Example: a flagged group of 3 at i = 0 becomes groups 0 to 2. At i = 1 and 2
                    // the loop sees one-question groups and skips them, and i = 3 is the next
                    // original group.
                    if (!StringUtils.isEmpty(questions) && isContent && isSplit && questions.size() > 1) {
                        List<CustomQuestionGroupBean> splitGroups = new ArrayList<>();
                        for (int j = 0; j < questions.size(); j++) {
                            CustomQuestionGroupBean customQuestionGroupBean = new CustomQuestionGroupBean();
                            copyCustomQuestionGroupBean(customQuestionGroupBean, bean, j);
                            List<CustomQuestionBean> list = new ArrayList<>();
                            list.add(questions.get(j));
                            customQuestionGroupBean.setQuestions(list);
                            splitGroups.add(customQuestionGroupBean);
                        }
                        groupBeans.remove(i);
                        groupBeans.addAll(i, splitGroups);
                    }
                }
                questionGroups.addAll(groupBeans);

            }
            // This is the total before the listening split; assignViews recounts it for listening
            // papers.
            count = questionGroups.size();
            assignViews();

        } catch (Exception e) {

        }

    }

    /**
     * These lifecycle overrides only delegate to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
