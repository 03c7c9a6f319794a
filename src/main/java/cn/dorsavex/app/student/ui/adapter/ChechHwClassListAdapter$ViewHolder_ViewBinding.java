/*
 * Binds the tv_sb TextView from the given row view into the holder's tvSb field when constructed.
 * unbind clears that field again and throws if it is called a second time.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ChechHwClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChechHwClassListAdapter.ViewHolder target;

  @UiThread
  public ChechHwClassListAdapter$ViewHolder_ViewBinding(ChechHwClassListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChechHwClassListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails, so bind and unbind must be paired one
    // to one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSb = null;
  }
}
