/*
 * Shows a Chinese pre-lesson reading article and lets the student play its audio. initView reads
 * the article list and snapshot data from the launching Intent and joins the article bodies into
 * one HTML page for the web view. It then either plays a cached audio file from the app's files
 * directory or asks DownloadService to fetch it. The download result comes back through the
 * CustomDownLoadBean event subscriber, which sets isDownSuccess so the play button can work. The
 * start-read button calls the presenter's assign; its success triggers getOralSnapShot, and that
 * second success opens ChineseKyReadTextActivity.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.PaperShotBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.KyMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.helper.ArticleHtmlHelper;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 语文课前预习阅读文
 */
public class ChineseReadTextDetailsActivity extends BaseActivity implements KyMusicPlayer.SoundCallBack, ApiContract.View {

    /**
     * Bundle key for the article list; it has the same text as the literal key put into the bundle
     * in success.
     */
    public static final String ARTICLEBEAN = "articleBean";
    /**
     * Tag checked in the EventCustom subscriber; an event carrying it finishes this screen.
     */
    public static final String CHINESE_R_FINISH = "CHINESE_R_FINISH";
    public static final String STARTBEAN = "startBean";

    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.sound_op)
    ImageView mSoundOp;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.sound_seekbar)
    SeekBar mSoundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView mSoundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView mSoundProgressDuration;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_preview)
    LinearLayout mLlPreview;
    @BindView(R.id.ll_start_read)
    LinearLayout mLlStartRead;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * File name taken from the audio URL; used both as the cache file name and to match download
     * events to this screen's request.
     */
    private String urlFileName;

    /**
     * Becomes true once a local audio file is available, cached or downloaded; until then the play
     * button only shows an error toast.
     */
    private boolean isDownSuccess = false;

    private BCWebView bcWebView;
    private KyMusicPlayer mKyMusicPlayer;
    private List<BaseArticleListBean> mArticleList;
    private String resourceId;//资源id
    /**
     * True after the play button starts playback, false after a pause through the button or
     * stopPlay; decides whether the button toggles or starts.
     */
    private boolean isStartPlaying = false;
    /**
     * Holds the last value returned by the player's isPlaying, play or pause in the toggle branch.
     */
    private boolean isPuase = true;
    private final String mimeType = "text/html";
    private final String encoding = "utf-8";
    /**
     * Asset base URL, used for the article.html page and as the base for the generated HTML, so
     * relative references resolve from assets.
     */
    private final String baseUrl = "file:///android_asset/";
    /**
     * Snapshot from the Intent; supplies the split flag, the contentTrans check and the payload
     * for the preview guide.
     */
    private ChinesePreviewArticleBean.PaperSnalshotDataBean mPaperSnalshotData;
    private ApiPresenter mApiPresenter;
    /**
     * Stays null when the Intent has no last_knowledge_id_, and then the start-read button does
     * nothing.
     */
    private String mKnowLedgeId;
    /**
     * Assign result, kept so it can be forwarded to the reading screen once the snapshot request
     * succeeds.
     */
    private StartReadBean mStartReadBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_read_text_details);
        // Binding must happen before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // The player drives the seek bar, button and time labels itself; this activity receives
        // its completion callback.
        mKyMusicPlayer = new KyMusicPlayer(mSoundSeekbar, mSoundOp, mSoundProgressText, mSoundProgressDuration);
        mKyMusicPlayer.setSoundCallback(ChineseReadTextDetailsActivity.this);
        mKyMusicPlayer.setProgress();
        mApiPresenter = new ApiPresenter(this);
        if (getIntent().hasExtra("last_knowledge_id_")) {
            mKnowLedgeId = getIntent().getStringExtra("last_knowledge_id_");
        }

        // The launching Intent must supply a non-empty articleList and a paperSnalshotData,
        // because both are used directly below.
        mArticleList = (List<BaseArticleListBean>) getIntent().getSerializableExtra("articleList");
        resourceId = getIntent().getStringExtra("RESOURCEID");
        mPaperSnalshotData = (ChinesePreviewArticleBean.PaperSnalshotDataBean) getIntent().getSerializableExtra("paperSnalshotData");
        String spliteType = mPaperSnalshotData.getSpliteType();//开出标志 1：开启 0：不开启
        // An empty flag, or any value other than 1 or 0, leaves the start-read button at its
        // layout visibility.
        if (!TextUtils.isEmpty(spliteType)) {
            if ("1".equals(spliteType)) {
                mLlStartRead.setVisibility(View.VISIBLE);
            } else if ("0".equals(spliteType)) {
                mLlStartRead.setVisibility(View.GONE);
            }
        }

        // Creates the web view inside mLlContent, first pointed at the article.html asset; the
        // generated HTML replaces it further down.
        bcWebView = BCWebView.createWebView(this, mLlContent, baseUrl + "article.html", BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {

        });
        mHeader.setLeftAsBack();
        mTvTips.setVisibility(View.VISIBLE);

        //修改布局右侧间距
        int margin_ = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10,
                getResources().getDisplayMetrics());
        // COMPLEX_UNIT_PX returns the value unchanged, so the right padding is 10 pixels at every
        // screen density.
        mRlContent.setPadding(0, 0, Integer.valueOf(margin_), 0);
        mRlContent.setBackgroundResource(R.color.cf6f6f6);

        mSoundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

        BaseArticleListBean bean = new BaseArticleListBean();

        //拼接
        String title = "";
        String content = "";
        String subtitle = "";
        // Joins every article's content in list order, while the title and subtitle always come
        // from the first entry; for example, bodies A and B give content AB under the first
        // entry's name.
        for (int i = 0; i < mArticleList.size(); i++) {

            content += mArticleList.get(i).getContent();
            title = mArticleList.get(0).getResName();
            subtitle = mArticleList.get(0).getSubtitle();
        }
        bean.setContent(content);
        bean.setResName(title);
        // The subtitle is set only when non-empty; otherwise the bean keeps its default.
        if (!StringUtils.isEmpty(subtitle)) {
            bean.setSubtitle(subtitle);
        }
        ArticleHtmlHelper articleHtmlHelper = new ArticleHtmlHelper();
        String articleHtml = articleHtmlHelper.getArticleHtmlText(bean);
        // Loads the joined article HTML, keeping the asset base for relative references.
        bcWebView.loadDataWithBaseURL(baseUrl, articleHtml, mimeType, encoding, null);


        // Audio comes only from the first entry's URL; without one the whole player bar is hidden.
        String url = mArticleList.get(0).getUrl();
        if (!StringUtils.isEmpty(url)) {//有地址链接就显示语音播放
            if (mKyMusicPlayer != null) {
                LogUtils.d("测试数据", url);
                // Passes the remote URL to playPre first; initPlayerByUrl then passes a cached
                // local path, or the download event does later.
                mKyMusicPlayer.playPre(url);

                //http链接时使用本地缓存文件,不存在则下载
                initPlayerByUrl(url);
            }
        } else {
            mRlContent.setVisibility(View.GONE);

        }

        if (!StringUtils.isEmpty(mArticleList.get(0).getResName())) {
            mHeader.setTitle(mArticleList.get(0).getResName());
        }

        // The preview entry is shown only when the snapshot's contentTrans is non-empty.
        if (StringUtils.isEmpty(mPaperSnalshotData.getContentTrans())) {
            mLlPreview.setVisibility(View.GONE);
        } else {
            mLlPreview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Resolves the audio to a file in the app's files directory. An existing file is passed to the
     * player at once and marked ready; otherwise a progress dialog is shown and DownloadService is
     * started with a TYPE_TEXT_AUDIO request, whose result arrives in
     * onEventMainThread(CustomDownLoadBean).
     */
    private void initPlayerByUrl(String url) {
        //获取文件名称
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);

        // urlFileName is already set before this check. Non-http URLs are neither cached nor
        // downloaded, so isDownSuccess stays false and the play button shows an error.
        if (url == null || !url.startsWith("http")) {
            //无效的url
            return;
        }


        // Plain concatenation, so the name lands inside the directory only if FileUtil's path ends
        // with a separator.
        String filePath = FileUtil.getFilesDir(ChineseReadTextDetailsActivity.this) + urlFileName;

        File file = null;
        //检查是否存在于app私有目录
        file = new File(filePath);
        if (file.exists()) {
            //文件存在
            if (!StringUtils.isEmpty(file.getAbsolutePath())) {
                isDownSuccess = true;
                mKyMusicPlayer.playPre(file.getAbsolutePath());
            }


        } else {
            //文件不存在,需要下载
            showProgress();
            CustomDownLoadBean bean = new CustomDownLoadBean();
            // The name must equal urlFileName, because the event subscriber ignores results whose
            // name differs.
            bean.setFileName(urlFileName);
            bean.setName("正在下载音频");
            bean.setUrl(url);
            bean.setLoadSucess(false);
            bean.setType("TYPE_TEXT_AUDIO");
            bean.setShowNotification(false);

            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("CustomDownLoadBean", bean);

            // From Android O an app must start this service with startForegroundService, and the
            // service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        }
    }

    /**
     * Receives download results from the event bus. Audio results are matched by file name:
     * success dismisses the dialog, marks the audio ready and passes the downloaded path to the
     * player, and failure shows an error toast. A TYPE_FILED result gives the same toast whatever
     * the file name.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        // An event with only a path and a null type gets past this line but matches neither
        // branch, so it has no effect.
        if (bean.getType() == null && bean.getFilePath() == null) return;
        if ("TYPE_TEXT_AUDIO".equals(bean.getType())) {
            if (bean.getFileName().equals(urlFileName)) {

                if (bean.isLoadSucess()) {
                    dismissDialog();
                    isDownSuccess = true;
                    //下载成功,播放音频
                    LogUtils.d("下载文件", "333333" + bean.getFilePath());
                    mKyMusicPlayer.playPre(bean.getFilePath());
                } else {//下载失败
                    BCToast.makeText(getApplicationContext(), getString(R.string.audio_get_error));
                    dismissDialog();
                }
            }
        } else if ("TYPE_FILED".equals(bean.getType())) {
            BCToast.makeText(getApplicationContext(), getString(R.string.audio_get_error));
            dismissDialog();
        }


    }

    /**
     * Handles clicks from every bound view; only the play button, the preview entry and the
     * start-read button act, and the other ids do nothing.
     */
    @OnClick({R.id.sound_op, R.id.tv_tips, R.id.sound_seekbar, R.id.sound_progress_text, R.id.sound_progress_duration, R.id.ll_preview, R.id.ll_start_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sound_op: {
                if (isDownSuccess){
                    // After a start, the player's own isPlaying decides the toggle: a track that
                    // has finished reports false, so it is played again rather than paused.
                    if (isStartPlaying) {
                        isPuase = mKyMusicPlayer.isPlaying();
                        if (!isPuase) {
                            isPuase = mKyMusicPlayer.play();
                            isStartPlaying = true;
                            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);
                        } else {
                            isPuase = mKyMusicPlayer.pause();
                            isStartPlaying = false;
                            // The screen-on flag is cleared whenever playback pauses, so the
                            // device can sleep again.
                            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
                        }
                    } else {
                        // First press, or a press after a pause or stopPlay reset isStartPlaying:
                        // starts playback and keeps the screen on.
                        mKyMusicPlayer.play();
                        isStartPlaying = true;
                        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mSoundOp.setImageResource(R.mipmap.s_sound_pause_black);
                    }
                }else {
                    BCToast.makeText(this, getString(R.string.audio_get_error));
                }
            }
            break;
            case R.id.tv_tips:
                break;
            case R.id.sound_seekbar:
                break;
            case R.id.sound_progress_text:
                break;
            case R.id.sound_progress_duration:
                break;
            case R.id.ll_preview: {
                //预习引导
                Bundle bundle = new Bundle();
                // Opening the preview guide also stops playback, so the audio does not go on
                // behind it.
                if (mPaperSnalshotData != null) {
                    bundle.putSerializable("contentTrans", mPaperSnalshotData);
                    openActivity(ChinesePreviewGuideActivity.class, bundle);
                    stopPlay();
                }
            }
            break;
            case R.id.ll_start_read: {
                // The assign request goes out only with a knowledge id; the flow continues in
                // success.
                if (!StringUtils.isEmpty(mKnowLedgeId)) {
                    mApiPresenter.assign("01", mKnowLedgeId, "302", resourceId);
                }
            }
            break;
        }
    }


    @Override
    public void getCustomCurrentPosition(int position) {

    }

    @Override
    public void getTotalTime(int totalTime) {

    }

    @Override
    public void soundPlayCompleted() {
        // Restores the icon and releases the screen-on flag at track end; isStartPlaying stays
        // true, so the next press goes through the isPlaying check.
        mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onPlayError(MediaPlayer mp) {

    }

    @Override
    public void start(String apiPath) {
        // The presenter calls this before a request; success or error dismisses the dialog.
        showProgress();
    }

    @Override
    public void success(String apiPath, Object result) {
        dismissDialog();
        switch (apiPath) {
            case "appapi/student/oral/prepare/assign": {//阅读开始
                mStartReadBean = (StartReadBean) result;
                if (mStartReadBean != null) {
                    String resPaperAssignId = mStartReadBean.getResPaperAssignId();
                    if (!TextUtils.isEmpty(resPaperAssignId)) {
                        mApiPresenter.getOralSnapShot(resPaperAssignId);
                    }
                }

            }
            break;
            case "appapi/student/oral/getOralSnapShot": {//朗读文快照
                PaperShotBean paperShotBean = (PaperShotBean) result;
                Bundle bundle = new Bundle();
                if (paperShotBean != null) {
                    stopPlay();
                    bundle.putSerializable("startBean", mStartReadBean);
                    bundle.putSerializable("articleBean", (Serializable) paperShotBean.getArticleList());
                    bundle.putString("highErrorWords", paperShotBean.getHighErrorWords());
                    bundle.putString("last_knowledge_id_", mKnowLedgeId);
                    bundle.putString("RESOURCEID", resourceId);
                    openActivity(ChineseKyReadTextActivity.class, bundle);
                }
            }
            break;
        }
    }

    /**
     * Acts only while audio is playing: pauses, restores the play icon, calls the player's
     * setProgress and clears isStartPlaying, so the next press takes the start branch.
     */
    private void stopPlay() {
        if (mKyMusicPlayer != null) {
            if (mKyMusicPlayer.isPlaying()) {
                mKyMusicPlayer.pause();
                mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
                mKyMusicPlayer.setProgress();
                isStartPlaying = false;
            }
        }
    }

    @Override
    public void completed(String apiPath) {
    }

    @Override
    public void error(String apiPath, ApiException e) {
        // Validation failures return before both the toast and dismissDialog here.
        if (isValidationFailure(e)) {
            return;
        }
        showToast(e.getMessage());
        dismissDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player if it is still playing when the screen is no longer visible.
        if (mKyMusicPlayer.isPlaying()){
            mKyMusicPlayer.stop();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and nulls the field; stopPlay checks for null before using it.
        if (mKyMusicPlayer != null) {
            mKyMusicPlayer.release();
            mKyMusicPlayer = null;
        }

    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {

        // Any screen can close this one by posting an EventCustom with CHINESE_R_FINISH.
        if (CHINESE_R_FINISH.equals(eventCustom.getTag())) {
            finish();
        }
    }

    /**
     * Turns the seek bar position into a player position. progress is rescaled on every change,
     * and the player seeks only when the user lets go. For example, with max 100, duration 200000
     * and the bar at 25, progress = 25*200000/100 = 50000.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Last computed target in the player's duration units, read by onStopTrackingTouch.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int seekProgress, boolean fromUser) {
            // fromUser is not checked, so changes made by the player's own progress updates also
            // recompute this value.
            progress = seekProgress * mKyMusicPlayer.getDuration()
                    / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            mKyMusicPlayer.seekTo(progress);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and restores the icon when the screen loses focus; isStartPlaying is unchanged,
        // so the next press sees isPlaying false and resumes.
        if (mKyMusicPlayer.isPlaying()) {
            mKyMusicPlayer.pause();
            mSoundOp.setImageResource(R.mipmap.s_sound_play_black);
        }
    }
}
