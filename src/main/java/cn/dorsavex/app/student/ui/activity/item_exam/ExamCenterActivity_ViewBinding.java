/*
 * Assigns ExamCenterActivity's flExam field from the fl_exam view in its layout, and clears it
 * again in unbind. The one-argument constructor uses the window's decor view as the search root.
 */
package cn.dorsavex.app.student.ui.activity.item_exam;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ExamCenterActivity_ViewBinding implements Unbinder {
  private ExamCenterActivity target;

  @UiThread
  public ExamCenterActivity_ViewBinding(ExamCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamCenterActivity_ViewBinding(ExamCenterActivity target, View source) {
    this.target = target;

    // The lookup throws if no view has this id or the view is not a FrameLayout, so a layout
    // without the container fails here.
    target.flExam = Utils.findRequiredViewAsType(source, R.id.fl_exam, "field 'flExam'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCenterActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flExam = null;
  }
}
