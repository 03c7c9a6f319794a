/*
 * Shows a lesson page in a web view loaded from the url extra and lets the page's scripts call
 * into native code through a bridge registered as "bc", mainly to play audio in a bottom player
 * bar. onCreate binds the views, builds the player and reads the title and url, and only then sets
 * up the web view, so the player exists before any script can ask for audio. An audio request
 * travels h5_audio, then handler message -1, playEnUrl and initPlayerByUrl, which plays a cached
 * file at once or starts a download whose result returns as an event to onEventMainThread. The
 * flags isStartPlaying and isShowQuestionDetail carry state between the bridge, the click handler,
 * the lifecycle methods and back handling.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;

import org.simple.eventbus.Subscriber;

/**
 * 冬寒假类型 老页面
 *            已废弃
 */
@Deprecated
public class HolidayHwWinterWebViewActivity extends BaseActivity implements WeakRefHandler.Callback {

    /**
     * onCreate requires both the KEY_TITLE and KEY_URL extras, or the screen closes at once.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";
    @BindView(R.id.header)
    XHeader header;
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

    private XWebView webView;
    private String title = "";
    private String url = "";
    private String articleId = "";
    private String articleType = "";
    private ViewMusicPlayer musicPlayer;
    private String musicUrl;
    /**
     * Cache file name of the most recently requested audio; a finished download is played only
     * when its name equals this value, so an older download that finishes late is ignored.
     */
    String urlFileName;

