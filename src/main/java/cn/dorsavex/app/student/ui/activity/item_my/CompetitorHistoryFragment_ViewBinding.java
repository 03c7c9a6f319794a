/*
 * Binds the fragment's list view and empty-state container from the root view the caller passes
 * in, and sets both back to null in unbind. There is no decor-view constructor. Each lookup is
 * required, and a second unbind throws.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;

public class CompetitorHistoryFragment_ViewBinding implements Unbinder {
  private CompetitorHistoryFragment target;

  @UiThread
  public CompetitorHistoryFragment_ViewBinding(CompetitorHistoryFragment target, View source) {
    this.target = target;

    target.cmListview = Utils.findRequiredViewAsType(source, R.id.cm_listview, "field 'cmListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitorHistoryFragment target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmListview = null;
    target.emptyListView = null;
  }
}
