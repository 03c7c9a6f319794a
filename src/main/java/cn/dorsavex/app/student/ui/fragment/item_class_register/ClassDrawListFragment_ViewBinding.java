/*
 * Fills and clears ClassDrawListFragment's three bound views. The constructor looks each one up in
 * the inflated root and fails when an id is absent or of another type. unbind nulls the fields and
 * throws if it is called a second time.
 */
package cn.dorsavex.app.student.ui.fragment.item_class_register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;

public class ClassDrawListFragment_ViewBinding implements Unbinder {
  private ClassDrawListFragment target;

  @UiThread
  public ClassDrawListFragment_ViewBinding(ClassDrawListFragment target, View source) {
    this.target = target;

    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.cdetail_header, "field 'cdetailHeader'", XHeader.class);
    target.recDraw = Utils.findRequiredViewAsType(source, R.id.rec_draw, "field 'recDraw'", RecyclerView.class);
    target.mSvEmptyView = Utils.findRequiredViewAsType(source, R.id.sv_emptyView, "field 'mSvEmptyView'", XStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDrawListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.cdetailHeader = null;
    target.recDraw = null;
    target.mSvEmptyView = null;
  }
}
