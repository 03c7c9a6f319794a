/*
 * Binds TTYDVideoFragment's analysis web view field from the source view by id. unbind sets that
 * field to null and drops the target reference, so calling it again throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class TTYDVideoFragment_ViewBinding implements Unbinder {
  private TTYDVideoFragment target;

  @UiThread
  public TTYDVideoFragment_ViewBinding(TTYDVideoFragment target, View source) {
    this.target = target;

    target.plAnalysisText = Utils.findRequiredViewAsType(source, R.id.pl_analysis_text, "field 'plAnalysisText'", XWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTYDVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plAnalysisText = null;
  }
}
