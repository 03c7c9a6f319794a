/*
 * Binds the preview guide activity's header and content layout from a root view, and nulls both in
 * unbind. Binding fails with IllegalStateException if either id is missing or has the wrong type.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ChinesePreviewGuideActivity_ViewBinding implements Unbinder {
  private ChinesePreviewGuideActivity target;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  @UiThread
  public ChinesePreviewGuideActivity_ViewBinding(ChinesePreviewGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChinesePreviewGuideActivity_ViewBinding(ChinesePreviewGuideActivity target, View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinesePreviewGuideActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mHeader = null;
  }
}
