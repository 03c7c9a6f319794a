/*
 * Binds a WriteEnglishArticleKyReadActivity to the same set of seventeen view ids as the Chinese
 * reading screen. Header, pager, seek bar, time labels, original-sound row and playback controls
 * are all stored into activity fields. Six of the views forward taps to the activity's
 * onViewClicked through debounced listeners. The binder keeps those six views itself, so unbind
 * can still reach them after it has nulled the activity's fields. Construct after the content view
 * is set; a second unbind throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;
import cn.dorsavex.app.student.ui.view.XHeader;

public class WriteEnglishArticleKyReadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run. unbind uses that null to reject a repeat
   * call.
   */
  private WriteEnglishArticleKyReadActivity target;

  /**
   * A private copy of each clickable view, because the matching activity fields are already null
   * by the time unbind removes the listeners.
   */
  private View mPlayingBeforeView;

  private View mRecordView;

  private View mCircleProgressView;

  private View mRecordAbleView;

  private View mPlayingNextView;

  private View mPlaybackView;

  @UiThread
  public WriteEnglishArticleKyReadActivity_ViewBinding(WriteEnglishArticleKyReadActivity target) {
    // Uses the decor view as the lookup root, so every id in the window's hierarchy is searched.
    // Calling this before setContentView makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteEnglishArticleKyReadActivity_ViewBinding(final WriteEnglishArticleKyReadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, citing the quoted field name, if the id
    // is absent or has the wrong class. A mismatched layout fails here rather than later.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mSkProgressBar = Utils.findRequiredViewAsType(source, R.id.sk_progress_bar, "field 'mSkProgressBar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgressBar'", LinearLayout.class);
    target.mIvOriginalSound = Utils.findRequiredViewAsType(source, R.id.iv_original_sound, "field 'mIvOriginalSound'", ImageView.class);
    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTvOriginal'", TextView.class);
    target.mLlOriginalSound = Utils.findRequiredViewAsType(source, R.id.ll_original_sound, "field 'mLlOriginalSound'", LinearLayout.class);
    // The view is looked up once, cast for the field, and reused for setOnClickListener, so the
    // field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_playing_before, "field 'mIvPlayingBefore' and method 'onViewClicked'");
    target.mIvPlayingBefore = Utils.castView(view, R.id.iv_playing_before, "field 'mIvPlayingBefore'", ImageView.class);
    mPlayingBeforeView = view;
    // The debounced listener shares one enabled flag with every other Butter Knife debounced
    // listener. A second tap, even on a different control, is dropped until the main thread
    // re-enables the flag. All six views call one onViewClicked with the tapped view, and that
    // view is what distinguishes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    mRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_progress, "field 'mCircleProgress' and method 'onViewClicked'");
    target.mCircleProgress = Utils.castView(view, R.id.circle_progress, "field 'mCircleProgress'", RoundProgressBar.class);
    mCircleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_record_able, "field 'mFlRecordAble' and method 'onViewClicked'");
    target.mFlRecordAble = Utils.castView(view, R.id.fl_record_able, "field 'mFlRecordAble'", RelativeLayout.class);
    mRecordAbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_next, "field 'mIvPlayingNext' and method 'onViewClicked'");
    target.mIvPlayingNext = Utils.castView(view, R.id.iv_playing_next, "field 'mIvPlayingNext'", ImageView.class);
    mPlayingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_playback is bound without a listener. Playback taps are caught by its container
    // ll_playback just below.
    target.mIvPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'mIvPlayback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_playback, "field 'mLlPlayback' and method 'onViewClicked'");
    target.mLlPlayback = Utils.castView(view, R.id.ll_playback, "field 'mLlPlayback'", LinearLayout.class);
    mPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPlayBack = Utils.findRequiredViewAsType(source, R.id.tv_playback, "field 'mTvPlayBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteEnglishArticleKyReadActivity target = this.target;
    // Reading target into a local, then nulling the field, makes any later unbind find null and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these keeps the activity from touching views of a finished binding.
    target.mHeader = null;
    target.mViewpager = null;
    target.mTvStartTime = null;
    target.mSkProgressBar = null;
    target.mTvEndTime = null;
    target.mLlProgressBar = null;
    target.mIvOriginalSound = null;
    target.mTvOriginal = null;
    target.mLlOriginalSound = null;
    target.mIvPlayingBefore = null;
    target.mIvRecord = null;
    target.mCircleProgress = null;
    target.mFlRecordAble = null;
    target.mIvPlayingNext = null;
    target.mIvPlayback = null;
    target.mLlPlayback = null;
    target.mTvPlayBack = null;

    // Listeners are detached via the binder's own view references, since the activity fields were
    // just nulled. Each listener captures the activity, so leaving it attached would keep the
    // activity reachable through the view.
    mPlayingBeforeView.setOnClickListener(null);
    mPlayingBeforeView = null;
    mRecordView.setOnClickListener(null);
    mRecordView = null;
    mCircleProgressView.setOnClickListener(null);
    mCircleProgressView = null;
    mRecordAbleView.setOnClickListener(null);
    mRecordAbleView = null;
    mPlayingNextView.setOnClickListener(null);
    mPlayingNextView = null;
    mPlaybackView.setOnClickListener(null);
    mPlaybackView = null;
  }
}
