/*
 * Shows one word of a follow-reading list as a ViewPager page and lets the learner play the
 * reference audio, record a scored reading through SingSoundUtil, and replay a recording.
 * Arguments from newInstance fill mWordDetails and the position in onCreate, and the lazy loadData
 * hook runs initView, which binds the activity's shared controls and requests the assign data
 * whose success callback paints the saved score and phonetics. A tap on the record icon checks
 * permissions, then startAudio opens a two-second window that the timer closes through
 * endRecording. The evaluator's onResult builds coloured phonetic markup and writes score, symbol
 * and audio back into the WordDetail. It then uploads the recording, and a successful upload
 * triggers submitWords.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EnglishSubmitWordsBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.StressBean;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MediaPlayerHelp;
import cn.dorsavex.app.student.ui.base.BaseLazyLoadFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.AutoFitTextView;
import cn.dorsavex.app.student.ui.view.NoScrollViewPager;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.SymbolUtil;
import cn.tortetro.xs.SingSoundListener;
import cn.tortetro.xs.SingSoundUtil;

import com.constraint.ResultBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Class describe：单词跟读详情界面
 */
public class WordsReadDetailsFragment extends BaseLazyLoadFragment implements View.OnClickListener, SingSoundListener, ApiContract.View {

    private final String TAG = "跟读界面";

    @BindView(R.id.rl_score)
    RelativeLayout mRlScore;
    @BindView(R.id.rl_record)
    RelativeLayout mRlRecord;
    @BindView(R.id.tv_symbol)
    TextView mTvSymbol;
    @BindView(R.id.tv_word)
    AutoFitTextView mTvWord;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    Unbinder unbinder;
    /**
     * mWordDetails(单词数据),currentPosition(当前单词在viewpager中的位置)
     * mRlRecord(点击自动录音)
     * mTvPlayBack(未评测的重播字、有录音重播字、评测成功重播字)
     * mIvPlayBack(重听播放的暂停、开始,即播放或暂停图标)
     * mIvRecord(点击开始停止录音的话筒图标)
     * mTvScore(评测的总分)
     * mTvSymbol(单词分句黑绿红的音标)
     * mTvWord(单词)
     * mIvOriginalSound(原音发声的喇叭)
     * mViewPager(用于控制左右滑动)
     * mKnowLedgeId(知识点树的ID值)
     */
    private List<WordDetail> mWordDetails;
    /**
     * Index of this page's word, used both into mWordDetails and into the oral score list returned
     * by the assign request, so the two lists must line up by position.
     */
    private int currentPosition;
    private String mKnowLedgeId;
    private LinearLayout mLlOriginalSound, mLlPlayBack;
    //原音播放录音播放的暂停、开始,即播放或暂停图标
    private ImageView mIvOriginalSound, mIvPlayBack;
    private TextView mTvPlayBack;
    //单词是否播放中
    private boolean isPlaying = false;
    private ImageView mIvRecord;
    //控制点击自动开始录音的文件布局显隐
    private FrameLayout mFlRecordAble;
    //圆形滚动条
    private RoundProgressBar mCircleProgress;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_AUDIO = 1;

    //用于播放原音和录音
    private MediaPlayerHelp mMediaPlayerHelp;
    //先声评测相关
    private String mResPaperUserId;//提交单词结果所需的resPaperUserId
    /**
     * Raw JSON text of the latest evaluation, captured before parsing and later sent as the
     * original record when the result is submitted.
     */
    private String mXsResult;//先声返回的结果Json串
    /**
     * Overall score parsed from the latest evaluation; it drives the score colours and is
     * submitted as the current score.
     */
    private int mOverall;//总分

    //网络请求
    private ApiPresenter mApiPresenter;

    private NoScrollViewPager mViewPager;
    /**
     * Filled from the evaluation JSON's audioUrl key or from the saved WordDetail, and played when
     * the word was evaluated on this page.
     */
    private String mLocalAudio;//本地录音地址
    /**
     * Audio address from the server score list, played back when the word has no evaluation in
     * this session.
     */
    private String mXsAudioUrl;//回放地址
    private long mWordsTime;//播放音频的时长

    //这两个常量用于发送自定义eventBus时，区别
    public final static String DIS_SCROLL = "dis_scroll";
    /**
     * Tags for the EventCustom posts sent when recording starts (DIS_SCROLL) and ends (EN_SCROLL),
     * letting a subscriber tell the two apart.
     */
    public final static String EN_SCROLL = "en_scroll";

