/*
 * Attaches the expandable list view of an inflated layout to AnswerSheetFragment, checking its id
 * and type. unbind nulls that field and clears the target. A second unbind throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

public class AnswerSheetFragment_ViewBinding implements Unbinder {
  private AnswerSheetFragment target;

  @UiThread
  public AnswerSheetFragment_ViewBinding(AnswerSheetFragment target, View source) {
    this.target = target;

    target.groupExpListView = Utils.findRequiredViewAsType(source, R.id.work_assign_expdlist_group, "field 'groupExpListView'", XExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupExpListView = null;
  }
}
