/*
 * Hosts the homework web page in an embedded web view and reacts to events the page posts on the
 * event bus, dispatched by tag, to show paper info, run a time limit, show the teacher's
 * requirement, play audio, upload pictures, pick half marks and handle submission results. Replies
 * go back to the page by loading javascript: URLs such as submitPaper, getImgList and
 * correctQuestionHalf. Network calls go through ApiPresenter, whose start/success/error callbacks
 * are routed by request path: a successful upload triggers the subjective-picture save, whose
 * result is handed to the page, and saving the use time closes the screen. Status "4" switches the
 * screen into self-correction, changing the bottom button and the exit path. Confirmation dialogs
 * opened with startActivityForResult come back through onActivityResult, keyed by request code.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.bean.UserAnswerResult;
import cn.dorsavex.app.student.bean.param.SubjectivePicSaveBean;
import cn.dorsavex.app.student.library.dialog.TeacherRequestDialog;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgListActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.WheelView;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @desc:写作业界面
 */
public class NewWebDetailActivity extends BaseFragmentActivity implements WorkContract.View,ApiContract.View, ViewMusicPlayer.SoundCallBack, WeakRefHandler.Callback {

    /**
     * Extra keys written by startActivity and read back in initView; the two must use the same
     * constants or initView reports an init error and finishes.
     */
    private static final String KEY_STATUS = "KEY_STATUS";
    private static final String KEY_RES_PAPER_USER_ID = "KEY_RES_PAPER_USER_ID";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_SUBJECT_ID = "KEY_SUBJECT_ID";
    /**
     * When status equals this value, initView loads the correction page, the teacher_ask button
     * asks the page to finish correcting, and initExit closes without saving use time.
     */
    private static final String STATUS_SELF_CORRECT = "4";//自测批改
    private final String TAG = getClass().getSimpleName();

