/*
 * Finds the header, play button and pen canvas of PaperPenImgFragment in its inflated layout and
 * assigns them to the fragment's fields. A view that is missing or of the wrong type fails at bind
 * time. unbind nulls those fields.
 */
package cn.dorsavex.app.student.ui.fragment.item_class_register;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class PaperPenImgFragment_ViewBinding implements Unbinder {
  private PaperPenImgFragment target;

  @UiThread
  public PaperPenImgFragment_ViewBinding(PaperPenImgFragment target, View source) {
    this.target = target;

    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.cdetail_header, "field 'cdetailHeader'", XHeader.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.blepen = Utils.findRequiredViewAsType(source, R.id.blepen, "field 'blepen'", BlePenCanvasFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenImgFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdetailHeader = null;
    target.imgPlay = null;
    target.blepen = null;
  }
}
