/*
 * Looks up the header and the content container in a LookCorrectActivity's view tree and puts them
 * in its fields, then clears those fields again on unbind. The one-argument constructor searches
 * the activity window's decor view; the two-argument form lets a caller pass another root view.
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

public class LookCorrectActivity_ViewBinding implements Unbinder {
  private LookCorrectActivity target;

  @UiThread
  public LookCorrectActivity_ViewBinding(LookCorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookCorrectActivity_ViewBinding(LookCorrectActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookCorrectActivity target = this.target;
    // Only one unbind is allowed, because the first call sets target to null and any later call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mLlContent = null;
  }
}
