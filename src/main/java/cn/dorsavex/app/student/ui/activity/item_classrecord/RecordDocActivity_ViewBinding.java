/*
 * Sets RecordDocActivity's xHeader, webView and rootEmpty fields from views found by resource id,
 * and clears them on unbind. Each lookup throws if its view is missing or has another type, so the
 * layout must provide all three. unbind works only once.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class RecordDocActivity_ViewBinding implements Unbinder {
  private RecordDocActivity target;

  @UiThread
  public RecordDocActivity_ViewBinding(RecordDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDocActivity_ViewBinding(RecordDocActivity target, View source) {
    this.target = target;

    target.xHeader = Utils.findRequiredViewAsType(source, R.id.XHeader, "field 'xHeader'", XHeader.class);
    // onCreate and assignViews use these fields right after ButterKnife.bind, so they must be
    // non-null once this constructor returns.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webviewLayout, "field 'webView'", WebView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.rootEmpty, "field 'rootEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDocActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.webView = null;
    target.rootEmpty = null;
  }
}
