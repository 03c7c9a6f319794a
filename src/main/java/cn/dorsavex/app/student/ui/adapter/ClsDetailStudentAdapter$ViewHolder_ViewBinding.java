/*
 * Connects a ClsDetailStudentAdapter.ViewHolder to the portrait ImageView and the name TextView of
 * one student row. The constructor fills both fields from the row, and unbind clears them once.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClsDetailStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClsDetailStudentAdapter.ViewHolder target;

  @UiThread
  public ClsDetailStudentAdapter$ViewHolder_ViewBinding(ClsDetailStudentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field pic comes from id cd_student_pic and name from cd_student_name. A missing view or a
    // view of the wrong type throws here.
    target.pic = Utils.findRequiredViewAsType(source, R.id.cd_student_pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cd_student_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw instead of nulling the fields
    // twice.
    ClsDetailStudentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
  }
}
