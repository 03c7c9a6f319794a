/*
 * Binds eight views from HomeworkTestFragment's layout into the fragment's fields and later clears
 * them. The constructor looks up each view by id in the given root and assigns it. unbind nulls
 * the same fields, and the stored target also acts as a guard, so a second unbind fails.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class HomeworkTestFragment_ViewBinding implements Unbinder {
  private HomeworkTestFragment target;

  @UiThread
  public HomeworkTestFragment_ViewBinding(HomeworkTestFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or, for the
    // typed variants, if the view has another class. view1 and view2 are kept as plain View with
    // no cast.
    target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pl_viewPager, "field 'viewPager'", ViewPager.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkTestFragment target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of silently
    // nulling a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workHeader = null;
    target.viewPager = null;
    target.lin1 = null;
    target.lin2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.view1 = null;
    target.view2 = null;
  }
}
