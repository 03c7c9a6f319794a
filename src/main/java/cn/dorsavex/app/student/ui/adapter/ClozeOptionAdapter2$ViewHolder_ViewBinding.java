/*
 * Connects a ClozeOptionAdapter2.ViewHolder to the optionA to optionD and optionNo TextViews of
 * one row, and releases them again. The constructor stores each view found in the source row into
 * the holder. unbind nulls the holder's fields and drops the reference to the holder.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClozeOptionAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ClozeOptionAdapter2.ViewHolder target;

  @UiThread
  public ClozeOptionAdapter2$ViewHolder_ViewBinding(ClozeOptionAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without this id, or with a view of another type under
    // it, throws at bind time and not later at use.
    target.optionA = Utils.findRequiredViewAsType(source, R.id.optionA, "field 'optionA'", TextView.class);
    target.optionB = Utils.findRequiredViewAsType(source, R.id.optionB, "field 'optionB'", TextView.class);
    target.optionC = Utils.findRequiredViewAsType(source, R.id.optionC, "field 'optionC'", TextView.class);
    target.optionD = Utils.findRequiredViewAsType(source, R.id.optionD, "field 'optionD'", TextView.class);
    target.optionNo = Utils.findRequiredViewAsType(source, R.id.optionNo, "field 'optionNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. Calling unbind twice therefore
    // throws "Bindings already cleared." rather than failing silently.
    ClozeOptionAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionA = null;
    target.optionB = null;
    target.optionC = null;
    target.optionD = null;
    target.optionNo = null;
  }
}
