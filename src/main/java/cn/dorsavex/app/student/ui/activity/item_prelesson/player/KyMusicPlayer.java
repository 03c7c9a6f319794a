/*
 * Drives one MediaPlayer together with a seek bar, a play button, time labels and an optional
 * LyricView. playPre disables the controls and prepares the URL on a worker thread, and onPrepared
 * fills in the times and enables the controls again. A single daemon scheduler thread checks at a
 * fixed delay whether audio is playing and, if so, sends message 0 to a WeakRefHandler. Its
 * handleMessage moves the seek bar and lyrics, updates the labels and reports the position to the
 * SoundCallBack. The scheduler's check and release both lock on this instance; release stops the
 * scheduler, frees the player and drops every view and the callback.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric.LyricView;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * 简单音乐播放器
 */
public class KyMusicPlayer implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, WeakRefHandler.Callback {

    private SeekBar skbProgress;// 控制进度
    private ImageView btnOp;// 播放/暂停按钮
    private TextView tvLabel;// 已播放时间
    private TextView tvDuration;// 音乐总时间长度
    private LyricView lyricView; // 歌词显示
    private MediaPlayer mediaPlayer; // 媒体播放对象
    private int playPosition = 0;// 播放的位置
    private boolean pause;// 是否为暂停状态
    /**
     * URL last passed to playNet; replay prepares it again.
     */
    private String mediaUrl = "";

    private SoundCallBack mCallback;
    private MediaError mediaError;

    /**
     * Receives message 0 from the scheduler and from onCompletion, with this class handling it.
     */
    WeakRefHandler handleProgress = new WeakRefHandler(this);
    /**
     * One daemon thread, so the periodic check does not keep the process alive; release shuts it
     * down.
     */
    private ScheduledExecutorService timeService = new ScheduledThreadPoolExecutor(1,
            new BasicThreadFactory.Builder().namingPattern("scheduled-pool-%d").daemon(
                    true).build());


    /**
     * Refreshes every 1000 ms and registers no error listener, so MediaError is called for this
     * instance only when a source fails to prepare.
     */
    public KyMusicPlayer(SeekBar skbProgress, ImageView btnOp, TextView tvLabel, TextView tvDuration) {

        this.skbProgress = skbProgress;
        this.btnOp = btnOp;
        this.tvLabel = tvLabel;
        this.tvDuration = tvDuration;
        // 创建媒体播放对象
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            LogUtils.e("mediaPlayer", "error:" + e.getMessage());
        }