    /**
     * Not bound by ButterKnife: initView creates it inside llDetail, and only when the paper id
     * extra is present, so onDestroy checks it for null.
     */
    BCWebView bcWebView;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.header)
    RelativeLayout mHeader;

    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.rl_music)
    RelativeLayout rlMusic;

    String url = "";
    /**
     * isStartPlaying and isPuase together decide what a press on sound_op does; soundPlayCompleted
     * resets isStartPlaying so the next press starts playback again.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;

    private ViewMusicPlayer musicPlayer;
    /**
     * File name taken from the music URL; it names the cache file and is compared with download
     * events so only this screen's audio is played.
     */
    String urlFileName;
    private String musicUrl;
    /**
     * Request codes let onActivityResult tell the picture picker, the submit prompt, the
     * correction prompt and the time-up prompt apart.
     */
    private static final int PIC_REQUEST = 100;
    private static final int SUBMIT_REQUEST = 200;
    private static final int CORRECT_REQUEST = 300;
    /**
     * State values arrive as content1 of SET_SUBMIT_RESULT and SET_CORRECT_RESULT events.
     */
    private static final String STATE_UNFINISHED = "0";//未完成
    private static final String STATE_FINISHED = "1";//已完成
    private static final int TEST_TIME_REQUEST = 400;
    private static final String STATE_CONTINUE = "2";//继续提交

    /**
     * Self-test papers start with "22", which also starts with "2", so this check sits inside the
     * "2" branch and stops before score and countdown are set.
     */
    private static final String PAPER_SELF_TEST = "22";//自测试卷
    @BindView(R.id.sub_head_test_time)
    TextView subHeadTestTime;
    @BindView(R.id.sub_head_score)
    TextView subHeadScore;
    @BindView(R.id.teacher_ask)
    TextView teacherAsk;

    /**
     * Created only by startTimes, so it stays null for papers without a time limit; onPause,
     * onResume and onDestroy all check for that.
     */
    Chronometer mChronometer;

    private String paperType;//试卷类型 1:同步练习 2：自我测试
    /**
     * Answer time in minutes, kept as a string; startTimes parses it with Integer.valueOf.
     */
    private String testTime = "0";//答题时间
    private String status;
    /**
     * Elapsed milliseconds at the last pause; onResume subtracts it from the current clock to
     * rebase the chronometer, so paused time is not counted. Example: paused at 90000 ms, on
     * resume the base becomes now minus 90000 and counting goes on from 1:30.
     */
    private long mRangeTime;

    private String loginId;//学生id
    /**
     * Filled from TAKE_PHOTO_BY_HOMEWORK and later sent as the paper-user id of the saved picture.
     */
    private String id = "";//前台返回的id
    private String requirement;
    private String subjectId = "";//学科id

    private ApiPresenter mApiPresenter;
    private String resPaperUserId;

    /**
     * Guards the time-up dialog: onResume restarts the stopped chronometer, whose elapsed time is
     * still past the limit, so without this flag the dialog would open again on the next tick.
     */
    private boolean isShow = true;

    /**
     * One handler for the three bound buttons: back, the audio play/pause toggle, and the teacher
     * button, whose meaning depends on status.
     */
    @OnClick({R.id.sound_op, R.id.left_img, R.id.teacher_ask})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                initExit();
                break;
            case R.id.sound_op:
                // First press calls play(); later presses ask the player whether it is playing and
                // pause or resume, storing what play() or pause() return in isPuase.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                } else {
                    isPuase = !musicPlayer.isPlaying();
                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                    } else {
                        isPuase = musicPlayer.pause();
                        isStartPlaying = false;
                    }
                }
                break;
            case R.id.teacher_ask://老师要求自测完成
                if (STATUS_SELF_CORRECT.equals(status)){
                    // In self-correction the button reads finish_self_correct (set by
                    // setSelfCorrect), and the page answers through SET_CORRECT_RESULT.
                    bcWebView.loadUrl("javascript:finishCorrectCheck()");
                }else{
                    //老师要求
                    showRequirementDialog();
                }
                break;
        }
    }

    private static final String SUBMIT_TYPE_NORMAL = "normal";//正常提交试卷
    private String mGroupOrQuestionId;

    /**
     * Page events arrive here by tag, with up to four string payloads whose meaning depends on the
     * tag.
     */
    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if ("SET_PAPER_INFO".equals(event.getTag())) {
            loginId = event.getContent1();
            paperType = event.getContent2();//试卷类型
            testTime = event.getContent3();
            String paperScore = event.getContent4();
            // Type "1" papers only show the time limit; no score and no countdown.
            if(paperType.startsWith("1")){
                setTestTime(testTime);
            }else if(paperType.startsWith("2")){
                //自我测试试卷
                //自测试也要更新时间
                if (paperType.startsWith(PAPER_SELF_TEST)) {
                    setTestTime(testTime);
                    return;
                }

                setTestTime(testTime);
                setScore(paperScore);

                // The countdown runs only outside self-correction and with a non-zero limit, e.g.
                // testTime "30" ends after 1,800,000 ms.
                if(!STATUS_SELF_CORRECT.equals(status) && StringUtils.isNotEmpty(testTime) && !"0".equals(testTime)){
                    //开始计时
                    startTimes();
                }
            }
        }else if("SET_MUSIC_URL".equals(event.getTag())){
            //配置音乐链接
            musicUrl = event.getContent1();
            if(!StringUtils.isEmpty(musicUrl)){
                // Empty URLs leave the player hidden; otherwise the player is set up and the music
                // bar is shown.
                initViewMusicPlayer();
            }
        }else if("SET_REQUIREMENT".equals(event.getTag())){
            requirement  = event.getContent1();//老师要求
            String user_name = (String) SPUtil.get(getApplicationContext(), "user_name", "");
            // The preference key joins the paper-user id and the stored user name, so the
            // requirement pops up on its own only the first time per paper and user; the stored
            // marker stops later pop-ups.
            String storedValue = (String) SPUtil.get(getApplicationContext(), resPaperUserId + user_name, "");
            if(StringUtils.isEmpty(storedValue)){
                SPUtil.putAndApply(getApplicationContext(), resPaperUserId + user_name, "requirement");
                showRequirementDialog();
            }
            // The button keeps the requirement label even when the dialog is skipped, so the user
            // can still open it by hand.
            teacherAsk.setText(getString(R.string.teacher_requirement));
        }else if("TAKE_PHOTO_BY_HOMEWORK".equals(event.getTag())){
            //图片上传
            loginId = event.getContent1();
            id = event.getContent2();
            //先走上传文件的接口
            subjectId = event.getContent3();
            mGroupOrQuestionId = event.getContent4();
            // The ids saved above are used later in success() when the uploaded picture is
            // attached to the question; the chosen file comes back as PIC_REQUEST.
            startActivityForResult(new Intent(this, GetPicActivity.class), PIC_REQUEST);
        }else if ("CLICK_PHOTO_BY_HOMEWORK".equals(event.getTag())){
            //查看大图
            ShowBigImgListActivity.startActivity(this, new Gson().fromJson(event.getContent1(), new TypeToken<ArrayList<String>>() {}.getType()), Integer.parseInt(event.getContent2()));
        }else if("SET_SUBMIT_RESULT".equals(event.getTag())){
            //返回提交状态
            String state = event.getContent1();
            showSubmitResult(state);

        }else if("SHOW_HALF_CORRECT".equals(event.getTag())){
            String score = event.getContent1();//最大分数
            String userScore = event.getContent2();//用户所得分数
            // content1 is the question's full score and content2 the score the user has so far;
            // both must be integer strings.
            giveMark(Integer.parseInt(score), Integer.parseInt(userScore));
        }else if("SET_SELF_CORRECT_FINISH_BUTTON".equals(event.getTag())){
            //设置按钮为完成自测批改
            setSelfCorrect();
        }else if("SET_CORRECT_RESULT".equals(event.getTag())){
            //自测卷接到前台返回结果
            String state = event.getContent1();
            showCorrectResult(state);
        }
    }

    /**
     * Sets the status before changing the label, because the teacher button and initExit read
     * status to pick their behaviour.
     */
    private void setSelfCorrect() {
        status = STATUS_SELF_CORRECT;
        teacherAsk.setText(getString(R.string.finish_self_correct));
    }

    private void showRequirementDialog() {
        if(StringUtils.isEmpty(requirement)){
            // The fallback text is stored in requirement, so later calls skip this lookup.
            requirement = getString(R.string.NoRequirement);
        }
        TeacherRequestDialog dialog = new TeacherRequestDialog(this);
        dialog.setText(getString(R.string.teacher_requirement));
        dialog.setTv_msg(requirement);
        dialog.setOnOk(() -> dialog.dismiss());
        dialog.show();
    }

    private void setTestTime(String testTime) {
        // An empty or "0" limit leaves the view at its layout visibility; nothing here hides it.
        if(StringUtils.isNotEmpty(testTime) && !"0".equals(testTime)){
            subHeadTestTime.setText(String.format(getString(R.string.test_time),testTime));
            subHeadTestTime.setVisibility(View.VISIBLE);
        }

    }

    private void setScore(String paperScore) {
        // Same rule as setTestTime: an empty or "0" score shows nothing.
        if(StringUtils.isNotEmpty(paperScore) && !"0".equals(paperScore)){
            subHeadScore.setText(String.format(getString(R.string.test_score),paperScore));
            subHeadScore.setVisibility(View.VISIBLE);
        }


    }

    private void startTimes() {
        //设置开始时间
        mChronometer = new Chronometer(this);
        // a chronometer ticks only while it is shown in the window: it stays there with no size
        mHeader.addView(mChronometer, 0, 0);
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        //答题时长:分钟换算为毫秒
        int testTimeMillis = Integer.valueOf(testTime) * 60 * 1000;
        //设置计时监听
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The base is rebased in onResume, so this difference leaves out time spent
                // paused.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (time > testTimeMillis) {
                    // Stopping only ends ticking; the dialog's answer is handled under
                    // TEST_TIME_REQUEST.
                    mChronometer.stop();
                    if (isShow) {
                        Intent intent = new Intent(NewWebDetailActivity.this, KoalaDialogActivity.class);
                        intent.putExtra("content", getString(R.string.test_time_finish_content));
                        intent.putExtra("leftButtonText", getString(R.string.commit_now));
                        intent.putExtra("rightButtonText", getString(R.string.continue_write_paper));
                        startActivityForResult(intent, TEST_TIME_REQUEST);
                        isShow = false;
                    }
                }
            }
        });
    }

    /**
     * "1" means submitted: toast, analytics, then initExit so the use time is saved before
     * closing; "0" does nothing; "2" asks whether to submit an unfinished paper.
     */
    private void showSubmitResult(String state) {
        switch (state) {
            case STATE_FINISHED:
                //完成
                BCToast.showCenterShortToast(MyApplication.getInstance(), getString(R.string.SubmitSuccessfully));
                new UMengEvent(MyApplication.getInstance(), "complete_homework")
                        .addEvent("subject", subjectId)
                        .addEvent("submit_type", SUBMIT_TYPE_NORMAL)
                        .commit();
                // Goes through initExit rather than finish so the use time is saved first; the
                // screen closes in the saveUseTime callback.
                initExit();
                break;
            case STATE_UNFINISHED:
                //未完成
                break;
            case STATE_CONTINUE:
                //继续提交
                Intent intent = new Intent(this, KoalaDialogActivity.class);
                intent.putExtra("content", getString(R.string.unfinish_paper_content));
                intent.putExtra("leftButtonText", getString(R.string.commit_now));
                intent.putExtra("rightButtonText", getString(R.string.continue_write_paper));
                startActivityForResult(intent, SUBMIT_REQUEST);
                break;
        }
    }

    /**
     * Self-correction results close the screen directly with finish(), since initExit would skip
     * saving use time in this status anyway.
     */
    private void showCorrectResult(String state){
        switch (state) {
            case STATE_FINISHED:
                //完成提交
                BCToast.showCenterShortToast(MyApplication.getInstance(), getString(R.string.SubmitSuccessfully));
                new UMengEvent(this,"complete_self_correct")
                        .addEvent("subject",subjectId)
                        .addEvent("correct_process","whole")
                        .addEvent("paper_type",paperType)
                        .commit();
                finish();
                break;
            case STATE_UNFINISHED:
                break;
            case STATE_CONTINUE:
                //继续批改弹框
                Intent intent = new Intent(this, KoalaDialogActivity.class);
                intent.putExtra("content", getString(R.string.unfinish_correct_content));
                intent.putExtra("leftButtonText", getString(R.string.commit_now));
                intent.putExtra("rightButtonText", getString(R.string.continue_correct));
                startActivityForResult(intent, CORRECT_REQUEST);
                break;

        }

    }

    /**
     * Builds the extras that initView requires; without resPaperUserId the screen shows an error
     * and closes.
     */
    public static void startActivity(@NonNull Context mContext, String resPaperUserId,String title,String subjectId,String status){
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RES_PAPER_USER_ID, resPaperUserId);
        bundle.putString(KEY_TITLE,title);
        bundle.putString(KEY_SUBJECT_ID,subjectId);
        bundle.putString(KEY_STATUS,status);
        Intent intent = new Intent(mContext, NewWebDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_web_detail);
        ButterKnife.bind(this);
        // The presenter must exist before initView and before any event or click that sends a
        // request.
        mApiPresenter = new ApiPresenter(this);
        initView();
    }

    /**
     * The paper-user id is put into one of two URL templates chosen by status; setSelfCorrect also
     * switches the button label.
     */
    private void initView() {
        if (getIntent().hasExtra(KEY_RES_PAPER_USER_ID)) {
            resPaperUserId = getIntent().getStringExtra(KEY_RES_PAPER_USER_ID);
            status = getIntent().getStringExtra(KEY_STATUS);

            if(STATUS_SELF_CORRECT.equals(status)){
                url = String.format(API.H5_CORRECT_SELF_HOMEWORK,resPaperUserId);
                setSelfCorrect();
            }else {
                url = String.format(API.H5_WRITE_HOMEWORK,resPaperUserId);
            }
            LogUtils.d(TAG, "url:" + url);
            // The page talks back through BcInterfaceJavaObject, whose calls reach this screen as
            // EventCustom events.
            bcWebView = BCWebView.createWebView(this, llDetail,url, BcInterfaceJavaObject.getInstance(),new AppStudentWebViewClientCallback());
            String title = getIntent().getStringExtra(KEY_TITLE);
            if (!StringUtils.isEmpty(title))
                mTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Read after the web view is created, so events that arrive early can still see an
            // empty subjectId.
            subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
         }else{
            BCToast.showTopShortToast(this,getString(R.string.init_data_error));
            finish();
        }

    }

    /**
     * Download-finished events for every file arrive here; only audio events whose file name
     * matches urlFileName are used.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean event) {
        if (event.getType() == null && event.getFilePath() == null) {

        } else {
            if ("TYPE_TEXT_AUDIO".equals(event.getType())) {
                if (event.getFileName().equals(urlFileName)) {
                    if (event.isLoadSucess()) {
                        musicPlayer.playPre(event.getFilePath());
                    } else {
                        BCToast.makeText(getApplicationContext(), getString(R.string.audio_download_error));
                    }
                }
            }
        }
    }

    /**
     * 根据播放地址初始化播放器
     */
    public void initViewMusicPlayer() {
        // The player and seek listener are made once; later SET_MUSIC_URL events reuse them and
        // only load the new URL.
        if (null == musicPlayer) {
            musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
            musicPlayer.setSoundCallback(NewWebDetailActivity.this);
            soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
            soundSeekbar.setEnabled(true);
        }
        initPlayerByUrl(musicUrl);
        rlMusic.setVisibility(View.VISIBLE);
    }

    //播放音乐
    private void initPlayerByUrl(String url) {
        // Only URLs starting with "http" are handled: a cached file plays at once, otherwise
        // DownloadService fetches it and the result comes back through the CustomDownLoadBean
        // handler.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            //已经缓存过了,直接播放
            File cacheFile = FileUtil.getCacheFile(urlFileName);
            if (cacheFile.exists()) {
                //直接播放
                musicPlayer.playPre(cacheFile.getAbsolutePath());
            } else {
                //没有缓存过,去下载后播放
                startDownloadAudio(url, "");
            }
        }
    }

    private void startDownloadAudio(String url, String path) {
        // The "TYPE_TEXT_AUDIO" type is what the download handler filters on, so the two strings
        // must match.
        DownloadService.startDownload(getApplicationContext(), urlFileName, url, path, "TYPE_TEXT_AUDIO");
    }

    @Override
    public void soundPlayCompleted() {
        // After playback ends, the next press on sound_op starts at the play() branch again.
        isStartPlaying = false;
    }


    @Override
    public void start(String requestPath) {
        // Only the picture upload shows a progress dialog; success and error both dismiss it.
        switch (requestPath) {
            case "fileupload/upload/byType"://上传照片
                showProgress(getString(R.string.uploading));
                break;
        }
    }

    @Override
    public void success(String requestPath, Object data) {

        dismissDialog();
        switch (requestPath){
            case "fileupload/upload/byType"://上传照片成功
                //成功后，提交至试卷
                dismissDialog();
                UploadResultBean uploadResult = (UploadResultBean) data;
                if (null == uploadResult || !uploadResult.isSuccess()) {
                    showToast(getString(R.string.upload_image_error));
                    return;
                }
                SubjectivePicSaveBean picture = new SubjectivePicSaveBean();
                // All three ids from TAKE_PHOTO_BY_HOMEWORK are needed; the group-or-question id
                // fills both id fields, and id from the page becomes the paper-user id.
                if (!TextUtils.isEmpty(mGroupOrQuestionId) && !TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(id)) {
                    picture.setGroupQuestionId(mGroupOrQuestionId);
                    picture.setImage(uploadResult.getDownloadUrl());
                    picture.setLoginId(loginId);
                    picture.setQuestionId(mGroupOrQuestionId);
                    picture.setResPaperUserId(id);
                    mApiPresenter.saveSubjectivePic(picture);
                } else {
                    LogUtils.e(TAG, "参数为空了");
                }
                break;
            case "appapi/student/homework/write/subjectivePicSave"://提交主观题图片成功(返回图片和id的信息)
                UserAnswerResult answerResult = (UserAnswerResult) data;
                // The answer JSON is put inside a single-quoted JavaScript string literal for the
                // page's getImgList function.
                String resultJsValue = "javascript:getImgList('" + new Gson().toJson(answerResult) + "')";
                bcWebView.loadUrl(resultJsValue);
                break;
            case "appapi/student/homework/write/saveUseTime"://保存用时成功，退出
                finish();
                break;
        }
    }

    @Override
    public void error(String requestPath, ApiException exception) {
        dismissDialog();
        if(isValidationFailure(exception))return;
        switch (requestPath){
            case "fileupload/upload/byType"://上传照片失败
                hProgress.showErrorWithStatus(getString(R.string.upload_error));
                break;
            case "appapi/student/homework/write/saveUseTime"://保存用时失败，直接退出
                finish();
                break;
            default:
                showToast(exception.getMessage());
                break;
        }
    }

    @Override
    public void completed(String requestPath) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mChronometer != null){
            //记录暂停的时间差
            mRangeTime = SystemClock.elapsedRealtime() - mChronometer.getBase();
            mChronometer.stop();
            LogUtils.d("onPause方法","显示时间为：" +
                            getChronometerSeconds(mChronometer));

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mChronometer != null){
            //重置起始时间
            mChronometer.setBase(SystemClock.elapsedRealtime() - mRangeTime);
            mChronometer.start();
            LogUtils.d("onResume方法","时间显示为:" +
                    getChronometerSeconds(mChronometer));
        }
    }

    @Override
    public void onDestroy() {
        if (bcWebView != null) {
            bcWebView.onDestroy();
        }
        if (musicPlayer != null) {
            musicPlayer.release();
        }

        if(mChronometer != null){
            mChronometer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the header back button, so use time is saved there
        // too.
        initExit();
    }

    /**
     * Outside self-correction and with both ids known, the screen closes only when saveUseTime
     * returns, on success or error; otherwise it closes at once.
     */
    private void initExit() {
        if (!STATUS_SELF_CORRECT.equals(status)  && StringUtils.isNotEmpty(resPaperUserId) && StringUtils.isNotEmpty(loginId)){
            //执行计时操作
            //保存时间
            mApiPresenter.saveUseTime(resPaperUserId,loginId);
        }else {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every prompt and the picture picker are handled only on RESULT_OK.
        if (resultCode != RESULT_OK) return;
        if (PIC_REQUEST == requestCode) {
            if (null == data) return;
            String filePath = data.getStringExtra("filePath");
            if (StringUtils.isNotEmpty(filePath)){
                File file = new File(filePath);
                // The upload result comes back in success() or error() under the
                // "fileupload/upload/byType" path.
                mApiPresenter.uploadFile(file, UploadType.STUDENT_HOMEWORK_PIC.getValue());
            }
        }else if(SUBMIT_REQUEST == requestCode){
            int result = data.getIntExtra("result", 0);
            //继续提交
            if (KoalaDialogActivity.RETURN_RESULT_OK == result) {
                teacherAsk.setText("");
                bcWebView.loadUrl("javascript:submitPaper('1')");
                new UMengEvent(MyApplication.getInstance(), "complete_homework")
                        .addEvent("submit_type", "wayward")
                        .commit();
            }
        } else if(CORRECT_REQUEST == requestCode){
            int result = data.getIntExtra("result", 0);
            //继续批改
            if (KoalaDialogActivity.RETURN_RESULT_OK == result) {
                // Confirms a partial self-correction; the analytics event marks it "part", against
                // "whole" in showCorrectResult.
                bcWebView.loadUrl("javascript:submitCorrectFlag()");
                new UMengEvent(this,"complete_self_correct")
                        .addEvent("subject",subjectId)
                        .addEvent("correct_process","part")
                        .addEvent("paper_type",paperType)
                        .commit();

            }
        } else if(TEST_TIME_REQUEST == requestCode){
            int result = data.getIntExtra("result", 0);
            //交卷
            if (KoalaDialogActivity.RETURN_RESULT_OK == result) {
                // "Commit now" on the time-up prompt calls the page's check(); choosing to go on
                // leaves the chronometer stopped.
                bcWebView.loadUrl("javascript:check()");
            }
        }
    }

    /**
     * The wheel lists scores 1 to maxScore-1, so a maxScore below 2 would give an empty list and
     * only shows a notice. With no usable current score the middle is chosen: maxScore 10 gives
     * index 4 ("5"), maxScore 7 gives index 3 ("4"); otherwise index score-1 points at the current
     * score, e.g. 3 gives index 2 ("3").
     */
    public void giveMark(int maxScore, int score) {
        if(maxScore<2) {
            hProgress.showInfoWithStatus(getString(R.string.less_score));
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.view_popup_correct, null);
        BCPopupWindow popupWindow = new BCPopupWindow(this, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView certain = contentView.findViewById(R.id.tv_certain);
        WheelView wheelView = contentView.findViewById(R.id.wv_wheel);
        List<String> scores = new ArrayList<>();
        for (int i = 1; i < maxScore; i++) {
            scores.add(i + "");
        }
        wheelView.setItems(scores);
        int defaultIndex=score==0|| score >= maxScore?
                (maxScore % 2 == 0 ? (maxScore / 2 - 1) : (maxScore - 1) / 2):score - 1;
        wheelView.setSeletion(defaultIndex);
        certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the wheel reports no selection, the score at index defaultIndex is sent,
                // turning the index into a score.
                int curScore = !StringUtils.isEmpty(wheelView.getSeletedItem())?
                        Integer.parseInt(wheelView.getSeletedItem()):defaultIndex + 1;
                bcWebView.loadUrl("javascript:correctQuestionHalf('"+curScore+"')");
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.HalfRightPop);
        popupWindow.showAtLocation(rlMusic, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Turns the seek bar position into a play position and seeks only when the finger lifts.
     * Example: progress 50 of max 100 on a 200000 ms track stores 100000.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Multiplied before dividing so that integer division keeps precision.
            this.progress = progress * musicPlayer.getDuration()
                    / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            musicPlayer.seekTo(progress);
        }
    }

    /**
     * 获取chronometer所代表的秒数
     */
    public static String getChronometerSeconds(Chronometer chronometer) {
        // Converts the chronometer text to seconds by its length: "H:MM:SS" (7 characters) as in
        // "1:02:03" gives 3723, "MM:SS" (5 characters) as in "12:34" gives 754, and any other
        // length gives "0".
        if (chronometer == null) {
            return "0";
        }
        String time = chronometer.getText().toString();
        if (time.length() == 7) {
            String hour = time.split(":")[0];
            String min = time.split(":")[1];
            String sec = time.split(":")[2];
            return String.valueOf(Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(min) * 60 + Integer.parseInt(sec));
        } else if (time.length() == 5) {
            String min = time.split(":")[0];
            String sec = time.split(":")[1];
            return String.valueOf(Integer.parseInt(min) * 60 + Integer.parseInt(sec));
        } else {
            return String.valueOf(0);
        }
    }

}
