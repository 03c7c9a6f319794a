/*
 * Wraps one MediaPlayer that is created on the first setPath, reused through reset, and released
 * by desTory. The mPrepared flag is set by the prepare callback and cleared by setPath, errors,
 * reset and desTory; it gates start, seeking and the progress task. Progress comes from a Runnable
 * on a main-thread Handler that reposts itself while playing. Every method that stops, pauses or
 * reloads playback removes that Runnable first.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word.DateUtil;

/**
 * A MediaPlayer for one audio path at a time. setPath loads the path asynchronously and reports
 * onPrepared and the duration; the caller then calls start. While playing, the position is
 * reported every 200 ms (and shown on the optional SeekBar, range 0..100, which also seeks).
 */
public class MediaPlayerHelp {
    /**
     * 200 ms gives five position reports a second.
     */
    private static final int PROGRESS_INTERVAL_MS = 200;

    public interface OnMediaPlayerHelperListener {
        void onPrepared(MediaPlayer mediaPlayer);

        /** Duration of the loaded audio in milliseconds. */
        void onGetDurtion(long durtion);

        /** Current position as "mm:ss". */
        void onProgressChanged(String text);

        /** Current position in milliseconds. */
        void onMusicPlaying(long position);

        void onCompleted(MediaPlayer mediaPlayer);

        void onPlayError(MediaPlayer mediaPlayer);
    }

    /**
     * Null when the helper is built with the one-argument constructor.
     */
    private final SeekBar mSeekBar;
    /**
     * The main looper makes progress callbacks and SeekBar updates run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private OnMediaPlayerHelperListener mListener;
    private String mPath;
    private boolean mPrepared;

    /**
     * Reports once, then reposts itself only while still playing, so after a pause or completion
     * the chain ends on its own.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared) {
                reportProgress();
                if (isPlaying()) {
                    mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
                }
            }
        }
    };

    public MediaPlayerHelp(Context context) {
        this(context, null);
    }

    public MediaPlayerHelp(Context context, SeekBar seekBar) {
        mSeekBar = seekBar;
        if (mSeekBar != null) {
            // The bar works in percent of the duration, not in milliseconds.
            mSeekBar.setMax(100);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek. setProgress calls from reportProgress also arrive
                    // here, but with fromUser false, so they do not trigger a seek.
                    if (fromUser && mMediaPlayer != null && mPrepared) {
                        // Converts percent to milliseconds, widened to long first: 40% of a 250000
                        // ms track seeks to 100000 ms. The widening keeps duration times 100 from
                        // overflowing int.
                        mMediaPlayer.seekTo((int) ((long) mMediaPlayer.getDuration() * progress / 100));
                        reportProgress();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public void setOnMediaPlayerHelperListener(OnMediaPlayerHelperListener listener) {
        mListener = listener;
    }

    public String getPath() {
        return mPath;
    }

    /** Loads path (file or url); the listener hears onPrepared or onPlayError. */
    public void setPath(String path) {
        // Stops the previous audio's progress chain before that audio is unloaded.
        mHandler.removeCallbacks(mProgressTask);
        mPath = path;
        mPrepared = false;
        // The first call creates the player; later calls reset it to the idle state, which
        // setDataSource requires.
        if (mMediaPlayer == null) {
            mMediaPlayer = createPlayer();
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onPlayError(mMediaPlayer);
            }
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mListener != null) {
                mListener.onPrepared(mp);
                // The duration is reported right after onPrepared, in milliseconds.
                mListener.onGetDurtion(mp.getDuration());
            }
        });
        player.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressTask);
            if (mListener != null) {
                mListener.onCompleted(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mHandler.removeCallbacks(mProgressTask);
            // After an error, the audio must be loaded again with setPath; start is ignored until
            // it is prepared again.
            mPrepared = false;
            if (mListener != null) {
                mListener.onPlayError(mp);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        return player;
    }

    private void reportProgress() {
        int position = mMediaPlayer.getCurrentPosition();
        int duration = mMediaPlayer.getDuration();
        // A duration of 0 or less leaves the bar untouched instead of dividing by it.
        if (mSeekBar != null && duration > 0) {
            // Position 30000 of 120000 ms gives 25.
            mSeekBar.setProgress((int) ((long) position * 100 / duration));
        }
        if (mListener != null) {
            mListener.onMusicPlaying(position);
            mListener.onProgressChanged(DateUtil.formateTimerMinAndSec(position));
        }
    }

    /** Starts or resumes the loaded audio; ignored until it is prepared. */
    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
            // Removing before posting keeps a repeated start from running two chains at once.
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
        // Removed even when not playing, so no leftover chain reports after a pause.
        mHandler.removeCallbacks(mProgressTask);
    }

    public boolean isPlaying() {
        // isPlaying can throw IllegalStateException in some player states; that case counts as not
        // playing.
        try {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Stops playback and unloads the audio; the next play needs setPath again. */
    public void stop() {
        // MediaPlayer's stop is called only on a prepared player; an unprepared one goes straight
        // to reset.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.stop();
        }
        reset();
    }

    /** Unloads the audio, keeping the player for the next setPath. */
    public void reset() {
        mHandler.removeCallbacks(mProgressTask);
        mPrepared = false;
        mPath = null;
        if (mMediaPlayer != null) {
            // Back to idle; the player object stays for the next setPath.
            mMediaPlayer.reset();
        }
    }

    /** Releases the player; a later setPath creates a new one. */
    public void desTory() {
        mHandler.removeCallbacks(mProgressTask);
        mPrepared = false;
        mPath = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Clearing the reference makes the next setPath build a new player instead of using
            // the released one.
            mMediaPlayer = null;
        }
    }
}
