/*
 * Plays an audio resource next to an optional article page. onCreate reads the resource ids from
 * the intent and asks ApiPresenter for the resource detail. success passes the returned
 * ResourceValueBean to initPlayerAndAricle, which starts the audio from a cached file or through
 * DownloadService and renders the content into the web view. A finished download arrives later on
 * the event bus and is matched by urlFileName. English-subject content gets a checkbox that
 * toggles the article, with the state kept in isShowText; an empty result or an API error hides
 * the player and shows the empty state view.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.ResDetailBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MusicController;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.helper.ArticleHtmlHelper;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import java.io.File;

import org.simple.eventbus.Subscriber;

public class RecordAudioActivityActivity extends BaseActivity implements ApiContract.View {


    @BindView(R.id.audioListenWebView)
    LinearLayout webViewContainer;
    @BindView(R.id.media_controller)
    MusicController mMediaController;
    @BindView(R.id.switchLayout)
    RelativeLayout switchLayout;
    @BindView(R.id.switchLabel)
    TextView switchLabel;
    @BindView(R.id.switchButton)
    CheckBox switchButton;
    @BindView(R.id.stateView)
    XStateView stateView;
    @BindView(R.id.header)
    XHeader header;

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    MusicPlayer musicPlayer;
    BCWebView bcWebView;
    /**
     * Serves two purposes: article.html is loaded from this asset base, and the generated article
     * HTML uses it as its base URL, so relative references resolve against the app's assets.
     */
    String baseUrl = "file:///android_asset/";
    /**
     * Starts true, so English content first shows the text with the checkbox checked.
     */
    private boolean isShowText = true;
    private ApiPresenter apiPresenter;
    /**
     * Cache file name of the current audio. initPlayerByUrl sets it, and onEventMainThread
     * compares it with each finished download so it handles only this screen's file.
     */
    String urlFileName;

    ResDetailBean.ResourceValueBean resourceValueBean;
    String title, resId, resType, isDiy, loglnid;


    /**
     * Each value is stored under a fixed key, and onCreate reads it back by the same key.
     */
    public static void openActivity(Context activity, String resTitle, String resId, String resType, String isDiy, String loglnid) {
        Intent intent = new Intent(activity, RecordAudioActivityActivity.class);
        intent.putExtra("RESTITLE", resTitle);
        intent.putExtra("RESID", resId);
        intent.putExtra("RESTYPE", resType);
        intent.putExtra("ISDIY", isDiy);
        intent.putExtra("LOGLNID", loglnid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_audio_text_listen);
        unbinder = ButterKnife.bind(this);
        title = getIntent().getStringExtra("RESTITLE");
        if (!StringUtils.isEmpty(title)) {
            header.setTitle(title);
        }
        resId = getIntent().getStringExtra("RESID");
        resType = getIntent().getStringExtra("RESTYPE");
        loglnid = getIntent().getStringExtra("LOGLNID");
        isDiy = getIntent().getStringExtra("ISDIY");
        // Without both ids no request is sent, and musicPlayer and bcWebView stay null; onPause
        // and onDestroy null-check them for this case.
        if (StringUtils.isEmpty(resId) || StringUtils.isEmpty(resType)) {
            return;
        }

        musicPlayer = new MusicPlayer(this, mMediaController);
        bcWebView = BCWebView.createWebView(this, webViewContainer, baseUrl + "article.html", BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
            @Override
            public void overrideUrlLoading(View view, String url) {
                // Each link navigation in the article page is loaded back into the same web view.
                bcWebView.loadUrl(url);
            }

        });
        apiPresenter = new ApiPresenter(this);
        // The result comes back asynchronously through start, success, error and completed below.
        apiPresenter.getCourseResouceDetail(resId, resType, isDiy, loglnid);
    }

    private void initPlayerAndAricle(ResDetailBean.ResourceValueBean resourceValueBean) {
        // The startsWith("http") test accepts both http and https URLs. Any other URL gets no
        // audio, but the content below is still shown.
        if (resourceValueBean.getUrl() != null && resourceValueBean.getUrl().startsWith("http")) {
            initPlayerByUrl(resourceValueBean.getUrl());
        }
        // Null or empty content hides the article area; audio may still play.
        if (resourceValueBean.getContent() == null || resourceValueBean.getContent().isEmpty()) {
            webViewContainer.setVisibility(View.GONE);
        } else {
            assignWebView(resourceValueBean);
            // Only English-subject resources get the show/hide switch; the else branch always
            // shows the article for other subjects.
            if (SubjectEnum.ENGLISH.getCode().equals(resourceValueBean.getSubjectId())) {
                switchLayout.setVisibility(View.VISIBLE);
                switchButton.setChecked(isShowText);
                if (isShowText == true) {
                    webViewContainer.setVisibility(isShowText ? View.VISIBLE : View.GONE);
                }
                // The listener is attached after setChecked, so that first setChecked call does
                // not trigger it.
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isShowText = isChecked;
                        webViewContainer.setVisibility(isShowText ? View.VISIBLE : View.GONE);
                        // The label shows the hide text while the content is visible and the show
                        // text while it is hidden.
                        switchLabel.setText(isShowText ? getString(R.string.hideContent) : getString(R.string.showContent));
                    }
                });
            } else {
                webViewContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscriber
    public void onEventMainThread(CustomDownLoadBean customDownLoadBean) {
        // An event with neither a type nor a file path is dropped.
        if ((customDownLoadBean.getType() == null && customDownLoadBean.getFilePath() == null)) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(customDownLoadBean.getType())) {
            // Only the download whose file name equals urlFileName is handled; events for other
            // files fall through.
            if (customDownLoadBean.getFileName().equals(urlFileName)) {
                if (!customDownLoadBean.isLoadSucess()) {
                    BCToast.showCenterShortToast(MyApplication.getInstance(), "音频下载失败");
                    mMediaController.setMsgText("音频下载失败");
                } else {
                    // On success, playback uses the downloaded file path.
                    musicPlayer.setVideoPath(customDownLoadBean.getFilePath());
                }
            }
        }
    }

    private void initPlayerByUrl(String url) {
        // The same name is used for the cache lookup and the download request, which lets
        // onEventMainThread match the finished download.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url == null || !url.startsWith("http")) {
            return;
        }
        File cacheFile = FileUtil.getCacheFile(urlFileName);
        // A copy already in the cache plays at once, with no download.
        if (cacheFile.exists()) {
            musicPlayer.setVideoPath(cacheFile.getAbsolutePath());
        } else {
            mMediaController.setMsgText("正在加载音频");
            // Completion comes back on the event bus with type "TYPE_TEXT_AUDIO", the value
            // onEventMainThread filters on.
            DownloadService.startDownload(this, urlFileName, url, resId,
                    "TYPE_TEXT_AUDIO");
        }
    }


    public void assignWebView(ResDetailBean.ResourceValueBean resourceValueBean) {
        // ArticleHtmlHelper turns the bean into HTML, and loadDataWithBaseURL with the asset base
        // lets that page refer to bundled files.
        String htmlText = new ArticleHtmlHelper().getArticleHtmlText(resourceValueBean);
        LogUtils.d("AudioListenTextActivity", "htmlText = " + htmlText);
        bcWebView.loadDataWithBaseURL(baseUrl, htmlText, "text/html", "utf-8", null);
    }

    @Override
    public void start(String apiName) {
        showProgress();
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        // Only the course-resource-detail API is acted on; for any other apiName the dialog is
        // dismissed and nothing else happens.
        switch (apiName) {
            case "appapi/student/course/getCourseResouceDetail":
                resourceValueBean = ((ResDetailBean) data).getResourceValue();
                // A null resource value swaps the screen to the empty state.
                if (resourceValueBean != null) {
                    initPlayerAndAricle(resourceValueBean);
                } else {
                    switchLayout.setVisibility(View.GONE);
                    webViewContainer.setVisibility(View.GONE);
                    mMediaController.setVisibility(View.GONE);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.showEmptyView("还没有资源", R.drawable.bg_empty_view);
                }
                break;
        }
    }

    @Override
    public void error(String apiName, ApiException e) {
        // When isValidationFailure returns true, the method returns at once and leaves the dialog
        // and views as they are.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        BCToast.showCenterShortToast(MyApplication.getInstance(), "" + e.getMessage());
        switchLayout.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.GONE);
        mMediaController.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateView.showEmptyView("还没有资源", R.drawable.bg_empty_view);
    }

    @Override
    public void completed(String apiName) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException on a second call; onDestroy calls it once for each
        // instance.
        unbinder.unbind();
        // Null when onCreate returned early because of missing ids.
        if (musicPlayer != null) {
            musicPlayer.closePlayer();
        }
        if (bcWebView != null) {
            bcWebView.onDestroy();
            bcWebView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when something is actually playing, which also covers a player that was
        // never created.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }
}
