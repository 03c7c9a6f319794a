/*
 * Lets a student mark their own answers to a homework paper, one question per page, and then
 * submit the marking. onCreate reads the paper and assignment IDs from the intent and starts
 * requests, and every reply arrives in success(), which switches on the request path. The
 * paper-info reply sets the title and, for listening papers, the audio player. The answer-sheet
 * reply flattens all question numbers into pager pages, and each page change loads that question
 * into its fragment and the marking row. The callbacks share currentPosition, count,
 * newQuestionListBean, CQGBean, customQuestionBean and correctResult, so a marking click acts on
 * whichever question was loaded last.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.CorrectionCompleteBean;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.AnswerDetailFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.OnTransitionCircleListener;
import cn.dorsavex.app.student.ui.view.WheelView;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.whdxbase.view.indicator.IndicatorViewPager;
import com.whdxbase.view.indicator.ScrollIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @desc: 答案分析页面
 */
public class AnswerDetailActivity extends BaseFragmentActivity implements WorkContract.View, ViewMusicPlayer.SoundCallBack, ApiContract.View {
    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.pa_viewPager)
    ViewPager viewPager;
    @BindView(R.id.article_bottom)
    LinearLayout articleBottom;
    /**
     * Marking buttons. onViewClicked maps c_right to result "0", c_wrong to "1" and c_halfright to
     * "2", or to a partial score on papers whose type starts with "2".
     */
    @BindView(R.id.c_right)
    ImageView cRight;
    @BindView(R.id.c_halfright)
    ImageView cHalfright;
    @BindView(R.id.c_wrong)
    ImageView cWrong;
    @BindView(R.id.correctLayout)
    RelativeLayout correctLayout;

    /**
     * Audio controls, handed to ViewMusicPlayer in assignViews; their bottom bar is shown only for
     * a type "203" paper whose URL starts with http.
     */
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;

    /**
     * mPresenter serves paperInfo and paperQustionInfo; mApiPresenter serves the paper lookup, the
     * per-question marking, the correctFlag check and the final status request.
     */
    private WorkPresenter mPresenter;
    /**
     * 试卷数据
     */
    NewPaperBean paperBean;
    /**
     * iViewPager 控制
     */
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    public static final String KEY_TYPE = "type";
    public static final String KEY_URL = "url";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";

    /**
     * 播放器
     */
    private ViewMusicPlayer musicPlayer;
    /**
     * 是否开始播放
     */
    boolean isStartPlaying = false;
    /**
     * 是否暂停
     */
    boolean isPuase = true;

    /**
     * 当前题目所在位置
     */
    public int currentPosition = 0;
    /**
     * Number of pages, set from newQuestionListBean in initView; the adapter's getCount returns it
     * and the page-filling code checks currentPosition against it.
     */
    public int count = 0;
    /**
     * 试卷ID和作业布置ID
     */
    private String paperId, assignId;

    /**
     * Question numbers from all answer-sheet groups, in order; index i is pager page i and
     * fragmentList entry i.
     */
    private List<AnswerSheetItemBean.QuestionNumberListBean> newQuestionListBean = new ArrayList<>();
    /**
     * Question passed in the intent; its ID picks the starting page once the answer sheet arrives.
     */
    private AnswerSheetItemBean.QuestionNumberListBean questionNumberListBean;
    private ApiPresenter mApiPresenter;
    /**
     * 对错结果
     */
    private String correctResult = "";
    /**
     * Partial score last picked in the giveMark wheel, sent as the score argument of selfCorrect.
     */
    int newScore = 0;
    /**
     * Cache file name of the paper audio, also compared with download events so only this file's
     * download starts playback.
     */
    String urlFileName;

    /**
     * 当前ViewPager 显示的题目详细
     */
    private CustomQuestionGroupBean CQGBean;
    /**
     * Question being marked on the current page, chosen in showMyAnswer; onViewClicked and
     * giveMark read its ID and score.
     */
    CustomQuestionBean customQuestionBean;

    /**
     * One fragment per question number, created when the answer sheet arrives; MyAdapter hands
     * them out by position.
     */
    private List<AnswerDetailFragment> fragmentList = new ArrayList<>();

    /**
     * 是否是听力
     */
    private boolean isListen = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter((WorkContract.View) this);
        mApiPresenter = new ApiPresenter(this);
        // Both IDs are required, and without them the activity closes before any request is made.
        if (getIntent().hasExtra("paperId") && getIntent().hasExtra("resPaperAssignId")) {
            paperId = getIntent().getStringExtra("paperId");
            assignId = getIntent().getStringExtra("resPaperAssignId");
            questionNumberListBean = getIntent().getParcelableExtra("questionBean");
        } else {
            finish();
            return;
        }
        // Neither call returns data here; results come back through success() and error().
        mPresenter.paperInfo(assignId);
        mApiPresenter.getPaperById(paperId);


    }

    /**
     * 设置试卷内容
     */
    public void assignViews() {
        /**
         * 标题栏
         */
        header.setTitle("" + paperBean.getPaper().getPaperName());
        // Only a paper whose type string equals "203" gets a player and isListen set to true;
        // every other type hides the audio bar.
        if ("203".equals(paperBean.getPaper().getType())) {
            /**
             * 初始化控件
             */
            musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
            musicPlayer.setSoundCallback(this);
            soundSeekbar.setOnSeekBarChangeListener(new AnswerDetailActivity.SeekBarChangeEvent());

            articleBottom.setVisibility(View.GONE);
            // The bar is made visible only after the player was started from an http URL, so a
            // listening paper without one shows no controls.
            if (paperBean.getPaper().getUrl() != null && paperBean.getPaper().getUrl().startsWith("http")) {
                initPlayerByUrl(paperBean.getPaper().getUrl());
                articleBottom.setVisibility(View.VISIBLE);
            }

            isListen = true;
        } else {
            articleBottom.setVisibility(View.GONE);
            isListen = false;
        }

    }

    /**
     * Builds the pager and its tab strip from newQuestionListBean. It must run after that list is
     * filled, because count is taken from it here.
     */
    private void initView() {
        scrollIndicatorView.setOnTransitionListener(new OnTransitionCircleListener());
        scrollIndicatorView.setSplitAuto(true);
        // count must be set before the adapter is attached, since getCount returns it.
        count = newQuestionListBean.size();
        // Keeps every page alive, so fragments already filled with question info are not destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(count);
        viewPager.setOnPageChangeListener(new AnswerDetailActivity.MyOnPageChangeListener());
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new AnswerDetailActivity.MyAdapter(getSupportFragmentManager()));
        // 注意：ViewPager中的setCurrentItem(index)被IndicatorViewPager重写了。
        // 在使用IndicatorViewPager时,用indicatorViewPager.setCurrentItem(index)替换viewpager.setCurrentItem(index)
        indicatorViewPager.setCurrentItem(currentPosition, false);

    }

    /**
     * 查找题目信息
     */
    public void paperQustionInfo() {
        // Requests details of the question on page currentPosition; the reply fills that page's
        // fragment. currentPosition must index newQuestionListBean.
        mPresenter.paperQustionInfo(assignId, newQuestionListBean.get(currentPosition).getQuestionId());
    }

    /**
     * Asks whether every question has been marked; the reply either opens the unfinished-marking
     * dialog or submits.
     */
    public void checkSubmitFlag() {
        mApiPresenter.correctFlag(paperBean.getResPaperUser().getId(), paperBean.getLoginId());
    }

    /**
     * Final submission; the reply's status decides whether the student returns to TabActivity.
     */
    public void submitPaper() {
        mApiPresenter.selfCorrectStatus(paperBean.getResPaperUser().getId(), paperBean.getLoginId());
    }

    /**
     * Each request shows the progress dialog, and success, completed and error all dismiss it.
     */
    @Override
    public void start(String request) {
        showProgress();
    }

    @Override
    public void success(String request, Object data) {
        dismissDialog();
        switch (request) {
            /**
             * 作业详情
             */
            case "appapi/student/homework/write/paperInfo":
                // The paper bean must be stored before any marking, since setHalfRightButton,
                // onViewClicked and the submit calls read it.
                paperBean = (NewPaperBean) data;
                assignViews();
                break;
            // Flattens the numbers of every answer-sheet group so the pager has one page per
            // question whatever the grouping; for example, groups with 3 and 2 numbers give pages
            // 0 to 4.
            case "appapi/student/homework/write/paperLine/{assignId}":
                List<AnswerSheetItemBean> list = (List<AnswerSheetItemBean>) data;
                newQuestionListBean.clear();
                if (!StringUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        AnswerSheetItemBean bean = list.get(i);
                        List<AnswerSheetItemBean.QuestionNumberListBean> numbers = bean.getQuestionNumberList();
                        if (!StringUtils.isEmpty(numbers)) {
                            newQuestionListBean.addAll(numbers);
                        }
                    }
                    // If no group held any numbers, no pager or fragments are built.
                    if (StringUtils.isEmpty(newQuestionListBean)) {
                        return;
                    }
                    for (int index = 0; index < newQuestionListBean.size(); index++) {
                        AnswerDetailFragment fragment = new AnswerDetailFragment();
                        fragmentList.add(fragment);
                        // The start page is the one whose ID matches the intent's question. If
                        // several match, the last wins; if none match, currentPosition stays 0.
                        if (questionNumberListBean.getQuestionId().equals(newQuestionListBean.get(index).getQuestionId())) {
                            currentPosition = index;
                        }
                    }

                    // Pager first, so count and fragmentList are ready before the start page's
                    // details arrive.
                    initView();
                    paperQustionInfo();
                }
                break;
            case "appapi/student/homework/write/paperQuestionInfo/{assignId}/{questionId}":
                CQGBean = (CustomQuestionGroupBean) data;
                if (CQGBean != null) {
                    // A split group (isSplite "1") with more than one sub-question is cut down to
                    // a copy of the group that holds only the sub-question matching the current
                    // page, so each page shows just its own part.
                    boolean isGroup = (CQGBean.getGroupCode() != null);
                    boolean isSplit = "1".equals(CQGBean.getIsSplite());
                    List<CustomQuestionBean> questions = CQGBean.getQuestions();
                    if (!StringUtils.isEmpty(questions) && isGroup && isSplit && questions.size() > 1) {
                        /**
                         * 分组小题处理
                         */
                        for (int index = 0; index < questions.size(); index++) {
                            CustomQuestionBean bean = questions.get(index);
                            if (newQuestionListBean.get(currentPosition).getQuestionId().equals(bean.getQuestionId())) {
                                CustomQuestionGroupBean groupBean = new CustomQuestionGroupBean();
                                groupBean.setTitle(CQGBean.getTitle());
                                groupBean.setAnalysis(CQGBean.getAnalysis());
                                groupBean.setContent(CQGBean.getContent());
                                groupBean.setDifficult(CQGBean.getDifficult());
                                groupBean.setDifficultName(CQGBean.getDifficultName());
                                groupBean.setGroupCode(CQGBean.getGroupCode());
                                groupBean.setGroupOrder(CQGBean.getGroupOrder());
                                groupBean.setIsSplite(CQGBean.getIsSplite());
                                groupBean.setKnowledgeId(CQGBean.getKnowledgeId());
                                groupBean.setKnowledgeName(CQGBean.getKnowledgeName());
                                groupBean.setLabels(CQGBean.getLabels());
                                groupBean.setLineId(CQGBean.getLineId());
                                groupBean.setLnOrder(CQGBean.getLnOrder());
                                groupBean.setQuestionId(CQGBean.getQuestionId());
                                groupBean.setQuestionTypeId(CQGBean.getQuestionTypeId());
                                groupBean.setQuestionTypeName(CQGBean.getQuestionTypeName());
                                List<CustomQuestionBean> splitQuestions = new ArrayList<>();
                                splitQuestions.add(questions.get(index));
                                groupBean.setQuestions(splitQuestions);
                                CQGBean = groupBean;
                            }
                        }
                    }
                    // Pages are filled only when currentPosition is a valid index. showMyAnswer
                    // runs first so the marking row matches the question given to the fragment.
                    if (currentPosition < count) {
                        showMyAnswer(currentPosition);
                        fragmentList.get(currentPosition).setQuestionInfo(CQGBean, currentPosition, count, isListen);
                    }

                }

                break;
            // Marking saved: the result is stored on the current number so its tab is redrawn in
            // the result colour, then the pager moves on one page, staying put on the last page.
            case "appapi/student/homework/write/selfCorrectResult/{resPaperUserId}/{questionId}":
                newQuestionListBean.get(currentPosition).setResult(correctResult);
                // Works because getItemPosition returns POSITION_NONE, which makes the adapter
                // rebuild tabs and pages.
                indicatorViewPager.notifyDataSetChanged();
                if (currentPosition < count - 1) {
                    currentPosition++;
                }
                indicatorViewPager.setCurrentItem(currentPosition, false);
                break;
            // The reply is a string, and only "true" submits at once. Anything else, including
            // null, opens the dialog with request code 200.
            case "appapi/student/homework/write/correctFlag/{resPaperUserId}":
                String statusFlag = (String) data;
                boolean isCanSubmit = "true".equals(statusFlag);
                if (!isCanSubmit) {
                    //提交状态，false的话就是还有题的对错没标出
                    Intent intent = new Intent(this, KoalaDialogActivity.class);
                    intent.putExtra("content", getString(R.string.unfinish_correct_content));
                    intent.putExtra("leftButtonText", getString(R.string.continue_correct));
                    intent.putExtra("rightButtonText", getString(R.string.commit_now));
                    startActivityForResult(intent, 200);
                } else {
                    submitPaper();
                }
                break;
            // Only status "6" shows the success message and opens TabActivity. The analytics event
            // is committed for every reply, including a null bean.
            case "appapi/student/homework/write/selfCorrectStatus/{resPaperUserId}":
                CorrectionCompleteBean bean = (CorrectionCompleteBean) data;
                if (bean != null) {
                    String status = bean.getStatus();
                    if (!StringUtils.isEmpty(status)) {
                        if ("6".equals(status)) {
                            hProgress.showInfoWithStatus(getString(R.string.SubmitSuccessfully));
                            startActivity(new Intent(this, TabActivity.class));
                        }
                    }
                }
                new UMengEvent(this, "complete_self_correct")
                        .addEvent("subject", paperBean.getPaper().getSubjectId())
                        .addEvent("correct_process", "whole")
                        .addEvent("paper_type", paperBean.getType())
                        .commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String request) {
        dismissDialog();
    }

    @Override
    public void error(String request, ApiException exception) {
        dismissDialog();
        // When isValidationFailure returns true, the error is handled there and no message is
        // shown.
        if (isValidationFailure(exception)) {
            return;
        }
        hProgress.showErrorWithStatus("" + exception.getMessage());
    }

    /**
     * Sets correctResult and highlights the pressed button, then sends selfCorrect for the current
     * question. The half-right branch for papers whose type starts with "2" returns early, because
     * giveMark sends its own request with a score.
     */
    @OnClick({R.id.c_halfright, R.id.c_right, R.id.c_wrong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c_right:
                correctResult = "0";
                setCorrect(correctResult);
                break;
            case R.id.c_wrong:
                correctResult = "1";
                setCorrect(correctResult);
                break;
            case R.id.c_halfright:
                if (paperBean.getType() == null) {
                    correctResult = "2";
                    setCorrect(correctResult);
                } else {
                    // A null paper type falls into the plain half-right case handled above.
                    if (paperBean.getType().startsWith("2")) {
                        int newScore = 0;
                        // The maximum score sizes the wheel. The earlier score comes from the
                        // stored answer, and if reading it throws, 0 is used and only logged.
                        int maxScore = customQuestionBean.getScore();
                        try {
                            newScore = customQuestionBean.getPaperUserAnswer().getScore();
                        } catch (Exception e) {
                            LogUtils.e("error_info" + e.getMessage());
                        }
                        // correctResult still holds the page's saved result, so giveMark can
                        // preselect the earlier score when it was "2".
                        giveMark(maxScore, newScore, correctResult);
                        return;
                    } else {
                        correctResult = "2";
                        setCorrect(correctResult);
                    }
                }
                break;
        }
        // The request is sent only when the record ID, question ID, result and login ID are all
        // non-empty.
        if (TextUtils.isEmpty(paperBean.getResPaperUser().getId()) || TextUtils.isEmpty(customQuestionBean.getQuestionId()) ||
                TextUtils.isEmpty(correctResult) || TextUtils.isEmpty(paperBean.getLoginId())) {
            return;
        }
        mApiPresenter.selfCorrect(paperBean.getResPaperUser().getId(), customQuestionBean.getQuestionId(), correctResult, "", paperBean.getLoginId());

    }

    /**
     * Picks the question to mark from CQGBean and restores its saved result. The marking row is
     * shown only when the question's selectable flag is not "1". It expects paperBean and CQGBean
     * to be set.
     */
    private void showMyAnswer(int position) {
        currentPosition = position;
        if (currentPosition >= count) {
            return;
        }
        boolean isObjective;
        // For a group, the first sub-question is used unless one has the current page's ID, in
        // which case that one replaces it.
        boolean isGroup = (CQGBean.getGroupCode() != null);
        if (isGroup) {
            List<CustomQuestionBean> questions = CQGBean.getQuestions();
            if (!StringUtils.isEmpty(questions)) {
                LogUtils.d("okhttp------", "newQuestionListBean.get(currentPosition).getQuestionId()=" + newQuestionListBean.get(currentPosition).getQuestionId());
                customQuestionBean = questions.get(0);
                isObjective = "1".equals(customQuestionBean.getSelectable());
                correctResult = newQuestionListBean.get(currentPosition).getResult();
                for (int index = 0; index < questions.size(); index++) {
                    CustomQuestionBean bean = questions.get(index);
                    LogUtils.d("okhttp------", "questions.get(i).getQuestionId()=" + bean.getQuestionId());
                    if (newQuestionListBean.get(currentPosition).getQuestionId().equals(bean.getQuestionId())) {
                        customQuestionBean = questions.get(index);
                        isObjective = "1".equals(customQuestionBean.getSelectable());
                        correctResult = newQuestionListBean.get(currentPosition).getResult();
                    }
                }
                setHalfRightButton();
            } else {
                // A group without questions counts as non-objective, so the marking row is shown
                // with whatever question was picked before.
                isObjective = false;
            }
        } else {
            // A question outside a group is always the first entry of the list.
            customQuestionBean = CQGBean.getQuestions().get(0);
            setHalfRightButton();
            isObjective = "1".equals(customQuestionBean.getSelectable());
            correctResult = newQuestionListBean.get(currentPosition).getResult();
        }
        if (!isObjective) {
            correctLayout.setVisibility(View.VISIBLE);
            setCorrect(correctResult);
            // For marked questions, the header's right button opens MyAnswerActivity for this
            // assignment.
            header.setRight(getString(R.string.my_answer_screenshot), v -> {
                Intent intent = new Intent(this, MyAnswerActivity.class);
                intent.putExtra("resPaperAssignId", this.assignId);
                startActivity(intent);
            });
        } else {
            // Objective questions hide the marking row and replace the header button with a blank
            // label and no listener.
            correctLayout.setVisibility(View.GONE);
            header.setRight(" ", null);
        }
    }

    /**
     * Half right is disabled only when the question is worth less than 2 points and the paper type
     * starts with "1". For example, a 1-point question on such a paper cannot be half right.
     */
    private void setHalfRightButton() {
        if (customQuestionBean.getScore() < 2 && paperBean.getType() != null && paperBean.getType().startsWith("1")) {
            // setBackground needs API 16; older versions use the deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                cHalfright.setBackground(ContextCompat.getDrawable(AnswerDetailActivity.this, R.mipmap.c_halfright_unclickbable));
            } else {
                cHalfright.setBackgroundDrawable(ContextCompat.getDrawable(AnswerDetailActivity.this, R.mipmap.c_halfright_unclickbable));
            }
            cHalfright.setClickable(false);
        } else {
            cHalfright.setBackgroundResource(R.drawable.selector_c_halfright);
            cHalfright.setClickable(true);
        }
    }

    /**
     * Clears all three buttons first, so a null, empty or unknown result leaves none selected.
     */
    private void setCorrect(String result) {
        cRight.setSelected(false);
        cHalfright.setSelected(false);
        cWrong.setSelected(false);

        if ("0".equals(result)) {
            cRight.setSelected(true);
        } else if ("1".equals(result)) {
            cWrong.setSelected(true);
        } else if ("2".equals(result)) {
            cHalfright.setSelected(true);
        }
    }

    /**
     * Shows a bottom sheet with a wheel of partial scores, 1 up to score - 1 and never 0 or full
     * marks; for example, score 5 lists 1 to 4. Confirming sends the picked score with result "2".
     */
    public void giveMark(int score, int newScore, String childQuestionCorrectResult) {
        // Below 2 points no partial score exists, so only a message is shown.
        if (score < 2) {
            hProgress.showInfoWithStatus(getString(R.string.less_score));
            return;
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_popup_correct, null);
        final BCPopupWindow popupWindow = new BCPopupWindow(this, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView certain = contentView.findViewById(R.id.tv_certain);
        WheelView wheelView = contentView.findViewById(R.id.wv_wheel);
        List<String> items = new ArrayList<>();
        for (int i = 1; i < score; i++) {
            items.add(i + "");
        }
        wheelView.setItems(items);
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        certain.setOnClickListener(v -> {
            popupWindow.dismiss();
            // With score 2 the wheel holds only "1", so 1 is used without reading the wheel; an
            // empty selection also falls back to 1.
            if (score > 2) {
                if (!StringUtils.isEmpty(wheelView.getSeletedItem())) {
                    this.newScore = Integer.parseInt(wheelView.getSeletedItem());
                } else {
                    this.newScore = 1;
                }
            } else {
                this.newScore = 1;
            }
            correctResult = "2";

            mApiPresenter.selfCorrect(paperBean.getResPaperUser().getId(), customQuestionBean.getQuestionId(), correctResult, "" + this.newScore, paperBean.getLoginId());

        });


        // Here newScore is the parameter, not the field. A question already marked half right
        // reopens at its old score (index newScore - 1); otherwise the wheel opens near the
        // middle, so score 6 gives index 2, item "3", and score 5 also gives index 2, item "3".
        if ("2".equals(childQuestionCorrectResult)) {
            wheelView.setSeletion(newScore - 1);
        } else {
            if (score % 2 == 0) {
                wheelView.setSeletion((score / 2) - 1);
            } else {
                wheelView.setSeletion((score - 1) / 2);
            }

        }

        popupWindow.setAnimationStyle(R.style.HalfRightPop);
        // The sheet is anchored to the marking row and slides in from the bottom of the window.
        popupWindow.showAtLocation(correctLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 200:
                        // For request 200 (the unfinished-marking dialog), the paper is submitted
                        // only when the result extra equals RETURN_RESULT_CANCEL; a missing extra
                        // reads as 0.
                        if (data.getIntExtra("result", 0) == KoalaDialogActivity.RETURN_RESULT_CANCEL) {
                            submitPaper();

                        }
                        break;
                    default:
                        break;
                }
                break;
        }

    }


    /**
     * 指示点切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Each page change reloads that question's details, which then refill the marking row and
         * the page's fragment.
         */
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            paperQustionInfo();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * 填充indicator和页面
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Tabs and pages are built from newQuestionListBean and fragmentList, so both must be
         * filled before this adapter is attached.
         */
        MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the tab view when one is given and inflates a new one only when none is.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.p_tab_circle, container, false);
            }
            AnswerSheetItemBean.QuestionNumberListBean bean = newQuestionListBean.get(position);
            TextView iTextView = (TextView) convertView.findViewById(R.id.item_text);
            ImageView itemBg = (ImageView) convertView.findViewById(R.id.item_bg);
            iTextView.setText("" + bean.getNumberName());
            String result = bean.getResult();

            // Tab colour follows the stored result: "0", "1" and "2" use the right, wrong and
            // half-right images, and anything else shows as not yet marked.
            if ("0".equals(result)) {
                itemBg.setImageResource(R.mipmap.iright_bg);
                iTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c30C3A6));
            } else if ("1".equals(result)) {
                itemBg.setImageResource(R.mipmap.iwrong_bg);
                iTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cFB3954));
            } else if ("2".equals(result)) {
                itemBg.setImageResource(R.mipmap.ihalfright_bg);
                iTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cFD9433));
            } else {
                itemBg.setImageResource(R.mipmap.iundo_bg);
                iTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c999999));
            }
            int padding = DisplayUtil.dp2px(getApplicationContext(), 16.0f);
            convertView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        /**
         * POSITION_NONE forces every page to be re-placed on notifyDataSetChanged, which is how
         * marked tabs get their new colour.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragmentList.get(position);
        }


    }

    /**
     * Uses the cached file when it exists. Otherwise it starts a download, and onEventMainThread
     * plays the file once the matching download event arrives.
     */
    private void initPlayerByUrl(String url) {
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            File musicFile = FileUtil.getCacheFile(urlFileName);
            if (musicFile.exists()) {
                musicPlayer.playPre(musicFile.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }

    }

    /**
     * Receives download results from the event bus for any download, so it filters by type and
     * file name before touching the player.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean downLoadBean) {
        // Events with neither type nor path carry nothing to play.
        if (downLoadBean.getType() == null && downLoadBean.getFilePath() == null) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(downLoadBean.getType()) && downLoadBean.getFileName().equals(urlFileName)) {
            // A failed download only shows a toast, and the player is left unloaded.
            if (!downLoadBean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), getString(R.string.audio_download_error));
                return;
            }
            musicPlayer.playPre(downLoadBean.getFilePath());
        }
    }

    /**
     * Pausing happens only when playback was started by the user, and onResume resumes only in the
     * same state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isStartPlaying) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartPlaying) {
            musicPlayer.play();
        }
    }

    /**
     * Releases the player if one was made, since it exists only for listening papers, and stops
     * keeping the screen on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 监听拖动事件，松手后跳转播放位置
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        /**
         * Last drag position, converted to player time and applied on release.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Multiplies before dividing so integer division does not round small values to 0; for
            // example, max 100, bar 25 and duration 200000 give 50000.
            this.progress = progress * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Seeks once when the finger lifts, not on every progress change.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            musicPlayer.seekTo(progress);
        }
    }

    @OnClick({R.id.sound_op})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sound_op:
                // The first tap starts playback and keeps the screen on. Later taps toggle by
                // asking the player whether it is playing, and isPuase stores the value returned
                // by play or pause.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    isPuase = !musicPlayer.isPlaying();
                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        isPuase = musicPlayer.pause();
                        isStartPlaying = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    }
                }
                break;
        }
    }

    /**
     * Resets the state so the next tap starts playback again through the first branch, and lets
     * the screen turn off.
     */
    @Override
    public void soundPlayCompleted() {
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
