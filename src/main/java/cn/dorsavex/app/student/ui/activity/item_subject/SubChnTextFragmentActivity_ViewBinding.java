/*
 * Binds and releases the four annotated view fields of the Chinese essay activity. The constructor
 * looks up each id in the given root view and stores it on the activity, and unbind sets those
 * fields back to null.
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

public class SubChnTextFragmentActivity_ViewBinding implements Unbinder {
  private SubChnTextFragmentActivity target;

  @UiThread
  public SubChnTextFragmentActivity_ViewBinding(SubChnTextFragmentActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when binding, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubChnTextFragmentActivity_ViewBinding(SubChnTextFragmentActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or belongs to a view
    // of another type.
    target.subChnTextHeader = Utils.findRequiredViewAsType(source, R.id.sub_chn_text_header, "field 'subChnTextHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sub_chn_text_list, "field 'viewPager'", ViewPager.class);
    target.subChnTextLayout = Utils.findRequiredViewAsType(source, R.id.sub_chn_text_layout, "field 'subChnTextLayout'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubChnTextFragmentActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subChnTextHeader = null;
    target.viewPager = null;
    target.subChnTextLayout = null;
    target.emptyRemind = null;
  }
}
