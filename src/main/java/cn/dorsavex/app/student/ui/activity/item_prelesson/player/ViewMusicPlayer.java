/*
 * Wraps one MediaPlayer for a screen's audio widget. It loads a URL on a worker thread, drives a
 * play/pause button, and shows progress on a SeekBar, time labels and, when one is given, a
 * LyricView. A single-thread daemon scheduler ticks at a fixed delay and, only while audio is
 * playing, sends message 0 to handleProgress, whose callback is this object's handleMessage. That
 * method reads position and duration and refreshes the widgets. playPre disables the button until
 * preparation ends or fails, and release must be called last to stop the scheduler and free the
 * player.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.ui.activity.item_prelesson.lyric.LyricView;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class ViewMusicPlayer implements MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, WeakRefHandler.Callback {

  private MediaPlayer mediaPlayer;
  private SeekBar skbProgress;
  private LyricView lyricView;
  private ImageView btnOp;
  private TextView tvDuration;
  private TextView tvLabel;
  /**
   * Holds the last URL handed to playNet; replay reloads from it when nothing is playing.
   */
  private String mediaUrl = "";
  /**
   * Set true by pause and false by play; both methods return it as their result.
   */
  private boolean pause;
  private SoundCallBack mCallback;

  /**
   * Receives the scheduler's tick messages and calls back into handleMessage.
   */
  WeakRefHandler handleProgress = new WeakRefHandler(this);
  //包含一个调度线程池的对象，用来执行调度任务
  private ScheduledExecutorService timeService = new ScheduledThreadPoolExecutor(1,
      new BasicThreadFactory.Builder().namingPattern("scheduled-pool-%d").daemon(true).build());


  public ViewMusicPlayer(SeekBar skbProgress, ImageView btnOp, TextView tvLabel,
      TextView tvDuration) {
    this.skbProgress = skbProgress;
    this.btnOp = btnOp;
    this.tvLabel = tvLabel;
    this.tvDuration = tvDuration;
    this.btnOp.setImageResource(R.mipmap.s_sound_play_black);

    // If construction fails, mediaPlayer may stay null, which is why most public methods check it
    // before use.
    try {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnBufferingUpdateListener(this);
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
    } catch (Exception e) {
      LogUtils.e("mediaPlayer", "error:" + e.getMessage());
    }

    // Ticks every 1000 ms; the constructor that takes a LyricView ticks every 200 ms instead.
    startTimeService(1000);
  }

  public ViewMusicPlayer(SeekBar skbProgress, ImageView btnOp, TextView tvLabel, TextView tvDuration,
      LyricView lyricView) {
    this.lyricView = lyricView;
    this.skbProgress = skbProgress;
    this.btnOp = btnOp;
    this.tvLabel = tvLabel;
    this.tvDuration = tvDuration;
    this.btnOp.setImageResource(R.mipmap.s_sound_play_black);

    try {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnBufferingUpdateListener(this);
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
    } catch (Exception e) {
      LogUtils.e("mediaPlayer", "error:" + e.getMessage());
    }

    startTimeService(200);
  }

  /**
   * Runs on the scheduler's thread, so it only posts a message and leaves all widget updates to
   * handleMessage. The first run comes after one full delay, and each later run starts that delay
   * after the previous one finishes.
   */
  private void startTimeService(long time) {
    timeService.scheduleWithFixedDelay(new Runnable() {
      @Override
      public void run() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          handleProgress.sendEmptyMessage(0);
        }
      }
    }, time, time, TimeUnit.MILLISECONDS);
  }

  /**
   * Resets the button and bar, then loads off the caller's thread because playNet calls the
   * blocking prepare(). The button stays disabled until onPrepared or the failure path in playNet
   * enables it again.
   */
  public void playPre(String url) {
    btnOp.setImageResource(R.mipmap.s_sound_play_black);
    btnOp.setEnabled(false);
    skbProgress.setProgress(0);
    new Thread(() -> playNet(url)).start();
  }


  /**
   * 重播方法。如果正在播放，seek to 0重新开始；否则重新加载当前音频。
   */
  public void replay() {
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.seekTo(0);
    } else {
      new Thread(() -> playNet(mediaUrl)).start();
    }
  }

  /**
   * Returns true if playback is paused now, or was paused earlier and not restarted; while nothing
   * plays it changes nothing.
   */
  public boolean pause() {
    if (isPlaying()) {
      mediaPlayer.pause();
      pause = true;
      btnOp.setImageResource(R.mipmap.s_sound_play_black);
    }
    return pause;
  }

  /**
   * Starts or resumes playback and returns false; if the player is null or already playing, it
   * only returns the current flag.
   */
  public boolean play() {
    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
      mediaPlayer.start();
      pause = false;
      btnOp.setImageResource(R.mipmap.s_sound_pause_black);
    }
    return pause;
  }

  public boolean isPlaying() {
    return mediaPlayer != null && mediaPlayer.isPlaying();
  }

  public void stop() {
    if (isPlaying()) {
      mediaPlayer.stop();
    }
  }

  /**
   * Stops the timer and frees the player; the object cannot be used again afterwards.
   */
  public void release() {
    // Shuts the ticker down first so no new message is sent.
    timeService.shutdown();
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // Drops a tick that was already queued before the shutdown.
    handleProgress.removeMessages(0);
  }

  public void seekTo(int msec) {
    if (mediaPlayer != null) {
      mediaPlayer.seekTo(msec);
    }
  }

  public int getDuration() {
    if (mediaPlayer != null) {
      return mediaPlayer.getDuration();
    }
    return 0;
  }

  /**
   * Returns 0 whenever the player is not playing, including while paused, rather than the paused
   * position.
   */
  public int getPosition() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      return mediaPlayer.getCurrentPosition();
    }
    return 0;
  }


  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    LogUtils.e("mediaPlayer", "onPrepared");
    btnOp.setImageResource(R.mipmap.s_sound_play_black);
    setTimeText(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    btnOp.setEnabled(true);
  }

  /**
   * At the end of the track isPlaying is false, so replay reloads mediaUrl on a new thread instead
   * of seeking; the listener is then told that playback finished.
   */
  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    LogUtils.e("mediaPlayer", "onCompletion");
    replay();
    btnOp.setImageResource(R.mipmap.s_sound_pause_black);
    if (mCallback != null) {
      mCallback.soundPlayCompleted();
    }
  }

  /**
   * With a separate duration view, the label gets the position alone; without one, the label shows
   * both, for example "01:05/03:20".
   */
  private void setTimeText(int duration, int position) {
    if (tvDuration != null) {
      tvLabel.setText(toTimeStr(position));
      tvDuration.setText(toTimeStr(duration));
    } else {
      String timeInfo = toTimeStr(position) + "/" + toTimeStr(duration);
      tvLabel.setText(timeInfo);
      if (tvDuration != null) {
        tvDuration.setText("");
      }
    }
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    LogUtils.e("onBufferingUpdate", percent + "% buffer");
  }

  /**
   * Pads single digits: 7 becomes "07", while 10 stays "10".
   */
  private String to2Str(int value) {
    return value > 9 ? value + "" : "0" + value;
  }

  /**
   * Hours are dropped: p = 3725000 gives 3725 s, and 3725 % 3600 = 125, so m = 2, s = 5 and the
   * result is "02:05".
   */
  private String toTimeStr(int p) {
    int s = (p / 1000) % 3600;
    int m = s / 60;
    s = s % 60;
    return to2Str(m) + ":" + to2Str(s);
  }

  /**
   * Only prepares the source and does not start playback. It runs on a worker thread, so the
   * failure path posts back to the button to re-enable it on the UI thread.
   */
  private void playNet(String urlPath) {
    try {
      mediaUrl = urlPath;
      mediaPlayer.reset();
      mediaPlayer.setDataSource(urlPath);
      mediaPlayer.prepare();
      mediaPlayer.setOnPreparedListener(this);
    } catch (Exception e) {
      e.printStackTrace();
      btnOp.post(() -> btnOp.setEnabled(true));
    }
  }

  /**
   * A null argument is ignored, so an existing callback cannot be cleared through this method.
   */
  public void setSoundCallback(SoundCallBack callback) {
    if (callback != null) {
      mCallback = callback;
    }
  }

  @Override
  public void handleMessage(Message msg) {
    // Ignores ticks that arrive after release has nulled the player.
    if (mediaPlayer == null) {
      return;
    }
    int position = mediaPlayer.getCurrentPosition();
    int duration = mediaPlayer.getDuration();
    if (null != lyricView) {
      lyricView.updateIndex(position);
      lyricView.invalidate();
    }

    // Skips the bar while duration is not positive, which avoids dividing by zero.
    if (duration > 0) {
      // Scales the position to the bar's range: with max 100, position 30000 and duration 120000,
      // the result is 100 * 30000 / 120000 = 25.
      long pos = skbProgress.getMax() * position / duration;
      skbProgress.setProgress((int) pos);
    }
    setTimeText(duration, position);
  }


  public interface SoundCallBack {

    void soundPlayCompleted();
  }
}
