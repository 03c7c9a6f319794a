/*
 * Shows a second-level report page in a web view and plays an optional audio clip below it.
 * onCreate needs both the title and url extras. With them it builds the audio controls, sets the
 * header and loads the page; without them it shows an error and finishes. The page then drives the
 * screen through EventCustom events. A SET_MUSIC_URL event stores musicUrl and posts
 * MSG_LOAD_MUSIC, whose handler plays a cached copy or starts a download; the download's
 * CustomDownLoadBean result, matched by urlFileName, is then played. Playback state lives in
 * isStartPlaying and isPuase, which the click handler, the lifecycle methods and the completion
 * callback all share.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenMyAnswerActivity;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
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
import java.util.List;

import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 二级目录H5界面
 */
public class H5ReportSecondLevelActivity extends BaseActivity implements View.OnClickListener, ViewMusicPlayer.SoundCallBack, EasyPermissions.PermissionCallbacks, WeakRefHandler.Callback {

    /**
     * Intent extra keys. onCreate needs both to be present, and the same keys are used when
     * starting MyAnswerWebActivity.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    private XHeader header;
    private TextView empty_view;
    private RelativeLayout webView;
    private String title = "";
    private String url = "";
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
    /**
     * True while playback started by the user is neither paused nor completed; onPause and
     * onResume pause and resume the player only when it is set.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;
    boolean isEnglishListen = false;

    private String musicUrl;
    /**
     * WRITE_STORE is a permission request code and MSG_LOAD_MUSIC a handler message code. Both
     * equal 1 but travel on separate channels, so they do not collide.
     */
    private static final int WRITE_STORE = 1;
    public static final int MSG_LOAD_MUSIC = 1;
    /**
     * Passes this activity as the callback, so posted messages are handled in handleMessage.
     */
    public WeakRefHandler mHandler = new WeakRefHandler(this);
    /**
     * Cache file name derived from the current musicUrl in initPlayerByUrl; download results are
     * accepted only when their file name equals it.
     */
    String urlFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_h5);
        ButterKnife.bind(this);
        // initView runs before the extras are read, so the header first gets the empty default
        // title and is retitled below.
        initView();
        // The permission request runs whatever the extras are; on grant, onPermissionsGranted
        // retries loading whatever musicUrl holds by then.
        requestPermission();
        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) { //检验intent的参数是否正确
            // initMusic must run before any audio event arrives, because handleMessage and the
            // download subscriber both use musicPlayer.
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            header.setTitle(title);
            LogUtils.e("H5ReportSecondLevelActivity", url);
            initWebview();
        } else {
            hProgress.showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    //初始化控件
    private void initView() {
        header = (XHeader) findViewById(R.id.custom_webview_header);
        header.setTitle(title);
        header.setLeft(R.drawable.correcting_back, this);
        empty_view = (TextView) findViewById(R.id.empty_view); //错误页面
        webView = (RelativeLayout) findViewById(R.id.custom_webview); //子布局
    }

    /**
     * webView的初始化及回调
     */
    private void initWebview() {
        //创建webview,加载页面
        bcWebView = BCWebView.createWebView(this, webView, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {

            @Override
            public void onReceivedError(View view, int errorCode, String description, String failingUrl, BCWebView bcWebView) {
                // Any load error replaces the page with the bundled 404 asset page.
                bcWebView.loadUrl("file:///android_asset/404.html");
            }

            @Override
            public void overrideUrlLoading(View view, String url) {
                LogUtils.d("H5Reprot", "shouldOverrideUrlLoading:" + url); //拦截三级目录
                // URLs containing report_sub.html are neither opened nor loaded here. A "myanswer"
                // URL opens a separate MyAnswerWebActivity. Anything else is loaded in this same
                // web view unless it contains "javascript:void(0)".
                if (!url.contains("report_sub.html")) {
                    if (url.contains("myanswer")) {
                        Intent intent = new Intent(H5ReportSecondLevelActivity.this, MyAnswerWebActivity.class);
                        intent.putExtra(KEY_TITLE, "我的答案");
                        intent.putExtra(KEY_URL, url);
                        H5ReportSecondLevelActivity.this.startActivity(intent);
                    } else if (!url.contains("javascript:void(0)")) {
                        bcWebView.loadUrl(url);
                    }
                }
            }
        });
    }

    /**
     * 请求存储权限
     */
    private void requestPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtils.d("已有存储权限");
        } else {
            EasyPermissions.requestPermissions(this, "音频加载需要存储权限", WRITE_STORE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == WRITE_STORE) {
            LogUtils.d("请求存储权限成功");
            // musicUrl may still be unset here; initPlayerByUrl plays or downloads only when the
            // URL starts with http.
            initPlayerByUrl(musicUrl);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == WRITE_STORE) {
            BCToast.showErrorImgToast(getApplicationContext(), "存储权限申请失败，请在设置中打开存储权限，否则会影响加载音频哦");
        }
    }

    /**
     * 播放音频相关
     */
    public void initMusic() {
        //播放控制器
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        //音频回调
        musicPlayer.setSoundCallback(this);
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        soundSeekbar.setEnabled(true);//加载音频是开启按钮
    }

    @OnClick({R.id.sound_op, R.id.toolbar_left_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                this.onBackPressed();
                break;
            case R.id.sound_op:
                // The first press starts playback. Later presses toggle: isPuase is refreshed from
                // the player's actual state, the player is then played or paused, and the return
                // value of play() or pause() is stored back in isPuase.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                    // FLAG_KEEP_SCREEN_ON is cleared again on pause, completion and destroy.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
                } else {
                    isPuase = !musicPlayer.isPlaying();

                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
                    } else {
                        isPuase = musicPlayer.pause();
                        // Clearing isStartPlaying after a user pause stops onResume from
                        // restarting playback.
                        isStartPlaying = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's history first and finishes only when there is no page left to
        // go back to.
        if (bcWebView.canGoBack()) {
            bcWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void soundPlayCompleted() {
        // Completion resets the first-press state, so the next tap on the play button starts
        // playback again.
        isStartPlaying = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_MUSIC:
                // Only URLs starting with http are loaded, and only then is the bottom audio bar
                // made visible.
                if (musicUrl != null && musicUrl.startsWith("http")) {
                    LogUtils.d("okhttp-------------", "musicUrl22222222222:" + musicUrl);
                    initPlayerByUrl(musicUrl);
                    articleBottom.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * JS方法信息接收
     *
     * @param event 事件Tag标记
     */
    @Subscriber
    public void onEventMainThread(EventCustom event) {
        // Dispatches events from the page by tag. RET reports a failure through
        // isValidationFailure. The OPEN_* and NORMAL_REPORT_MY_ANSWER tags open answer screens
        // with content1 as the argument. Unknown tags are ignored.
        switch (event.getTag()) {
            case "RET":
                isValidationFailure(new ApiException(event.getContent1(), event.getContent2()));
                break;
            case "SET_MUSIC_URL":
                musicUrl = event.getContent1();
                LogUtils.d("okhttp-------------", "musicUrl:" + musicUrl);
                // Loading is deferred to handleMessage(MSG_LOAD_MUSIC) rather than started inside
                // the event callback.
                mHandler.sendEmptyMessage(MSG_LOAD_MUSIC);
                break;
            case "OPEN_WEBVIEW_ACTIVITY":
                LogUtils.d("openWebViewActivity", "openWebViewActivity API.HOST + url = " + API.HOST + event.getContent1());
                //加载答案
                Intent intent = new Intent(this, MyAnswerWebActivity.class);
                intent.putExtra(KEY_TITLE, "答案");
                // content1 is a path relative to API.HOST; for a content1 of "/a.html" the page
                // opened is API.HOST followed by "/a.html".
                intent.putExtra(KEY_URL, API.HOST + event.getContent1());
                startActivity(intent);
                break;
            case "OPEN_MY_PAPER_PEN_ANSWER":
                PaperPenMyAnswerActivity.openActivity(this, event.getContent1());
                break;
            case "NORMAL_REPORT_MY_ANSWER":
                //正常报告中点击自己答案的图片,查看大图
                PreviewScreenImgActivity.openActivity(this,event.getContent1());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses audio while the activity is in the background, but only if the user had started
        // it.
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
        // musicPlayer is created only when the intent was valid, hence the null check.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initPlayerByUrl(String musicUrl) {
        // The file name is updated on every call, before the URL check, and it is the value the
        // download subscriber compares against.
        urlFileName = StringUtils.getFileNameFromBaiduURL(musicUrl, true);
        if (musicUrl != null && musicUrl.startsWith("http")){

            File cacheFile = FileUtil.getCacheFile(urlFileName);
            // A previously downloaded copy is played directly. Otherwise a download tagged
            // TYPE_TEXT_AUDIO is started, and its result arrives in
            // onEventMainThread(CustomDownLoadBean).
            if (cacheFile.exists()) {
                musicPlayer.playPre(cacheFile.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(),urlFileName, musicUrl, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    /**
     * Converts seek bar positions to player time and seeks only when the user releases the thumb,
     * so dragging does not seek on every change.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        int progress;
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Scales the bar position to player time, multiplying before dividing so integer
            // division keeps precision. With a max of 100, a duration of 200000 and progress 25,
            // the stored value is 25 * 200000 / 100 = 50000.
            this.progress = progress * musicPlayer.getDuration()
                    / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            musicPlayer.seekTo(progress);
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean info) {
        // Beans with neither a type nor a file path are ignored.
        if(info.getType()==null&&info.getFilePath()==null){
            return;
        }

        // Only audio downloads for the file this screen requested are handled; results for other
        // files or types fall through.
        if ("TYPE_TEXT_AUDIO".equals(info.getType())&&info.getFileName().equals(urlFileName)) {
            if (!info.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
                return;
            }

            musicPlayer.playPre(info.getFilePath());
        }
    }
}
