/*
 * Wires ShowBigImgListActivity's annotated fields to views in a given view tree and routes clicks
 * on the left header view to its onViewClicked. unbind reverses that. The one-argument constructor
 * searches the activity's decor view. Lookups use ButterKnife's required-view helpers, so a
 * missing id fails at bind time, and the quoted text names the field involved.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.ImageViewPager;

public class ShowBigImgListActivity_ViewBinding implements Unbinder {
  private ShowBigImgListActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the target's field is nulled.
   */
  private View layLeftView;

  @UiThread
  public ShowBigImgListActivity_ViewBinding(ShowBigImgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImgListActivity_ViewBinding(ShowBigImgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay_left, "field 'layLeft' and method 'onViewClicked'");
    target.layLeft = view;
    layLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'imageViewPager'", ImageViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImgListActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layLeft = null;
    target.picNum = null;
    target.imageViewPager = null;

    layLeftView.setOnClickListener(null);
    layLeftView = null;
  }
}
