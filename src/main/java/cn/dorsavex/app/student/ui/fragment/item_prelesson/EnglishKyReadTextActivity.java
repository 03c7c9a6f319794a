/*
 * Runs an English read-aloud assessment over a list of articles from the launching intent, with
 * one pager page per article. For each article the user can play the original audio, record a
 * reading that the SingSound engine scores, and replay that recording, all through one shared
 * KyMusicPlayer; playbackSource, isStartPlaying and isRecording track which of these is active.
 * Each engine result becomes per-word coloured HTML and per-article scores, stored in both
 * mArticleListBeans and mBeans, and the recording file is then uploaded so its storage details can
 * be attached to the matching mBeans entry. Submitting averages the per-article scores, gathers
 * the high-error characters and sends one StartReadBean through ApiPresenter, whose success and
 * error callbacks close the screen or offer a resubmit. A broadcast from CallListenerService ends
 * any recording in progress.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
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
import cn.dorsavex.app.student.service.CallListenerService;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.FragmentKyAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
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

/**
 * Callbacks from the player, the page fragments, the scoring engine and the presenter all arrive
 * on this one activity, so they share the per-article state held in its fields.
 */
public class EnglishKyReadTextActivity extends BaseFragmentActivity implements KyMusicPlayer.SoundCallBack,
        KyMusicPlayer.MediaError, EnglishReadTextDetailsFragment.findByIdInterface, SingSoundListener, ApiContract.View {
    /**
     * Always 0 and used only for the first header title; later titles use maxNum instead.
     */
    private static final int completeTotal = 0;
    /**
     * Request code that onRequestPermissionsResult matches as case 1.
     */
    private static final int PERMISSIONS_REQUEST_AUDIO = 1;
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.tv_original)
    TextView mTvOriginal;
    @BindView(R.id.iv_playback)
    ImageView mIvPlayback;
    @BindView(R.id.tv_playback)
    TextView mTvPlayBack;
    @BindView(R.id.iv_original_sound)
    ImageView mIvOriginalSound;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.sk_progress_bar)
    SeekBar mSkProgressBar;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_progress_bar)
    LinearLayout mLlProgressBar;
    @BindView(R.id.ll_playback)
    LinearLayout mLlPlayback;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.ll_original_sound)
    LinearLayout mLlOriginalSound;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.circle_progress)
    RoundProgressBar mCircleProgress;
    @BindView(R.id.iv_playing_before)
    ImageView mIvPlayingBefore;
    @BindView(R.id.iv_playing_next)
    ImageView mIvPlayingNext;
    @BindView(R.id.fl_record_able)
    RelativeLayout mFlRecordAble;
    private final String TAG = "口语测评语文详情activity";
    /**
     * One fragment per article, in the same order as mArticleListBeans, so a pager position
     * indexes this list, the article list and mBeans alike.
     */
    private final List<EnglishReadTextDetailsFragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the article on screen, set by onPageSelected, findViewByIds and the previous and
     * next buttons; every per-article read and the stores in onResult use it, and startAudio locks
     * paging and hides the arrows so it cannot move while a recording runs.
     */
    private int mCurrentPosition;
    private KyMusicPlayer mKyMusicPlayer;
    /**
     * Views of the current page's fragment, handed over in findViewByIds; onResult writes the
     * scored text and score into them.
     */
    private TextView mTvContents, mTvScores;
    /**
     * Number of articles marked as recorded, recounted from scratch in endRecording; submit is
     * offered only when it equals the article count.
     */
    int maxNum = 0;
    /**
     * True from startAudio until endRecording; the call receiver, onPause and the record button
     * use it to decide whether a recording must be ended.
     */
    boolean isRecording;
    List<BaseArticleListBean> mArticleListBeans;
    private boolean isStartPlaying = false;
    /**
     * Refreshed from the player's isPlaying state, or from pause()'s return value, right before
     * each play or pause decision.
     */
    private boolean isPuase = true;
    private String mHighErrorWords;
    private boolean isTextTag = false;
    /**
     * Maximum length of one recording, set to five minutes in initView; TimeCount ends the
     * recording when it runs out.
     */
    private long DURATION_TIME;
    /**
     * Full scale of the circular recording progress, so onTick maps elapsed time onto 0 to 100.
     */
    private final int TOTAL_PROGRESS = 100;
    private TimeCount mTime;
    private ApiPresenter mApiPresenter;
    /**
     * One score bean per article, created in initView with only the article id, filled by onResult
     * and by the upload success, then read by submitKyResult.
     */
    private final List<StartReadBean.OralScoreListBean> mBeans = new ArrayList<>();
    private StartReadBean mStartReadBean;
    private String mKnowLedgeId;
    private int totalScore = 0;
    private int totalIntegrity = 0;
    private int totalFluency = 0;
    private int totalPron = 0;
    private int count = 0;
    /**
     * High-error characters found in the most recent result; rebuilt in each onResult and joined
     * into the bean when that recording's upload succeeds.
     */
    private HashSet<String> mHashSet;
    /**
     * Concatenation of every bean's high-error string, rebuilt from empty on each submit.
     */
    private String totalError = "";
    /**
     * Article id of the recording being uploaded, captured before the upload so success can find
     * its bean by id.
     */
    private String mArticleId;
    private StartReadBean.OralScoreListBean saveBean;
    private int playbackSource = 1; //1播放原声，2播放录音
    /**
     * Last engine result; its string form is saved as the bean's original record when the upload
     * succeeds.
     */
    private JSONObject singResult = null;
    private int mErrorTextLength;
    private String resourceId;
    /**
     * Kept so onDestroy can stop the same service it started.
     */
    private Intent mCallListener;
    private CallListenerReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_key_read_text);
        // Views must be bound before initView, which reads and configures them.
        ButterKnife.bind(this);
        initView();
        registerService();
    }

    /**
     * The receiver is registered for the action named after the service class before the service
     * is started, so its first broadcast can be received; on API 26 and above the service is
     * started as a foreground service.
     */
    private void registerService() {
        receiver = new CallListenerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CallListenerService.class.getName());
        registerReceiver(receiver, filter, null, null);
        mCallListener = new Intent(this, CallListenerService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mCallListener);
        } else {
            startService(mCallListener);
        }
    }

    public class CallListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-empty CALL_PHONE value triggers the check; its content is not inspected, and
            // nothing happens unless a recording is in progress.
            String state = intent.getExtras().getString(CallListenerService.CALL_PHONE);
            if (!StringUtils.isEmpty(state)) {
                if (isRecording) {
                    endRecording();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(mCallListener);
        unregisterReceiver(receiver);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Cancelling the countdown stops it from calling endRecording after the screen is gone.
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
        // The player is released and dropped so its resources are returned together with the
        // activity.
        if (mKyMusicPlayer != null) {
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }
        // 释放音频引擎（如长时间不用音频引擎，可以释放掉从而省掉一部分内存开销。）
        SingSoundUtil.cancel();
    }

    private void initView() {
        // The presenter reports to this activity, so its requests end in success or error below,
        // keyed by request path.
        mApiPresenter = new ApiPresenter(this);
        //头部
        mHeader.setLeft(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "back" type falls through to the finish branch of showDialog.
                showDialog("返回之后当前成绩无法保存，确认要返回吗?", "back");
            }
        });
        isTextTag = true;
        //默认初始化
        if (!SingSoundUtil.isInit()) {
            mIvRecord.setVisibility(View.INVISIBLE);
            showProgress("正在初始化引擎...");
            SingSoundUtil.getInstance().init(this, this);
        } else {
            mIvRecord.setVisibility(View.VISIBLE);
            SingSoundUtil.setSingSoundListener(this);
        }
        //设置整个音频的总时长
        DURATION_TIME = 5 * 60 * 1000;
        LogUtils.d(TAG, "时间总时长：" + DURATION_TIME);
        //总倒计时的计算，两个方法中回调接口的实现在后面
        mTime = new TimeCount(DURATION_TIME, 100);//参数依次为总时长,和计时的时间间隔
        mArticleListBeans = (List<BaseArticleListBean>) getIntent().getSerializableExtra("articleBean");
        mStartReadBean = (StartReadBean) getIntent().getSerializableExtra("startBean");
        mHighErrorWords = getIntent().getStringExtra("highErrorWords");
        if (getIntent().hasExtra("last_knowledge_id_")) {
            mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        }
        resourceId = getIntent().getStringExtra("RESOURCEID");
        LogUtils.d(TAG, "高频错别字：" + mHighErrorWords);
        //传递
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            EnglishReadTextDetailsFragment infoFragment = new EnglishReadTextDetailsFragment();
            infoFragment = EnglishReadTextDetailsFragment.newInstance(mArticleListBeans, i);
            mFragmentList.add(infoFragment);
            infoFragment.setByIdInterface(this);
        }
        //保存数据
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            StartReadBean.OralScoreListBean oralScoreListBean = new StartReadBean.OralScoreListBean();
            oralScoreListBean.setArticleId(mArticleListBeans.get(i).getArticleId());
            mBeans.add(oralScoreListBean);
        }
        LogUtils.d(TAG, "数据保存：" + mBeans);
        //初始化viewpager
        mViewpager.setScroll(true);
        // The adapter only hands out the fragments built above, so page count equals article
        // count.
        mViewpager.setAdapter(new FragmentKyAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        });
        mViewpager.setCurrentItem(0);
        mHeader.setTitleColor(getResources().getColor(R.color.c5c5c5c));
        mHeader.setTitle("已完成 " + completeTotal + " / " + mArticleListBeans.size());
        mHeader.setTitleSize(15);
        mHeader.setRightTextSize(15);
        // Until a result arrives the submit button only refuses; onResult replaces this listener
        // once every article is recorded.
        mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("你还没有完成所有的录音，无法提交");
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.d(TAG, "onPageScrolled:" + position + "---:positionOffset:" + positionOffset + "----：" + positionOffsetPixels);
            }

            // Keeps the shared position in step with the pager, re-enables recording, refreshes
            // the arrows, stops any playing audio and enables the playback control only when this
            // article already has a saved recording.
            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG, "onPageSelected:" + position);
                mCurrentPosition = position;
                mIvRecord.setEnabled(true);
                beforeOrNext();
                // Stops audio of the previous article so it does not continue on the new page.
                if (mKyMusicPlayer.isPlaying()) {
                    mKyMusicPlayer.stop();
                    stopOriginalSoundAnimation();
                }
                if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                    mIvPlayback.setImageResource(R.mipmap.playback_able);
                    mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                } else if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                    mIvPlayback.setImageResource(R.mipmap.playback_disable);
                    mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
                    //停止播放后调用mKyMusicPlayer.resetEndTime重置endTime
                    mKyMusicPlayer.resetEndTime();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d(TAG, "onPageSconPageSelectedrolled:" + state);
            }
        });
        //播放原声器材
        mKyMusicPlayer = new KyMusicPlayer(mSkProgressBar, mIvOriginalSound, mTvStartTime, mTvEndTime);
        mKyMusicPlayer.setSoundCallback(this);
        mKyMusicPlayer.setMediaError(this);
        //进度条点击事件(拖动监听事件)
        mSkProgressBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        beforeOrNext();
        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
        mSkProgressBar.setVisibility(View.VISIBLE);
        mIvOriginalSound.setVisibility(View.VISIBLE);
        mTvStartTime.setVisibility(View.VISIBLE);
        mTvEndTime.setVisibility(View.VISIBLE);
        mLlPlayback.setVisibility(View.VISIBLE);
        // Locks the bar against touch until some audio is played.
        seekBarTouch(true);
    }

    /**
     * Returning true from onTouch consumes every touch so the bar cannot be dragged; false lets
     * the SeekBar handle it.
     */
    private void seekBarTouch(boolean touchTag) {
        mSkProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchTag;
            }
        });
    }

    /**
     * "submit" and "submit_error" both send the results on confirm; any other type closes the
     * screen.
     */
    private void showDialog(String dialogContent, String type) {
        new SubmitKyDialog(this)
                .setTitle("提示")
                .setMessage(dialogContent)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("submit")) {
                            submitKyResult();
                        } else if (type.equals("submit_error")) {
                            submitKyResult();
                        } else {
                            finish();
                        }
                    }
                }).setCancelable(false)
                .builder().show();
    }

    /**
     * Totals are reset first so a resubmit after an error does not add the scores twice; each
     * bean's upload fields are copied into a fresh list.
     */
    private void submitKyResult() {
        totalError = "";
        totalScore = 0;
        totalIntegrity = 0;
        totalFluency = 0;
        totalPron = 0;
        StartReadBean startReadBean = new StartReadBean();
        List<StartReadBean.OralScoreListBean> allLists = new ArrayList<>();
        for (int i = 0; i < mBeans.size(); i++) {
            StartReadBean.OralScoreListBean oralScoreListBean = new StartReadBean.OralScoreListBean();
            oralScoreListBean.setAudioUrl(mBeans.get(i).getAudioUrl());
            oralScoreListBean.setFileId(mBeans.get(i).getFileId());
            oralScoreListBean.setBucketName(mBeans.get(i).getBucketName());
            oralScoreListBean.setOriginalRecord(mBeans.get(i).getOriginalRecord());
            oralScoreListBean.setCurScore(mBeans.get(i).getCurScore());
            oralScoreListBean.setAnalysisRecord(mBeans.get(i).getAnalysisRecord());
            totalError = totalError + mBeans.get(i).getHighError();
            int scoreTotal = mBeans.get(i).getOverall();
            totalScore = totalScore + scoreTotal;
            int totalI = mBeans.get(i).getIntegrity();
            totalIntegrity = totalIntegrity + totalI;
            int totalF = mBeans.get(i).getFluency();
            totalFluency = totalFluency + totalF;
            int totalP = mBeans.get(i).getPron();
            totalPron = totalPron + totalP;
            allLists.add(oralScoreListBean);
        }
        // Integer averages over the article count, which equals mBeans.size(); e.g. overall scores
        // 85, 70 and 90 sum to 245 and give 81.
        totalScore = totalScore / mArticleListBeans.size();
        totalIntegrity = totalIntegrity / mArticleListBeans.size();
        totalFluency = totalFluency / mArticleListBeans.size();
        totalPron = totalPron / mArticleListBeans.size();
        LogUtils.d(TAG, "完整度：" + totalIntegrity + "，流利度：" + totalFluency + "，发音总分：" + totalPron + "，总分：" + totalScore);
        // Identity and schedule fields are copied from the bean the screen was started with.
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
        startReadBean.setOralScoreList(allLists);
        startReadBean.setUserId(startReadBean.getUserId());
        // Replaces the user score copied above with the averaged overall score.
        startReadBean.setUserScore(totalScore);
        startReadBean.setFluent(totalFluency);
        startReadBean.setIntegrity(totalIntegrity);
        startReadBean.setAccuracy(totalPron);
        startReadBean.setResId(resourceId);
        startReadBean.setKnowledgeId(mKnowLedgeId);
        // Each character becomes one set entry, so duplicates across articles collapse; e.g. "ab"
        // plus "bc" gives {a, b, c}.
        HashSet<String> hashSet = new HashSet<>();
        //高频词单字添加到集合中
        for (int i = 0; i < totalError.length(); i++) {
            hashSet.add(totalError.substring(i, i + 1));
        }
        startReadBean.setWrongWordSet(hashSet);
        // The response arrives in success or error under
        // "appapi/student/oral/submitSaveOralResult".
        mApiPresenter.submitSaveOralResult(startReadBean);
        showProgress();
        LogUtils.d("口语测评语文详情activity", "数量：" + allLists.size() + "提交服务器数据：" + allLists.toString());
    }

    /**
     * Greys out and disables "previous" on the first page and "next" on the last; with a single
     * article both are disabled.
     */
    private void beforeOrNext() {
        if (mCurrentPosition == 0) {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before_enable);
            mIvPlayingBefore.setEnabled(false);
        } else {
            mIvPlayingBefore.setImageResource(R.mipmap.btn_play_before);
            mIvPlayingBefore.setEnabled(true);
        }
        if (mCurrentPosition == (mArticleListBeans.size() - 1)) {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next_enable);
            mIvPlayingNext.setEnabled(false);
        } else {
            mIvPlayingNext.setImageResource(R.mipmap.btn_play_next);
            mIvPlayingNext.setEnabled(true);
        }
    }


    /**
     * 接收Fragment中的控件
     */
    @Override
    public void findViewByIds(TextView tvContents, TextView tvScores, TextView tvLabel) {
        // Only the pager's current page resumes and calls back, and on a swipe it does so before
        // onPageSelected, so the page's position is taken from the pager.
        mCurrentPosition = mViewpager.getCurrentItem();
        // Kept so that onResult can update the page that is on screen when the score comes back.
        mTvContents = tvContents;
        mTvScores = tvScores;
        // 题目类型：
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getResName())) {
            tvLabel.setText(mArticleListBeans.get(mCurrentPosition).getResName());
        }
        // Resource type "2" and "4" pick different label backgrounds; any other type keeps the
        // layout's background.
        String resType = mArticleListBeans.get(mCurrentPosition).getResType();
        if ("2".equals(resType)) {
            tvLabel.setBackgroundResource(R.mipmap.eng_read_listen);
        } else if ("4".equals(resType)) {
            tvLabel.setBackgroundResource(R.mipmap.eng_read_text);
        }
        //文章内容
        String localSaveContent = mArticleListBeans.get(mCurrentPosition).getLocalSaveContent();
        if (!StringUtils.isEmpty(localSaveContent)) {
            mTvContents.setText(Html.fromHtml(replaceText(localSaveContent)));
        } else {
            String xsContent = mArticleListBeans.get(mCurrentPosition).getXsContent();
            if (!TextUtils.isEmpty(xsContent)) {
                // Newlines become "~", which replaceText then turns into line breaks with
                // indentation; eight non-breaking spaces indent the first line.
                String replace = xsContent.replaceAll("\\n", "~");
                mTvContents.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + replaceText(replace)));
            } else {
                mTvContents.setText("");
            }
        }
        //分数
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore())) {
            String localSaveXsScore = mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore();
            if (Integer.valueOf(localSaveXsScore) < 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.cff0000));
            } else if (Integer.valueOf(localSaveXsScore) >= 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.c53C168));
            }
            mTvScores.setText(localSaveXsScore);
        } else {
            mTvScores.setText("--");
        }
        //录音回放箭头
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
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
            mSkProgressBar.setVisibility(View.VISIBLE);
            mIvOriginalSound.setVisibility(View.VISIBLE);
            mTvStartTime.setVisibility(View.VISIBLE);
            mTvEndTime.setVisibility(View.VISIBLE);
            mLlPlayback.setVisibility(View.VISIBLE);
        }
        mKyMusicPlayer.setProgress();
    }

    @Override
    public void onResult(JSONObject result) {
    }

    /**
     * Expects result.details as an array of sentences, each with snt_details holding per-character
     * score and char, plus result.integrity, fluency, pron and overall.
     */
    @Override
    public void onResult(long score, String audioUrl, JSONObject result) {
        LogUtils.d(TAG, "音频地址：" + audioUrl + "先声课文朗读onResult:" + result);
        try {
            // Works on a copy parsed from the result's string form, which is also kept for the
            // upload step.
            singResult = new JSONObject(String.valueOf(result));
            JSONObject obj_result = singResult.getJSONObject("result");
            JSONArray info_array = obj_result.getJSONArray("details");
            int integrity = obj_result.getInt("integrity");
            int fluency = obj_result.getInt("fluency");
            int pron = obj_result.getInt("pron");
            int overall = obj_result.getInt("overall");
            LogUtils.d(TAG, "完整度：" + integrity + "，流利度：" + fluency + "，发音总分：" + pron + "，总分：" + overall);
            // 逐词拼接带颜色的 html 文本
            String info_text = "";
            // Fresh set per result, so characters found in an earlier recording are not carried
            // over.
            mHashSet = new HashSet<>();
            // Each character is appended after a space inside a font tag, red below 60 and grey
            // otherwise; e.g. char "a" with score 45 adds " <font color="#FF0000">a</font>".
            for (int i = 0; i < info_array.length(); i++) {
                JSONArray arr = info_array.getJSONObject(i)
                        .getJSONArray("snt_details");
                for (int k = 0; k < arr.length(); k++) {
                    JSONObject word = arr.getJSONObject(k);
                    int word_score = word.getInt("score");
                    // 如果分数小于60 字体变红，否则变灰
                    if (word_score < 60) {
                        info_text = String.format("%s <font color=\"#FF0000\">%s</font>",
                                info_text, word.getString("char"));
                        // For each low-scoring character, at most one high-error character is
                        // added: the first one from mHighErrorWords that occurs anywhere in the
                        // text built so far.
                        if (!TextUtils.isEmpty(mHighErrorWords)) {
                            for (int j = 0; j < mHighErrorWords.length(); j++) {
                                if (info_text.contains(String.valueOf(mHighErrorWords.charAt(j)))) {
                                    mHashSet.add(String.valueOf(mHighErrorWords.charAt(j)));
                                    break;
                                }
                            }
                        }
                    } else if (word_score >= 60) {
                        info_text = String.format("%s <font color=\"#5c5c5c\">%s</font>",
                                info_text, word.getString("char"));
                    }
                }
            }
            //保存到本地数据
        mBeans.get(mCurrentPosition).setCurScore(mErrorTextLength);
        // Scores go into the bean of the article on screen, which submitKyResult later averages.
        mBeans.get(mCurrentPosition).setIntegrity(integrity);
        mBeans.get(mCurrentPosition).setFluency(fluency);
        mBeans.get(mCurrentPosition).setPron(pron);
        mBeans.get(mCurrentPosition).setOverall(overall);
        mBeans.get(mCurrentPosition).setAnalysisRecord(info_text);
        isTextTag = false;
        // The article keeps the HTML, the score string and the local audio path so findViewByIds
        // can redraw this page after paging away and back.
        mArticleListBeans.get(mCurrentPosition).setLocalSaveContent(info_text);
        mArticleListBeans.get(mCurrentPosition).setLocalSaveXsScore((int) score + "");
        mArticleListBeans.get(mCurrentPosition).setLocalSaveXsAudioUrl(audioUrl);
        // Effectively final copy for the lambda below.
        String analysisText = info_text;
        // All view changes from this engine callback are posted to the main thread.
        runOnUiThread(() -> {
            dismissDialog();
            mTvContents.setText(Html.fromHtml(replaceText(analysisText)));
            if (score < 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.cff0000));
            } else {
                mTvScores.setTextColor(getResources().getColor(R.color.c53C168));
            }
            mTvScores.setText(score + "");
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mLlPlayback.setEnabled(true);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            if (mKyMusicPlayer != null) {
                mKyMusicPlayer.setProgress();
            }
            mSkProgressBar.setVisibility(View.VISIBLE);
            mIvOriginalSound.setVisibility(View.VISIBLE);
            mTvStartTime.setVisibility(View.VISIBLE);
            mTvEndTime.setVisibility(View.VISIBLE);
            mLlPlayback.setVisibility(View.VISIBLE);
            mLlOriginalSound.setVisibility(View.VISIBLE);
            // Submit is enabled only when every article has been marked recorded; even then its
            // listener refuses while a new recording is running.
            if (maxNum == mArticleListBeans.size()) {
                mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = mArticleListBeans.size();
                        int j = maxNum;
                        if (maxNum == mArticleListBeans.size() && isRecording) {
                            showToast("你还没有完成所有的录音，无法提交");
                        } else {
                            showDialog("确认是否提交", "submit");
                        }
                    }
                });
            } else {
                mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("你还没有完成所有的录音，无法提交");
                    }
                });
            }
        });
        // Uploads only when the engine returned a file path; the article id is captured now so the
        // later success callback matches the right bean.
        if (!TextUtils.isEmpty(audioUrl)) {
            mArticleId = mArticleListBeans.get(mCurrentPosition).getArticleId();
            mApiPresenter.uploadFile(new File(audioUrl), "oralAudio");
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the progress dialog shown by endRecording once the engine has finished.
     */
    @Override
    public void onEndCallback(ResultBody resultBody) {
        runOnUiThread(() -> dismissDialog());
    }

    /**
     * Called after engine initialisation; shows the record button hidden in initView.
     */
    @Override
    public void onReady() {
        runOnUiThread(() -> {
            dismissDialog();
            mIvRecord.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void start(String msg) {

    }

    @Override
    public void volume(int volume) {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    /**
     * Restores the controls of whichever audio was in use. playbackSource 1 means the original
     * sound and 2 means the recording.
     */
    @Override
    public void onError() {
        dismissDialog();
        showToast("网络错误");
        isStartPlaying = false;
        if (playbackSource == 1) {
            mLlOriginalSound.setEnabled(true);
        } else {
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mIvRecord.setEnabled(true);
        }
        // Screen-on was requested when playback started and is released here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * "&" becomes two em spaces and "~" a line break followed by two em spaces; e.g. "&Hi~Bye"
     * gives "&emsp;&emsp;Hi<br/>&emsp;&emsp;Bye".
     */
    private static String replaceText(String info) {
        return info.replace("&", "&emsp;&emsp;").replace("~", "<br/>&emsp;&emsp;");
    }

    @Override
    public void success(String type, Object data) {
        dismissDialog();
        switch (type) {
            case "fileupload/upload/byType":
                UploadResultBean uploadResultBean = (UploadResultBean) data;
                if (uploadResultBean != null && uploadResultBean.isSuccess()) {
                    LogUtils.w(TAG, "上传百度云成功");
                    // Completed count in the title is taken from maxNum as last counted by
                    // endRecording.
                    mHeader.setTitle("已完成" + maxNum + "/" + mArticleListBeans.size());
                    for (int i = 0; i < mBeans.size(); i++) {
                        // The bean is matched by article id and not by position. The stored score
                        // is read from the same article.
                        if (mArticleId.equals(mBeans.get(i).getArticleId())) {
                            saveBean = mBeans.get(i);
                            saveBean.setAudioUrl(uploadResultBean.getDownloadUrl());
                            saveBean.setFileId(uploadResultBean.getFileName());
                            saveBean.setBucketName(uploadResultBean.getBucketName());
                            saveBean.setOriginalRecord(singResult + "");
                            String localSaveXsScore = mArticleListBeans.get(i).getLocalSaveXsScore();
                            saveBean.setCurScore(Integer.valueOf(localSaveXsScore));
                            // Set members are joined with no separator, e.g. {a, b} becomes "ab";
                            // HashSet order is not fixed.
                            saveBean.setHighError(mHashSet == null ? "" : TextUtils.join("", mHashSet));
                        }
                    }
                    LogUtils.d(TAG, "2323232323：" + mBeans.size() + "-----:" + mBeans.toString());
                } else {
                    LogUtils.w(TAG, "上传百度云失败");
                }
                break;
            case "appapi/student/oral/submitSaveOralResult":
                // A successful submit closes the screen.
                showToast("本次挑战数据提交成功，正在生成评估报告…");
                finish();
                break;
        }
    }

    @Override
    public void error(String type, ApiException e) {
        dismissDialog();
        switch (type) {
            case "appapi/student/oral/submitSaveOralResult":
                // Code "1000" offers a resubmit through the "submit_error" dialog; "4001" and any
                // other code only show the server message.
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

    /**
     * Drives the five-minute recording limit and the circular progress around the stop button.
     */
    class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次是总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Fills the circle and ends the recording when time runs out.
            mCircleProgress.setProgress(TOTAL_PROGRESS);
            endRecording();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Long arithmetic keeps the product in range; e.g. 225000 ms left of 300000 gives
            // 75000 * 100 / 300000 = 25.
            int progress = (int) ((DURATION_TIME - millisUntilFinished) * TOTAL_PROGRESS / DURATION_TIME);
            mCircleProgress.setProgress(progress);
        }
    }

    @OnClick({R.id.ll_original_sound, R.id.iv_record, R.id.ll_playback, R.id.circle_progress, R.id.iv_playing_before,
            R.id.iv_playing_next, R.id.fl_record_able})
    public void onViewClicked(View view) {
        // Clicks for which TimeUtil.isBetweenMillisecond(1000) returns true are dropped before any
        // action.
        if (TimeUtil.isBetweenMillisecond(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_original_sound://播放原声
                // With nothing marked as playing, the original sound is loaded and started.
                if (!isStartPlaying) {
                    playOriginalSound();
                } else {
                    // isPuase is true when nothing is playing. The player is paused only while the
                    // original sound itself is playing (playbackSource 1). Otherwise, playback of the
                    // original is started.
                    isPuase = !mKyMusicPlayer.isPlaying();
                    if (!isPuase && playbackSource == 1) {
                        isPuase = mKyMusicPlayer.pause();
                        isStartPlaying = false;
                        stopOriginalSoundAnimation();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mLlOriginalSound.setEnabled(true);
                    } else {
                        if (playbackSource != 1) {
                            mIvPlayback.setImageResource(R.mipmap.playback_able);
                            mIvRecord.setEnabled(true);
                        }
                        playOriginalSound();
                    }
                }
                break;
            case R.id.iv_record://开始录音
                // The record button toggles: a second press ends the running recording.
                if (isRecording) {
                    endRecording();
                } else {
                    //Android6.0需要动态获取权限
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {
                        startAudio();
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.RECORD_AUDIO)
                                && ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showRequestPermission();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSIONS_REQUEST_AUDIO);
                        }
                    }
                }
                break;
            case R.id.ll_playback://录音回放
                // Unlocks the bar; the first press loads the saved recording of this article and
                // playback begins in getTotalTime.
                seekBarTouch(false);
                if (!isStartPlaying) {
                    showProgress();
                    stopOriginalSoundAnimation();
                    mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
                    mKyMusicPlayer.setProgress();
                    playbackSource = 2;
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mIvPlayback.setImageResource(R.mipmap.playback_pause);
                    // Recording is disabled while the recording is being replayed and re-enabled
                    // when it pauses, completes or fails.
                    mIvRecord.setEnabled(false);
                } else {
                    isPuase = !mKyMusicPlayer.isPlaying();
                    // Pause only when the recording itself is playing (playbackSource 2). Otherwise the
                    // recording is started from its saved path.
                    if (!isPuase && playbackSource == 2) {
                        isPuase = mKyMusicPlayer.pause();
                        stopOriginalSoundAnimation();
                        isStartPlaying = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mIvPlayback.setImageResource(R.mipmap.playback_able);
                        mIvRecord.setEnabled(true);
                    } else {
                        mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
                        mKyMusicPlayer.setProgress();
                        isStartPlaying = true;
                        playbackSource = 2;
                        stopOriginalSoundAnimation();
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mIvPlayback.setImageResource(R.mipmap.playback_pause);
                    }
                }
                break;
            // Tapping the circle stops early: onFinish fills the circle and ends the recording,
            // and cancel stops further ticks.
            case R.id.circle_progress://结束录音
                mTime.onFinish();
                mTime.cancel();
                endRecording();
                break;
            case R.id.iv_playing_before://前一题
                // Bounded to the first page; setCurrentItem triggers onPageSelected, which
                // refreshes the arrows and playback controls.
                if (mCurrentPosition <= 0) {
                    mCurrentPosition = 0;
                } else {
                    mCurrentPosition--;
                    mViewpager.setCurrentItem(mCurrentPosition);
                }
                break;
            case R.id.iv_playing_next://后一题
                // Bounded to the last page, in the same way as the previous button.
                if (mCurrentPosition >= mArticleListBeans.size() - 1) {
                    mCurrentPosition = mArticleListBeans.size() - 1;
                } else {
                    mCurrentPosition++;
                    mViewpager.setCurrentItem(mCurrentPosition);
                }
                break;
        }
    }

    /**
     * Marks the original sound (playbackSource 1) as the active audio, then loads the current article's
     * url. Playback itself starts in getTotalTime.
     */
    private void playOriginalSound() {
        playbackSource = 1;
        showProgress();
        mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getUrl());
        mKyMusicPlayer.setProgress();
        seekBarTouch(false);
        isStartPlaying = true;
        // Animates the speaker icon while the original plays; stopOriginalSoundAnimation resets
        // it.
        startOriginalSoundAnimation();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Explains why access is needed and then requests both permissions with the same request code.
     */
    private void showRequestPermission() {
        new SubmitKyDialog(this)
                .setTitle("标题")
                .setMessage("请求录音和存储权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(EnglishKyReadTextActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO},
                                PERMISSIONS_REQUEST_AUDIO);
                    }
                }).setCancelable(false)
                .builder().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The length check covers a cancelled request with an empty result; both callers
                // ask for two permissions, so both entries must be granted, e.g. [GRANTED, DENIED]
                // only shows the toast.
                if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    showToast("拒绝了录音和存储权限,请在设置中打开权限");
                } else {
                    startAudio();
                }
                break;
            default:
                break;
        }
        // The framework handler is still called after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A blank article text only shows a toast; otherwise navigation and playback controls are
     * hidden, the circle and countdown start, paging is locked, audio is paused and the engine
     * starts scoring with "en.pred.score".
     */
    private void startAudio() {
        // Prefixed with "&", the same marker replaceText turns into indentation.
        String audioContent = "&" + mArticleListBeans.get(mCurrentPosition).getXsContent();
        if (StringUtils.isBlank(mArticleListBeans.get(mCurrentPosition).getXsContent())) {
            Toast.makeText(this, "资源配置有误，无法跟读", Toast.LENGTH_SHORT).show();
        } else {
            mIvPlayingBefore.setVisibility(View.INVISIBLE);
            mIvPlayingNext.setVisibility(View.INVISIBLE);
            mLlPlayback.setVisibility(View.INVISIBLE);
            mLlOriginalSound.setVisibility(View.INVISIBLE);
            mLlProgressBar.setVisibility(View.INVISIBLE);
            mCircleProgress.setVisibility(View.VISIBLE);
            mTime.start();
            mCircleProgress.setCricleProgressColor(getResources().getColor(R.color.colorMain));
            mCircleProgress.setCricleColor(getResources().getColor(R.color.cf2f2f2));
            setOnTouch(true);
            isPuase = mKyMusicPlayer.pause();//暂停播放
            stopOriginalSoundAnimation();
            isStartPlaying = false;
            isRecording = true;
            stopOriginalSoundAnimation();
            // Newlines become "~", and tags of the form digits:digits.digits in brackets, e.g.
            // "[00:12.50]", are stripped before the text reaches the engine.
            String replace = audioContent.replaceAll("\\n", "~");
            if (!TextUtils.isEmpty(replace)) {
                SingSoundUtil.start("en.pred.score", replace.replaceAll("\\[[0-9]+:[0-9]+\\.[0-9]+\\]", ""));
            } else {
                SingSoundUtil.start("en.pred.score", replace);
            }
        }
    }

    /**
     * Marks the current article as recorded and recounts maxNum over all articles, so recording
     * one article again does not raise the count; e.g. with three articles and pages 0 and 2
     * recorded, maxNum is 2. The score arrives later in onResult.
     */
    private synchronized void endRecording() {
        showProgress();
        mTime.cancel();
        mArticleListBeans.get(mCurrentPosition).setRecording(true);
        maxNum = 0;
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            if (mArticleListBeans.get(i).isRecording()) {
                maxNum = maxNum + 1;
            }
        }
        mIvPlayingBefore.setVisibility(View.VISIBLE);
        // The original-sound row stays hidden until onResult shows it again.
        mLlOriginalSound.setVisibility(View.INVISIBLE);
        mIvPlayingNext.setVisibility(View.VISIBLE);
        mLlPlayback.setVisibility(View.VISIBLE);
        mLlProgressBar.setVisibility(View.VISIBLE);
        mCircleProgress.setVisibility(View.INVISIBLE);
        // Stopping the engine is what leads to the onResult and onEndCallback calls.
        SingSoundUtil.getInstance().stop();
        isRecording = false;
        setOnTouch(false);
    }

    /**
     * 设置viewpager是否起作用
     */
    private void setOnTouch(boolean touch) {
        // true locks paging during a recording and false unlocks it.
        mViewpager.setScroll(!touch);
    }

    @Override
    public void completed(String pathFile) {

    }

    /**
     * Restores the controls of whichever audio finished, as playbackSource records, then stops the
     * icon animation and releases screen-on.
     */
    @Override
    public void soundPlayCompleted() {
        isStartPlaying = false;
        if (playbackSource == 1) {
            mLlOriginalSound.setEnabled(true);
        } else {
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mIvRecord.setEnabled(true);
        }
        stopOriginalSoundAnimation();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void getCustomCurrentPosition(int currentPosition) {

    }

    /**
     * 进度条点击事件(拖动监听事件)
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds, computed on every change and used only when the drag
         * ends.
         */
        int progress;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mKyMusicPlayer.seekTo(progress);//这里就正常拖动啦
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales bar progress to the track length; e.g. 50 of a maximum of 100 on a 200000 ms
            // track gives 100000.
            this.progress = progress * mKyMusicPlayer.getDuration() / seekBar.getMax();
            LogUtils.d(TAG, "进度条：" + progress);
        }
    }

    /**
     * Reports the length once the player has loaded the audio; the progress dialog from the click
     * is dismissed and playback begins.
     */
    @Override
    public void getTotalTime(int totalTime) {
        dismissDialog();
        mKyMusicPlayer.play();
    }

    @Override
    public void onPlayError(MediaPlayer mp) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back press opens the confirm dialog; further presses are ignored
            // until "cancel" resets the count to 0.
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
                        }).setCancelable(false)
                        .builder().show();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 开始原声播放动画
     */
    private void startOriginalSoundAnimation() {
        // The view's drawable is cast to AnimationDrawable, so the layout must give it an
        // animation-list drawable.
        AnimationDrawable anim = (AnimationDrawable) mIvOriginalSound.getDrawable();
        anim.start();
    }

    /**
     * 停止原声播放动画
     */
    private void stopOriginalSoundAnimation() {
        AnimationDrawable anim = (AnimationDrawable) mIvOriginalSound.getDrawable();
        // Returns to the first frame so the icon looks idle after stopping.
        anim.selectDrawable(0);
        anim.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses any audio and restores the playback and record controls.
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.pause();
            stopOriginalSoundAnimation();
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            mIvRecord.setEnabled(true);
        }
        // A recording in progress is ended rather than left running in the background.
        if (isRecording) {
            endRecording();
        }
    }
}
