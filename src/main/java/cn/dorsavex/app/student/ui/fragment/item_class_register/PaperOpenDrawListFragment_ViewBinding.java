/*
 * Finds the header, list and empty-state views of PaperOpenDrawListFragment in its inflated layout
 * and assigns them to the fragment's fields. A view that is missing or of the wrong type fails at
 * bind time. unbind nulls those fields.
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

public class PaperOpenDrawListFragment_ViewBinding implements Unbinder {
  private PaperOpenDrawListFragment target;

  @UiThread
  public PaperOpenDrawListFragment_ViewBinding(PaperOpenDrawListFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.reImgMore = Utils.findRequiredViewAsType(source, R.id.re_img_more, "field 'reImgMore'", RecyclerView.class);
    target.svEmptyView = Utils.findRequiredViewAsType(source, R.id.sv_emptyView, "field 'svEmptyView'", XStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperOpenDrawListFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.reImgMore = null;
    target.svEmptyView = null;
  }
}
