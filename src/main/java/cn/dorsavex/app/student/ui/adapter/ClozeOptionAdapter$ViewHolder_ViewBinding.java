/*
 * Connects a ClozeOptionAdapter.ViewHolder to the five TextViews of one option row and detaches
 * them later. The constructor finds each view by id inside the row and stores it in the holder.
 * unbind clears those fields and may run only once.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClozeOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClozeOptionAdapter.ViewHolder target;

  @UiThread
  public ClozeOptionAdapter$ViewHolder_ViewBinding(ClozeOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the row has no view with
    // this id or when that view is not a TextView.
    target.optionA = Utils.findRequiredViewAsType(source, R.id.optionA, "field 'optionA'", TextView.class);
    target.optionB = Utils.findRequiredViewAsType(source, R.id.optionB, "field 'optionB'", TextView.class);
    target.optionC = Utils.findRequiredViewAsType(source, R.id.optionC, "field 'optionC'", TextView.class);
    target.optionD = Utils.findRequiredViewAsType(source, R.id.optionD, "field 'optionD'", TextView.class);
    target.optionNo = Utils.findRequiredViewAsType(source, R.id.optionNo, "field 'optionNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before this.target is cleared, so its fields can still be
    // nulled. A second unbind finds null and throws.
    ClozeOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionA = null;
    target.optionB = null;
    target.optionC = null;
    target.optionD = null;
    target.optionNo = null;
  }
}
