/*
 * Connects a ClsDetailTeacherAdapter.ViewHolder to the portrait, subject and name views of one
 * teacher row. The constructor stores the three views found by id in the row. unbind nulls them
 * and may be called only once.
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

public class ClsDetailTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClsDetailTeacherAdapter.ViewHolder target;

  @UiThread
  public ClsDetailTeacherAdapter$ViewHolder_ViewBinding(ClsDetailTeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field pic comes from cd_teacher_pic, job from cd_teacher_job and name from cd_teacher_name.
    // A missing view or a view of the wrong type throws during binding.
    target.pic = Utils.findRequiredViewAsType(source, R.id.cd_teacher_pic, "field 'pic'", ImageView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.cd_teacher_job, "field 'job'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cd_teacher_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so its fields can be nulled after this.target is cleared. A
    // later call sees null and throws.
    ClsDetailTeacherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.job = null;
    target.name = null;
  }
}
