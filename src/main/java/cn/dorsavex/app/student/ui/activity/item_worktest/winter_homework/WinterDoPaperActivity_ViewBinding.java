/*
 * Binds WinterDoPaperActivity's header and pager fields and routes clicks on both toolbar back
 * controls to its onClick. Both controls use debouncing listeners. unbind undoes all of this.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class WinterDoPaperActivity_ViewBinding implements Unbinder {
  private WinterDoPaperActivity target;

  private View toolbarLeftImg;

  private View toolbarLeftText;

  /**
   * Looks the views up from the activity's decor view.
   */
  @UiThread
  public WinterDoPaperActivity_ViewBinding(WinterDoPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If a required view is missing, this fails here, and the message names the field or method that
   * needed it.
   */
  @UiThread
  public WinterDoPaperActivity_ViewBinding(final WinterDoPaperActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.hw_viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImg = view;
    // Debouncing ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_text, "method 'onClick'");
    toolbarLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once; a second call throws because target is already null. Clears the activity's
   * view fields and both click listeners so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WinterDoPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.viewPager = null;

    toolbarLeftImg.setOnClickListener(null);
    toolbarLeftImg = null;
    toolbarLeftText.setOnClickListener(null);
    toolbarLeftText = null;
  }
}
