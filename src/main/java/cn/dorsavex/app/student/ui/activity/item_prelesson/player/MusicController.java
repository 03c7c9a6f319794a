/*
 * Builds a vertical control bar in code and mirrors the state of one MusicPlayer, which links
 * itself through setPlayer. The player calls onPrepared, onStateChanged and onError as its state
 * changes. These calls enable the controls, swap the play/pause icon, and start or stop a
 * self-reposting progress task on a main-looper Handler. Each tick of that task, and each user
 * seek, goes through updateProgress, which writes the elapsed time, moves the seek bar and
 * forwards the position to the listener. Button taps and bar drags call straight back into the
 * player, which then calls onStateChanged.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.DateUtil;

/**
 * Control bar of a {@link MusicPlayer}, built in code: play/pause button, elapsed time, seek bar
 * and duration, plus a message line ("loading", "download failed"). While playing it refreshes
 * every 200 ms and passes the position (ms) to the {@link MediaPlayerProgress}.
 */
public class MusicController extends LinearLayout {
    private static final int PROGRESS_INTERVAL_MS = 200;

    public interface MediaPlayerProgress {
        void getProgress(int progress);
    }

    private final ImageView mPlayButton;
    private final TextView mCurrentTime;
    private final SeekBar mSeekBar;
    private final TextView mDuration;
    private final TextView mMessage;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MusicPlayer mPlayer;
    private MediaPlayerProgress mProgressListener;

    /**
     * Runs once, then reposts itself every 200 ms only while the player still reports playing, so
     * after a pause or completion the chain ends on its next tick.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mPlayer != null && mPlayer.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MusicController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setVisibility(GONE);
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        // The button and the seek bar both start disabled and are enabled in onPrepared, so taps
        // before a source is loaded do nothing.
        mPlayButton.setEnabled(false);
        mPlayButton.setOnClickListener(v -> {
            if (mPlayer == null) return;
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
        });
        bar.addView(mPlayButton, new LayoutParams(dp(40), dp(40)));

        mCurrentTime = new TextView(context);
        mCurrentTime.setText(DateUtil.formateTimerMinAndSec(0));
        bar.addView(mCurrentTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSeekBar = new SeekBar(context);
        // The bar counts in thousandths of the duration, not in milliseconds, so its scale does
        // not depend on track length.
        mSeekBar.setMax(1000);
        mSeekBar.setEnabled(false);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    // Only user drags seek; otherwise setProgress in updateProgress would feed
                    // back into seekTo. The long cast avoids int overflow. For a 3,000,000 ms
                    // track at progress 250, the result is 3,000,000 × 250 / 1000 = 750,000 ms,
                    // while 3,000,000 × 1000 alone would exceed int range.
                    mPlayer.seekTo((int) ((long) mPlayer.getDuration() * progress / seekBar.getMax()));
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bar.addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mDuration = new TextView(context);
        mDuration.setText(DateUtil.formateTimerMinAndSec(0));
        bar.addView(mDuration, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    void setPlayer(MusicPlayer player) {
        mPlayer = player;
    }

    public void setMediaPlayerProgress(MediaPlayerProgress listener) {
        mProgressListener = listener;
    }

    /** Shows a message above the bar; null or empty hides it. */
    public void setMsgText(String text) {
        mMessage.setText(text);
        mMessage.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * The player calls this after preparing and before starting, so getDuration is valid for the
     * label and any loading message is cleared.
     */
    void onPrepared() {
        setMsgText(null);
        mPlayButton.setEnabled(true);
        mSeekBar.setEnabled(true);
        mDuration.setText(DateUtil.formateTimerMinAndSec(mPlayer.getDuration()));
        updateProgress();
    }

    /**
     * onStateChanged then shows the play icon, because the player has already cleared its prepared
     * flag, so isPlaying is false.
     */
    void onError() {
        mPlayButton.setEnabled(false);
        mSeekBar.setEnabled(false);
        onStateChanged();
    }

    void onStateChanged() {
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing first keeps a single progress chain running even if play is pressed repeatedly;
        // a non-playing player gets one refresh instead.
        mHandler.removeCallbacks(mProgressTask);
        if (playing) {
            mHandler.post(mProgressTask);
        } else {
            updateProgress();
        }
    }

    private void updateProgress() {
        // Values are read only from a prepared player; before that, or after stopPlayback, the
        // labels keep their last text.
        if (mPlayer == null || !mPlayer.isPrepared()) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        mCurrentTime.setText(DateUtil.formateTimerMinAndSec(position));
        if (duration > 0) {
            // Maps the position onto 0–1000: 45,000 ms of a 180,000 ms track gives 45,000 × 1000 /
            // 180,000 = 250. A zero duration leaves the bar unchanged instead of dividing by zero.
            mSeekBar.setProgress((int) ((long) position * mSeekBar.getMax() / duration));
        }
        if (mProgressListener != null) {
            mProgressListener.getProgress(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting task so it no longer runs for a view that has left the window.
        mHandler.removeCallbacks(mProgressTask);
        super.onDetachedFromWindow();
    }
}
