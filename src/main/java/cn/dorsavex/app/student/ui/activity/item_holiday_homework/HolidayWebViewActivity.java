/*
 * Hosts an H5 page in XWebView and lets the page drive native features through the "bc" JavaScript
 * bridge. onCreate needs both the title and url extras; with them it sets up the audio bar and
 * loads the page, otherwise it shows an error and finishes. Audio goes from h5_audio through
 * handler to handleMessage and playEnUrl, which plays a cached file or starts a download whose
 * result arrives in onEventMainThread. Back presses walk the page history first, then close an
 * open question detail in the page, and only then finish the activity.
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
 *  利用webView加载用户界面
 */
@Deprecated
public class HolidayWebViewActivity extends BaseActivity implements WeakRefHandler.Callback {
    /**
     * Intent extra keys; KEY_URL and KEY_TITLE must both be present, or the activity finishes at
     * once.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    @BindView(R.id.header)
    XHeader header;
    private TextView empty_view;
    private XWebView webView;
    private String title = "";
    private String url = "";
    private String articleId = "";
    private String articleType = "";
    /**
     * Name of the audio file most recently requested; download results for any other name are
     * ignored.
     */
    String urlFileName;
    private ViewMusicPlayer musicPlayer;

    /**
     * Set on the first press of sound_op and cleared when the user pauses; onPause and onResume
     * use it to decide whether to pause and restart playback.
     */
    boolean isStartPlaying = false;
    private String musicUrl;
    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.article_bottom)
    View articleBottom;
    /**
     * Last set from the return value of musicPlayer.play() or pause() in onClick.
     */
    boolean isPuase = true;
    /**
     * Set when the page reports through showQuestionDetail that a detail view is open; goBack uses
     * it to close that view before leaving.
     */
    private boolean isShowQuestionDetail = false;
    /**
     * Carries h5_audio urls from the bridge thread to handleMessage.
     */
    private WeakRefHandler handler =new WeakRefHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winter_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            // initMusic runs before assignViews loads the page, because the page may call
            // h5_audio, which ends in musicPlayer.
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            header.setTitle(""+title);
            LogUtils.d("rentong", "url:" + url);
            assignViews();
        } else {
            LogUtils.d("okhttp----", "1");
            HProgress mHProgress = new HProgress(this);
            mHProgress.showInfoWithStatus(this.getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    private void initMusic() {
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The audio bar stays hidden until playEnUrl receives an http url.
        articleBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.toolbar_left_img, R.id.sound_op})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_img:
                goBack();
                break;
            // The first press starts playback. Later presses toggle on whether the player reports
            // that it is playing. After a pause isStartPlaying is false, so the next press takes
            // the first branch again.
            case R.id.sound_op:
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

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Reached only when the page has no history left: a detail opened through
            // showQuestionDetail is closed by calling the page's hideQuestionDetail() instead of
            // finishing.
            if (isShowQuestionDetail) {
                String script = String.format("javascript:hideQuestionDetail()", url);
                LogUtils.e("MyAnswerActivity", script);
                webView.loadUrl(script);
                isShowQuestionDetail = false;
            } else {
                finish();
            }
        }
    }

    /**
     * Seeks only when the finger lifts. onProgressChanged just converts the bar position into
     * player time, e.g. progress 50 on a max of 100 with a duration of 200000 gives 50 * 200000 /
     * 100 = 100000, and onStopTrackingTouch passes that value to seekTo.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            this.progress = progress * musicPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            musicPlayer.seekTo(progress);
        }
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // -1 is the code h5_audio uses to pass an audio url.
            case -1:
                String url = (String) msg.obj;
                playEnUrl(url);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops native audio and asks the page to pause its own video while the activity is in the
        // background.
        if(isStartPlaying){
            //播放停止
            musicPlayer.pause();
        }
        LogUtils.d("NewLes", "javascript:pauseVideo();");
        webView.loadUrl("javascript:pauseVideo();");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only if it was running when the activity paused.
        if(isStartPlaying){
            musicPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // musicPlayer exists only when the intent carried both extras, hence the null check.
        if(musicPlayer != null)musicPlayer.release();
    }

    private void assignViews() {
        empty_view = (TextView) findViewById(R.id.empty_view);

        webView = (XWebView) findViewById(R.id.custom_webview);
        // Fetches fresh when online and allows cached copies offline.
        if (NetUtils.isNetworkConnected(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        //设置当前webView前进后退不保存用户密码
        webView.getSettings().setSavePassword(false);

        // Pages reach JsInterface methods as bc.<name>(...); the interface is added before loadUrl
        // because it takes effect with the next page load.
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        webView.loadUrl(url);
    }

    /**
     * H5播放英语音频
     *
     * @param url
     */
    private void playEnUrl(String url) {
        LogUtils.e(">>>>>>>>url111", url);
        // Any other value, including null or a local path, hides the audio bar and plays nothing.
        if (url != null && url.startsWith("http")) {
            articleBottom.setVisibility(View.VISIBLE);
            initPlayerByUrl(url);
        } else {
            articleBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 配置播放音频
     * @param url
     */
    private void initPlayerByUrl(String url) {
        // The derived file name is both the cache key and the name matched in onEventMainThread.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {

            File file = FileUtil.getCacheFile(urlFileName);
            // A cached copy plays at once; otherwise DownloadService fetches it under type
            // TYPE_TEXT_AUDIO and playback waits for its event.
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else{
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        // Returns early when the event carries neither a type nor a file path.
        if (bean.getType() == null && bean.getFilePath() == null) {
            return;
        }
        //英语音频正常通过
        if ("TYPE_TEXT_AUDIO".equals(bean.getType()) && bean.getFileName().equals(urlFileName)) {
            // A failed download only shows a toast; nothing is retried.
            if (!bean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
                return;
            }
            musicPlayer.playPre(bean.getFilePath());
        }
    }

    public class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showNotice(String content) {
            BCToast.makeText(context, content, Toast.LENGTH_LONG);
        }


        @JavascriptInterface
        public void h5_audio(String url) {
            // Forwards the url to handleMessage instead of touching the audio views on the bridge
            // thread.
            Message message = handler.obtainMessage();
            message.what = -1;
            message.obj = url;
            handler.sendMessage(message);
        }
        /**
         * 获取专项练习的类型id
         *
         * @return
         */
        @JavascriptInterface
        public String getSpecialQuestionType() {
            LogUtils.d("okhttp----","getSpecialQuestionType");
            return MyApplication.getSpecialQuestionType();
        }

        @JavascriptInterface
        public String getEnvInfo() {
            return MyApplication.getEnvInfo();
        }

        /**
         * 弹出toast
         * @param content
         * @param position  top、middle、bottom
         */
        @JavascriptInterface
        public void androidToast(String content,String position) {
            LogUtils.d("rentong","androidToast:content="+content+"type="+position);
            // Empty content shows a fixed prompt in place of the page's text.
            if (StringUtils.isEmpty(content)) {
                BCToast.makeText(getApplicationContext(), "内容不可为空");
                return;
            }
            // Unknown position values fall through to the default toast position.
            switch (position) {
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

        @JavascriptInterface
        public void showQuestionDetail() {
            // Only records state; the detail itself is drawn by the page.
            isShowQuestionDetail = true;
        }

        @JavascriptInterface
        public void practiecDialog(String size){
            // The bridge runs on a background thread; the dialog is built on the main thread.
            runOnUiThread(() -> practiceDialog(null,"真棒，专题巩固都完成了呢！平台根据你的表现给你定制了"+size+"套习题，快去完成吧～","稍后再做","现在去做"));
        }
    }
    /**
     * Builds a two-button dialog: the left button only dismisses, the right one dismisses and
     * finishes the activity.
     */
    private void practiceDialog(String title, String content, String leftText, String rightText) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The window content is set after show(), so the custom layout replaces what the builder
        // installed.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.correct_exit_dialog);
        // A transparent window background lets the layout's own background be the visible frame.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        TextView tvTitle = (TextView) window.findViewById(R.id.title);// 标题
        TextView tvContent = (TextView) window.findViewById(R.id.message);
        Button btnLeft = (Button) window.findViewById(R.id.leftButton);// 左右按钮
        View middle = window.findViewById(R.id.middle_line);// 中间线
        Button btnRight = (Button) window.findViewById(R.id.rightButton);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // The divider only fits between two buttons, so it goes when either button's text is
        // empty.
        if (StringUtils.isEmpty(leftText) || StringUtils.isEmpty(rightText)) {
            middle.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(leftText)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftText);
        }
        if (StringUtils.isEmpty(rightText)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightText);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }
}
