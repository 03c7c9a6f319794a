/*
 * Looks up the activity's header and content layout by id and assigns them to its fields.
 * Utils.findRequiredViewAsType fails if either view is missing or has another type. unbind nulls
 * both fields and can succeed only once.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class CompensateTransActivity_ViewBinding implements Unbinder {
  private CompensateTransActivity target;

  @UiThread
  public CompensateTransActivity_ViewBinding(CompensateTransActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensateTransActivity_ViewBinding(CompensateTransActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensateTransActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mLlContent = null;
  }
}
