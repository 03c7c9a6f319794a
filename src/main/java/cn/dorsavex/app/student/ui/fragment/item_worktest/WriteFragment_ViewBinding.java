/*
 * Connects views in the fragment's inflated layout to its fields and routes taps on the load and
 * goDoQuestion views to onViewClicked; unbind reverses this. The constructor runs after inflation,
 * and unbind may run only once.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;

public class WriteFragment_ViewBinding implements Unbinder {
  private WriteFragment target;

  private View loadView;

  private View goDoQuestionView;

  @UiThread
  public WriteFragment_ViewBinding(final WriteFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.groupExpListViewPull = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'groupExpListViewPull'", PullToRefreshScrollView.class);
    target.groupExpListView = Utils.findRequiredViewAsType(source, R.id.work_assign_expdlist_group, "field 'groupExpListView'", ExpandableListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    // load is both a field and a click target, so the view is found once, cast for the field, and
    // kept in loadView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.load, "field 'load' and method 'onViewClicked'");
    target.load = Utils.castView(view, R.id.load, "field 'load'", TextView.class);
    loadView = view;
    // Debouncing listeners drop repeated taps arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goDoQuestion, "method 'onViewClicked'");
    goDoQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteFragment target = this.target;
    // target is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupExpListViewPull = null;
    target.groupExpListView = null;
    target.emptyListView = null;
    target.load = null;

    // Listeners are removed so the views stop calling back into the fragment.
    loadView.setOnClickListener(null);
    loadView = null;
    goDoQuestionView.setOnClickListener(null);
    goDoQuestionView = null;
  }
}
