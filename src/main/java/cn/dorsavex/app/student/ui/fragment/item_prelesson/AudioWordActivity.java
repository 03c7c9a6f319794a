/*
 * Shows a category's words in an expandable list and plays each word's audio, with an optional
 * mode that reads the words one after another. onCreate takes the category from the intent and,
 * when it holds ids, posts a load message; handleMessage then asks the presenter for details, and
 * success fills wordDetailList and count. Expanding a group plays that word: a cached file plays
 * at once, otherwise DownloadService fetches it and onEventMainThread starts playback when a
 * matching download event arrives. In auto-read mode, each completion schedules message 2, which
 * collapses the current group and expands the next, so onGroupExpand plays it and the chain
 * repeats until count is reached.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.EnCategory;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MusicPlayer;
import cn.dorsavex.app.student.ui.adapter.EnWordReadExpdListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AudioWordActivity extends BaseActivity implements ApiContract.View, MusicPlayer.MusicCallback, MediaPlayer.OnCompletionListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, EnWordReadExpdListAdapter.Callback {

    /**
     * Intent extra key under which the caller passes the EnCategory parcelable.
     */
    private static final String KEY_BEAN = "EnCategory";
    @BindView(R.id.article_header)
    XHeader articleHeader;
    @BindView(R.id.readExListView)
    ExpandableListView readExListView;
    @BindView(R.id.en_article_switch)
    TextView mEnArticleSwitch;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmptyView;

    private EnCategory enCategory;
    private ArrayList<WordDetail> wordDetailList = new ArrayList<>();
    private ApiPresenter mApiPresenter;
    private EnWordReadExpdListAdapter readAdapter;
    private MusicPlayer musicPlayer;
    /**
     * Audio URL of the word last chosen in playSound; message 0 plays it.
     */
    private String mAudioUrl;
    private boolean isPause = false;
    /**
     * Group index of the word being played; auto-read advances from here and onStart scrolls to
     * it.
     */
    private int currentPosition = 0;
    private boolean isAutoRead = false;// 是否自动连读

    private CustomDownLoadBean mDownLoadBean;
    /**
     * Cache file name derived from the current audio URL; a download event starts playback only
     * when its file name equals this one.
     */
    private String urlFileName;
    private int count; // ExpandableListView(可展开的列表)的Group的位置从 0 - count
    /**
     * Message codes used with delayHandler: LOAD_DATA requests word details, 0 plays mAudioUrl,
     * and 2 advances auto-read.
     */
    private final int LOAD_DATA = 1;
    private WeakRefHandler delayHandler = new WeakRefHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_audio_word);
        ButterKnife.bind(this);
        // Without the extra nothing else is set up, so the presenter and player stay null for this
        // screen.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
            return;
        }
        enCategory = getIntent().getParcelableExtra(KEY_BEAN);
        if (enCategory != null) {
            articleHeader.setTitle(enCategory.getCategoryName());
        }
        // A null category or id list shows the empty view and hides the auto-read switch; an empty
        // id list returns without requesting anything and without showing the empty view.
        if (enCategory == null || enCategory.getIdList() == null) {
            mEnArticleSwitch.setVisibility(View.GONE);
            mRlEmptyView.setVisibility(View.VISIBLE);
            return;
        } else if (enCategory.getIdList().isEmpty()) {
            return;
        }
        mApiPresenter = new ApiPresenter(this);
        initView();
    }

    private void initView() {

        // MusicPlayer reports start and pause through the callback and the end of a track through
        // onCompletion, which drives auto-read.
        musicPlayer = new MusicPlayer(this);
        musicPlayer.setVideoViewCallback(this);
        // listen for playback completion
        musicPlayer.setOnCompletionListener(this);

        readAdapter = new EnWordReadExpdListAdapter(this, wordDetailList, this);
        readExListView.setAdapter(readAdapter);
        readExListView.setOnGroupClickListener(this); // 置点击监听
        readExListView.setOnGroupExpandListener(this); // 置展开监听

        //加载列表
        delayHandler.removeMessages(LOAD_DATA);
        // Any pending load is dropped first so only one request goes out, and the zero delay still
        // defers the presenter call to a later message instead of running it inside onCreate.
        delayHandler.sendEmptyMessageDelayed(LOAD_DATA, 0);
    }

    @Override
    public void handleMessage(Message msg) {
        // Besides LOAD_DATA, code 0 comes from playSound and code 2 comes from playSound or
        // onCompletion.
        switch (msg.what) {
            case LOAD_DATA:
                // The ids are joined with commas, so ids 12, 15 and 20 become "12,15,20"; the
                // result comes back in success.
                mApiPresenter.enWordDetail(listToString(enCategory.getIdList(), ","));
                break;
            case 0:
                if (mAudioUrl != null)
                    initPlayerByUrl(mAudioUrl);
                break;
            case 2:
                if (isAutoRead){
                    isForAuto();
                }
                break;
        }
    }

    @OnClick(R.id.en_article_switch)
    public void onViewClicked() {
        // Each tap flips isAutoRead, and switchArticleShow then shows auto_read_close while
        // auto-read is on and auto_read_open while it is off.
        isAutoRead = !isAutoRead;
        switchArticleShow(isAutoRead);
    }

    private void switchArticleShow(boolean isArticle) {
        isAutoRead = isArticle;
        mEnArticleSwitch.setBackgroundResource(isArticle ? R.mipmap.auto_read_close : R.mipmap.auto_read_open);
    }

    /**
     * 自动连读
     */
    private void isForAuto() {
        // Example with count 3: at currentPosition 1, group 1 collapses and group 2 expands, which
        // plays it through onGroupExpand; at currentPosition 2 the index becomes 3, nothing
        // expands, and the reading stops.
        if (isAutoRead && !isPause && readExListView != null) {
            // 收起上一个
            readExListView.collapseGroup(currentPosition);
            // 展开下一个
            currentPosition++;
            if (currentPosition < count) {
                readExListView.expandGroup(currentPosition);
            }
        }
    }

    /**
     * 初始化音频
     */
    private void initPlayerByUrl(String audioUrl) {
        //解析url
        urlFileName = StringUtils.getFileNameFromBaiduURL(audioUrl, true);
        // Non-http URLs return here with nothing played or downloaded.
        if (audioUrl == null || !audioUrl.startsWith("http")) {
            return;
        }
        // A word that was already downloaded plays from its cache file without going through the
        // service.
        File cacheFile = FileUtil.getCacheFile(urlFileName);//缓存文件
        if (cacheFile.exists()) {//文件已存在
            musicPlayer.setVideoPath(cacheFile.getAbsolutePath());
            musicPlayer.start();
        } else {
            // onEventMainThread later recognises this download by the type and file name set on
            // the bean.
            CustomDownLoadBean downloadBean = new CustomDownLoadBean();
            downloadBean.setFileName(urlFileName);
            downloadBean.setName("正在下载音频");
            downloadBean.setUrl(audioUrl);
            downloadBean.setLoadSucess(false);
            downloadBean.setType("TYPE_TEXT_AUDIO");
            downloadBean.setShowNotification(false);
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("CustomDownLoadBean", downloadBean);
            // On API 26 and above the service is started with startForegroundService, and on older
            // versions with startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }

    }

    /**
     * Receives download events from the event bus and ignores events of other types or for another
     * word's file, so only the latest requested word plays.
     */
    @Subscriber
    public void onEventMainThread(CustomDownLoadBean bean) {
        if (bean.getType() == null && bean.getFilePath() == null) {
            return;
        }
        if ("TYPE_TEXT_AUDIO".equals(bean.getType()) && bean.getFileName().equals(urlFileName)) {//音频下载完成
            mDownLoadBean = bean;

            // A failed download shows an error toast and skips playback while the screen is still
            // alive.
            if (!mDownLoadBean.isLoadSucess() && !isDestroy(this)) {
                showToast(getString(R.string.audio_download_error));
                return;
            }
            musicPlayer.setVideoPath(mDownLoadBean.getFilePath());
            musicPlayer.start();
        }
    }

    @Override
    public void success(String url, Object object) {
        switch (url) {
            case "appapi/student/prepare/voice/word/detail":
                wordDetailList.clear();
                // For this endpoint the presenter delivers an ArrayList of WordDetail, and a null
                // or empty result replaces the list with the empty view.
                ArrayList<WordDetail> list = (ArrayList<WordDetail>) object;
                if (list == null || list.isEmpty()) {
                    mEnArticleSwitch.setVisibility(View.GONE);
                    readExListView.setVisibility(View.GONE);
                    mRlEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    wordDetailList.add(list.get(i));
                }
                readAdapter.setList(wordDetailList);
                // count bounds both the auto-read advance and the collapse loop in onGroupExpand;
                // it stays 0 until details arrive.
                this.count = wordDetailList.size();
                readAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // Errors that isValidationFailure accepts return without a toast or a layout change.
        if (isValidationFailure(e)) {
            return;
        }
        showToast(e.getMessage());
        hProgress.showErrorWithStatus(e.getMessage());
        switch (url) {
            case "appapi/student/prepare/voice/word/detail":
                readExListView.setVisibility(View.GONE);
                mRlEmptyView.setVisibility(View.VISIBLE);
                mEnArticleSwitch.setVisibility(View.GONE);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so that no load, playback or auto-read step runs after the
        // screen is gone.
        delayHandler.removeMessages(LOAD_DATA);
        if (musicPlayer != null) {
            musicPlayer.closePlayer();
        }
        delayHandler.removeMessages(0);
        delayHandler.removeMessages(LOAD_DATA);
        delayHandler.removeMessages(2);
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // Pauses only when the player is actually playing.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * 播放语音
     */
    private void playSound(int parentPos) {
        // Records the index so that onStart can scroll to it and auto-read continues from it.
        currentPosition = parentPos;
        mAudioUrl = wordDetailList.get(parentPos).getAudio();
        LogUtils.e("okhttp--", "parentPos = " + parentPos + ", mAudioUrl = " + mAudioUrl);
        // Only http URLs are played; any other value shows a toast and fires message 2 after 2
        // seconds, so auto-read moves on to the next word.
        if (mAudioUrl != null && mAudioUrl.startsWith("http")){
            delayHandler.sendEmptyMessage(0);
        }else if (!isDestroy(this)) {
            showToast("此单词不支持发音");
            delayHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // Keeps the playing word in view by scrolling the list to its group.
        if (readExListView != null)
            readExListView.setSelection(currentPosition);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A 3-second pause follows each word before message 2 expands the next one.
        if (isAutoRead) {
            delayHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    @Override
    public void clickSound(View view, int parentPos) {
        isPause = false;
        currentPosition = parentPos;
        playSound(parentPos);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {

        // Returning false leaves expanding and collapsing to the list itself, which then calls
        // onGroupExpand.
        return false;
    }

    @Override
    public void onGroupExpand(int position) {
        isPause = false;
        playSound(position);
        // 说明：由于ExpandableListView在展开时会占用比较大的空间，当一个Group展开时，最好将其他的Group收起
        // ExpandableListView上共有 count 个Group，将position之外的 count - 1个Group收起
        for (int i = 0; i < count; i++) {
            if (i != position) {
                readExListView.collapseGroup(i);
            }
        }

    }

    /**
     * 防止activity崩溃报错
     */
    private boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked.
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字符串list 转成指定分隔符的字符串
     */
    private static String listToString(List<String> stringList, String token) {
        // A null list returns null and an empty list returns ""; for example, ["a","b"] with ","
        // gives "a,b".
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean isFirst = true;
        for (String string : stringList) {
            if (isFirst) {
                isFirst = false;
            } else {
                result.append(token);
            }
            result.append(string);
        }
        return result.toString();
    }
}
