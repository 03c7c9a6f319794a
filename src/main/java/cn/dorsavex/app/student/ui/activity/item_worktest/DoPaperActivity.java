/*
 * An activity that loads one homework paper by id and lets the student answer it page by page in a
 * ViewPager of DoHWPaperFragment pages. onCreate asks ApiPresenter for the paper, and `success`
 * acts on the request path. The paper-info reply builds the pages through assignViews. A saved
 * answer may advance to the next page. A saved use time either opens AnswerSheetActivity or only
 * finishes, depending on isFinish. Both the answer-sheet button and exit save the use time first.
 * Listening papers also get an audio bar, whose file is played from cache or downloaded by
 * DownloadService and announced back through an EventBus subscriber.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.bean.paper.WorkTestBean;
import cn.dorsavex.app.student.library.dialog.TeacherRequestDialog;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.DoHWPaperFragment;
import cn.dorsavex.app.student.ui.fragment.item_worktest.interace.SubmitCallBack;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 作业
 */
public class DoPaperActivity extends BaseFragmentActivity implements WorkContract.View, ViewMusicPlayer.SoundCallBack, SubmitCallBack, ApiContract.View, WeakRefHandler.Callback {

    /**
     * Message code that handleMessage turns into a saveUseTime request. Whether the answer sheet
     * opens afterwards depends on isFinish.
     */
    public static final int MSG_TO_RESULT = 1;

    public static final String KEY_RES_ID = "resId";
    public static final String KEY_PAPER_ID = "paperId";
    /**
     * Read in onCreate only when the intent carries extra "1".
     */
    public static final String KEY_POSTION = "postion";
    /**
     * Also written as the stored marker value showing that the requirement dialog has already been
     * shown for a paper and account.
     */
    public static final String KEY_REQUIREMENT = "requirement";

    /**
     * Paper id sent to getPaperById and saveUseTime, passed to the answer sheet, and used as a
     * prefix of the preference key.
     */
    String resId;

    @BindView(R.id.hw_header)
    XHeader header;
    @BindView(R.id.hw_viewPager)
    public ViewPager viewPager;
    /**
     * Number of pages, one per question group. It is set only for non-listening papers and bounds
     * isLastOne, nextOnePage and the offscreen page limit.
     */
    public int count = 0;
    /**
     * Kept in step by the page listener and by submitOpiton, then passed to the answer sheet as
     * "lastPosition".
     */
    public int currentPosition = 0;

    /**
     * Replaced in assignViews and sent serialized to AnswerSheetActivity.
     */
    public List<QuestionGroupBean> questionGroupBeen = new ArrayList<>();
    /**
     * Fragments served by the pager adapter, indexed by page position.
     */
    public List<BaseLazyFragment> views = new ArrayList<>();
    /**
     * Set to true by initExit so that a successful saveUseTime only finishes instead of opening
     * the answer sheet.
     */
    private boolean isFinish = false;

    /**
     * Messages are passed to this activity's handleMessage.
     */
    public WeakRefHandler mHandler = new WeakRefHandler(this);

    @BindView(R.id.hw_test_requirement)
    TextView testRequirement;

    @BindView(R.id.hw_top_time)
    LinearLayout topTimeLayout;

    @BindView(R.id.hw_test_score)
    TextView testScoreText;

    @BindView(R.id.hw_test_time)
    TextView testTimeText;
    /**
     * Minutes taken from the user paper record in timeShow.
     */
    private int testTime = 0;
    public int remainTime = 0;
    private int score = 0;


    //听力部分
    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;
    @BindView(R.id.article_bottom)
    RelativeLayout articleBottom;
    private ViewMusicPlayer musicPlayer;

    /**
     * Whether the audio should be playing. It survives onPause, so onResume can restart playback.
     */
    boolean isStartPlaying = false;

    /**
     * Holds the boolean returned by the player's last play or pause call from the sound button.
     */
    boolean isPuase = true;
    /**
     * When true, initExit shows a "saved" toast.
     */
    boolean isEnglishListen = false;

