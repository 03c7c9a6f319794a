/*
 * Shows an English article, looked up by category id, as HTML in a web view, with an audio bar
 * that plays the article's voice file once a local copy exists. onCreate reads the EnCategory
 * extra, builds the ViewMusicPlayer over the seek bar and labels, then asks the presenter for the
 * article. success() fills in the title and HTML. For an http voice path it either plays the
 * cached file or starts a download, whose result comes back through the event-bus subscriber and
 * is matched by urlFileName. The isStartPlaying flag is shared by the play button, the lifecycle
 * callbacks and the completion callback, and it also decides whether the screen is kept on.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;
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
import cn.dorsavex.app.student.bean.CNArticle;
import cn.dorsavex.app.student.bean.EnCategory;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;

import org.simple.eventbus.Subscriber;

/**
 * 英文文章及音频
 */
@Deprecated
public class SoundEnglishActivity extends BaseFragmentActivity implements ViewMusicPlayer.SoundCallBack, ApiContract.View {
    /**
     * Intent extra key for the Parcelable EnCategory. Without it onCreate stops after showing an
     * error, so musicPlayer and enCategory stay null.
     */
    public static final String KEY_BEAN = "EnCategory";
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";

    @BindView(R.id.custom_webview)
    XWebView customWebview;
    @BindView(R.id.article_header)
    XHeader articleHeader;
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
    @BindView(R.id.en_article_switch)
    TextView enArticleSwitch;
    @BindView(R.id.sound_icon)
    ImageView soundIcon;

    private ViewMusicPlayer musicPlayer;
    private EnCategory enCategory;

    private ApiPresenter mApiPresenter;

    /**
     * True while playback is meant to run. onPause and onResume use it to pause and resume, and
     * soundPlayCompleted resets it.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;//是否暂停 默认是true

    /**
     * Cache file name derived from the voice URL. Download events whose file name differs from
     * this one are ignored.
     */
    String urlFileName;//播放的文件名

    boolean isShowArticle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_english);
        ButterKnife.bind(this);

        mApiPresenter = new ApiPresenter(this);

        // The presenter already exists at this point, but the early return skips building the
        // player, so later code must null-check musicPlayer.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
            return;
        }

        musicPlayer = new ViewMusicPlayer(
                soundSeekbar,
                soundOp,
                soundProgressText,
                soundProgressDuration);
        musicPlayer.setSoundCallback(this);

        enCategory = getIntent().getParcelableExtra(KEY_BEAN);
        init();
        // The request is sent after init so the display mode is set before any data arrives.
        // Results come back through start, success and error.
        mApiPresenter.enArticleDetail(enCategory.getId());
    }

    private void init() {
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The audio bar stays hidden until success finds an http voice path, and error hides it
        // again.
        articleBottom.setVisibility(View.GONE);
        // Type "2" starts on the sound icon with a visible toggle. Type "4" shows only the
        // article, with no toggle. Any other type leaves visibility as the layout defines it.
        if ("2".equals(enCategory.getType())) {
            enArticleSwitch.setVisibility(View.VISIBLE);
            switchArticleShow(false);
        } else if ("4".equals(enCategory.getType())) {
            enArticleSwitch.setVisibility(View.GONE);
            switchArticleShow(true);
        }
    }

    /**
     * 改变 是否显示文章
     */
    private void switchArticleShow(boolean isShowArticle) {
        // Stored so that the toggle click can flip the current mode.
        this.isShowArticle = isShowArticle;
        customWebview.setVisibility(isShowArticle ? View.VISIBLE : View.GONE);
        soundIcon.setVisibility(!isShowArticle ? View.VISIBLE : View.GONE);
        enArticleSwitch.setText(isShowArticle ? "tapescript" : "listening");
        enArticleSwitch.setBackgroundResource(isShowArticle ? R.drawable.s_sound_switch_left : R.mipmap.s_sound_switch_right);
    }

    public void assignViews(CNArticle cnArticle) {
        articleHeader.setTitle(cnArticle.getTitle() != null ? cnArticle.getTitle() : "");

        String content = cnArticle.getContent() != null ? cnArticle.getContent() : "";
        // With a null base URL and null history URL, the content is rendered as UTF-8 HTML, and a
        // null content becomes an empty page.
        customWebview.loadDataWithBaseURL(null, content, mimeType, encoding, null);
    }

    @Override
    public void start(String apiPath) {
        showProgress(R.string.sys_loading);
        switch (apiPath) {
            case "appapi/student/prepare/voice/en/article"://英文课文详情
                break;
        }
    }

    @Override
    public void success(String apiPath, Object data) {
        dismissDialog();
        switch (apiPath) {
            case "appapi/student/prepare/voice/en/article":
                // For this path the presenter delivers a CNArticle. A null result leaves the page
                // and the audio bar untouched.
                CNArticle cnArticle = (CNArticle) data;
                if (cnArticle != null) {
                    assignViews(cnArticle);
                    String url = cnArticle.getVoicePath();
                    // A voice path that does not start with "http" still shows the article, but
                    // the audio bar stays hidden.
                    if (url != null && url.startsWith("http")) {
                        initPlayerByUrl(url);
                        articleBottom.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        dismissDialog();
        switch (apiPath) {
            case "appapi/student/prepare/voice/en/article":
                articleBottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void completed(String apiPath) {
    }

    @OnClick({R.id.sound_op, R.id.en_article_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_op:
                // The first press starts playback and keeps the screen on. When isStartPlaying is
                // already true, the player's own isPlaying state decides between resuming and
                // pausing, and the screen-on flag follows that choice.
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
                break;
            case R.id.en_article_switch:
                // Flips the stored mode, then applies it to the web view, icon, label and
                // background.
                isShowArticle = !isShowArticle;
                switchArticleShow(isShowArticle);
                break;
        }
    }

    @Override
    public void soundPlayCompleted() {
        // Playback has ended, so the flag is cleared to let the next press start from the first
        // branch of onClick, and the screen is allowed to sleep.
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Keeps the position mapped during a drag and seeks only once, when the touch is released.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        /**
         * Scales the bar position to the track length, multiplying before dividing so integer math
         * keeps precision. For example, progress 25 of max 100 with duration 60000 gives 15000.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 将进度条位置换算为播放位置
            this.progress = progress * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A single seek on release avoids seeking on every intermediate change.
            musicPlayer.seekTo(progress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isStartPlaying is left true here so onResume can restart playback.
        if (isStartPlaying)
            musicPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartPlaying)
            musicPlayer.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null when onCreate returned early because the extra was missing.
        if (musicPlayer != null)
            musicPlayer.release();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * A cached file plays at once. Otherwise a download is started with the tag "TYPE_TEXT_AUDIO",
     * which onEventMainThread filters on.
     */
    private void initPlayerByUrl(String url) {
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);

        if (url != null && url.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);

            if (file.exists()) {//文件存在
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }

        }
    }

    /**
     * Handles download results. It matches the type tag and then the file name, plays the
     * downloaded file on success and shows a toast on failure.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        // Returns only when both type and path are null. If just one is null, the checks below
        // still run.
        if (bean.getType() == null && bean.getFilePath() == null) return;

        if ("TYPE_TEXT_AUDIO".equals(bean.getType())) {//Type相同
            if (bean.getFileName().equals(urlFileName)) {
                if (!bean.isLoadSucess()) {
                    BCToast.makeText(getApplicationContext(), "音频下载失败");
                } else {
                    musicPlayer.playPre(bean.getFilePath());
                }
            }
        }
    }
}
