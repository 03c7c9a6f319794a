/*
 * ButterKnife binding that looks up tv_practice_b in the activity's decor view, or in a given
 * source view, and stores it in tvPractice. A missing view makes construction fail. unbind clears
 * the field and the stored target.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClassPracticebActivity_ViewBinding implements Unbinder {
  private ClassPracticebActivity target;

  @UiThread
  public ClassPracticebActivity_ViewBinding(ClassPracticebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassPracticebActivity_ViewBinding(ClassPracticebActivity target, View source) {
    this.target = target;

    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice_b, "field 'tvPractice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassPracticebActivity target = this.target;
    // A second unbind throws here, because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPractice = null;
  }
}
