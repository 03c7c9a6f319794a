/*
 * Wires RegisterActivity's views into its fields and sends clicks on btn_sms, btn_finish,
 * im_switch_pass and tv_UserProtocol to one onViewClicked handler, which has to tell them apart by
 * view id. The constructor looks up each id under a source view. If an id is missing or the view
 * has the wrong type, it throws an IllegalStateException that names the field. unbind undoes this
 * exactly once: it nulls the activity's fields and removes the four listeners.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.app.student.ui.view.XHeader;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners. tvUserProtocolView
   * has no field in the activity, so this is its only reference.
   */
  private View btnSmsView;

  private View btnFinishView;

  private View imSwitchPassView;

  private View tvUserProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", XEditText.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'editSms'", XEditText.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the raw view is
    // needed both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
    btnSmsView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_switch_pass, "field 'imSwitchPass' and method 'onViewClicked'");
    target.imSwitchPass = Utils.castView(view, R.id.im_switch_pass, "field 'imSwitchPass'", ImageView.class);
    imSwitchPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckCheckbox = Utils.findRequiredViewAsType(source, R.id.ck_checkbox, "field 'ckCheckbox'", CheckBox.class);
    // This is only a click binding: the activity has no field for tv_UserProtocol.
    view = Utils.findRequiredView(source, R.id.tv_UserProtocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here instead of reaching the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.editPhone = null;
    target.editSms = null;
    target.btnSms = null;
    target.editPassword = null;
    target.btnFinish = null;
    target.imSwitchPass = null;
    target.ckCheckbox = null;

    // Removing the listeners ends the anonymous classes' hold on the activity they captured as
    // target.
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    imSwitchPassView.setOnClickListener(null);
    imSwitchPassView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
  }
}
