/*
 * Binds ResourcesListActivity's header and recycler view fields to views found by id, and sets
 * them back to null on unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ResourcesListActivity_ViewBinding implements Unbinder {
  private ResourcesListActivity target;

  @UiThread
  public ResourcesListActivity_ViewBinding(ResourcesListActivity target) {
    // With no source view given, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesListActivity_ViewBinding(ResourcesListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name goes into
    // the error raised when it does not.
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.XHeader, "field 'xHeader'", XHeader.class);
    target.resRecylec = Utils.findRequiredViewAsType(source, R.id.resRecylec, "field 'resRecylec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesListActivity target = this.target;
    // A second unbind throws instead of running again; target is cleared before the fields so the
    // binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.resRecylec = null;
  }
}
