/*
 * Attaches the name, recommendation label and container views of Recomm2ClsAdapter.ViewHolder to a
 * grid item and detaches them on unbind, which may happen only once.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class Recomm2ClsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Recomm2ClsAdapter.ViewHolder target;

  @UiThread
  public Recomm2ClsAdapter$ViewHolder_ViewBinding(Recomm2ClsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.igr2_class_name, "field 'name'", TextView.class);
    target.recommendLabel = Utils.findRequiredViewAsType(source, R.id.igr2_recommend, "field 'recommendLabel'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.igr2_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recomm2ClsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.recommendLabel = null;
    // Nulling the fields lets the row's views be released even while the holder itself is still
    // referenced.
    target.itemLayout = null;
  }
}
