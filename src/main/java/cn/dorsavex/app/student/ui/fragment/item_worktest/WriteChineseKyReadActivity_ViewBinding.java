/*
 * Binds a WriteChineseKyReadActivity to its layout. The constructor looks up seventeen views by id
 * and stores each one in a field of the activity. Six of them get debounced click listeners that
 * forward to the activity's onViewClicked. The binder keeps its own references to those six views,
 * so unbind can detach their listeners after the activity's fields are already cleared. Build it
 * once the activity's content view is set, and call unbind at most once, because a second call
 * throws.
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

public class WriteChineseKyReadActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private WriteChineseKyReadActivity target;

  /**
   * The six clickable views are kept here, not only on the activity, because unbind nulls the
   * activity's fields before it removes these listeners.
   */
  private View mPlayingBeforeView;

  private View mRecordView;

  private View mCircleProgressView;

  private View mRecordAbleView;

  private View mPlayingNextView;

  private View mPlaybackView;

  @UiThread
  public WriteChineseKyReadActivity_ViewBinding(WriteChineseKyReadActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    // If the content view is not set yet, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteChineseKyReadActivity_ViewBinding(final WriteChineseKyReadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not of the given class. A layout mismatch therefore fails at bind time
    // instead of as a later NullPointerException.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mSkProgressBar = Utils.findRequiredViewAsType(source, R.id.sk_progress_bar, "field 'mSkProgressBar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgressBar'", LinearLayout.class);
    target.mIvOriginalSound = Utils.findRequiredViewAsType(source, R.id.iv_original_sound, "field 'mIvOriginalSound'", ImageView.class);
    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTvOriginal'", TextView.class);
    target.mLlOriginalSound = Utils.findRequiredViewAsType(source, R.id.ll_original_sound, "field 'mLlOriginalSound'", LinearLayout.class);
    // A clickable view is fetched once, cast for the field, and that same instance gets the
    // listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_playing_before, "field 'mIvPlayingBefore' and method 'onViewClicked'");
    target.mIvPlayingBefore = Utils.castView(view, R.id.iv_playing_before, "field 'mIvPlayingBefore'", ImageView.class);
    mPlayingBeforeView = view;
    // Butter Knife's debouncing shares one enabled flag across all such listeners and re-enables
    // it on a later main-thread post. After a tap, any other debounced tap arriving before that
    // post is ignored. All six listeners pass the clicked view to the same onViewClicked, so the
    // activity can tell them apart by that view.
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
    // The playback icon gets no listener of its own. Taps on the playback row reach onViewClicked
    // through its container ll_playback, bound next.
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
    WriteChineseKyReadActivity target = this.target;
    // Because target is nulled right after this check, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code still running on the activity sees null rather than views from a torn-down
    // binding.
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

    // Listeners are removed through the binder's own references, because the activity fields are
    // null by now. Each listener holds the activity, so a view left with its listener would keep
    // the activity reachable.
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