    public WorkPresenter mPresenter;
    /**
     * Null until the paper-info request succeeds. initExit checks it to decide whether any save is
     * needed.
     */
    public NewPaperBean homeWorkPaper;
    public PaperBean paperBean;
    private ResPaperUserBean mResPaperUser;

    private String mLoginId;
    private  ApiPresenter mApiPresenter;

    /**
     * 录音url
     */
    private String musicUrl;
    /**
     * Question whose page opens first. It is set only when the activity is started with extra "1".
     */
    private String mQuestionId;
    private String requirement;


    /**
     * There are two launch modes. With extra "1" the id comes from KEY_PAPER_ID, together with a
     * start position and a question id; otherwise the id comes from KEY_RES_ID. Both modes fetch
     * the paper, and the rest of the setup waits for `success`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_paper);
        ButterKnife.bind(this);

        mPresenter = new WorkPresenter(this);
        mApiPresenter = new ApiPresenter(this);

        if (getIntent().hasExtra("1")) {
            resId = getIntent().getStringExtra(KEY_PAPER_ID);
            currentPosition = getIntent().getIntExtra(KEY_POSTION, 0);
            mQuestionId = getIntent().getStringExtra("questionId");
            mApiPresenter.getPaperById(resId);
        }else{

            resId = getIntent().getStringExtra(KEY_RES_ID);
            mApiPresenter.getPaperById(resId);
        }

    }

    /**
     * A null or empty requirement is replaced in the field itself by the placeholder text, so
     * later calls reuse that placeholder.
     */
    private void showRequirementDialog() {
        if (requirement==null||"".equals(requirement)){
            requirement="暂无要求";
        }
        TeacherRequestDialog teacherRequestDialog = new TeacherRequestDialog(this);
        teacherRequestDialog.setText("作业要求");
        teacherRequestDialog.setTv_msg(requirement);
        teacherRequestDialog.setOnOk(() -> {
            teacherRequestDialog.dismiss();
        });
        teacherRequestDialog.show();
    }

