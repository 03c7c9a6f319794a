/*
 * ButterKnife binding for GiftInfoActicity. The constructor looks up the image view in the given
 * root and assigns it to the activity's field, and unbind clears that field so the activity no
 * longer holds the view.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class GiftInfoActicity_ViewBinding implements Unbinder {
  private GiftInfoActicity target;

  @UiThread
  public GiftInfoActicity_ViewBinding(GiftInfoActicity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftInfoActicity_ViewBinding(GiftInfoActicity target, View source) {
    this.target = target;

    target.imageScale = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageScale'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftInfoActicity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageScale = null;
  }
}
