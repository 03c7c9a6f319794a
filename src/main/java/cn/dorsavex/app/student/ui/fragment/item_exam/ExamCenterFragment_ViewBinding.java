/*
 * Fills and clears ExamCenterFragment's header field: the constructor looks up the required
 * p_header view under the given root as an XHeader, and unbind nulls the field.
 */
package cn.dorsavex.app.student.ui.fragment.item_exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ExamCenterFragment_ViewBinding implements Unbinder {
  private ExamCenterFragment target;

  @UiThread
  public ExamCenterFragment_ViewBinding(ExamCenterFragment target, View source) {
    this.target = target;

    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCenterFragment target = this.target;
    // Clearing target before the field means a second unbind call always lands in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pHeader = null;
  }
}
