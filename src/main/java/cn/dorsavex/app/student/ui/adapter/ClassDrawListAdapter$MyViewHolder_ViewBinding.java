/*
 * Fills the seven view fields of ClassDrawListAdapter's row holder from the inflated row, and
 * nulls them again on unbind. The holder's own constructor triggers this binding through
 * ButterKnife.bind. Each lookup requires its id to exist in the row layout with the stated view
 * class, otherwise construction throws.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class ClassDrawListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClassDrawListAdapter.MyViewHolder target;

  @UiThread
  public ClassDrawListAdapter$MyViewHolder_ViewBinding(ClassDrawListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The img field is bound to the img_pad id, not to an id named after the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_pad, "field 'img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.fragment_top = Utils.findRequiredViewAsType(source, R.id.fragment_top, "field 'fragment_top'", FrameLayout.class);
    // The pen canvas is the library's BlePenCanvasFrame. The row layout must declare exactly that
    // class under the blepen id, or the typed lookup fails.
    target.blepen = Utils.findRequiredViewAsType(source, R.id.blepen, "field 'blepen'", BlePenCanvasFrame.class);
    // img_def is a LinearLayout container, not an image view; the adapter shows it as the
    // empty-answer placeholder.
    target.img_def = Utils.findRequiredViewAsType(source, R.id.img_def, "field 'img_def'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDrawListAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_name = null;
    target.tv_good = null;
    target.tv_content = null;
    target.fragment_top = null;
    target.blepen = null;
    target.img_def = null;
  }
}
