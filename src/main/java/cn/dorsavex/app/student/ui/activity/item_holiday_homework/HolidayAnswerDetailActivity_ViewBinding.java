/*
 * Binds HolidayAnswerDetailActivity's header; the ImageViews c_halfright, c_right and c_wrong;
 * correctLayout; a ScrollIndicatorView; and a ViewPager. Taps on the three images go to
 * onViewClicked. The toolbar's left text and left image have no fields and go to onClick, so the
 * activity has two handlers, each keyed by view id. unbind runs once and clears seven fields and
 * five listeners.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

import com.whdxbase.view.indicator.ScrollIndicatorView;

public class HolidayAnswerDetailActivity_ViewBinding implements Unbinder {
  private HolidayAnswerDetailActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener; the two toolbar entries
   * have no other reference here.
   */
  private View cHalfrightClickView;
  private View cRightClickView;
  private View cWrongClickView;
  private View toolbarLeftTextClickView;
  private View toolbarLeftImgClickView;

  @UiThread
  public HolidayAnswerDetailActivity_ViewBinding(HolidayAnswerDetailActivity target) {
    // Searches the whole window's decor view, so this must be called after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayAnswerDetailActivity_ViewBinding(final HolidayAnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    // Each image is both a field and a click source, so it is found with findRequiredView and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.c_halfright, "field 'cHalfright' and method 'onViewClicked'");
    target.cHalfright = Utils.castView(view, R.id.c_halfright, "field 'cHalfright'", ImageView.class);
    cHalfrightClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_right, "field 'cRight' and method 'onViewClicked'");
    target.cRight = Utils.castView(view, R.id.c_right, "field 'cRight'", ImageView.class);
    cRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_wrong, "field 'cWrong' and method 'onViewClicked'");
    target.cWrong = Utils.castView(view, R.id.c_wrong, "field 'cWrong'", ImageView.class);
    cWrongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.correctLayout = Utils.findRequiredViewAsType(source, R.id.correctLayout, "field 'correctLayout'", RelativeLayout.class);
    // The field names do not follow the ids here: scrollIndicatorView comes from moretab_indicator
    // and viewPager from pa_viewPager.
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pa_viewPager, "field 'viewPager'", ViewPager.class);
    // This is a method-only binding: the toolbar entries call onClick, not onViewClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_left_text, "method 'onClick'");
    toolbarLeftTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImgClickView = view;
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
    HolidayAnswerDetailActivity target = this.target;
    // A second unbind throws here before touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.cHalfright = null;
    target.cRight = null;
    target.cWrong = null;
    target.correctLayout = null;
    target.scrollIndicatorView = null;
    target.viewPager = null;

    // Removing the five listeners drops the anonymous classes' references to the activity.
    cHalfrightClickView.setOnClickListener(null);
    cHalfrightClickView = null;
    cRightClickView.setOnClickListener(null);
    cRightClickView = null;
    cWrongClickView.setOnClickListener(null);
    cWrongClickView = null;
    toolbarLeftTextClickView.setOnClickListener(null);
    toolbarLeftTextClickView = null;
    toolbarLeftImgClickView.setOnClickListener(null);
    toolbarLeftImgClickView = null;
  }
}
