/*
 * Wraps one android.media.MediaPlayer behind two flags. mPrepared gates every call that needs a
 * prepared player. mStartWhenPrepared records that playback should begin once preparation
 * finishes. setVideoPath resets or creates the player and prepares it asynchronously, and the
 * listeners installed in createPlayer then update the flags and notify the linked controller and
 * the optional callback. start, pause and stopPlayback each tell the controller to refresh, so its
 * icon and progress task follow the player.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Audio player with a VideoView-like surface (setVideoPath, start, pause, seekTo,
 * stopPlayback). A path starts playing as soon as it is prepared. With a {@link MusicController}
 * the controller shows and drives it; a {@link MusicCallback} hears start, pause and buffering.
 */
public class MusicPlayer {

    public interface MusicCallback {
        void onStart(MediaPlayer mediaPlayer);

        void onPause(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private final MusicController mController;
    private MediaPlayer mMediaPlayer;
    private MusicCallback mCallback;
    private MediaPlayer.OnCompletionListener mCompletionListener;
    private boolean mPrepared;
    /**
     * setVideoPath sets this, and so does start while unprepared. Pause, completion, error and
     * stopPlayback clear it, so pausing during loading keeps the track from starting.
     */
    private boolean mStartWhenPrepared;

    public MusicPlayer(Context context) {
        this(context, null);
    }

    public MusicPlayer(Context context, MusicController controller) {
        mController = controller;
        if (mController != null) {
            mController.setPlayer(this);
        }
    }

    public void setVideoViewCallback(MusicCallback callback) {
        mCallback = callback;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    /** Loads path and plays it once prepared. */
    public void setVideoPath(String path) {
        mPrepared = false;
        mStartWhenPrepared = true;
        if (mMediaPlayer == null) {
            mMediaPlayer = createPlayer();
        } else {
            // A used MediaPlayer must be reset to the idle state before a new data source can be
            // set.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (mController != null) {
                mController.onError();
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
            if (mController != null) {
                // The controller hears of preparation before start runs, so its duration label and
                // enabled controls are in place when the play state changes.
                mController.onPrepared();
            }
            if (mStartWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            // mPrepared stays true after completion, so the controller's play button can call
            // start again, which MediaPlayer allows from the completed state.
            mStartWhenPrepared = false;
            if (mController != null) {
                mController.onStateChanged();
            }
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(mp);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mCallback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mCallback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mCallback.onBufferingEnd(mp);
                }
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            mStartWhenPrepared = false;
            if (mController != null) {
                mController.onError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        return player;
    }

    /** Plays the loaded audio, or plays it when its loading ends. */
    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
            if (mCallback != null) {
                mCallback.onStart(mMediaPlayer);
            }
            if (mController != null) {
                mController.onStateChanged();
            }
        } else {
            // Not ready yet: the prepared listener carries out the remembered request.
            mStartWhenPrepared = true;
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        // isPlaying limits the native pause and the onPause callback to real playback; the
        // controller refresh below runs either way.
        if (isPlaying()) {
            mMediaPlayer.pause();
            if (mCallback != null) {
                mCallback.onPause(mMediaPlayer);
            }
        }
        if (mController != null) {
            mController.onStateChanged();
        }
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    boolean isPrepared() {
        return mMediaPlayer != null && mPrepared;
    }

    public int getCurrentPosition() {
        return isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (isPrepared()) {
            mMediaPlayer.seekTo(position);
        }
    }

    /** Stops and releases the player; a later setVideoPath creates a new one. */
    public void stopPlayback() {
        mPrepared = false;
        mStartWhenPrepared = false;
        if (mMediaPlayer != null) {
            // A released MediaPlayer cannot be reset or reused, so the reference is dropped here.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mController != null) {
            mController.onStateChanged();
        }
    }

    /** Same as stopPlayback. */
    public void closePlayer() {
        stopPlayback();
    }
}
