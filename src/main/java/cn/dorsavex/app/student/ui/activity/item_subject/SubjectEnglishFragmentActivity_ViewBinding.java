/*
 * Binds and releases the four annotated view fields of the section article activity. The
 * constructor looks up each id in the given root view and stores it on the activity, and unbind
 * sets those fields back to null.
 */
package cn.dorsavex.app.student.ui.activity.item_subject;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class SubjectEnglishFragmentActivity_ViewBinding implements Unbinder {
  private SubjectEnglishFragmentActivity target;

  @UiThread
  public SubjectEnglishFragmentActivity_ViewBinding(SubjectEnglishFragmentActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when binding, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectEnglishFragmentActivity_ViewBinding(SubjectEnglishFragmentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or belongs to a view
    // of another type.
    target.subEnglishHeader = Utils.findRequiredViewAsType(source, R.id.subEnglish_header, "field 'subEnglishHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_show_industry_list, "field 'viewPager'", ViewPager.class);
    target.awqRlVpc = Utils.findRequiredViewAsType(source, R.id.awq_rl_vpc, "field 'awqRlVpc'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectEnglishFragmentActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subEnglishHeader = null;
    target.viewPager = null;
    target.awqRlVpc = null;
    target.emptyRemind = null;
  }
}
