/*
 * Shows a web page in a BCWebView, with its title and address taken from the intent extras, and
 * plays audio clips that the page asks for. The page asks through H5_AUDIO events, which update
 * isPlay and the current and previous clip URLs and then post MSG_TO_PLAY to the handler.
 * handleMessage then prepares the clip, and the player's callbacks start playback and report start
 * and finish back to the page through callJs. A WorkPresenter is created with this activity as its
 * view, and its results hide the progress bar or show errors. Pausing the activity stops the
 * audio, and destroying it releases the player.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class MyAnswerWebActivity extends BaseActivity implements WorkContract.View, View.OnClickListener, BlankMusicPlayer.SoundCallBack, WeakRefHandler.Callback {

    private XHeader header;
    private RelativeLayout webView;
    private TextView empty_view;

    private BCWebView bcWebView;

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    private String title = "";
    private String url = "";
    private WorkPresenter mPresenter;

    private BlankMusicPlayer musicPlayer;
    private String musicUrl;
    private String oldMusicUrl;

    /**
     * Decides whether a clip starts once it is prepared; soundPrepared reads it, and completion,
     * playback errors and onPause reset it to false.
     */
    boolean isPlay = false;

    public WeakRefHandler mHandler = new WeakRefHandler(this);
    public static final int MSG_TO_PLAY = 0x01;
    public static final int MSG_TO_PAUSE = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_h5);
        ButterKnife.bind(this);

        mPresenter = new WorkPresenter(this);

        initView();

        Intent intent = getIntent();
        // Both extras are required; if either is missing, a status is shown and the activity
        // finishes without creating the player or the web view.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            initMusic();
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            // The title is set again here because initView ran while title still held its empty
            // default.
            header.setTitle(title);
            LogUtils.e("MyAnswerActivity", url);
            initWebview();
        }
        else {
            hProgress.showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    private void initView() {
        header = (XHeader)findViewById(R.id.custom_webview_header);
        header.setTitle(title);
        header.setLeft(R.drawable.correcting_back, this);
        empty_view = (TextView) findViewById(R.id.empty_view);
        webView = (RelativeLayout) findViewById(R.id.custom_webview);
    }

    private void initWebview() {
        // Load errors replace the page with the bundled 404 page, and link navigation is loaded
        // into the same web view rather than handed to another app.
        bcWebView = BCWebView.createWebView(this, webView, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
            @Override
            public void onReceivedError(View webView, int errorCode, String description, String failingUrl, BCWebView _this) {
                _this.loadUrl("file:///android_asset/404.html");
            }

            @Override
            public void overrideUrlLoading(View webView, String url) {
                bcWebView.loadUrl(url);
            }
        });
    }

    public void initMusic() {
        musicPlayer = new BlankMusicPlayer();
        musicPlayer.setSoundCallback(this);
    }

    @Override
    public void soundPrepared(int total) {
        // Runs once a clip given to playPre is ready. Playback starts only if isPlay is still
        // true, so a toggle-off that arrives while the clip is preparing leaves it silent, but the
        // page is told playAudioStart either way.
        if (isPlay) {
            musicPlayer.play();
        }
        bcWebView.callJs("playAudioStart");
    }

    @Override
    public void soundPlaying(int totalTime, int currentPosition) {

    }

    @Override
    public void soundPlayCompleted() {
        isPlay = false;
        bcWebView.callJs("playAudioFinish");
    }

    @Override
    public void soundPlayError(String playUrl) {
        isPlay = false;
        bcWebView.callJs("playAudioFinish");
    }

    @Override
    @OnClick({R.id.toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                onBackPressed();
                break;
            default:break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history, and only when there is no history left
        // does it close the activity.
        if (bcWebView.canGoBack()) {
            bcWebView.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TO_PLAY:
                // The player is created here if it does not exist yet, so a message can still be
                // handled.
                if (musicPlayer == null) {
                    musicPlayer = new BlankMusicPlayer();
                    musicPlayer.setSoundCallback(this);
                }
                new UMengEvent(this, "play_annotation").commit();
                // A playing clip is paused first, and a different http URL then replaces it.
                // Example: the page sends A, then A again: the second event sets isPlay to false,
                // A is playing, so it is paused and not prepared again, which stops it. When
                // nothing is playing, any http URL is prepared, including the same one.
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                    if (!musicUrl.equals(oldMusicUrl) && musicUrl!=null  && musicUrl.startsWith("http")){
                        musicPlayer.playPre(musicUrl);
                    }
                }else if (musicUrl!=null  && musicUrl.startsWith("http")){
                    musicPlayer.pause();
                    musicPlayer.playPre(musicUrl);
                }
            break;
            default:
                break;
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
       switch (eventCustom.getTag()) {
           case "RET":
               // RET events carry a code and a message, which are wrapped in an ApiException and
               // passed to the base class's validation check.
               isValidationFailure(new ApiException(eventCustom.getContent1(), eventCustom.getContent2()));
               break;
           case "H5_AUDIO":
               // same url toggles play state, a new url always starts playing
               if (!eventCustom.getContent1().equals(musicUrl)) {
                   isPlay = true;
               } else {
                   isPlay = !isPlay;
               }
               // The previous URL is kept so that handleMessage can tell a switch of clips.
               // Example: the page sends A, then B while A plays, giving isPlay true, oldMusicUrl
               // A and musicUrl B, so A is paused and B is prepared and played.
               oldMusicUrl = musicUrl;
               musicUrl = eventCustom.getContent1();
               LogUtils.d("okhttp-------------", "oldMusicUrl:"+oldMusicUrl+", musicUrl:"+musicUrl);
               Message message = new Message();
               message.what = MSG_TO_PLAY;
               message.obj = eventCustom.getContent1();
               mHandler.sendMessage(message);
               break;
       }
    }

    @Override
    public void start(String api) { }

    @Override
    public void success(String api, Object data) {
        dismissDialog();
        header.hideProgressBar();
    }

    @Override
    public void completed(String api) {
        bcWebView.callJs("playAudioFinish");
    }

    @Override
    public void error(String api, ApiException e) {
        // When isValidationFailure handles the error, nothing more is shown; otherwise the
        // progress bar is hidden and the message is displayed.
        if (isValidationFailure(e))  {
            return;
        }
        else {
            header.hideProgressBar();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    public void errorToast(String event) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
        // Clearing isPlay keeps a clip that finishes preparing after the pause from starting.
        isPlay = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whatever its state, so its audio resources are let go.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }
}
