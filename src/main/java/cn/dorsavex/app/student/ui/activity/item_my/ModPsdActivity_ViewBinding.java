/*
 * Connects a ModPsdActivity to its layout. The constructor looks up each view by id, stores the
 * typed views in the activity's fields, and attaches listeners that pass clicks to the activity's
 * onClick and focus changes to its onFocusChange. The four raw views are also kept here so that
 * unbind can detach those listeners later. unbind works only once, and after it the activity's
 * view fields are null.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ModPsdActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ModPsdActivity target;

  private View view7f090216;

  private View view7f0903e2;

  private View view7f090392;

  private View view7f0902b9;

  @UiThread
  public ModPsdActivity_ViewBinding(ModPsdActivity target) {
    // Uses the activity's window decor view as the root, so each id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModPsdActivity_ViewBinding(final ModPsdActivity target, View source) {
    this.target = target;

    View view;
    target.setHeader = Utils.findRequiredViewAsType(source, R.id.set_header, "field 'setHeader'", XHeader.class);
    target.mpOldPsd = Utils.findRequiredViewAsType(source, R.id.mp_old_psd, "field 'mpOldPsd'", EditText.class);
    // The submit button is looked up once and used for both the field and the click listener. It
    // must exist and be a Button, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.mp_psd_submit, "field 'mpPsdSubmit' and method 'onClick'");
    target.mpPsdSubmit = Utils.castView(view, R.id.mp_psd_submit, "field 'mpPsdSubmit'", Button.class);
    view7f090216 = view;
    // The debouncing listener can drop a click that follows another too closely. Other clicks
    // reach onClick with the clicked view, so the activity tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password box gets a focus listener rather than a click listener, so onFocusChange
    // receives both the view and whether it gained or lost focus.
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onFocusChange'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", XEditText.class);
    view7f0902b9 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_switch_pass, "field 'imSwitchPass' and method 'onClick'");
    target.imSwitchPass = Utils.castView(view, R.id.im_switch_pass, "field 'imSwitchPass'", ImageView.class);
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right toolbar text has no field on the activity. Only its click listener is bound, and
    // the view is kept just so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "method 'onClick'");
    view7f090392 = view;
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
    ModPsdActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setHeader = null;
    target.mpOldPsd = null;
    target.mpPsdSubmit = null;
    target.editPassword = null;
    target.imSwitchPass = null;

    // Listeners are removed from the kept views so those views stop holding the anonymous
    // listeners, which reference the activity.
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f0902b9.setOnFocusChangeListener(null);
    view7f0902b9 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
  }
}
