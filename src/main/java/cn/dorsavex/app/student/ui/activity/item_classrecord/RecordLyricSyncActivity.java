/*
 * Shows an English article as lyric-style lines that highlight and scroll in time with its audio.
 * onCreate reads the RESID extra and asks ApiPresenter for the article. success passes the
 * returned bean to initPlayerAndAricle, which starts the audio and builds the line list from the
 * HTML content. The audio comes from a cached file or through DownloadService, whose result
 * arrives as a CustomDownLoadBean event matched by urlFileName. MusicController progress feeds
 * mLyricLoadHelper, whose listener moves the highlighted line in mLyricAdapter and scrolls the
 * list, while onPause and onResume keep the play position.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.EnArticleBean;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.Lyric;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.LyricAdapter;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.LyricLoadHelper;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.WordView;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MusicController;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 *同步歌词
 */
public class RecordLyricSyncActivity extends BaseActivity implements ApiContract.View, WordView.OnWordSelectListener {


    @BindView(R.id.switchLayout)
    RelativeLayout switchLayout;
    @BindView(R.id.switchLabel)
    TextView switchLabel;
    @BindView(R.id.switchButton)
    CheckBox switchButton;
    @BindView(R.id.stateView)
    XStateView stateView;
    @BindView(R.id.lrcListView)
    ListView mLyricListView;//歌词Listview
    @BindView(R.id.media_controller)
    MusicController mMediaController;//控制器
    @BindView(R.id.xh_header)
    XHeader xhHeader;

    private ApiPresenter mPresenter;
    /**
     * Play position captured in onPause; 0 means nothing to restore, so onResume skips the seek.
     */
    private int mSeekPosition;//记录恢复播放位置

    private LyricAdapter mLyricAdapter;
    private String resId;
    MusicPlayer musicPlayer;
    /**
     * Cache file name for the current audio URL; download events are accepted only when their file
     * name equals it.
     */
    String urlFileName;
    Unbinder unbinder;
    /**
     * Parsed article lines, shared by mLyricAdapter and mLyricLoadHelper once initViews runs.
     */
    List<Lyric> lyricList = new ArrayList<>();
    private String musicUrl;

    /**
     * The RESTITLE and RESID extras written here are the keys onCreate reads back.
     */
    public static void openActivity(Context context, String resTitle,String resId) {
        Intent intent = new Intent(context, RecordLyricSyncActivity.class);
        intent.putExtra("RESTITLE", resTitle);
        intent.putExtra("RESID", resId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.latout_record_lyric_sync);
        unbinder = ButterKnife.bind(this);
        mPresenter = new ApiPresenter(this);
        // init creates musicPlayer, which the article response later hands the audio to.
        init();
        if (getIntent() != null) {

            if (getIntent().hasExtra("RESID")) {
                 resId = getIntent().getStringExtra("RESID");
                // The article arrives asynchronously in success under the article API tag.
                mPresenter.enArticle(resId);
            }
            if (getIntent().hasExtra("RESTITLE")) {
                String resTitle = getIntent().getStringExtra("RESTITLE");
                xhHeader.setTitle(resTitle);
            }
        }
    }

    private void init() {
        musicPlayer = new MusicPlayer(this, mMediaController);
        // Each progress value is passed to the helper as the current time and drives line
        // highlighting; mLyricLoadHelper is a field initializer, so it already exists when this
        // callback is set up even though it is declared further down.
        mMediaController.setMediaPlayerProgress(new MusicController.MediaPlayerProgress() {
            @Override
            public void getProgress(int progress) {
                LogUtils.e("时间" + progress);
                mLyricLoadHelper.notifyTime(progress);
            }
        });
    }

