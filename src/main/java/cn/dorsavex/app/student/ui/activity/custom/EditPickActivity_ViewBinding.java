/*
 * ButterKnife binding that assigns EditPickActivity's layout views to its fields and routes clicks
 * on rotate, cancel, restore and ok to onViewClicked. The clickable views are also kept in fields
 * of this binding so that unbind can detach their listeners. The listeners reference the activity,
 * so that step releases it. The binding should be built after setContentView and unbound once.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.headCrop.CropImageView;

public class EditPickActivity_ViewBinding implements Unbinder {
  private EditPickActivity target;

  private View rotateView;
  private View cancelView;
  private View restoreView;
  private View okView;

  @UiThread
  public EditPickActivity_ViewBinding(EditPickActivity target) {
    // With no source view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPickActivity_ViewBinding(final EditPickActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CropImageView; the quoted text names the
    // field in that error.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    View view;
    // Clickable views are found as plain Views first so that the same reference can get both the
    // cast field and the listener.
    view = Utils.findRequiredView(source, R.id.rotate, "field 'rotate' and method 'onViewClicked'");
    target.rotate = Utils.castView(view, R.id.rotate, "field 'rotate'", ImageView.class);
    rotateView = view;
    // DebouncingOnClickListener forwards the click to doClick while dropping rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rotateLayout = Utils.findRequiredViewAsType(source, R.id.rotateLayout, "field 'rotateLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onViewClicked'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", TextView.class);
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPickActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding detached views.
    target.cropImageView = null;
    target.rotate = null;
    target.rotateLayout = null;
    target.cancel = null;
    target.restore = null;
    target.ok = null;
    target.bottomLayout = null;

    // Removing each listener drops its captured reference to the activity. The view fields are
    // nulled after that so this binding keeps no views either.
    rotateView.setOnClickListener(null);
    rotateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