    //当全部是一个问题时，点击保存就自动跳转下一页
    private void nextOnePage() {

        // Runs after an answer is saved, using the position that submitOpiton recorded. It does
        // not advance on special-type groups, when the first question's selectable type is "2", or
        // on the last page. For example, with count 5 and position 4 it stays put. It reads
        // question 0, so the group must not be empty.
        QuestionGroupBean questionGroupBean = questionGroupBeen.get(currentPosition);
        if (questionGroupBean.isSpecialType()) {
            return;
        }

        if ("2".equals(questionGroupBean.getQuestions().get(0).getSelectableType())) {
            return;
        }

        if (currentPosition < count - 1) {
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }

    /**
     * For example, with count 5 only position 4 returns true. For listening papers count stays 0,
     * so this compares against -1.
     */
    @Override
    public boolean isLastOne(int position) {
        return position == count - 1;
    }

    /**
     * Returns null before the paper has loaded.
     */
    @Override
    public WorkTestBean getWorkTestBean() {
        return homeWorkPaper;
    }

    /**
     * Stores the page first so that nextOnePage advances from the page that was answered. The
     * paper must already be loaded.
     */
    @Override
    public void submitOpiton(String questionId, String answers,int currentPosition) {
        this.currentPosition = currentPosition;
        mApiPresenter.setUserOptionAnswer(homeWorkPaper.getResPaperUser().getId(), questionId, answers,homeWorkPaper.getLoginId());
    }

    /**
     * Takes the same path as the answer-sheet button: save the use time, then open the answer
     * sheet.
     */
    @Override
    public void submitPaper() {
        submitAnswers();
    }

    /**
     * Shows the loading dialog for every request except the per-answer save, so answering does not
     * block the screen.
     */
    @Override
    public void start(String path) {
        switch (path) {
            case "appapi/student/homework/write/userAnswer/{resPaperUserId}/{questionId}":
                break;
            default:
                showProgress(R.string.sys_loading);
        }
    }

    @Override
    public void success(String path, Object data) {
        dismissDialog();
        switch (path) {
            case "appapi/student/homework/write/paperInfo":
                initRight();
                // The paper-info reply also sets up the header's left button through initRight
                // before the data is read.
                homeWorkPaper = (NewPaperBean) data;
                if (homeWorkPaper != null) {
                    mResPaperUser = homeWorkPaper.getResPaperUser();
                    mLoginId = homeWorkPaper.getLoginId();
                    assignViews(homeWorkPaper);
                } else {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }
                break;
            case "appapi/student/homework/write/userAnswer/{resPaperUserId}/{questionId}":
              nextOnePage();
                break;
            // One request serves both the answer-sheet path (isFinish false) and the exit path
            // (isFinish true). In either case the activity finishes.
            case "appapi/student/homework/write/saveUseTime":
                if (!isFinish) {
                    Intent intent = new Intent(this, AnswerSheetActivity.class);
                    intent.putExtra("resId", resId);
                    intent.putExtra("IsNewRecord", homeWorkPaper.getPaper().getIsNewRecord());
                    intent.putExtra("lastPosition", currentPosition);
                    intent.putExtra("questionGroupBeen", (Serializable) questionGroupBeen);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    /**
     * If saving the use time fails, the activity finishes without opening the answer sheet. When
     * isValidationFailure returns true, the method returns before dismissing the dialog.
     */
    @Override
    public void error(String path, ApiException e) {
        if (path.equals("appapi/student/homework/write/saveUseTime")) {
            isFinish=false;
            finish();
        }
        if (isValidationFailure(e)) return;
        dismissDialog();
    }


    /**
     * Builds the pages from the loaded paper. The early returns for a missing paper or no groups
     * leave the method before timeShow, while an exception caught here still lets timeShow run.
     */
    private void assignViews(NewPaperBean bean) {
        try {
            if (bean.getPaper() == null) {
                return;
            }
            testRequirement.setVisibility(View.VISIBLE);
            requirement = mResPaperUser.getRequireMent();

            // The key is the paper id joined to the stored account name; for example, resId "p1"
            // and account "u" give "p1u". The dialog shows only when nothing is stored yet under
            // that key, and the marker is then written.
            String account = SPUtil.get(getApplicationContext(), "user_name", "").toString();

            String storedValue = (String) SPUtil.get(getApplicationContext(), resId + account, "");

            if (StringUtils.isEmpty(storedValue)) {
                SPUtil.putAndApply(getApplicationContext(), resId + account, KEY_REQUIREMENT);
                showRequirementDialog();
            }

            paperBean = bean.getPaper();
            String title = StringUtils.getText(paperBean.getPaperName(), "作业");
            String subjectId = mResPaperUser.getSubjectId();
            String paperId = mResPaperUser.getId();
            header.setTitle(title);
            questionGroupBeen = GroupBeanHtmlHelper.getQuestionGroupBeans(paperBean, MyApplication.getSpecialQuestionType(), true);

            if (questionGroupBeen.isEmpty()) {
                hProgress.showInfoWithStatus("没有找到测试题目");
                return;
            }
            views.clear();

            // Paper type "203" is the listening case. It gets a single full-page fragment with no
            // group bean, and count is not set in this branch, so no answer-sheet text is added.
            if ("203".equalsIgnoreCase(paperBean.getType())) {
                //听力
                if (paperBean.getUrl() != null && paperBean.getUrl().startsWith("http")) {
                    musicUrl = bean.getPaper().getUrl();
                    initViewMusicPlayer();
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", paperId);
                bundle.putString("loginId",mLoginId);
                bundle.putString("subjectId", subjectId);
                bundle.putBoolean("isFullPage", true);
                DoHWPaperFragment paperFragment = new DoHWPaperFragment();
                paperFragment.setArguments(bundle);
                paperFragment.setCallBack(this);
                views.add(paperFragment);
            } else {

                // The else branch makes one page per question group, and each fragment receives
                // its group and its index as "position".
                count = questionGroupBeen.size();

                int i = 0;
                for (QuestionGroupBean questionGroupBean : questionGroupBeen) {

                    Bundle bundle = new Bundle();
                    bundle.putString("id", paperId);
                    bundle.putString("loginId",mLoginId);
                    bundle.putString("subjectId", subjectId);
                    bundle.putSerializable("bean", questionGroupBean);
                    bundle.putString("isNewRecord", bean.getPaper().getIsNewRecord());
                    bundle.putInt("position", i);

                    DoHWPaperFragment paperFragment = new DoHWPaperFragment();
                    paperFragment.setArguments(bundle);
                    paperFragment.setCallBack(this);
                    views.add(paperFragment);

                    i++;
                }
            }

            viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            // A limit equal to the page count keeps every page alive. ViewPager raises values
            // below 1, such as count 0 for listening papers, to 1.
            viewPager.setOffscreenPageLimit(count);

            if (count > 0) {
                // The answer-sheet button posts MSG_TO_RESULT, which saves the use time before the
                // answer sheet opens.
                header.setRightText(getResources().getString(R.string.sheet), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler.sendEmptyMessage(MSG_TO_RESULT);
                    }
                });
                // Finds the page holding mQuestionId. When group i1 is checked, i is 0 for i1 0
                // and 1 and i1-1 after that, so every branch opens page i1. For example, a
                // question in group 2 gives i 1 and page 2. Adding the sizes to both indexes ends
                // both loops.
                int i = 0;
                for (int i1 = 0; i1 < questionGroupBeen.size(); i1++) {
                    List<QuestionsBean> questions = questionGroupBeen.get(i1).getQuestions();
                    for (int i2 = 0; i2 < questions.size(); i2++) {
                        String questionId = questions.get(i2).getQuestionId();
                        if (mQuestionId != null && mQuestionId.equals(questionId)) {
                            if (questionGroupBeen.get(i1).isSpecialType() && 0 != i1) {
                                viewPager.setCurrentItem(i + 1);
                            } else {
                                if (0 == i1) {
                                    viewPager.setCurrentItem(i);
                                } else {
                                    viewPager.setCurrentItem(i + 1);
                                }
                            }
                            i1+=questionGroupBeen.size();
                            i2+=questions.size();
                        }
                    }
                    if (0 == i1) {
                        i = 0;
                    } else {
                        i++;
                    }

                }
            }

        } catch (Exception e) {
        }

        timeShow();

    }



    //提交作答结果
    private void submitAnswers() {
        // Routed through the handler so the use time is saved before the answer sheet opens.
        mHandler.sendEmptyMessage(MSG_TO_RESULT);
    }

    /**
     * The request uses homeWorkPaper, so this message must only be sent after the paper has
     * loaded.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TO_RESULT:
                mApiPresenter.saveUseTime(resId, homeWorkPaper.getLoginId());
                break;
        }
    }

    /**
     * Chooses the header text by the paper type's prefix. Types starting "1" or "22" show time
     * only, other "2" types show score and time, and any other type leaves the text unchanged. For
     * example, "203" starts with "2" but not "22", so it shows the score. Needs homeWorkPaper and
     * paperBean.
     */
    public void timeShow() {
        testTime = homeWorkPaper.getResPaperUser().getTestTime();
        String type = StringUtils.getText(paperBean.getType());

        if (type.startsWith("1")) {
            testScoreText.setText(Html.fromHtml("  时间：<font color='#000000'>" + testTime + "</font>分钟"));
        } else if (type.startsWith("2")) {
            if (type.startsWith("22")) {

                testScoreText.setText(Html.fromHtml("  时间：<font color='#000000'>" + testTime + "</font>分钟"));

            } else {
                score = homeWorkPaper.getPaper().getScore();
                testScoreText.setText(Html.fromHtml("  总分：<font color='#000000'>" + score + "</font>  时间：<font color='#000000'>" + testTime + "</font>分钟"));
            }
        }

    }


    /**
     * Connects the player to the bottom audio bar's views, prepares the audio from cache or
     * download, and then shows the bar.
     */
    public void initViewMusicPlayer() {
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        musicPlayer.setSoundCallback(this);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        soundSeekbar.setEnabled(true);

        initPlayerByUrl(musicUrl);
        articleBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the flag so onResume does not restart the audio, and lets the screen turn off again.
     */
    @Override
    public void soundPlayCompleted() {
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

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
     * The player exists only for listening papers with an http URL, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        //清除电源锁
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OnClick({R.id.toolbar_left_img, R.id.hw_test_requirement, R.id.sound_op})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.toolbar_left_img:
                initExit();
                break;
            case R.id.hw_test_requirement:
                showRequirementDialog();
                break;

            case R.id.sound_op:

                // The first tap starts playback. After that, taps toggle based on the player's
                // actual state rather than on isStartPlaying.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                    //重置电源锁
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {

                    isPuase = !musicPlayer.isPlaying();

                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                        //重置电源锁
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        isPuase = musicPlayer.pause();
                        isStartPlaying = false;
                        //清除电源锁
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }

                break;
        }
    }

    /**
     * Cache file name taken from the audio URL. Download events are matched against it.
     */
    String urlFileName;

    /**
     * A cached file is prepared straight away. Otherwise a download starts, and onEventMainThread
     * prepares the file once DownloadService reports it.
     */
    private void initPlayerByUrl(String url) {
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    /**
     * Only handles events of type "TYPE_TEXT_AUDIO" whose file name matches urlFileName. A failed
     * download shows a toast, and a successful one prepares the player with the downloaded path.
     */
    @Subscriber()
    public void onEventMainThread(CustomDownLoadBean itemBean) {
        if (itemBean.getType() == null && itemBean.getFilePath() == null) {

        } else {
            if ("TYPE_TEXT_AUDIO".equals(itemBean.getType())) {
                if (itemBean.getFileName().equals(urlFileName)) {
                    if (!itemBean.isLoadSucess()) {
                        BCToast.makeText(getApplicationContext(), "音频下载失败");
                        return;
                    } else
                        musicPlayer.playPre(itemBean.getFilePath());
                }
            }
        }
    }

    /**
     * Keeps currentPosition in step with the visible page. When pages exist, it sets the
     * answer-sheet action again on each page change.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            DoPaperActivity.this.currentPosition = position;
            if (DoPaperActivity.this.count > 0)
            DoPaperActivity.this.header.setRightText(
                    DoPaperActivity.this.getResources().getString(R.string.sheet),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHandler.sendEmptyMessage(MSG_TO_RESULT);
                        }
                    });
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the prebuilt fragments from views; it does not create them on demand.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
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

    /**
     * Turns the bar's position into the player's time units and seeks only when the touch ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress_, boolean fromUser) {
            // For example, with max 100, bar position 25 and duration 200000, the result is
            // 25*200000/100 = 50000.
            progress = progress_ * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //seekTo() 的参数是相对与影片时间的数字，而不是与 0-100%的相对数字
            musicPlayer.seekTo(progress);
        }
    }

    /**
     * Called when the paper loads, so the header's back action also saves the use time through
     * initExit.
     */
    private void initRight() {
        header.setLeft(0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initExit();
            }
        });
    }

    /**
     * Routes back presses through initExit so the use time is saved before leaving.
     */
    @Override
    public void onBackPressed() {
        initExit();
    }

    /**
     * Before the paper loads it finishes at once. Otherwise it saves the use time, and with
     * isFinish true both the success and error callbacks just finish.
     */
    void initExit() {

        if (isEnglishListen) {
            BCToast.makeText(getApplicationContext(),"已保存");
        }

        isFinish = true;
        if (homeWorkPaper == null) {
            finish();
        } else {
            mApiPresenter.saveUseTime(resId,homeWorkPaper.getLoginId());
        }
    }
}
