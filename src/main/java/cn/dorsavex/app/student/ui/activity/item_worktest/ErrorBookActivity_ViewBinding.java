/*
 * Connects ErrorBookActivity's header and recycler fields to the views with those ids under a root
 * view, by default the window's decor view. The lookup fails if either view is missing or has the
 * wrong type. unbind clears both fields and may run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ErrorBookActivity_ViewBinding implements Unbinder {
  private ErrorBookActivity target;

  @UiThread
  public ErrorBookActivity_ViewBinding(ErrorBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookActivity_ViewBinding(ErrorBookActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'header'", XHeader.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookActivity target = this.target;
    // Because the target is nulled before the fields, a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recycler = null;
  }
}
