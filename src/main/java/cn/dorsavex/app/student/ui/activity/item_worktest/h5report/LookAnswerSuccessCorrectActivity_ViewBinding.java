/*
 * Looks up the header and content container by id from a root view and assigns them to the
 * activity, throwing if either is missing. unbind clears both and throws if it was already called.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class LookAnswerSuccessCorrectActivity_ViewBinding implements Unbinder {
  private LookAnswerSuccessCorrectActivity target;

  @UiThread
  public LookAnswerSuccessCorrectActivity_ViewBinding(LookAnswerSuccessCorrectActivity target) {
    // With no root given, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookAnswerSuccessCorrectActivity_ViewBinding(LookAnswerSuccessCorrectActivity target,
      View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookAnswerSuccessCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mLlContent = null;
  }
}
