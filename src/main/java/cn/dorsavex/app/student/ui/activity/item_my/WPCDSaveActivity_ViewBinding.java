/*
 * Finds WPCDSaveActivity's header and text editor in a root view, casts them, and assigns them to
 * the activity. The header's save action is attached later in onCreate, not here. unbind nulls
 * both fields and throws IllegalStateException if it runs twice.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class WPCDSaveActivity_ViewBinding implements Unbinder {
  private WPCDSaveActivity target;

  @UiThread
  public WPCDSaveActivity_ViewBinding(WPCDSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WPCDSaveActivity_ViewBinding(WPCDSaveActivity target, View source) {
    this.target = target;

    // Fails when the view is missing from the layout or has the wrong type, naming the field in
    // the error.
    target.fHeader = Utils.findRequiredViewAsType(source, R.id.f_header, "field 'fHeader'", XHeader.class);
    target.wpcdSaveEdit = Utils.findRequiredViewAsType(source, R.id.wpcd_save_edit, "field 'wpcdSaveEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WPCDSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an immediate IllegalStateException.
    this.target = null;

    target.fHeader = null;
    target.wpcdSaveEdit = null;
  }
}
