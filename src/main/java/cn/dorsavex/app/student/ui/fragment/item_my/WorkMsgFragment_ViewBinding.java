/*
 * Fills WorkMsgFragment's list, empty-text and empty-layout fields by looking each up by id under
 * the inflated root, and clears them again on unbind. Each lookup requires a view of the stated
 * type and reports the field name if it fails. unbind clears the target reference before the
 * fields, so only the first call succeeds and a repeat throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;

public class WorkMsgFragment_ViewBinding implements Unbinder {
  private WorkMsgFragment target;

  @UiThread
  public WorkMsgFragment_ViewBinding(WorkMsgFragment target, View source) {
    this.target = target;

    target.sysMsgListview = Utils.findRequiredViewAsType(source, R.id.sys_msg_listview, "field 'sysMsgListview'", PullToRefreshListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysMsgListview = null;
    target.emptyText = null;
    target.emptyListView = null;
  }
}
