/*
 * Finds each view field of TTYDDetailActivity by id, assigns it, and wires the sound toggle button
 * to the activity's onClick through a debouncing listener. The one-argument constructor searches
 * the window's decor view, so it needs the activity's content view to be set first. unbind nulls
 * every bound field and removes the click listener. A second call throws IllegalStateException
 * because the target reference was cleared by the first.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class TTYDDetailActivity_ViewBinding implements Unbinder {
  private TTYDDetailActivity target;

  /**
   * The sound toggle button, kept so unbind can detach its listener from the same instance.
   */
  private View view7f0a043b;

  @UiThread
  public TTYDDetailActivity_ViewBinding(TTYDDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTYDDetailActivity_ViewBinding(final TTYDDetailActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pl_viewPager, "field 'viewPager'", ViewPager.class);
    // Looked up as a plain View so the same instance can back both soundOp and the click listener.
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    view7f0a043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
    target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
    target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
    // Bound without a cast because the field is declared as a plain View.
    target.articleBottom = Utils.findRequiredView(source, R.id.article_bottom, "field 'articleBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TTYDDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.viewPager = null;
    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;

    view7f0a043b.setOnClickListener(null);
    view7f0a043b = null;
  }
}
