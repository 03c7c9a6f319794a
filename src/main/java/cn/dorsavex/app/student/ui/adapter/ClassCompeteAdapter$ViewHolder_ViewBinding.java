/*
 * Looks up five required views in a row view when constructed: three TextViews and two ImageViews.
 * It stores them in the ClassCompeteAdapter holder's fields. unbind drops the holder reference
 * first and then nulls each field, so the row views are not kept alive through the holder.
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

public class ClassCompeteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassCompeteAdapter.ViewHolder target;

  @UiThread
  public ClassCompeteAdapter$ViewHolder_ViewBinding(ClassCompeteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.itemCchLeft = Utils.findRequiredViewAsType(source, R.id.item_cch_left, "field 'itemCchLeft'", TextView.class);
    target.itemCchMid = Utils.findRequiredViewAsType(source, R.id.item_cch_mid, "field 'itemCchMid'", TextView.class);
    target.itemCchRight = Utils.findRequiredViewAsType(source, R.id.item_cch_right, "field 'itemCchRight'", TextView.class);
    // The two win markers are ImageViews, unlike the three text cells above.
    target.itemCchWinmine = Utils.findRequiredViewAsType(source, R.id.item_cch_winmine, "field 'itemCchWinmine'", ImageView.class);
    target.itemCchWincompete = Utils.findRequiredViewAsType(source, R.id.item_cch_wincompete, "field 'itemCchWincompete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCompeteAdapter.ViewHolder target = this.target;
    // Calling unbind twice hits this check, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCchLeft = null;
    target.itemCchMid = null;
    target.itemCchRight = null;
    target.itemCchWinmine = null;
    target.itemCchWincompete = null;
  }
}
