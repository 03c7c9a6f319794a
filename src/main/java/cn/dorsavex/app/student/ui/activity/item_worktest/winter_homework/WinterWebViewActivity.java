/*
 * Shows a web page, given by the title and url extras, inside an XWebView and exposes a JavaScript
 * bridge named bc to it. Page script can use the bridge to request toasts, read the question type
 * and environment strings, flag an open question detail, open a practice dialog, or pass an audio
 * url. Audio urls travel through a WeakRefHandler message to playEnUrl, which plays a cached file
 * or starts a download; onEventMainThread handles the download's completion. ViewMusicPlayer
 * drives the bottom bar, which stays hidden until an http audio url arrives.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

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

@Deprecated
public class WinterWebViewActivity extends BaseActivity implements WeakRefHandler.Callback {


    /**
     * empty_view and webView are looked up by hand in assignViews, not by annotation, and stay
     * null until that method runs.
     */
    private TextView empty_view;
    private XWebView webView;
    @BindView(R.id.header)
    XHeader header;
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";

    private String title = "";
    private String url = "";

    @BindView(R.id.article_bottom)
    RelativeLayout articleBottom;
    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;

    private ViewMusicPlayer musicPlayer;
    /**
     * onPause and onResume consult isStartPlaying to decide whether to pause and resume the native
     * player.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;
    /**
     * Set by the page through showQuestionDetail and cleared by goBack after it asks the page to
     * hide the detail.
     */
    private boolean isShowQuestionDetail = false;
    /**
     * h5_audio posts audio urls here, and handleMessage consumes them under what -1.
     */
    private WeakRefHandler handler = new WeakRefHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winter_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are required; otherwise an error message is shown and the activity finishes
        // without loading a page.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            // initMusic runs before assignViews, so musicPlayer exists before the page can call
            // h5_audio.
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            header.setTitle(title + "");
            LogUtils.d("rentong","url:"+url);
            assignViews();
        } else {
            LogUtils.d("okhttp----","1");
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    private void initMusic() {

        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The bar starts hidden, and playEnUrl shows it only for an http url.
        articleBottom.setVisibility(View.GONE);
    }


    @OnClick({R.id.sound_op, R.id.toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                goBack();
                break;
            case R.id.sound_op://播放
                // The first tap starts playback. Later taps check musicPlayer.isPlaying: if it is
                // not playing, play is called and isStartPlaying becomes true; if it is playing,
                // pause is called and isStartPlaying becomes false, so onResume will not restart
                // it.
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
        // The order matters: web history is used first, then an open question detail is closed,
        // and only then does the screen finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if  (isShowQuestionDetail){
            // Asks the page to run hideQuestionDetail and clears the flag, so the next back press
            // finishes the activity unless the web view can go back.
            String call = String.format("javascript:hideQuestionDetail()", url);
            LogUtils.e("MyAnswerActivity", call);
            webView.loadUrl(call);
            isShowQuestionDetail = false;
        } else{
            finish();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // What -1 is the audio url message sent by h5_audio.
            case -1: {
                playEnUrl((String) message.obj);
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //模拟语音暂停
        if (isStartPlaying) {
            musicPlayer.pause();
        }
        LogUtils.d("NewLes","javascript:pauseVideo();");
        webView.loadUrl("javascript:pauseVideo();");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while isStartPlaying is still true, that is, when the user had not
        // paused it before leaving.
        if (isStartPlaying)//如果播放器是暂停状态，则继续播放
            musicPlayer.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // musicPlayer is null when the activity finished early because of missing extras.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showNotice(String str) {
            BCToast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        }

        /**
         * 音频回调接口
         */
        @JavascriptInterface
        public void h5_audio(String url) {
            // Handing the url to the handler moves playback out of the bridge call and into
            // handleMessage.
            Message msg = handler.obtainMessage();
            msg.what = -1;
            msg.obj = url;
            handler.sendMessage(msg);
        }

        /**
         * 获取当前考试单元试题类型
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

        @JavascriptInterface
        public void androidToast(String message, String position) {
            LogUtils.d("rentong", "androidToast:content="+message+"type="+position);
            // An empty message shows a fixed notice instead. Otherwise position chooses the
            // gravity, and any value other than bottom, top or middle uses the default placement.
            if (StringUtils.isEmpty(message)) {
                BCToast.makeText(MyApplication.getInstance(), "内容不可为空");
                return;
            }
            switch (position) {
                case "bottom":
                    BCToast.makeText(Gravity.BOTTOM, getApplicationContext(), message);
                    break;
                case "top":
                    BCToast.makeText(Gravity.TOP, getApplicationContext(), message);
                    break;
                case "middle":
                    BCToast.makeText(Gravity.CENTER, getApplicationContext(), message);
                    break;
                default:
                    BCToast.makeText(getApplicationContext(), message);
                    break;
            }

        }

        @JavascriptInterface
        public void showQuestionDetail() {
            // Only sets the flag; goBack acts on it later.
            isShowQuestionDetail = true;
        }

        /**
         * Page script passes the number of exercise sets, which is inserted into the dialog text.
         */
        @JavascriptInterface
        public void practiecDialog(String questionCount) {
            // The bridge runs on a background thread; the dialog is built on the main thread.
            runOnUiThread(() -> practiceDialog(null,
                    "真棒，专题巩固都完成了呢！平台根据你的表现给你定制了"+questionCount+"套习题，快去完成吧～"
                    ,"稍后再做","现在去做"));
        }
    }

    private void assignViews() {
        empty_view = (TextView) findViewById(R.id.empty_view);
        webView = (XWebView) findViewById(R.id.custom_webview);


        // With a connection the cache is bypassed so the page is fetched fresh; offline,
        // LOAD_DEFAULT lets the web view use still-valid cached resources.
        if (NetUtils.isNetworkConnected(this))
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        else
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);
        // The bridge is registered before loadUrl, so page script can reach bc from the start.
        webView.addJavascriptInterface(new JsInterface(this), "bc");
        webView.loadUrl(url);

    }

    private void playEnUrl(String url) {
        LogUtils.e(">>>>>>>>url111", url);
        // The prefix test also accepts https. Any other value, including null, hides the bar and
        // plays nothing.
        if (null != url && url.startsWith("http")) {
            articleBottom.setVisibility(View.VISIBLE);
            initPlayerByUrl(url);
        } else {
            articleBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 根据MP3链接的名字去获取本地文件，有的话直接加载本地文件，没的话下载网络音频。
     */
    String urlFileName;

    /**
     * urlFileName is remembered so onEventMainThread can match a finished download to the latest
     * request. A cached file with that name plays at once; otherwise DownloadService fetches it
     * under that name with type TYPE_TEXT_AUDIO.
     */
    private void initPlayerByUrl(String url) {
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (null != url && url.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {

        // Events with neither a type nor a path are ignored. The rest must be TYPE_TEXT_AUDIO and
        // match urlFileName, so downloads for other screens or for older urls are dropped.
        if (bean.getType() == null && bean.getFilePath() == null) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(bean.getType()) && bean.getFileName().equals(urlFileName)) {
            if (bean.isLoadSucess()) {
                musicPlayer.playPre(bean.getFilePath());
            } else {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
            }
        }
    }


    private void practiceDialog(String title, String message, String leftTxt, String rightTxt) {
        // The dialog is shown before its window content is replaced, because show installs the
        // default content that setContentView then overrides.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.correct_exit_dialog);

        // A fully transparent background leaves only the custom layout's own shape visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        TextView tv_title = (TextView) window.findViewById(R.id.title);
        TextView tv_message = (TextView) window.findViewById(R.id.message);
        Button leftBtn = (Button) window.findViewById(R.id.leftButton);
        View middleLine = window.findViewById(R.id.middle_line);
        Button rightBtn = (Button) window.findViewById(R.id.rightButton);

        if (StringUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (StringUtils.isEmpty(message)) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }

        // The divider between the buttons stays visible only when both labels are present.
        if (StringUtils.isEmpty(leftTxt) || StringUtils.isEmpty(rightTxt)) {
            middleLine.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(leftTxt)) {
            leftBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftTxt);
        }

        if (StringUtils.isEmpty(rightTxt)) {
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(rightTxt);
        }

        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The right button also finishes the activity, while the left one only closes the dialog.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }


    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Converts the bar position into player time, multiplying before dividing to keep
            // integer precision: with max 100, duration 200000 and progress 25, the target is
            // 25*200000/100 = 50000.
            this.progress = progress * musicPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the drag ends, using the last target computed in onProgressChanged.
            musicPlayer.seekTo(progress);
        }
    }


}
