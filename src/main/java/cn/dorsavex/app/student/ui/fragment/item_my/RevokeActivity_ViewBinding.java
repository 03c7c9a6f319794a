/*
 * Binds RevokeActivity's four views by id and clears them again in unbind. No listeners are
 * attached here. The one-argument constructor binds against the activity's window, and the
 * two-argument form takes any view tree.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class RevokeActivity_ViewBinding implements Unbinder {
  private RevokeActivity target;

  @UiThread
  public RevokeActivity_ViewBinding(RevokeActivity target) {
    // The decor view holds the content only after setContentView, so this form must run after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevokeActivity_ViewBinding(RevokeActivity target, View source) {
    this.target = target;

    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.cdetail_header, "field 'cdetailHeader'", XHeader.class);
    target.btnCencel = Utils.findRequiredViewAsType(source, R.id.btn_cencel, "field 'btnCencel'", Button.class);
    target.layoutRevoke = Utils.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the target first makes a second unbind throw IllegalStateException.
    RevokeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdetailHeader = null;
    target.btnCencel = null;
    target.layoutRevoke = null;
    target.tvInfo = null;
  }
}
