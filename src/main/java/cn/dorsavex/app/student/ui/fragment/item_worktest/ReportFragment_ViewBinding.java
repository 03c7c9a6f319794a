/*
 * Binds ReportFragment's layout into its annotated fields and routes taps on two views to its
 * onViewClicked handler. The constructor resolves each view by id. For the two clickable views it
 * also keeps the view in a private field, so that unbind can later detach the listener. unbind
 * nulls every field it set and may run only once per binding.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Held only so unbind can remove the click listener, since the fragment's own field is nulled
   * separately.
   */
  private View historyWeeklyView;
  private View weeklyReportView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_historyWeekly, "field 'tvHistoryWeekly' and method 'onViewClicked'");
    target.tvHistoryWeekly = Utils.castView(view, R.id.tv_historyWeekly, "field 'tvHistoryWeekly'", TextView.class);
    historyWeeklyView = view;
    // ButterKnife's debouncing listener drops a second click posted in the same frame. Both
    // listeners forward the clicked view, and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWeeklyReport = Utils.findRequiredViewAsType(source, R.id.tv_weeklyReport, "field 'tvWeeklyReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weeklyReport, "field 'llWeeklyReport' and method 'onViewClicked'");
    target.llWeeklyReport = Utils.castView(view, R.id.ll_weeklyReport, "field 'llWeeklyReport'", LinearLayout.class);
    weeklyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llWeeklyEmpty = Utils.findRequiredViewAsType(source, R.id.ll_weekly_empty, "field 'llWeeklyEmpty'", LinearLayout.class);
    target.listEmpty = Utils.findRequiredViewAsType(source, R.id.ll_list_empty, "field 'listEmpty'", LinearLayout.class);
    target.weekId = Utils.findRequiredViewAsType(source, R.id.weekid, "field 'weekId'", TextView.class);
    target.lvHomework = Utils.findRequiredViewAsType(source, R.id.plv_homeworkList, "field 'lvHomework'", XExpandableListView.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryWeekly = null;
    target.tvWeeklyReport = null;
    target.llWeeklyReport = null;
    target.llWeeklyEmpty = null;
    target.listEmpty = null;
    target.weekId = null;
    target.lvHomework = null;
    target.load = null;
    target.pullView = null;

    // Removing the listeners drops each view's reference back to the fragment through the
    // anonymous listener, which captures the target.
    historyWeeklyView.setOnClickListener(null);
    historyWeeklyView = null;
    weeklyReportView.setOnClickListener(null);
    weeklyReportView = null;
  }
}
