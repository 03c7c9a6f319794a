/*
 * Looks up the group name and size text views, the member grid and the name area in a row view and
 * stores them in a GroupInfoAdapter ViewHolder. unbind releases them again.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XGridView;

public class GroupInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupInfoAdapter.ViewHolder target;

  @UiThread
  public GroupInfoAdapter$ViewHolder_ViewBinding(GroupInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup fails loudly if the id is absent from the row layout or the view's type does
    // not match.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'groupName'", TextView.class);
    target.groupSize = Utils.findRequiredViewAsType(source, R.id.tv_groupSize, "field 'groupSize'", TextView.class);
    // The member grid is looked up as the library's XGridView, so the layout must use that class
    // for this id.
    target.groupStudent = Utils.findRequiredViewAsType(source, R.id.gv_groupStudent, "field 'groupStudent'", XGridView.class);
    target.groupNameArea = Utils.findRequiredViewAsType(source, R.id.groupName_area, "field 'groupNameArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.groupSize = null;
    target.groupStudent = null;
    target.groupNameArea = null;
  }
}
