/*
 * Chooses a video source from the intent in onCreate and drives a DWMediaPlayer drawn on a
 * SurfaceView, with a MediaController as its on-screen controls. A direct video id plays at once.
 * Otherwise the resource id goes to the ApiPresenter, whose success callback, keyed by request
 * path, fills in the title, requirement and test button before playing the returned id. The
 * prepared flag, set only by the prepare callback, guards the controller's queries of the player.
 * resumePosition carries the playback point from onPause to onResume.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PreTestBean;
import cn.dorsavex.app.student.bean.VideoBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

/**
 * Video player screen: plays a CC video through the CC SDK's player (DWMediaPlayer), which turns
 * the CC video id into its stream. A pre-lesson video ("preLessId", a resource id) or a video
 * homework ("workVideoId", the homework's resPaperUserId) is first looked up on the app's server
 * (student/prepare/video/play), which gives its CC id, title and requirement; a class-record or
 * preview video comes with its CC id ("videoId", see {@link #openActivity}). A pre-lesson video
 * with a test offers it (vd_yxcs, student/prepare/video/test), answered in PLTestActivity.
 */
public class MediaPlayActivity extends BaseActivity implements ApiContract.View {

    public static final String KEY_TITLE = "title";
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_PICTURE = "picture";
    public static final String KEY_PRE_LESS_ID = "preLessId";
    public static final String KEY_WORK_VIDEO_ID = "workVideoId";

