/*
 * Fills and clears the four bound view fields of TotalScoreFragment. The constructor looks up each
 * id in the inflated root with findRequiredViewAsType, which fails when the view is absent or of
 * another type. unbind nulls the fields and may be called only once per binding.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.AndroidChart.BCLineChart;

public class TotalScoreFragment_ViewBinding implements Unbinder {
  private TotalScoreFragment target;

  @UiThread
  public TotalScoreFragment_ViewBinding(TotalScoreFragment target, View source) {
    this.target = target;

    target.scoreCountRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_score_count, "field 'scoreCountRecyclerView'", RecyclerView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.scoreSubjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_score_subject, "field 'scoreSubjectRecyclerView'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", BCLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalScoreFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.scoreCountRecyclerView = null;
    target.tvExamName = null;
    target.scoreSubjectRecyclerView = null;
    target.lineChart = null;
  }
}