        startTimeService(1000);
    }

    /**
     * Also registers the error listener, and refreshes every 200 ms, so lyrics and progress move
     * five times a second.
     */
    public KyMusicPlayer(SeekBar skbProgress, ImageView btnOp, TextView tvLabel, TextView tvDuration, LyricView lyricView) {

        this.lyricView = lyricView;
        this.skbProgress = skbProgress;
        this.btnOp = btnOp;
        this.tvLabel = tvLabel;
        this.tvDuration = tvDuration;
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

        startTimeService(200);
    }

    /**
     * 设置播放按钮是否可用
     */
    public void setPlayButtonEnabled(boolean enable) {
        // Requires that release has not run, because release clears btnOp.
        btnOp.setEnabled(enable);
    }

    /**
     * 设置进度条是否可用
     */
    public void setProgressBarEnabled(boolean enable) {
        skbProgress.setEnabled(enable);
    }

    // 定时检查播放状态，播放中则发送进度更新消息
    private void startTimeService(long delayTime) {
        // Fixed delay counts from the end of one check to the start of the next, so checks never
        // overlap; the first check runs after one delay.
        timeService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {

                // Same lock as release, so the player cannot be released and nulled between the
                // null check and isPlaying.
                synchronized (KyMusicPlayer.this) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        handleProgress.sendEmptyMessage(0);//MSG_WHAT = 0
                    }
                }
            }
        }, delayTime, delayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * 在后台线程中准备播放网络音频
     */
    public void playPre( final String playUrl) {
        // The controls stay disabled until onPrepared enables them again; if preparation throws,
        // they remain disabled.
        btnOp.setEnabled(false);
        skbProgress.setProgress(0);
        skbProgress.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                playNet(playUrl);
            }
        }).start();
    }

    /**
     * 音频播放完毕之后的进度重置
     */
    public void setProgress() {
        skbProgress.setProgress(0);
        tvLabel.setText("00:00");
    }

    public void resetEndTime() {
        tvDuration.setText("00:00");
    }

    /**
     * 重新播放
     */
    public void replay() {
        // If audio is not playing, preparation runs on a new thread because playNet blocks, but
        // unlike playPre the controls are not disabled first.
        if (mediaPlayer.isPlaying()) {
            //正在播放则回到开头
            mediaPlayer.seekTo(0);
        } else {
            //重新播放
            new Thread(new Runnable() {
                @Override
                public void run() {
                    playNet(mediaUrl);
                }
            }).start();
        }
    }

    /**
     * 暂停
     */
    public boolean pause() {
        // Returns the flag, so a call while nothing plays returns what the previous pause or play
        // left.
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
        if (mediaPlayer == null) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    /**
     * 停止
     **/
    public void stop() {
        if (isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Shut down first so no new check starts; a check already running holds the lock, so the
        // player is released only after it finishes.
        timeService.shutdown(); //一定要停止多线程服务
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        skbProgress = null;
        btnOp = null;// 播放/暂停按钮
        tvLabel = null;// 已播放时间
        tvDuration = null;// 音乐总时间长度
        lyricView = null; // 歌词显示
        mCallback = null;
        // Removes queued refreshes; any that still arrive return early because mediaPlayer is
        // null.
        handleProgress.removeMessages(0);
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
     * 获取音频总时长
     *
     * @return
     */
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * 获取音频当前播放的时间
     *
     * @return
     */
    public int getPosition() {
        // Returns 0 while paused or stopped, not the paused position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }


    /**
     * 资源准备完毕
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.e("mediaPlayer", "onPrepared");
        // 获取歌曲的总时间长度（ms）
        int audioTotalMs = mediaPlayer.getDuration();
        // Normally 0 right after preparation, so the labels show 00:00 and the full length.
        int currentPosition = mediaPlayer.getCurrentPosition();
        setTimeText(audioTotalMs, currentPosition);
        setPlayButtonEnabled(true);
        setProgressBarEnabled(true);
        if (mCallback != null) {
            mCallback.getTotalTime(audioTotalMs);
        }
        if (mCallback != null) {
            mCallback.onPlayError(mediaPlayer);
        }
    }


    /**
     * Returns the controls to the state playPre sets before preparation, with both times shown as
     * 00:00.
     */
    public void resetUI() {
        resetEndTime();
        setProgress();
        setPlayButtonEnabled(false);
        setProgressBarEnabled(false);
    }

    public void setPlayImage(int rsId) {
        btnOp.setImageResource(rsId);
    }


    /**
     * 播放完毕
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCallback != null) {
            mCallback.soundPlayCompleted();
            // Sent only when a callback is set; it runs handleMessage once more, so the bar and
            // labels show the final position.
            handleProgress.sendEmptyMessage(0);
        }
    }



    public void setTimeText(int duration, int current) {
        // With a duration label, elapsed and total time go to separate views; otherwise tvLabel
        // shows both, for example 01:05/03:20.
        if (tvDuration != null) {
            // 设置已经播放的时间
            tvLabel.setText(toTimeStr(current));
            tvDuration.setText(toTimeStr(duration));
        } else {
            String text = toTimeStr(current) + "/" + toTimeStr(duration);
            tvLabel.setText(text);
            if (tvDuration != null) {
                tvDuration.setText("");
            }
        }
    }

    public void setStartTime(String time) {
        if (tvLabel != null) {
            tvLabel.setText(time);
        }
    }

    // 补位
    private String to2Str(int num) {
        // Pads to two digits: 7 gives 07, and 12 stays 12.
        if (num > 9) {
            return num + "";
        } else {
            return "0" + num;
        }
    }

    // 获得播放时间的字符串
    private String toTimeStr(int ms) {
        // Whole seconds, reduced modulo 3600: 125400 ms gives 125 s, that is 2 minutes and 5
        // seconds, shown as 02:05.
        ms = ms / 1000 % 3600;
        int m = ms / 60;
        int s = ms % 60;
        return to2Str(m) + ":" + to2Str(s);
    }


    // 播放网络流媒体
    private void playNet(String playUrl) {
        // prepare blocks until the source is ready, so this has to run off the UI thread.
        // On an exception the controls stay disabled, and the MediaError callback, if set, is told.
        try {// 记录当前播放地址
            // Set before reset, so replay retries this URL even if preparation fails.
            mediaUrl = playUrl;
            // 在播放之前复位
            mediaPlayer.reset();
            // 准备播放路径
            mediaPlayer.setDataSource(playUrl);
            // 准备播放
            mediaPlayer.prepare();
            // 为媒体对象设置准备监听器
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            LogUtils.e("mediaPlayer", "error:" + e.getMessage());
            // Reported like a playback error, on the main thread.
            if (mediaError != null) {
                // Posted through the progress handler, so the error callback runs on that
                // handler's thread and not on this worker thread.
                handleProgress.post(mediaError::onError);
            }
        }
    }

    public void setSoundCallback(SoundCallBack _callback) {
        // Null is ignored, so an installed callback can be replaced but not cleared.
        if (_callback != null) {
            this.mCallback = _callback;
        }
    }


    public interface SoundCallBack {
        public void getTotalTime(int totalTime);

        public void soundPlayCompleted();

        public void getCustomCurrentPosition(int currentPosition);

        public void onPlayError(MediaPlayer mp);
    }

    /**
     * 错误
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (mediaError != null) {
            mediaError.onError();
        }
        // Returning false makes MediaPlayer then call onCompletion, so a set SoundCallBack also
        // receives soundPlayCompleted.
        return false;
    }

    public void setMediaError(MediaError errorCallback) {
        // Unlike setSoundCallback, this accepts null, which removes the listener.
        this.mediaError = errorCallback;
    }


    public interface MediaError {
        void onError();
    }

    @Override
    public void handleMessage(Message msg) {
        // mediaPlayer is null after release; returning here keeps late messages away from the
        // released player.
        if (mediaPlayer == null) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (lyricView != null) {
            // Receives the position in milliseconds.
            lyricView.updateIndex(position);//更新歌词状态
            lyricView.invalidate();//重绘歌词
        }

        // Skips the bar when the duration is zero or unknown, which avoids a division by zero; for
        // example, max 100, position 30000 and duration 120000 give progress 25.
        if (duration > 0) {// 计算播放进度
            playPosition = position;
            // 更新进度
            long pos = skbProgress.getMax() * position / duration;
            skbProgress.setProgress((int) pos);
        }
        setTimeText(duration, position);
        if (mCallback != null) {
            mCallback.getCustomCurrentPosition(position);
        }
    }

    /**
     * 网络流媒体缓冲监听
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}
