/*
 * Fills and clears MyClassListActivity's RecyclerView and header fields. The one-argument
 * constructor uses the window's decor view as the root, so it has to run after setContentView.
 * Each lookup throws, naming the field, if the id is missing or the view has another type. unbind
 * nulls both fields and may run only once; a second call throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class MyClassListActivity_ViewBinding implements Unbinder {
  private MyClassListActivity target;

  @UiThread
  public MyClassListActivity_ViewBinding(MyClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassListActivity_ViewBinding(MyClassListActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so a missing rv_myClassList is reported before the header is ever
    // checked.
    target.rvMyClassList = Utils.findRequiredViewAsType(source, R.id.rv_myClassList, "field 'rvMyClassList'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyClassList = null;
    target.header = null;
  }
}
