/*
 * Assigns BlePenDrawDemoActivity's container, replay button and canvas from their ids and routes
 * replay clicks to onClickReplay. unbind undoes all of this.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class BlePenDrawDemoActivity_ViewBinding implements Unbinder {
  private BlePenDrawDemoActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View btnReplayView;

  @UiThread
  public BlePenDrawDemoActivity_ViewBinding(BlePenDrawDemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlePenDrawDemoActivity_ViewBinding(BlePenDrawDemoActivity target, View source) {
    this.target = target;

    View view;
    target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
    // The error text names both the field and the click method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_replay, "field 'btn_replay' and method 'onClickReplay'");
    target.btn_replay = Utils.castView(view, R.id.btn_replay, "field 'btn_replay'", Button.class);
    btnReplayView = view;
    // The debouncing listener drops a click that follows another too closely. Otherwise it
    // forwards to onClickReplay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay(v);
      }
    });
    target.canvasFrame = Utils.findRequiredViewAsType(source, R.id.blePenCanvasFrame, "field 'canvasFrame'", BlePenCanvasFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlePenDrawDemoActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_container = null;
    target.btn_replay = null;
    target.canvasFrame = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
  }
}
