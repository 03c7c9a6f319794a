/*
 * Fills DoClozePaperFragment's web view and option list fields from a root view, and sets them to
 * null on unbind. Both lookups are required, and a second unbind throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class DoClozePaperFragment_ViewBinding implements Unbinder {
  private DoClozePaperFragment target;

  @UiThread
  public DoClozePaperFragment_ViewBinding(DoClozePaperFragment target, View source) {
    this.target = target;

    // The view is cast to XWebView, so the layout's pl_test_title must be that type or binding
    // fails.
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    target.clozeOptions = Utils.findRequiredViewAsType(source, R.id.cloze_options, "field 'clozeOptions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoClozePaperFragment target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind is stopped here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.clozeOptions = null;
  }
}
