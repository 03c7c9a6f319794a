/*
 * Finds the report list in the inflated layout and stores it in AnalysisListFragment's field, then
 * clears that field again on unbind so the fragment no longer holds the view.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

/**
 * Binds the report list of AnalysisListFragment.
 */
public class AnalysisListFragment_ViewBinding implements Unbinder {
  private AnalysisListFragment target;

  @UiThread
  public AnalysisListFragment_ViewBinding(AnalysisListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when R.id.recycler_view is absent or is not a
    // RecyclerView; the quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisListFragment target = this.target;
    // A second unbind lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