    //播放类型
    private final String ORIGINAL = "original";//原音
    /**
     * Type strings passed to playWords and compared in onCompleted to decide which icon and button
     * to restore.
     */
    private final String PLAYBACK = "playback";//回放或重听播放

    /**
     * Set true when recording starts and cleared by a failed end callback; endRecording stops the
     * evaluator only while it is true.
     */
    private boolean isEvaluationValid;//本次评测是否有效

    /**
     * Length of the recording window in milliseconds; the timer ends recording when it runs out.
     */
    private final long DURATION_TIME = 2000;
    /**
     * Full scale of the round progress bar, reached in onFinish.
     */
    private final int TOTAL_PROGRESS = 150;//进度条总进度
    /**
     * Ticks every 100 ms over the 2000 ms window, so about twenty progress updates per recording.
     */
    private final CountDownTimer mTimer = new CountDownTimer(DURATION_TIME, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.d(TAG, "时间总进度：" + millisUntilFinished);
            // Elapsed time scaled to the bar in long arithmetic before the int cast; with 1500 ms
            // left, (2000 - 1500) * 150 / 2000 gives 37.
            int progress = (int) (((DURATION_TIME - millisUntilFinished) * TOTAL_PROGRESS) / DURATION_TIME);
            mCircleProgress.setProgress(progress);
        }

