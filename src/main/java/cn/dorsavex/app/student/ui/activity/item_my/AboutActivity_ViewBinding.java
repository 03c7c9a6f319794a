/*
 * Binds AboutActivity's views and click handlers. The constructor looks up each annotated field in
 * the given root view and assigns it. It also attaches debounced listeners that forward the phone,
 * version and user-protocol taps to AboutActivity.onClick. unbind reverses this by clearing the
 * fields and detaching the listeners, and may run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View aboutPhoneView;
  private View layoutVersionView;
  private View layoutUserProtocolView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // text names the field for that error.
    target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'aboutHeader'", XHeader.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.aboutLogo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'aboutLogo'", ImageView.class);
    // Clickable views are found untyped, then cast to the field type, and kept in their own fields
    // so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.about_phone, "field 'aboutPhone' and method 'onClick'");
    target.aboutPhone = Utils.castView(view, R.id.about_phone, "field 'aboutPhone'", TextView.class);
    aboutPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySet = Utils.findRequiredViewAsType(source, R.id.activity_set, "field 'activitySet'", LinearLayout.class);
    target.btnNew = Utils.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNew'", Button.class);
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onClick'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", RelativeLayout.class);
    layoutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_UserProtocol, "field 'layoutUserProtocol' and method 'onClick'");
    target.layoutUserProtocol = Utils.castView(view, R.id.layout_UserProtocol, "field 'layoutUserProtocol'", RelativeLayout.class);
    layoutUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutHeader = null;
    target.mTvVersion = null;
    target.aboutLogo = null;
    target.aboutPhone = null;
    target.activitySet = null;
    target.btnNew = null;
    target.layoutVersion = null;
    target.layoutPhone = null;
    target.layoutUserProtocol = null;

    // Removing the listeners drops the reference they hold to the activity through target.
    aboutPhoneView.setOnClickListener(null);
    aboutPhoneView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutUserProtocolView.setOnClickListener(null);
    layoutUserProtocolView = null;
  }
}
