/*
 * Runs an English dialogue read-aloud exercise. It loads the dialogue rows of an assignment,
 * records and scores the student reading each row with the SingSound engine, uploads each
 * recording, and finally submits averaged scores. A take follows one path: a tap calls startAudio,
 * a TimeCount countdown ends it, onResult parses the score and uploads the audio, and the upload
 * success branch refreshes the row and, in continuous mode, starts the next one.
 * mArticleListBeans, mBeans and rawData are filled in the same index order, and mCurrentPosition
 * picks the row they are read and written at. One play/pause icon is shared by a whole-article
 * player and a per-row player, and setMusicPlayer switches between them, with playPosition -1
 * selecting the article player.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.service.CallListenerService;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.EnglishReadActivityAdapter;
import cn.dorsavex.app.student.ui.adapter.EnglishReadDialogueFragmentAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.SubmitKyDialog;
import cn.dorsavex.app.student.ui.view.TopSmoothScroller;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 英语对话
 */
public class EnglishReadingActivity extends BaseActivity implements ApiContract.View, SingSoundListener, BlankMusicPlayer.SoundCallBack {

    @BindView(R.id.header)              XHeader         mHeader;
    @BindView(R.id.recycler_view)       RecyclerView    recyclerView;
    @BindView(R.id.tv_score)            TextView        tvScore;
    /**
     * Although named like a text view, this image is the continuous-mode switch; tapping it flips
     * continuity in onViewClicked and swaps its icon.
     */
    @BindView(R.id.tv_title)            ImageView       tvTitle;
    @BindView(R.id.tv_df)               TextView        tvDf;
    @BindView(R.id.lin_all)             LinearLayout    linAll;
    @BindView(R.id.sound_op)            ImageView       mSoundOp;
    @BindView(R.id.sound_progress_duration) TextView mSoundProgressDuration;
    @BindView(R.id.sound_progress_text) TextView mSoundProgressText;
    @BindView(R.id.sound_seekbar) SeekBar mSoundSeekbar;

    /**
     * Created only when the snapshot request succeeds. It gets rawData for the reference text, and
     * TimeCount feeds it the recording row and the remaining time.
     */
    EnglishReadActivityAdapter englishReadActivityAdapter;


    private boolean continuity = true;//连续评测

    private boolean isRecording = false;//是否正在录音
    private CallListenerReceiver receiver;
    private Intent mCallListener;
    /**
     * mArticleId holds the id of the row whose audio is being uploaded. onResult sets it, and the
     * upload success branch uses it to find the matching score bean.
     */
    private String mArticleId, resourceId, mKnowLedgeId;//文章id,资源包id
    /**
     * One score bean per dialogue row, in the same order as mArticleListBeans. It collects engine
     * scores and upload results and is the only source that submitKyResult reads.
     */
    private final List<StartReadBean.OralScoreListBean> mBeans = new ArrayList<>();
    private List<BaseArticleListBean> mArticleListBeans = new ArrayList<>();
    /**
     * The index of the row being recorded or last recorded. startAudio, onResult, the upload
     * handler and TimeCount all act on this index.
     */
    private int mCurrentPosition;
    /**
     * The countdown of the current take; every startAudio call replaces it.
     */
    TimeCount timer;

    private static final int PERMISSIONS_REQUEST_AUDIO = 1;

