/*
 * Looks up the three views that PushMsgFragment binds by id in source and assigns them to its
 * fields. unbind clears those fields. No click listeners are attached, so no view references are
 * kept here. A missing id or a view of the wrong type makes the constructor throw.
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

public class PushMsgFragment_ViewBinding implements Unbinder {
  private PushMsgFragment target;

  @UiThread
  public PushMsgFragment_ViewBinding(PushMsgFragment target, View source) {
    this.target = target;

    target.sysMsgListview = Utils.findRequiredViewAsType(source, R.id.sys_msg_listview, "field 'sysMsgListview'", PullToRefreshListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first means a second unbind throws instead of running again.
    PushMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysMsgListview = null;
    target.emptyText = null;
    target.emptyListView = null;
  }
}
