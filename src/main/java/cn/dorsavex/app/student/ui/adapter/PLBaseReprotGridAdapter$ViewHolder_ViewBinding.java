/*
 * Connects a PLBaseReprotGridAdapter.ViewHolder to its row by finding the pr_test_label TextView
 * and storing it in label; unbind clears that field and the stored holder.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PLBaseReprotGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PLBaseReprotGridAdapter.ViewHolder target;

  @UiThread
  public PLBaseReprotGridAdapter$ViewHolder_ViewBinding(PLBaseReprotGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming field 'label' if the view is missing.
    target.label = Utils.findRequiredViewAsType(source, R.id.pr_test_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLBaseReprotGridAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
