/*
 * Connects a ChineseWriteKyResultActivity's fields to views in its layout and sends clicks on
 * seven of those views to the activity's single onViewClicked method. The constructor looks up
 * each view by resource id under a root view, casts it, stores it on the target and keeps its own
 * reference to every view that got a listener. unbind undoes this exactly once: it clears the
 * target's fields, detaches the listeners and drops its own references, and a second call throws.
 * Build it on the UI thread once the layout holding all these ids is in place, because a missing
 * or wrongly typed view makes the lookup throw.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ChineseWriteKyResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker unbind uses to detect that bindings were already
   * cleared.
   */
  private ChineseWriteKyResultActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them. For re_playback this is
   * the only reference, because it has no field on the target.
   */
  private View tvScoreView;
  private View tvNumView;
  private View tvContentView;
  private View llPreviewView;
  private View llStartReadView;
  private View soundOpView;
  private View rePlaybackView;

  @UiThread
  public ChineseWriteKyResultActivity_ViewBinding(ChineseWriteKyResultActivity target) {
    // Uses the window's decor view as the search root, so every id must already be inflated into
    // the activity's window, for example after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseWriteKyResultActivity_ViewBinding(final ChineseWriteKyResultActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view so that one looked-up object is cast into the target field,
    // stored in the matching field here and given its listener.
    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string only feeds the exception message thrown when the id is missing or
    // castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onViewClicked'");
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    tvScoreView = view;
    // Every listener forwards to the same onViewClicked, so the activity has to tell the views
    // apart by p0's id. The debouncing base class drops repeat clicks that arrive before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'mTvNum' and method 'onViewClicked'");
    target.mTvNum = Utils.castView(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so they have no entry in unbind's detach list.
    target.mTvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'mLlPreview' and method 'onViewClicked'");
    target.mLlPreview = Utils.castView(view, R.id.ll_preview, "field 'mLlPreview'", LinearLayout.class);
    llPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_read, "field 'mLlStartRead' and method 'onViewClicked'");
    target.mLlStartRead = Utils.castView(view, R.id.ll_start_read, "field 'mLlStartRead'", LinearLayout.class);
    llStartReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The zq, ll and qx groups each bind three ImageViews (one, second, three) plus one tips
    // TextView per group further down.
    target.mIvZqOne = Utils.findRequiredViewAsType(source, R.id.iv_zq_one, "field 'mIvZqOne'", ImageView.class);
    target.mIvZqSecond = Utils.findRequiredViewAsType(source, R.id.iv_zq_second, "field 'mIvZqSecond'", ImageView.class);
    target.mIvZqThree = Utils.findRequiredViewAsType(source, R.id.iv_zq_three, "field 'mIvZqThree'", ImageView.class);
    target.mTvZqTips = Utils.findRequiredViewAsType(source, R.id.tv_zq_tips, "field 'mTvZqTips'", TextView.class);
    target.mTvLlTips = Utils.findRequiredViewAsType(source, R.id.tv_ll_tips, "field 'mTvLlTips'", TextView.class);
    target.mTvQxTips = Utils.findRequiredViewAsType(source, R.id.tv_qx_tips, "field 'mTvQxTips'", TextView.class);
    target.mIvLlOne = Utils.findRequiredViewAsType(source, R.id.iv_ll_one, "field 'mIvLlOne'", ImageView.class);
    target.mIvLlSecond = Utils.findRequiredViewAsType(source, R.id.iv_ll_second, "field 'mIvLlSecond'", ImageView.class);
    target.mIvLlThree = Utils.findRequiredViewAsType(source, R.id.iv_ll_three, "field 'mIvLlThree'", ImageView.class);
    target.mIvQxOne = Utils.findRequiredViewAsType(source, R.id.iv_qx_one, "field 'mIvQxOne'", ImageView.class);
    target.mIvQxSecond = Utils.findRequiredViewAsType(source, R.id.iv_qx_second, "field 'mIvQxSecond'", ImageView.class);
    target.mIvQxThree = Utils.findRequiredViewAsType(source, R.id.iv_qx_three, "field 'mIvQxThree'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'mSoundOp' and method 'onViewClicked'");
    target.mSoundOp = Utils.castView(view, R.id.sound_op, "field 'mSoundOp'", ImageView.class);
    soundOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mSoundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'mSoundSeekbar'", SeekBar.class);
    target.mSoundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'mSoundProgressText'", TextView.class);
    target.mSoundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'mSoundProgressDuration'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.img_playback = Utils.findRequiredViewAsType(source, R.id.img_playback, "field 'img_playback'", ImageView.class);
    // Bound only for its click; the description names just the method because no target field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.re_playback, "method 'onViewClicked'");
    rePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target means a repeated unbind fails at the null
    // check rather than partway through clearing fields.
    ChineseWriteKyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so activity code that touches them after unbind
    // will fail with a NullPointerException.
    target.mHeader = null;
    target.mTvTitle = null;
    target.mTvScore = null;
    target.mTvNum = null;
    target.mTvContent = null;
    target.mTvPreview = null;
    target.mLlPreview = null;
    target.mTvRead = null;
    target.mLlStartRead = null;
    target.mIvZqOne = null;
    target.mIvZqSecond = null;
    target.mIvZqThree = null;
    target.mTvZqTips = null;
    target.mTvLlTips = null;
    target.mTvQxTips = null;
    target.mIvLlOne = null;
    target.mIvLlSecond = null;
    target.mIvLlThree = null;
    target.mIvQxOne = null;
    target.mIvQxSecond = null;
    target.mIvQxThree = null;
    target.mRlContent = null;
    target.mSoundOp = null;
    target.mTvTips = null;
    target.mSoundSeekbar = null;
    target.mSoundProgressText = null;
    target.mSoundProgressDuration = null;
    target.mLlContent = null;
    target.img_playback = null;

    // The anonymous listeners capture the final target, so detaching them breaks the link from
    // each view back to the activity. Each stored view reference is dropped right after.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    llPreviewView.setOnClickListener(null);
    llPreviewView = null;
    llStartReadView.setOnClickListener(null);
    llStartReadView = null;
    soundOpView.setOnClickListener(null);
    soundOpView = null;
    rePlaybackView.setOnClickListener(null);
    rePlaybackView = null;
  }
}
