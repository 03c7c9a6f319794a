/*
 * Binds the area text and check image of SchoolLvAdapter.ViewHolder to a row view, and clears both
 * on unbind.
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

public class SchoolLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolLvAdapter.ViewHolder target;

  @UiThread
  public SchoolLvAdapter$ViewHolder_ViewBinding(SchoolLvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row or names a view of another type.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.imCheck = Utils.findRequiredViewAsType(source, R.id.im_check, "field 'imCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolLvAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.imCheck = null;
  }
}
