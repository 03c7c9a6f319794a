/*
 * Assigns ETextBookActivity's header and docView fields from the views in its layout, and sets
 * both back to null in unbind. The one-argument constructor searches from the window's decor view.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ETextBookActivity_ViewBinding implements Unbinder {
  private ETextBookActivity target;

  @UiThread
  public ETextBookActivity_ViewBinding(ETextBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETextBookActivity_ViewBinding(ETextBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails during binding rather than later.
    target.header = Utils.findRequiredViewAsType(source, R.id.custom_webview_header, "field 'header'", XHeader.class);
    target.docView = Utils.findRequiredViewAsType(source, R.id.docVebView, "field 'docView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETextBookActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.docView = null;
  }
}