        @Override
        public void onFinish() {
            mCircleProgress.setProgress(TOTAL_PROGRESS);
            // The timer's finish is what calls endRecording after a recording, so every recording
            // lasts the full window.
            endRecording();//按钮复原和停止评测，更新UI
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the list stays null and later reads of mWordDetails fail, so the
        // fragment is meant to be built through newInstance.
        if (bundle != null) {
            currentPosition = bundle.getInt("position");
            mResPaperUserId = bundle.getString("resPaperUserId");
            mKnowLedgeId = bundle.getString("last_knowledge_id_");
            // The list is read back as the ArrayList that newInstance stored under "content".
            mWordDetails = (List<WordDetail>) bundle.getSerializable("content");
            // Reading the element at currentPosition here needs the position to be a valid index
            // of the list.
            LogUtils.d("单词详情界面", "" + "位置：" + currentPosition + "mWordDetails：" + mWordDetails.toString() + "分数：" + mWordDetails.get(currentPosition).getCurScore());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOnlyLoadOnce = false;
        View view = inflater.inflate(R.layout.fragment_words_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    private void initView() {
        //网络请求
        mApiPresenter = new ApiPresenter(this);
        // The assign result comes back through success, which fills the score, symbol and playback
        // state; with no knowledge id nothing is requested and only the word and phonogram are
        // shown.
        if (!TextUtils.isEmpty(mKnowLedgeId)) {
            mApiPresenter.assign("03", mKnowLedgeId, "301");
        } else {
            LogUtils.w("知识点树为空了");
        }

        // Kept invisible, not gone, so the layout keeps its space until a score is known.
        mRlScore.setVisibility(View.INVISIBLE);
        mMediaPlayerHelp = new MediaPlayerHelp(getActivity());

        //文字
        mTvWord.setText(mWordDetails.get(currentPosition).getWord());
        // The phonogram is parsed as HTML, so coloured font markup in it is rendered.
        mTvSymbol.setText(Html.fromHtml(mWordDetails.get(currentPosition).getPhonogram()));
        //图标(点击自动录音)
        mIvRecord = getActivity().findViewById(R.id.iv_record);
        //控制原音和回放播放布局
        mLlOriginalSound = getActivity().findViewById(R.id.ll_original_sound);
        mLlPlayBack = getActivity().findViewById(R.id.ll_playback);
        //原音播放的暂停、开始,即播放或暂停图标
        mIvOriginalSound = getActivity().findViewById(R.id.iv_original_sound);
        //录音播放的暂停、开始,即播放或暂停图标
        mIvPlayBack = getActivity().findViewById(R.id.iv_playback);
        //控制点击自动开始录音的文件布局显隐
        mFlRecordAble = getActivity().findViewById(R.id.fl_record_able);
        //获取圆形滚动条
        mCircleProgress = getActivity().findViewById(R.id.circle_progress);
        //播放回放的重听字
        mTvPlayBack = getActivity().findViewById(R.id.tv_playback);
        //获取放在Activity中的ViewPager
        mViewPager = getActivity().findViewById(R.id.viewpager);

        // These controls belong to the hosting activity, and a View holds one OnClickListener, so
        // the fragment that ran initView most recently receives their clicks.
        mFlRecordAble.setOnClickListener(this);
        mLlPlayBack.setOnClickListener(this);
        mLlOriginalSound.setOnClickListener(this);
        mIvRecord.setOnClickListener(this);

        // Registers this fragment for the evaluator's callbacks such as onResult and
        // onEndCallback.
        SingSoundUtil.setSingSoundListener(this);
    }

    /**
     * Packs the word list, page position, paper id and module id into arguments that onCreate
     * reads back.
     */
    public static WordsReadDetailsFragment newInstance(List<WordDetail> content, int position, String resPaperUserId, String moduleId) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; another List type throws
        // ClassCastException here.
        args.putSerializable("content", (ArrayList<WordDetail>) content);
        args.putInt("position", position);
        args.putString("resPaperUserId", resPaperUserId);
        // Concatenation turns a null moduleId into the text "null", which is not empty, so
        // initView still sends the assign request in that case.
        args.putString("last_knowledge_id_", moduleId + "");
        WordsReadDetailsFragment fragment = new WordsReadDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_original_sound://点击原音播放或停止
                // Pausing sets isPlaying so the next tap resumes instead of restarting.
                if (mMediaPlayerHelp.isPlaying()) {//暂停
                    mMediaPlayerHelp.pause();
                    isPlaying = true;
                    stopAnimation();
                } else if (isPlaying) {//继续播放
                    mMediaPlayerHelp.start();
                    startAnimation();
                } else {//开始播放
                    if (mWordDetails.get(currentPosition).getAudio() != null) {
                        playWords(mWordDetails.get(currentPosition).getAudio(), ORIGINAL);
                    } else {
                        // With no audio the break also skips disabling the playback and record
                        // controls below.
                        break;
                    }
                    startAnimation();
                }
                // Playback and recording stay disabled while the reference audio is playing or
                // paused; onCompleted re-enables them.
                mLlPlayBack.setEnabled(false);
                mIvRecord.setEnabled(false);
                break;

            case R.id.ll_playback://回放播放或停止
                // A word evaluated on this page plays its local recording; otherwise the server's
                // audio address is used.
                if (mWordDetails.get(currentPosition).isBeforeSaveRecord()) {//本次是否已评测过(评测过则播放本地录音)
                    if (!TextUtils.isEmpty(mLocalAudio)) {
                        mIvPlayBack.setImageResource(R.mipmap.playback_pause);
                        // Locks ViewPager swiping during playback; onCompleted unlocks it.
                        viewPagerOnTouch(true);
                        playWords(mLocalAudio, PLAYBACK);
                        mLlOriginalSound.setEnabled(false);
                        mIvRecord.setEnabled(false);
                    } else {
                        showToast("音频地址为空");
                    }
                } else {
                    if (!TextUtils.isEmpty(mXsAudioUrl)) {
                        mIvPlayBack.setImageResource(R.mipmap.playback_pause);
                        viewPagerOnTouch(true);
                        playWords(mXsAudioUrl, PLAYBACK);
                        mLlOriginalSound.setEnabled(false);
                        mIvRecord.setEnabled(false);
                    } else {
                        showToast("音频地址为空");
                    }
                }
                break;

            case R.id.iv_record://点击开始录音
                // Recording starts only when both storage and audio permissions are already
                // granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startAudio();
                } else {
                    // The explanation dialog is shown only when the system asks for a rationale
                    // for both permissions; otherwise the request goes out directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)
                            && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //用户之前拒绝过权限，先说明再请求
                        showRequestPermission();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_AUDIO);
                    }
                }
                break;
        }
    }

    private void showRequestPermission() {
        new HDialog(getActivity()).showDialog("提示", "请求录音和存储权限", "取消", new String[]{"确定"}, ((dialog, which) -> {
            // Only a which value of 0 sends the request; any other choice leaves permissions
            // unrequested.
            if (which == 0) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_REQUEST_AUDIO);
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_AUDIO) {
            // Both entries are checked, so the two request orders used in this class give the same
            // outcome; an empty result, such as a cancelled request, falls to the toast.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startAudio();
            } else {
                showToast("拒绝了录音和存储权限,请在设置中打开权限");
            }
        }
        // The base class is still called for every request code, including ones this fragment does
        // not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开启跟读的唯一入口,也是录音的唯一入口
     */
    private void startAudio() {
        // Hides playback, score and the record icon and shows the recording layout, the reverse of
        // what endRecording restores.
        mLlOriginalSound.setVisibility(View.GONE);
        mLlPlayBack.setVisibility(View.GONE);
        mRlScore.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.VISIBLE);
        mIvRecord.setVisibility(View.GONE);
        mFlRecordAble.setVisibility(View.VISIBLE);
        // Starting the timer here ties the end of every recording to its onFinish.
        mTimer.start();//开始计时

        // Colours are reset on each start so the bar looks the same for every recording.
        mCircleProgress.setCricleProgressColor(getResources().getColor(R.color.colorMain));//设置进度颜色
        mCircleProgress.setCricleColor(getResources().getColor(R.color.cf2f2f2));//设置背景颜色
        EventCustom custom = new EventCustom();
        //禁止ViewPager左右滑动
        custom.setTag(DIS_SCROLL);
        EventBus.getDefault().post(custom);
        // Set before starting so endRecording stops the evaluator unless onEndCallback reports a
        // failure.
        isEvaluationValid = true;
        // Starts the evaluator in "en.word.score" mode with the current word as the reference
        // text; results arrive in onResult.
        SingSoundUtil.start("en.word.score", mWordDetails.get(currentPosition).getWord());
    }

    /**
     * 停止录音的唯一入口
     */
    private void endRecording() {
        // Restores the controls and posts EN_SCROLL. The evaluator is stopped only while
        // isEvaluationValid is still true; after onEndCallback clears it, stopping is skipped.
        mLlOriginalSound.setVisibility(View.VISIBLE);
        mLlPlayBack.setVisibility(View.VISIBLE);
        mRlScore.setVisibility(View.VISIBLE);
        mRlRecord.setVisibility(View.GONE);
        mIvRecord.setVisibility(View.VISIBLE);
        mFlRecordAble.setVisibility(View.GONE);
        mIvPlayBack.setImageResource(R.mipmap.playback_able);
        if (isEvaluationValid) {
            SingSoundUtil.getInstance();
            SingSoundUtil.stop();
        }
        EventCustom custom = new EventCustom();
        //允许ViewPager左右滑动
        custom.setTag(EN_SCROLL);
        EventBus.getDefault().post(custom);
    }


    @Override
    public void start(String s) {

    }

    @Override
    public void onEndCallback(ResultBody resultBody) {
        Log.e("aaa", resultBody.getMessage());
        // Any message other than "success" clears isEvaluationValid, and then the timer's endRecording
        // skips stopping the evaluator.
        if (!"success".equals(resultBody.getMessage())) {
            isEvaluationValid = false;
        }
    }

    @Override
    public void completed(String s) {
    }

    /**
     * playback是回放播放,其余参数是原音播放
     */
    private void playWords(String path, final String type) {
        // Set before the path and listener so a tap during loading is treated as playing or
        // paused.
        isPlaying = true;

        // An empty path leaves the player's previous path in place.
        if (!StringUtils.isEmpty(path)) {
            mMediaPlayerHelp.setPath(path);
        }

        // Each call replaces the listener, and the final type is captured so completion restores
        // the controls for the clip that finished.
        mMediaPlayerHelp.setOnMediaPlayerHelperListener(new MediaPlayerHelp.OnMediaPlayerHelperListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback begins only once the player reports it is prepared, not when this
                // method returns.
                mMediaPlayerHelp.start();
            }

            @Override
            public void onCompleted(MediaPlayer mediaPlayer) {
                // Original-sound completion re-enables playback, and playback completion
                // re-enables the original sound, undoing what onClick disabled.
                if (ORIGINAL.equals(type)) {
                    mIvOriginalSound.setImageResource(R.mipmap.original_sound);
                    mLlPlayBack.setEnabled(true);
                } else if (PLAYBACK.equals(type)) {
                    mIvPlayBack.setImageResource(R.mipmap.playback_able);
                    mLlOriginalSound.setEnabled(true);
                }
                mIvRecord.setEnabled(true);
                isPlaying = false;
                // The player is reset after each clip and the ViewPager unlocked, so the next tap
                // starts from the not-playing branch.
                mMediaPlayerHelp.reset();
                viewPagerOnTouch(false);
            }

            @Override
            public void onGetDurtion(long duration) {
                // Stores the clip length reported by the player; here it is only logged.
                mWordsTime = duration;
                LogUtils.d(TAG, "单词时长：" + mWordsTime);
            }

            @Override
            public void onMusicPlaying(long currentPosition) {

            }

            @Override
            public void onPlayError(MediaPlayer mp) {

            }

            @Override
            public void onProgressChanged(String currentPosition_total) {

            }
        });
    }

    /**
     * 用于控制固定停止ViewPager或者移动滑动ViewPager
     */
    private void viewPagerOnTouch(boolean isTouch) {
        // The flag is inverted: true stops the ViewPager from scrolling, false lets it scroll
        // again.
        mViewPager.setScroll(!isTouch);

    }


    private void startAnimation() {
        // Swaps in the animation-list drawable and starts it when the drawable really is an
        // AnimationDrawable.
        mIvOriginalSound.setImageResource(R.drawable.play_animation_list);
        if (mIvOriginalSound.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mIvOriginalSound.getDrawable()).start();
        }
    }


    private void stopAnimation() {
        // Sets the same animation-list drawable and stops it, so the icon shows a still frame
        // rather than the static original_sound image that onCompleted sets.
        mIvOriginalSound.setImageResource(R.drawable.play_animation_list);
        if (mIvOriginalSound.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mIvOriginalSound.getDrawable()).stop();
        }
    }

    /**
     * 接收eventBus事件并打印日志
     */
    @Subscriber
    public void onEventMainThread(EventCustom custom) {
        // Logs only the first content field of any EventCustom delivered to this subscriber.
        LogUtils.d("单词跟读界面", custom.getContent1());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only after initView, which runs from loadData, so a page that never
        // loaded skips this release.
        if (mMediaPlayerHelp != null) {
            mMediaPlayerHelp.desTory();
        }
        // Cancels any evaluation still running when the fragment is destroyed.
        SingSoundUtil.cancel();
    }

    @Override
    protected void loadData() {
        // Views, listeners and the assign request are set up on lazy load, not in onCreateView.
        initView();
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        // Only logs; the evaluation itself is handled by the three-argument onResult.
        LogUtils.d(TAG, "评测结果回调onResult:" + jsonObject);
    }

    @Override
    public void success(String url, Object result) {
        switch (url) {
            case "appapi/student/oral/prepare/assign":
                StartReadBean startReadBean = (StartReadBean) result;
                // The server list is indexed with the same position as mWordDetails; this entry
                // supplies the audio URL in the not-yet-evaluated branch.
                StartReadBean.OralScoreListBean oralScoreListBean = startReadBean.getOralScoreList().get(currentPosition);
                // True after onResult on this page, so a page revisited after an evaluation shows
                // local data instead of server data.
                if (mWordDetails.get(currentPosition).isBeforeSaveRecord()) {
                    String word = mWordDetails.get(currentPosition).getWord();
                    String score = mWordDetails.get(currentPosition).getCurrentScore();
                    String symbol = mWordDetails.get(currentPosition).getSymbol();
                    // The local recording address decides whether the playback icon is active.
                    mLocalAudio = mWordDetails.get(currentPosition).getLocalAudioUrl();
                    if (!TextUtils.isEmpty(mLocalAudio)) {
                        mIvPlayBack.setImageResource(R.mipmap.playback_able);
                        //既未评测也未录音的字跟读评测成功过
                        mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                    } else {
                        mIvPlayBack.setImageResource(R.mipmap.playback_disable);
                        //既未评测也未录音的字
                        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
                    }

                    // Score rules: 60 or more shows green, 1 to 59 red, and 0 hides the score in
                    // neutral colour; for example 45 shows red and 80 green.
                    if (!TextUtils.isEmpty(score)) {
                        // The score string must be numeric; other text makes Integer.valueOf throw
                        // NumberFormatException.
                        if (Integer.valueOf(score) >= 60) {
                            //高于等于60分
                            mRlScore.setVisibility(View.VISIBLE);
                            mTvScore.setTextColor(getResources().getColor(R.color.c53C168));
                            mTvWord.setTextColor(getResources().getColor(R.color.c53C168));
                        } else if (Integer.valueOf(score) == 0) {
                            //等于0分
                            mRlScore.setVisibility(View.INVISIBLE);
                            mTvScore.setTextColor(getResources().getColor(R.color.c333333));
                            mTvWord.setTextColor(getResources().getColor(R.color.c333333));
                        } else if (Integer.valueOf(score) < 60 && Integer.valueOf(score) > 0) {
                            mRlScore.setVisibility(View.VISIBLE);
                            mTvScore.setTextColor(getResources().getColor(R.color.cff0000));
                            mTvWord.setTextColor(getResources().getColor(R.color.cff0000));
                        }
                    } else {
                        //未评测过
                        mRlScore.setVisibility(View.INVISIBLE);
                    }

                    mTvScore.setText("" + score);
                    mTvWord.setText(word);
                    mTvSymbol.setText(Html.fromHtml(symbol));
                } else {
                    String word = mWordDetails.get(currentPosition).getWord();
                    String symbol = mWordDetails.get(currentPosition).getPhonogram();
                    String score = mWordDetails.get(currentPosition).getCurScore();
                    // The server's audio address is kept for replay when no local recording
                    // exists.
                    mXsAudioUrl = oralScoreListBean.getAudioUrl();

                    //如果是跟读过，需要显示分数和回放功能
                    if (!TextUtils.isEmpty(mXsAudioUrl)) {
                        mIvPlayBack.setImageResource(R.mipmap.playback_able);
                        //既未评测也未录音的字跟读评测成功过
                        mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));
                    } else {
                        mIvPlayBack.setImageResource(R.mipmap.playback_disable);
                        //既未评测也未录音的字
                        mTvPlayBack.setTextColor(getResources().getColor(R.color.c999999));
                    }

                    // Score from the server's result; an empty value means the word was never
                    // evaluated, so the score stays hidden.
                    if (!TextUtils.isEmpty(score)) {//获取做题详情接口返回的分数
                        mRlScore.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(score) >= 60) {//高于等于60分
                            mTvScore.setTextColor(getResources().getColor(R.color.c53C168));
                            mTvWord.setTextColor(getResources().getColor(R.color.c53C168));
                        } else if (Integer.valueOf(score) == 0) {                //等于0分
                            mRlScore.setVisibility(View.INVISIBLE);
                            mTvScore.setTextColor(getResources().getColor(R.color.c333333));
                            mTvWord.setTextColor(getResources().getColor(R.color.c333333));
                        } else if (Integer.valueOf(score) < 60 && Integer.valueOf(score) > 0) {
                            mTvScore.setTextColor(getResources().getColor(R.color.cff0000));
                            mTvWord.setTextColor(getResources().getColor(R.color.cff0000));
                        }
                    } else {//未评测过
                        mRlScore.setVisibility(View.INVISIBLE);
                    }
                    mTvScore.setText(score);
                    mTvWord.setText(word);
                    mTvSymbol.setText(Html.fromHtml(symbol));
                }
                break;

            case "fileupload/upload/byType":
                UploadResultBean resultBean = (UploadResultBean) result;
                // Only a non-null, successful upload leads to submission; a failed upload is
                // logged and nothing is submitted.
                if (resultBean != null && resultBean.isSuccess()) {
                    //上传录音至百度云成功
                    LogUtils.d(TAG, "百度云结果为：" + resultBean.getDownloadUrl());
                    EnglishSubmitWordsBean englishSubmitWordsBean = new EnglishSubmitWordsBean();
                    englishSubmitWordsBean.setArticleId(mWordDetails.get(currentPosition).getId());
                    englishSubmitWordsBean.setWordName(mWordDetails.get(currentPosition).getWord());
                    englishSubmitWordsBean.setAudioUrl(resultBean.getDownloadUrl());
                    englishSubmitWordsBean.setObjectKey(resultBean.getObjectKey());
                    englishSubmitWordsBean.setFileId(resultBean.getFileName());
                    englishSubmitWordsBean.setBucketName(resultBean.getBucketName());
                    // These values come from onResult, which started this upload, so they belong
                    // to the recording just uploaded.
                    englishSubmitWordsBean.setOriginalRecord(mXsResult);
                    englishSubmitWordsBean.setCurScore(mOverall);
                    englishSubmitWordsBean.setAnalysisRecord(mWordDetails.get(currentPosition).getSymbol());

                    //提交单词评测结果
                    mApiPresenter.submitWords(mResPaperUserId, englishSubmitWordsBean);
                } else {
                    LogUtils.w(TAG, "上传百度云失败");
                }
                break;

            case "appapi/student/oral/submitSingleSaveOralResult":
                LogUtils.d(TAG, "提交成功");
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // A login-invalid failure returns before the url switch.
        if (isValidationFailure(e)) {//登录失效
            return;
        }
        // Errors for the assign request match no case and are ignored here.
        switch (url) {
            case "fileupload/upload/byType":
                LogUtils.w(TAG, e.getMessage());
                break;

            case "appapi/student/oral/submitSingleSaveOralResult":
                LogUtils.w(TAG, e.getMessage());
                break;
        }
    }

    @Override
    public void volume(int volume) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int bufferLength) {

    }

    /**
     * 先声评测结果回调
     *
     * @param audioUrl 录音源文件地址
     * @param jsonStr  先声评测结果
     */
    @Override
    public void onResult(long id, String audioUrl, final JSONObject jsonStr) {
        // Stays empty when the details array is empty, so an empty symbol is saved and shown.
        String symbol = "";
        LogUtils.d(TAG, "评测结果回调:" + jsonStr + "音频源文件地址：" + audioUrl);
        // The raw text is captured before parsing, so it is kept even if parsing fails below.
        mXsResult = jsonStr.toString();
        try {
            // Parsing the text into a new object means the phone edits below change this copy, not
            // jsonStr or mXsResult.
            JSONObject resultJson = new JSONObject(String.valueOf(jsonStr));
            JSONObject paramsObject = resultJson.getJSONObject("params");
            JSONObject requestObject = paramsObject.getJSONObject("request");
            // The reference text is written back as the word once the evaluation succeeds.
            String mRefText = requestObject.getString("refText");

            JSONObject resultObject = resultJson.getJSONObject("result");
            // The local address comes from the JSON's audioUrl key, while the upload below uses
            // the callback's audioUrl argument.
            mLocalAudio = resultJson.getString("audioUrl");//音频地址
            LogUtils.d(TAG, "录音地址：" + mLocalAudio + "单词：" + mRefText);
            JSONArray detailArray = resultObject.getJSONArray("details");//单词或句子(多为单词)集合；
            mOverall = resultObject.getInt("overall");//总分
            //所有音素拼接成的带颜色的音标
            String phoneSymbol = "";
            for (int i = 0; i < detailArray.length(); i++) {
                // Both names read the same detail entry, so the stress edits made through the
                // first are seen when the second is coloured.
                JSONObject firstObject = detailArray.getJSONObject(i);//一句话中的第一句，多为一个单词
                JSONObject lastObject = detailArray.getJSONObject(i);//一句话中的最后一句，多为一个单词
                JSONArray stressArray = firstObject.getJSONArray("stress");//重音数组
                List<StressBean> content = new ArrayList<>();//重音音标实体
                for (int j = 0; j < stressArray.length(); j++) {
                    JSONObject stressObject = stressArray.getJSONObject(j);
                    // Only entries whose ref is 1 mark stressed letters.
                    if (stressObject.getInt("ref") == 1) {//表示是否是重音单词的位置
                        StressBean stressInfoBean = new StressBean();
                        String letter = stressObject.getString("char");
                        // Text after the first underscore is cut, so "ab_c" becomes "ab" before
                        // matching phones.
                        if (letter.contains("_")) {
                            letter = letter.substring(0, letter.indexOf("_"));
                        }
                        stressInfoBean.setChars(letter);
                        content.add(stressInfoBean);
                    }
                }
                LogUtils.d("重音音标", "重音音标：" + content.size());
                JSONArray phoneArray = firstObject.getJSONArray("phone");
                if (!StringUtils.isEmpty(content)) {
                    for (int k = 0; k < content.size(); k++) {//重音集合
                        for (int j = 0; j < phoneArray.length(); j++) {
                            JSONObject phoneObject = phoneArray.getJSONObject(j);
                            String phoneChar = phoneObject.getString("char");
                            // Each stressed letter replaces only the first phone with an equal
                            // char; since the replaced char gains an apostrophe, a repeated stress
                            // letter matches the next unreplaced phone.
                            if (content.get(k).getChars().equals(phoneChar)) {
                                JSONObject stressedPhone = new JSONObject();
                                stressedPhone.put("char", "'" + phoneChar);
                                stressedPhone.put("score", 100);
                                stressedPhone.put("end", phoneObject.getInt("end"));
                                stressedPhone.put("start", phoneObject.getInt("start"));
                                // The replacement keeps start and end but sets score to 100, so a
                                // stressed phone is always coloured as passed.
                                phoneArray.put(j, stressedPhone);
                                break;
                            }
                        }
                    }
                }
                // This is the same phone array just edited, so stressed phones arrive with an
                // apostrophe prefix and a score of 100.
                JSONArray lastPhoneArray = lastObject.getJSONArray("phone");
                for (int s = 0; s < lastPhoneArray.length(); s++) {
                    JSONObject phoneObject = lastPhoneArray.getJSONObject(s);
                    String phoneChar = phoneObject.getString("char");
                    int score = phoneObject.getInt("score");
                    //先声音标转为本地音标
                    String interSymbol = SymbolUtil.Xs2Inter(phoneChar);
                    LogUtils.d("", "先声回调11111111：" + interSymbol);
                    // Phone colours: 60 or more and exactly 0 use grey #999999, 1 to 59 red
                    // #FF0000, and a negative score appends nothing.
                    if (score >= 60) {//高于等于60分
                        phoneSymbol = phoneSymbol + String.format("<font color=\"#999999\">%s</font>", interSymbol);
                    } else if (score < 60 && score > 0) {
                        phoneSymbol = phoneSymbol + String.format("<font color=\"#FF0000\">%s</font>", interSymbol);
                    } else if (score == 0) {
                        phoneSymbol = phoneSymbol + String.format("<font color=\"#999999\">%s</font>", interSymbol);
                    }
                    // The brackets are rebuilt after each phone around the text so far, so the
                    // final symbol reflects every phone; with overall 55 the brackets are red, and
                    // with 80 or 0 grey.
                    if (mOverall >= 60) {//高于等于60分
                        symbol = "<font color=\"#999999\">[</font>" + phoneSymbol + "<font color=\"#999999\">]</font>";
                    } else if (mOverall < 60 && mOverall > 0) {
                        symbol = "<font color=\"#FF0000\">[</font>" + phoneSymbol + "<font color=\"#FF0000\">]</font>";
                    } else if (mOverall == 0) {
                        symbol = "<font color=\"#999999\">[</font>" + phoneSymbol + "<font color=\"#999999\">]</font>";
                    }
                }
            }

            //跟随先声评测的变动而改变实体里面的存储的值
            mWordDetails.get(currentPosition).setCurrentScore("" + mOverall);
            mWordDetails.get(currentPosition).setSymbol(symbol);
            mWordDetails.get(currentPosition).setLocalAudioUrl(mLocalAudio);
            mWordDetails.get(currentPosition).setWord(mRefText);

            LogUtils.d(TAG, "分数：" + mOverall + "音标：" + symbol + "音频地址：" + mLocalAudio);
            final String finalSymbol = symbol;
            // Widgets are changed through runOnUiThread so they update on the main thread
            // whichever thread delivers this callback.
            getActivity().runOnUiThread(() -> {

                //数据跟随先声评测变化
                if (mOverall > -1) {
                    mRlScore.setVisibility(View.VISIBLE);
                    if (mOverall >= 60) {
                        mTvScore.setTextColor(getResources().getColor(R.color.c53C168));
                        mTvWord.setTextColor(getResources().getColor(R.color.c53C168));
                    } else if (mOverall == 0) {
                        mRlScore.setVisibility(View.INVISIBLE);
                        mTvScore.setTextColor(getResources().getColor(R.color.c333333));
                        mTvWord.setTextColor(getResources().getColor(R.color.c333333));
                    } else if (mOverall < 60 && mOverall > 0) {
                        mTvScore.setTextColor(getResources().getColor(R.color.cff0000));
                        mTvWord.setTextColor(getResources().getColor(R.color.cff0000));
                    }
                } else {
                    mRlScore.setVisibility(View.INVISIBLE);
                }

                mTvScore.setText("" + mOverall);
                mTvSymbol.setText(Html.fromHtml(finalSymbol));
                mTvPlayBack.setTextColor(getResources().getColor(R.color.c333333));

                //标记当前单词已有评测数据,之后左右滑动调取assign接口时显示本地数据
                mWordDetails.get(currentPosition).setBeforeSaveRecord(true);
            });

            // Upload success in success triggers submitWords, so submission follows every
            // evaluation that has a recording path.
            if (!TextUtils.isEmpty(audioUrl)) {
                //上传录音文件
                mApiPresenter.uploadFile(new File(audioUrl), UploadType.ORAL_AUDIO.getValue());
            }
        } catch (JSONException e) {
            // On a JSON failure the raw result stays stored, but fields not yet set are left
            // unchanged and nothing is uploaded.
            e.printStackTrace();
        }
    }
}
