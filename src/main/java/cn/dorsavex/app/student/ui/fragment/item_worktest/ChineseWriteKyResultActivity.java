/*
 * Shows the saved result of an oral reading assignment, looked up by the "resPaperId" intent extra
 * through ApiPresenter. The first success callback fills in the score, the analysed reading text
 * and the reference audio, then requests the star-label tips, whose response sets the three rows
 * of stars. Two players share the screen: KyMusicPlayer plays the article audio, and
 * BlankMusicPlayer plays the student's recordings one after another. The article audio is
 * downloaded to the cache by DownloadService when it is missing, and the finished download comes
 * back as a CustomDownLoadBean event. Starting either player pauses the other, and leaving the
 * screen posts a LOOK_REPORT event.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChineseKyResultBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.SoundHomeworkWordResultActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChineseWriteKyResultActivity extends BaseActivity implements ApiContract.View, KyMusicPlayer.SoundCallBack {
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_ll_one)
    ImageView mIvLlOne;
    @BindView(R.id.iv_ll_second)
    ImageView mIvLlSecond;
    @BindView(R.id.iv_ll_three)
    ImageView mIvLlThree;
    @BindView(R.id.iv_qx_one)
    ImageView mIvQxOne;
    @BindView(R.id.iv_qx_second)
    ImageView mIvQxSecond;
    @BindView(R.id.iv_qx_three)
    ImageView mIvQxThree;
    @BindView(R.id.iv_zq_one)
    ImageView mIvZqOne;
    @BindView(R.id.iv_zq_second)
    ImageView mIvZqSecond;
    @BindView(R.id.iv_zq_three)
    ImageView mIvZqThree;
    @BindView(R.id.tv_ll_tips)
    TextView mTvLlTips;
    @BindView(R.id.tv_qx_tips)
    TextView mTvQxTips;
    @BindView(R.id.tv_zq_tips)
    TextView mTvZqTips;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.ll_start_read)
    LinearLayout mLlStartRead;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.ll_preview)
    LinearLayout mLlPreview;
    @BindView(R.id.sound_op)
    ImageView mSoundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar mSoundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView mSoundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView mSoundProgressDuration;
    @BindView(R.id.img_playback)
    ImageView img_playback;
    /**
     * Articles from the paper snapshot; only element 0 is read, for the article type and the audio
     * URL.
     */
    private List<BaseArticleListBean> mArticleList;
    /**
     * Cache file name derived from the article audio URL; download events are matched against it,
     * so events for other files are ignored.
     */
    private String urlFileName;
    private KyMusicPlayer mKyMusicPlayer;
    private ApiPresenter mApiPresenter;
    /**
     * Starts true; while it is true the sound_op button plays audio, otherwise it shows the audio
     * error toast.
     */
    private boolean isDownSuccess = true;
    /**
     * The accuracy, fluency and integrity totals are stored on the first response and read later,
     * when the star tips arrive.
     */
    private int mTotalPron;
    private int mTotalFluency;
    private int mTotalIntegrity;
    PowerManager pm;
    PowerManager.WakeLock powerlock;
    protected int powerLevel = PowerManager.FULL_WAKE_LOCK;
    /**
     * True after sound_op has started the article audio; false again once sound_op pauses it, so
     * the next press takes the first-play branch.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;
    private BlankMusicPlayer musicPlayer;
    /**
     * Index of the next recording to queue; it is incremented on each prepare and reset to 0
     * whenever recording playback stops.
     */
    private int playerNum;
    /**
     * Whether recording playback is running; it chooses between start and pause on re_playback and
     * picks the playback icon.
     */
    private boolean isPlay = false;
    /**
     * Stays null until the result request succeeds; until then re_playback clicks are ignored.
     */
    ChinesePreviewArticleBean.PaperUserBean paperUserBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_ky_result);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the views, players and listeners, and starts the result request whose callbacks fill
     * the screen.
     */
    private void initView() {
        mLlContent.setVisibility(View.GONE);
        mApiPresenter = new ApiPresenter(this);
        mHeader.setLeftAsBack();
        String resPaperId = getIntent().getStringExtra("resPaperId");
        // With no paper id, no request is sent, so the buttons disabled below stay disabled.
        if (!TextUtils.isEmpty(resPaperId)) {
            mApiPresenter.getAssignSaveOralResult(resPaperId);
            LogUtils.w("结果页", "ID：" + resPaperId);
        }
        // Both buttons stay disabled until success() receives the result and enables them.
        mLlStartRead.setEnabled(false);
        mLlPreview.setEnabled(false);
        mKyMusicPlayer = new KyMusicPlayer(mSoundSeekbar, mSoundOp, mSoundProgressText, mSoundProgressDuration);
        mKyMusicPlayer.setSoundCallback(this);
        mKyMusicPlayer.setProgress();
        // Seek positions are converted from bar ticks to audio time by SeekBarChangeEvent.
        mSoundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager the method returns here, before the tips view is shown and the
        // recording player is created.
        if (pm == null) return;
        powerlock = pm.newWakeLock(powerLevel, "appStudent:camera");//新建一个Wakelock 并命名
        mTvTips.setVisibility(View.VISIBLE);
        musicPlayer = new BlankMusicPlayer();
        // Plays the student's recordings in sequence: each completion queues the next audio URL
        // from the oral score list.
        musicPlayer.setSoundCallback(new BlankMusicPlayer.SoundCallBack() {
            @Override
            public void soundPrepared(int duration) {
                dismissDialog();
                playerNum++;
                musicPlayer.play();
            }

            @Override
            public void soundPlaying(int currentTime, int totalTime) {

            }

            // Example with 3 recordings: index 0 prepares (playerNum 1), then 1 < 3 queues index 1
            // (2), then index 2 (3); at 3 < 3 the chain ends and the state resets for the next
            // press.
            @Override
            public void soundPlayCompleted() {
                //当前的题播放完后的回调
                if (playerNum < paperUserBean.getOralScoreList().size()) {//小于题目总数，则继续加载，下一题
                    ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean scoreListBean = paperUserBean.getOralScoreList().get(playerNum);
                    musicPlayer.playPre(scoreListBean.getAudioUrl());
                } else {
                    img_playback.setImageResource(R.mipmap.playback1);
                    isPlay = false;
                    playerNum=0;
                }
            }

            // Any error ends the whole sequence; the next press starts again at the first
            // recording.
            @Override
            public void soundPlayError(String msg) {
                dismissDialog();
                playerNum=0;
                img_playback.setImageResource(R.mipmap.playback1);
                isPlay = false;
            }

            @Override
            public void errorToast(String msg) {
                dismissDialog();
                playerNum=0;
                img_playback.setImageResource(R.mipmap.playback1);
                showToast(msg);
                isPlay = false;
            }
        });
    }

    /**
     * The event is posted after super.finish(), so it is sent on every close of this screen.
     */
    @Override
    public void finish() {
        super.finish();
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag(SoundHomeworkWordResultActivity.LOOK_REPORT);
        EventBus.getDefault().post(eventCustom);
    }

    /**
     * Only the article player is released here; onPause and onStop run first and have already
     * paused or stopped it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKyMusicPlayer != null) {
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }
    }

    /**
     * Only re_playback and sound_op have cases here; the switch does nothing for the other bound
     * ids.
     */
    @OnClick({R.id.tv_score, R.id.tv_num, R.id.tv_content, R.id.ll_start_read, R.id.sound_op, R.id.ll_preview, R.id.re_playback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_playback:
                if (paperUserBean == null) {
                    break;
                }
                // Starting plays from recording 0 and shows progress until soundPrepared dismisses
                // it; the article audio is paused so both never play at once.
                if (!isPlay) {
                    isPlay = true;
                    img_playback.setImageResource(R.mipmap.playback2);
                    showProgress();
                    musicPlayer.playPre(paperUserBean.getOralScoreList().get(0).getAudioUrl());
                    setPausemKyMusicPlayer();
                } else {
                    // Pausing resets playerNum, so playback cannot resume mid-sequence and always
                    // restarts at the first recording.
                    dismissDialog();//第一次播放点击暂停
                    musicPlayer.pause();
                    img_playback.setImageResource(R.mipmap.playback1);
                    isPlay = false;
                    playerNum=0;
                }
                break;
            case R.id.sound_op:
                if (isDownSuccess) {
                    // First press, or first press after a pause: plays without checking the
                    // player's state and stops any recording playback.
                    if (!isStartPlaying) {
                        //初始化媒体文件
                        mKyMusicPlayer.play();
                        setPauseMusicPlayer();
                        isStartPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);
                    } else {
                        // Reached when the article audio was started but may have finished; a
                        // finished track reports not playing, so this press plays it again instead
                        // of pausing.
                        isPuase = !mKyMusicPlayer.isPlaying();
                        if (isPuase) {
                            isPuase = mKyMusicPlayer.play();
                            //播放状态
                            setPauseMusicPlayer();
                            isStartPlaying = true;
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);
                        } else {
                            //暂停状态
                            isPuase = mKyMusicPlayer.pause();
                            setPauseMusicPlayer();
                            isStartPlaying = false;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
                        }
                    }
                } else {
                    BCToast.makeText(this, getString(R.string.audio_get_error));
                }
                break;
        }
    }


    /**
     * Converts the bar position into audio time when it changes, and applies the seek only when
     * the user lets go.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) // 当进度条状态发生改变时触发
        {
            // 进度条刻度按音频时长做同比例转换
            this.progress = progress * mKyMusicPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Seeks once per drag, to the last value worked out in onProgressChanged.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 把音乐播放进度条移动到指定位置
            mKyMusicPlayer.seekTo(progress);
        }
    }

    /**
     * Every request shows the progress dialog; success() and error() both dismiss it.
     */
    @Override
    public void start(String tag) {
        showProgress();
    }

    @Override
    public void success(String tag, Object data) {
        dismissDialog();
        // Responses are told apart by their request path tag; the first response triggers the
        // second request.
        switch (tag) {
            case "appapi/student/oral/getAssignSaveOralResult":
                mLlStartRead.setEnabled(true);
                mLlPreview.setEnabled(true);
                mRlContent.setBackgroundResource(R.color.cf6f6f6);
                ChinesePreviewArticleBean chinesePreviewArticleBean = (ChinesePreviewArticleBean) data;
                ChinesePreviewArticleBean.PaperUserBean paperUser = chinesePreviewArticleBean.getPaperUser();
                paperUserBean = paperUser;
                mArticleList = chinesePreviewArticleBean.getPaperSnalshotData().getArticleList();
                List<ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean> oralScoreLists = chinesePreviewArticleBean.getPaperUser().getOralScoreList();
                // Joins the analysis record of every scored item into one HTML string; a null list
                // leaves it empty.
                StringBuffer htmlStr = new StringBuffer();
                if (null != oralScoreLists) {
                    htmlStr.setLength(0);
                    for (int i = 0; i < oralScoreLists.size(); i++) {
                        htmlStr.append(oralScoreLists.get(i).getAnalysisRecord());
                    }
                }
                int score = paperUser.getScore();
                mTvNum.setText(String.valueOf(score));
                String content = "";

                // The first article's type chooses the layout: type "1" uses the poetry
                // replacement and is centred, any other type uses the text replacement with a
                // leading indent of non-breaking spaces.
                if ("1".equals(chinesePreviewArticleBean.getPaperSnalshotData().getArticleList().get(0).getArticleType())) {
                    content = StringUtils.replacePoetry(htmlStr.toString());
                    mTvContent.setGravity(Gravity.CENTER);
                    mTvContent.setText(Html.fromHtml("<center>" + content + "</center>"));

                } else {
                    content = StringUtils.replaceText(htmlStr.toString());
                    mTvContent.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp" + content));
                }

                Log.i("yyz", "success: " + content);
                mHeader.setTitle(paperUser.getPaperName());
                // These totals must be set before getMapGroupByLabel is requested below, because
                // its response compares them against 60 and 80.
                mTotalPron = paperUser.getAccuracy();
                mTotalFluency = paperUser.getFluent();
                mTotalIntegrity = paperUser.getIntegrity();
                int userScore = paperUser.getUserScore();
                if (!StringUtils.isEmpty("" + userScore)) {
                    // Scores below 60 get one colour and scores of 60 and above get another.
                    if (userScore < 60) {
                        mTvScore.setTextColor(getResources().getColor(R.color.cff0000));
                    } else if (userScore >= 60) {
                        mTvScore.setTextColor(getResources().getColor(R.color.c53C168));
                    }
                    mTvScore.setText(userScore + "");
                } else {
                    mTvScore.setText("--");
                }
                mApiPresenter.getMapGroupByLabel();
                // The remote URL is prepared first; initPlayerByUrl then prepares the cached file
                // again when it already exists, or starts a download whose event prepares the file
                // later.
                mKyMusicPlayer.playPre(mArticleList.get(0).getUrl());
                initPlayerByUrl(mArticleList.get(0).getUrl());
                break;
            // Any total below 60 gives one star in every row. Otherwise the integrity total alone
            // picks two stars (60–80) or three (81–100). Example: integrity 85, fluency 70,
            // accuracy 90 are all at least 60, and 85 > 80, so every row gets three stars and the
            // level-3 tips.
            case "appapi/common/getMapGroupByLabel":
                ChineseKyResultBean bean = (ChineseKyResultBean) data;
                if (!(mTotalIntegrity >= 60 && mTotalFluency >= 60 && mTotalPron >= 60)) {
                    mIvZqOne.setImageResource(R.mipmap.enable_start);
                    mIvZqSecond.setImageResource(R.mipmap.disable_start);
                    mIvZqThree.setImageResource(R.mipmap.disable_start);
                    mIvLlOne.setImageResource(R.mipmap.enable_start);
                    mIvLlSecond.setImageResource(R.mipmap.disable_start);
                    mIvLlThree.setImageResource(R.mipmap.disable_start);
                    mIvQxOne.setImageResource(R.mipmap.enable_start);
                    mIvQxSecond.setImageResource(R.mipmap.disable_start);
                    mIvQxThree.setImageResource(R.mipmap.disable_start);
                    mTvZqTips.setText(bean.getOralstar_integrity_1());
                    mTvLlTips.setText(bean.getOralstar_fluent_1());
                    mTvQxTips.setText(bean.getOralstar_accuracy_1());
                } else if (mTotalIntegrity >= 60 && mTotalIntegrity <= 80) {
                    mIvZqOne.setImageResource(R.mipmap.enable_start);
                    mIvZqSecond.setImageResource(R.mipmap.enable_start);
                    mIvZqThree.setImageResource(R.mipmap.disable_start);
                    mIvLlOne.setImageResource(R.mipmap.enable_start);
                    mIvLlSecond.setImageResource(R.mipmap.enable_start);
                    mIvLlThree.setImageResource(R.mipmap.disable_start);
                    mIvQxOne.setImageResource(R.mipmap.enable_start);
                    mIvQxSecond.setImageResource(R.mipmap.enable_start);
                    mIvQxThree.setImageResource(R.mipmap.disable_start);
                    mTvZqTips.setText(bean.getOralstar_integrity_2());
                    mTvLlTips.setText(bean.getOralstar_fluent_2());
                    mTvQxTips.setText(bean.getOralstar_accuracy_2());
                } else if (mTotalIntegrity > 80 && mTotalIntegrity <= 100) {
                    mIvZqOne.setImageResource(R.mipmap.enable_start);
                    mIvZqSecond.setImageResource(R.mipmap.enable_start);
                    mIvZqThree.setImageResource(R.mipmap.enable_start);
                    mIvLlOne.setImageResource(R.mipmap.enable_start);
                    mIvLlSecond.setImageResource(R.mipmap.enable_start);
                    mIvLlThree.setImageResource(R.mipmap.enable_start);
                    mIvQxOne.setImageResource(R.mipmap.enable_start);
                    mIvQxSecond.setImageResource(R.mipmap.enable_start);
                    mIvQxThree.setImageResource(R.mipmap.enable_start);
                    mTvZqTips.setText(bean.getOralstar_integrity_3());
                    mTvLlTips.setText(bean.getOralstar_fluent_3());
                    mTvQxTips.setText(bean.getOralstar_accuracy_3());
                }
                break;
        }

    }

    /**
     * Failures only close the dialog, so the buttons stay disabled if the result request fails.
     */
    @Override
    public void error(String tag, ApiException ex) {
        dismissDialog();
    }


    /**
     * Only URLs starting with "http" are handled: a cached copy is played directly, otherwise a
     * download is started and the player waits for the completion event.
     */
    private void initPlayerByUrl(String musicUrl) {
        boolean isSD = true;
        urlFileName = StringUtils.getFileNameFromBaiduURL(musicUrl, isSD);
        if (musicUrl != null && musicUrl.startsWith("http")) {
            File audioFile = FileUtil.getCacheFile(urlFileName);
            if (!audioFile.exists()) {
                showProgress();
                LogUtils.d("下载文件", "222222");
                CustomDownLoadBean downBean = new CustomDownLoadBean();
                downBean.setFileName(urlFileName);
                downBean.setName("正在下载音频");
                downBean.setUrl(musicUrl);
                // The type tag and file name set here are what onEventMainThread uses to recognise
                // this download's result.
                downBean.setLoadSucess(false);
                downBean.setType("TYPE_TEXT_AUDIO");
                downBean.setShowNotification(false);
                Intent serviceIntent = new Intent(this, DownloadService.class);
                serviceIntent.putExtra("CustomDownLoadBean", downBean);
                // From API 26 (O) on, a background start needs startForegroundService.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            } else {
                LogUtils.d("下载文件", "1111111" + audioFile);
                String absolutePath = audioFile.getAbsolutePath();
                if (!StringUtils.isEmpty(absolutePath)) {
                    mKyMusicPlayer.playPre(absolutePath);
                }
            }
        }
    }

    /**
     * Handles download results. Only the article audio file of this screen is played, and a
     * failure ends the loading dialog with a toast.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean event) {
        //接收事件处理
        if (event.getType() == null && event.getFilePath() == null) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(event.getType()) && event.getFileName().equals(urlFileName)) {
            if (!event.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频地址获取失败");
                dismissDialog();
                return;
            }
            dismissDialog();
            LogUtils.d("下载文件", "333333" + event.getFilePath());
            mKyMusicPlayer.playPre(event.getFilePath());
        } else if ("TYPE_FILED".equals(event.getType())) {
            BCToast.makeText(getApplicationContext(), "音频地址获取失败");
            dismissDialog();
            return;
        }
    }

    /**
     * Only the icon changes; isStartPlaying stays true, so the next sound_op press goes to the
     * branch that checks isPlaying and replays.
     */
    @Override
    public void soundPlayCompleted() {
        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
    }

    /**
     * Leaving the foreground pauses the article audio, if it is playing, and always pauses the
     * recording playback and resets its sequence.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.pause();
            mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
        }
        setPauseMusicPlayer();
    }

    /**
     * Stops rather than pauses, and drops the keep-screen-on flag set when playback started.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.stop();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setPauseMusicPlayer();
    }

    /**
     * Called when recording playback starts, so the article audio and its keep-screen-on flag are
     * turned off first.
     */
    private void setPausemKyMusicPlayer() {
        mKyMusicPlayer.pause();
        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shared reset for recording playback: it pauses the player, restores the icon and clears the
     * flag and the index, so the next start begins at recording 0.
     */
    private void setPauseMusicPlayer() {
        musicPlayer.pause();
        img_playback.setImageResource(R.mipmap.playback1);
        isPlay = false;
        playerNum=0;
    }
    /**
     * The other KyMusicPlayer callbacks need no handling on this screen.
     */
    @Override
    public void completed(String videoPath) {

    }

    @Override
    public void onPlayError(MediaPlayer mp) {

    }

    @Override
    public void getCustomCurrentPosition(int currentPosition) {

    }

    @Override
    public void getTotalTime(int totalTime) {

    }

}