    PaperShotBean shotBean;
    private ApiPresenter mApiPresenter;
    private StartReadBean.OralScoreListBean saveBean;
    /**
     * These averages are computed by submitKyResult, which resets them to zero before summing.
     */
    private int totalScore, totalIntegrity, totalFluency, totalPron;
    private StartReadBean mStartReadBean;
    String resPaperAssignId;
    /**
     * The reference text of each row is copied once from getXsContent. It must stay separate
     * because that field is later overwritten with coloured result markup, and the engine must
     * still score against the original sentence.
     */
    private List<String> rawData = new ArrayList<>();
    /**
     * The number of rows with at least one uploaded recording. The submit action only opens the
     * confirm dialog when this equals the row count.
     */
    private int maxNum = 0;
    private BlankMusicPlayer musicPlayer;
    /**
     * Set to true by setMusicPlayer(true, ...) and to false by setMusicPlayer(false, ...), so it
     * is true while either player is meant to be playing.
     */
    private boolean isPlay = false;
    /**
     * Becomes true once the article audio has been prepared the first time, so later taps resume
     * it instead of loading the URL again.
     */
    private boolean isKyMusic = false;
    /**
     * The row whose stored recording the per-row player holds, or -1 when the whole-article player
     * is the active source.
     */
    private int playPosition = -1;
    /**
     * The background animation of the row icon being played. Whenever playback stops it is stopped
     * and reset to its first frame.
     */
    AnimationDrawable animationDrawable;
    private KyMusicPlayer mKyMusicPlayer;


