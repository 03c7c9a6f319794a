/*
 * Assigns TTYDFragment's web view field from the source view by id. unbind clears it and throws
 * IllegalStateException on a second call, since the first call nulls the target reference.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class TTYDFragment_ViewBinding implements Unbinder {
  private TTYDFragment target;

  @UiThread
  public TTYDFragment_ViewBinding(TTYDFragment target, View source) {
    this.target = target;

    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTYDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
  }
}
