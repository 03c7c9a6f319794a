/*
 * Fills the four view fields of PushMessageAdapter.ViewHolder from an inflated message row and
 * releases them on unbind. The constructor must run before the holder's views are used. Unbind may
 * run once, and after it the holder's fields are null.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PushMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushMessageAdapter.ViewHolder target;

  @UiThread
  public PushMessageAdapter$ViewHolder_ViewBinding(PushMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the stated type;
    // the quoted text names the field in that error.
    target.sysMessageType = Utils.findRequiredViewAsType(source, R.id.sys_message_type, "field 'sysMessageType'", TextView.class);
    target.sysMessageContent = Utils.findRequiredViewAsType(source, R.id.sys_message_content, "field 'sysMessageContent'", TextView.class);
    target.sysMessageTime = Utils.findRequiredViewAsType(source, R.id.sys_message_time, "field 'sysMessageTime'", TextView.class);
    target.sysMessageTextLayout = Utils.findRequiredViewAsType(source, R.id.sys_message_text_layout, "field 'sysMessageTextLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind hit the check above and throw.
    this.target = null;

    target.sysMessageType = null;
    target.sysMessageContent = null;
    target.sysMessageTime = null;
    target.sysMessageTextLayout = null;
  }
}
