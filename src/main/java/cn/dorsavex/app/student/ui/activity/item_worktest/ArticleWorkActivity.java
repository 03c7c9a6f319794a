/*
 * Shows an article homework: onCreate reads the paper id from the intent and asks ApiPresenter for
 * the paper, and success() dispatches each result by API path. The paper-info result fills the
 * header, loads the article page into a BCWebView and, when the article has an audio URL, feeds
 * ViewMusicPlayer from a cached file or from a DownloadService download reported back through the
 * CustomDownLoadBean event. Leaving goes through initExit, which in homework mode first posts
 * saveUseTime and finishes only when that call succeeds or fails. A wake lock is held while audio
 * plays, and the sound_op clicks, soundPlayCompleted and onPause/onResume keep it in step with the
 * isStartPlaying flag.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.view.View;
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
import cn.dorsavex.app.student.bean.ArticleBean;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.library.dialog.TeacherRequestDialog;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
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
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import java.io.File;

import org.simple.eventbus.Subscriber;

public class ArticleWorkActivity extends BaseActivity implements View.OnClickListener, ViewMusicPlayer.SoundCallBack, ApiContract.View {
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    /**
     * KEY_TIME is not read through the constant; assignViews reads the same "time" literal, and
     * only when a "url" extra is present.
     */
    public static final String KEY_TIME = "time";
    public static final String KEY_REQUIREMENT = "requireMent";
    @BindView(R.id.custom_webview)
    RelativeLayout customWebview;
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
    @BindView(R.id.read_sign)
    LinearLayout readSign;
    @BindView(R.id.toolbar_right_img)
    ImageView mIvRightImg;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Created at the end of assignViews, so it stays null until the paper-info request succeeds
     * with a non-null article.
     */
    private BCWebView bcWebView;
    private String id = "";
    private ApiPresenter mApiPresenter;
    String title;
    /**
     * Set before the article null check in assignViews, so initExit can still save use time when
     * the paper has no article.
     */
    private NewPaperBean homeWorkArticle;
    private ViewMusicPlayer musicPlayer;
    private String perperType;
    String transTitle;
    String url;
    String urlFileName;
    /**
     * True while playback is meant to run; onPause and onResume use it to decide whether to pause
     * and later restart the player.
     */
    boolean isStartPlaying = false;
    /**
     * Holds the value returned by the player's play() or pause() call; it is recomputed on every
     * toggle rather than trusted between taps.
     */
    boolean isPuase = true;
    String requireMent;
    PowerManager pm;
    PowerManager.WakeLock powerlock;
    /**
     * FULL_WAKE_LOCK keeps the screen and CPU on while audio plays, so playback is not cut off by
     * the screen timeout.
     */
    protected int powerLevel = PowerManager.FULL_WAKE_LOCK;
    /**
     * 当前页面是否为做作业（带 url 打开时为 false）
     */
    private boolean isDoWork = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_work);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        // Without an id no request is sent, and musicPlayer and powerlock are never created;
        // onDestroy checks musicPlayer for null for this case.
        if (!getIntent().hasExtra(KEY_ID)) {
            hProgress.showInfoWithStatus("数据传递错误");
            return;
        }
        articleHeader.setToolbarColor(getResources().getColor(R.color.cffffff));
        articleHeader.setBottomlineColor(getResources().getColor(R.color.cCCCCCC));
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        musicPlayer.setSoundCallback(this);
        id = getIntent().getStringExtra(KEY_ID);
        transTitle = getIntent().getStringExtra(KEY_TITLE);
        requireMent = getIntent().getStringExtra(KEY_REQUIREMENT);
        init();
        initRight();
        // The result comes back through success() under the "paperInfo" path, which calls
        // assignViews.
        mApiPresenter.getPaperById(id);

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // If the PowerManager service is unavailable, powerlock stays null; soundPlayCompleted,
        // onPause and onResume check for that.
        if (pm == null) return;
        powerlock = pm.newWakeLock(powerLevel, "appStudent:camera");
    }

    private void init() {
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The audio bar starts hidden and is shown only once success() finds an audio URL in the
        // article.
        articleBottom.setVisibility(View.GONE);
    }

    public void assignViews(NewPaperBean bean) {
        homeWorkArticle = bean;
        ArticleBean article = bean.getArticle();//文章内容
        if (article == null) {
            return;
        }
        perperType = bean.getType();
        title = article.getTitle();
        // An empty server title falls back to the title passed in the intent.
        if (title == null || "".equals(title)) {
            articleHeader.setTitle(transTitle);//标题
        } else {
            articleHeader.setTitle(title);//标题
        }
        LogUtils.d("okhttp---------------", "title:"+title+"transTitle:" +transTitle);
        articleHeader.setTitleColor(getResources().getColor(R.color.c000000));
        if (!StringUtils.isEmpty(requireMent)) {
            articleHeader.setRightText("老师要求", R.color.c2DA3FF, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRequirementDialog();
                }
            });
        }
        String userName = SPUtil.get(this.getApplicationContext(), "user_name", "").toString();
        // The key joins the paper id and the stored user name (id "12", user "u1" gives "12u1"),
        // so the requirement dialog opens on its own only once per user and paper; the key is
        // removed after a successful reading sign-in. The flag is written even when requireMent is
        // empty, because showRequirementDialog then shows nothing.
        if (StringUtils.isEmpty((String) SPUtil.get(this.getApplicationContext(), id + userName, ""))) {
            SPUtil.putAndApply(this.getApplicationContext(), id + userName, "requirement");
            showRequirementDialog();
        }


        // A "url" extra switches to read-only mode: the time is shown, the sign-in button is
        // hidden, and with isDoWork false initExit finishes without saving use time.
        if (getIntent().getStringExtra("url") != null) {
            isDoWork = false;
            articleHeader.setTitle(getIntent().getStringExtra("title"));
            tv_time.setText(getIntent().getStringExtra("time"));
            tv_time.setVisibility(View.VISIBLE);
            readSign.setVisibility(View.GONE);

            url = getIntent().getStringExtra("url");
        } else {
            isDoWork = true;
            tv_time.setVisibility(View.GONE);
            readSign.setVisibility(View.VISIBLE);

            // The paper type code picks the base URL constant, and the article id and the device
            // UUID are appended; for any other code, url keeps its earlier value, which is null on
            // the first load.
            if ("403".equals(perperType)) {
                url = API.SUBJECT_ENGLISH_WEB + article.getId() + "?uuid=" + MyApplication.getUUID();
            } else if ("402".equals(perperType) || "401".equals(perperType) || "404".equals(perperType) || "405".equals(perperType) || "406".equals(perperType)) {
                url = API.SUB_CHN_CHINESE_WEB + article.getId() + "?uuid=" + MyApplication.getUUID();
            }
        }
        LogUtils.d("ArticleWork","url:" +url);

        //加载H5
        bcWebView = BCWebView.createWebView(this, customWebview, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
    }

    private void showRequirementDialog() {
        // Does nothing when the activity was started without a teacher requirement.
        if (!StringUtils.isEmpty(requireMent)) {
            final TeacherRequestDialog dialog = new TeacherRequestDialog(this);
            dialog.setText(this.getString(R.string.teacher_requirement));
            dialog.setTv_msg(requireMent);
            dialog.setOnOk(() -> dialog.dismiss());
            dialog.show();
        }
    }

    private void initRight() {
        articleHeader.setLeft(R.mipmap.article_back, view -> {
            initExit();
        });
    }

    @Override
    public void onBackPressed() {
        initExit();
    }

    /**
     * In homework mode with a loaded paper, finishing waits for the saveUseTime call, and both its
     * success and its error paths call finish(); otherwise the activity closes at once.
     */
    void initExit() {
        if (isDoWork && homeWorkArticle != null) {
            mApiPresenter.saveUseTime(id, homeWorkArticle.getLoginId());
        } else {
            finish();
        }
    }

    @Override
    public void start(String apiPath) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiPath, Object data) {
        dismissDialog();
        // Each case must match the path string the presenter reports; a path with no case is
        // ignored apart from dismissing the progress dialog.
        switch (apiPath) {
            case "appapi/student/homework/write/paperInfo": {
                NewPaperBean bean = (NewPaperBean) data;
                assignViews(bean);
                String url = bean.getArticle() == null ? null : bean.getArticle().getUrl();
                if (url != null && url.startsWith("http") && (url.contains(".mp3") || url.contains(".MP3") || url.contains(".wav") || url.contains(".ogg"))) {
                    initPlayerByUrl(url);
                    articleBottom.setVisibility(View.VISIBLE);
                }
            }
            break;
            case "appapi/student/homework/write/updateReadingState":
                BCToast.showTopShortToast(MyApplication.getInstance(),"阅读打卡成功");
                String userName = SPUtil.get(this.getApplicationContext(), "user_name", "").toString();
                // Clearing the per-user flag means the requirement dialog opens on its own again
                // the next time this paper is opened.
                SPUtil.remove(this, id + userName);
                finish();
                break;
            case "appapi/student/homework/write/saveUseTime":
                finish();
                break;
        }

    }

    @Override
    public void error(String apiPath, ApiException e) {
        // When isValidationFailure reports true, the method returns before dismissing the progress
        // dialog or handling the path.
        if(isValidationFailure(e)){
            return;
        }
        dismissDialog();
        switch (apiPath) {
            case "appapi/student/homework/write/saveUseTime":
                // A failed save still closes the screen, so the back action never leaves the user
                // stuck.
                finish();
                break;
            case "appapi/student/homework/write/paperInfo":
                articleBottom.setVisibility(View.GONE);
                break;
            default:
                hProgress.showErrorWithStatus(e.getMessage());
                break;
        }
    }

    private void initPlayerByUrl(String url) {
        // The cache file name comes from the URL and is kept in urlFileName, so the download event
        // can be matched to this request.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            File cacheFile = FileUtil.getCacheFile(urlFileName);
            if (cacheFile.exists()) {
                musicPlayer.playPre(cacheFile.getAbsolutePath());
            } else {
                //文件不存在，去下载
                DownloadService.startDownload(this.getApplicationContext(), urlFileName, url, "", "TYPE_TEXT_AUDIO");
            }
        }
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean downLoadBean) {
        // Events that carry neither a type nor a file path are ignored.
        if (downLoadBean.getType() == null && downLoadBean.getFilePath() == null) {
            return;
        }
        // Both the type tag and the file name must match, so downloads started for other files are
        // ignored.
        if ("TYPE_TEXT_AUDIO".equals(downLoadBean.getType()) && downLoadBean.getFileName().equals(urlFileName)) {
            if (!downLoadBean.isLoadSucess()) {
                BCToast.makeText(this.getApplicationContext(), getString(R.string.audio_download_error));
                return;
            }
            // The downloaded path goes to the player the same way a cached file does in
            // initPlayerByUrl.
            musicPlayer.playPre(downLoadBean.getFilePath());
        }
    }

    @Override
    @OnClick({R.id.toolbar_left_img, R.id.sound_op, R.id.read_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_sign:
                mApiPresenter.readSign(this.id, homeWorkArticle.getLoginId());
                new UMengEvent(this, "complete_reading_homework").addEvent("homework_type", perperType).commit();
                break;
            case R.id.toolbar_left_img:
                finish();
                break;
            case R.id.sound_op:
                // The first tap starts playback and takes the wake lock; later taps branch on the
                // player's own isPlaying() state rather than on the flags.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                    powerlock.acquire();

                } else {
                    isPuase = !musicPlayer.isPlaying();
                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                        powerlock.acquire();
                    } else {
                        isPuase = musicPlayer.pause();
                        // Clearing the flag before releasing the lock stops onPause and onResume
                        // from restarting audio the user paused.
                        isStartPlaying = false;
                        powerlock.release();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String apiPath) {

    }

    @Override
    public void soundPlayCompleted() {
        // Clearing the flag at the end of the track means the next sound_op tap goes through the
        // first-play branch.
        isStartPlaying = false;
        if (powerlock != null){
            powerlock.release();
        }


    }


    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int pro, boolean fromUser) {
            // Maps the bar position to player time: with a max of 100, a duration of 200000 and
            // pro 25, progress becomes 50000.
            progress = pro * musicPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking happens only when the drag ends, using the last value computed in
            // onProgressChanged.
            musicPlayer.seekTo(progress);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // isStartPlaying is left true here, so onResume restarts the audio and takes the lock
        // again.
        if (isStartPlaying) {
            musicPlayer.pause();
            if (powerlock != null && powerlock.isHeld()) {
                powerlock.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartPlaying) {
            musicPlayer.play();
            if (powerlock != null) {
                powerlock.acquire();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // musicPlayer is null when onCreate returned early for a missing id.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom custom) {
        // "RET" rebuilds an ApiException from the event's two content fields and runs the same
        // validation check as error(); "WEB_BACK" closes the screen and "SHARE" opens the share
        // chooser.
        switch (custom.getTag()) {
            case "RET":
                isValidationFailure(new ApiException(custom.getContent1(), custom.getContent2()));
                break;
            case "WEB_BACK":
                finish();
                break;
            case "SHARE":
                shareText();
                break;
            default:
                break;
        }
    }

    public void shareText() {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        // The shared text is the title with HTML markup stripped, followed by url without its last
        // four characters; a 30-character url is cut to its first 26.
        share_intent.putExtra(Intent.EXTRA_TEXT, " " + Html.fromHtml(title) + " " + url.substring(0, url.length() - 4) + " ");

        share_intent.setType("text/plain");
        startActivity(Intent.createChooser(share_intent, "分享到"));
    }

}