    /**
     * EventBus 事件接收处理
     * @param bean
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        // Drops events that carry neither a type nor a file path.
        if (bean.getType() == null && bean.getFilePath() == null) return;
        // Only audio downloads with this activity's file name are handled; events for other
        // downloads are ignored.
        if ("TYPE_TEXT_AUDIO".equals(bean.getType()) && bean.getFileName().equals(urlFileName)){
            if (!bean.isLoadSucess()) {
                BCToast.showCenterShortToast(MyApplication.getInstance(), "音频下载失败");
                return;
            }
            // On success the downloaded file goes to the player, the same as a cache hit in
            // initPlayerByUrl.
            musicPlayer.setVideoPath(bean.getFilePath());
        }

    }

    public void initViews(EnArticleBean bean) {
        String content="";
        if (bean.getContent()!=null){
            content = bean.getContent();

        }

        LogUtils.d("lyrics", "content：" + content);
        // Strips the HTML markup so the helper parses plain text; null content becomes an empty
        // string and yields no lines.
        String text = HtmlCompat.fromHtml(content,HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        LogUtils.d("Ric", "txt：" + text);

        if (!StringUtils.isEmpty(text)){
            lyricList = mLyricLoadHelper.parseLineReturnList(text);
        }
        // With no parsed lines the adapter is never set, so the list stays empty and the lyric
        // listener is never attached.
        if (StringUtils.isEmpty(lyricList)){
            return;
        }
        mLyricAdapter = new LyricAdapter(this,this);
        mLyricAdapter.setLyric(lyricList);
        mLyricLoadHelper.setmLyric(lyricList);
        // The listener is attached after mLyricAdapter is created, so its callbacks find the
        // adapter ready.
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mLyricListView.setAdapter(mLyricAdapter);
    }

    /**
     * 歌词加载监听
     */
    private LyricLoadHelper mLyricLoadHelper = new LyricLoadHelper();
    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {
        @Override
        public void onLyricLoaded(List<Lyric> lrcList, int position) {
            if (lrcList != null) {
                //给adapter 设置歌词列表
                mLyricAdapter.setLyric(lrcList);
                //当前句设置
                mLyricAdapter.setCurrentSentenceIndex(position);
                //刷新adapter
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLyricSentenceChanged(int sentenceIndex) {
            //设置当前句
            mLyricAdapter.setCurrentSentenceIndex(sentenceIndex);
            //刷新adapter
            mLyricAdapter.notifyDataSetChanged();
            // Scrolls the current line to about half the list height below the top over 500 ms;
            // for a list 800 px high it lands 400 px down.
            mLyricListView.smoothScrollToPositionFromTop(sentenceIndex, mLyricListView.getHeight() / 2, 500);
        }
    };

    private void initPlayerAndAricle(EnArticleBean bean){
        musicUrl = bean.getVoicePath();
        // Audio and text are set up independently, so a bean with only one of the two still shows
        // that part.
        if (!StringUtils.isEmpty(musicUrl)){
            //音频
            initPlayerByUrl(musicUrl);
        }
        if (!StringUtils.isEmpty(bean.getContent())){
        //课文文字
           initViews(bean);
        }
    }

    private void initPlayerByUrl(String url) {
        // Only URLs starting with http are played; any other value leaves the player without a
        // source.
        urlFileName = StringUtils.getFileNameFromBaiduURL(url, true);
        if (url != null && url.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            // A cached copy plays at once; otherwise DownloadService fetches it and the result
            // returns through onEventMainThread.
            if (file.exists()) {
                musicPlayer.setVideoPath(file.getAbsolutePath());
            } else {
                mMediaController.setMsgText(getString(R.string.loadingAudio));
                CustomDownLoadBean bean = new CustomDownLoadBean();
                bean.setFileName(urlFileName);
                bean.setName(getString(R.string.downingAudio));
                bean.setUrl(url);
                bean.setLoadSucess(false);
                // This type string must match the one checked in onEventMainThread, or the
                // finished download is ignored.
                bean.setType("TYPE_TEXT_AUDIO");
                bean.setShowNotification(false);
                Intent intent = new Intent(this, DownloadService.class);
                intent.putExtra("CustomDownLoadBean", bean);
                ContextCompat.startForegroundService(this, intent);
            }
        }
    }

    @Override
    public void start(String apiTag) {
        showProgress();
    }

    @Override
    public void success(String apiTag, Object data) {
        dismissDialog();
        switch (apiTag) {
            case "appapi/student/prepare/voice/en/article":
                EnArticleBean bean = (EnArticleBean) data;
                if (bean != null){
                    // A null bean is skipped, leaving the page blank without the empty state.
                    initPlayerAndAricle(bean);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void completed(String apiTag) {
        dismissDialog();
    }

    @Override
    public void error(String apiTag, ApiException e) {
        dismissDialog();
        isValidationFailure(e);
        BCToast.showCenterShortToast(MyApplication.getInstance(), "" + e.getMessage());
        //页面状态处理
        if (switchLayout!=null){
            // On a request failure the page switches to the empty state, hiding the switch row and
            // player controls.
            switchLayout.setVisibility(View.GONE);
        }

        mMediaController.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateView.showEmptyView("还没有资源",R.drawable.bg_empty_view);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSeekPosition > 0) {
            musicPlayer.seekTo(mSeekPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer != null) {
            // The position is saved before pausing so onResume can seek back to it.
            mSeekPosition = musicPlayer.getCurrentPosition();
            musicPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.pause();
            musicPlayer.stopPlayback();
        }
        // Unbinding sets every bound view field to null; nothing should read them after this.
        unbinder.unbind();
    }

    @Override
    public void onWordSelect(String word) {
        //当文章中的单词被选中的通知
    }
}
