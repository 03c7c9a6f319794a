/*
 * Assigns the four annotated view fields of SubChnMagazineFragmentActivity from its layout and
 * clears them again. The constructor looks up each required view under the given root, which
 * defaults to the window's decor view, and stores it on the activity; it attaches no click
 * listeners. unbind nulls the fields and throws IllegalStateException on a second call, since the
 * first call clears target.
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

public class SubChnMagazineFragmentActivity_ViewBinding implements Unbinder {

  private SubChnMagazineFragmentActivity target;


  @UiThread
  public SubChnMagazineFragmentActivity_ViewBinding(SubChnMagazineFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubChnMagazineFragmentActivity_ViewBinding(SubChnMagazineFragmentActivity target, View source) {
    this.target = target;
    target.subChnMagazineHeader = Utils.findRequiredViewAsType(source, R.id.sub_chn_magazine_header, "field 'subChnMagazineHeader'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sub_chn_magazine_list, "field 'viewPager'", ViewPager.class);
    target.subChnMagazineLayout = Utils.findRequiredViewAsType(source, R.id.sub_chn_magazine_layout, "field 'subChnMagazineLayout'", RelativeLayout.class);
    target.emptyRemind = Utils.findRequiredViewAsType(source, R.id.empty_remind, "field 'emptyRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubChnMagazineFragmentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.subChnMagazineHeader = null;
    target.viewPager = null;
    target.subChnMagazineLayout = null;
    target.emptyRemind = null;
  }
}
