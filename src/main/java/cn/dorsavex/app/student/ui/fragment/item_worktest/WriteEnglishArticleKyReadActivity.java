/*
 * Lets a student read a list of articles aloud, one page per article, scoring each reading with
 * the SingSoundUtil engine and submitting averaged scores. initView builds one page fragment and
 * one score bean per article, in the same order, and mCurrentPosition indexes both lists. A
 * recording runs from startAudio through endRecording to onResult, which stores the scores and
 * coloured text and then uploads the audio file. success records the upload details on the
 * matching score bean, and submitKyResult averages all beans once the submit button has been
 * enabled. isRecording and isEvaluationValid decide which branch endRecording takes, and the
 * timer, the record button, onPause and the call receiver can all reach it.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.service.CallListenerService;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.FragmentKyAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.EnglishReadTextDetailsFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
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
 * Hosts the pager and acts as the callback target for the audio player, each page fragment, the
 * scoring engine and the API presenter, so every result comes back to the shared fields below.
 */
public class WriteEnglishArticleKyReadActivity extends BaseFragmentActivity
        implements KyMusicPlayer.SoundCallBack, EnglishReadTextDetailsFragment.findByIdInterface, SingSoundListener, ApiContract.View {
    /**
     * Request code sent with both permission requests made from the record button.
     */
    private static final int PERMISSIONS_REQUEST_AUDIO = 1;
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_playing_before)
    ImageView mIvPlayingBefore;
    @BindView(R.id.fl_record_able)
    RelativeLayout mFlRecordAble;
    @BindView(R.id.circle_progress)
    RoundProgressBar mCircleProgress;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_playing_next)
    ImageView mIvPlayingNext;
    @BindView(R.id.iv_original_sound)
    ImageView mIvOriginalSound;
    @BindView(R.id.tv_original)
    TextView mTvOriginal;
    @BindView(R.id.ll_original_sound)
    LinearLayout mLlOriginalSound;
    @BindView(R.id.iv_playback)
    ImageView mIvPlayback;
    @BindView(R.id.tv_playback)
    TextView mTvPlayBack;
    @BindView(R.id.ll_playback)
    LinearLayout mLlPlayback;
    @BindView(R.id.sk_progress_bar)
    SeekBar mSkProgressBar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_progress_bar)
    LinearLayout mLlProgressBar;
    private String TAG = "写作业口语测评语文详情activity";
    /**
     * Comes from the "articleBean" extra. Each entry also keeps the page's scored markup, score,
     * local audio path and recording flag, so a page shows its result again when it is revisited.
     */
    List<BaseArticleListBean> mArticleListBeans;
    /**
     * Index into both mArticleListBeans and mBeans. It is updated by page changes, the previous
     * and next buttons, and findViewByIds.
     */
    private int mCurrentPosition;
    /**
     * Holds one fragment per article, in the same order as mArticleListBeans, and serves as the
     * pager's data.
     */
    private final List<EnglishReadTextDetailsFragment> mFragmentList = new ArrayList<>();
    /**
     * The current page's text and score views, handed over by findViewByIds. onResult writes the
     * scored result into them.
     */
    private TextView mTvContents;
    private TextView mTvScores;
    private String mHighErrorWords;
    private KyMusicPlayer mKyMusicPlayer;
    private boolean isDownSuccess = true;
    /**
     * Number of articles whose recording flag is set, recounted in endRecording. It enables submit
     * once it equals the article count, and success shows it in the title.
     */
    int maxNum = 0;
    /**
     * False until playback is started from the playback button. soundPlayCompleted resets it, so
     * the next tap calls play() again instead of toggling.
     */
    private boolean isStartPlaying = false;
    private boolean isPuase = true;
    /**
     * True from startAudio until endRecording. It makes the record button act as a stop button and
     * blocks the armed submit button.
     */
    boolean isRecording;
    private boolean isTextTag = false;
    private Intent mCallListener;
    private CallListenerReceiver receiver;
    /**
     * Recording limit in milliseconds, set in initView. Both the timer and the progress formula in
     * TimeCount use it.
     */
    private long DURATION_TIME;
    private final int TOTAL_PROGRESS = 100;
    private TimeCount mTime;
    private int mErrorTextLength;
    /**
     * One score bean per article, in the same order and carrying the article id. onResult fills in
     * the scores and success fills in the upload details.
     */
    private List<StartReadBean.OralScoreListBean> mBeans = new ArrayList<>();
    private int totalScore = 0;
    private int totalIntegrity = 0;
    private int totalFluency = 0;
    private int totalPron = 0;
    private static int completeTotal;
    private String totalError = "";
    /**
     * Set just before the engine starts and cleared by onEndCallback on a non-"success" message.
     * It picks the branch endRecording takes.
     */
    private boolean isEvaluationValid = false;
    /**
     * The last full engine result. success stores it as the bean's original record.
     */
    JSONObject singResult = null;
    /**
     * Article id of the recording being uploaded. success matches it against mBeans, so the upload
     * is credited to the right article even if the page has changed.
     */
    private String mArticleId;
    private ApiPresenter mApiPresenter;
    private StudentWork.ResultMapBean.PaperUserListBean mUserListBean;
    /**
     * Copied as the high-error text of each bean whose upload succeeds. submitKyResult splits the
     * joined texts into single characters.
     */
    private String currentWrongText = "";
    private StartReadBean.OralScoreListBean saveBean;
    private String urlFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_chinese_ky_read);
        // Binding has to come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        //注册广播
        registerService();
    }

    /**
     * Listens for the broadcast from CallListenerService and starts that service. onReceive ends a
     * recording when a call command arrives. onDestroy unregisters the receiver and stops the
     * service.
     */
    private void registerService() {
        receiver = new CallListenerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.dorsavex.app.student.service.CallListenerService");
        registerReceiver(receiver, intentFilter, null, null);
        mCallListener = new Intent(this, CallListenerService.class);
        // From API 26 a background start needs startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mCallListener);
        } else {
            startService(mCallListener);
        }
    }

    /**
     * Sets up the presenter, the header, the engine, the timer, the per-article pages and score
     * beans, the pager listeners and the player. It then shows the first page's playback state.
     */
    private void initView() {
        mApiPresenter = new ApiPresenter(this);
        //头部
        mHeader.setLeftText(R.mipmap.ky_back, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button pauses playback and re-enables recording before asking for
                // confirmation, so nothing keeps playing behind the dialog.
                pausePlay(mKyMusicPlayer.pause(), false, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, R.mipmap.playback_able, true);
                showDialog("返回之后当前成绩无法保存，确认要返回吗?", "back");
            }
        });

        isTextTag = true;
        // Initialises the engine with this activity as its listener. startAudio sets the listener
        // again before each recording.
        SingSoundUtil.getInstance().init(this, this);

        //录音时长
        DURATION_TIME = 5 * 60 * 1000;
        LogUtils.d(TAG, "时间总时长：" + DURATION_TIME);
        mTime = new TimeCount(DURATION_TIME, 100);

        // The list must be non-empty, because the code below and beforeOrNext read index
        // mCurrentPosition (0).
        mArticleListBeans = (List<BaseArticleListBean>) getIntent().getSerializableExtra("articleBean");
        mHighErrorWords = getIntent().getStringExtra("highErrorWords");
        mUserListBean = (StudentWork.ResultMapBean.PaperUserListBean) getIntent().getSerializableExtra("mUserListBean");
        LogUtils.d(TAG, "高频错别字：" + mHighErrorWords);
        // Each fragment gets the whole list plus its own index and reports its views back through
        // findViewByIds.
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            Fragment fragment = new EnglishReadTextDetailsFragment();
            fragment = EnglishReadTextDetailsFragment.newInstance(mArticleListBeans, i);
            mFragmentList.add((EnglishReadTextDetailsFragment) fragment);
            ((EnglishReadTextDetailsFragment) fragment).setByIdInterface(this);
        }

        // A score bean per article, keyed by article id, so later results and uploads can be
        // matched by position or by id.
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            StartReadBean.OralScoreListBean bean = new StartReadBean.OralScoreListBean();
            bean.setArticleId(mArticleListBeans.get(i).getArticleId());
            mBeans.add(bean);
        }

        LogUtils.d(TAG, "数据保存：" + mBeans);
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

        // Counter in the title. success rewrites it as maxNum out of the article count after each
        // upload.
        mHeader.setTitle("已完成"+completeTotal+"/" + mArticleListBeans.size());
        // The first submit handler only shows a toast. onResult swaps in a real handler once every
        // article has been recorded.
        mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("你还没有完成所有的录音，无法提交");
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.d(TAG, "onPageScrolled:" + position + "---:" + "positionOffset:" + positionOffset + "----：" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG, "onPageSelected:" + position);
                // Stops any playback and loads the new page's own recording with playPre, or
                // resets the end time when the page has none.
                mCurrentPosition = position;
                beforeOrNext();
                if (mKyMusicPlayer.isPlaying()) {
                    mKyMusicPlayer.stop();
                }
                if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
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
                LogUtils.d(TAG, "onPageSconPageSelectedrolled:" + state);
            }
        });

        // The player drives the seek bar, the sound icon and both time labels, and reports
        // completion through soundPlayCompleted.
        mKyMusicPlayer = new KyMusicPlayer(mSkProgressBar, mIvOriginalSound, mTvStartTime, mTvEndTime);
        mKyMusicPlayer.setSoundCallback(this);
        mSkProgressBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

        beforeOrNext();
        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
        // Consumes touches so the bar cannot be dragged until a recording exists. findViewByIds
        // lifts this for pages that have audio.
        setSeekBarTouch(true);
        // Playback controls stay hidden until findViewByIds or onResult shows them for a page with
        // a recording.
        mSkProgressBar.setVisibility(View.INVISIBLE);
        mIvOriginalSound.setVisibility(View.INVISIBLE);
        mTvStartTime.setVisibility(View.INVISIBLE);
        mTvEndTime.setVisibility(View.INVISIBLE);
        mLlPlayback.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
        } else if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
            mIvPlayback.setImageResource(R.mipmap.playback_disable);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
            mKyMusicPlayer.resetEndTime();
        }
        // Keeps the screen on while reading and recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Shared by the pause and resume paths. puase receives the boolean returned by the player's
     * pause() or play(), showLockScreen is added to the window flags, id sets the playback icon,
     * and isRecord enables or disables the record button.
     */
    private void pausePlay(boolean puase, boolean isStartPlaying, int showLockScreen, int id, boolean isRecord) {
        isPuase = puase;
        this.isStartPlaying = isStartPlaying;
        getWindow().addFlags(showLockScreen);
        mIvPlayback.setImageResource(id);
        mIvRecord.setEnabled(isRecord);
    }

    /**
     * true makes the listener consume every touch, so the bar ignores drags. false passes touches
     * through to the bar. Each call replaces the previous listener.
     */
    private void setSeekBarTouch(boolean isTouch) {
        mSkProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isTouch;
            }
        });
    }

    /**
     * toButton picks the action of the confirm button: "submit" and "submit_error" both submit,
     * and any other key, such as "back", closes the activity.
     */
    private void showDialog(String tip, String toButton) {
        new SubmitKyDialog(this).setTitle("提示")
                .setMessage(tip)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toButton.equals("submit")) {
                            submitKyResult();
                        } else if (toButton.equals("submit_error")) {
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
     * Builds one payload from all score beans and the work record passed in the intent. It sums
     * overall, integrity, fluency and pronunciation scores and divides each by the article count
     * with integer division. For example, overalls of 85, 70 and 92 sum to 247, and 247 / 3 gives
     * 82.
     */
    public void submitKyResult() {
        StartReadBean startReadBean = new StartReadBean();
        List<StartReadBean.OralScoreListBean> oralScoreListBean = new ArrayList<>();
        // Totals are reset first, so a second submit after "submit_error" does not add onto the
        // sums of the first.
        totalError = "";
        totalScore = 0;
        totalIntegrity = 0;
        totalFluency = 0;
        totalPron = 0;
        for (int i = 0; i < mBeans.size(); i++) {
            StartReadBean.OralScoreListBean listBean = new StartReadBean.OralScoreListBean();
            listBean.setAudioUrl(mBeans.get(i).getAudioUrl());
            listBean.setFileId(mBeans.get(i).getFileId());
            listBean.setBucketName(mBeans.get(i).getBucketName());
            listBean.setOriginalRecord(mBeans.get(i).getOriginalRecord());
            listBean.setCurScore(mBeans.get(i).getCurScore());
            listBean.setAnalysisRecord(mBeans.get(i).getAnalysisRecord());
            totalError += mBeans.get(i).getHighError();
            int j = mBeans.get(i).getOverall();
            totalScore += j;
            int integrity = mBeans.get(i).getIntegrity();
            totalIntegrity += integrity;
            int fluency = mBeans.get(i).getFluency();
            totalFluency += fluency;
            int pron = mBeans.get(i).getPron();
            totalPron += pron;
            oralScoreListBean.add(listBean);
        }
        // Splits the joined error text into single UTF-16 characters, and the set drops repeats,
        // so "错字错" becomes {错, 字}.
        HashSet<String> wrongWordSet = new HashSet<>();
        for (int j = 0; j < totalError.length(); j++) {
            wrongWordSet.add(totalError.substring(j, j + 1));
        }
        startReadBean.setWrongWordSet(wrongWordSet);
        // Divides by mArticleListBeans.size(), which equals mBeans.size() because initView builds
        // both from the same list.
        totalScore = totalScore / mArticleListBeans.size();
        totalIntegrity = totalIntegrity / mArticleListBeans.size();
        totalFluency = totalFluency / mArticleListBeans.size();
        totalPron = totalPron / mArticleListBeans.size();
        LogUtils.d(TAG, "完整度：" + totalIntegrity + "，流利度：" + totalFluency + "，发音总分：" + totalPron + "，总分：" + totalScore);

        startReadBean.setId(mUserListBean.getId());
        startReadBean.setType(mUserListBean.getType());
        // Resource type and title come from whichever page is current at submit time.
        startReadBean.setResType(mArticleListBeans.get(mCurrentPosition).getResType());
        startReadBean.setResTitle(mArticleListBeans.get(mCurrentPosition).getResName());
        startReadBean.setType(mUserListBean.getType());
        startReadBean.setResPaperAssignId(mUserListBean.getResPaperAssignId());
        startReadBean.setUserId(mUserListBean.getUserId());
        startReadBean.setSubjectId(mUserListBean.getSubjectId());
        startReadBean.setSubjectName(mUserListBean.getSubjectName());
        startReadBean.setUserName(mUserListBean.getUserName());
        startReadBean.setArrangementDate(mUserListBean.getArrangementDate());
        startReadBean.setArrangementTime(mUserListBean.getArrangementTime());
        startReadBean.setUserScore(mUserListBean.getUserScore());
        startReadBean.setPaperName(mUserListBean.getPaperName());
        startReadBean.setOralScoreList(oralScoreListBean);
        startReadBean.setUserId(startReadBean.getUserId());
        // Replaces the user score copied from mUserListBean above with the averaged overall score.
        startReadBean.setUserScore(totalScore);
        startReadBean.setFluent(totalFluency);
        startReadBean.setIntegrity(totalIntegrity);
        startReadBean.setAccuracy(totalPron);
        // The progress shown here is dismissed by success or error for this request.
        mApiPresenter.submitAssignSaveOralResult(startReadBean);
        showProgress();
        LogUtils.d(TAG, "数量：" + oralScoreListBean.size() + "提交服务器数据：" + startReadBean.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Greys out and disables the previous arrow on the first page and the next arrow on the last
     * page. A single article disables both.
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

    @Override
    public void findViewByIds(TextView contents, TextView scores, TextView tvRecordTitle) {
        // Only the pager's current page resumes and calls back, and on a swipe it does so before
        // onPageSelected, so the page's position is taken from the pager.
        mCurrentPosition = mViewpager.getCurrentItem();
        mTvContents = contents;
        mTvScores = scores;
        // Enables recording on each page that comes into view.
        mIvRecord.setEnabled(true);
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getResName())) {
            tvRecordTitle.setText(mArticleListBeans.get(mCurrentPosition).getResName());
        }
        // Resource type "2" and "4" each get their own title background. Other values keep the
        // layout default.
        String resType = mArticleListBeans.get(mCurrentPosition).getResType();
        if ("2".equals(resType)){
            tvRecordTitle.setBackgroundResource(R.mipmap.eng_read_listen);
        }else if ("4".equals(resType)){
            tvRecordTitle.setBackgroundResource(R.mipmap.eng_read_text);
        }

        // A scored page shows the coloured markup that onResult saved. Otherwise the raw article
        // text is shown, indented.
        String localSaveContent = mArticleListBeans.get(mCurrentPosition).getLocalSaveContent();
        if (!StringUtils.isEmpty(localSaveContent)) {
            mTvContents.setText(Html.fromHtml(indentLineBreaks(localSaveContent)));
        } else {
            String xsContent = mArticleListBeans.get(mCurrentPosition).getXsContent();
            if (!TextUtils.isEmpty(xsContent)) {
                String markedContent = xsContent.replaceAll("\\n", "~");
                // The eight &nbsp; are added outside indentLineBreaks, because it would rewrite
                // their "&" into line breaks. Newlines are turned into "~" first so that
                // indentLineBreaks can turn them into indented breaks.
                mTvContents.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + indentLineBreaks(markedContent)));
            } else {
                mTvContents.setText("");
            }
        }

        // Saved scores are decimal strings written by onResult. Below 60 shows red, 60 and above
        // shows green, and no score shows "--".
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
        // Playback controls and a draggable seek bar appear only when this article has a local
        // recording.
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mLlPlayback.setEnabled(true);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            setSeekBarTouch(false);
            mSkProgressBar.setVisibility(View.VISIBLE);
            mIvOriginalSound.setVisibility(View.VISIBLE);
            mTvStartTime.setVisibility(View.VISIBLE);
            mTvEndTime.setVisibility(View.VISIBLE);
            mLlPlayback.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
            mIvPlayback.setImageResource(R.mipmap.playback_disable);
            mLlPlayback.setEnabled(false);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
            setSeekBarTouch(true);
            mSkProgressBar.setVisibility(View.INVISIBLE);
            mIvOriginalSound.setVisibility(View.INVISIBLE);
            mTvStartTime.setVisibility(View.INVISIBLE);
            mTvEndTime.setVisibility(View.INVISIBLE);
            mLlPlayback.setVisibility(View.INVISIBLE);
        }
        mKyMusicPlayer.setProgress();
    }

    /**
     * Handles the engine's scored result. It reads the four sub-scores from "result", then builds
     * HTML with one font tag per character from each detail's "snt_details". For example, "I" at
     * 80 and "am" at 45 give " <font color=\"#5c5c5c\">I</font> <font
     * color=\"#FF0000\">am</font>". Any missing key raises JSONException and shows the failure
     * toast.
     */
    @Override
    public void onResult(long score, String wav_url, JSONObject result) {
        LogUtils.d(TAG, "音频地址：" + wav_url + "先声课文朗读onResult:" + result);
        try {
            // Parses the text form of the result into a new object, which is kept in singResult.
            singResult = new JSONObject(String.valueOf(result));
            JSONObject jsonResult = singResult.getJSONObject("result");
            JSONArray jsonArray = jsonResult.getJSONArray("details");
            int integrity = jsonResult.getInt("integrity");
            int fluency = jsonResult.getInt("fluency");
            int pron = jsonResult.getInt("pron");
            int overall = jsonResult.getInt("overall");
            LogUtils.d(TAG, "完整度：" + integrity + "，流利度：" + fluency + "，发音总分：" + pron + "，总分：" + overall);
            String mStringResult = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                JSONArray charArray = object.getJSONArray("snt_details");
                for (int j = 0; j < charArray.length(); j++) {
                    JSONObject jsonObject = charArray.getJSONObject(j);
                    int charScore = jsonObject.getInt("score");
                    if (charScore < 60) {
                        mStringResult = String.format("%s <font color=\"#FF0000\">%s</font>", mStringResult, jsonObject.getString("char"));
                    } else if (charScore >= 60) {
                        mStringResult = String.format("%s <font color=\"#5c5c5c\">%s</font>", mStringResult, jsonObject.getString("char"));
                    }
                }
            }
            // A successful upload later sets curScore to the displayed score again.
            mBeans.get(mCurrentPosition).setCurScore((int) score);
            mBeans.get(mCurrentPosition).setIntegrity(integrity);
            mBeans.get(mCurrentPosition).setFluency(fluency);
            mBeans.get(mCurrentPosition).setPron(pron);
            mBeans.get(mCurrentPosition).setOverall(overall);
            mBeans.get(mCurrentPosition).setAnalysisRecord(mStringResult);
            // Saving the markup, score and audio path on the article lets findViewByIds and page
            // changes restore this result later.
            isTextTag = false;
            String finalMStringResult = mStringResult;
            mArticleListBeans.get(mCurrentPosition).setLocalSaveContent(mStringResult);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsScore((int) score + "");
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsAudioUrl(wav_url);
            // Loads the new recording into the player so playback can start at once.
            mKyMusicPlayer.playPre(wav_url);

            // All view changes go through the UI thread, because this callback is not assumed to
            // run on it.
            runOnUiThread(() -> {
                dismissDialog();
                mTvContents.setText(Html.fromHtml("" + indentLineBreaks(finalMStringResult)));
                Log.i("yyz", "run: " + finalMStringResult);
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
                setSeekBarTouch(false);
                mSkProgressBar.setVisibility(View.VISIBLE);
                mIvOriginalSound.setVisibility(View.VISIBLE);
                mTvStartTime.setVisibility(View.VISIBLE);
                mTvEndTime.setVisibility(View.VISIBLE);
                mLlPlayback.setVisibility(View.VISIBLE);

                // maxNum was recounted in endRecording before this result arrived. When every
                // article is recorded, submit gets the main colour and a confirm dialog, but it
                // still refuses while a recording is running.
                if (maxNum == mArticleListBeans.size()) {
                    mHeader.setRightText("提交", R.color.colorMain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (maxNum == mArticleListBeans.size() && isRecording) {
                                showToast("你还没有完成所有的录音，无法提交");
                                return;
                            }

                            showDialog("确认是否提交", "submit");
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

            // Uploads only when the engine returned a file path. mArticleId fixes which bean
            // success will update.
            if (!TextUtils.isEmpty(wav_url)){
                mArticleId = mArticleListBeans.get(mCurrentPosition).getArticleId();
                File file = new File(wav_url);
                mApiPresenter.uploadFile(file,UploadType.ORAL_AUDIO.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                dismissDialog();
                showToast("评分失败");
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerService. The timer, the player and the engine are then released.
        unregisterReceiver(receiver);
        stopService(mCallListener);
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

    public static String indentLineBreaks(String str) {
        // Both "&" and "~" become a line break followed by a two-em indent. For example "a~b"
        // becomes "a<br/>&emsp;&emsp;b". Any "&" already in the text, including one starting an
        // entity, is rewritten too.
        return str.replace("&", "<br/>&emsp;&emsp;").replace("~", "<br/>&emsp;&emsp;");
    }

    /**
     * Maps the bar position onto the player's duration. With a duration of 60000, progress 25 and
     * max 100, it stores 60000 * 25 / 100 = 15000. The seek happens only when the drag ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = mKyMusicPlayer.getDuration() * progress / seekBar.getMax();
            LogUtils.d(TAG, "进度条：" + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mKyMusicPlayer.seekTo(progress);
        }
    }

    /**
     * Dispatches on the request path. An upload success updates the title and attaches the
     * download URL, file name, bucket, raw result, score and error text to the bean whose id
     * matches mArticleId. A submit success closes the activity.
     */
    @Override
    public void success(String s, Object o) {
        switch (s) {
            case "fileupload/upload/byType":
                UploadResultBean bean = (UploadResultBean) o;
                if (bean != null && bean.isSuccess()) {
                    LogUtils.w(TAG, "上传百度云成功");
                    mHeader.setTitle("已完成" + maxNum + "/" + mArticleListBeans.size());
                    for (int i = 0; i < mBeans.size(); i++) {
                        if (mArticleId.equals(mBeans.get(i).getArticleId())) {
                            saveBean = mBeans.get(i);
                            saveBean.setAudioUrl(bean.getDownloadUrl());
                            saveBean.setFileId(bean.getFileName());
                            saveBean.setBucketName(bean.getBucketName());
                            saveBean.setOriginalRecord(String.valueOf(singResult));
                            // Index i is valid in mArticleListBeans because both lists share one
                            // order. The saved score string is parsed back to an int.
                            String XsScore = mArticleListBeans.get(i).getLocalSaveXsScore();
                            saveBean.setCurScore(Integer.valueOf(XsScore));
                            saveBean.setHighError(currentWrongText);
                        }
                    }
                } else {
                    LogUtils.w(TAG, "上传百度云失败");
                }
                break;
            case "appapi/student/oral/submitAssignSaveOralResult":
                dismissDialog();
                showToast("本次挑战数据提交成功，正在生成评估报告…");
                finish();
                break;
        }
    }

    /**
     * Dismisses the progress for every failed request. Only the submit request gets messages: code
     * "4001" and unknown codes show the server message, and "0000" offers a resubmit through
     * "submit_error".
     */
    @Override
    public void error(String s, ApiException apiException) {
        dismissDialog();
        switch (s) {
            case "appapi/student/oral/submitAssignSaveOralResult":
                if (apiException.getCode().equals("4001")) {
                    showToast(apiException.getMessage());
                } else if (apiException.getCode().equals("0000")) {
                    showDialog("评估报告生成失败，请重新提交!", "submit_error");
                }else {
                    showToast(apiException.getMessage());
                }
                break;
        }
    }

    /**
     * Fills the record ring over DURATION_TIME and ends the recording when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCircleProgress.setProgress(TOTAL_PROGRESS);
            endRecording();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed share of the limit, in percent, computed in long before the cast. With
            // 300000 total and 225000 left, it gives 100 * 75000 / 300000 = 25.
            int progress = (int) (TOTAL_PROGRESS * (DURATION_TIME - millisUntilFinished) / DURATION_TIME);
            mCircleProgress.setProgress(progress);
        }
    }

    /**
     * When TimeUtil.isBetweenMillisecond(2000L) returns true, the click is dropped before any
     * branch runs.
     */
    @OnClick({R.id.ll_playback, R.id.iv_record, R.id.iv_playing_next, R.id.iv_playing_before, R.id.circle_progress, R.id.tv_play_back})
    public void onViewClicked(View view) {
        if (TimeUtil.isBetweenMillisecond(2000L)) {
            return;
        }
        switch (view.getId()) {
            // Fills the ring and ends the recording at once. cancel stops further ticks.
            case R.id.circle_progress:
                mCircleProgress.setProgress(TOTAL_PROGRESS);
                mTime.cancel();
                endRecording();
                break;
            // Toggles recording. Recording starts only when both storage and audio permissions are
            // granted. Otherwise the rationale dialog is shown if both rationales apply, or the
            // permissions are requested directly.
            case R.id.iv_record:
                if (!isRecording) {
                    if (ContextCompat.checkSelfPermission(WriteEnglishArticleKyReadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(WriteEnglishArticleKyReadActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        startAudio();
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(WriteEnglishArticleKyReadActivity.this, Manifest.permission.RECORD_AUDIO) &&
                                ActivityCompat.shouldShowRequestPermissionRationale(WriteEnglishArticleKyReadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showRequestPermission();
                        } else {
                            ActivityCompat.requestPermissions(WriteEnglishArticleKyReadActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSIONS_REQUEST_AUDIO);
                        }
                    }
                } else {
                    endRecording();
                }
                break;
            // Going back past the first page just pins the index at 0. A real move changes the
            // pager item, which also triggers onPageSelected.
            case R.id.iv_playing_before:
                if (mCurrentPosition <= 0) {
                    mCurrentPosition = 0;
                    return;
                }
                mCurrentPosition--;
                mViewpager.setCurrentItem(mCurrentPosition);
                break;
            case R.id.iv_playing_next:
                if (mCurrentPosition >= mArticleListBeans.size() - 1) {
                    mCurrentPosition = mArticleListBeans.size() - 1;
                    return;
                }
                mCurrentPosition++;
                mViewpager.setCurrentItem(mCurrentPosition);
                break;

            // The first tap starts playback and disables recording. Later taps ask the player
            // whether it is playing and either resume or pause to match.
            case R.id.ll_playback:
                if (!isStartPlaying) {
                    mKyMusicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mIvPlayback.setImageResource(R.mipmap.playback_pause);
                    mIvRecord.setEnabled(false);
                } else {
                    isPuase = !mKyMusicPlayer.isPlaying();
                    if (isPuase) {
                        pausePlay(mKyMusicPlayer.play(), true, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, R.mipmap.playback_pause, false);
                    } else {
                        pausePlay(mKyMusicPlayer.pause(), false, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, R.mipmap.playback_able, true);
                        mIvRecord.setEnabled(true);
                    }
                }
                break;
        }
    }

    /**
     * Explains the request before asking for storage and audio permissions with the same request
     * code.
     */
    private void showRequestPermission() {
        new SubmitKyDialog(WriteEnglishArticleKyReadActivity.this).setTitle("标题")
                .setMessage("请求录音和存储权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(WriteEnglishArticleKyReadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                PERMISSIONS_REQUEST_AUDIO);//请求录音
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }

    /**
     * Records only when the article has engine text. It hides the paging and playback controls,
     * starts the timer, locks the pager and pauses playback. The engine then scores against the
     * text with "&" prepended and newlines turned into "~".
     */
    private void startAudio() {
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getXsContent())) {
            String xsContent = "&" + mArticleListBeans.get(mCurrentPosition).getXsContent();
            SingSoundUtil.setSingSoundListener(this);
            mIvPlayingBefore.setVisibility(View.INVISIBLE);
            mLlOriginalSound.setVisibility(View.INVISIBLE);
            mIvPlayingNext.setVisibility(View.INVISIBLE);
            mLlPlayback.setVisibility(View.INVISIBLE);
            mLlProgressBar.setVisibility(View.INVISIBLE);
            mCircleProgress.setVisibility(View.VISIBLE);
            mTime.start();
            mCircleProgress.setCricleProgressColor(getResources().getColor(R.color.colorMain));
            mCircleProgress.setCricleColor(getResources().getColor(R.color.cf2f2f2));
            // Consuming every touch stops swiping to another page while recording, so
            // mCurrentPosition stays on the recorded article.
            mViewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            isPuase = mKyMusicPlayer.pause();
            isStartPlaying = false;
            isRecording = true;
            mIvOriginalSound.setImageResource(R.mipmap.original_sound);
            String recordingContent = xsContent.replaceAll("\\n", "~");
            // Set before the engine starts, so a failure message from onEndCallback during this
            // recording can clear it.
            isEvaluationValid = true;
            SingSoundUtil.start("en.pred.score", recordingContent);
        } else {
            showToast("内容为空，不能录音");
        }
    }

    @Override
    public void onEndCallback(ResultBody result) {
        Log.e("aaa", result.getMessage());
        // Any message other than "success" clears isEvaluationValid, so endRecording takes its failure
        // branch.
        if ("success".equals(result.getMessage())) {
        } else {
            isEvaluationValid = false;
        }
    }

    /**
     * Synchronized because the timer, the record button, the ring, onPause and the call receiver
     * can all end a recording. It stops the timer first, so no tick or finish follows.
     */
    private synchronized void endRecording() {
        mTime.cancel();
        // isEvaluationValid is set when recording starts and cleared by onEndCallback when the engine
        // message is not "success". Only this branch stops the engine and restores the paging and
        // playback controls.
        if (isEvaluationValid) {
            showProgress();
            // The current article is marked as recorded before the count, so maxNum includes it.
            // With 3 articles and 2 marked, maxNum is 2 and submit stays disabled.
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
            // Stops the engine. Its scored result then arrives in onResult, which dismisses the
            // progress shown above.
            SingSoundUtil.getInstance();
            SingSoundUtil.stop();
            isRecording = false;
            mViewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            // the failed recording is over: the next tap records again
            isRecording = false;
            mIvPlayingBefore.setVisibility(View.VISIBLE);
            mIvPlayingNext.setVisibility(View.VISIBLE);
            mLlProgressBar.setVisibility(View.VISIBLE);
            mCircleProgress.setVisibility(View.INVISIBLE);
            // Playback comes back only if this article already had a recording from an earlier
            // attempt.
            if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                mLlPlayback.setVisibility(View.VISIBLE);
            }
            mViewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            dismissDialog();
            showToast("网络连接失败");
        }
    }

    /**
     * 播放完成后回调
     */
    @Override
    public void soundPlayCompleted() {
        // Clears the started flag so the next tap on playback calls play() again, and lets the
        // student record.
        isStartPlaying = false;
        mIvPlayback.setImageResource(R.mipmap.playback_able);
        mIvRecord.setEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Number of back presses since the dialog was last cancelled. The dialog is built only when
     * this is 1, and cancelling resets it.
     */
    private int count = 0;

    /**
     * The back key is handled here instead of in super.onKeyDown: it opens the leave dialog once
     * and pauses playback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            count++;
            if (count == 1) {
                new SubmitKyDialog(this).setTitle("提示")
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
                pausePlay(mKyMusicPlayer.pause(), false, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, R.mipmap.playback_able, true);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback that is still running when the activity is no longer visible and drops
        // the player reference.
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.stop();
            mKyMusicPlayer = null;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses running playback and restores the idle playback icon and the record button.
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.pause();
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            mIvRecord.setEnabled(true);
        }
        // A recording in progress is ended when the activity pauses.
        if (isRecording) {
            endRecording();
        }
    }

    /**
     * Ends a running recording when the broadcast carries a non-empty CALL_PHONE command. The
     * intent must carry extras.
     */
    public class CallListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String callCommand = intent.getExtras().getString(CallListenerService.CALL_PHONE);
            if (!StringUtils.isEmpty(callCommand)) {
                if (isRecording) {
                    endRecording();
                }
            }
        }
    }

    /**
     * These player and engine callbacks are implemented with empty bodies. Scoring goes through
     * the three-argument onResult and onEndCallback, and playback through soundPlayCompleted.
     */
    @Override
    public void completed(String s) {

    }

    @Override
    public void getTotalTime(int totalTime) {

    }

    @Override
    public void getCustomCurrentPosition(int currentDuration) {

    }

    @Override
    public void onPlayError(MediaPlayer error) {

    }

    @Override
    public void onReady() {

    }

    /**
     * The single-argument result variant does nothing. Scores are taken from the three-argument
     * onResult above.
     */
    @Override
    public void onResult(JSONObject result) {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {

    }

    @Override
    public void start(String message) {

    }

    @Override
    public void volume(int volume) {

    }
}
