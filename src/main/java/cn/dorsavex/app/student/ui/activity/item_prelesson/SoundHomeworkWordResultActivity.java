/*
 * Shows the word read-along report for one paper-user id. onCreate asks PreLessPresenter for the
 * saved oral results, and success fills a ListView with the student's scores through
 * EnglishWordReadAdapter. Tapping a row plays, pauses or resumes the audio of the article at the
 * same position, using one MediaPlayerHelp that onStop releases. Each call to finish also posts a
 * LOOK_REPORT event on EventBus.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.OralArticle;
import cn.dorsavex.app.student.bean.paper.PreviewArticleBean;
import cn.dorsavex.app.student.bean.paper.StudentOralScore;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MediaPlayerHelp;
import cn.dorsavex.app.student.ui.adapter.EnglishWordReadAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.PreLessPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SoundHomeworkWordResultActivity extends BaseActivity implements PreLessContract.View, AdapterView.OnItemClickListener, MediaPlayerHelp.OnMediaPlayerHelperListener {
    @BindView(R.id.xh_header)
    XHeader xhHeader;
    private ListView mListView;
    List<StudentOralScore> mList = new ArrayList<>();
    PreLessPresenter preLessApiPresenter;
    /**
     * The empty bean is replaced by the presenter's result in success.
     */
    PreviewArticleBean data = new PreviewArticleBean();
    private MediaPlayerHelp mPlayerHelp;
    /**
     * Articles indexed by row position, so they must line up one for one with mList; the field
     * stays null until a load succeeds, which turns row clicks into no-ops.
     */
    private List<OralArticle> mArticleList;
    String resPaperUserId;
    private String title = "单词报告";
    /**
     * EventBus tag posted by finish to tell subscribers that the report screen has closed.
     */
    public static String LOOK_REPORT = "LOOK_REPORT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_homework_word_result);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Id and title are read only when "resPaperUserId" is present; otherwise the default title
        // stays and a null id is passed to the presenter.
        if (extras != null) {
            if (extras.containsKey("resPaperUserId")) {
                resPaperUserId = extras.getString("resPaperUserId");
                title = extras.getString("param1");
            }
        }
        xhHeader.setTitle(title);
        xhHeader.setLeftAsBack();
        mListView = findViewById(R.id.listview);
        mPlayerHelp = new MediaPlayerHelp(this);
        preLessApiPresenter = new PreLessPresenter(this);
        // The request starts immediately, and its answer arrives through success or error.
        preLessApiPresenter.getAssignSaveOralResults(resPaperUserId);
    }

    @Override
    public void finish() {
        // The event is posted after super.finish, so every way of closing that goes through finish
        // notifies subscribers.
        super.finish();
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag(LOOK_REPORT);
        EventBus.getDefault().post(eventCustom);
    }

    /**
     * 统一跳转方式
     *
     * @param context
     * @param paperId
     * @param title
     */
    public static void startActivity(@NonNull Context context, String paperId, String title) {
        Intent mIntent = new Intent(context, SoundHomeworkWordResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("resPaperUserId", paperId);
        bundle.putString("param1", title);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    @Override
    public void success(String path, Object result) {
        if (path.equals("appapi/student/oral/getAssignSaveOralResult")) {
            data = (PreviewArticleBean) result;
            // Scores are appended before the empty check; when none came back, the method logs and
            // returns with no adapter or click listener set.
            mList.addAll(data.getPaperUser().getOralScoreList());
            mArticleList = data.getPaperSnalshotData().getArticleList();
            if (StringUtils.isEmpty(mList)) {
                LogUtils.e("单词跟读", "数据为空");
                return;
            }
            EnglishWordReadAdapter adapter = new EnglishWordReadAdapter(SoundHomeworkWordResultActivity.this, mList);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void start(String path) {

    }

    @Override
    public void completed(String path) {

    }

    @Override
    public void error(String path, ApiException e) {
        if (!isValidationFailure(e)) {
            dismissDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position picks the article; for example, tapping row 2 plays the url of article
        // 2.
        if (mArticleList != null) {
            String url = mArticleList.get(position).getUrl();
            // Whatever row is tapped, a playing clip is paused first; tapping another row while
            // audio plays only pauses, and the next tap loads the new row's clip.
            if (mPlayerHelp.isPlaying()) {
                mPlayerHelp.pause();
            } else {
                playMusic(url);
            }
        }
    }

    /**
     * 播放音频
     *
     * @param musicUrl 音频地址
     */
    public void playMusic(String musicUrl) {
        // A url equal to the loaded one resumes from where it paused, without loading again.
        if (mPlayerHelp.getPath() != null && mPlayerHelp.getPath().equals(musicUrl)) {
            mPlayerHelp.start();
        } else {
            // An empty url shows a toast instead of being loaded.
            if (!StringUtils.isEmpty(musicUrl)) {
                mPlayerHelp.setPath(musicUrl);
            } else {
                showToast("音频地址无效");
            }

            // The listener is replaced for each new url and starts playback once the player
            // reports it is prepared.
            mPlayerHelp.setOnMediaPlayerHelperListener(new MediaPlayerHelp.OnMediaPlayerHelperListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mPlayerHelp.start();
                }

                @Override
                public void onGetDurtion(long durtion) {
                    Log.d("时长", "11:" + durtion);
                }

                @Override
                public void onProgressChanged(String text) {

                }

                @Override
                public void onMusicPlaying(long position) {

                }

                @Override
                public void onCompleted(MediaPlayer mediaPlayer) {

                }

                @Override
                public void onPlayError(MediaPlayer mediaPlayer) {

                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayerHelp != null) {
            // The shared player is released whenever the screen stops being visible.
            mPlayerHelp.desTory();
        }
    }

    /**
     * The activity's own player callbacks do nothing; for a newly loaded url, events go to the
     * listener set in playMusic.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onGetDurtion(long durtion) {

    }

    @Override
    public void onProgressChanged(String text) {

    }

    @Override
    public void onMusicPlaying(long position) {

    }

    @Override
    public void onCompleted(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPlayError(MediaPlayer mediaPlayer) {

    }
}
