/*
 * Binds and releases the two views of a PLReprotGrid2Adapter.ViewHolder. The constructor, reached
 * from ButterKnife.bind in the holder, looks up the item_text label and item_bg image in the
 * inflated row and stores them in the holder, failing if either is missing or of another type.
 * unbind later nulls both fields.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PLReprotGrid2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private PLReprotGrid2Adapter.ViewHolder target;

  @UiThread
  public PLReprotGrid2Adapter$ViewHolder_ViewBinding(PLReprotGrid2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'label'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLReprotGrid2Adapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call finds it null and throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.img = null;
  }
}
