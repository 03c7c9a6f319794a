/*
 * Runs an oral reading test over a list of Chinese articles, with one fragment per article in a
 * ViewPager and a record button that starts the SingSoundUtil evaluator on the selected article's
 * text under a five-minute countdown ring. Each page's fragment hands its views back through
 * findViewByIds, which fills them from that article's cached content, score and audio path. When a
 * score arrives, onResult rebuilds the text as colored HTML, stores the sub-scores in mBeans by
 * page index, caches the result on the article and uploads the audio; the upload's success
 * callback then attaches the stored file to the score entry with the same article id. Once every
 * article has a recording, the submit button becomes active, and submitKyResult averages the
 * per-article scores and sends them; a successful reply opens the result screen. mCurrentPosition
 * is shared by all of these steps and must still point at the page whose recording is being
 * scored.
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
 * 写作业--->口语测评语文详情activity
 */
public class WriteChineseKyReadActivity extends BaseFragmentActivity implements KyMusicPlayer.SoundCallBack,
        WriteChineseKyReadFragment.findByIdInterface, SingSoundListener, ApiContract.View {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_playing_before)
    ImageView mIvPlayingBefore;
    @BindView(R.id.tv_playback)
    TextView mTvPlayBack;
    @BindView(R.id.ll_playback)
    LinearLayout mLlPlayback;
    @BindView(R.id.iv_playing_next)
    ImageView mIvPlayingNext;
    @BindView(R.id.sk_progress_bar)
    SeekBar mSkProgressBar;
    @BindView(R.id.iv_original_sound)
    ImageView mIvOriginalSound;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.tv_original)
    TextView mTvOriginal;
    @BindView(R.id.ll_original_sound)
    LinearLayout mLlOriginalSound;
    @BindView(R.id.ll_progress_bar)
    LinearLayout mLlProgressBar;
    @BindView(R.id.iv_playback)
    ImageView mIvPlayback;
    @BindView(R.id.circle_progress)
    RoundProgressBar mCircleProgress;
    @BindView(R.id.fl_record_able)
    RelativeLayout mFlRecordAble;

    private String TAG = "写作业口语测评语文详情activity";
    /**
     * One fragment per article, at the same index as in mArticleListBeans and mBeans; the pager
     * adapter built in initView reads this list.
     */
    private List<WriteChineseKyReadFragment> mFragmentList = new ArrayList<>();
    /**
     * Articles from the launching intent's "articleBean" extra; the localSave fields of each one
     * also serve as the per-page cache of the last evaluated content, score and audio path.
     */
    List<BaseArticleListBean> mArticleListBeans;
    private TextView mTvContents;
    private TextView mTvScores;
    /**
     * Index of the page in use, written by page changes, by the previous and next buttons and by
     * findViewByIds; onResult, endRecording and the upload callback all index the lists by it.
     */
    private int mCurrentPosition;
    /**
     * Static, so its value is shared by every instance of this activity; here it is only read for
     * the title shown when the screen opens.
     */
    private static int completeTotal;
    /**
     * Characters from the "highErrorWords" extra; onResult checks each low-scored character of a
     * result against every one of them.
     */
    private String mHighErrorWords;
    /**
     * Plays back the recording of the current page; created in initView and released and cleared
     * in onDestroy.
     */
    private KyMusicPlayer mKyMusicPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_chinese_ky_read);
        ButterKnife.bind(this);
        // initView works on the bound views, so it has to run after ButterKnife.bind.
        initView();
        //注册来电监听服务
        registerService();
    }

    /**
     * Registers the receiver that ends a recording when a call broadcast arrives, then starts
     * CallListenerService; onDestroy undoes both, unregistering the receiver and stopping the
     * service.
     */
    private void registerService() {
        //注册广播接收器
        receiver = new CallListenerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dorsavex.app.student.service.CallListenerService");
        // With a null permission and a null scheduler, broadcasts from any sender reach the
        // receiver on the main thread.
        registerReceiver(receiver, filter, null, null);
        //启动服务
        mCallListener = new Intent(this, CallListenerService.class);
        /**
         * 当启动foreground服务时，使用以下方法，不能直接使用startService()方法
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 on, a service started this way must call startForeground shortly
            // after it starts.
            startForegroundService(mCallListener);
        } else {
            startService(mCallListener);
        }
    }

    /**
     * Number of articles marked as recorded, recounted in endRecording; submit is enabled only
     * when it equals the article count, and the title shows it after each upload.
     */
    int maxNum = 0;
    private CallListenerReceiver receiver;

    /**
     * True once playback has been started, and false again after it completes or a recording
     * starts; the playback button branches on it.
     */
    private boolean isStartPlaying = false;
    /**
     * Holds the boolean returned by the player's pause or play call.
     */
    private boolean isPuase = true;


    /**
     * Wires the header buttons, the evaluator, the countdown, one fragment and one score entry per
     * article, the pager and the player, then shows the first page's playback state.
     */
    private void initView() {
        mApiPresenter = new ApiPresenter(this);
        mHeader.setLeftText(R.mipmap.ky_back, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused before the exit dialog opens; with isPlaying false, pausePlay
                // clears the keep-screen-on flag and ignores the FLAG_DISMISS_KEYGUARD argument.
                pausePlay(mKyMusicPlayer.pause(), false, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, R.mipmap.playback_able, true);
                showDialog("返回之后当前成绩无法保存，确认要返回吗?", "back");
            }
        });
        // Registers this activity with the evaluator as its context and listener.
        SingSoundUtil.getInstance().init(this, this);
        DURATION_TIME = 300000;//录音时长5分钟
        LogUtils.d(TAG, "时间总时长：" + DURATION_TIME);
        // The timer ticks every 100 ms, while the ring moves one unit per 3000 ms: 300000 ms
        // spread over a ring of 100 steps.
        mTime = new TimeCount(DURATION_TIME, 100);
        // The caller must pass a non-empty list under "articleBean"; both loops below and every
        // mArticleListBeans.get(mCurrentPosition) depend on it.
        mArticleListBeans = (List<BaseArticleListBean>) getIntent().getSerializableExtra("articleBean");
        mHighErrorWords = getIntent().getStringExtra("highErrorWords");
        mUserListBean = (StudentWork.ResultMapBean.PaperUserListBean) getIntent().getSerializableExtra("mUserListBean");
        LogUtils.d(TAG, "高频错别字：" + mHighErrorWords);
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            WriteChineseKyReadFragment writeChineseKyReadFragment = new WriteChineseKyReadFragment();
            // Each fragment gets the whole list plus its own index and calls back into this
            // activity through findViewByIds.
            writeChineseKyReadFragment = writeChineseKyReadFragment.newInstance(mArticleListBeans,i);
            mFragmentList.add(writeChineseKyReadFragment);
            writeChineseKyReadFragment.setByIdInterface(this);
        }
        //为每篇文章创建成绩对象
        for (int i = 0; i < mArticleListBeans.size(); i++) {
            StartReadBean.OralScoreListBean beans = new StartReadBean.OralScoreListBean();
            // Every score entry carries its article id, which the upload callback uses to find the
            // entry for a finished upload.
            beans.setArticleId(mArticleListBeans.get(i).getArticleId());
            mBeans.add(beans);
        }
        LogUtils.d(TAG, "数据保存：" + mBeans);
        // The adapter serves the fragments straight from mFragmentList, so page i shows article i.
        FragmentKyAdapter fragmentKyAdapter = new FragmentKyAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        mViewpager.setAdapter(fragmentKyAdapter);
        //在哪一页
        mViewpager.setCurrentItem(0);
        //显示已完成的个数
        mHeader.setTitle("已完成" + completeTotal + "/" + mArticleListBeans.size());
        // Until onResult finds every article recorded, the submit button only shows a toast.
        mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("你还没有完成所有的录音，无法提交");
            }
        });
        // Swipes, and setCurrentItem calls from the arrow buttons, both arrive in onPageSelected.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.d(TAG, "onPageScrolled:" + position + "---" + ":positionOffset:" + positionOffset + "----：" + positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG, "onPageSelected:" + position);
                // Sets the new page index, refreshes the arrows and stops any playback, then
                // either preloads the page's saved recording or resets the player's end time.
                mCurrentPosition = position;
                beforeOrNext();
                if (mKyMusicPlayer.isPlaying()) {
                    mKyMusicPlayer.stop();
                }
                // A page with a saved recording gets an active playback button and its audio
                // preloaded through playPre.
                if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                    mIvPlayback.setImageResource(R.mipmap.playback_able);
                    mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                    mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
                } else {
                    if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                        mIvPlayback.setImageResource(R.mipmap.playback_disable);
                        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
                        mKyMusicPlayer.resetEndTime();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d(TAG, "onPageSconPageSelectedrolled:" + state);

            }
        });
        // The player drives the seek bar, the original-sound icon and the two time labels it is
        // given.
        mKyMusicPlayer = new KyMusicPlayer(mSkProgressBar, mIvOriginalSound, mTvStartTime, mTvEndTime);
        mKyMusicPlayer.setSoundCallback(this);
        // Seeking happens only when the thumb is released; see SeekBarChangeEvent.
        mSkProgressBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        beforeOrNext();
        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
        // Passing true makes the touch listener consume every touch, so the seek bar cannot be
        // dragged before a recording exists.
        setSeekBarTouch(true);
        // The player controls stay hidden until a recording exists for the page being shown.
        mSkProgressBar.setVisibility(View.INVISIBLE);
        mIvOriginalSound.setVisibility(View.INVISIBLE);
        mTvStartTime.setVisibility(View.INVISIBLE);
        mTvEndTime.setVisibility(View.INVISIBLE);
        mLlPlayback.setVisibility(View.INVISIBLE);
        //已有录音时预加载录音
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
            mIvPlayback.setImageResource(R.mipmap.playback_able);
            mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
            mKyMusicPlayer.playPre(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
        } else {
            if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
                mIvPlayback.setImageResource(R.mipmap.playback_disable);
                mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
                mKyMusicPlayer.resetEndTime();
            }
        }
    }

    /**
     * Set true when a recording starts and cleared by onEndCallback on any message other than
     * "success"; endRecording takes its branch from it.
     */
    private boolean isEvaluationValid;

    /**
     * 录音播放
     *
     * @param puase
     * @param isPlaying
     * @param windowManager
     * @param resource
     * @param enable
     */
    private void pausePlay(boolean puase, boolean isPlaying, int windowManager, int resource, boolean enable) {
        // Records the player state and handles the window flag, the playback icon and the record
        // button together. windowManager is added only when isPlaying is true; otherwise
        // FLAG_KEEP_SCREEN_ON is cleared whatever is passed. For example, pausePlay(play(), true,
        // FLAG_KEEP_SCREEN_ON, pause icon, false) keeps the screen on and locks the record button
        // while audio plays.
        isPuase = puase;
        isStartPlaying = isPlaying;
        if (isPlaying) {
            getWindow().addFlags(windowManager);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mIvPlayback.setImageResource(resource);
        mIvRecord.setEnabled(enable);
    }

    /**
     * Each call replaces the previous listener; returning true consumes touches so the seek bar
     * stays put, and false lets the SeekBar handle them itself.
     */
    private void setSeekBarTouch(final boolean touch) {
        mSkProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touch;
            }
        });
    }

    /**
     * 上传录音对应的文章ID
     */
    private String mArticleId;

    /**
     * 接收当前页面的内容、得分、标题和副标题控件
     *
     * @param contents
     * @param scores
     * @param name
     * @param subtitle
     */
    @Override
    public void findViewByIds(TextView contents, TextView scores, TextView name, TextView subtitle) {
        // Only the pager's current page resumes and calls back, and on a swipe it does so before
        // onPageSelected, so the page's position is taken from the pager.
        mCurrentPosition = mViewpager.getCurrentItem();
        // Keeps the content and score views so that onResult can write the evaluation result into
        // this page.
        this.mTvContents = contents;
        this.mTvScores = scores;
        // Recording is re-enabled each time a page binds.
        mIvRecord.setEnabled(true);
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getResName())) {
            name.setText(mArticleListBeans.get(mCurrentPosition).getResName());
        }
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getSubtitle())) {
            subtitle.setText(mArticleListBeans.get(mCurrentPosition).getSubtitle());
        } else {
            // A page without a subtitle hides that view entirely.
            subtitle.setVisibility(View.GONE);
        }
        //显示内容
        String localSaveContent = mArticleListBeans.get(mCurrentPosition).getLocalSaveContent();
        // Content saved by onResult for this article takes precedence over the article's own
        // content.
        if (!StringUtils.isEmpty(localSaveContent)) {
            Log.i("yyz", "findViewByIds: "+localSaveContent);
            // The first article's type decides the layout for all pages: type "1" is centered, and
            // anything else gets a first-line indent.
            if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                //古诗居中显示
                mTvContents.setGravity(Gravity.CENTER);
                mTvContents.setText(StringUtils.getIndentPoetryString(localSaveContent));
            } else {
                //每段缩进
                mTvContents.setText("       " + StringUtils.getIndentString(localSaveContent));
            }
        } else {
            String articleContent = mArticleListBeans.get(mCurrentPosition).getContent();
            Log.i("yyz", "findViewByIds: "+articleContent);
            if (!StringUtils.isEmpty(articleContent)) {
                if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                    //古诗居中显示
                    mTvContents.setGravity(Gravity.CENTER);
                    mTvContents.setText(StringUtils.getIndentPoetryString(articleContent));
                } else {
                    //每段缩进
                    mTvContents.setText("       " + StringUtils.getIndentString(articleContent));
                }
            }
        }
        //显示得分
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore())) {
            String localSaveXsScore = mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore();
            if (Integer.valueOf(localSaveXsScore) < 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.cff0000));
            } else if (Integer.valueOf(localSaveXsScore) >= 60) {
                mTvScores.setTextColor(getResources().getColor(R.color.c53C168));
            }
            mTvScores.setText(localSaveXsScore);
        } else {
            // "--" marks an article with no score yet.
            mTvScores.setText("--");
        }
        // A saved recording makes the player visible and the seek bar draggable; without one the
        // player controls are hidden and the seek bar is locked.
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
        } else {
            if (StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl())) {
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
        }
        mKyMusicPlayer.setProgress();
    }

    /**
     * The start, volume, onReady, onResult(JSONObject) and onRecordingBuffer callbacks of the
     * evaluator are not used.
     */
    @Override
    public void start(String text) {
    }

    @Override
    public void volume(int volume) {
    }

    /**
     * Turns a finished evaluation into page state. Score fields and the cache are written on the
     * calling thread, views are changed through runOnUiThread, and finally the audio is uploaded.
     */
    @Override
    public void onResult(long score, String wav, JSONObject result) {
        LogUtils.d(TAG, "音频地址：" + wav + "先声课文朗读onResult:" + result);
        try {
            // Kept in singResult so the upload callback can store the raw evaluation as the
            // original record.
            singResult = new JSONObject(String.valueOf(result));
            // Expects result.details, with each item holding snt_details, plus integer integrity,
            // fluency, pron and overall; any missing key throws JSONException, which the catch
            // below handles.
            JSONObject resultObj = singResult.getJSONObject("result");
            JSONArray detailArray = resultObj.getJSONArray("details");
            //完整度
            int integrity = resultObj.getInt("integrity");
            //流利度
            int fluency = resultObj.getInt("fluency");
            //发音总分
            int pron = resultObj.getInt("pron");
            //总分
            int overall = resultObj.getInt("overall");
            LogUtils.d(TAG, "完整度：" + integrity + "，流利度：" + fluency + "，发音总分：" + pron + "，总分：" + overall);
            String replaceStr = "";
            String htmlText = "";
            // Reset on every evaluation, so it collects only this recording's high-error
            // characters.
            currentWrongText = "";
            // Builds two strings from every character: htmlText colors all of them gray, while
            // replaceStr colors those scoring under 60 red. For characters A at 80 and B at 40,
            // replaceStr ends as " <font color=\"#5C5C5C\">A</font> <font
            // color=\"#FF0000\">B</font>".
            for (int i = 0; i < detailArray.length(); i++) {
                JSONObject jsonObject = detailArray.getJSONObject(i);
                JSONArray snt_details = jsonObject.getJSONArray("snt_details");
                for (int j = 0; j < snt_details.length(); j++) {
                    JSONObject snt_details_obj = snt_details.getJSONObject(j);
                    mItemItemScore = Float.parseFloat(snt_details_obj.getString("score"));
                    htmlText = String.format("%s <font color=\"#5c5c5c\">%s</font>", htmlText, snt_details_obj.getString("chn_char"));
                    if (mItemItemScore < 60) {
                        replaceStr = String.format("%s <font color=\"#FF0000\">%s</font>", replaceStr, snt_details_obj.getString("chn_char"));
                        String wrong_char = snt_details_obj.getString("chn_char");
                        if (!TextUtils.isEmpty(mHighErrorWords)) {
                            // Each high-error character found inside a low-scored character is
                            // appended; a repeat across several wrong characters is appended again
                            // and is only removed by the HashSet in submitKyResult.
                            for (int j1 = 0; j1 < mHighErrorWords.length(); j1++) {
                                if (wrong_char.contains(String.valueOf(mHighErrorWords.charAt(j1)))) {
                                    currentWrongText = currentWrongText + String.valueOf(mHighErrorWords.charAt(j1));
                                } else {
                                    LogUtils.d(TAG, "不包含");
                                }
                            }
                        }
                    } else {
                        replaceStr = String.format("%s <font color=\"#5C5C5C\">%s</font>", replaceStr, snt_details_obj.getString("chn_char"));
                    }
                }
            }
            // Results go to the entry at mCurrentPosition; the pager is locked from startAudio
            // until endRecording, so that index still names the recorded article.
            mBeans.get(mCurrentPosition).setCurScore((int) score);
            mBeans.get(mCurrentPosition).setIntegrity(integrity);
            mBeans.get(mCurrentPosition).setFluency(fluency);
            mBeans.get(mCurrentPosition).setPron(pron);
            mBeans.get(mCurrentPosition).setOverall(overall);
            mBeans.get(mCurrentPosition).setAnalysisRecord(replaceStr);
            String htmlContent = "";
            if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                htmlContent = StringUtils.replacePoetry(htmlText);
            } else {
                htmlContent = StringUtils.replaceText(htmlText);
            }
            // Caching content, score and audio path on the article lets findViewByIds restore the
            // page when it is shown again.
            mArticleListBeans.get(mCurrentPosition).setLocalSaveContent(htmlContent);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsScore((int) score + "");
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsAudioUrl(wav);
            // Preloads the new recording so the playback button can play it straight away.
            mKyMusicPlayer.playPre(wav);
            final String finalHtmlContent = htmlContent;
            runOnUiThread(() -> {
                dismissDialog();
                if ("1".equals(mArticleListBeans.get(0).getArticleType())) {
                    mTvContents.setText(Html.fromHtml(finalHtmlContent));
                } else {
                    // HTML collapses ordinary spaces, so the first-line indent here uses eight
                    // &nbsp; where the plain text version uses seven spaces.
                    mTvContents.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + finalHtmlContent));
                }
                Log.i("yyz", "run: "+finalHtmlContent);
                // Uses the same 60-point threshold as findViewByIds.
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

                // For example, with 3 articles and 2 recorded, submit keeps the handler that only
                // shows a toast.
                if (maxNum == mArticleListBeans.size()) {
                    mHeader.setRightText("提交", R.color.colorMain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isRecording is checked at click time, so a tap on submit during a
                            // new recording still only shows a toast.
                            if ((maxNum == mArticleListBeans.size()) && isRecording) {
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
            // mArticleId is captured now so the upload callback can match the right score entry
            // even if the page changes before the upload returns.
            if (!TextUtils.isEmpty(wav)) {
                //上传录音
                mArticleId = mArticleListBeans.get(mCurrentPosition).getArticleId();
                mApiPresenter.uploadFile(new File(wav), UploadType.ORAL_AUDIO.getValue());
            }
        } catch (JSONException e) {
            // On a parse error the progress dialog is closed and a toast is shown; nothing is
            // cached and nothing is uploaded.
            e.printStackTrace();
            runOnUiThread(() -> {
                dismissDialog();
                showToast("评测结果解析失败");
            });
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResult(JSONObject result) {
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int length) {
    }

    /**
     * 先声返回参数
     */
    @Override
    public void onEndCallback(ResultBody resultBody) {
        Log.e("aaa", resultBody.getMessage());
        // Any message other than "success" clears isEvaluationValid. The next endRecording then shows
        // the network failure toast instead of waiting for a score.
        if (!"success".equals(resultBody.getMessage())) {
            isEvaluationValid = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches registerService by unregistering the receiver and stopping the service;
        // cancelling the timer stops a pending onFinish from calling endRecording after teardown.
        super.onDestroy();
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


    /**
     * Disables the previous arrow on the first page and the next arrow on the last; with a single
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
     * Handles the stop ring, the arrows, the record toggle and the playback toggle.
     */
    @OnClick({R.id.iv_playing_before, R.id.iv_playing_next, R.id.iv_record, R.id.ll_playback, R.id.circle_progress,R.id.iv_original_sound})
    public void onViewClicked(View view) {
        // Clicks for which TimeUtil.isBetweenMillisecond(2000) is true are dropped before any
        // branch runs.
        if (TimeUtil.isBetweenMillisecond(2000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.circle_progress:
                // The ring is filled, cancel stops any further ticks from the timer, and the
                // recording ends.
                mCircleProgress.setProgress(TOTAL_PROGRESS);
                mTime.cancel();
                endRecording();
                break;
            case R.id.iv_playing_before:
                // On the first page the click does nothing, and the index is clamped to 0.
                if (mCurrentPosition <= 0) {
                    mCurrentPosition = 0;
                    return;
                }
                --mCurrentPosition;
                // setCurrentItem leads to onPageSelected, which refreshes the arrows and the
                // player.
                mViewpager.setCurrentItem(mCurrentPosition);
                break;
            case R.id.iv_playing_next:
                if (mCurrentPosition >= mArticleListBeans.size() - 1) {
                    mCurrentPosition = mArticleListBeans.size() - 1;
                    return;
                }
                ++mCurrentPosition;
                mViewpager.setCurrentItem(mCurrentPosition);
                break;
            case R.id.iv_record:
                // A tap ends a recording in progress; otherwise recording starts only once both
                // permissions are granted.
                if (isRecording) {
                    endRecording();
                } else {
                    // The rationale dialog appears only when both rationales are due; in any other
                    // case both permissions are requested directly.
                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.RECORD_AUDIO) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            //权限不足，向用户说明
                            showRequestPermission();
                        } else {
                            //请求权限
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_AUDIO);
                        }} else {
                        startAudio();
                    }
                }
                break;
            case R.id.ll_playback:
                // The first tap after loading, a completed playback or a new recording starts
                // playback, keeps the screen on and locks recording.
                if (!isStartPlaying) {
                    mKyMusicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mIvPlayback.setImageResource(R.mipmap.playback_pause);
                    mIvRecord.setEnabled(false);
                } else {
                    // Later taps toggle according to whether the player is playing at that moment.
                    isPuase = !mKyMusicPlayer.isPlaying();
                    if (isPuase) {
                        //开始播放
                        pausePlay(mKyMusicPlayer.play(), true, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, R.mipmap.playback_pause, false);
                    } else {
                        //暂停播放
                        pausePlay(mKyMusicPlayer.pause(), false, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, R.mipmap.playback_able, true);
                        mIvRecord.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 向用户说明并请求录音和存储权限
     */
    private void showRequestPermission() {
        // Asks for the same two permissions under the same request code as the direct request.
        new SubmitKyDialog(this)
                .setTitle("标题")
                .setMessage("请求录音和存储权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(WriteChineseKyReadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_REQUEST_AUDIO);
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }

    /**
     * 开始录音
     */
    private void startAudio() {
        // Requires the article's evaluation text; without it only a toast is shown.
        if (!StringUtils.isEmpty(mArticleListBeans.get(mCurrentPosition).getXsContent())) {
            SingSoundUtil.setSingSoundListener(this);
            // Navigation and playback are hidden and the countdown ring is shown and started.
            mIvPlayingBefore.setVisibility(View.INVISIBLE);
            mLlOriginalSound.setVisibility(View.INVISIBLE);
            mIvPlayingNext.setVisibility(View.INVISIBLE);
            mLlPlayback.setVisibility(View.INVISIBLE);
            mLlProgressBar.setVisibility(View.INVISIBLE);
            mCircleProgress.setVisibility(View.VISIBLE);
            mTime.start();
            mCircleProgress.setCricleProgressColor(getResources().getColor(R.color.colorMain));
            mCircleProgress.setCricleColor(getResources().getColor(R.color.cf2f2f2));
            // Consuming every touch stops the pager from swiping while recording, which keeps
            // mCurrentPosition on the recorded article.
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
            // Each newline becomes "~", so "A\nB" is sent as "A~B".
            String recordingContent = mArticleListBeans.get(mCurrentPosition).getXsContent().replaceAll("\\n", "~");
            //判断网络链接
            isEvaluationValid = true;
            // Results come back through the listener registered above.
            SingSoundUtil.start("cn.pred.score", recordingContent);
        } else {
            showToast("内容为空，不能录音");
        }
    }

    /**
     * Called from the stop ring, the record button, the timer's onFinish, onPause and the call
     * receiver. The timer is cancelled first so that no later onFinish enters again; synchronized
     * serializes overlapping calls.
     */
    private synchronized void endRecording() {
        mTime.cancel();
        if (isEvaluationValid) {
            isRecording = false;
            showProgress();
            // The article is counted as recorded here, before its score arrives.
            mArticleListBeans.get(mCurrentPosition).setRecording(true);
            // A full recount keeps re-recording from counting twice: with 3 articles and the first
            // recorded twice, maxNum is 1.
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
            // Stopping the evaluator is what leads to the score; the progress dialog stays open
            // until onResult or its error path closes it.
            SingSoundUtil.getInstance().stop();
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


    @Override
    public void completed(String file) {
    }

    @Override
    public void getTotalTime(int totalTime) {
    }

    @Override
    public void getCustomCurrentPosition(int nowTime) {
    }

    private boolean isRecording;

    /**
     * 播放结束的返回值
     */
    @Override
    public void soundPlayCompleted() {
        // Resets state so the next playback tap goes through the first-play branch, unlocks
        // recording and lets the screen turn off.
        isStartPlaying = false;
        mIvPlayback.setImageResource(R.mipmap.playback_able);
        mIvRecord.setEnabled(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayError(MediaPlayer mp) {
    }

    //倒计时定义变量
    private TimeCount mTime;
    /**
     * Set in initView before the timer is built; it is the divisor in onTick.
     */
    private long DURATION_TIME;
    private final int TOTAL_PROGRESS = 100;

    /**
     * Drives the recording ring and ends the recording when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time as a share of 100, in long arithmetic: with 150000 ms left, (300000 -
            // 150000) * 100 / 300000 = 50.
            int progress = (int) ((DURATION_TIME - millisUntilFinished) * TOTAL_PROGRESS / DURATION_TIME);
            mCircleProgress.setProgress(progress);
        }

        @Override
        public void onFinish() {
            // Fills the ring before ending, just as a tap on the ring does.
            mCircleProgress.setProgress(TOTAL_PROGRESS);
            endRecording();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and ends any recording, which then goes through the
        // usual scoring path.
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
    protected void onStop() {
        super.onStop();
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.stop();
            mKyMusicPlayer = null;
        }
        // The screen may turn off again once the activity is no longer visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Maps the bar position to a time in the player and seeks only when the thumb is released.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // For max 100, a duration of 60000 and position 25, this stores 25 * 60000 / 100 =
            // 15000.
            this.progress = progress * mKyMusicPlayer.getDuration()
                    / seekBar.getMax();
            LogUtils.d(TAG, "进度条：" + progress);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mKyMusicPlayer.seekTo(progress);
        }
    }

    /**
     * 确认对话框，确定后提交或退出
     */
    private void showDialog(String message, String back) {
        // On the positive button, "submit" and "submit_error" both submit, and any other value,
        // such as "back", closes the activity; cancel only closes the dialog.
        new SubmitKyDialog(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (back.equals("submit")) {
                            submitKyResult();
                        } else if (back.equals("submit_error")) {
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

    private int mErrorTextLength;
    /**
     * Score of the character being examined in onResult; under 60 counts as wrong.
     */
    private double mItemItemScore;
    /**
     * Back presses since the last cancel; only the first press opens the dialog.
     */
    private int count = 0;
    /**
     * Request code shared by both permission requests.
     */
    private static final int PERMISSIONS_REQUEST_AUDIO = 1;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for back, so the activity's own back handling does not run
        // from here; the dialog's confirm button finishes instead.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                count++;
                if (count == 1) {
                    new SubmitKyDialog(this)
                            .setTitle("提示")
                            .setMessage("返回之后当前成绩无法保存，确认要返回吗?")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel resets the counter, so the next back press opens the
                                    // dialog again.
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

    /**
     * 课文朗读遍历数据
     */
    private List<StartReadBean.OralScoreListBean> mBeans = new ArrayList<>();
    /**
     * Running sums for submitKyResult, reset at the start of each submit.
     */
    private int totalScore = 0;
    private int totalIntegrity = 0;
    private int totalFluency = 0;
    private int totalPron = 0;
    private String totalError = "";

    /**
     * Copies each score entry into a new list, sums the sub-scores, dedupes the high-error
     * characters, averages over the article count and sends the result with the assignment fields
     * of mUserListBean.
     */
    public void submitKyResult() {
        StartReadBean startReadBean = new StartReadBean();
        HashSet<String> set = new HashSet<>();
        List<StartReadBean.OralScoreListBean> oralScoreListBeans = new ArrayList<>();
        //重新提交时从零开始累计
        totalScore = 0;
        totalIntegrity = 0;
        totalFluency = 0;
        totalPron = 0;
        totalError = "";
        for (int i = 0; i < mBeans.size(); i++) {
            //课文朗读成绩对象
            StartReadBean.OralScoreListBean oralScoreListBean = new StartReadBean.OralScoreListBean();
            oralScoreListBean.setAudioUrl(mBeans.get(i).getAudioUrl());
            oralScoreListBean.setFileId(mBeans.get(i).getFileId());
            oralScoreListBean.setBucketName(mBeans.get(i).getBucketName());
            oralScoreListBean.setOriginalRecord(mBeans.get(i).getOriginalRecord());
            oralScoreListBean.setCurScore(mBeans.get(i).getCurScore());
            oralScoreListBean.setAnalysisRecord(mBeans.get(i).getAnalysisRecord());
            //高频错别字
            String highError = mBeans.get(i).getHighError();
            totalError = totalError + highError;
            //总分
            int overall = mBeans.get(i).getOverall();
            totalScore = totalScore + overall;
            //完整度
            int integrity = mBeans.get(i).getIntegrity();
            totalIntegrity = totalIntegrity + integrity;
            //流利度
            int fluency = mBeans.get(i).getFluency();
            totalFluency = totalFluency + fluency;
            //发音总分
            int pron = mBeans.get(i).getPron();
            totalPron = totalPron + pron;
            oralScoreListBeans.add(oralScoreListBean);
        }
        // Splits the joined characters into single characters in a set, so "AAB" becomes {A, B}.
        for (int i = 0; i < totalError.length(); i++) {
            set.add(totalError.substring(i, i + 1));
        }
        //高频错别字的字——set类型
        startReadBean.setWrongWordSet(set);
        // Integer division: overall scores of 85, 90 and 78 give 253 / 3 = 84.
        totalScore = totalScore / mArticleListBeans.size();
        totalIntegrity = totalIntegrity / mArticleListBeans.size();
        totalFluency = totalFluency / mArticleListBeans.size();
        totalPron = totalPron / mArticleListBeans.size();
        LogUtils.d(TAG, "完整度：" + totalIntegrity + "，流利度：" + totalFluency + "，发音总分：" + totalPron + "，总分：" + totalScore);
        startReadBean.setId(mUserListBean.getId());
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
        startReadBean.setOralScoreList(oralScoreListBeans);
        startReadBean.setUserId(startReadBean.getUserId());
        // The average replaces the userScore copied from mUserListBean above.
        startReadBean.setUserScore(totalScore);
        startReadBean.setFluent(totalFluency);
        startReadBean.setIntegrity(totalIntegrity);
        startReadBean.setAccuracy(totalPron);
        //提交数据
        mApiPresenter.submitAssignSaveOralResult(startReadBean);
        showProgress();
        LogUtils.d(TAG, "数量：" + oralScoreListBeans.size() + "提交服务器数据：" + startReadBean.toString());
    }


    private ApiPresenter mApiPresenter;

    private StudentWork.ResultMapBean.PaperUserListBean mUserListBean;


    /**
     * 来电监听服务
     */
    private Intent mCallListener;
    /**
     * Raw JSON of the latest evaluation, read by the upload callback.
     */
    JSONObject singResult = null;
    /**
     * High-error characters of the latest evaluation, stored on the entry when its upload
     * succeeds.
     */
    private String currentWrongText = "";
    private StartReadBean.OralScoreListBean saveBean;


    @Override
    public void success(String url, Object result) {
        // Dispatches on the request url; the upload and the submit each have their own branch.
        switch (url) {
            case "fileupload/upload/byType":
                UploadResultBean uploadResultBean = (UploadResultBean) result;
                if (uploadResultBean != null && uploadResultBean.isSuccess()) {
                    LogUtils.w(TAG, "上传百度云成功");
                    // The title count moves forward only after an upload succeeds.
                    mHeader.setTitle("已完成" + maxNum + "/" + mArticleListBeans.size());
                    //填充数据类容
                    for (int i = 0; i < mBeans.size(); i++) {
                        // Matches on the article id captured before the upload; index i then also
                        // reads the cached score, since mBeans and mArticleListBeans were built in
                        // the same order.
                        if (mArticleId.equals(mBeans.get(i).getArticleId())){
                            saveBean = mBeans.get(i);
                            //录音存储的地址
                            saveBean.setAudioUrl(uploadResultBean.getDownloadUrl());
                            //录音存储的文件名字
                            saveBean.setFileId(uploadResultBean.getFileName());
                            //录音存储的存储区域
                            saveBean.setBucketName(uploadResultBean.getBucketName());
                            //评测内容
                            saveBean.setOriginalRecord(String.valueOf(singResult));
                            //课文朗读分数
                            String localSaveXsScore = mArticleListBeans.get(i).getLocalSaveXsScore();
                            // The cached score is the digit string written by onResult.
                            saveBean.setCurScore(Integer.valueOf(localSaveXsScore));
                            //高频错别字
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
                Bundle bundle = new Bundle();
                // The result screen gets the assignment id and this activity finishes.
                bundle.putString("resPaperId", mUserListBean.getId());
                openActivity(ChineseWriteKyResultActivity.class, bundle);
                finish();
                break;
        }
    }


    @Override
    public void error(String url, ApiException e) {
        // Every error closes the progress dialog; only a submit failure gets further handling.
        dismissDialog();
        switch (url) {
            case "appapi/student/oral/submitAssignSaveOralResult":
                if (e.getCode().equals("4001")) {
                    showToast(e.getMessage());
                } else if (e.getCode().equals("0000")) {
                    // Code "0000" offers a retry that calls submitKyResult again; other codes show
                    // the server message.
                    showDialog("评估报告生成失败，请重新提交!", "submit_error");
                } else {
                    showToast(e.getMessage());
                }
                break;
        }
    }

    /**
     * Ends a recording in progress when a broadcast with a non-empty CALL_PHONE extra arrives.
     */
    public class CallListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!StringUtils.isEmpty(intent.getExtras().getString(CallListenerService.CALL_PHONE))) {
                if (isRecording) {
                    endRecording();
                }
            }
        }
    }
}
