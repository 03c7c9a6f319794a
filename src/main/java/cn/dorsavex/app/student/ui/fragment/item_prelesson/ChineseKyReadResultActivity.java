/*
 * Shows the result of a graded read-aloud exercise: the overall score, star ratings for integrity,
 * fluency and accuracy, the marked-up text, the reference audio and the user's own recordings.
 * Requests run as a chain through ApiPresenter, and every reply arrives in success(), keyed by its
 * API path. A knowledge id from the intent leads to a resource list, then to the article result,
 * then to the rating texts. The reference audio plays through KyMusicPlayer with a seek bar. The
 * recordings play in order through BlankMusicPlayer. Starting either player pauses the other.
 * Reading again goes through assign and a snapshot before the reading screen opens.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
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
import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 朗读结果
 */

public class ChineseKyReadResultActivity extends BaseActivity implements ApiContract.View, KyMusicPlayer.SoundCallBack {
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.sound_op)
    ImageView mSoundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar mSoundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView mSoundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView mSoundProgressDuration;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_ll_tips)
    TextView mTvLlTips;
    @BindView(R.id.tv_qx_tips)
    TextView mTvQxTips;
    @BindView(R.id.tv_zq_tips)
    TextView mTvZqTips;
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
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_start_read)
    LinearLayout mLlStartRead;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.ll_preview)
    LinearLayout mLlPreview;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.img_playback)
    ImageView img_playback;
    @BindView(R.id.re_playback)
    RelativeLayout re_playback;
    /**
     * True once the reference player has been started with the play button and not paused since;
     * the first tap plays without asking the player whether it is already playing.
     */
    private boolean isStartPlaying = false;
    /**
     * Index of the next recording to play in the oral score list; soundPrepared increments it and
     * setPauseMusicPlayer resets it to 0.
     */
    private int playerNum;
    /**
     * Never changes, so each download request built in initPlayerByUrl starts with its load flag
     * set to false.
     */
    private final boolean isDownSuccess = true;
    private String resourceId;
    /**
     * The three totals are copied from the result's paper user before the rating texts are
     * requested, so the star branch in success() compares against the current scores.
     */
    private int mTotalPron;
    private int mTotalFluency;
    private int mTotalIntegrity;
    private String mSpKnowLedgeId;// 主题id
    private ApiPresenter mApiPresenter;
    /**
     * Taken from the snapshot data of the result and handed on to the reading screen, unlike
     * mSpKnowLedgeId.
     */
    private String mKnowledgeId;// 子题id
    private List<BaseArticleListBean> mArticleList;
    private StartReadBean mStartReadBean;
    private ChinesePreviewArticleBean.PaperSnalshotDataBean mPaperSnalshotData;
    private KyMusicPlayer mKyMusicPlayer;
    /**
     * Reassigned from the player's play and pause return values, but it only steers the branch in
     * which it is assigned.
     */
    private boolean isPuase = true;
    private BlankMusicPlayer musicPlayer;
    /**
     * File name derived from the reference audio URL; download events are matched against it, so
     * events for other files are ignored.
     */
    private String urlFileName;
    /**
     * True while recordings are playing back; it decides whether a tap on the playback button
     * starts playback or stops it.
     */
    private boolean isPlay = false;
    /**
     * Last article result received; playback of recordings reads its oral score list and does
     * nothing while it is null.
     */
    ChinesePreviewArticleBean chinesePreviewArticleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_ky_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Any network request made from here reports through start, success and error on this
        // activity.
        mApiPresenter = new ApiPresenter(this);
        //该id为结果页的id,不能用于继续朗读
        mSpKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        resourceId = getIntent().getStringExtra("RESOURCEID");
        // Without an id no request is sent, the screen stays empty, and the read and preview
        // buttons stay disabled.
        if (!TextUtils.isEmpty(mSpKnowLedgeId)) {
            mApiPresenter.getResKnowId(mSpKnowLedgeId);// 获取最新子主题id重新请求
            LogUtils.w("结果页", "ID：" + mSpKnowLedgeId);
        }

        mHeader.setLeftAsBack();
        // Kept disabled until the article result has loaded, because both buttons depend on data
        // from that reply.
        mLlStartRead.setEnabled(false);
        mLlPreview.setEnabled(false);
        mKyMusicPlayer = new KyMusicPlayer(mSoundSeekbar, mSoundOp,
                mSoundProgressText, mSoundProgressDuration);
        mKyMusicPlayer.setSoundCallback(this);
        // The seek bar listener is set after the player is built, since the listener reads the
        // player's duration.
        mKyMusicPlayer.setProgress();
        mSoundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        mTvTips.setVisibility(View.VISIBLE);
        musicPlayer = new BlankMusicPlayer();
        // Each prepared recording is counted and played at once, and each completion prepares the
        // next one. With three recordings, the count rises from 1 to 3. After the third completion
        // 3 < 3 fails, so the button icon resets and the count returns to 0.
        musicPlayer.setSoundCallback(new BlankMusicPlayer.SoundCallBack() {
            @Override
            public void soundPrepared(int num) {
                dismissDialog();
                playerNum = playerNum + 1;
                musicPlayer.play();
            }

            @Override
            public void soundPlayCompleted() {
                // Counting happens after soundPrepared has already incremented playerNum, so
                // playerNum now indexes the next recording.
                int size = chinesePreviewArticleBean.getPaperUser().getOralScoreList().size();
                if (playerNum < size ) {
                    musicPlayer.playPre(chinesePreviewArticleBean.getPaperUser().getOralScoreList().get(playerNum).getAudioUrl());
                }else {
                    img_playback.setImageResource(R.mipmap.playback1);
                    isPlay = false;
                    playerNum = 0;
                }

            }

            @Override
            public void soundPlayError(String str) {
                // A failed recording ends the whole sequence rather than skipping to the next one.
                dismissDialog();
                playerNum = 0;
                img_playback.setImageResource(R.mipmap.playback1);
                isPlay = false;
            }

            @Override
            public void soundPlaying(int currentPosition, int currentBfbPosition) {


            }

            @Override
            public void errorToast(String str) {
                dismissDialog();
                playerNum = 0;
                img_playback.setImageResource(R.mipmap.playback1);
                showToast(str);
                isPlay = false;
            }
        });
    }

    /**
     * Handles taps on the bound views; the score and content views are registered but have no case
     * in the switch.
     */
    @OnClick({R.id.tv_score, R.id.tv_content, R.id.ll_start_read, R.id.sound_op, R.id.ll_preview, R.id.re_playback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sound_op:
                // Before the first start, play is called without asking the player's state. After
                // that the current playing state decides whether the tap plays or pauses. Each
                // path also pauses recording playback and keeps the screen on only while reference
                // audio plays.
                if (!isStartPlaying) {
                    mKyMusicPlayer.play();
                    setPauseMusicPlayer();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);

                } else {
                    isPuase = !mKyMusicPlayer.isPlaying();
                    if (isPuase) {
                        isPuase = mKyMusicPlayer.play();
                        setPauseMusicPlayer();
                        isStartPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);
                    } else {
                        isPuase = mKyMusicPlayer.pause();
                        setPauseMusicPlayer();
                        isStartPlaying = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
                    }
                }
                break;
            case R.id.ll_start_read:
                // Asks the server to assign a reading paper. The reply comes back through the
                // assign case in success(), which then requests the snapshot.
                mApiPresenter.assign("01", mSpKnowLedgeId, "302", resourceId);
                break;
            case R.id.ll_preview:
                Bundle bundle = new Bundle();
                // Opening the preview needs the article result to have loaded, so a tap before
                // that does nothing.
                if (!StringUtils.isEmpty(mArticleList) && mPaperSnalshotData != null) {
                    if (mKyMusicPlayer.isPlaying()) {
                        mKyMusicPlayer.pause();
                        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
                    }
                    bundle.putSerializable("contentTrans", mPaperSnalshotData);
                    openActivity(ChinesePreviewGuideActivity.class, bundle);
                }
                break;
            case R.id.re_playback:
                if (!isPlay) {
                    // Guards against a tap before the result arrives, or when there are no
                    // recordings to play.
                    if (chinesePreviewArticleBean == null
                            || StringUtils.isEmpty(chinesePreviewArticleBean.getPaperUser().getOralScoreList())) {
                        break;
                    }
                    isPlay = true;
                    img_playback.setImageResource(R.mipmap.playback2);
                    showProgress();
                    // Playback always starts from the first recording. The progress dialog stays
                    // until soundPrepared or an error callback dismisses it, and the reference
                    // player is paused so only one source sounds.
                    musicPlayer.playPre(chinesePreviewArticleBean.getPaperUser().getOralScoreList().get(0).getAudioUrl());
                    setPausemKyMusicPlayer();
                }else {
                    // Stopping resets playerNum, so the next start plays again from the first
                    // recording.
                    dismissDialog();
                    musicPlayer.pause();
                    img_playback.setImageResource(R.mipmap.playback1);
                    isPlay = false;
                    playerNum = 0;
                }
                break;
        }
    }

    @Override
    public void start(String requestApi) {
        showProgress();
    }

    @Override
    public void success(String requestApi, Object result) {
        // The dialog shown in start() is dismissed for every reply before it is dispatched by API
        // path.
        dismissDialog();
        switch (requestApi) {
            case "appapi/common/getMapGroupByLabel":
                ChineseKyResultBean bean = (ChineseKyResultBean) result;
                // One star each when any of the three scores is below 60. Otherwise integrity
                // alone chooses between two stars (up to 80) and three stars (up to 100). Example:
                // accuracy 90, fluency 70 and integrity 85 gives three stars, while integrity 75
                // with the same others gives two. An integrity above 100 matches no branch and
                // leaves the stars unchanged.
                if (mTotalIntegrity < 60 || mTotalFluency < 60 || mTotalPron < 60) {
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

                } else if (mTotalIntegrity <= 80) {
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

                } else if (mTotalIntegrity <= 100) {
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
            case "appapi/student/oral/getOralArticleResultMap":
                mLlStartRead.setEnabled(true);
                mLlPreview.setEnabled(true);
                // Reaching this case means a result exists, so the buttons are enabled and the
                // content area gets its background.
                mRlContent.setBackgroundResource(R.color.cf6f6f6);
                ChinesePreviewArticleBean previewArticleBean = (ChinesePreviewArticleBean) result;
                ChinesePreviewArticleBean.PaperUserBean paperUser = previewArticleBean.getPaperUser();
                chinesePreviewArticleBean = previewArticleBean;
                mKnowledgeId = previewArticleBean.getPaperSnalshotData().getKnowledgeId();

                mArticleList = previewArticleBean.getPaperSnalshotData().getArticleList();


                //文章结果处理
                List<ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean> oralScoreList =
                        previewArticleBean.getPaperUser().getOralScoreList();

                StringBuilder builder = new StringBuilder();
                // The analysis records of all recordings are joined in list order into one string,
                // which is then formatted as a single body of text.
                if (oralScoreList != null) {
                    for (int i = 0; i < oralScoreList.size(); i++) {
                        builder.append(oralScoreList.get(i).getAnalysisRecord());
                    }
                }
                // The first article's type picks the layout. Type "1" is centered and formatted by
                // replacePoetry. Any other type is formatted by replaceText and indented with
                // non-breaking spaces as one paragraph.
                if ("1".equals(previewArticleBean.getPaperSnalshotData().getArticleList().get(0).getArticleType())) {
                    String resultText = StringUtils.replacePoetry(builder.toString());
                    mTvContent.setGravity(Gravity.CENTER);
                    mTvContent.setText(Html.fromHtml("<center>" + resultText + "</center>"));
                    Log.i("yyz", "success: "+resultText);
                }else {
                    String resultText = StringUtils.replaceText(builder.toString());
                    mTvContent.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp" + resultText));// 不分段
                    Log.i("yyz", "success: "+resultText);
                }

                mPaperSnalshotData = previewArticleBean.getPaperSnalshotData();

                // The preview button is shown only when the snapshot has content for it.
                if (StringUtils.isEmpty(mPaperSnalshotData.getContentTrans())) {
                    mLlPreview.setVisibility(View.GONE);
                } else {
                    mLlPreview.setVisibility(View.VISIBLE);
                }

                // Split type "0" hides the read-again button and "1" shows it. Any other value, or
                // an empty one, leaves its visibility unchanged.
                if (!StringUtils.isEmpty(mPaperSnalshotData.getSpliteType())) {
                    if (mPaperSnalshotData.getSpliteType().equals("0")) {
                        mLlStartRead.setVisibility(View.GONE);
                    } else if (mPaperSnalshotData.getSpliteType().equals("1")) {
                        mLlStartRead.setVisibility(View.VISIBLE);
                    }
                }

                List<BaseArticleListBean> articleList = previewArticleBean.getPaperSnalshotData().getArticleList();
                mHeader.setTitle(articleList.get(0).getResName());

                mTotalPron = paperUser.getAccuracy();
                mTotalFluency = paperUser.getFluent();
                mTotalIntegrity = paperUser.getIntegrity();

                int userScore = paperUser.getUserScore();

                // Scores below 60 are shown in red and others in green, so 59 is red and 60 is
                // green.
                if (!StringUtils.isEmpty(userScore + "")) {
                    if (userScore < 60) {
                        mTvScore.setTextColor(getResources().getColor(R.color.cff0000));
                    } else {
                        mTvScore.setTextColor(getResources().getColor(R.color.c53C168));
                    }
                    mTvScore.setText(String.valueOf(userScore));
                } else {
                    mTvScore.setText("--");
                }

                //请求评价标准
                mApiPresenter.getMapGroupByLabel();

                //请求音频文件
                mKyMusicPlayer.playPre(mArticleList.get(0).getUrl());
                // Runs after the remote URL has been handed to playPre. For an http URL, this
                // method then points the player at the cached file, or at the downloaded file once
                // its event arrives.
                initPlayerByUrl(mArticleList.get(0).getUrl());

                break;

            case "appapi/common/resource/getResourceByknowledgeId":
                List<EngReadTextBean> resourceList = (List<EngReadTextBean>) result;
                // With no resource, the chain stops here and the result is never requested.
                if (StringUtils.isEmpty(resourceList)) {
                    return;
                }
                mApiPresenter.getOralArticleResultMap(mSpKnowLedgeId, "01", resourceList.get(0).getId());
                break;
            case "appapi/student/oral/prepare/assign"://分配朗读文章获取文章id
                mStartReadBean = (StartReadBean) result;
                // The snapshot is requested only when the server returned an assignment id.
                // Otherwise the tap has no visible effect.
                if (!TextUtils.isEmpty(mStartReadBean.getResPaperAssignId())) {
                    mApiPresenter.getOralSnapShot(mStartReadBean.getResPaperAssignId());
                }
                break;
            case "appapi/student/oral/getOralSnapShot"://获取快照
                PaperShotBean data = (PaperShotBean) result;
                Bundle bundle = new Bundle();
                // The reference audio is paused before the reading screen opens. It receives the
                // assignment, the article list, the high-error words, the sub-topic id and the
                // resource id.
                if (data != null) {
                    if (mKyMusicPlayer.isPlaying()) {
                        mKyMusicPlayer.pause();
                        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
                    }

                    bundle.putSerializable("startBean", mStartReadBean);
                    bundle.putSerializable("articleBean", (Serializable) data.getArticleList());
                    bundle.putString("highErrorWords", data.getHighErrorWords());
                    bundle.putString("last_knowledge_id_", mKnowledgeId);// 封装子题id
                    bundle.putString("RESOURCEID", resourceId);
                    openActivity(ChineseKyReadTextActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void error(String requestApi, ApiException exception) {
        // Any failed request only clears the dialog and shows the message. Buttons that depend on
        // the result stay disabled.
        dismissDialog();
        showToast(exception.getMessage());
    }

    /**
     * Called by KyMusicPlayer when the reference audio ends. It resets the play icon and lets the
     * screen turn off again.
     */
    @Override
    public void soundPlayCompleted() {
        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses both players, so neither keeps sounding in the background.
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.pause();
            mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setPauseMusicPlayer();
    }

    /**
     * Turns a seek-bar position into a time in the track and seeks only when the drag ends.
     * Example: with max 100, a duration of 200000 and position 25, the target is 25 * 200000 / 100
     * = 50000.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int num, boolean fromUser) {
            // The multiplication runs before the division, so positions smaller than max do not
            // round down to 0. A very long duration times a large max could exceed int range.
            this.progress = num * mKyMusicPlayer.getDuration() / seekBar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            mKyMusicPlayer.seekTo(progress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁音频播放
        if (mKyMusicPlayer != null) {
            // Nulling the player after release leaves later uses of the field without a player to
            // call.
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }
    }

    private void initPlayerByUrl(String url) {
        // The file name is stored before the URL check, so download events are matched against it
        // even when no download starts.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        // Local paths and null URLs are left as already given to the player. Only http(s) URLs go
        // through the cache and download path.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        File file = FileUtil.getCacheFile(urlFileName);
        // A previously cached file is played directly, with no download and no dialog.
        if (file.exists()) {
            LogUtils.d("下载文件", "1111111" + file);
            if (!StringUtils.isEmpty(file.getAbsolutePath())) {
                mKyMusicPlayer.playPre(file.getAbsolutePath());
            }
            return;
        }
        // The dialog opened here is closed by onEventMainThread(CustomDownLoadBean) when the
        // download reports back.
        showProgress();
        LogUtils.d("下载文件", "222222");
        CustomDownLoadBean bean = new CustomDownLoadBean();
        bean.setFileName(urlFileName);
        bean.setName("正在下载音频");
        bean.setUrl(url);
        bean.setLoadSucess(!isDownSuccess);
        bean.setType("TYPE_TEXT_AUDIO");
        bean.setShowNotification(false);

        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("CustomDownLoadBean", bean);
        //适配Android 8.0 进行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        // Events carrying neither a type nor a path are ignored.
        if (bean.getType() == null && bean.getFilePath() == null) {
            return;
        }
        // Only audio downloads whose file name matches the current one are handled. A failed
        // download shows a toast instead of playing.
        if ("TYPE_TEXT_AUDIO".equals(bean.getType()) &&
                bean.getFileName().equals(urlFileName)) {
            if (!bean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频地址获取失败");
                dismissDialog();
                return;
            }
            dismissDialog();
            LogUtils.d("下载文件", "333333" + bean.getFilePath());
            mKyMusicPlayer.playPre(bean.getFilePath());

        } else if ("TYPE_FILED".equals(bean.getType())) {
            BCToast.makeText(getApplicationContext(), "音频地址获取失败");
            dismissDialog();
        }
    }

    @Override
    public void getCustomCurrentPosition(int time) {

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void getTotalTime(int time) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the screen is no longer visible, the reference player is stopped rather than
        // paused, and recording playback is paused and reset.
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.stop();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setPauseMusicPlayer();
    }

    @Subscriber
    public void onEventMainThread(EventCustom custom) {
        // Any EventCustom with non-empty first content closes this screen.
        if (!TextUtils.isEmpty(custom.getContent1())) {
            finish();
        }
    }

    @Override
    public void onPlayError(MediaPlayer mediaPlayer) {

    }

    /**
     * Stops recording playback and resets it to the first recording. It is used whenever reference
     * audio starts or the screen leaves the foreground.
     */
    private void setPauseMusicPlayer() {
        musicPlayer.pause();
        img_playback.setImageResource(R.mipmap.playback1);
        isPlay = false;
        playerNum = 0;
    }

    /**
     * Counterpart of setPauseMusicPlayer: it pauses the reference audio so recording playback is
     * the only sound.
     */
    private void setPausemKyMusicPlayer() {
        mKyMusicPlayer.pause();
        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