    /**
     * isStartPlaying records whether the user last chose to play, and onPause and onResume use it
     * to pause and resume; isPuase keeps the result of the last play or pause call.
     */
    boolean isStartPlaying = false, isPuase = true;
    private TextView empty_view;
    /**
     * Set through the bridge when the page opens a question detail; while true, back closes the
     * detail through script instead of leaving.
     */
    private boolean isShowQuestionDetail = false;
    /**
     * Bridge methods post to this handler so that audio work reaches handleMessage instead of
     * running inside the script call.
     */
    private WeakRefHandler handler = new WeakRefHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_hw_winter_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        // Both extras are required; otherwise an error is shown, the activity finishes and returns
        // before assignViews, so the web view is never set up.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            // The player is built after ButterKnife.bind because it wraps the bound seek bar,
            // button and text views.
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            header.setTitle("" + title);
            LogUtils.d("rentong", "url:" + url);
        } else {
            LogUtils.d("okhttp----","1");
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
            return;
        }

        assignViews();
    }

    /**
     * Hides the player bar until playEnUrl receives a playable audio URL.
     */
    private void initMusic() {
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        articleBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.toolbar_left_img, R.id.sound_op})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                goBack();
                break;
            case R.id.sound_op:
                // The first tap only starts playback. Later taps read the player's real state: if
                // it is not playing, play and mark it started; if it is playing, pause and mark it
                // stopped, so onResume will not restart it.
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
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Back is handled in this order: web history first, then closing an open question detail
     * through the page's hideQuestionDetail script, and only then finishing the activity.
     */
    private void goBack() {
        if (webView.canGoBack())
            webView.goBack();
        else if (isShowQuestionDetail) {
            String urlJS = String.format("javascript:hideQuestionDetail()", url);
            LogUtils.e("MyAnswerActivity", urlJS);
            webView.loadUrl(urlJS);
            isShowQuestionDetail = false;
        } else
            finish();
    }

    @Override
    public void handleMessage(Message msg) {
        // Message -1 comes from h5_audio with the audio URL in obj; other codes are ignored.
        switch (msg.what) {
            case -1://播放音频
                playEnUrl((String) msg.obj);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a player the user has started is paused; the page is also told through script to
        // pause its own video.
        if (isStartPlaying) {
            musicPlayer.pause();
        }
        LogUtils.d("NewLes", "javascript:pauseVideo();");
        webView.loadUrl("javascript:pauseVideo();");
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
        // musicPlayer is null when onCreate finished early because extras were missing.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    private void assignViews() {
        empty_view = (TextView) findViewById(R.id.empty_view);
        webView = (XWebView) findViewById(R.id.custom_webview);
        // With a network the page is always fetched fresh; offline, the default mode can use
        // cached copies.
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        // The bridge is added before loadUrl so the first page load can already call the bc
        // methods.
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        webView.loadUrl(url);
    }


    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showNotice(String text) {
            BCToast.makeText(context, text, Toast.LENGTH_LONG);
            return;
        }

        @JavascriptInterface
        public void h5_audio(String audioUrl) {
            Message msg = handler.obtainMessage();
            msg.what = -1;//播放音频
            msg.obj = audioUrl;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public String getSpecialQuestionType() {
            LogUtils.d("okhttp----","getSpecialQuestionType");

            return MyApplication.getSpecialQuestionType();
        }

        @JavascriptInterface
        public String getEnvInfo() {
            return MyApplication.getEnvInfo();
        }

        @JavascriptInterface
        public void androidToast(String content, String type) {
            LogUtils.d("rentong", "androidToast:content=" + content + "type=" + type);
            if (StringUtils.isEmpty(content)) {
                BCToast.makeText(getApplicationContext(), "内容不可为空");
            } else {
                switch (type) {
                    case "top":
                        BCToast.makeText(Gravity.TOP, getApplicationContext(), content);
                        break;
                    case "middle":
                        BCToast.makeText(Gravity.CENTER, getApplicationContext(), content);
                        break;
                    case "bottom":
                        BCToast.makeText(Gravity.BOTTOM, getApplicationContext(), content);
                        break;
                    default:
                        BCToast.makeText(getApplicationContext(), content);
                        break;
                }
            }
        }

        @JavascriptInterface
        public void showQuestionDetail() {
            // Read by goBack, so the next back press hides the detail instead of leaving.
            isShowQuestionDetail = true;
        }

        @JavascriptInterface
        public void practiecDialog(String questionCount) {
            // The bridge runs on a background thread; the dialog is built on the main thread.
            runOnUiThread(() -> practiceDialog(null, "真棒，专题巩固都完成了呢！平台根据你的表现给你定制了" + questionCount + "套习题，快去完成吧～", "稍后再做", "现在去做"));
        }


    }

    private void playEnUrl(String musicUrl) {
        LogUtils.e(">>>>>>>>url111", musicUrl);
        // Any URL starting with http, including https, shows the bar and loads the audio; null or
        // any other scheme hides the bar.
        if (musicUrl != null && musicUrl.startsWith("http")) {
            articleBottom.setVisibility(View.VISIBLE);
            initPlayerByUrl(musicUrl);
        } else {
            articleBottom.setVisibility(View.GONE);
        }
    }

    private void initPlayerByUrl(String audioUrl) {
        // The file name taken from the URL is both the cache key and the key that the download
        // event is matched against.
        urlFileName = StringUtils.getFileNameFromBaiduURL(audioUrl, true);//获取文件名
        if (audioUrl != null && audioUrl.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            // A cached file plays at once; otherwise a download tagged TYPE_TEXT_AUDIO starts and
            // playback waits for onEventMainThread.
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, audioUrl, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    /**
     * 下载监听
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean localMusicBean) {
        // An event with neither type nor path carries nothing to act on; only audio downloads
        // whose file name matches the latest request are played, and a failed one shows a toast.
        if (localMusicBean.getType() == null && localMusicBean.getFilePath() == null)
            return;
        if ("TYPE_TEXT_AUDIO".equals(localMusicBean.getType())
                && localMusicBean.getFileName().equals(urlFileName)) {
            if (!localMusicBean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
                return;
            }
            String filePath = localMusicBean.getFilePath();
            musicPlayer.playPre(filePath);
        }
    }

    private void practiceDialog(String title, String message, String leftTxt, String rigthTxt) {
        // The dialog is shown before its window content is replaced with the custom layout, and
        // the window gets a transparent background.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.correct_exit_dialog);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        TextView tv_msg = (TextView) window.findViewById(R.id.message);
        Button btn_left = (Button) window.findViewById(R.id.leftButton);
        View mid_line = window.findViewById(R.id.middle_line);
        Button btn_right = (Button) window.findViewById(R.id.rightButton);

        if (StringUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (StringUtils.isEmpty(message)) {
            tv_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(message);
        }
        // The divider is hidden unless both button texts are present; each empty text hides its
        // own button, and the title and message hide the same way.
        if (StringUtils.isEmpty(leftTxt) || StringUtils.isEmpty(rigthTxt)) {
            mid_line.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(leftTxt)) {
            btn_left.setVisibility(View.GONE);
        } else {
            btn_left.setVisibility(View.VISIBLE);
            btn_left.setText(leftTxt);
        }
        if (StringUtils.isEmpty(rigthTxt)) {
            btn_right.setVisibility(View.GONE);
        } else {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText(rigthTxt);
        }
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The right button dismisses the dialog and also closes the activity; the left one only
        // dismisses.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Turns the bar position into a player position while dragging and seeks only when the finger
     * lifts.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: with a max of 100, a duration of 200000 and progress 25, the result is 25 *
            // 200000 / 100 = 50000; multiplying first keeps the int division from cutting 25 / 100
            // down to zero.
            this.progress = progress * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            musicPlayer.seekTo(progress);
        }
    }
}
