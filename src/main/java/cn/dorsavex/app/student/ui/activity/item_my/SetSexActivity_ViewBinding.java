/*
 * Binds SetSexActivity's four views from a root view and routes every click on them to
 * onViewClicked. It keeps its own reference to each clickable view so that unbind can detach the
 * listeners. The one-argument constructor uses the window's decor view as the root, so the content
 * view must already be set, as onCreate does before ButterKnife.bind. unbind clears the target's
 * fields and listeners and works only once; a second call throws IllegalStateException.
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

public class SetSexActivity_ViewBinding implements Unbinder {
  private SetSexActivity target;

  private View tvBoyView;
  private View tvWomanView;
  private View tvCancelView;
  private View vEmptyView;

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSexActivity_ViewBinding(final SetSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onViewClicked'");
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    tvBoyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty' and method 'onViewClicked'");
    // vEmpty is declared as a plain View, so it is assigned without a cast.
    target.vEmpty = view;
    vEmptyView = view;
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
    SetSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above instead of
    // dereferencing nulled views.
    this.target = null;

    target.tvBoy = null;
    target.tvWoman = null;
    target.tvCancel = null;
    target.vEmpty = null;

    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    vEmptyView.setOnClickListener(null);
    vEmptyView = null;
  }
}
