/*
 * Runs a Chinese read-aloud assessment over a list of articles passed in the launching Intent,
 * with one ViewPager page per article where the student records a reading that the speech engine
 * scores. A record click, after the permission checks, goes to startAudio, which starts the engine
 * and a five-minute TimeCount; a stop click, the timer's end, onPause or a call broadcast goes to
 * endRecording, which stops the engine so that onResult receives the scored JSON. onResult draws
 * per-character colored HTML into the page views handed over by findViewByIds, stores the scores
 * in mBeans at the same index as mArticleListBeans, and uploads the audio; a successful upload
 * fills in that entry's file details. When every article is recorded, the header's submit button
 * opens a confirm dialog leading to submitKyResult, and on server success the result screen opens
 * and this one finishes. mCurrentPosition is the shared index tying the pager page, the article
 * list, the score list and the player together.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.service.CallListenerService;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.FragmentKyAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.NoScrollViewPager;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;
import cn.dorsavex.app.student.ui.view.SubmitKyDialog;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.tortetro.xs.SingSoundListener;
import cn.tortetro.xs.SingSoundUtil;

import com.constraint.ResultBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Implements the player's sound callbacks, the page fragments' view hand-over, the presenter's
 * success and error callbacks and the speech engine's listener; all of them read or write the
 * shared index mCurrentPosition.
 */
