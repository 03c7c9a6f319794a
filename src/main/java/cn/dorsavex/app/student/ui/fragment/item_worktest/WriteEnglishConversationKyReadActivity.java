/*
 * Runs an English read-aloud quiz. It loads a saved paper snapshot for an assignment, lists its
 * articles, and records and scores the student reading each one in turn. A recording run starts at
 * the first item. A countdown sized by the item's word count stops the speech evaluator, and its
 * JSON result is stored for that item. The audio file is then uploaded, and each successful upload
 * moves on to the next item while continuity is on. The click handler, the timer, the evaluator
 * callbacks and the network callbacks all share mCurrentPosition, isRecording, isPause and
 * isEvaluationValid. Once every item is counted, submit averages the scores and posts them;
 * leaving the screen or an incoming call stops a recording in progress.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.service.CallListenerService;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.adapter.EnglishReadActivityAdapter;
import cn.dorsavex.app.student.ui.adapter.EnglishReadDialogueFragmentAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.PreLessPresenter;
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
 * Acts as the view for two presenters, the listener for the speech evaluator and the callback for
 * the audio player, so network results, scores and playback events all arrive through the
 * overridden methods below.
 */
public class WriteEnglishConversationKyReadActivity extends BaseActivity implements ApiContract.View, SingSoundListener, PreLessContract.View, BlankMusicPlayer.SoundCallBack {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.tv_title)
    ImageView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    /**
     * Stays null until the saved snapshot arrives in success, because the adapter is built from
     * the article list that response carries.
     */
    EnglishReadActivityAdapter englishReadActivityAdapter;
    private ApiPresenter mApiPresenter;
    /**
     * Index of the item being recorded or uploaded. A tap on the record button resets it to 0, and
     * each successful upload in a continuous run increments it.
     */
    private int mCurrentPosition;
    /**
     * Captured in onResult just before the upload starts, so that the upload success branch can
     * find the matching entry in mBeans.
     */
    private String mArticleId;
    private StudentWork.ResultMapBean.PaperUserListBean mStartReadBean;
    /**
     * Articles from the snapshot. Each one holds pending results in its localSave fields, which
     * are copied to the shown fields only after its upload succeeds.
     */
    private List<BaseArticleListBean> mArticleListBeans;
    /**
     * When true, a successful upload starts recording the next item automatically. The tv_title
     * toggle flips it.
     */
    private boolean continuity = true;
    /**
     * Blocks a second recording session while one is running. It is set in startAudio and cleared
     * on a blank text, a permission refusal, a failed upload or evaluation, or the end of a run.
     */
    private boolean isRecording = false;
    private String mRecordFilePath;
    private StartReadBean.OralScoreListBean saveBean;
    /**
     * One score entry per article, in the same order as mArticleListBeans, built once in success.
     * It collects scores and upload details for submitKyResult.
     */
    private final List<StartReadBean.OralScoreListBean> mBeans = new ArrayList<>();
    private static final int PERMISSIONS_REQUEST_AUDIO = 1;
    /**
     * Summed and then averaged over the article count in submitKyResult.
     */
    private int totalScore, totalIntegrity, totalFluency, totalPron;
    /**
     * Reference text for each article, indexed like mArticleListBeans; startAudio reads it for
     * both the evaluation and the timer length.
     */
    private List<String> rawData = new ArrayList<>();
    /**
     * Counts items uploaded for the first time. It enables submission when it reaches the article
     * count.
     */
    private int maxNum = 0;
    private BlankMusicPlayer musicPlayer;
    AnimationDrawable animationDrawable;
    private boolean isPlay = false;
    /**
     * Index of the item whose audio is playing, or -1 before any playback.
     */
    private int playPosition = -1;
    /**
     * Set true whenever recording starts. onEndCallback clears it when the engine reports anything
     * but "success", and endRecording checks it to choose between stopping the engine and
     * reporting failure.
     */
    private boolean isEvaluationValid = false;

    private String resourceId;
    private String mKnowLedgeId;
    public static final float TIMEMULTIPLE = 1.5f;
    /**
     * Set when a recording is interrupted by onPause or a call, so the upload that follows does
     * not start the next item.
     */
    private boolean isPause = false;
    PreLessPresenter preLessApiPresenter;
    String resPaperAssignId;
    /**
     * Last raw evaluator result, stored as the item's original record when its upload succeeds.
     */
    private JSONObject singResult = null;
    TimeCount timer;
    private CallListenerReceiver receiver;
    private Intent mCallListener;
    ChinesePreviewArticleBean.PaperSnalshotDataBean shotBean;
    ChinesePreviewArticleBean chinesePreviewArticleBean;

    /**
     * Views must be bound before initView touches them. The saved-result request goes out last,
     * and its response builds the list, so nothing can be recorded until it arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_englinreading_ky_read);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        preLessApiPresenter = new PreLessPresenter(this);
        initView();
        // Both ids come from the launching intent. Only RESPAPERASSIGNID is needed for the first
        // request; the other extras are used at submit time.
        resourceId = getIntent().getStringExtra("RESOURCEID");
        resPaperAssignId = getIntent().getStringExtra("RESPAPERASSIGNID");
        mStartReadBean = (StudentWork.ResultMapBean.PaperUserListBean) getIntent().getSerializableExtra("mUserListBean");

        // The knowledge id is optional and stays null when the extra is missing.
        if (getIntent().hasExtra("last_knowledge_id_")) {
            mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        }
        //获取小测保存的点读语音答案
        mApiPresenter.getAssignSaveOralResult(resPaperAssignId);
        // The receiver registered here and the service started here are stopped and unregistered
        // in onDestroy.
        registerService();
    }

    /**
     * 注册来电监听
     */
    private void registerService() {
        // The receiver listens for broadcasts with the service's action string;
        // CallListenerReceiver reacts to the call extra they carry.
        receiver = new CallListenerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dorsavex.app.student.service.CallListenerService");
        registerReceiver(receiver, filter, null, null);
        mCallListener = new Intent(this, CallListenerService.class);
        // On Android O and later, a service started this way must use startForegroundService, so
        // the call branches on the SDK level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(mCallListener);
        } else {
            startService(mCallListener);
        }
    }

    /**
     * The player callback and the evaluator listener are registered before any playback or
     * recording can begin, so their results reach this activity.
     */
    private void initView() {
        musicPlayer = new BlankMusicPlayer();
        musicPlayer.setSoundCallback(this);
        isRecording = false;
        SingSoundUtil.setSingSoundListener(this);
        SingSoundUtil.getInstance().init(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContinuityView();
        mHeader.setLeft(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "back" state makes the dialog's confirm button fall through to finish().
                showDialog("返回之后当前成绩无法保存，确认要返回吗?", "back");

            }
        });
    }

    /**
     * Dispatches on the request path. It handles the submit result, the saved snapshot that sets
     * up the screen, and each recording upload.
     */
    @Override
    public void success(String url, Object data) {
        switch (url) {
            case "appapi/student/oral/submitAssignSaveOralResult":
                showToast("本次挑战数据提交成功，正在生成评估报告…");
                finish();
                break;
            case "appapi/student/oral/getAssignSaveOralResult":
                //获取保存的信息
                chinesePreviewArticleBean = (ChinesePreviewArticleBean) data;

                // Without a bean or a snapshot there is nothing to read, so the screen closes.
                if (chinesePreviewArticleBean == null) {
                    finish();
                    return;
                }
                shotBean = chinesePreviewArticleBean.getPaperSnalshotData();
                if (shotBean == null) {
                    finish();
                    return;
                }
                mArticleListBeans = shotBean.getArticleList();
                mHeader.setTitleColor(getResources().getColor(R.color.c5c5c5c));
                // maxNum is still 0 here, so the header starts at "0 / n".
                mHeader.setTitle("已完成 " + maxNum + " / " + mArticleListBeans.size());
                mHeader.setTitleSize(15);
                mHeader.setRightTextSize(15);
                // Submission starts blocked. The upload branch swaps this handler for a confirming
                // one once every item is counted.
                mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast("你还没有完成所有的录音，无法提交");
                    }
                });

                //初次进来显示第一个title
                String resType = mArticleListBeans.get(mCurrentPosition).getResType();
                // Only resType "2" and "4" choose a badge; any other value leaves the background
                // unchanged.
                if ("2".equals(resType)) {
                    tv_title1.setBackgroundResource(R.mipmap.eng_read_listen);
                } else if ("4".equals(resType)) {
                    tv_title1.setBackgroundResource(R.mipmap.eng_read_text);
                }
                tv_title1.setText(mArticleListBeans.get(mCurrentPosition).getResName());
                // Builds mBeans and rawData in parallel with the article list, so a single index
                // addresses all three. Each bean starts with the article id and the dialogue
                // fields copied from its article.
                for (int i = 0; i < mArticleListBeans.size(); i++) {
                    StartReadBean.OralScoreListBean bean = new StartReadBean.OralScoreListBean();
                    //设置articleId
                    bean.setArticleId(mArticleListBeans.get(i).getArticleId());
                    //设置文本朗读参数
                    bean.setPlayer(mArticleListBeans.get(i).getPlayer());
                    bean.setLeftRight(mArticleListBeans.get(i).getLeftRight());
                    bean.setConversation(mArticleListBeans.get(i).getConversation());
                    mBeans.add(bean);
                    rawData.add(mArticleListBeans.get(i).getXsContent());
                }
                englishReadActivityAdapter = new EnglishReadActivityAdapter(mArticleListBeans, this, rawData);
                // Passed false when the adapter is created.
                englishReadActivityAdapter.setFraction(false);
                recyclerView.setAdapter(englishReadActivityAdapter);
                englishReadActivityAdapter.setClickEvents(new EnglishReadDialogueFragmentAdapter.ClickEvents() {
                    @Override
                    public void onClick(View view, int position) {
                        // A second tap within the double-click window is ignored, so one tap
                        // cannot start two sessions.
                        if (TimeUtil.isDoubleClick()) {
                            return;
                        }
                        switch (view.getId()) {
                            // The record button first stops any playback. It then always restarts
                            // from item 0, whichever row was tapped, and ignores taps while a run
                            // is in progress.
                            case R.id.fram_recording:
                                isEvaluationValid = true;
                                setMusicPlayer(false, playPosition);
                                if (isRecording) {
                                    break;
                                }
                                isRecording = true;
                                mCurrentPosition = 0;
                                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mCurrentPosition, 0);
                                // Both permissions must already be granted. Otherwise isRecording
                                // is cleared so a later tap can retry once permission is given.
                                if (ContextCompat.checkSelfPermission(WriteEnglishConversationKyReadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(WriteEnglishConversationKyReadActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                    startAudio();
                                } else {
                                    isRecording = false;
                                    // The explanation dialog is shown only when the system advises
                                    // a rationale for both permissions; otherwise the request goes
                                    // out directly.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(WriteEnglishConversationKyReadActivity.this, Manifest.permission.RECORD_AUDIO) && ActivityCompat.shouldShowRequestPermissionRationale(WriteEnglishConversationKyReadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        showRequestPermission();
                                    } else {
                                        ActivityCompat.requestPermissions(WriteEnglishConversationKyReadActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_AUDIO);
                                    }
                                }
                                break;
                            // The play button is ignored while recording. If something is playing,
                            // it is stopped; tapping that same row therefore just stops it, while
                            // tapping another row starts the new one. For example, with row 2
                            // playing, a tap on 2 stops playback and a tap on 3 stops 2 and plays
                            // 3.
                            case R.id.image_recording:
                                ImageView recordingImage = (ImageView) view;
                                if (!isRecording) {
                                    if (isPlay && playPosition != -1) {
                                        setMusicPlayer(false, playPosition);
                                        if (playPosition != position) {
                                            playPosition = position;
                                            isPlay = true;
                                            // The row's own animated background is kept in
                                            // animationDrawable so setMusicPlayer can stop it and
                                            // reset it to frame 0 later.
                                            animationDrawable = (AnimationDrawable) recordingImage.getBackground();
                                            animationDrawable.start();
                                            musicPlayer.playPre(mArticleListBeans.get(position).getAudioUrl());
                                        }
                                    } else {
                                        playPosition = position;
                                        isPlay = true;
                                        animationDrawable = (AnimationDrawable) recordingImage.getBackground();
                                        animationDrawable.start();
                                        musicPlayer.playPre(mArticleListBeans.get(position).getAudioUrl());
                                    }
                                }
                                break;
                        }
                    }
                });
                break;
            // Runs after the current recording uploads. It promotes the local result, updates the
            // progress count and submit state, stores the upload details, and may start the next
            // item.
            case "fileupload/upload/byType":
                UploadResultBean bean = (UploadResultBean) data;
                if (bean != null && bean.isSuccess()) {
                    LogUtils.w("上传百度云成功");
                    // getMillis stays at or below 0 until an item's first upload, so only that
                    // upload increments maxNum. With 3 items, uploading item 0 twice leaves maxNum
                    // at 1.
                    if(mArticleListBeans.get(mCurrentPosition).getMillis()<=0){
                        maxNum = maxNum + 1;
                    }
                    mHeader.setTitle("已完成" + maxNum + "/" + mArticleListBeans.size());
                    // The local score, file path and duration become the shown values only now. A
                    // failed upload therefore never changes what the row displays.
                    mArticleListBeans.get(mCurrentPosition).setCurScore(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore());
                    mArticleListBeans.get(mCurrentPosition).setAudioUrl(mArticleListBeans.get(mCurrentPosition).getLocalSaveXsAudioUrl());
                    mArticleListBeans.get(mCurrentPosition).setMillis(mArticleListBeans.get(mCurrentPosition).getLocalSaveXstime());

                    // When every item is counted, the submit handler asks for confirmation;
                    // otherwise it keeps refusing.
                    if (maxNum == mArticleListBeans.size()) {
                        //修改状态
                        mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Submission is still refused while the final recording run is in
                                // progress.
                                if (maxNum == mArticleListBeans.size() && isRecording) {
                                    //未全部录音完毕
                                    showToast("你还没有完成所有的录音，无法提交");
                                } else {
                                    //提示是否提交
                                    showDialog("确认是否提交", "submit");
                                }
                            }
                        });
                    } else {
                        mHeader.setRightText("提交", R.color.c2DA3FF, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showToast("你还没有完成所有的录音，无法提交");
                            }
                        });
                    }
                    //保存自己的数据
                    for (int i = 0; i < mBeans.size(); i++) {
                        // Matches by the article id captured in onResult, not by position, to find
                        // the entry that receives the download URL, file name, bucket and raw
                        // result.
                        if (mArticleId.equals(mBeans.get(i).getArticleId())) {
                            saveBean = mBeans.get(i);
                            saveBean.setAudioUrl(bean.getDownloadUrl());
                            saveBean.setFileId(bean.getFileName());
                            saveBean.setBucketName(bean.getBucketName());
                            saveBean.setOriginalRecord(String.valueOf(singResult));
                            String localSaveXsScore = mArticleListBeans.get(mCurrentPosition).getLocalSaveXsScore();
                            // The local score was stored as a string in onResult, so it is parsed
                            // back to an int here.
                            saveBean.setCurScore(Integer.valueOf(localSaveXsScore));
                        }
                    }
                    englishReadActivityAdapter.notifyDataSetChanged();
                    // Moves on only if continuity is on, a later item exists, and the recording
                    // was not interrupted. With 4 items, finishing index 2 starts index 3;
                    // finishing index 3 ends the run and clears isRecording.
                    if ((continuity) && (mCurrentPosition + 1) < mArticleListBeans.size() && !isPause) {
                        mCurrentPosition = mCurrentPosition + 1;
                        TopSmoothScroller scroller = new TopSmoothScroller(this);
                        // Scrolls toward the item just finished (the new index minus one).
                        scroller.setTargetPosition(mCurrentPosition - 1);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).startSmoothScroll(scroller);
                        startAudio();
                    } else {
                        isRecording = false;
                    }
                    // Closes the "评估中…" progress shown when the timer ended.
                    dismissDialog();
                }
                break;
        }
    }

    /**
     * Closes any progress first, then handles each failed request.
     */
    @Override
    public void error(String url, ApiException e) {
        dismissDialog();
        switch (url) {
            case "fileupload/upload/byType":
                // A failed upload ends the run. The item keeps its local result but is not counted
                // and does not advance.
                isRecording = false;
                englishReadActivityAdapter.notifyDataSetChanged();
                break;
            case "appapi/student/oral/submitAssignSaveOralResult":
                // The code "0000" offers a resubmit dialog; any other code only shows the server
                // message.
                if (e.getCode().equals("4001")) {
                    showToast(e.getMessage());
                } else if (e.getCode().equals("0000")) {
                    showDialog("评估报告生成失败，请重新提交!", "submit_error");
                } else {
                    showToast(e.getMessage());
                }
                break;
            default:
                showToast(e.getMessage());
                break;
        }


    }

    /**
     * Explains the request first and asks for both permissions only when the user confirms;
     * cancelling leaves recording off.
     */
    private void showRequestPermission() {
        new SubmitKyDialog(WriteEnglishConversationKyReadActivity.this)
                .setTitle("标题")
                .setMessage("请求录音和存储权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(WriteEnglishConversationKyReadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_REQUEST_AUDIO);
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_AUDIO) {
            // Both results must be granted. Recording then resumes from mCurrentPosition, which
            // the record tap already set to 0.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startAudio();
            } else {
                showToast("拒绝了录音和存储权限,请在设置中打开权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts one timed evaluation of the current item. When the countdown ends, endRecording stops
     * the engine and the result comes back through onResult.
     */
    private void startAudio() {

        isPause = false;
        isRecording = true;
        String text = rawData.get(mCurrentPosition);
        // A blank reference text cannot be evaluated, so the item is refused and the run stops.
        if (StringUtils.isBlank(text)) {
            Toast.makeText(this, "资源配置有误，无法跟读", Toast.LENGTH_SHORT).show();
            isRecording = false;
            return;
        }
        // The word count is the number of single-space tokens, so doubled spaces add empty tokens.
        // One word gets 2000 ms, two to four words get 1000 ms each, and longer texts get 700 ms
        // per word. For example, 3 words give 3000 ms and 10 words give 7000 ms.
        int wordCount = rawData.get(mCurrentPosition).split(" ").length;
        long timeRaw;
        if (wordCount <= 1) {
            timeRaw = 2000;
        } else if (wordCount <= 4) {
            timeRaw = wordCount * 1000;
        } else {
            timeRaw = (long) (wordCount * 700);
        }
        // Ticks every 100 ms so the adapter can show the remaining time.
        timer = new TimeCount(timeRaw, 100);
        timer.start();
        // Reset before each start, so an earlier engine failure does not block this attempt.
        isEvaluationValid = true;
        SingSoundUtil.start("en.sent.score", text);
    }


    /**
     * These engine callbacks take no action; all scoring work happens in onResult, which also gets
     * the record file path.
     */
    @Override
    public void start(String text) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void completed(String rawResult) {

    }

    /**
     * Parses the score, stores it for this item twice (for submission in mBeans and as pending
     * local values on the article), then uploads the recording. A JSON error ends the run with a
     * retry prompt.
     */
    @Override
    public void onResult(long time, String recordFilePath, JSONObject result) {

        LogUtils.e(result);
        mRecordFilePath = recordFilePath;
        try {
            // Copies the result through its string form, so singResult holds its own object.
            singResult = new JSONObject(String.valueOf(result));
            JSONObject json = singResult.getJSONObject("result");
            JSONArray de = json.getJSONArray("details");
            int integrity = json.getInt("integrity");// 完整度
            int flu = json.getJSONObject("fluency").getInt("overall");// 流利度
            int pron = json.getInt("pron");// 发音总分
            int overall = json.getInt("overall");// 总分
            int duration = json.getInt("wavetime");// 录音时间
            LogUtils.d("完整度：" + integrity + "，流利度：" + flu + "，发音总分：" + pron + "，总分：" + overall);
            String rsult = "";

            // Builds HTML where each detail word is red below 60 and grey at 60 or above, each one
            // prefixed with a space. Scores of 45 for "I" and 80 for "go" give " <font
            // color=\"#FF0000\">I</font> <font color=\"#5c5c5c\">go</font>".
            for (int i = 0; i < de.length(); i++) {
                JSONObject item = de.getJSONObject(i);

                int score = item.getInt("score");
                if (score < 60) {
                    rsult = String.format("%s <font color=\"#FF0000\">%s</font>", rsult, item.getString("char"));
                } else if (score >= 60) {///全对内容
                    rsult = String.format("%s <font color=\"#5c5c5c\">%s</font>", rsult, item.getString("char"));
                }
            }

            //保存提交用的评分数据
            mBeans.get(mCurrentPosition).setIntegrity(integrity);
            // Writes by mCurrentPosition, which relies on mBeans sharing the article order.
            mBeans.get(mCurrentPosition).setFluency(flu);
            mBeans.get(mCurrentPosition).setPron(pron);
            mBeans.get(mCurrentPosition).setOverall(overall);
            mBeans.get(mCurrentPosition).setOralTime(duration);
            mBeans.get(mCurrentPosition).setAnalysisRecord(rsult);
            //保存在本地的数据
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXstime(duration);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveContent(rsult);
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsScore(overall + "");
            mArticleListBeans.get(mCurrentPosition).setLocalSaveXsAudioUrl(mRecordFilePath);

            //上传录音文件
            if (!TextUtils.isEmpty(mRecordFilePath)) {
                mArticleId = mArticleListBeans.get(mCurrentPosition).getArticleId();
                mApiPresenter.uploadFile(new File(mRecordFilePath), "oralAudio");

            } else {
                dismissDialog();
            }
        } catch (JSONException e) {
            // A malformed result ends the run so the user can tap record again.
            dismissDialog();
            isRecording = false;
            showToast("评分失败，请重新录音");
            e.printStackTrace();
        }


    }

    /**
     * Called by the timer's onFinish, by onPause and by the call receiver; the method is
     * synchronized. A valid session stops the engine so a result follows. After an engine failure,
     * it instead reports a network failure and resets the run itself.
     */
    private synchronized void endRecording() {
        if (isEvaluationValid) {
            SingSoundUtil.getInstance().stop();
        } else {
            dismissDialog();
            showToast("网络连接失败");
            englishReadActivityAdapter.notifyDataSetChanged();
            isRecording = false;
        }
    }

    @Override
    public void onEndCallback(ResultBody resultBody) {
        Log.e("aaa", resultBody.getMessage());
        if (!"success".equals(resultBody.getMessage())) {
            isEvaluationValid = false;
        }
    }

    @Override
    public void errorToast(String message) {

    }

    @Override
    public void volume(int volume) {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int bufferSize) {

    }

    @Override
    public void onResult(JSONObject output) {
    }

    /**
     * Tapping the title icon toggles auto-advance and updates its image.
     */
    @OnClick({R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                continuity = !continuity;
                setContinuityView();
                break;
        }
    }


    private void setContinuityView() {
        if (continuity) {
            tvTitle.setImageResource(R.mipmap.eng_re_open);
        } else {
            tvTitle.setImageResource(R.mipmap.eng_re_shut);
        }
    }

    /**
     * Copies every mBeans entry into a new list and sums the four scores, then divides each sum by
     * the article count with integer division. For example, overalls of 85, 90 and 72 give 247 / 3
     * = 82.
     */
    private void submitKyResult() {
        StartReadBean bean = new StartReadBean();
        List<StartReadBean.OralScoreListBean> mList = new ArrayList<>();

        StartReadBean.OralScoreListBean oralScoreListBean;
        totalScore = 0;
        totalIntegrity = 0;
        totalFluency = 0;
        totalPron = 0;
        for (int i = 0; i < mBeans.size(); i++) {
            oralScoreListBean = new StartReadBean.OralScoreListBean();
            oralScoreListBean.setAudioUrl(mBeans.get(i).getAudioUrl());
            oralScoreListBean.setFileId(mBeans.get(i).getFileId());
            oralScoreListBean.setBucketName(mBeans.get(i).getBucketName());
            oralScoreListBean.setOriginalRecord(mBeans.get(i).getOriginalRecord());
            oralScoreListBean.setCurScore(mBeans.get(i).getCurScore());
            oralScoreListBean.setAnalysisRecord(mBeans.get(i).getAnalysisRecord());
            //文本朗读参数
            oralScoreListBean.setPlayer(mBeans.get(i).getPlayer());
            oralScoreListBean.setLeftRight(mBeans.get(i).getLeftRight());
            oralScoreListBean.setConversation(mBeans.get(i).getConversation());
            //时间
            oralScoreListBean.setOralTime(mBeans.get(i).getOralTime());
            //因为是几个总分相加
            int overall = mBeans.get(i).getOverall();
            totalScore = totalScore + overall;
            int integrity = mBeans.get(i).getIntegrity();
            totalIntegrity = totalIntegrity + integrity;

            int fluency = mBeans.get(i).getFluency();
            totalFluency = totalFluency + fluency;
            int pron = mBeans.get(i).getPron();
            totalPron = totalPron + pron;
            mList.add(oralScoreListBean);
        }
        //获取平均总分
        totalScore = totalScore / mArticleListBeans.size();
        totalIntegrity = totalIntegrity / mArticleListBeans.size();
        totalFluency = totalFluency / mArticleListBeans.size();
        totalPron = totalPron / mArticleListBeans.size();
        LogUtils.d("完整度：" + totalIntegrity + "，流利度：" + totalFluency + "，发音总分：" + totalPron + "，总分：" + totalScore);

        // Identity fields come from the intent bean, while the resource type and title come from
        // the article at mCurrentPosition.
        bean.setId(mStartReadBean.getId());
        bean.setType(mStartReadBean.getType());
        bean.setResType(mArticleListBeans.get(mCurrentPosition).getResType());
        bean.setResTitle(mArticleListBeans.get(mCurrentPosition).getResName());
        bean.setResPaperAssignId(mStartReadBean.getResPaperAssignId());
        bean.setUserId(mStartReadBean.getUserId());
        bean.setSubjectId(mStartReadBean.getSubjectId());
        bean.setSubjectName(mStartReadBean.getSubjectName());
        bean.setUserName(mStartReadBean.getUserName());
        bean.setArrangementDate(mStartReadBean.getArrangementDate());
        bean.setArrangementTime(mStartReadBean.getArrangementTime());
        bean.setUserScore(mStartReadBean.getUserScore());
        bean.setOralScoreList(mList);

        bean.setUserId(bean.getUserId());
        // Replaces the user score copied above with the averaged total.
        bean.setUserScore(totalScore);
        bean.setFluent(totalFluency);
        bean.setIntegrity(totalIntegrity);
        bean.setAccuracy(totalPron);
        bean.setResId(resourceId);
        bean.setKnowledgeId(mKnowLedgeId);
        bean.setArticleType("3");
        mApiPresenter.submitAssignSaveOralResult(bean);
        // The progress is closed by error(); on success the screen finishes.
        showProgress();
        LogUtils.d("数量：" + mList.size() + "提交服务器数据：" + mList.toString());

    }

    /**
     * The negative button does nothing. On confirm, "submit" and "submit_error" both submit, and
     * any other state finishes the screen.
     */
    private void showDialog(String message, String state) {
        new SubmitKyDialog(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (state.equals("submit")) {
                            //正常提交
                            submitKyResult();
                        } else if (state.equals("submit_error")) {
                            //错误提交
                            submitKyResult();
                        } else {
                            //返回
                            finish();
                        }
                    }
                })
                .setCancelable(false)
                .builder()
                .show();
    }

    /**
     * With isPlay true, it keeps the screen on and plays if a row is selected, or pauses and
     * resets the animation if none is. With false, it clears the screen flag, pauses and resets
     * the animation to frame 0.
     */
    private void setMusicPlayer(boolean isPlay, int playPosition) {
        if (isPlay) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (playPosition != -1) {
                musicPlayer.play();
            } else {
                musicPlayer.pause();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            }
            this.isPlay = true;
        } else {
            this.isPlay = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            musicPlayer.pause();
            musicPlayer.pause();
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
    }

    @Override
    public void soundPrepared(int playPosition) {
        // Uses the field playPosition, not the parameter, so prepared audio plays only when a row
        // has been selected.
        setMusicPlayer(true, this.playPosition);
    }

    @Override
    public void soundPlaying(int progress, int ss) {
    }

    @Override
    public void soundPlayCompleted() {
        // Completion and errors both clear the playing state and stop the row animation.
        setMusicPlayer(false, this.playPosition);
    }

    @Override
    public void soundPlayError(String errorMsg) {
        setMusicPlayer(false, this.playPosition);
        showToast("网络异常");
    }

    /**
     * Leaving the screen stops playback. If recording, it sets isPause so the pending upload will
     * not start the next item, cancels the countdown, and ends the session early.
     */
    @Override
    public void onPause() {
        super.onPause();
        setMusicPlayer(false, 1);
        //判断当前录音是否在继续
        if (isRecording) {
            isPause = true;
            timer.cancel();
            endRecording();
            englishReadActivityAdapter.setisRecording(false);

        }
    }

    /**
     * Releases the player, stops the call service, unregisters the receiver and cancels the
     * evaluator started in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPlayer.stop();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        stopService(mCallListener);
        unregisterReceiver(receiver);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        SingSoundUtil.cancel();
    }

    /**
     * A non-empty call extra interrupts recording exactly as onPause does.
     */
    public class CallListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getExtras().getString(CallListenerService.CALL_PHONE);
            if (!StringUtils.isEmpty(message)) {
                //如果当前正在录音，则停止
                if (isRecording) {
                    timer.cancel();
                    isPause = true;
                    endRecording();
                    englishReadActivityAdapter.setisRecording(false);

                }
            }
        }
    }

    /**
     * 录音计时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * Created only in startAudio, with the word-based duration and a 100 ms tick.
         */
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows the evaluation progress before ending. The upload result or a failure path closes
         * it later.
         */
        @Override
        public void onFinish() {
            showProgress("评估中…");
            endRecording();
            englishReadActivityAdapter.setisRecording(false);

        }

        /**
         * On each tick, the adapter marks the current row as recording and shows the remaining
         * milliseconds.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            englishReadActivityAdapter.setRecording(mCurrentPosition);
            englishReadActivityAdapter.setisRecording(true);
            englishReadActivityAdapter.setTime(millisUntilFinished);
            englishReadActivityAdapter.notifyDataSetChanged();
        }
    }
}
