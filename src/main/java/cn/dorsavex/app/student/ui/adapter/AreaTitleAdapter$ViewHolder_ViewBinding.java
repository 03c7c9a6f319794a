/*
 * Finds a row's area title text and its separator view (id view_line) and stores them in the
 * holder. unbind sets both fields to null and throws IllegalStateException on a second call.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class AreaTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaTitleAdapter.ViewHolder target;

  @UiThread
  public AreaTitleAdapter$ViewHolder_ViewBinding(AreaTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The separator is kept as a plain View, so no cast is applied and any view type is accepted.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.line = null;
  }
}
