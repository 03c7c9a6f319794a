/*
 * Shows a Chinese text with optional audio and a pop-up translation. onCreate builds the player,
 * then requests either one article by resId or a list of articles for the menu node. success hands
 * the article to assignViewsFromH5, which loads the reading page and starts audio setup, and to
 * assignViews, which pushes title, subtitle and content into the web view through JavaScript.
 * Audio comes from a cached file when present; otherwise a download is started and its result
 * arrives later through onEventMainThread, matched by urlFileName. The field isStartPlaying ties
 * together the play button, completion callback and pause and resume.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.CNArticle;
import cn.dorsavex.app.student.bean.MenuTree;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

@Deprecated
public class SoundChineseActivity extends BaseFragmentActivity implements ViewMusicPlayer.SoundCallBack, ApiContract.View {
    public static final String KEY_BEAN = "bean";

    @BindView(R.id.custom_webview)
    XWebView customWebview;
    @BindView(R.id.article_back)
    ImageView articleBack;
    @BindView(R.id.article_info)
    ImageView articleInfo;
    @BindView(R.id.article_title)
    TextView articleTitle;
    @BindView(R.id.article_autor)
    TextView articleAutor;
    @BindView(R.id.article_header)
    RelativeLayout articleHeader;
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
    @BindView(R.id.pop_layout_blank)
    View popLayoutBlank;
    @BindView(R.id.pop_layout_content)
    XWebView popLayoutContent;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyView;

    /**
     * Mirrors whether popLayout is visible, so the info button can toggle it and a blank-area tap
     * can reset it.
     */
    private boolean visible_Flag = false;
    private ViewMusicPlayer musicPlayer;
    /**
     * True while audio has been started and not paused or completed; onPause and onResume use it
     * to decide whether to pause and restart the player.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;
    String webLocalUrl = "file:///android_asset/article.html";
    /**
     * Ensures that only the first page finish in BCWebViewClient sends the article request.
     */
    boolean isLoadFinish = false;
    private String weburl = "";
    private MenuTree tree;
    private ApiPresenter mApiPresenter;

    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    /**
     * Name of the cached audio file for the current article. Download events are accepted only
     * when their file name equals it.
     */
    String urlFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_chinese);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        // With no extra, init is never called, so musicPlayer stays null. onPause and onResume
        // only touch it once isStartPlaying is true.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
            return;
        }
        init();
        // tree must be read before the request because the choice between the two calls depends on
        // resId.
        tree = (MenuTree) getIntent().getSerializableExtra(KEY_BEAN);
        if (tree.resId != null) {//优先用resId获取课文
            mApiPresenter.cnArticleDetail(tree.resId);
        } else {
            mApiPresenter.cnArticle(tree.subjectId, tree.getId());
        }
    }

    private void init() {
        // The player drives the seek bar, play button and both time labels itself. This activity
        // only forwards seek and play commands to it.
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        musicPlayer.setSoundCallback(this);

        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The audio bar stays hidden until assignViewsFromH5 finds a voice path starting with
        // "http".
        articleBottom.setVisibility(View.GONE);
    }

    public void assignViews(CNArticle bean) {
        String title = bean.getTitle() != null ? bean.getTitle() : "";
        String subTitle = bean.getSubheading() != null ? bean.getSubheading() : "";

        String articleTittleStr = title;
        // Drops everything up to and including the first dot, e.g. "3.Spring" becomes "Spring". A
        // title with no dot is shown unchanged.
        if (title.contains(".")) {
            articleTittleStr = title.substring(title.indexOf(".") + 1, title.length());
        }
        articleTitle.setText(articleTittleStr);
        String allContent = bean.getContent();
        String tranContent = bean.getContentTrans();
        if (!TextUtils.isEmpty(tranContent)) {
            articleInfo.setVisibility(View.VISIBLE);
        } else {
            articleInfo.setVisibility(View.GONE);
        }

        // The HTML content is reduced to plain text before it is sent to the page. A null content
        // becomes an empty string.
        String oContent = allContent != null ? Html.fromHtml(allContent).toString() : "";
        String tContent = tranContent == null ? "" : tranContent;
        // Calls the page's setArticle with an empty first argument, the escaped subtitle and the
        // escaped content after a line break. The escaping keeps quotes in the text from ending
        // the JavaScript string literal.
        customWebview.loadUrl("javascript:setArticle('', '" + toJsString(subTitle) + "', '<br/>" + toJsString(oContent) + "');");//页头，标题，内容

        // The translation is loaded as raw HTML with an empty base URL, unlike the main content,
        // which was stripped to text.
        popLayoutContent.loadDataWithBaseURL("", tContent, mimeType, encoding, null);
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public void assignViewsFromH5(CNArticle bean) {
        // The page address combines the reading endpoint with the device uuid and the article's
        // resId.
        weburl = API.CHINESE_READING_ARTICLE + "?uuid=" + MyApplication.getUUID() + "&resId=" + bean.getResId();
        LogUtils.e("Sound", weburl);
        customWebview.getSettings().setDomStorageEnabled(true);
        customWebview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        customWebview.getSettings().setAppCachePath(appCachePath);
        customWebview.getSettings().setAllowFileAccess(true);
        customWebview.getSettings().setAppCacheEnabled(true);
        customWebview.getSettings().setSavePassword(false);
        customWebview.loadUrl(weburl);
        //获取语文课文音频地址
        String voicePath = bean.getVoicePath();
        // Audio is set up only for http(s) paths. Otherwise the audio bar stays hidden and no
        // event is recorded.
        if (voicePath != null && voicePath.startsWith("http")) {
                initPlayerByUrl(voicePath);//加载音频
            articleBottom.setVisibility(View.VISIBLE);
            new UMengEvent(this, "play_audio").commit();
        }
    }


    @Override
    public void start(String tag) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String tag, Object data) {
        dismissDialog();
        // Tags are the request paths, so each case must match the path its presenter call uses.
        switch (tag) {
            case "appapi/student/prepare/voice/ch/article/detail":
                CNArticle article = (CNArticle) data;
                if (article != null) {
                    assignViewsFromH5(article);
                    assignViews(article);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case "appapi/student/prepare/voice/ch/article":
                List<CNArticle> articles = (List<CNArticle>) data;
                // From the list request only the first article is shown. A null or empty list
                // shows the empty view and skips both assign calls.
                if (articles == null || articles.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                assignViewsFromH5(articles.get(0));
                assignViews(articles.get(0));
                break;
        }
    }

    @Override
    public void completed(String tag) {

    }

    @Override
    public void error(String tag, ApiException e) {
        dismissDialog();
        // Only a failed list request hides the audio bar. Every other tag just closes the progress
        // dialog.
        switch (tag) {
            case "appapi/student/prepare/voice/ch/article":
                articleBottom.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.article_back, R.id.article_info, R.id.sound_op, R.id.pop_layout_blank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.article_back:
                this.finish();
                break;
            case R.id.article_info:
                if (visible_Flag) {
                    popLayout.setVisibility(View.GONE);
                    visible_Flag = false;
                } else {
                    popLayout.setVisibility(View.VISIBLE);
                    visible_Flag = true;
                }
                break;
            case R.id.sound_op:
                // The first press always starts playback. Later presses ask the player whether it
                // is playing: if not, they resume and keep the screen on; if so, they pause and
                // let the screen sleep.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    // isPuase holds the player's return value from play or pause, while
                    // isStartPlaying is what the lifecycle methods check.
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
            case R.id.pop_layout_blank:
                popLayout.setVisibility(View.GONE);
                visible_Flag = false;
                break;
        }
    }

    @Override
    public void soundPlayCompleted() {
        // Resetting here makes the next button press go through the first-start branch again and
        // stops onResume from restarting finished audio.
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // musicPlayer is null when the intent had no bean, so it is released only if init ran.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    private void initPlayerByUrl(String url) {
        // The cache key comes from the URL, so the same audio URL reuses the same cached file
        // across visits.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                // The download runs in the service. Its completion comes back as a
                // CustomDownLoadBean event typed "TYPE_TEXT_AUDIO" carrying this file name.
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean customDownLoadBean) {
        // Events with neither a type nor a path are ignored before any field is read.
        if ((customDownLoadBean.getType() == null && customDownLoadBean.getFilePath() == null)) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(customDownLoadBean.getType())) {
            // Matching the file name keeps a finished download for another article from being
            // played here.
            if (customDownLoadBean.getFileName().equals(urlFileName)) {
                if (!customDownLoadBean.isLoadSucess()) {
                    BCToast.makeText(getApplicationContext(), "音频下载失败");
                    return;
                }
                musicPlayer.playPre(customDownLoadBean.getFilePath());
            }
        }
    }


    /**
     * Converts the bar position into the player's time units. For example, max 100, duration
     * 200000 and progress 25 give 25 * 200000 / 100 = 50000.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Holds the last converted position; the seek happens only when the user lets go of the
         * bar.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress * musicPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            musicPlayer.seekTo(progress);
        }

    }

    //内部类实现Webviewclient回调方法
    class BCWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same web view instead of being handed to another app.
            view.loadUrl(url);//使用当前WebView处理跳转
            return true;//true表示此事件在此处被处理，不需要再广播
        }

        @Override//页面下载完毕,对应onPageStarted
        public void onPageFinished(WebView view, String url) {//页面下载完毕
            super.onPageFinished(view, url);
            if (!isLoadFinish) {
                isLoadFinish = true;
                // Reads tree, so the client must only receive page events after onCreate has set
                // it.
                if (tree.resId != null) {//优先用resId获取课文
                    mApiPresenter.cnArticleDetail(tree.resId);
                } else {
                    mApiPresenter.cnArticle(tree.subjectId, tree.getId());
                }
            }
        }
    }

}
