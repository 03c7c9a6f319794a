/*
 * Runs one holiday-homework paper. It loads the paper for the HolidayListBean passed in the intent
 * through HolidayPresenter, builds a HolidayDoPaperFragment for each question group inside a
 * ViewPager, and reacts to the presenter's start, success and error callbacks, which are keyed by
 * API path strings. Pages report back through SubmitCallBack: each saved answer triggers
 * userAnswer and, on success, a possible move to the next page, while submitting asks submitFlag
 * and then homeworkState, whose result picks a follow-up dialog or the answer sheet. For papers of
 * type "203" a single full-page fragment is shown with an audio bar, whose file comes from the
 * cache or from a download reported back through an event-bus subscriber.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.bean.paper.WorkTestBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.interace.SubmitCallBack;
import cn.dorsavex.app.student.ui.presenter.HolidayPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * The activity serves as the presenter's view, the pages' submit callback and the audio player's
 * callback, so every network result and page action funnels through the methods below.
 */
public class HolidayDoPaperActivity extends BaseFragmentActivity implements HolidayContract.View, ViewMusicPlayer.SoundCallBack, SubmitCallBack {
    /**
     * Intent extra key for the starting page index; read in onCreate with a default of 0 and
     * applied to the pager only when more than one page exists.
     */
    public static final String KEY_POSTION = "postion";
    @BindView(R.id.hw_header)
    XHeader header;
    @BindView(R.id.hw_viewPager)
    public ViewPager viewPager;
    /**
     * Set to the number of question groups only in the normal branch of assignViews; in the "203"
     * branch it keeps its previous value, 0 on first load, so the header counter is skipped and
     * isLastOne compares against -1.
     */
    public int count = 0;//题目数量
    /**
     * Index of the page being answered; updated by page selection and by submitOpiton, and read by
     * nextOnePage to decide where to move after a saved answer.
     */
    public int currentPosition = 0;//当前位置
    public HolidayListBean holiTopicDetial;
    ResPaperUserBean resSubmitPaperUserBean;
    /**
     * Replaced wholesale in assignViews; in the normal branch, index i here matches the fragment
     * at index i of views.
     */
    public List<QuestionGroupBean> questionGroupBeen = new ArrayList<>();
    /**
     * Fragments backing the pager adapter; cleared before rebuilding so a second load does not
     * append duplicate pages.
     */
    public List<BaseLazyFragment> views = new ArrayList<>();
    /**
     * Paper returned by paperInfo; its ResPaperUser id and login id go with every answer, submit
     * check and state request, so those calls need the paper to have loaded first.
     */
    public NewPaperBean homeWorkPaper;
    public HolidayPresenter mPresenter;

    //语音视图
    private ViewMusicPlayer musicPlayer;
    //听力音频视图
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;//进度条
    @BindView(R.id.sound_op)
    ImageView soundOp;//暂停与播放
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;
    @BindView(R.id.article_bottom)
    RelativeLayout articleBottom;//底部布局

    String urlFileName;//文件名称

