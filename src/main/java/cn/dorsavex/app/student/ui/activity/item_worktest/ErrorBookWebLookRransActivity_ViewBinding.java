/*
 * Binds the retraining screen's header and web view container to its fields, and clears them again
 * on unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ErrorBookWebLookRransActivity_ViewBinding implements Unbinder {
  private ErrorBookWebLookRransActivity target;

  @UiThread
  public ErrorBookWebLookRransActivity_ViewBinding(ErrorBookWebLookRransActivity target) {
    // Uses the activity's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookWebLookRransActivity_ViewBinding(ErrorBookWebLookRransActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used to
    // describe the failure otherwise.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.custom_webview_header, "field 'mHeader'", XHeader.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.docVebView, "field 'webView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookWebLookRransActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.webView = null;
  }
}
