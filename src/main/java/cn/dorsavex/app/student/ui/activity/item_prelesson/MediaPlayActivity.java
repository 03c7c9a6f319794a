package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * Video player screen.
 * Plain stand-in for the bokecc (CC) SDK player the app used: that SDK turns a CC video id into a
 * DRM stream served through its DRMServer. Here the screen plays the address it is given with an
 * android.widget.VideoView (plus a MediaController) inside the video_test area; an id that is not
 * an address cannot be played without the SDK and is reported on screen.
 * <p>
 * Extras: "preLessId" (pre-lesson / Chinese text video), "workVideoId" (video homework), or those
 * of {@link #openActivity}: "title", "videoId", "picture".
 */
public class MediaPlayActivity extends BaseActivity {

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

    private VideoView videoView;
    private TextView tvState;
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
        videoView = findViewById(R.id.video_view);
        tvState = findViewById(R.id.tv_video_state);

        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        xHeader.setTitle(TextUtils.isEmpty(title) ? getString(R.string.prel_video_title_default) : title);

        String source = firstNonEmpty(intent.getStringExtra(KEY_VIDEO_ID),
                intent.getStringExtra(KEY_PRE_LESS_ID), intent.getStringExtra(KEY_WORK_VIDEO_ID));
        play(source);
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private void play(String source) {
        Uri uri = source == null ? null : Uri.parse(source.trim());
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            showState(getString(R.string.prel_video_unavailable));
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvState.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showState(getString(R.string.prel_video_error));
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resumePosition = 0;
            }
        });
        tvState.setText(R.string.sys_loading);
        tvState.setVisibility(View.VISIBLE);
        videoView.setVideoURI(uri);
        videoView.start();
    }

    private void showState(String text) {
        tvState.setText(text);
        tvState.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
            videoView.start();
            resumePosition = 0;
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @OnClick({R.id.vd_yxcs})
    public void onClick(View view) {
        // vd_yxcs (预习测试) stays hidden: the pre-lesson test screens are not reachable in this
        // app, so there is nothing for it to open.
    }
}