public class ChineseKyReadTextActivity extends BaseFragmentActivity implements KyMusicPlayer.SoundCallBack,
        ChineseKyReadTextFragment.findByIdInterface, ApiContract.View, SingSoundListener {
    private final String TAG = "口语测评语文详情activity";
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.iv_playing_before)
    ImageView mIvPlayingBefore;
    @BindView(R.id.ll_original_sound)
    LinearLayout mLlOriginalSound;
    @BindView(R.id.iv_playing_next)
    ImageView mIvPlayingNext;
    @BindView(R.id.sk_progress_bar)
    SeekBar mSkProgressBar;
    @BindView(R.id.iv_original_sound)
    ImageView mIvOriginalSound;
    @BindView(R.id.tv_original)
    TextView mTvOriginal;
    @BindView(R.id.iv_playback)
    ImageView mIvPlayback;
    @BindView(R.id.tv_playback)
    TextView mTvPlayBack;
    @BindView(R.id.ll_playback)
    LinearLayout mLlPlayback;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_progress_bar)
    LinearLayout mLlProgressBar;
    /**
     * Articles from the Intent; per-article local state (saved result HTML, score string, local
     * audio path, recorded flag) is written back into these beans so a page can be redrawn after
     * swiping away and back.
     */
    List<BaseArticleListBean> mArticleListBeans;
    /**
     * Recording countdown; created once in initView and restarted by startAudio for every
     * recording.
     */
    private TimeCount mTime;
    private KyMusicPlayer mKyMusicPlayer;
    private TextView mTvContents;
    private TextView mTvScores;
    /**
     * True from a playback start until a pause or soundPlayCompleted resets it; it decides which
     * branch the ll_playback click takes.
     */
    private boolean isStartPlaying;
    private boolean isPuase = true;// true 说明没播放

    private long DURATION_TIME; //（单位/毫秒）录音倒计时时间
    /**
     * Request code matched in onRequestPermissionsResult for the joint microphone and storage
     * request.
     */
    private static final int PERMISSIONS_REQUEST_AUDIO = 1;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.circle_progress)
    RoundProgressBar mCircleProgress;
    @BindView(R.id.fl_record_able)
    RelativeLayout mFlRecordAble;
    private String mArticleId;
    /**
     * Bundle keys for the averaged scores handed to the result screen in success.
     */
    public static final String TOTALSCORE = "totalScore";
    public static final String TOTALINTEGRITY = "totalIntegrity";
    public static final String TOTALFLUENCY = "totalFluency";
    public static final String TOTALPRON = "totalPron";
    private static final String TITLE = "title";
    private final List<ChineseKyReadTextFragment> mFragmentList = new ArrayList<>();
    /**
     * Only used in the header text set before any recording; after an upload the header shows
     * maxNum instead.
     */
    private final int COMPLETE_TOTAL = 0;

    /**
     * Number of articles flagged as recorded, recounted by endRecording; submission is allowed
     * only when it equals the article count.
     */
    int maxNum = 0;
    /**
     * Characters from the Intent; onResult collects those that turn up in a low-scoring result
     * into mHashSet.
     */
    private String mHighErrorWords;
    private int mErrorTextLength;
    private ApiPresenter mApiPresenter;
    private String totalError = "";
    /**
     * Raw engine JSON of the latest onResult; success stores it as the original record of the
     * uploaded article.
     */
    private JSONObject singResult;
    /**
     * Scale of the recording ring; TimeCount maps elapsed time onto 0 to 100.
     */
    private final int TOTAL_PROGRESS = 100;
    /**
     * One score record per article, index-aligned with mArticleListBeans; onResult fills the
     * scores, success fills the upload details, submitKyResult reads everything.
     */
    private final List<StartReadBean.OralScoreListBean> mBeans = new ArrayList<>();
    /**
     * Averages over all articles, computed in submitKyResult and passed on in success once the
     * server accepts them.
     */
    private int totalScore = 0;
    private int totalIntegrity = 0;
    private int totalFluency = 0;
    private int totalPron = 0;
    /**
     * Back-key press counter; only the first press opens the leave dialog, and cancelling resets
     * it to 0.
     */
    private int count = 0;
    private int mCurrentPosition;
    private String mKnowLedgeId;
    private String resourceId;
    private Intent mCallListener;
    /**
     * True between startAudio and endRecording; the record button, onPause and the call receiver
     * use it to decide whether to stop.
     */
    boolean isRecording;
    private CallListenerReceiver receiver;
    /**
     * High-error characters of the latest result; rebuilt on every onResult and copied into mBeans
     * by success.
     */
    private HashSet<String> mHashSet;
    private StartReadBean mStartReadBean;
    /**
     * The mBeans entry last updated by a successful upload.
     */
    private StartReadBean.OralScoreListBean saveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_key_read_text);
        ButterKnife.bind(this);
        // initView builds the pager, player, timer and score list before the receiver is
        // registered, since endRecording needs all of them when a broadcast arrives.
        initView();
        registerService();


    }

    private void registerService() {
        // The filter's action string is the service's class name; onReceive ends a recording in
        // progress when the broadcast carries a call state.
        receiver = new CallListenerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dorsavex.app.student.service.CallListenerService");
        registerReceiver(receiver, filter, null, null);
        mCallListener = new Intent(this, CallListenerService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8.0以上通过startForegroundService启动service
            startForegroundService(mCallListener);
        } else {
            startService(mCallListener);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerService (service and receiver), then cancels the countdown, releases the
        // player and calls the engine's cancel.
        stopService(mCallListener);
        unregisterReceiver(receiver);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
        if (mKyMusicPlayer != null) {
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }
        SingSoundUtil.cancel();
    }

    private void initView() {
        // The presenter answers through success and error, keyed by the endpoint path.
        mApiPresenter = new ApiPresenter(this);
        mHeader.setLeft(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "back" type falls through to the last branch of showDialog, which finishes
                // the activity.
                showDialog("返回之后当前成绩无法保存，确认要返回吗?", "back");
            }
        });
        // Until the engine reports onReady the record button stays hidden behind a progress
        // dialog; if it was already initialised, only the listener is rebound to this activity.
        if(!SingSoundUtil.isInit()) {
            mIvRecord.setVisibility(View.INVISIBLE);
            showProgress("正在初始化引擎...");
            SingSoundUtil.getInstance().init(this,this);
        }else{
            mIvRecord.setVisibility(View.VISIBLE);
            SingSoundUtil.setSingSoundListener(this);
        }
        // 300000 ms, five minutes per recording; the timer ticks every 100 ms to redraw the ring.
        DURATION_TIME = 300000;
        LogUtils.d(TAG,"时间总时长：" + DURATION_TIME);
        mTime = new TimeCount(DURATION_TIME, 100);
        // The article list must be present: it is iterated right below and sizes the pager, the
        // score list and the averages.
        mArticleListBeans = (List<BaseArticleListBean>) getIntent().getSerializableExtra("articleBean");
        mStartReadBean = (StartReadBean) getIntent().getSerializableExtra("startBean");
        mHighErrorWords = getIntent().getStringExtra("highErrorWords");
        if (getIntent().hasExtra("last_knowledge_id_")) {
            mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        }
        resourceId = getIntent().getStringExtra("RESOURCEID");
        LogUtils.d(TAG,"高频错别字：" + mHighErrorWords);
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            ChineseKyReadTextFragment fragment = new ChineseKyReadTextFragment();
            fragment = ChineseKyReadTextFragment.newInstance(mArticleListBeans, i);
            mFragmentList.add(fragment);
            fragment.setByIdInterface(this);
        }
        // Builds mBeans in article order with the articleId copied, so index i in both lists
        // refers to the same article and success can find an entry by id.
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            StartReadBean.OralScoreListBean oralScoreListBean = new StartReadBean.OralScoreListBean();
            oralScoreListBean.setArticleId(mArticleListBeans.get(i).getArticleId());
            mBeans.add(oralScoreListBean);
        }
        LogUtils.d(TAG,"数据保存：" + mBeans);

        // Swiping stays enabled until startAudio locks it through setOnTouch.
        mViewpager.setScroll(true);
        // Each page fragment is created here with this activity as its view callback, so
        // findViewByIds runs for each page as it becomes the current one.
        mViewpager.setAdapter(new FragmentKyAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mArticleListBeans.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                ChineseKyReadTextFragment fragment = ChineseKyReadTextFragment.newInstance(mArticleListBeans, position);
                fragment.setByIdInterface(ChineseKyReadTextActivity.this);
                return fragment;
            }
        });
        // Page 0 is selected before the page listener is attached, so the initial state is set by
        // the beforeOrNext call further down.
        mViewpager.setCurrentItem(0);
        mHeader.setTitleColor(getResources().getColor(R.color.c5c5c5c));
        mHeader.setTitle("已完成 " + COMPLETE_TOTAL + " / " + mArticleListBeans.size());
        mHeader.setTitleSize(15);
        mHeader.setRightTextSize(15);
        // This first handler only refuses; onResult replaces it, and once every article is
        // recorded the replacement opens the submit confirmation.
        mHeader.setRightText("提交", R.color.c2DA3FF,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getString(R.string.nocomplete_record));
            }
        });
        
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.d(TAG,"onPageScrolled:" + position + "---:positionOffset:" + positionOffset + "----：" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG,"onPageSelected:" + position);
                mCurrentPosition = position;
                mIvRecord.setEnabled(true);
                beforeOrNext();
                // The player is assigned further down in initView; page callbacks only arrive
                // after that.
                if (mKyMusicPlayer.isPlaying())
                    mKyMusicPlayer.stop();

                //重绘seekBar
                if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {//判断当前页面有没有录音url,有的话就显示回放按钮
                    mIvPlayback.setImageResource(R.mipmap.playback_able);
                    mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                    mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
                } else if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                    mIvPlayback.setImageResource(R.mipmap.playback_disable);
                    mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
                    mKyMusicPlayer.resetEndTime();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d(TAG,"onPageSconPageSelectedrolled:" + state);
            }
        });


        // The player drives the seek bar, the original-sound icon and both time labels itself.
        mKyMusicPlayer = new KyMusicPlayer(mSkProgressBar, mIvOriginalSound, mTvStartTime, mTvEndTime);
        mKyMusicPlayer.setSoundCallback(this);
        mSkProgressBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // Sets the prev/next button state for page 0.
        beforeOrNext();
        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
        // Playback controls start hidden; findViewByIds or onResult shows them for a page that has
        // a recording.
        mSkProgressBar.setVisibility(View.INVISIBLE);
        mIvOriginalSound.setVisibility(View.INVISIBLE);
        mTvStartTime.setVisibility(View.INVISIBLE);
        mTvEndTime.setVisibility(View.INVISIBLE);
        mLlPlayback.setVisibility(View.INVISIBLE);

        // True consumes every touch, so the bar cannot be dragged while there is nothing to play.
        seekBarTouch(true);

    }

    /**
     * Replaces the bar's touch listener: returning true swallows the event so the SeekBar never
     * sees the drag, false lets it seek normally and reach SeekBarChangeEvent.
     */
    private void seekBarTouch(boolean isTouch) {
        mSkProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isTouch;
            }
        });
    }


    /**
     * Confirmation dialog with three uses: "submit" and "submit_error" both run submitKyResult,
     * any other type (here "back") finishes the activity; the cancel button only dismisses.
     */
    private void showDialog(String string, final String type) {
        new SubmitKyDialog(this)
                .setTitle("提示")
                .setMessage(string)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.equals("submit")) {
                            submitKyResult();
                        } else if (type.equals("submit_error")) {
                            submitKyResult();
                        } else {
                            finish();
                        }
                    }
                })
                .setCancelable(false)
                .builder()
                .show();

    }

    /**
     * Builds the submission from mBeans: each entry's upload details, raw engine JSON, score and
     * colored HTML go into a fresh list, while the four sub-scores are summed and then averaged by
     * integer division over the article count.
     */
    private void submitKyResult() {
        StartReadBean startReadBean = new StartReadBean();
        // Reset first so a retry from the "submit_error" dialog does not add onto the sums of the
        // failed attempt.
        totalError = "";
        totalScore = 0;
        totalIntegrity = 0;
        totalFluency = 0;
        totalPron = 0;

        List<StartReadBean.OralScoreListBean> oralList = new ArrayList<>();
        for (int i = 0; i < mBeans.size(); i++) {
            StartReadBean.OralScoreListBean oralScoreListBean = new StartReadBean.OralScoreListBean();
            oralScoreListBean.setAudioUrl(mBeans.get(i).getAudioUrl());
            oralScoreListBean.setFileId(mBeans.get(i).getFileId());
            oralScoreListBean.setBucketName(mBeans.get(i).getBucketName());
            oralScoreListBean.setOriginalRecord(mBeans.get(i).getOriginalRecord());
            oralScoreListBean.setCurScore(mBeans.get(i).getCurScore());
            oralScoreListBean.setAnalysisRecord(mBeans.get(i).getAnalysisRecord());
            totalError = totalError + mBeans.get(i).getHighError();
            int overall = mBeans.get(i).getOverall();
            totalScore = totalScore + overall;
            int integrity = mBeans.get(i).getIntegrity();
            totalIntegrity = totalIntegrity + integrity;
            int fluency = mBeans.get(i).getFluency();
            totalFluency = totalFluency + fluency;
            int pron = mBeans.get(i).getPron();
            totalPron = totalPron + pron;
            oralList.add(oralScoreListBean);
        }

        // Integer division truncates; overall scores 85, 70 and 66 give 221 / 3 = 73.
        totalScore = totalScore / mArticleListBeans.size();
        totalIntegrity = totalIntegrity / mArticleListBeans.size();
        totalFluency = totalFluency / mArticleListBeans.size();
        totalPron = totalPron / mArticleListBeans.size();

        LogUtils.d(TAG,"完整度：" + totalIntegrity + "，流利度：" + totalFluency + "，发音总分：" + totalPron + "，总分：" + totalScore);
        // Identity and arrangement fields are copied from the start bean received in the Intent.
        startReadBean.setId(mStartReadBean.getId());
        startReadBean.setType(mStartReadBean.getType());
        startReadBean.setResPaperAssignId(mStartReadBean.getResPaperAssignId());
        startReadBean.setUserId(mStartReadBean.getUserId());
        startReadBean.setSubjectId(mStartReadBean.getSubjectId());
        startReadBean.setSubjectName(mStartReadBean.getSubjectName());
        startReadBean.setUserName(mStartReadBean.getUserName());
        startReadBean.setArrangementDate(mStartReadBean.getArrangementDate());
        startReadBean.setArrangementTime(mStartReadBean.getArrangementTime());
        startReadBean.setUserScore(mStartReadBean.getUserScore());
        startReadBean.setOralScoreList(oralList);
        startReadBean.setUserId(startReadBean.getUserId());
        // Overwrites the user score copied above with the averaged total.
        startReadBean.setUserScore(totalScore);
        startReadBean.setFluent(totalFluency);
        startReadBean.setIntegrity(totalIntegrity);
        startReadBean.setAccuracy(totalPron);
        startReadBean.setResId(resourceId);
        startReadBean.setKnowledgeId(mKnowLedgeId);
        // Each character of the concatenated high-error strings becomes one set element, so
        // repeats collapse: "天地" followed by "地人" gives {天, 地, 人}.
        HashSet<String> hashSet = new HashSet<>();
        for (int i = 0; i < totalError.length(); i++) {
            hashSet.add(totalError.substring(i, i + 1));
        }
        startReadBean.setWrongWordSet(hashSet);
        // The reply reaches success or error under the submitSaveOralResult path, and both dismiss
        // the progress dialog shown next.
        mApiPresenter.submitSaveOralResult(startReadBean);
        showProgress();
        LogUtils.d(TAG,"数量：" + oralList.size() + "提交服务器数据：" + oralList.toString());
    }

    /**
     * Greys out and disables prev on the first page and next on the last; with a single article
     * both are disabled.
     */
    private void beforeOrNext() {
        if (mCurrentPosition == 0) {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
            mIvPlayingBefore.setEnabled(false);
        } else {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
            mIvPlayingBefore.setEnabled(true);
        }
        if (mCurrentPosition == mArticleListBeans.size() - 1) {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
            mIvPlayingNext.setEnabled(false);
        } else {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next);
            mIvPlayingNext.setEnabled(true);
        }
    }

    /**
     * fragment findViewById接口，返回查找的View
     */
    @Override
    public void findViewByIds(TextView contents, TextView scores, TextView name, TextView subtitle) {
        // Only the pager's current page resumes and calls back, and on a swipe it does so before
        // onPageSelected, so the page's position is taken from the pager.
        mCurrentPosition = mViewpager.getCurrentItem();
        // Kept so onResult can write the evaluated text and score into the page currently on
        // screen.
        mTvContents = contents;
        mTvScores = scores;

        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getResName())) {
            name.setText(mArticleListBeans.get(mCurrentPosition).getResName());
        }
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getSubtitle())) {
            subtitle.setText(mArticleListBeans.get(mCurrentPosition).getSubtitle());
        } else {
            // An empty subtitle hides its view instead of leaving a blank line.
            subtitle.setVisibility(View.GONE);
        }

        // A saved evaluation (the HTML stored by onResult) takes precedence over the plain article
        // text.
        String current_content = mArticleListBeans.get(mCurrentPosition).getLocalSaveContent();
        if (!StringUtils.isEmpty(current_content)) {
            // The first article's type sets the layout for every page: "1" centers the text as a
            // poem, any other value indents it as prose.
            if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                mTvContents.setGravity(Gravity.CENTER);
                mTvContents.setText(Html.fromHtml(current_content));
            } else {
                mTvContents.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + current_content));

            }
        } else {
            String cotents = mArticleListBeans.get(mCurrentPosition).getContent();
            if (!StringUtils.isEmpty(cotents)) {
                if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                    mTvContents.setGravity(Gravity.CENTER);
                    mTvContents.setText(StringUtils.getIndentPoetryString(cotents));
                } else {
                    mTvContents.setText("       " + StringUtils.getIndentString(cotents));

                }
            }
        }

        // The saved score string is parsed to pick its color: below 60 is red, 60 and above is
        // green, so "59" is red and "60" green; a page without a score shows "--".
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore())) {
            String score = mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore();
            if (Integer.valueOf(score) < 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.cff0000));
            } else if (Integer.valueOf(score) >= 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.c53C168));
            }
            mTvScores.setText(score);
        } else {
            mTvScores.setText("--");
        }

        // A page with a local recording gets enabled, visible and draggable playback controls; one
        // without gets them disabled and hidden.
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {//判断当前页面有没有录音url,有的话就显示回放按钮
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mLlPlayback.setEnabled(true);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            seekBarTouch(false);
            mSkProgressBar.setVisibility(View.VISIBLE);
            mIvOriginalSound.setVisibility(View.VISIBLE);
            mTvStartTime.setVisibility(View.VISIBLE);
            mTvEndTime.setVisibility(View.VISIBLE);
            mLlPlayback.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
            mIvPlayback.setImageResource(R.mipmap.playback_disable);
            mLlPlayback.setEnabled(false);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
            seekBarTouch(true);
            mSkProgressBar.setVisibility(View.INVISIBLE);
            mIvOriginalSound.setVisibility(View.INVISIBLE);
            mTvStartTime.setVisibility(View.INVISIBLE);
            mTvEndTime.setVisibility(View.INVISIBLE);
            mLlPlayback.setVisibility(View.INVISIBLE);
        }
        // Lets the player redraw the seek bar for the page just bound.
        mKyMusicPlayer.setProgress();
    }


    @Override
    public void onResult(long score, String audioUrl, JSONObject output) {
        LogUtils.d(TAG,"音频地址：" + audioUrl + "先声课文朗读onResult:" + output);
        try {
            // Kept in singResult so success can attach the raw JSON to the article once its upload
            // finishes.
            singResult = new JSONObject(String.valueOf(output));
            JSONObject result = singResult.getJSONObject("result");
            JSONArray sentenceArray = result.getJSONArray("details");
            int integrity = result.getInt("integrity");
            int fluent = result.getInt("fluency");
            int accuracy = result.getInt("pron");
            // This local shadows the field of the same name; the field is only set by
            // submitKyResult.
            int totalScore = result.getInt("overall");


            LogUtils.d(TAG,"完整度：" + integrity + "，流利度：" + fluent + "，发音总分：" + accuracy + "，总分：" + totalScore);

            String content = "";
            // A fresh set for each result, so it holds only this recording's high-error characters
            // until success copies them.
            mHashSet = new HashSet<>();
            for (int i = 0; i < sentenceArray.length(); i++) {
                JSONObject jSentenceObject = sentenceArray.getJSONObject(i);
                JSONArray wordsArray = jSentenceObject.getJSONArray("snt_details");
                // 一句的每一个字信息
                for (int j = 0; j < wordsArray.length(); j++) {
                    JSONObject wordObject = wordsArray.getJSONObject(j);
                    int confidence = wordObject.getInt("score");
                    // Characters scoring under 60 are wrapped in red and the rest in gray, each
                    // preceded by a space; 春 at 80 then 眠 at 40 give " <font
                    // color=\"#5c5c5c\">春</font> <font color=\"#FF0000\">眠</font>".
                    if (confidence < 60) {
                        // 红色是不准确的
                        content = String.format("%s <font color=\"#FF0000\">%s</font>", content, wordObject.getString("chn_char"));
                        // Each character of mHighErrorWords is tested against all markup built so
                        // far, not just the current character, so a listed character already
                        // written earlier in gray is also added once a red one appears.
                        if (!TextUtils.isEmpty(mHighErrorWords)) {
                            for (int k = 0; k < mHighErrorWords.length(); k++) {
                                if (content.contains(String.valueOf(mHighErrorWords.charAt(k)))) {
                                    mHashSet.add(String.valueOf(mHighErrorWords.charAt(k)));
                                }
                            }
                        }
                    } else if (confidence >= 60) {
                        // 灰色是准确的
                        content = String.format("%s <font color=\"#5c5c5c\">%s</font>", content, wordObject.getString("chn_char"));
                    }
                }
            }

            // All JSON reads above finish before anything is stored, so a parse failure leaves the
            // page's previous result untouched.
            mBeans.get(mCurrentPosition).setCurScore((int) score);
            mBeans.get(mCurrentPosition).setIntegrity(integrity);
            mBeans.get(mCurrentPosition).setFluency(fluent);
            mBeans.get(mCurrentPosition).setPron(accuracy);
            mBeans.get(mCurrentPosition).setOverall(totalScore);
            mBeans.get(mCurrentPosition).setAnalysisRecord(content);

            /***
             * 保存html结果，
             */
            final String resultHtml;
            // The markup is post-processed by the first article's type before it is saved and
            // shown.
            if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                resultHtml = StringUtils.replacePoetry(content);
            } else {
                resultHtml = StringUtils.replaceText(content);
            }

            // Storing the result on the article bean lets findViewByIds redraw this page after
            // swiping away and back.
            mArticleListBeans.get(mCurrentPosition).setLocalSaveContent(resultHtml);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsScore((int) score + "");
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsAudioUrl(audioUrl);
            // View work is posted to the UI thread, so it does not depend on which thread the
            // engine calls back on.
            runOnUiThread(() -> {
                // Loads the new recording into the player so playback is ready without another
                // page change.
                mKyMusicPlayer.playPre(audioUrl);
                if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                    mTvContents.setGravity(Gravity.CENTER);
                    mTvContents.setText(Html.fromHtml(resultHtml));
                } else {
                    mTvContents.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + resultHtml));
                }
                if (score < 60) {
                    mTvScores.setTextColor(getResources().getColor(R.color.cff0000));
                } else {
                    mTvScores.setTextColor(getResources().getColor(R.color.c53C168));
                }
                mTvScores.setText(String.valueOf(score));
                mIvPlayback.setImageResource(R.mipmap.playback_able);
                mLlPlayback.setEnabled(true);
                mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                mKyMusicPlayer.setProgress();
                mSkProgressBar.setVisibility(View.VISIBLE);
                mIvOriginalSound.setVisibility(View.VISIBLE);
                mTvStartTime.setVisibility(View.VISIBLE);
                mTvEndTime.setVisibility(View.VISIBLE);
                mLlPlayback.setVisibility(View.VISIBLE);
                seekBarTouch(false);
                // maxNum was recounted in endRecording before this result arrived; when it equals
                // the article count the submit button gets the confirm handler, otherwise it keeps
                // refusing.
                if (maxNum == mArticleListBeans.size()) {
                    mHeader.setRightText("提交", R.color.c2DA3FF,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at click time, because a new recording may be in
                            // progress by then.
                            if (maxNum == mArticleListBeans.size() && isRecording) {
                                showToast("你还没有完成所有的录音，无法提交");
                            } else {
                                showDialog("确认是否提交", "submit");
                            }
                        }
                    });
                } else {
                    mHeader.setRightText("提交", R.color.c2DA3FF,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("你还没有完成所有的录音，无法提交");
                        }
                    });
                }
            });


            //上传录音文件
            if (!TextUtils.isEmpty(audioUrl)) {
                mArticleId = mArticleListBeans.get(mCurrentPosition).getArticleId();
                mApiPresenter.uploadFile(new File(audioUrl), UploadType.ORAL_AUDIO.getValue());
            }
        } catch (JSONException e) {
            // The progress dialog opened by endRecording is closed here, because no upload will
            // follow.
            e.printStackTrace();
            runOnUiThread(() -> {
                dismissDialog();
                showToast("评测结果解析失败，请重新录音");
            });
        }

    }



    @Override
    public void onReady() {
        runOnUiThread(()->{
            dismissDialog();
            mIvRecord.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onPlayError(MediaPlayer mp) {

    }

    @Override
    public void completed(String result) {

    }

    @Override
    public void volume(int volume) {

    }

    @Override
    public void start(String monitorResult) {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int size) {

    }

    @Override
    public void onResult(JSONObject output) {

    }

    /**
     * Counts 2 for each character in the range U+0391 to U+FFE5 and 0 for anything else, so "你好a"
     * gives 4 and "abc" gives 0.
     */
    public static int textLength(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < value.length(); i++) {
            String character = value.substring(i, i + 1);
            if (character.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 0;
            }
        }
        return valueLength;
    }

    @Override
    public void onEndCallback(ResultBody object){
    }

    @Override
    public void success(String url, Object result) {
        // Closes the progress dialog from endRecording or submitKyResult before handling either
        // endpoint.
        dismissDialog();
        switch (url) {
            case "fileupload/upload/byType":

                UploadResultBean uploadResultBean = (UploadResultBean) result;
                if (uploadResultBean != null && uploadResultBean.isSuccess()) {
                    LogUtils.w(TAG,"上传百度云成功");
                    // The header's completed count uses maxNum as recounted by the latest
                    // endRecording.
                    mHeader.setTitle("已完成" + maxNum + "/" + mArticleListBeans.size());
                    // Finds the entry by mArticleId, which was captured when the upload began; the
                    // score comes from the article at mCurrentPosition, and the raw JSON and
                    // high-error set come from the latest onResult.
                    for (int i = 0; i < mBeans.size(); i++) {//文件上传百度云，mBeans的音频地址与文件保存一一对应
                        if (mArticleId.equals(mBeans.get(i).getArticleId())) {
                            saveBean = mBeans.get(i);
                            saveBean.setAudioUrl(uploadResultBean.getDownloadUrl());
                            saveBean.setFileId(uploadResultBean.getFileName());
                            saveBean.setBucketName(uploadResultBean.getBucketName());
                            saveBean.setOriginalRecord(String.valueOf(singResult));
                            String curscore = mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore();
                            // Parses the score string that onResult saved on the article.
                            saveBean.setCurScore(Integer.valueOf(curscore));
                            // Joins the set's characters into one string; submitKyResult
                            // concatenates these across all articles.
                            saveBean.setHighError(mHashSet == null ? "" : TextUtils.join("", mHashSet));
                        }
                    }
                    LogUtils.d(TAG,"2323232323：" + mBeans.size() + "-----:" + mBeans.toString());
                } else {
                    LogUtils.w(TAG,"上传百度云失败");
                    // The entry keeps its previous upload details, and the student is asked to
                    // record again.
                    showToast("录音上传失败，请重新录音");
                }
                break;
            case "appapi/student/oral/submitSaveOralResult":
                // Passes the averages, the first article's name and the incoming ids to the result
                // screen, posts a CHINESE_R_FINISH event on the default EventBus, then finishes
                // this screen.
                showToast("本次挑战数据提交成功，正在生成评估报告…");
                Bundle bundle = new Bundle();
                bundle.putInt(TOTALSCORE, totalScore);
                bundle.putInt(TOTALINTEGRITY, totalIntegrity);
                bundle.putInt(TOTALFLUENCY, totalFluency);
                bundle.putInt(TOTALPRON, totalPron);
                bundle.putString(TITLE, mArticleListBeans.get(0).getResName());
                bundle.putString("last_knowledge_id_", mKnowLedgeId);
                bundle.putString("RESOURCEID",resourceId);
                openActivity(ChineseKyReadResultActivity.class, bundle);
                EventCustom eventCustom = new EventCustom();
                eventCustom.setTag("CHINESE_R_FINISH");
                EventBus.getDefault().post(eventCustom);
                finish();
                break;
        }
    }


    @Override
    public void error(String url, ApiException e) {
        // Only submission failures get handling beyond closing the dialog: code "1000" offers a
        // retry dialog that reruns submitKyResult, while "4001" and any other code show the server
        // message.
        dismissDialog();
        switch (url) {
            case "appapi/student/oral/submitSaveOralResult":
                if (e.getCode().equals("4001")) {
                    showToast(e.getMessage());
                } else if (e.getCode().equals("1000")) {
                    showDialog("评估报告生成失败，请重新提交!", "submit_error");
                } else {
                    showToast(e.getMessage());
                }
                break;
        }
    }


    @OnClick({R.id.ll_playback, R.id.circle_progress, R.id.iv_record, R.id.iv_playing_before, R.id.iv_playing_next, R.id.fl_record_able})
    public void onViewClicked(View view) {
        // Drops the click when TimeUtil.isBetweenMillisecond(1000) returns true; fl_record_able is
        // bound here but has no case, so its clicks do nothing.
        if (TimeUtil.isBetweenMillisecond(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.circle_progress://停止录音
                // onFinish fills the ring to 100 and already runs endRecording; cancel then stops
                // further ticks before endRecording runs again.
                mTime.onFinish();
                mTime.cancel();
                endRecording();
                break;
            case R.id.ll_playback://回放按钮
                // With no playback started, this starts it; otherwise a stopped player is
                // restarted and a playing one is paused. While playing, the screen stays on and
                // recording is disabled.
                if (!isStartPlaying) {
                    mKyMusicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mIvPlayback.setImageResource(R.mipmap.playback_pause);
                    mIvRecord.setEnabled(false);
                } else {
                    isPuase = !mKyMusicPlayer.isPlaying();
                    if (isPuase) {//播放结束
                        isPuase = mKyMusicPlayer.play();
                        isStartPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mIvPlayback.setImageResource(R.mipmap.playback_pause);
                        mIvRecord.setEnabled(false);
                    } else {//暂停
                        isPuase = mKyMusicPlayer.pause();
                        isStartPlaying = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mIvPlayback.setImageResource(R.mipmap.playback_able);
                        mIvRecord.setEnabled(true);
                    }
                }
                break;

            case R.id.iv_playing_before:
                // The buttons only move the pager; onPageSelected then updates mCurrentPosition,
                // the buttons and the player for the new page.
                if (mCurrentPosition <= 0) {
                    mCurrentPosition = 0;
                    break;
                }
                mCurrentPosition--;
                mViewpager.setCurrentItem(mCurrentPosition);
                break;
            case R.id.iv_playing_next:
                if (mCurrentPosition >= mArticleListBeans.size() - 1) {
                    mCurrentPosition = mArticleListBeans.size() - 1;
                    break;
                }
                mCurrentPosition++;
                mViewpager.setCurrentItem(mCurrentPosition);
                break;

            case R.id.iv_record:
                if (!(isRecording)) {//开始录音
                    // Recording needs both storage and microphone permission; with both granted it
                    // starts at once.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        startAudio();

                    } else {
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.RECORD_AUDIO) && ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            //请求权限
                            showRequestPermission();
                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSIONS_REQUEST_AUDIO);
                        }
                    }
                } else {//停止录音
                    // A second press while recording stops the countdown and ends the recording.
                    mTime.cancel();
                    endRecording();
                }
                break;
        }
    }


    private void showRequestPermission() {
        // Explanatory dialog; its confirm button asks for both permissions, and the answer arrives
        // in onRequestPermissionsResult.
        new SubmitKyDialog(this)
                .setTitle("标题")
                .setMessage("请求录音和存储权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(ChineseKyReadTextActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_REQUEST_AUDIO);
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1]== PackageManager.PERMISSION_GRANTED) {
                    startAudio();
                } else {
                    showToast("拒绝了录音和存储权限,请在设置中打开权限");
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

            private void startAudio () {
                // The engine's reference text for the current article; blank text aborts with a
                // toast before any UI or timer change.
                String text = mArticleListBeans.get(mCurrentPosition).getXsContent();
                if (StringUtils.isBlank(text)) {
                    Toast.makeText(this, "资源配置有误，无法跟读", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hides navigation and playback so the page cannot change during a recording; the
                // pager swipe is locked below as well.
                mIvPlayingBefore.setVisibility(View.INVISIBLE);
                mIvPlayingNext.setVisibility(View.INVISIBLE);
                mLlPlayback.setVisibility(View.INVISIBLE);
                mLlOriginalSound.setVisibility(View.INVISIBLE);
                mLlProgressBar.setVisibility(View.INVISIBLE);
                mCircleProgress.setVisibility(View.VISIBLE);
                // Starts the five-minute countdown that redraws the ring and ends the recording
                // when it runs out.
                mTime.start();
                mCircleProgress.setCricleProgressColor(getResources().getColor(R.color.colorMain));
                mCircleProgress.setCricleColor(getResources().getColor(R.color.cf2f2f2));
                setOnTouch(true);
                // Stops any playback so it does not play while the microphone is recording.
                isPuase = mKyMusicPlayer.pause();
                isStartPlaying = false;
                isRecording = true;
                // After resetting the icon, the engine starts with the core type string shown and
                // the text with each newline replaced by "~", so "床前\n明月" becomes "床前~明月".
                mIvOriginalSound.setImageResource(R.mipmap.original_sound);
                //开始录音测评
                SingSoundUtil.start("cn.pred.score", text.replaceAll("\\n", "~"));
            }

            /**
             * Shared stop path for the stop button, the record button, the timer end, onPause and
             * the call broadcast. It flags the current article as recorded, recounts maxNum over
             * all articles, restores the controls and stops the engine, which is what leads to
             * onResult.
             */
            private synchronized void endRecording () {
                showProgress();
                // The flag set here is what the loop below counts; with three articles where the
                // first and third are recorded, maxNum becomes 2.
                mArticleListBeans.get(mCurrentPosition).setRecording(true);
                maxNum = 0;
                for (int i = 0; i < mArticleListBeans.size(); i++) {
                    if (mArticleListBeans.get(i).isRecording()) {
                        maxNum++;
                    }
                }
                mIvPlayingBefore.setVisibility(View.VISIBLE);
                mLlOriginalSound.setVisibility(View.INVISIBLE);
                mIvPlayingNext.setVisibility(View.VISIBLE);
                mLlPlayback.setVisibility(View.VISIBLE);
                mIvRecord.setVisibility(View.VISIBLE);
                mLlProgressBar.setVisibility(View.VISIBLE);
                mCircleProgress.setVisibility(View.INVISIBLE);
                SingSoundUtil.getInstance();
                SingSoundUtil.stop();
                isRecording = false;
                // Re-enables swiping now that the recording is over.
                setOnTouch(false);
            }

    private void setOnTouch(boolean isLocked) {
        // Locked means the pager ignores swipe gestures; the prev/next buttons are hidden
        // separately.
        mViewpager.setScroll(!isLocked);
    }

    @Override
    public void soundPlayCompleted () {
            isStartPlaying = false;
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mIvRecord.setEnabled(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        /**
         * 计时器
         */
        class TimeCount extends CountDownTimer {

            private TimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            }

            @Override
            public void onFinish() {//计时完毕时触发
                // Fills the ring completely before ending the recording.
                mCircleProgress.setProgress(TOTAL_PROGRESS);
                endRecording();
            }

            @Override
            public void onTick(long millisUntilFinished) {//计时过程显示
                // The elapsed share is scaled to 0 to 100 in long arithmetic before the cast;
                // 240000 ms left of 300000 gives (60000 * 100) / 300000 = 20.
                int progress = (int)((DURATION_TIME - millisUntilFinished) * TOTAL_PROGRESS / DURATION_TIME);
                mCircleProgress.setProgress(progress);
            }
        }

        /**
         * 音频进度条监听器
         */
        class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

            /**
             * Last bar position converted to player time; it is applied only when the drag ends.
             */
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts bar units to player time: with a max of 100, position 25 and a duration
                // of 80000 this stores 20000.
                this.progress = progress * mKyMusicPlayer.getDuration() / seekBar.getMax();
                LogUtils.d(TAG,"进度条：" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, on release, instead of on every intermediate position.
                mKyMusicPlayer.seekTo(progress);
            }
        }

        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                count++;
                if (count == 1) {
                    new SubmitKyDialog(this)
                            .setTitle("提示")
                            .setMessage("返回之后当前成绩无法保存，确认要返回吗?")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    count = 0;
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .builder()
                            .show();
                }
                return false;

            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onPause () {
            // Leaving the foreground pauses playback, restores the playback and record buttons,
            // and ends any recording through endRecording.
            super.onPause();
            if (mKyMusicPlayer.isPlaying()) {
                mKyMusicPlayer.pause();
                mIvPlayback.setImageResource(R.mipmap.playback_able);
                mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                mIvRecord.setEnabled(true);
            }

            if (isRecording) {
                endRecording();
            }
        }

    @Override
    public void getCustomCurrentPosition(int currentPosition) {

    }

    @Override
    public void getTotalTime(int totalTime) {

    }


    /**
     * Registered in registerService for the service's broadcasts; a non-empty CALL_PHONE extra
     * while recording ends the recording.
     */
    public class CallListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String state = bundle.getString(CallListenerService.CALL_PHONE);
            if (!StringUtils.isEmpty(state) && isRecording) {
                endRecording();
            }
        }
    }

}
