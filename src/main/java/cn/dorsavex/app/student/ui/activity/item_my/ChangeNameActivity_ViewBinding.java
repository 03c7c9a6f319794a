/*
 * Binds ChangeNameActivity's name field and confirm button from the layout. Confirm clicks go to
 * the activity's no-argument onClick. The button view is held here so unbind can remove its
 * listener after clearing the activity's fields; calling unbind twice throws.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View view2131361961;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.editChangeName = Utils.findRequiredViewAsType(source, R.id.edit_change_name, "field 'editChangeName'", EditText.class);
    // One lookup serves both the field and the click handler, so this id must resolve to a Button
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_changeName_confirm, "field 'btnChangeNameConfirm' and method 'onClick'");
    target.btnChangeNameConfirm = Utils.castView(view, R.id.btn_changeName_confirm, "field 'btnChangeNameConfirm'", Button.class);
    view2131361961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    // target is nulled on the first call, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editChangeName = null;
    target.btnChangeNameConfirm = null;

    // Uses the stored view because the activity's button field is already null.
    view2131361961.setOnClickListener(null);
    view2131361961 = null;
  }
}
