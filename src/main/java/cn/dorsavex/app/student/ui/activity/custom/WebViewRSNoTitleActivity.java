/*
 * Shows a web article in a BCWebView with an audio bar that appears only when the article has an
 * MP3 resource. Server responses are chained by tag in success: a user paper report yields an
 * article id, its resource info yields an http MP3 URL, and initPlayerByUrl plays it from the
 * cache or starts DownloadService, whose completion event is matched by type and file name before
 * playback. Horizontal swipes on the web view step through urlList using urlPosition. EventCustom
 * events from the page set the header title, request resource info, report errors or share the
 * page.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.ResResourceInfoBean;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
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
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * Receives player completion through SoundCallBack, presenter results through ApiContract.View,
 * and the swipe-edge messages through WeakRefHandler.Callback.
 */
public class WebViewRSNoTitleActivity extends BaseActivity implements ViewMusicPlayer.SoundCallBack
        , ApiContract.View, WeakRefHandler.Callback {
    /**
     * KEY_TITLE and KEY_URL must both be present or the activity shows an error and finishes.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_ID = "id";

    public static final String KEY_URL = "url";
    public static final String KEY_REPORT_ID = "reportId";
    /**
     * The three list keys are read only when all three are present; otherwise urlList stays empty
     * and swiping does nothing.
     */
    public static final String KEY_URL_LIST = "urlList";
    public static final String KEY_TITLE_LIST = "titleList";
    public static final String KEY_URL_POSITION = "position";
    public static final String KEY_TYPE = "type";

    @BindView(R.id.header)
    XHeader header;

    private TextView empty_view;

    private RelativeLayout webViewContainer;
    private BCWebView bcWebView;

    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;
    @BindView(R.id.article_bottom)
    RelativeLayout articleBottom;

    private ViewMusicPlayer musicPlayer;
    private ApiPresenter mApiPresenter;

    private String title = "";
    private String url = "";
    private String articleId = "";
    private String reportId = "";

    /**
     * Set in initPlayerByUrl and compared with each finished download's file name, so that only
     * this audio starts playback.
     */
    String urlFileName;

    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    /**
     * Index in urlList of the page shown; the swipe handler keeps it between 0 and size-1.
     */
    int urlPosition = 0;

    /**
     * True once the user has started playback and false after a pause or completion; onPause and
     * onResume read it to pause or resume.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_rs_no_title);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            // Must run after ButterKnife.bind because the player uses the bound views; it also
            // hides the audio bar until an MP3 is found.
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webView", "url:" + url);
            if (intent.hasExtra(KEY_REPORT_ID)) {
                reportId = intent.getStringExtra(KEY_REPORT_ID);
                // A report lookup is started only when a report id was passed.
                mApiPresenter.reprotArticle(reportId);
            }

            if (intent.hasExtra(KEY_URL_LIST) && intent.hasExtra(KEY_TITLE_LIST) && intent.hasExtra(KEY_URL_POSITION)) {
                urlList = intent.getStringArrayListExtra(KEY_URL_LIST);
                titleList = intent.getStringArrayListExtra(KEY_TITLE_LIST);
                urlPosition = intent.getIntExtra(KEY_URL_POSITION, 0);
            }

            // Runs after url is read, because the web view is created with it as its first page.
            assignViews();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    @Override
    public void completed(String tag) {
    }

    @Override
    public void start(String tag) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String tag, Object data) {
        // Closes the progress dialog opened in start.
        dismissDialog();
        switch (tag) {
            case "appapi/common/resource/getResResourseInfoById":
                {
                    ResResourceInfoBean resRescourceInfoBean = (ResResourceInfoBean) data;
                    // Returns silently on a null bean or a null type; only a file type containing
                    // MP3 in any case, together with a URL that starts with http, loads the player
                    // and shows the audio bar.
                    if (resRescourceInfoBean == null) {
                        return;
                    }
                    if (resRescourceInfoBean.getType() == null) {
                        return;
                    }
                    //音频路径加载
                    if (!StringUtils.isEmpty(resRescourceInfoBean.getFileType())
                            && resRescourceInfoBean.getFileType().toUpperCase().contains("MP3")) {
                        if (!StringUtils.isEmpty(resRescourceInfoBean.getUrl())
                                && resRescourceInfoBean.getUrl().startsWith("http")) {
                            initPlayerByUrl(resRescourceInfoBean.getUrl());
                            articleBottom.setVisibility(View.VISIBLE);
                        }
                    }

                }
                break;
            case "appapi/student/report/getUserPaperReport":
                {
                    NewPaperBean newPaperBean = (NewPaperBean) data;
                    // Each link is null-checked before the article id is used to request its
                    // resource info.
                    if (newPaperBean != null && newPaperBean.getArticle() != null && newPaperBean.getArticle().getId() != null) {
                        mApiPresenter.getResRescourceInfo(newPaperBean.getArticle().getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String tag, ApiException e) {
        // When isValidationFailure returns true, the method returns without dismissing the dialog
        // or showing the message.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    private void initPlayerByUrl(String url) {
        // This derived name serves as both the cache file name and the key for matching the
        // download event.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            //音频资源的初始化：有缓存则直接播放，否则下载
            File file = FileUtil.getCacheFile(urlFileName);
            // On a cache hit the file plays at once; on a miss a TYPE_TEXT_AUDIO download starts,
            // and playback continues in onEventMainThread(CustomDownLoadBean).
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        // Ignores events that carry neither a type nor a path.
        if (bean.getType() == null && bean.getFilePath() == null) {
            return;
        }
        // Both the type and the file name must match; a failed download shows a toast instead of
        // playing.
        if ("TYPE_TEXT_AUDIO".equals(bean.getType()) && bean.getFileName().equals(urlFileName)) {
            if (!bean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
                return;
            }
            musicPlayer.playPre(bean.getFilePath());
        }
    }

    private void initMusic() {
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        musicPlayer.setSoundCallback(this);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        articleBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.sound_op})
    public void onClick(View v) {
        // The first tap plays and keeps the screen on. Later taps ask the player whether it is
        // playing: if it is not, it resumes; if it is, it pauses, clears isStartPlaying and lets
        // the screen sleep.
        if (v.getId() == R.id.sound_op) {
            if (!isStartPlaying) {
                musicPlayer.play();
                isStartPlaying = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                isPuase = !musicPlayer.isPlaying();
                if (isPuase) {
                    isPuase = musicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    isPuase = musicPlayer.pause();
                    isStartPlaying = false;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    @Override
    public void soundPlayCompleted() {
        // Resetting the flag means the next tap takes the first branch of onClick and calls play
        // again.
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sent by the swipe handler when there is no article before or after the current one.
     */
    public static final int MSG_LEFT = 1;
    public static final int MSG_RIGHT = 2;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LEFT) {
            hProgress.showInfoWithStatus("已是第一篇");
        }
        if (msg.what == MSG_RIGHT) {
            hProgress.showInfoWithStatus("已是最后一篇");
        }
    }

    private View.OnTouchListener changeArticleListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The down position is stored so the up event can measure the swipe.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                upX = event.getX();
                upY = event.getY();
                // Vertical travel over 150 px is checked first and only logged, so a steep swipe
                // never changes article; horizontal travel needs more than 50 px. For example,
                // down at (300,400) and up at (200,420) gives a vertical change of 20 and a
                // leftward change of 100, so it counts as a left swipe and loads the next URL.
                if (downY - upY > 150) {
                    LogUtils.e("okhttp-------------", "向上滑动");
                    // up
                } else if (upY - downY > 150) {
                    // down
                    LogUtils.e("okhttp-------------", "向下滑动");
                } else if (downX - upX > 50) {
                    // left
                    if (StringUtils.isEmpty(urlList)) {
                        return true;
                    }
                    // At the last index the swipe sends MSG_RIGHT and consumes the up event
                    // instead of advancing.
                    if (urlPosition == urlList.size() - 1) {
                        mHandler.sendEmptyMessage(MSG_RIGHT);
                        return true;
                    }
                    urlPosition++;
                    url = urlList.get(urlPosition);
                    LogUtils.d("yyz", "onTouch: 左滑" + url);
                    bcWebView.loadUrl(url);
                } else if (upX - downX > 50) {
                    // right
                    if (StringUtils.isEmpty(urlList)) {
                        return true;
                    }
                    // At index 0 the swipe sends MSG_LEFT and consumes the event instead of
                    // stepping back.
                    if (urlPosition == 0) {
                        mHandler.sendEmptyMessage(MSG_LEFT);
                        return true;
                    }
                    urlPosition--;
                    url = urlList.get(urlPosition);
                    LogUtils.d("yyz", "onTouch: 右滑" + url);
                    bcWebView.loadUrl(url);
                }

            }
            // Returning false lets the web view still scroll and handle clicks for the same
            // events.
            return false;
        }
    };

    public WeakRefHandler mHandler = new WeakRefHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if the user had started playback, so onResume does not start audio the user
        // never played.
        if (isStartPlaying) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartPlaying) {
            musicPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private void assignViews() {
        empty_view = (TextView) findViewById(R.id.empty_view);
        webViewContainer = (RelativeLayout) findViewById(R.id.custom_webview);
        // The web view is created inside the container and loads url; the swipe listener is
        // attached to it.
        bcWebView = BCWebView.createWebView(this, webViewContainer, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
        // 监听swipe
        bcWebView.setOnTouchListener(changeArticleListener);
    }

    public void shareText() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the title with its HTML converted, then url with its last four
        // characters removed, separated by spaces; substring needs url to have at least four
        // characters.
        shareIntent.putExtra(Intent.EXTRA_TEXT, " " + Html.fromHtml(title) + " " + url.substring(0, url.length() - 4) + " ");
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        // Page events: SET_TITLE updates the header, RET reports a server error code, and SHARE
        // opens the share chooser.
        switch (eventCustom.getTag()) {
            case "SET_TITLE":
                header.setTitle(eventCustom.getContent2());
                // Only when the activity was launched with KEY_ID is content1 taken as the article
                // id; the resulting resource info can then enable the audio bar.
                if (getIntent().hasExtra(KEY_ID)) {
                    articleId = eventCustom.getContent1();
                    mApiPresenter.getResRescourceInfo(articleId);
                }
                break;
            case "RET":
                // The result of isValidationFailure is ignored here; the call exists only for its
                // side effects.
                ApiException apiException = new ApiException(eventCustom.getContent1(), eventCustom.getContent2());
                isValidationFailure(apiException);
                break;
            case "SHARE":
                shareText();
                break;
            default:
                break;
        }
    }

    /**
     * Shared between the ACTION_DOWN and ACTION_UP calls of changeArticleListener.
     */
    float downX, upX; // 记录点击屏幕的位置
    float downY, upY; // 记录点击屏幕的位置

    //设置拖动条模型
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * The seek target in the player's duration units, converted from the bar's scale.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales the bar position to the track length; for example, with max 100, progress 25
            // and a duration of 200000, the target is 25*200000/100 = 50000.
            this.progress = progress * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Seeks only when the user releases the thumb, using the last converted value.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()的相对数字
            musicPlayer.seekTo(progress);
        }
    }
}
