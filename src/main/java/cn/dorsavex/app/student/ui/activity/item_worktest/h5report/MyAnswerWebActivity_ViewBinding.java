/*
 * Attaches a debounced click listener to the toolbar's left image, which forwards taps to
 * MyAnswerWebActivity.onClick, and removes it on unbind. The one-argument constructor uses the
 * activity window's decor view as the root for the lookup.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class MyAnswerWebActivity_ViewBinding implements Unbinder {
  private MyAnswerWebActivity target;

  private View toolbarLeftImg;

  @UiThread
  public MyAnswerWebActivity_ViewBinding(MyAnswerWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAnswerWebActivity_ViewBinding(final MyAnswerWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImg = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap leads to one onClick and one back step.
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
    // Only one unbind is allowed; a second call fails here because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    toolbarLeftImg.setOnClickListener(null);
    toolbarLeftImg = null;
  }
}
