/*
 * Fills the activity's header, pager and tab layout fields by view id, and clears them again on
 * unbind. It can use either the window's decor view or a given root view as the search root.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

import com.google.android.material.tabs.TabLayout;

public class EnglishPrelessonActivity_ViewBinding implements Unbinder {
  private EnglishPrelessonActivity target;

  @UiThread
  public EnglishPrelessonActivity_ViewBinding(EnglishPrelessonActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole content
    // the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishPrelessonActivity_ViewBinding(EnglishPrelessonActivity target, View source) {
    this.target = target;

    // Required lookups: a layout missing one of these ids, or holding another view type under it,
    // makes binding fail.
    target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pl_viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishPrelessonActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workHeader = null;
    target.viewPager = null;
    target.tab_layout = null;
  }
}
