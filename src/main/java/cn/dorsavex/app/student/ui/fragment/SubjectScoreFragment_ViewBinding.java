/*
 * Looks up the fragment's seven bound views in the inflated layout by id and stores them in its
 * fields, throwing if a view is missing or of the wrong type. unbind clears those fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.AndroidChart.BCBarChart;
import cn.dorsavex.whdxbase.view.AndroidChart.BCLineChart;

public class SubjectScoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, and is null afterwards.
   */
  private SubjectScoreFragment target;

  @UiThread
  public SubjectScoreFragment_ViewBinding(SubjectScoreFragment target, View source) {
    this.target = target;

    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.llMyPosition = Utils.findRequiredViewAsType(source, R.id.ll_my_position, "field 'llMyPosition'", LinearLayout.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", BCLineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BCBarChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectScoreFragment target = this.target;
    // Clearing target first marks the binding as spent, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamName = null;
    target.llMyPosition = null;
    target.tvMyScore = null;
    target.llLevel = null;
    target.lineChart = null;
    target.barChart = null;
    target.recyclerView = null;
  }
}
