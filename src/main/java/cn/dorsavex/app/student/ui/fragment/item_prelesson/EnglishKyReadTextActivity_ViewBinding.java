/*
 * Binds the reading activity's views to its fields: the header, a view pager, playback time labels
 * and a seek bar, an original-sound control, previous and next buttons, record controls, a round
 * progress bar and a playback control. Seven of them get a debouncing click listener, and each of
 * those listeners calls the activity's single onViewClicked with the tapped view. unbind nulls all
 * seventeen fields and removes the seven listeners, and a second unbind throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.NoScrollViewPager;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * Holds the activity only between construction and unbind.
 */
public class EnglishKyReadTextActivity_ViewBinding implements Unbinder {
  private EnglishKyReadTextActivity target;

  /**
   * One reference for each view given a click listener, kept only so unbind can remove them.
   */
  private View originalSoundClickView;
  private View playingBeforeClickView;
  private View recordClickView;
  private View circleProgressClickView;
  private View recordAbleClickView;
  private View playingNextClickView;
  private View playbackClickView;

  @UiThread
  public EnglishKyReadTextActivity_ViewBinding(EnglishKyReadTextActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishKyReadTextActivity_ViewBinding(final EnglishKyReadTextActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mSkProgressBar = Utils.findRequiredViewAsType(source, R.id.sk_progress_bar, "field 'mSkProgressBar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgressBar'", LinearLayout.class);
    target.mIvOriginalSound = Utils.findRequiredViewAsType(source, R.id.iv_original_sound, "field 'mIvOriginalSound'", ImageView.class);
    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTvOriginal'", TextView.class);
    // The original-sound container is both stored in a field and made clickable, while the icon
    // and label inside it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_original_sound, "field 'mLlOriginalSound' and method 'onViewClicked'");
    target.mLlOriginalSound = Utils.castView(view, R.id.ll_original_sound, "field 'mLlOriginalSound'", LinearLayout.class);
    originalSoundClickView = view;
    // Taps that come too quickly after one another are dropped before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The previous, record, circle-progress, record-able and next views follow the same pattern,
    // all calling the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_playing_before, "field 'mIvPlayingBefore' and method 'onViewClicked'");
    target.mIvPlayingBefore = Utils.castView(view, R.id.iv_playing_before, "field 'mIvPlayingBefore'", ImageView.class);
    playingBeforeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The round progress bar is clickable too, so taps on it reach onViewClicked like the record
    // button.
    view = Utils.findRequiredView(source, R.id.circle_progress, "field 'mCircleProgress' and method 'onViewClicked'");
    target.mCircleProgress = Utils.castView(view, R.id.circle_progress, "field 'mCircleProgress'", RoundProgressBar.class);
    circleProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The record-able area is cast to RelativeLayout, so the layout must declare that type or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.fl_record_able, "field 'mFlRecordAble' and method 'onViewClicked'");
    target.mFlRecordAble = Utils.castView(view, R.id.fl_record_able, "field 'mFlRecordAble'", RelativeLayout.class);
    recordAbleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_next, "field 'mIvPlayingNext' and method 'onViewClicked'");
    target.mIvPlayingNext = Utils.castView(view, R.id.iv_playing_next, "field 'mIvPlayingNext'", ImageView.class);
    playingNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The playback icon gets no listener; taps are taken by its container ll_playback below.
    target.mIvPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'mIvPlayback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_playback, "field 'mLlPlayback' and method 'onViewClicked'");
    target.mLlPlayback = Utils.castView(view, R.id.ll_playback, "field 'mLlPlayback'", LinearLayout.class);
    playbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The playback label is bound only as a field, with no listener.
    target.mTvPlayBack = Utils.findRequiredViewAsType(source, R.id.tv_playback, "field 'mTvPlayBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishKyReadTextActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen view fields are nulled, including the seven clickable ones.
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

    // Each stored click view has its listener removed, dropping the inner classes' references to
    // the activity.
    originalSoundClickView.setOnClickListener(null);
    originalSoundClickView = null;
    playingBeforeClickView.setOnClickListener(null);
    playingBeforeClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    circleProgressClickView.setOnClickListener(null);
    circleProgressClickView = null;
    recordAbleClickView.setOnClickListener(null);
    recordAbleClickView = null;
    playingNextClickView.setOnClickListener(null);
    playingNextClickView = null;
    playbackClickView.setOnClickListener(null);
    playbackClickView = null;
  }
}
