/*
 * Binds the read-aloud text screen's views by id into the activity's fields, from the paging view
 * and progress labels to the record and playback controls. Six of them get debounced click
 * listeners that all forward to the activity's onViewClicked, which must therefore branch on the
 * clicked view's id. The clickable views are also kept in fields so that unbind can detach their
 * listeners after nulling every activity field.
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
 * Holds the activity between construction and unbind, and supports exactly one unbind call.
 */
public class ChineseKyReadTextActivity_ViewBinding implements Unbinder {
  private ChineseKyReadTextActivity target;

  /**
   * These six fields mirror the clickable views only so that unbind can call
   * setOnClickListener(null) on each.
   */
  private View ivPlayingBeforeView;
  private View ivRecordView;
  private View circleProgressView;
  private View flRecordAbleView;
  private View ivPlayingNextView;
  private View llPlaybackView;

  /**
   * Uses the decor view, so setContentView must have run first.
   */
  @UiThread
  public ChineseKyReadTextActivity_ViewBinding(ChineseKyReadTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, throws
   * IllegalStateException with the field named in the description string.
   */
  @UiThread
  public ChineseKyReadTextActivity_ViewBinding(final ChineseKyReadTextActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mSkProgressBar = Utils.findRequiredViewAsType(source, R.id.sk_progress_bar, "field 'mSkProgressBar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgressBar'", LinearLayout.class);
    target.mIvOriginalSound = Utils.findRequiredViewAsType(source, R.id.iv_original_sound, "field 'mIvOriginalSound'", ImageView.class);
    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTvOriginal'", TextView.class);
    target.mLlOriginalSound = Utils.findRequiredViewAsType(source, R.id.ll_original_sound, "field 'mLlOriginalSound'", LinearLayout.class);
    // Holds each clickable view through its lookup, its cast, the listener setup and being saved
    // for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_playing_before, "field 'mIvPlayingBefore' and method 'onViewClicked'");
    target.mIvPlayingBefore = Utils.castView(view, R.id.iv_playing_before, "field 'mIvPlayingBefore'", ImageView.class);
    ivPlayingBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    // The circular progress bar is clickable as well as the record icon and the record area, so a
    // tap on any of the three reaches onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.circle_progress, "field 'mCircleProgress' and method 'onViewClicked'");
    target.mCircleProgress = Utils.castView(view, R.id.circle_progress, "field 'mCircleProgress'", RoundProgressBar.class);
    circleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_record_able, "field 'mFlRecordAble' and method 'onViewClicked'");
    target.mFlRecordAble = Utils.castView(view, R.id.fl_record_able, "field 'mFlRecordAble'", RelativeLayout.class);
    flRecordAbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_next, "field 'mIvPlayingNext' and method 'onViewClicked'");
    target.mIvPlayingNext = Utils.castView(view, R.id.iv_playing_next, "field 'mIvPlayingNext'", ImageView.class);
    ivPlayingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    // The playback icon and label are bound without listeners; of the playback views, only
    // ll_playback responds to taps.
    target.mIvPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'mIvPlayback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_playback, "field 'mLlPlayback' and method 'onViewClicked'");
    target.mLlPlayback = Utils.castView(view, R.id.ll_playback, "field 'mLlPlayback'", LinearLayout.class);
    llPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    target.mTvPlayBack = Utils.findRequiredViewAsType(source, R.id.tv_playback, "field 'mTvPlayBack'", TextView.class);
  }

  /**
   * Clears the fields on the activity and detaches the six listeners; it must be called once, on
   * the UI thread, and any override must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChineseKyReadTextActivity target = this.target;
    // A repeat call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener captured the activity, so removing it stops the detached views from keeping
    // the activity alive.
    ivPlayingBeforeView.setOnClickListener(null);
    ivPlayingBeforeView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    circleProgressView.setOnClickListener(null);
    circleProgressView = null;
    flRecordAbleView.setOnClickListener(null);
    flRecordAbleView = null;
    ivPlayingNextView.setOnClickListener(null);
    ivPlayingNextView = null;
    llPlaybackView.setOnClickListener(null);
    llPlaybackView = null;
  }
}
