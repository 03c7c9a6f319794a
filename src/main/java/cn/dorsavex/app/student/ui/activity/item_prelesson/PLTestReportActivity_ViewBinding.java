/*
 * Connects the report screen's six view fields to their views by id when constructed, and sets
 * them all back to null in unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

public class PLTestReportActivity_ViewBinding implements Unbinder {
  private PLTestReportActivity target;

  @UiThread
  public PLTestReportActivity_ViewBinding(PLTestReportActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLTestReportActivity_ViewBinding(PLTestReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, so
    // the layout must provide all six.
    target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'aboutHeader'", XHeader.class);
    target.plrGradview = Utils.findRequiredViewAsType(source, R.id.plr_gradview, "field 'plrGradview'", GridView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", XCircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.reportRight = Utils.findRequiredViewAsType(source, R.id.report_right, "field 'reportRight'", TextView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLTestReportActivity target = this.target;
    // Unbinding a second time throws instead of doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutHeader = null;
    target.plrGradview = null;
    target.portrait = null;
    target.name = null;
    target.reportRight = null;
    target.reportTime = null;
  }
}