    /**
     * ButterKnife.bind must run before initView, which configures the bound views. The presenter
     * must exist before the snapshot request is made. resourceId and the knowledge id are only
     * carried through to the final submission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_reading);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        initView();
        resourceId = getIntent().getStringExtra("RESOURCEID");
        resPaperAssignId = getIntent().getStringExtra("RESPAPERASSIGNID");
        mStartReadBean = (StartReadBean) getIntent().getSerializableExtra("startBean");
        if (getIntent().hasExtra("last_knowledge_id_")) {
            mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        }
        // The dialogue list, the header and the parallel lists are only built in success() when
        // this request returns.
        mApiPresenter.getOralSnapShot(resPaperAssignId);
        registerService();
    }

    /**
     * Registers a receiver for broadcasts whose action is the CallListenerService class name, then
     * starts that service, in foreground mode from Android O onward. onDestroy undoes both steps.
     */
    private void registerService() {
        receiver=new CallListenerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CallListenerService.class.getName());
        registerReceiver(receiver, intentFilter, null, null);
        mCallListener = new Intent(this, CallListenerService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mCallListener);
        } else {
            startService(mCallListener);
        }
    }

    private void initView() {
        musicPlayer = new BlankMusicPlayer();
        musicPlayer.setSoundCallback(this);
        isRecording = false;
        // If the engine is not initialised yet, a progress dialog is shown and onReady dismisses
        // it. Otherwise this activity is only rebound as the engine listener.
        if (!SingSoundUtil.isInit()) {
            showProgress("正在初始化引擎...");
            SingSoundUtil.getInstance().init(this, this);
        } else {
            SingSoundUtil.setSingSoundListener(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContinuityView();
        mHeader.setLeft(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only asks for confirmation. Its "back" type reaches the finish()
                // branch of showDialog.
                showDialog("返回之后当前成绩无法保存，确认要返回吗?", "back");
            }
        });
        mKyMusicPlayer=new KyMusicPlayer(mSoundSeekbar,mSoundOp,mSoundProgressText,mSoundProgressDuration);
        mSoundSeekbar.setEnabled(false);
        // Seeking starts disabled. SeekBarChangeEvent turns the bar position into a play position
        // when the user lets go.
        mSoundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        mKyMusicPlayer.setSoundCallback(new KyMusicPlayer.SoundCallBack(){

            @Override
            public void getTotalTime(int time) {
                dismissDialog();
                isKyMusic = true;
                setMusicPlayer(true,playPosition);
            }

            @Override
            public void soundPlayCompleted() {
                setMusicPlayer(false,playPosition);
            }

            @Override
            public void getCustomCurrentPosition(int playTime) {

            }

            @Override
            public void onPlayError(MediaPlayer mp) {

            }
        });
        mSoundOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rapid repeat taps are dropped.
                if (TimeUtil.isDoubleClick()){
                    return;
                }
                // Taps are ignored while a take is recording, so playback never overlaps the
                // microphone.
                if (!isRecording) {
                    // If the article player is the active source and is playing, the tap pauses
                    // it.
                    if (isPlay && playPosition == -1) {
                        setMusicPlayer(false,playPosition);
                    } else {
                        // Otherwise any row playback is stopped and the article player becomes
                        // active. The article URL is loaded the first time, and playback then
                        // starts from getTotalTime. Once the article is loaded, or when there is
                        // no URL, playback starts directly.
                        playPosition = -1;
                        setMusicPlayer(false,playPosition);
                        if (!StringUtils.isEmpty(mArticleListBeans) && mArticleListBeans.get(0) != null && mArticleListBeans.get(0).getUrl() != null && !isKyMusic) {
                            mKyMusicPlayer.playPre(mArticleListBeans.get(0).getUrl());
                        } else {
                            setMusicPlayer(true,playPosition);
                        }
                    }
                }
            }
        });
        mKyMusicPlayer.setProgress();

    }


    @Override
    public void success(String flag, Object obj) {
        // Dispatches on the request path string that the presenter passes back.
        switch (flag) {
            case "appapi/student/oral/getOralSnapShot":
                shotBean = (PaperShotBean) obj;
                if (shotBean != null) {
                    mArticleListBeans = shotBean.getArticleList();
                    mHeader.setTitleColor(getResources().getColor(R.color.c5c5c5c));
                    // The progress header reads maxNum over the number of rows, which is 0 at this
                    // point.
                    mHeader.setTitle("已完成 " + maxNum + " / " + mArticleListBeans.size());
                    mHeader.setTitleSize(15);
                    mHeader.setRightTextSize(15);
                    // Until every row has an upload, the submit action only shows a toast. The
                    // upload success branch replaces this listener.
                    mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("你还没有完成所有的录音，无法提交");
                        }
                    });
                    // Builds one score bean and one reference text per row, in snapshot order, so
                    // index i means the same row in all three lists.
                    for (int i = 0; i < mArticleListBeans.size(); i++) {
                        StartReadBean.OralScoreListBean bean = new StartReadBean.OralScoreListBean();
                        bean.setArticleId(mArticleListBeans.get(i).getArticleId());
                        bean.setPlayer(mArticleListBeans.get(i).getPlayer());
                        bean.setLeftRight(mArticleListBeans.get(i).getLeftRight());
                        bean.setConversation(mArticleListBeans.get(i).getConversation());
                        mBeans.add(bean);
                        rawData.add(mArticleListBeans.get(i).getXsContent());
                    }

                    englishReadActivityAdapter = new EnglishReadActivityAdapter(mArticleListBeans, this, rawData);
                    recyclerView.setAdapter(englishReadActivityAdapter);
                    //英语对话点击类
                    englishReadActivityAdapter.setClickEvents(new EnglishReadDialogueFragmentAdapter.ClickEvents() {
                        @Override
                        public void onClick(View view, int position) {
                            if (TimeUtil.isDoubleClick()){
                                return;
                            }
                            switch (view.getId()) {
                                // Plays the stored recording of the tapped row. Tapping the row
                                // that is playing stops it. Tapping another row stops the current
                                // one and starts the new one. Nothing happens while recording.
                                case R.id.image_recording:
                                    ImageView img = (ImageView) view;
                                    if (!isRecording) {
                                        if (isPlay && playPosition != -1) {
                                            setMusicPlayer(false,playPosition);
                                            if (playPosition != position) {
                                                playPosition = position;
                                                isPlay = true;
                                                animationDrawable = (AnimationDrawable) img.getBackground();
                                                animationDrawable.start();
                                                musicPlayer.playPre(mArticleListBeans.get(position).getAudioUrl());
                                            }
                                        } else {
                                            playPosition = position;
                                            isPlay = true;
                                            animationDrawable = (AnimationDrawable) img.getBackground();
                                            animationDrawable.start();
                                            musicPlayer.playPre(mArticleListBeans.get(position).getAudioUrl());
                                        }

                                    }
                                    break;
                                case R.id.fram_recording:
                                    if (!isRecording) {
                                        // isRecording is set before the permission check so that a
                                        // second tap cannot start a parallel take. It is reset if
                                        // a permission is missing.
                                        isRecording = true;
                                        mCurrentPosition = position;
                                        if (ContextCompat.checkSelfPermission(EnglishReadingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                                &&
                                                ContextCompat.checkSelfPermission(EnglishReadingActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                            setMusicPlayer(false,playPosition);
                                            startAudio();
                                       }
                                        else
                                            {
                                                isRecording = false;
                                                // The explanation dialog is shown only when the
                                                // system asks for a rationale for both permissions.
                                                // Otherwise the permissions are requested directly.
                                                if (ActivityCompat.shouldShowRequestPermissionRationale(EnglishReadingActivity.this, Manifest.permission.RECORD_AUDIO)
                                                        && ActivityCompat.shouldShowRequestPermissionRationale(EnglishReadingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    showRequestPermission();
                                                } else {
                                                    ActivityCompat.requestPermissions(EnglishReadingActivity.this,
                                                            new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            PERMISSIONS_REQUEST_AUDIO);
                                                }
                                            }
                                    }else {
                                        // With continuous mode off, a tap during a take ends it
                                        // early by cancelling the countdown and running its
                                        // onFinish directly. With continuous mode on, such taps
                                        // are ignored.
                                        if(continuity == false){
                                            timer.cancel();
                                            timer.onFinish();
                                        }
                                    }
                            }
                        }
                    });
                }

                break;
            case "appapi/student/oral/submitSaveOralResult":
                showToast("本次挑战数据提交成功，正在生成评估报告…");
                // A successful submission closes the screen.
                finish();
                break;
            case "fileupload/upload/byType"://上传百度云
                UploadResultBean uploadResultBean = (UploadResultBean) obj;
                // An empty or unsuccessful upload result returns without any change to the row.
                if (uploadResultBean == null || !uploadResultBean.isSuccess())
                    return;
                LogUtils.w("上传百度云成功");
                // A row's millis stays at or below zero until the copy further down stores its
                // wavetime after a successful upload. So only the first uploaded take of a row
                // raises maxNum, and re-recording a row keeps the count.
                if(mArticleListBeans.get(mCurrentPosition).getMillis()<=0){
                    maxNum++;
                }
                mHeader.setTitle("已完成" + maxNum + "/" + mArticleListBeans.size());
                //最后上传成功之后 在进行控件数据的刷新
                mArticleListBeans.get(mCurrentPosition).setXsContent(mArticleListBeans.get(mCurrentPosition).getLocalSaveContent());
                mArticleListBeans.get(mCurrentPosition).setCurScore(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore());
                mArticleListBeans.get(mCurrentPosition).setAudioUrl(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
                mArticleListBeans.get(mCurrentPosition).setMillis(mArticleListBeans.get(mCurrentPosition).getLocalSaveXstime());

                // Once every row is done, submit opens a confirm dialog. It shows the toast
                // instead while a take is running, for example when continuous mode has already
                // started the next row.
                if (maxNum == mArticleListBeans.size()) {
                    mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int total = mArticleListBeans.size();
                            int k = maxNum;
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

                // Finds the score bean by the article id set in onResult and attaches the uploaded
                // URL, file name, bucket and raw engine JSON. The score string is the overall int
                // turned into text in onResult, so parsing it gives the same value back.
                for (int i = 0; i < mBeans.size(); i++) {
                    if (mArticleId.equals(mBeans.get(i).getArticleId())) {
                        saveBean = mBeans.get(i);
                        saveBean.setAudioUrl(uploadResultBean.getDownloadUrl());
                        saveBean.setFileId(uploadResultBean.getFileName());
                        saveBean.setBucketName(uploadResultBean.getBucketName());
                        saveBean.setOriginalRecord(String.valueOf(singResult));
                        String localSaveXsScore = mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore();
                        saveBean.setCurScore(Integer.valueOf(localSaveXsScore));
                    }
                }
                englishReadActivityAdapter.notifyDataSetChanged();
                // In continuous mode the next take starts by itself, unless this was the last row
                // or a call or onPause set isPause. The scroll target is the index before the
                // increment. Example: after row 2 of 5 uploads, mCurrentPosition becomes 3, the
                // list scrolls to row 2 and recording starts for row 3.
                if (continuity && mCurrentPosition + 1 < mArticleListBeans.size() && !isPause) {
                    mCurrentPosition++;
                    RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(EnglishReadingActivity.this);
                    smoothScroller.setTargetPosition(mCurrentPosition-1);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.startSmoothScroll(smoothScroller);
                    startAudio();
                } else {
                    // In every other case the recording cycle ends here and the record controls
                    // are freed.
                    isRecording = false;
                }
                dismissDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String flag, ApiException e) {
        dismissDialog();
        switch (flag) {
            case "appapi/student/oral/submitSaveOralResult"://提交信息刷新试题信息
                // For a submission, code "4001" shows the server message. Code "1000" offers a
                // retry dialog whose confirm submits again. Any other code shows the message.
                if (e.getCode().equals("4001")){
                    showToast(e.getMessage());
                    return;
                }else if(e.getCode().equals("1000")){
                    showDialog("评估报告生成失败，请重新提交!", "submit_error");
                    return;
                }
                showToast(e.getMessage());
                break;
            case "fileupload/upload/byType"://上传
                // A failed upload ends the take without changing the row or maxNum, so the student
                // has to record that row again.
                isRecording = false;
                englishReadActivityAdapter.notifyDataSetChanged();
                showToast("上传失败，请重新录制");
                break;
            default:
                showToast(e.getMessage());
                break;

        }
    }
    /**
     * The last parsed engine result. The upload success branch stores it as the original record on
     * the matching score bean.
     */
    private JSONObject singResult = null;

    /**
     * Shows a dialog whose confirm requests both permissions with the same request code, which
     * onRequestPermissionsResult handles.
     */
    private void showRequestPermission() {
        new SubmitKyDialog(this)
                .setTitle("标题")
                .setMessage("请求录音和存储权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(EnglishReadingActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                PERMISSIONS_REQUEST_AUDIO);
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_AUDIO) {
            // Starts the take for the row saved in mCurrentPosition only when both results are
            // granted. The two request sites list the permissions in different orders, but both
            // entries are checked, so the order does not matter.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startAudio();
            } else {
                showToast("拒绝了录音和存储权限,请在设置中打开权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Set when a call or onPause interrupts a take, so that take's upload does not chain into the
     * next row. startAudio clears it.
     */
    private boolean isPause = false;
    //录音
    private void startAudio() {
        isRecording = true;
        isPause = false;
        // Uses the original reference text of the current row. Blank text aborts the take before
        // any timer or engine call.
        String input = rawData.get(mCurrentPosition);
        if (StringUtils.isBlank(input)) {
            Toast.makeText(this, "资源配置有误，无法跟读", Toast.LENGTH_SHORT).show();
            isRecording = false;
            return;
        }
        // Words are counted by splitting the reference text on single spaces.
        int wordCount = rawData.get(mCurrentPosition).split(" ").length;
        //按单词数计算录音时长
        long countDownTime = 2 * 1000;
        // The recording window depends on the word count. One word gets 2000 ms. Two to four words
        // get 1000 ms each, so 3 words give 3000 ms. Longer sentences get 700 ms per word, so 6
        // words give 4200 ms.
        if (wordCount <= 1) {
            countDownTime = 2000;
        } else if (wordCount <= 4) {
            countDownTime = 1000 * wordCount;
        } else {
            countDownTime = 700 * wordCount;
        }

        // The countdown ticks every 100 ms so the adapter can redraw the remaining time.
        timer = new TimeCount(countDownTime, 100);
        timer.start();
        // The take is marked valid before the engine starts. onEndCallback clears the mark if the
        // engine reports a non-success end, and endRecording then abandons the take instead of
        // stopping the engine.
        isEvaluationValid = true;
        SingSoundUtil.start("en.sent.score", input);
    }

    /**
     * Decides in endRecording whether stopping the engine should lead to a scored result or to
     * abandoning the take.
     */
    private boolean isEvaluationValid = false;
    /**
     * 接收评测结果回调
     *
     * @param retCode
     * @param speechID
     * @param result
     */
    @Override
    public void onResult(long retCode, String speechID, JSONObject result) {
        LogUtils.e(result);
        try {
            // Reparses the engine result into singResult, which is kept for the upload success
            // branch. A missing key throws JSONException and lands in the catch below.
            singResult = new JSONObject(String.valueOf(result));
            JSONObject jsonResult = singResult.getJSONObject("result");
            JSONArray resultArray = jsonResult.getJSONArray("details");
            //分析完整度、流利度、发音，按单词得分着色
            int integrity = jsonResult.getInt("integrity");
            int fluency = jsonResult.getJSONObject("fluency").getInt("overall");
            int pron = jsonResult.getInt("pron");
            int overall = jsonResult.getInt("overall");
            int wavetime = jsonResult.getInt("wavetime");
            LogUtils.d("完整度：" + integrity + "，流利度：" + fluency + "，发音总分：" + pron + "，总分：" + overall);
            String responseContent = "";
            // Builds HTML in which each word is preceded by a space and wrapped in a red font tag
            // when its score is under 60, or a grey one otherwise. Example: "I" scored 80 and "am"
            // scored 45 give a grey "I" followed by a red "am".
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject jsonObject = resultArray.getJSONObject(i);
                int score = jsonObject.getInt("score");
                if (score < 60)
                    responseContent = String.format("%s <font color=\"#FF0000\">%s</font>", responseContent, jsonObject.getString("char"));
                else if (score >= 60)
                    responseContent = String.format("%s <font color=\"#5c5c5c\">%s</font>", responseContent, jsonObject.getString("char"));

            }

            // The scores go straight into the score bean at the current index. The display values
            // are only staged in the local-save fields until the upload succeeds.
            mBeans.get(mCurrentPosition).setIntegrity(integrity);
            mBeans.get(mCurrentPosition).setFluency(fluency);
            mBeans.get(mCurrentPosition).setPron(pron);
            mBeans.get(mCurrentPosition).setOverall(overall);
            mBeans.get(mCurrentPosition).setOralTime(wavetime);
            mBeans.get(mCurrentPosition).setAnalysisRecord(responseContent);
            //设置本地数据存储
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXstime(wavetime);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveContent(responseContent);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsScore(overall+"");
            // speechID serves as the local path of the recorded audio. It is stored as the row's
            // staged audio URL and uploaded as a File.
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsAudioUrl(speechID);
            if (!TextUtils.isEmpty(speechID)) {
                mArticleId = mArticleListBeans.get(mCurrentPosition).getArticleId();
                mApiPresenter.uploadFile(new File(speechID), "oralAudio");
            } else {
                // Without a speech id, nothing is uploaded and only the progress dialog is closed.
                dismissDialog();
            }
        } catch (JSONException e) {
            // A malformed result ends the take and asks the student to record again. The adapter
            // refresh and the toast are posted to the main thread.
            dismissDialog();
            e.printStackTrace();
            isRecording = false;
            runOnUiThread(() -> {
                englishReadActivityAdapter.notifyDataSetChanged();
                showToast("评测失败，请重新录制");
            });
        }
    }

    /**
     * 结束录音
     */
    private synchronized void endRecording() {
        // When the engine ended normally, stopping it is expected to deliver onResult. Otherwise
        // the take is abandoned with a network-failure toast. The method is synchronized on the
        // activity and is reached from the countdown, a tap, the call receiver and onPause.
        if(isEvaluationValid) {
            SingSoundUtil.getInstance().stop();
        }else{
            dismissDialog();
            showToast("网络连接失败");
            englishReadActivityAdapter.notifyDataSetChanged();
            isRecording=false;
        }
    }

    @Override
    public void start(String speechID) {

    }

    @Override
    public void onEndCallback(ResultBody resultBody) {
        Log.e("aaa",resultBody.getMessage());
        // Any end message other than "success" marks the take invalid.
        if(!"success".equals(resultBody.getMessage())){
            isEvaluationValid=false;
        }
    }

    @Override
    public void errorToast(String s) {

    }

    @Override
    public void onReady() {
        // Closes the engine-initialising progress from initView, posted to the main thread.
        runOnUiThread(() -> dismissDialog());
    }

    @Override
    public void completed(String speechID) {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int len) {

    }

    @Override
    public void onResult(JSONObject result) {

    }

    @Override
    public void volume(int volume) {

    }

    /**
     * The countdown for one take. It is started by startAudio, cancelled by a call or onPause, and
     * also finished early by a tap when continuous mode is off.
     */
    class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The evaluating progress shown here is closed by the upload branches or by the error
            // paths of onResult and endRecording.
            showProgress("评估中…");
            endRecording();
            englishReadActivityAdapter.setisRecording(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            englishReadActivityAdapter.setRecording(mCurrentPosition);
            englishReadActivityAdapter.setisRecording(true);
            englishReadActivityAdapter.setTime(millisUntilFinished);
            englishReadActivityAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Continuity is read at the next upload success and by taps during a take, so
                // switching it mid-take changes what happens after that take.
                continuity = !continuity;
                setContinuityView();
                break;
        }
    }

    private void setContinuityView() {
       if (continuity) {
            tvTitle.setImageResource(R.mipmap.eng_re_open);
       }else {
            tvTitle.setImageResource(R.mipmap.eng_re_shut);

        }
    }

    private void submitKyResult() {
        // Builds a fresh bean per row from mBeans and sums four scores. Integer division gives the
        // averages. Example: overall scores 85, 90 and 71 sum to 246, and 246 / 3 = 82.
        StartReadBean submitBean = new StartReadBean();
        List<StartReadBean.OralScoreListBean> scoreListBeanList = new ArrayList<>();
        totalScore = 0;
        totalIntegrity = 0;
        totalFluency = 0;
        totalPron = 0;
        for (int i = 0; i < mBeans.size(); i++) {
            StartReadBean.OralScoreListBean bean = new StartReadBean.OralScoreListBean();
            bean.setAudioUrl(mBeans.get(i).getAudioUrl());
            bean.setFileId(mBeans.get(i).getFileId());
            bean.setBucketName(mBeans.get(i).getBucketName());
            bean.setOriginalRecord(mBeans.get(i).getOriginalRecord());
            bean.setCurScore(mBeans.get(i).getCurScore());
            bean.setAnalysisRecord(mBeans.get(i).getAnalysisRecord());
            bean.setPlayer(mBeans.get(i).getPlayer());
            bean.setLeftRight(mBeans.get(i).getLeftRight());
            bean.setConversation(mBeans.get(i).getConversation());
            bean.setOralTime(mBeans.get(i).getOralTime());
            int tScore = mBeans.get(i).getOverall();
            totalScore = totalScore + tScore;
            int inregrity = mBeans.get(i).getIntegrity();
            totalIntegrity = totalIntegrity + inregrity;
            int fluent = mBeans.get(i).getFluency();
            totalFluency = totalFluency + fluent;
            int accuracy = mBeans.get(i).getPron();
            totalPron = totalPron + accuracy;
            scoreListBeanList.add(bean);
        }
        totalScore = totalScore / mArticleListBeans.size();
        totalIntegrity = totalIntegrity / mArticleListBeans.size();
        totalFluency = totalFluency / mArticleListBeans.size();
        totalPron = totalPron / mArticleListBeans.size();
        LogUtils.d("完整度：" + totalIntegrity + "，流利度：" + totalFluency + "，发音总分：" + totalPron + "，总分：" + totalScore);

        // The assignment fields are copied from the StartReadBean passed in the intent. The user
        // score copied from it is then overwritten by the computed average.
        submitBean.setId(mStartReadBean.getId());
        submitBean.setType(mStartReadBean.getType());
        submitBean.setResPaperAssignId(mStartReadBean.getResPaperAssignId());
        submitBean.setUserId(mStartReadBean.getUserId());
        submitBean.setSubjectId(mStartReadBean.getSubjectId());
        submitBean.setSubjectName(mStartReadBean.getSubjectName());
        submitBean.setUserName(mStartReadBean.getUserName());
        submitBean.setArrangementDate(mStartReadBean.getArrangementDate());
        submitBean.setArrangementTime(mStartReadBean.getArrangementTime());
        submitBean.setUserScore(mStartReadBean.getUserScore());
        submitBean.setOralScoreList(scoreListBeanList);
        submitBean.setUserId(submitBean.getUserId());
        submitBean.setUserScore(totalScore);
        submitBean.setFluent(totalFluency);
        submitBean.setIntegrity(totalIntegrity);
        submitBean.setAccuracy(totalPron);
        submitBean.setResId(resourceId);
        submitBean.setKnowledgeId(mKnowLedgeId);
        mApiPresenter.submitSaveOralResult(submitBean);
        // On success the activity finishes, and error() dismisses this progress on failure.
        showProgress();
        LogUtils.d("数量：" + scoreListBeanList.size() + "提交服务器数据：" + scoreListBeanList.toString());
    }

    private void showDialog(String message, String type) {
        new SubmitKyDialog(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types "submit" and "submit_error" both submit. Any other type, such as
                        // "back", finishes the activity. Cancel only closes the dialog.
                        if (type.equals("submit")) {
                            submitKyResult();
                        } else if(type.equals("submit_error")){
                            submitKyResult();
                        }else {
                            finish();
                        }
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }

    @Override
    public void soundPlaying(int totalTime, int currentPosition) {

    }

    @Override
    public void soundPrepared(int totalTime) {
        setMusicPlayer(true,playPosition);
    }

    @Override
    public void soundPlayCompleted() {
        setMusicPlayer(false,playPosition);
    }

    @Override
    public void soundPlayError(String resPaperId) {
        // A playback error resets the icon and the row animation, then reports a network problem.
        setMusicPlayer(false,playPosition);
        showToast("网络异常");
    }

    /**
     * The playPosition parameter hides the field of the same name. Passing true plays the article
     * player when it is -1, otherwise the row player, and pauses the other player in both cases.
     * Passing false pauses both, shows the play icon and resets the row animation; that branch
     * ignores the argument. The screen is kept awake only while something plays.
     */
    private void setMusicPlayer(boolean isClick,int playPosition) {

        if(isClick){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (playPosition == -1) {
                mKyMusicPlayer.play();
                mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);
                musicPlayer.pause();
                if (animationDrawable != null){
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            }else {
                musicPlayer.play();
                mKyMusicPlayer.pause();
                mSoundOp.setImageResource(R.mipmap.s_sound_play_black);

            }
            isPlay = true;
        }else {
            isPlay = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            musicPlayer.pause();
            mKyMusicPlayer.pause();
            mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
            musicPlayer.pause();
            if (animationDrawable != null){
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }


    }

    public class CallListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast carrying a non-empty phone extra stops a running take as onPause does.
            // isPause blocks the continuous chain, the countdown is cancelled and the engine is
            // stopped.
            String callPhone=intent.getExtras().getString(CallListenerService.CALL_PHONE);
            if(!StringUtils.isEmpty(callPhone)){
                if(isRecording){
                    isPause=true;
                    timer.cancel();
                    endRecording();
                    englishReadActivityAdapter.setisRecording(false);
                }
            }
        }
    }
    /**
     * 判断进度条拖动事件
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The target position is computed in the player's duration units on every change and
            // applied only when the touch ends. Example: bar 50 of max 100 with duration 120000
            // gives 60000.
            this.progress = progress * mKyMusicPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mKyMusicPlayer.seekTo(progress);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses both players (the argument is ignored in that branch) and stops a running take
        // the same way as an incoming call.
        setMusicPlayer(false,1);
        if (isRecording){
            isPause=true;
            timer.cancel();
            endRecording();
            englishReadActivityAdapter.setisRecording(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases both players, stops the call-listening service, unregisters its
        // receiver and cancels the engine session.
        musicPlayer.stop();
        mKyMusicPlayer.stop();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (mKyMusicPlayer != null) {
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }
        stopService(mCallListener);
        unregisterReceiver(receiver);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        SingSoundUtil.cancel();
    }
}
