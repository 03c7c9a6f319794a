/*
 * Looks up the gold time, type and count text views and the gold layout in a row view and stores
 * them in a GoldListAdapter ViewHolder. unbind later clears these fields and releases the holder.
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

public class GoldListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoldListAdapter.ViewHolder target;

  @UiThread
  public GoldListAdapter$ViewHolder_ViewBinding(GoldListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or has the wrong type, it throws and the
    // quoted field name appears in the message.
    target.goldTime = Utils.findRequiredViewAsType(source, R.id.gold_time, "field 'goldTime'", TextView.class);
    target.goldType = Utils.findRequiredViewAsType(source, R.id.gold_type, "field 'goldType'", TextView.class);
    target.goldCount = Utils.findRequiredViewAsType(source, R.id.gold_count, "field 'goldCount'", TextView.class);
    target.goldLayout = Utils.findRequiredViewAsType(source, R.id.gold_layout, "field 'goldLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.goldTime = null;
    target.goldType = null;
    target.goldCount = null;
    target.goldLayout = null;
  }
}
