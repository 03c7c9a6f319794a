/*
 * Looks up ScoreAnalysisListActivity's header, tab strip and pager by id, assigns them to its
 * fields, and clears them again in unbind.
 */
package cn.dorsavex.app.student.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.EnhanceTabLayout;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ScoreAnalysisListActivity_ViewBinding implements Unbinder {
  private ScoreAnalysisListActivity target;

  @UiThread
  public ScoreAnalysisListActivity_ViewBinding(ScoreAnalysisListActivity target) {
    // Searches from the window's decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreAnalysisListActivity_ViewBinding(ScoreAnalysisListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", EnhanceTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAnalysisListActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tab = null;
    target.viewPager = null;
  }
}
