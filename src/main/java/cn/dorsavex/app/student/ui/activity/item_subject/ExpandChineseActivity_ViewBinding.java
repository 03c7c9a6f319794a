/*
 * Connects ExpandChineseActivity's annotated fields and click handler to views in its layout, and
 * undoes the connection. The constructor finds each required view under the given root and assigns
 * it to the activity field. It wraps the three row clicks in listeners that call the activity's
 * onClick. It also keeps its own reference to each clickable view, so unbind can remove those
 * listeners after the activity fields are nulled.
 */
package cn.dorsavex.app.student.ui.activity.item_subject;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ExpandChineseActivity_ViewBinding implements Unbinder {

  private ExpandChineseActivity target;

  private View scTextClickable;
  private View scChineseClickable;
  private View scMagazineClickable;


  @UiThread
  public ExpandChineseActivity_ViewBinding(ExpandChineseActivity target) {
    // Uses the window's decor view as the root for lookups, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpandChineseActivity_ViewBinding(final ExpandChineseActivity target, View source) {
    this.target = target;
    target.header = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'header'",
        XHeader.class);
    View view;
    // The lookup result is also assigned to view, so the same object can receive the click
    // listener below.
    target.scText = Utils.castView(
        view = Utils.findRequiredView(source, R.id.sc_text, "field 'scText' and method 'onClick'"),
        R.id.sc_text, "field 'scText'", LinearLayout.class);
    scTextClickable = view;
    // Forwards the clicked view to the activity's shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.scChinese = Utils.castView(
        view = Utils.findRequiredView(source, R.id.sc_chinese, "field 'scChinese' and method 'onClick'"),
        R.id.sc_chinese, "field 'scChinese'", LinearLayout.class);
    scChineseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.scMagazine = Utils.castView(
        view = Utils.findRequiredView(source, R.id.sc_magazine, "field 'scMagazine' and method 'onClick'"),
        R.id.sc_magazine, "field 'scMagazine'", LinearLayout.class);
    scMagazineClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because the first clears target. The row listeners are removed through
   * the kept references, since the activity fields are already null at that point.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpandChineseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.header = null;
    target.scText = null;
    target.scChinese = null;
    target.scMagazine = null;

    scTextClickable.setOnClickListener(null);
    scTextClickable = null;
    scChineseClickable.setOnClickListener(null);
    scChineseClickable = null;
    scMagazineClickable.setOnClickListener(null);
    scMagazineClickable = null;
  }
}
