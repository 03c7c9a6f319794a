/*
 * Connects ResetPasswordActivity's annotated fields to views in a layout and routes their clicks
 * to its onClick. The constructor finds each view by id under the source view, casts it to the
 * field's type and stores it on the target; seven of them also get a DebouncingOnClickListener
 * that calls target.onClick. The binder keeps its own references to those seven views so unbind
 * can detach their listeners. unbind then nulls every bound field and may run only once.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private ResetPasswordActivity target;

  /**
   * These seven View fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View editResetPhonenumberView;

  private View editResetMessageView;

  private View btnResetMessageView;

  private View btnResetNextView;

  private View editResetNewpassword1View;

  private View editResetNewpassword2View;

  private View btnResetCompleteView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Binds against the activity's whole window content, so the layout has to be set first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view is of another type.
    target.rpTitle = Utils.findRequiredViewAsType(source, R.id.rp_title, "field 'rpTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_reset_phonenumber, "field 'editResetPhonenumber' and method 'onClick'");
    target.editResetPhonenumber = Utils.castView(view, R.id.edit_reset_phonenumber, "field 'editResetPhonenumber'", EditText.class);
    editResetPhonenumberView = view;
    // The debouncing listener ignores a repeat click that arrives right after another, so a quick
    // double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reset_message, "field 'editResetMessage' and method 'onClick'");
    target.editResetMessage = Utils.castView(view, R.id.edit_reset_message, "field 'editResetMessage'", EditText.class);
    editResetMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_message, "field 'btnResetMessage' and method 'onClick'");
    target.btnResetMessage = Utils.castView(view, R.id.btn_reset_message, "field 'btnResetMessage'", Button.class);
    btnResetMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_next, "field 'btnResetNext' and method 'onClick'");
    target.btnResetNext = Utils.castView(view, R.id.btn_reset_next, "field 'btnResetNext'", Button.class);
    btnResetNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reset_newpassword1, "field 'editResetNewpassword1' and method 'onClick'");
    target.editResetNewpassword1 = Utils.castView(view, R.id.edit_reset_newpassword1, "field 'editResetNewpassword1'", EditText.class);
    editResetNewpassword1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_reset_newpassword2, "field 'editResetNewpassword2' and method 'onClick'");
    target.editResetNewpassword2 = Utils.castView(view, R.id.edit_reset_newpassword2, "field 'editResetNewpassword2'", EditText.class);
    editResetNewpassword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_complete, "field 'btnResetComplete' and method 'onClick'");
    target.btnResetComplete = Utils.castView(view, R.id.btn_reset_complete, "field 'btnResetComplete'", Button.class);
    btnResetCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the password panel get no listener, so the binder keeps no View field for
    // them.
    target.layoutResetNewpassword = Utils.findRequiredViewAsType(source, R.id.layout_reset_newpassword, "field 'layoutResetNewpassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Guards against a second unbind on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so it stops holding the layout's views after
    // unbinding.
    target.rpTitle = null;
    target.editResetPhonenumber = null;
    target.editResetMessage = null;
    target.btnResetMessage = null;
    target.btnResetNext = null;
    target.editResetNewpassword1 = null;
    target.editResetNewpassword2 = null;
    target.btnResetComplete = null;
    target.layoutResetNewpassword = null;

    // Removing each listener breaks the link from the view back to the target that the constructor
    // created.
    editResetPhonenumberView.setOnClickListener(null);
    editResetPhonenumberView = null;
    editResetMessageView.setOnClickListener(null);
    editResetMessageView = null;
    btnResetMessageView.setOnClickListener(null);
    btnResetMessageView = null;
    btnResetNextView.setOnClickListener(null);
    btnResetNextView = null;
    editResetNewpassword1View.setOnClickListener(null);
    editResetNewpassword1View = null;
    editResetNewpassword2View.setOnClickListener(null);
    editResetNewpassword2View = null;
    btnResetCompleteView.setOnClickListener(null);
    btnResetCompleteView = null;
  }
}
