/*
 * Wires ReportWeekActivity's four view fields to views found by id under a root view, and clears
 * them again. Either constructor fills the fields; unbind nulls them and drops the target, so a
 * later unbind fails.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ReportWeekActivity_ViewBinding implements Unbinder {
  private ReportWeekActivity target;

  @UiThread
  public ReportWeekActivity_ViewBinding(ReportWeekActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportWeekActivity_ViewBinding(ReportWeekActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that message.
    target.listviewWrite = Utils.findRequiredViewAsType(source, R.id.listviewWrite, "field 'listviewWrite'", ListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWeekActivity target = this.target;
    // The target was nulled by an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewWrite = null;
    target.emptyText = null;
    target.emptyListView = null;
    target.pHeader = null;
  }
}