    @BindView(R.id.video_header)
    XHeader xHeader;
    @BindView(R.id.video_test)
    RelativeLayout videoTest;
    @BindView(R.id.vd_yxcs)
    Button vdYxcs;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_requirement)
    TextView tvRequirement;
    @BindView(R.id.ll_requirement)
    LinearLayout llRequirement;

    private DWMediaPlayer player;
    private MediaController controller;
    private TextView tvState;
    private ApiPresenter mApiPresenter;
    /**
     * The pre-lesson id when present, else the homework video id; the test button also sends it
     * with its request.
     */
    private String resId;
    /**
     * False until the player reports it has prepared; once set, it is never cleared.
     */
    private boolean prepared;
    /**
     * Position in ms saved when onPause interrupts playback; 0 means there is nothing to resume.
     */
    private int resumePosition;

    /** Opens the player for a class-record video (ResourcesListActivity). */
    public static void openActivity(Context context, String title, String videoId, String picture) {
        Intent intent = new Intent(context, MediaPlayActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_PICTURE, picture);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play);
        ButterKnife.bind(this);
        tvState = findViewById(R.id.tv_video_state);
        mApiPresenter = new ApiPresenter(this);
        initPlayer();

        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        xHeader.setTitle(TextUtils.isEmpty(title) ? getString(R.string.prel_video_title_default) : title);

        String videoId = intent.getStringExtra(KEY_VIDEO_ID);
        // The pre-lesson id wins when both extras are set; an empty pre-lesson id falls through to
        // the homework id.
        resId = TextUtils.isEmpty(intent.getStringExtra(KEY_PRE_LESS_ID))
                ? intent.getStringExtra(KEY_WORK_VIDEO_ID) : intent.getStringExtra(KEY_PRE_LESS_ID);
        // A direct CC id takes priority over either resource id, so no server lookup is made for
        // it.
        if (!TextUtils.isEmpty(videoId)) {
            play(videoId);
        } else if (!TextUtils.isEmpty(resId)) {
            showState(getString(R.string.sys_loading));
            mApiPresenter.videoInfoByResId(resId);
        } else {
            showState(getString(R.string.prel_video_unavailable));
        }
    }

    private void initPlayer() {
        player = new DWMediaPlayer();
        SurfaceView surface = findViewById(R.id.video_view);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets a display only once the surface exists, and is detached from it
                // when the surface is destroyed.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        controller = new MediaController(this);
        controller.setMediaPlayer(new MediaController.MediaPlayerControl() {
            public void start() { player.start(); }
            public void pause() { player.pause(); }
            // Until prepared, duration, position and playing state report 0 or false, so the
            // controller never queries an unprepared player for them.
            public int getDuration() { return prepared ? player.getDuration() : 0; }
            public int getCurrentPosition() { return prepared ? player.getCurrentPosition() : 0; }
            public void seekTo(int pos) { player.seekTo(pos); }
            public boolean isPlaying() { return prepared && player.isPlaying(); }
            public int getBufferPercentage() { return 0; }
            public boolean canPause() { return true; }
            public boolean canSeekBackward() { return true; }
            public boolean canSeekForward() { return true; }
            public int getAudioSessionId() { return player.getAudioSessionId(); }
        });
        controller.setAnchorView(videoTest);
        surface.setOnClickListener(v -> {
            // Taps before preparation do nothing, because the controls would have nothing to act
            // on yet.
            if (prepared) controller.show();
        });
        // Playback starts as soon as preparation completes, and the loading text is hidden.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            tvState.setVisibility(View.GONE);
            player.start();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // For a MEDIA_ERROR_PLAY_INFO error, the SDK's own message is shown when it has one;
            // any other error, or an empty message, shows the generic error string.
            showState(what == DWMediaPlayer.MEDIA_ERROR_PLAY_INFO && !TextUtils.isEmpty(player.getErrorMessage())
                    ? player.getErrorMessage() : getString(R.string.prel_video_error));
            return true;
        });
        // After playback finishes, there is nothing to resume when the screen returns.
        player.setOnCompletionListener(mp -> resumePosition = 0);
    }

    /** Plays a CC video: the SDK resolves the id to its stream. */
    private void play(String ccVideoId) {
        showState(getString(R.string.sys_loading));
        // The SDK takes the id and this context; prepareAsync then reports back through the
        // prepared or error listener set in initPlayer.
        player.setVideoPlayInfo(ccVideoId, this);
        player.prepareAsync();
    }

    private void showState(String text) {
        tvState.setText(text);
        tvState.setVisibility(View.VISIBLE);
    }

    @Override
    public void start(String url) {
    }

    @Override
    public void success(String url, Object data) {
        // Responses are told apart by request path, matching the two ApiPresenter calls made by
        // this screen.
        if ("appapi/student/prepare/video/play".equals(url)) {
            VideoBean video = (VideoBean) data;
            // A missing body or an empty CC id shows the unavailable message in place of the
            // video.
            if (video == null || TextUtils.isEmpty(video.getVideoId())) {
                showState(getString(R.string.prel_video_unavailable));
                return;
            }
            // A title passed in the intent is kept; the server's resource name fills in only an
            // empty one.
            if (TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE)) && !TextUtils.isEmpty(video.getResName())) {
                xHeader.setTitle(video.getResName());
            }
            if (!TextUtils.isEmpty(video.getRequireMent())) {
                tvRequirement.setText(video.getRequireMent());
                llRequirement.setVisibility(View.VISIBLE);
            }
            // a pre-lesson video with a test offers it
            vdYxcs.setVisibility(getIntent().hasExtra(KEY_PRE_LESS_ID) && "1".equals(video.getPrepareTest()) ? View.VISIBLE : View.GONE);
            // play shows the loading text again until the player prepares.
            play(video.getVideoId());
        } else if ("appapi/student/prepare/video/test".equals(url)) {
            PreTestBean test = (PreTestBean) data;
            // A test response without a paper means the video has no test: a toast says so and
            // nothing opens.
            if (test == null || test.getPaper() == null) {
                showToast("该视频没有预习测试");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable(PLTestActivity.KEY_BEAN, test.getPaper());
            openActivity(PLTestActivity.class, bundle);
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, this screen shows nothing further.
        if (isValidationFailure(e)) return;
        // A failed lookup replaces the video area's text, since there is nothing to play; a failed
        // test request only shows a toast and leaves playback alone.
        if ("appapi/student/prepare/video/play".equals(url)) {
            showState(e.getMessage());
        } else {
            showToast(e.getMessage());
        }
    }

    @Override
    public void completed(String url) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a prepared, playing player saves its position, so a video the user had already
        // paused leaves resumePosition unchanged.
        if (prepared && player.isPlaying()) {
            resumePosition = player.getCurrentPosition();
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only what onPause stopped. A value of 0 (fresh start or finished video) does
        // nothing, so a video paused by the user stays paused.
        if (resumePosition > 0) {
            player.seekTo(resumePosition);
            player.start();
            resumePosition = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the controller window, then releases the player's resources before the activity
        // goes.
        controller.hide();
        player.release();
        super.onDestroy();
    }

    @OnClick({R.id.vd_yxcs})
    public void onClick(View view) {
        // Without a resource id there is nothing to request a test for.
        if (view.getId() == R.id.vd_yxcs && !TextUtils.isEmpty(resId)) {
            mApiPresenter.preTest(resId);
        }
    }
}
