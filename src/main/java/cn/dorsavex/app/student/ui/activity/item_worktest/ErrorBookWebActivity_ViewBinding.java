/*
 * Butter Knife binding for ErrorBookWebActivity. The constructor finds the header, the outer
 * layout, the scroll view and the web view container by id, and assigns them to the activity's
 * fields. A missing view or a view of the wrong type makes the lookup fail. unbind nulls those
 * fields and refuses a second call.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;

public class ErrorBookWebActivity_ViewBinding implements Unbinder {
  private ErrorBookWebActivity target;

  @UiThread
  public ErrorBookWebActivity_ViewBinding(ErrorBookWebActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookWebActivity_ViewBinding(ErrorBookWebActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.hw_header, "field 'header'", XHeader.class);
    target.activityChangeMaterialctivity = Utils.findRequiredViewAsType(source, R.id.activityChangeMaterialctivity, "field 'activityChangeMaterialctivity'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookWebActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind fails at the check above.
    this.target = null;

    target.header = null;
    target.activityChangeMaterialctivity = null;
    target.scrollView = null;
    target.linAll = null;
  }
}