    private String musicUrl;//音频地址
    /**
     * True from a play press until a pause press or playback completion; onPause and onResume use
     * it to suspend and resume audio around the lifecycle.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;
    //是否是英语听力
    boolean isEnglishListen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winter_do_paper);
        ButterKnife.bind(this);

        //判断传递过来的参数是否存在
        if (!getIntent().hasExtra("param1")) {
            finish();
            return;
        }
        mPresenter = new HolidayPresenter(this);
        // Read before the paper loads; assignViews moves the pager to it once the pages exist.
        currentPosition = getIntent().getIntExtra(KEY_POSTION, 0);
        //获取传递的参数
        holiTopicDetial = getIntent().getParcelableExtra("param1");

        header.setTitle(holiTopicDetial.getTitle());

        //获取试卷信息
        mPresenter.paperInfo(holiTopicDetial.getHolidayId(), holiTopicDetial.getCategoryId(), holiTopicDetial.getSubjectId(), holiTopicDetial.getMaterialId());
    }

    /**
     * Called after an answer is saved. It stays on the current page for special group types and
     * when the first question's selectable type is "2"; otherwise it moves forward one page unless
     * already on the last. Example: with count 5, currentPosition 3 goes to 4, while
     * currentPosition 4 stays.
     */
    private void nextOnePage() {
        //判断当前题的题型

        QuestionGroupBean bean = questionGroupBeen.get(currentPosition);

        if (bean.isSpecialType()) {
            return;
        }
        //非特殊题型
        if ("2".equals(bean.getQuestions().get(0).getSelectableType())) {
            return;
        }

        if (currentPosition < count - 1) {
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }

    @OnClick({R.id.sound_op, R.id.toolbar_right_txt, R.id.toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                if (isEnglishListen) {
                    BCToast.makeText(getApplicationContext(), "已保存");
                }
                finish();
                break;
            case R.id.sound_op://播放音频
                // The first press starts playback and keeps the screen on; later presses toggle
                // based on the player's actual playing state rather than on the local flags.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    //判断是否为播放
                    isPuase = !musicPlayer.isPlaying();

                    if (isPuase) {  //未播放
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else { //已播放
                        isPuase = musicPlayer.pause();
                        isStartPlaying = false;
                        // Clearing the keep-screen-on flag here and in soundPlayCompleted lets the
                        // display sleep again once the audio stops.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
                break;
        }
    }


    /**
     * Keeps currentPosition in step with swipes and redraws the "current/total" counter in the
     * header.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int currentPosition) {
            HolidayDoPaperActivity.this.currentPosition = currentPosition;
            if (count > 1) {
                // Example: selecting index 2 of 5 pages renders "3/5", with the current number in
                // one color and "/total" in another.
                String html = "<font color='#799DFB'>" + (HolidayDoPaperActivity.this.currentPosition + 1) + "</><font color='#151515'>/" + count + "</></font>";
                header.setReText(Html.fromHtml(html));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Builds the pages from a loaded paper. A paper with an existing ResPaperUser whose status is
     * not "3" goes straight to the answer sheet and this activity finishes; otherwise the question
     * groups are built, and an empty result shows a notice and leaves the pager without an
     * adapter.
     */
    private void assignViews(NewPaperBean paper) {
        try {
            if (paper.getPaper() == null) {
                return;
            }

            PaperBean paperBean = paper.getPaper();
            resSubmitPaperUserBean = paper.getResPaperUser();

            //判断批改状态
            if (resSubmitPaperUserBean != null && !"3".equals(resSubmitPaperUserBean.getStatus())) {
                jumpToWinterAnswerSheet();
                finish();
                return;
            }

            questionGroupBeen = GroupBeanHtmlHelper.getQuestionGroupBeans(paperBean, MyApplication.getSpecialQuestionType(), true);

            if (questionGroupBeen.isEmpty()) {
                hProgress.showInfoWithStatus("没有找到测试题目");
                return;
            }

            views.clear();
            //听力题判断
            if ("203".equalsIgnoreCase(paperBean.getType())) {
                if (paperBean.getUrl() != null && paperBean.getUrl().startsWith("http")) {
                    musicUrl = paper.getPaper().getUrl();
                    initViewMusicPlayer();
                }
                HolidayDoPaperFragment fragment = new HolidayDoPaperFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFullPage", true);
                fragment.setArguments(bundle);
                fragment.setCallBack(this);
                views.add(fragment);
            } else {
                //普通处理
                count = questionGroupBeen.size();
                // pageIndex is the pager index handed to each page as "position", which is what
                // isLastOne and submitOpiton receive back.
                int pageIndex = 0;
                for (QuestionGroupBean groupBean : questionGroupBeen) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", groupBean);
                    bundle.putInt("position", pageIndex);

                    HolidayDoPaperFragment fragment = new HolidayDoPaperFragment();
                    fragment.setArguments(bundle);
                    fragment.setCallBack(this);

                    views.add(fragment);
                    pageIndex = pageIndex + 1;//循环迭代使用
                }
            }

            // The adapter reads views whenever it is asked, so views must be completely filled
            // before this point.
            viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

            // With a single page there is no counter and no position restore. With more pages, the
            // start index is applied, and setOffscreenPageLimit(count) keeps every page's fragment
            // attached instead of only its neighbours.
            if (count > 1) {
                //重新绘制头部信息
                viewPager.setCurrentItem(currentPosition);
                viewPager.setOffscreenPageLimit(count);
                String html = "<font color='#799DFB'>" + (currentPosition + 1) + "</><font color='#151515'>/" + count + "</></font>";
                header.setReText(Html.fromHtml(html));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 联网开始
     *
     * @param api
     */
    @Override
    public void start(String api) {
        // Answer-save requests run without the loading dialog, so moving between questions is not
        // blocked; every other request shows it.
        switch (api) {
            case "appapi/student/holidaypaper/activeWork/userAnswer/{resPaperUserId}/{questionId}":
                break;
            default:
                showProgress(R.string.sys_loading);
        }
    }

    /*
    联网成功回调信息
     */
    @Override
    public void success(String api, Object object) {
        // Dismissed for every API before dispatch, matching the dialog shown in start.
        dismissDialog();

        switch (api) {
            //试卷信息
            case "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}":
                homeWorkPaper = (NewPaperBean) object;
                if (homeWorkPaper != null) {
                    assignViews(homeWorkPaper);
                } else {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }
                break;
            case "appapi/student/holidaypaper/activeWork/userAnswer/{resPaperUserId}/{questionId}":
                // The answer was stored, so the pager may advance from the page recorded by
                // submitOpiton.
                nextOnePage();
                break;
            case "appapi/student/holidaypaper/activeWork/submitFlag/{resPaperUserId}":
                String submitFlag = (String) object;
                // The server returns the flag as a string. "true" submits directly; anything else
                // asks the student to confirm with isDo true, where the left button submits
                // anyway.
                if ("true".equals(submitFlag)) {
                    submitUserAnswer();
                } else {
                    correctDialog(null, "尚有未完成题目，是否提交？", "任性提交", "继续做答", true);
                }
                break;
            case "appapi/student/holidaypaper/activeWork/homeworkState/{resPaperUserId}":
                //该状态表示是否提交成功
                resSubmitPaperUserBean = (ResPaperUserBean) object;
                if (resSubmitPaperUserBean == null) {
                    return;
                }
                LogUtils.e("DoPaper","holiTopicDetial.getSubType():" + holiTopicDetial.getSubType());
                // When finished, subjects in the first group get a dialog whose text depends on
                // subType "46", and subjects matched only by the second group go to the answer
                // sheet; a subject in neither group gets no follow-up. When not finished, the
                // answer sheet opens.
                if ("true".equals(resSubmitPaperUserBean.getIsFinished())) {
                    if (holiTopicDetial.getSubjectId().equals(SubjectEnum.CHINESE.getCode()) || holiTopicDetial.getSubjectId().equals(SubjectEnum.MATH.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.ENGLISH.getCode()) || holiTopicDetial.getSubjectId().equals(SubjectEnum.PHYSICS.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.CHEMISTRY.getCode())) {
                        //提交成功
                        if ("46".equalsIgnoreCase(holiTopicDetial.getSubType())){
                            correctDialog(null, "这学期的复习任务已经完成，快来看看下学期要学习的内容吧～", "稍后去看", "现在去看", false);
                        }else {
                            correctDialog(null, "真棒，专题巩固都完成了呢！平台根据你的表现给你定制了5套习题，快去完成吧～", "稍后再做", "现在去做", false);
                        }
                    } else if (holiTopicDetial.getSubjectId().equals(SubjectEnum.PHYSICS.getCode()) || holiTopicDetial.getSubjectId().equals(SubjectEnum.HISTORY.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.BIOLOGY.getCode()) || holiTopicDetial.getSubjectId().equals(SubjectEnum.GEOGRAPHY.getCode())) {
                        //跳转到答题卡
                        jumpToWinterAnswerSheet();
                    }
                } else {
                    //跳转到答题卡
                    jumpToWinterAnswerSheet();
                }
                break;
        }
    }

    /**
     * 联网失败回调信息
     *
     * @param api
     * @param error
     */
    @Override
    public void error(String api, ApiException error) {
        // Validation failures return before the loading dialog is dismissed or a toast is shown.
        if (isValidationFailure(error)) {
            return;
        }
        dismissDialog();  //关闭弹出框
        showToast(error.getMessage());
        switch (api) {
            case "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}":
                // A failed paper load leaves nothing to answer, so MSG_DELAY_FINISH is posted to
                // mHandler after 800 ms, after the error toast has been shown.
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH, 800);
                break;
        }
    }

    /**
     * 用户作答结束
     */
    private void submitUserAnswer() {
        // Requests homeworkState, whose success handler decides what follows; homeWorkPaper and
        // its ResPaperUser must be non-null.
        mPresenter.homeworkState(homeWorkPaper.getResPaperUser().getId(), homeWorkPaper.getLoginId());
    }

    /**
     * Shows a two-button dialog built from correct_exit_dialog. With isDo true, the left button
     * submits and the right one only closes; with isDo false, the left opens the answer sheet and
     * the right returns to HolidayHomeworkActivity. An empty title, message or button text hides
     * that view, and the divider is hidden if either button text is empty.
     */
    private void correctDialog(String title, String content, String leftText, String rightText, boolean isDo) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() runs before setContentView so the dialog window exists when its content is
        // replaced with the custom layout.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.correct_exit_dialog);
        // A transparent background lets the custom layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.title);
        TextView tvMessage = (TextView) dialog.getWindow().findViewById(R.id.message);
        Button leftButton = (Button) dialog.getWindow().findViewById(R.id.leftButton);
        View middle = dialog.getWindow().findViewById(R.id.middle_line);
        Button rightButton = (Button) dialog.getWindow().findViewById(R.id.rightButton);

        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (StringUtils.isEmpty(content)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(content);
        }

        if (StringUtils.isEmpty(leftText) || StringUtils.isEmpty(rightText)) {
            middle.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
        }

        if (StringUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
        }


        leftButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isDo) {
                    submitUserAnswer();
                } else {
                    //本页面查答案
                    jumpToWinterAnswerSheet();
                }

            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isDo) {
                    // 返回寒假作业
                    Intent intent = new Intent(HolidayDoPaperActivity.this, HolidayHomeworkActivity.class);
                    // subType "46" sends "61" to the homework screen, and any other value sends
                    // "55"; FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance
                    // of that screen in the task.
                    if ("46".equalsIgnoreCase(holiTopicDetial.getSubType())){
                        intent.putExtra("subType", "61");
                    }else {
                        intent.putExtra("subType", "55");
                    } intent.putExtra("holidayId", holiTopicDetial.getHolidayId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 跳转到答题卡
     */
    private void jumpToWinterAnswerSheet() {
        // Copies the correction status, paper-user id, self-correct flag, correct-end flag and
        // login id into holiTopicDetial, so the answer sheet receives everything in one "param1"
        // extra. resSubmitPaperUserBean and homeWorkPaper must both be set, and this screen
        // finishes afterwards.
        Intent intent = new Intent(HolidayDoPaperActivity.this, HolidayAnswerSheetActivity.class);
        holiTopicDetial.setStatus(resSubmitPaperUserBean.getStatus());
        holiTopicDetial.setResPaperUserId(resSubmitPaperUserBean.getId());
        holiTopicDetial.setSelfCorrectFlag(resSubmitPaperUserBean.getSelfCorrectFlag());
        holiTopicDetial.setCorrectEnd(resSubmitPaperUserBean.isCorrectEnd());
        holiTopicDetial.setLoginId(homeWorkPaper.getLoginId());//个人身份id
        intent.putExtra("param1", holiTopicDetial);
        startActivity(intent);
        finish();
    }

    //初始化播放器
    public void initViewMusicPlayer() {
        // The player drives the given seek bar, button and time labels, and reports completion
        // back to soundPlayCompleted.
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        musicPlayer.setSoundCallback(this);
        //听力音频初始设定
        soundSeekbar.setEnabled(false);//拖动进度条不可用，必须播放或开始后才能使用
        initPlayerByUrl(musicUrl);
        // The bottom audio bar is made visible only here, so papers without audio never show it.
        articleBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void soundPlayCompleted() {
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when playback was started. onResume restarts it under the same flag, so a
        // user pause, which clears the flag, is not undone on return.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // musicPlayer exists only for papers that set up audio, hence the null check.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    //加载播放器
    private void initPlayerByUrl(final String url) {
        // The cache file name is derived from the URL and kept in urlFileName, so the download
        // event can be matched to this request.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            // A cached file is prepared directly; otherwise the download service fetches it with
            // type "TYPE_TEXT_AUDIO", and the result arrives in onEventMainThread.
            if (file.exists()) {
                //本地文件
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                //下载文件
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean customDownLoadBean) {
        // Events with neither a type nor a path are ignored. Only audio downloads whose file name
        // equals urlFileName are handled, so other downloads on the bus leave this player alone.
        if (customDownLoadBean.getType() == null && customDownLoadBean.getFilePath() == null) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(customDownLoadBean.getType()) && customDownLoadBean.getFileName().equals(urlFileName)) {
            if (!customDownLoadBean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
                return;
            }
            musicPlayer.playPre(customDownLoadBean.getFilePath());
        }
    }

    //seekBar 进度条
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Converts the bar position to player time. Example: progress 50 on a bar with max 100
            // and a duration of 200000 gives 100000, which seekTo applies only when the drag ends.
            this.progress = progress * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            musicPlayer.seekTo(progress);
        }
    }

    //滑动布局
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instance, so the adapter never creates pages itself.
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }


    @Override
    public boolean isLastOne(int position) {
        // Example: with count 5, only position 4 is the last page.
        return position == count - 1;
    }

    @Override
    public WorkTestBean getWorkTestBean() {
        // Hands the loaded paper to the pages as a WorkTestBean.
        return homeWorkPaper;
    }

    @Override
    public void submitOpiton(String questionId, String answers, int currentPosition) {
        //只对当前页面进行回答操作
        this.currentPosition = currentPosition;
        // Recording currentPosition before the request lets the userAnswer success path advance
        // from the page that answered.
        mPresenter.userAnswer(homeWorkPaper.getResPaperUser().getId(), questionId, answers, homeWorkPaper.getLoginId());
    }

    @Override
    public void submitPaper() {
        // Starts the submit check; in success, the returned flag decides between direct submission
        // and the unfinished-questions dialog.
        mPresenter.submitFlag(homeWorkPaper.getResPaperUser().getId(), homeWorkPaper.getLoginId());
    }

    @Override
    public void completed(String api) {

    }
}
