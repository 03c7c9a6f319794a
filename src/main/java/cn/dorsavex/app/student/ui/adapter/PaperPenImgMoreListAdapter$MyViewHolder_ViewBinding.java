/*
 * Connects a PaperPenImgMoreListAdapter.MyViewHolder to its row layout. The constructor finds the
 * pen canvas frame and the play image by id and assigns them to the holder. unbind clears both
 * fields and the stored target.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class PaperPenImgMoreListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaperPenImgMoreListAdapter.MyViewHolder target;

  @UiThread
  public PaperPenImgMoreListAdapter$MyViewHolder_ViewBinding(
      PaperPenImgMoreListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.blepen = Utils.findRequiredViewAsType(source, R.id.blepen, "field 'blepen'", BlePenCanvasFrame.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenImgMoreListAdapter.MyViewHolder target = this.target;
    // Target is read and nulled first, so a repeated unbind throws IllegalStateException instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blepen = null;
    target.imgPlay = null;
  }
}
