/*
 * Assigns the header and the web container of PaperPenAnswerCardActivity from its layout, and
 * clears them on unbind. No listeners are attached, so unbind only nulls the fields.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class PaperPenAnswerCardActivity_ViewBinding implements Unbinder {
  private PaperPenAnswerCardActivity target;

  @UiThread
  public PaperPenAnswerCardActivity_ViewBinding(PaperPenAnswerCardActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPenAnswerCardActivity_ViewBinding(PaperPenAnswerCardActivity target, View source) {
    this.target = target;

    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    // Throws if the container id is missing or its view is not a ViewGroup, since the web view is
    // added into it.
    target.h5Container = Utils.findRequiredViewAsType(source, R.id.container, "field 'h5Container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenAnswerCardActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.h5Container = null;
  }
}
