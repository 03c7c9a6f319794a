/*
 * Binds the eyecare screen's four hour and second text views and its close-popup text view onto
 * the activity's fields. It also routes a debounced click on the close view to the activity's
 * no-argument onClick, and unbind undoes both.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class EyecareActivity_ViewBinding implements Unbinder {
  private EyecareActivity target;

  private View view2131363046;

  @UiThread
  public EyecareActivity_ViewBinding(EyecareActivity target) {
    // The window's decor view is the lookup root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EyecareActivity_ViewBinding(final EyecareActivity target, View source) {
    this.target = target;

    View view;
    target.mTvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'mTvHour1'", TextView.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'mTvHour2'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'mTvSecond1'", TextView.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'mTvSecond2'", TextView.class);
    // The close view is fetched as a plain View and stored in the field below, so unbind can later
    // detach the listener set on it.
    view = Utils.findRequiredView(source, R.id.tv_close_pop, "field 'mTvClosePop' and method 'onClick'");
    target.mTvClosePop = Utils.castView(view, R.id.tv_close_pop, "field 'mTvClosePop'", TextView.class);
    view2131363046 = view;
    // DebouncingOnClickListener drops a click that comes right after one it already handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EyecareActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHour1 = null;
    target.mTvHour2 = null;
    target.mTvSecond1 = null;
    target.mTvSecond2 = null;
    target.mTvClosePop = null;

    // Removing the listener drops the anonymous listener, and with it the reference it captured to
    // the activity.
    view2131363046.setOnClickListener(null);
    view2131363046 = null;
  }
}
