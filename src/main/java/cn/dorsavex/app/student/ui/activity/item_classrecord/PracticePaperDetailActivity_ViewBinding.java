/*
 * Sets PracticePaperDetailActivity's xHeader and container fields from views found by resource id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so setContentView must run first. unbind works only once per binding.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class PracticePaperDetailActivity_ViewBinding implements Unbinder {
  private PracticePaperDetailActivity target;

  @UiThread
  public PracticePaperDetailActivity_ViewBinding(PracticePaperDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticePaperDetailActivity_ViewBinding(PracticePaperDetailActivity target, View source) {
    this.target = target;

    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    // findRequiredViewAsType throws if the view is missing or is not a ViewGroup.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticePaperDetailActivity target = this.target;
    // target was set to null by the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.container = null;
  }
}
