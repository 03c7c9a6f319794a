/*
 * Connects a NewAnswerSheetSimpleGridAdapter.ViewHolder to its row: the constructor finds the
 * pr_new_label TextView and stores it in label, and unbind clears that field.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class NewAnswerSheetSimpleGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewAnswerSheetSimpleGridAdapter.ViewHolder target;

  @UiThread
  public NewAnswerSheetSimpleGridAdapter$ViewHolder_ViewBinding(
      NewAnswerSheetSimpleGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming field 'label' when the row has no such TextView.
    target.label = Utils.findRequiredViewAsType(source, R.id.pr_new_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAnswerSheetSimpleGridAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
