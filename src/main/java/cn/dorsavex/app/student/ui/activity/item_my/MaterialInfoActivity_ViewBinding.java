/*
 * Binds MaterialInfoActivity's list, header and main layout fields, looking them up under the
 * window's decor view by default, and nulls the three fields in unbind. No click listeners are
 * attached here; the activity sets the list's item-click listener itself.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class MaterialInfoActivity_ViewBinding implements Unbinder {
  private MaterialInfoActivity target;

  @UiThread
  public MaterialInfoActivity_ViewBinding(MaterialInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialInfoActivity_ViewBinding(MaterialInfoActivity target, View source) {
    this.target = target;

    target.chooseMaterial = Utils.findRequiredViewAsType(source, R.id.choose_material, "field 'chooseMaterial'", ListView.class);
    target.fTitle = Utils.findRequiredViewAsType(source, R.id.f_title, "field 'fTitle'", XHeader.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialInfoActivity target = this.target;
    // target is nulled first, so a second unbind throws rather than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseMaterial = null;
    target.fTitle = null;
    target.layoutMain = null;
  }
}
