/*
 * Shows the result of one spoken-English assignment: onCreate requests it through ApiPresenter
 * using the param1 extra, and success fills the header, the article title and audio, the score,
 * and a list of per-sentence rows. Two players share the screen. audioPlayer plays the article
 * audio with the seekbar and the sound_op button, while musicPlayer plays one row recording at a
 * time with an animated icon. isPlaying tracks the article player and isPlay tracks the row
 * player, and each start path pauses the other player first. onPause and onDestroy halt both
 * players.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.DateUtil;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.BlankMusicPlayer;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MediaPlayerHelp;
import cn.dorsavex.app.student.ui.adapter.EnglishReadDialogueFragmentAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class EnglishConversationReportActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.showinfo)
    TextView showinfo;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.sound_op)
    ImageView ivPlay;
    @BindView(R.id.sound_seekbar)
    SeekBar seekbar;
    @BindView(R.id.sound_progress_text)
    TextView tvCurrentDuration;
    @BindView(R.id.sound_progress_duration)
    TextView tvDuration;

    /**
     * Frame animation taken from the background of the row icon now playing; setMusicPlayer(false)
     * stops it and rewinds it to frame 0.
     */
    AnimationDrawable animationDrawable;

    /**
     * Article audio player; its listener reports preparation, duration, progress text, completion
     * and errors back to this screen.
     */
    private MediaPlayerHelp audioPlayer;
    /**
     * Player for the per-row recordings; its callbacks all route into setMusicPlayer.
     */
    private BlankMusicPlayer musicPlayer;
    /**
     * Adapter position of the row whose recording was last started, used to tell a second tap on
     * the same row (stop) from a tap on another row (switch).
     */
    private int playPosition;

    /**
     * 作业结果集合
     */
    List<BaseArticleListBean> listData;
    /**
     * Teacher feedback entries in server order; listData is built from them index for index, so an
     * adapter position is also an index into this list.
     */
    List<ChinesePreviewArticleBean.PaperUserBean.OralScoreListBean> oralScoreListBeans;
    ChinesePreviewArticleBean chinesePreviewArticleBean;

    String id;
    EnglishReadDialogueFragmentAdapter englishReadDialogueFragmentAdapter;
    /**
     * True while the article audio is meant to play; flipped by updateUI and cleared on
     * completion, error, pause, destroy or when a row recording starts.
     */
    private boolean isPlaying;
    /**
     * True while a row recording is requested; soundPrepared starts musicPlayer only if this is
     * still set.
     */
    private boolean isPlay = false;
    /**
     * Audio URL of the first article, kept so the play button can set the path when audioPlayer
     * has none yet.
     */
    private String audioUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_conversation_report);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ApiPresenter presenter = new ApiPresenter(this);

        // param1 is the key for the result request; with no key nothing is requested and the
        // layout stays as inflated.
        String param1 = getIntent().getStringExtra("param1");
        if (!TextUtils.isEmpty(param1))
            presenter.getAssignSaveOralResult(param1);


        musicPlayer = new BlankMusicPlayer();
        // A row recording plays only once it is prepared: soundPrepared calls
        // setMusicPlayer(true), which plays only while isPlay is set, so a row stopped before
        // preparation finished stays silent. Completion and errors reset the row state and its
        // animation.
        musicPlayer.setSoundCallback(new BlankMusicPlayer.SoundCallBack() {
            @Override
            public void soundPrepared(int duration) {
                setMusicPlayer(true);

            }

            @Override
            public void soundPlaying(int currentPosition, int totalDuration) {

            }

            @Override
            public void soundPlayCompleted() {
                setMusicPlayer(false);
            }

            @Override
            public void soundPlayError(String message) {
                setMusicPlayer(false);
            }

            @Override
            public void errorToast(String message) {

            }
        });
        // 播放相关初始化
        ivPlay.setClickable(false);
        seekbar.setProgress(0);
        // ivPlay stays unclickable until audioPlayer reports onPrepared, and until then this
        // listener consumes every touch, so the seekbar cannot be dragged; once ivPlay is
        // clickable, touches pass through.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ivPlay.isClickable()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        audioPlayer = new MediaPlayerHelp(this, seekbar);
        audioPlayer.setOnMediaPlayerHelperListener(new MediaPlayerHelp.OnMediaPlayerHelperListener() {
            // Preparation enables the play button; if play was pressed before the audio was
            // loaded, isPlaying is already true and playback starts here.
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivPlay.setClickable(true);
                if (isPlaying) {
                    audioPlayer.start();
                }
            }

            @Override
            public void onCompleted(MediaPlayer mp) {
                playCompleted();
            }

            @Override
            public void onGetDurtion(long duration) {
                // The formatted total length goes into the right-hand label, which playCompleted
                // later copies into the current-time label.
                tvDuration.setText(DateUtil.formateTimerMinAndSec(duration));
            }

            @Override
            public void onMusicPlaying(long position) {

            }

            @Override
            public void onPlayError(MediaPlayer mp) {
                // A playback error resets the button the same way normal completion does.
                playCompleted();
            }

            @Override
            public void onProgressChanged(String duration) {
                tvCurrentDuration.setText(duration);
            }
        });
    }

    /**
     * Puts the article player UI in a finished state: play icon, current time equal to the total
     * time, and seekbar progress at 100.
     */
    private void playCompleted() {
        isPlaying = false;
        ivPlay.setImageResource(R.mipmap.s_sound_play_black);
        tvCurrentDuration.setText(tvDuration.getText().toString().trim());
        seekbar.setProgress(100);
    }

    /**
     * Flips isPlaying and shows the icon for the new state; onViewClicked calls it first, so its
     * branch tests the state the user just asked for.
     */
    private void updateUI() {
        isPlaying = !isPlaying;
        ivPlay.setImageResource(isPlaying ? R.mipmap.s_sound_pause_black : R.mipmap.s_sound_play_black);
    }

    /**
     * Starting the article audio first pauses any row recording. If audioPlayer has no path yet,
     * the path is set here and onPrepared starts playback because isPlaying is already true;
     * otherwise playback resumes directly. Stopping only pauses.
     */
    @OnClick(R.id.sound_op)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sound_op:
                updateUI();
                if (isPlaying) {
                    setMusicPlayer(false);
                    if (StringUtils.isBlank(audioPlayer.getPath())) {
                        audioPlayer.setPath(audioUrl);
                    } else {
                        audioPlayer.start();
                    }
                } else {
                    audioPlayer.pause();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen halts both players and shows the play icon, so isPlaying and the
        // button agree when the user returns.
        super.onPause();
        setMusicPlayer(false);
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            isPlaying = false;
        }
        ivPlay.setImageResource(R.mipmap.s_sound_play_black);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the row player and nulls it, then stops the article player if it is
        // still playing.
        super.onDestroy();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.stop();
        }
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        musicPlayer = null;
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            isPlaying = false;
            audioPlayer.stop();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * The parameter shadows the isPlaying field and concerns only the row player. true resumes the
     * row recording only while isPlay is set; false clears isPlay, pauses musicPlayer and rewinds
     * the row animation to its first frame.
     */
    private void setMusicPlayer(boolean isPlaying) {
        if (isPlaying) {
            if (isPlay) {
                musicPlayer.play();
            }
        } else {
            isPlay = false;
            musicPlayer.pause();
            if (null != animationDrawable) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }

    }

    /**
     * Opens the report with the result key in param1; onCreate reads only param1.
     */
    public static void startActivity(@NonNull Context context, @NonNull String param1, @NonNull String param2) {
        Intent intent = new Intent(context, EnglishConversationReportActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        context.startActivity(intent);
    }

    @Override
    public void start(String tag) {
        // Shows the progress dialog when a request starts; success and error dismiss it.
        showProgress();
    }

    @Override
    public void completed(String tag) {

    }

    @Override
    public void success(String tag, Object data) {
        dismissDialog();
        switch (tag) {
            case "appapi/student/oral/getAssignSaveOralResult":
                chinesePreviewArticleBean = (ChinesePreviewArticleBean) data;
                if (chinesePreviewArticleBean != null) {
                    ChinesePreviewArticleBean.PaperSnalshotDataBean paperSnalshotDataBean = chinesePreviewArticleBean.getPaperSnalshotData();

                    // 音频
                    try {
                        // Any exception in this block, such as a missing snapshot or an empty
                        // article list making get(0) fail, gives the title the text background and
                        // skips the rest of the block.
                        header.setTitle(paperSnalshotDataBean.getPaperName());
                        // resType "2" selects the listening background and "4" the text
                        // background; any other value leaves the background as it is.
                        if ("2".equals(paperSnalshotDataBean.getResType())) {
                            tvTitle.setBackgroundResource(R.mipmap.eng_read_listen);
                        } else if ("4".equals(paperSnalshotDataBean.getResType())) {
                            tvTitle.setBackgroundResource(R.mipmap.eng_read_text);
                        }

                        // Only the first article supplies the audio URL and the title text.
                        BaseArticleListBean baseArticleListBean = paperSnalshotDataBean.getArticleList().get(0);
                        audioUrl = baseArticleListBean.getUrl();
                        audioPlayer.setPath(audioUrl);
                        tvTitle.setText(baseArticleListBean.getResName());
                    } catch (Exception e) {
                        tvTitle.setBackgroundResource(R.mipmap.eng_read_text);
                    }

                    // 老师点评结果
                    if (chinesePreviewArticleBean.getPaperUser() != null) {
                        oralScoreListBeans = chinesePreviewArticleBean.getPaperUser().getOralScoreList();
                        listData = new ArrayList<>();
                        // Scores below 60 use the cff2d2d colour and 60 or more use c53C168; for
                        // example 59 takes the first and 60 the second.
                        if (chinesePreviewArticleBean.getPaperUser().getUserScore() < 60) {
                            tvScore.setTextColor(ContextCompat.getColor(EnglishConversationReportActivity.this, R.color.cff2d2d));
                        } else {
                            tvScore.setTextColor(ContextCompat.getColor(EnglishConversationReportActivity.this, R.color.c53C168));
                        }
                        tvScore.setText(String.valueOf(chinesePreviewArticleBean.getPaperUser().getUserScore()));

                        // Copies each feedback entry into a BaseArticleListBean for the shared
                        // adapter; the analysis record becomes the XsContent text and the numeric
                        // score becomes a string, so 85 becomes "85".
                        for (int i = 0; i < oralScoreListBeans.size(); i++) {
                            BaseArticleListBean baseArticleListBean = new BaseArticleListBean();
                            baseArticleListBean.setAudioUrl(oralScoreListBeans.get(i).getAudioUrl());
                            baseArticleListBean.setXsContent(oralScoreListBeans.get(i).getAnalysisRecord());
                            baseArticleListBean.setConversation(oralScoreListBeans.get(i).getConversation());
                            baseArticleListBean.setCurScore(oralScoreListBeans.get(i).getCurScore() + "");
                            baseArticleListBean.setLeftRight(oralScoreListBeans.get(i).getLeftRight());
                            baseArticleListBean.setPlayer(oralScoreListBeans.get(i).getPlayer());
                            baseArticleListBean.setMillis(oralScoreListBeans.get(i).getOralTime());
                            listData.add(baseArticleListBean);
                        }

                        // With no rows, the score group is hidden and the empty view is shown
                        // instead.
                        if (StringUtils.isEmpty(listData)) {
                            group.setVisibility(View.GONE);
                            emptyListView.setVisibility(View.VISIBLE);
                        } else {
                            group.setVisibility(View.VISIBLE);
                            emptyListView.setVisibility(View.GONE);
                            englishReadDialogueFragmentAdapter = new EnglishReadDialogueFragmentAdapter(listData, this);
                            recyclerView.setAdapter(englishReadDialogueFragmentAdapter);
                            // Only taps on a row's recording icon are handled.
                            englishReadDialogueFragmentAdapter.setClickEvents(new EnglishReadDialogueFragmentAdapter.ClickEvents() {
                                @Override
                                public void onClick(View view, int position) {
                                    // 学生点评结果点击
                                    if (TimeUtil.isDoubleClick()) {
                                        // A tap that TimeUtil.isDoubleClick reports as a repeat is
                                        // ignored.
                                        return;
                                    }
                                    switch (view.getId()) {
                                        case R.id.image_recording: // 录音播放
                                            ImageView imageView = (ImageView) view;
                                            // With no row playing, the tapped row starts: the
                                            // article player is paused and marked stopped, the row
                                            // index is recorded, the icon animation starts and
                                            // musicPlayer gets that row's URL; playback itself
                                            // waits for soundPrepared.
                                            if (!isPlay) {
                                                if (audioPlayer != null && audioPlayer.isPlaying()) {
                                                    audioPlayer.pause();
                                                }
                                                isPlay = true;
                                                isPlaying = false;
                                                ivPlay.setImageResource(R.mipmap.s_sound_play_black);
                                                playPosition = position;
                                                animationDrawable = (AnimationDrawable) imageView.getBackground();
                                                animationDrawable.start();
                                                musicPlayer.playPre(oralScoreListBeans.get(position).getAudioUrl());
                                            } else {
                                                // With a row already playing, that row is stopped
                                                // first, so the same row toggles off and a different
                                                // row starts in its place. Example: with row 2
                                                // playing, tapping row 2 stops it, while tapping row
                                                // 5 stops row 2 and starts row 5.
                                                setMusicPlayer(false);
                                                if (playPosition != position) {
                                                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                                                        audioPlayer.pause();
                                                    }
                                                    isPlay = true;
                                                    isPlaying = false;
                                                    ivPlay.setImageResource(R.mipmap.s_sound_play_black);
                                                    playPosition = position;
                                                    animationDrawable = (AnimationDrawable) imageView.getBackground();
                                                    animationDrawable.start();
                                                    musicPlayer.playPre(oralScoreListBeans.get(position).getAudioUrl());
                                                }
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    } else {
                        // 无评语时展示原文
                        if (paperSnalshotDataBean != null) {
                            // Without feedback, the score shows "--" in a neutral colour and the
                            // snapshot's article list is shown with no row click handling.
                            tvScore.setTextColor(ContextCompat.getColor(EnglishConversationReportActivity.this, R.color.c333333));
                            tvScore.setText("--");
                            listData = paperSnalshotDataBean.getArticleList();
                            if (StringUtils.isEmpty(listData)) {
                                group.setVisibility(View.GONE);
                                emptyListView.setVisibility(View.VISIBLE);
                            } else {
                                group.setVisibility(View.VISIBLE);
                                emptyListView.setVisibility(View.GONE);
                                englishReadDialogueFragmentAdapter = new EnglishReadDialogueFragmentAdapter(listData, this);
                                recyclerView.setAdapter(englishReadDialogueFragmentAdapter);
                            }

                        }
                    }
                } else {
                    // 无结果
                    group.setVisibility(View.GONE);
                    emptyListView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String tag, ApiException e) {
        // Errors that isValidationFailure accepts return at once; others show their message and
        // close the dialog.
        if (isValidationFailure(e))
            return;
        showToast(e.getMessage());
        dismissDialog();
    }
}
