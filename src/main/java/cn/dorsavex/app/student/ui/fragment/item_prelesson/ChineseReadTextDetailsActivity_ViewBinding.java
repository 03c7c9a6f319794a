/*
 * Binds the activity's annotated view fields and its click handler by finding each id under a root
 * view, which defaults to the window's decor view. Each of the seven clickable views gets a
 * DebouncingOnClickListener that forwards to onViewClicked. Each of these views is also kept in
 * its own field, so unbind can detach the listener later. unbind clears the activity's fields and
 * those listeners and may run only once.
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
 * Unbinder for ChineseReadTextDetailsActivity; holds the target until unbind.
 */
public class ChineseReadTextDetailsActivity_ViewBinding implements Unbinder {
  private ChineseReadTextDetailsActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0a043b;

  private View view7f0a0555;

  private View view7f0a043e;

  private View view7f0a043d;

  private View view7f0a043c;

  private View view7f0a0289;

  private View view7f0a028c;

  @UiThread
  public ChineseReadTextDetailsActivity_ViewBinding(ChineseReadTextDetailsActivity target) {
    // Searches from the decor view, so setContentView must have run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseReadTextDetailsActivity_ViewBinding(final ChineseReadTextDetailsActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'mSoundOp' and method 'onViewClicked'");
    target.mSoundOp = Utils.castView(view, R.id.sound_op, "field 'mSoundOp'", ImageView.class);
    view7f0a043b = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onViewClicked'");
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view7f0a0555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_seekbar, "field 'mSoundSeekbar' and method 'onViewClicked'");
    target.mSoundSeekbar = Utils.castView(view, R.id.sound_seekbar, "field 'mSoundSeekbar'", SeekBar.class);
    view7f0a043e = view;
    // The seek bar is also wired for clicks, though onViewClicked takes no action for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_progress_text, "field 'mSoundProgressText' and method 'onViewClicked'");
    target.mSoundProgressText = Utils.castView(view, R.id.sound_progress_text, "field 'mSoundProgressText'", TextView.class);
    view7f0a043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_progress_duration, "field 'mSoundProgressDuration' and method 'onViewClicked'");
    target.mSoundProgressDuration = Utils.castView(view, R.id.sound_progress_duration, "field 'mSoundProgressDuration'", TextView.class);
    view7f0a043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content containers are bound without listeners, so only their fields need clearing in
    // unbind.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'mLlPreview' and method 'onViewClicked'");
    target.mLlPreview = Utils.castView(view, R.id.ll_preview, "field 'mLlPreview'", LinearLayout.class);
    view7f0a0289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_read, "field 'mLlStartRead' and method 'onViewClicked'");
    target.mLlStartRead = Utils.castView(view, R.id.ll_start_read, "field 'mLlStartRead'", LinearLayout.class);
    view7f0a028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseReadTextDetailsActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mHeader = null;
    target.mSoundOp = null;
    target.mTvTips = null;
    target.mSoundSeekbar = null;
    target.mSoundProgressText = null;
    target.mSoundProgressDuration = null;
    target.mLlContent = null;
    target.mLlPreview = null;
    target.mLlStartRead = null;
    target.mRlContent = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f0a043b.setOnClickListener(null);
    view7f0a043b = null;
    view7f0a0555.setOnClickListener(null);
    view7f0a0555 = null;
    view7f0a043e.setOnClickListener(null);
    view7f0a043e = null;
    view7f0a043d.setOnClickListener(null);
    view7f0a043d = null;
    view7f0a043c.setOnClickListener(null);
    view7f0a043c = null;
    view7f0a0289.setOnClickListener(null);
    view7f0a0289 = null;
    view7f0a028c.setOnClickListener(null);
    view7f0a028c = null;
  }
}
