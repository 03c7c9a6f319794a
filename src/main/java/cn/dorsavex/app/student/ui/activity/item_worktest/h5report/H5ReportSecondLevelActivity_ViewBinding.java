/*
 * Binds the activity's audio controls and its two clickable views from a root view, and undoes
 * that binding in unbind. Each required view is looked up by id and cast to its field type. Both
 * click targets forward to the activity's onClick through debouncing listeners, which drop rapid
 * repeat taps.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.view.View;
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

public class H5ReportSecondLevelActivity_ViewBinding implements Unbinder {
  private H5ReportSecondLevelActivity target;

  private View soundOpView;

  private View toolbarLeftImgView;

  @UiThread
  public H5ReportSecondLevelActivity_ViewBinding(H5ReportSecondLevelActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ReportSecondLevelActivity_ViewBinding(final H5ReportSecondLevelActivity target,
      View source) {
    this.target = target;

    View view;
    // The sound button is both a field and a click target, so the looked-up view is kept in order
    // to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    soundOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
    target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
    target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
    target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
    // The back image is bound for clicks only; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ReportSecondLevelActivity target = this.target;
    // A second unbind throws an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;

    // Removing the listeners drops their captured reference to the activity.
    soundOpView.setOnClickListener(null);
    soundOpView = null;
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
  }
}
