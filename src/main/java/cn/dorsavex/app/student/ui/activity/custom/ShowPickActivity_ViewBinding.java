/*
 * Binds ShowPickActivity's image, edit and add fields from a view tree and sends clicks on edit,
 * add and back to the activity's single onViewClicked, which switches on the clicked view's id.
 * The one-argument constructor searches the activity's decor view. unbind nulls the three fields
 * and removes the three listeners, and it may run only once.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ShowPickActivity_ViewBinding implements Unbinder {
  private ShowPickActivity target;

  private View editView;

  private View addView;

  /**
   * The back view has no field on the target, so this reference is the only way unbind can reach
   * it to clear its listener.
   */
  private View backView;

  @UiThread
  public ShowPickActivity_ViewBinding(ShowPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPickActivity_ViewBinding(ShowPickActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and names the field in the error if it is
    // not.
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell edit, add and back apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is bound here; back is looked up for its listener alone.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    ShowPickActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.edit = null;
    target.add = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above.
    editView.setOnClickListener(null);
    editView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
