/*
 * Butter Knife binding for NewUpdateDialog. It fills the dialog's four view fields from the root
 * view and sends clicks on the close icon and update button to onViewClicked. The constructor
 * looks up each id with the required-view helpers, which fail with an error naming the field if
 * the view is missing or of the wrong type. unbind reverses all of this.
 */
package cn.dorsavex.app.student.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class NewUpdateDialog_ViewBinding implements Unbinder {
  private NewUpdateDialog target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View ivUpdateCloseView;
  private View btnUpdateVersionView;

  @UiThread
  public NewUpdateDialog_ViewBinding(final NewUpdateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_update_close, "field 'ivUpdateClose' and method 'onViewClicked'");
    target.ivUpdateClose = Utils.castView(view, R.id.iv_update_close, "field 'ivUpdateClose'", ImageView.class);
    ivUpdateCloseView = view;
    // Clicks go through DebouncingOnClickListener, so rapid repeat taps are filtered before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUpdateTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_update_title_num, "field 'tvUpdateTitleNum'", TextView.class);
    target.tvUpdateMsg = Utils.findRequiredViewAsType(source, R.id.tv_update_msg, "field 'tvUpdateMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_version, "field 'btnUpdateVersion' and method 'onViewClicked'");
    target.btnUpdateVersion = Utils.castView(view, R.id.btn_update_version, "field 'btnUpdateVersion'", Button.class);
    btnUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUpdateDialog target = this.target;
    // target is set to null right after this check, so a second unbind call throws instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding on to views after its view is destroyed.
    target.ivUpdateClose = null;
    target.tvUpdateTitleNum = null;
    target.tvUpdateMsg = null;
    target.btnUpdateVersion = null;

    // Removing the listeners drops the views' references back to this binding and its target.
    ivUpdateCloseView.setOnClickListener(null);
    ivUpdateCloseView = null;
    btnUpdateVersionView.setOnClickListener(null);
    btnUpdateVersionView = null;
  }
}
