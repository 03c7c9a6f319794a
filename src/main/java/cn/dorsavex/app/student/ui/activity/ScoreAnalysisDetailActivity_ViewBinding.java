/*
 * Binds ScoreAnalysisDetailActivity's header, tab bar and view pager from a view tree, and clears
 * them again on unbind.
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

public class ScoreAnalysisDetailActivity_ViewBinding implements Unbinder {
  private ScoreAnalysisDetailActivity target;

  @UiThread
  public ScoreAnalysisDetailActivity_ViewBinding(ScoreAnalysisDetailActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreAnalysisDetailActivity_ViewBinding(ScoreAnalysisDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", EnhanceTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAnalysisDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tab = null;
    target.viewPager = null;
  }
}
