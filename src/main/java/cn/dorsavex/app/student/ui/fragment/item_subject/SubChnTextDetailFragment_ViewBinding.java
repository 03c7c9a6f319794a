/*
 * Attaches five views from an inflated layout to fields of SubChnTextDetailFragment, and later
 * detaches them. The constructor looks up each view by resource id. If a view is missing, or is of
 * the wrong type, it fails and names the field. unbind nulls the same fields and can succeed only
 * once.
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
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;
import cn.dorsavex.whdxbase.view.widget.XListView;

public class SubChnTextDetailFragment_ViewBinding implements Unbinder {
  private SubChnTextDetailFragment target;

  @UiThread
  public SubChnTextDetailFragment_ViewBinding(SubChnTextDetailFragment target, View source) {
    this.target = target;

    target.fragmentImg = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragmentImg'", ImageView.class);
    target.sctExpdListText = Utils.findRequiredViewAsType(source, R.id.sct_ExpdListText, "field 'sctExpdListText'", XExpandableListView.class);
    target.fragmentTitleFamous = Utils.findRequiredViewAsType(source, R.id.fragment_title_famous, "field 'fragmentTitleFamous'", TextView.class);
    // No type is given here, so famousLine is filled as a plain View rather than a cast subclass.
    target.famousLine = Utils.findRequiredView(source, R.id.famous_line, "field 'famousLine'");
    target.fragmentFamousList = Utils.findRequiredViewAsType(source, R.id.fragment_famous_list, "field 'fragmentFamousList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubChnTextDetailFragment target = this.target;
    // A second unbind call throws, because the first one cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentImg = null;
    target.sctExpdListText = null;
    target.fragmentTitleFamous = null;
    target.famousLine = null;
    target.fragmentFamousList = null;
  }
}
