/*
 * Connects a subject grid cell holder's image and label to the wp_image and wp_text views and
 * nulls them on unbind; ButterKnife.bind in the holder's constructor reaches this class.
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

public class WrongProblemSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WrongProblemSubjectAdapter.ViewHolder target;

  @UiThread
  public WrongProblemSubjectAdapter$ViewHolder_ViewBinding(WrongProblemSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception that names the field.
    target.wpImage = Utils.findRequiredViewAsType(source, R.id.wp_image, "field 'wpImage'", ImageView.class);
    target.wpText = Utils.findRequiredViewAsType(source, R.id.wp_text, "field 'wpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongProblemSubjectAdapter.ViewHolder target = this.target;
    // Because target is cleared on the first call, every later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpImage = null;
    target.wpText = null;
  }
}
