/*
 * Looks up the header, the sound button, the seek bar, two progress texts and the bottom layout in
 * a view tree and stores them in the activity's fields. It also sends clicks on the sound button
 * and on the toolbar's left image to the activity's onClick. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. unbind clears the fields and
 * both listeners, and it works only once: a second call throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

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
import cn.dorsavex.app.student.ui.view.XHeader;

public class WinterWebViewActivity_ViewBinding implements Unbinder {
  private WinterWebViewActivity target;

  /**
   * Holds the sound button so unbind can remove its listener; the next field holds the toolbar
   * image for the same reason.
   */
  private View view7f0a043b;

  private View view7f0a04ac;

  @UiThread
  public WinterWebViewActivity_ViewBinding(WinterWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinterWebViewActivity_ViewBinding(final WinterWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    // Throws if the tree has no view with this id; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    view7f0a043b = view;
    // Clicks that come in quick succession are ignored, and the clicked view is passed to the
    // activity's onClick.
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
    // The toolbar image only gets a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    view7f0a04ac = view;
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
    WinterWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the views again.
    this.target = null;

    target.header = null;
    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    view7f0a043b.setOnClickListener(null);
    view7f0a043b = null;
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
