/*
 * Wraps one MediaPlayer to play a network URL or a local file, and passes its events on to an
 * optional SoundCallBack. Network sources are prepared asynchronously through playPre or replay,
 * and the callback receives the duration in soundPrepared; playback is then started separately
 * through play. Local files are prepared synchronously and started at once. While audio plays,
 * buffering events report position and duration through soundPlaying, and the pause flag records
 * whether pause or play took effect last.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import cn.dorsavex.whdxbase.utils.LogUtils;

public class BlankMusicPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    private MediaPlayer mediaPlayer; // 媒体播放对象

    private int playPosition = 0;// 播放的位置
    private boolean pause;// 是否为暂停状态
    /**
     * URL last passed to playNet; replay prepares it again, and onError reports it.
     */
    private String mediaUrl = "";

    private SoundCallBack mCallback;


    /**
     * Registers this object for buffering, prepared, completion and error events, which are the
     * only routes to the callback's progress, prepared, completed and errorToast methods. If
     * construction throws, mediaPlayer stays null; isPlaying, play and seekTo check for that.
     */
    public BlankMusicPlayer() {
        // 创建媒体播放对象
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            LogUtils.e("mediaPlayer", "error:" + e.getMessage());
        }
    }

    /**
     * Creates the player without listeners, so soundPrepared, soundPlaying, soundPlayCompleted and
     * errorToast never fire for this instance, and the init flag is not read.
     */
    public BlankMusicPlayer(boolean init) {
        // 创建媒体播放对象（不设置监听）
        try {
            mediaPlayer = new MediaPlayer();
        } catch (Exception e) {
            LogUtils.e("mediaPlayer", "error:" + e.getMessage());
        }
    }


    /**
     * 在后台线程中准备播放网络音频
     */
    public void playPre(String playUrl) {
        // playNet only sets up and starts asynchronous preparation, so this thread ends quickly;
        // the outcome arrives later in onPrepared or onError.
        new Thread(() -> playNet(playUrl)).start();
    }

    public void replay() {
        // While playing, it only rewinds; otherwise it re-prepares mediaUrl on the calling thread,
        // and nothing here starts playback once preparation completes.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            playNet(mediaUrl);
        }
    }

    /**
     * 暂停
     */
    public boolean pause() {
        // Returns the flag, so a call while nothing plays returns what the previous pause or play
        // left, which is false for a new player.
        if (isPlaying()) {
            mediaPlayer.pause();
            pause = true;
        }
        return pause;
    }

    /**
     * 播放
     */
    public boolean play() {
        // Returns false after a start; if audio is already playing, the flag is returned
        // unchanged.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            pause = false;
        }

        return pause;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return pause;
    }

    /**
     * 停止
     **/
    public void stop() {
        if (isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void release() {
        mediaPlayer.release();
    }

    /**
     * 指定播放的位置（ms）
     *
     * @param msec
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * 错误
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // errorToast receives the numeric what code as text, and soundPlayError receives the
        // current URL.
        if (mCallback != null) {
            mCallback.errorToast(what + "");
            mCallback.soundPlayError(mediaUrl);
        }

        // Returning false makes MediaPlayer also invoke onCompletion, so soundPlayCompleted
        // follows an error.
        return false;
    }

    /**
     * 资源准备完毕
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.e("mediaPlayer", "onPrepared");

        if (mCallback != null) {
            // Duration in milliseconds; MediaPlayer reports -1 when the length is not available.
            int totalTime = mp.getDuration();
            mCallback.soundPrepared(totalTime);
        }

    }

    /**
     * 播放完毕
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.e("mediaPlayer", "onCompletion");
        if (mCallback != null) {
            mCallback.soundPlayCompleted();
        }

    }

    /**
     * 网络流媒体缓冲监听
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        LogUtils.e("onBufferingUpdate", percent + "% buffer");
        if (mediaPlayer == null) {
            return;
        }

        // 更新进度
        if (mediaPlayer.isPlaying()) {
            // Position is pushed only while playing and only when a buffering event arrives;
            // playPosition keeps the last value.
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            playPosition = position;
            if (mCallback != null) {
                updateUI(duration, position);
            }
        }

    }

    // 播放网络流媒体
    private void playNet(String playUrl) {
        try {// 记录当前播放地址
            // Recorded before reset, so a failure below still reports this URL and replay retries
            // it.
            mediaUrl = playUrl;
            // 在播放之前复位
            mediaPlayer.reset();
            // 准备播放路径
            mediaPlayer.setDataSource(playUrl);
            // 准备播放
            mediaPlayer.prepareAsync();
            // 为媒体对象设置准备监听器
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            // Failures are logged and reported through soundPlayError on the main thread.
            LogUtils.e("BlankMusic", e.toString());
            // Copied to a local so the posted lambda uses the callback present at failure time;
            // posted because playPre runs this on a worker thread.
            final SoundCallBack callback = mCallback;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.soundPlayError(playUrl));
            }
        }
    }

    /**
     * 播放本地音频
     */
    public void playLocalMedia(String fileName) {
        try {
            // 播放之前复位
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileName);
            // Blocks the calling thread until the file is ready; unlike playNet, a failure is
            // reported on the caller's thread.
            mediaPlayer.prepare();
            /**
             * 播放
             */
            play();
        } catch (Exception e) {
            LogUtils.e("BlankMusic", e.toString());
            if (mCallback != null) {
                mCallback.soundPlayError(fileName);
            }
        }
    }


    public interface SoundCallBack {
        public void soundPlayCompleted();

        public void soundPrepared(int totalTime);

        public void soundPlaying(int totalTime, int currentPosition);

        public void errorToast(String playUrl);

        public void soundPlayError(String playUrl);
    }

    /**
     * Null is ignored, so an installed callback can be replaced but not cleared.
     */
    public void setSoundCallback(SoundCallBack _callback) {
        if (_callback != null) {
            this.mCallback = _callback;
        }
    }

    private void updateUI(int totalTime, int currentPosition) {

        mCallback.soundPlaying(totalTime, currentPosition);
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
