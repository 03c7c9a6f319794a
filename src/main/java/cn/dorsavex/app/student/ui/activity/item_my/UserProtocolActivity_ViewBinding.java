/*
 * Looks up UserProtocolActivity's header and web view container in a root view, casts them to
 * their declared types, and assigns them to the activity. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  @UiThread
  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocolActivity_ViewBinding(UserProtocolActivity target, View source) {
    this.target = target;

    // Fails if R.id.header is missing or is not an XHeader; the description string names the field
    // in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeat call hit the check above.
    this.target = null;

    target.header = null;
    target.webViewContainer = null;
  }
}
