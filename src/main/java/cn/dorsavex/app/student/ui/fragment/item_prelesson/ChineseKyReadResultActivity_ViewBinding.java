/*
 * Looks up the reading-result screen's views by id, stores them in the activity's fields, and
 * routes taps on six of them to the activity's single onViewClicked handler; unbind later undoes
 * both. The constructor must run on the UI thread after the layout is set, because every lookup is
 * required and fails when an id is absent or has the wrong view type. The six clickable views are
 * also kept here so that unbind can detach their listeners, which would otherwise keep the
 * activity reachable through the anonymous listener classes.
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
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * One instance per bound activity, and it is single-use: unbind clears target, so a second call
 * throws.
 */
public class ChineseKyReadResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private ChineseKyReadResultActivity target;

  /**
   * Kept only so unbind can remove the click listener from the score view; the other five View
   * fields serve the same purpose for their own views.
   */
  private View tvScoreView;
  private View tvContentView;
  private View llPreviewView;
  private View llStartReadView;
  private View soundOpView;
  private View rePlaybackView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * first lookup, for the header, fails.
   */
  @UiThread
  public ChineseKyReadResultActivity_ViewBinding(ChineseKyReadResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the listed ids can be the source; when an id is missing or a cast
   * fails, the description string passed with that lookup appears in the exception message.
   */
  @UiThread
  public ChineseKyReadResultActivity_ViewBinding(final ChineseKyReadResultActivity target,
      View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Reused for each clickable view: the view is found as a plain View first and then cast for
    // the field, so the same reference can carry the listener and be remembered for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onViewClicked'");
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    tvScoreView = view;
    // The debouncing listener drops a tap that arrives before its previous tap has been handled,
    // so a double tap does not fire onViewClicked twice; all six handlers call the same method,
    // which has to tell the views apart by id.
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
    // These fields are bound without listeners, so unbind only nulls them.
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
    target.img_playback = Utils.findRequiredViewAsType(source, R.id.img_playback, "field 'img_playback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_playback, "field 're_playback' and method 'onViewClicked'");
    target.re_playback = Utils.castView(view, R.id.re_playback, "field 're_playback'", RelativeLayout.class);
    rePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once, on the UI thread, before the activity is discarded, and any override has to
   * call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChineseKyReadResultActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding drops its reference to the activity before the views are
    // released.
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the activity object
    // lives on.
    target.mHeader = null;
    target.mTvTitle = null;
    target.mTvScore = null;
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
    target.img_playback = null;
    target.re_playback = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener captured, and the stored view is then dropped too.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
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
