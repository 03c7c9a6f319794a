/*
 * Binds the writing screen's views to fields on PaperPenWriteActivity and routes taps on the sound
 * button to onViewClicked; unbind() reverses this. Every lookup by id is required, so a layout
 * lacking any of these ids fails during construction rather than leaving a null field.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * 答题卡书写界面的视图绑定
 */
public class PaperPenWriteActivity_ViewBinding implements Unbinder {
  private PaperPenWriteActivity target;

  private View soundOpView;

  @UiThread
  public PaperPenWriteActivity_ViewBinding(PaperPenWriteActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPenWriteActivity_ViewBinding(final PaperPenWriteActivity target, View source) {
    this.target = target;

    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    target.h5Container = Utils.findRequiredViewAsType(source, R.id.container, "field 'h5Container'", ViewGroup.class);
    target.mRlMusic = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlMusic'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'mSoundOp' and method 'onViewClicked'");
    target.mSoundOp = Utils.castView(view, R.id.sound_op, "field 'mSoundOp'", ImageView.class);
    // The sound view is kept so unbind() can detach its listener after the target's fields are
    // cleared.
    soundOpView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenWriteActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.h5Container = null;
    target.mRlMusic = null;
    target.mSoundOp = null;
    target.mTvTips = null;
    target.mSoundSeekbar = null;
    target.mSoundProgressText = null;
    target.mSoundProgressDuration = null;

    // Removing the listener drops the view's hold on the anonymous listener and, through it, on
    // the activity.
    soundOpView.setOnClickListener(null);
    soundOpView = null;
  }
}
