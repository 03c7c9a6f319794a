/*
 * Attaches the header image, title text and list view of an inflated layout to
 * SubEngDetailFragment. Each view is looked up by id and checked against its expected type. unbind
 * nulls those three fields and clears the target, which allows only one call.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XListView;

public class SubEngDetailFragment_ViewBinding implements Unbinder {
  private SubEngDetailFragment target;

  @UiThread
  public SubEngDetailFragment_ViewBinding(SubEngDetailFragment target, View source) {
    this.target = target;

    target.fragmentImg = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragmentImg'", ImageView.class);
    target.fragmentTitleFamous = Utils.findRequiredViewAsType(source, R.id.fragment_title_famous, "field 'fragmentTitleFamous'", TextView.class);
    target.fragmentFamousList = Utils.findRequiredViewAsType(source, R.id.fragment_famous_list, "field 'fragmentFamousList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubEngDetailFragment target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentImg = null;
    target.fragmentTitleFamous = null;
    target.fragmentFamousList = null;
  }
}
