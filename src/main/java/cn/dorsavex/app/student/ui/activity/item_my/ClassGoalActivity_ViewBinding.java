/*
 * Assigns the views of ClassGoalActivity from its layout and sends clicks on the two tab layouts
 * to onViewClicked. The tab views are kept so that unbind can remove their listeners after
 * clearing the fields.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClassGoalActivity_ViewBinding implements Unbinder {
  private ClassGoalActivity target;

  /**
   * Holds the lin1 view so that unbind can detach its click listener.
   */
  private View view2131362402;

  /**
   * Holds the lin2 view so that unbind can detach its click listener.
   */
  private View view2131362403;

  @UiThread
  public ClassGoalActivity_ViewBinding(ClassGoalActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassGoalActivity_ViewBinding(final ClassGoalActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // The lookup message names both the field and the method, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    view2131362402 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'onViewClicked'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    view2131362403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navTop = Utils.findRequiredViewAsType(source, R.id.nav_top, "field 'navTop'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassGoalActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.view1 = null;
    target.lin1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.lin2 = null;
    target.navTop = null;
    target.flContainer = null;

    // Removing the listeners means the tab views no longer hold the anonymous classes that point
    // at the activity.
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131362403.setOnClickListener(null);
    view2131362403 = null;
  }
}
