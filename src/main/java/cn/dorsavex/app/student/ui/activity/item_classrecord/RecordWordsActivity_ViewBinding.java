/*
 * Binds RecordWordsActivity's fields to its layout and wires the previous and next buttons to
 * onViewClicked. Both buttons share one handler, which tells them apart by view id. The button
 * views are kept in view7f060518 and view7f060510, so unbind can remove their listeners as well as
 * clear the activity's fields.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class RecordWordsActivity_ViewBinding implements Unbinder {
  private RecordWordsActivity target;

  private View view7f060518;

  private View view7f060510;

  @UiThread
  public RecordWordsActivity_ViewBinding(RecordWordsActivity target) {
    // The decor view serves as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWordsActivity_ViewBinding(final RecordWordsActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // findRequiredView throws when the id is missing; the view is kept before the cast so it can
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view7f060518 = view;
    // DebouncingOnClickListener forwards clicks to onViewClicked and filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f060510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWordsActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tvPrevious = null;
    target.tvNext = null;
    target.header = null;

    // Removing the listeners drops their references to the activity, held through target.
    view7f060518.setOnClickListener(null);
    view7f060518 = null;
    view7f060510.setOnClickListener(null);
    view7f060510 = null;
  }
}
