/*
 * Looks up the single pr_test_label text view of a PLReprotGridAdapter.ViewHolder in the inflated
 * row and stores it in the holder, then clears it again when unbind is called.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PLReprotGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PLReprotGridAdapter.ViewHolder target;

  @UiThread
  public PLReprotGridAdapter$ViewHolder_ViewBinding(PLReprotGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.pr_test_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLReprotGridAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
