/*
 * Binds the connect-pen screen's views from its layout into the activity's fields and sends taps
 * on the search icon to onClickSearch. unbind undoes both steps once. Each required lookup throws
 * if its id is missing from the layout, so binding must run after the content view is set.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ConnectBlePenActivity_ViewBinding implements Unbinder {
  private ConnectBlePenActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own ivSearch field has
   * been cleared.
   */
  private View ivSearchView;

  @UiThread
  public ConnectBlePenActivity_ViewBinding(ConnectBlePenActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectBlePenActivity_ViewBinding(final ConnectBlePenActivity target, View source) {
    this.target = target;

    View view;
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClickSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one has been
    // handled, so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    target.layDevices = Utils.findRequiredView(source, R.id.lay_devices, "field 'layDevices'");
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.list_device, "field 'lvDevice'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectBlePenActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.ivSearch = null;
    target.layDevices = null;
    target.lvDevice = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
